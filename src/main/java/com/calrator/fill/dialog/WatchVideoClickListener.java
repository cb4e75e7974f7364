/*
 * Holds only the game reference; each click goes to the sound manager, then the platform services,
 * then ClickListener's own clicked, in that order.
 */
package com.calrator.fill.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.calrator.fill.DragAndFillGame;
import com.calrator.fill.SoundEffect;
import com.calrator.fill.SoundManager;

/**
 * Plays the click sound and asks the platform to show a rewarded video.
 */
public final class WatchVideoClickListener extends ClickListener {
    final DragAndFillGame main;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.playSound$default(this.main.getSoundManager(), SoundEffect.CLICK, false, 2, (Object)null);
        // The listener neither waits for nor checks any outcome of the ad; that is left to the
        // platform services.
        this.main.getPlatformServices().showRewardedAd();
        super.clicked(event, x, y);
    }

    WatchVideoClickListener(DragAndFillGame main) {
        this.main = main;
    }
}
