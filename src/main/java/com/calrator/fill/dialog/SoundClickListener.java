package com.calrator.fill.dialog;

import b.a.a.f.a.f;

import com.calrator.fill.DragAndFillGame;
import com.calrator.fill.SoundEffect;
import com.calrator.fill.SoundManager;

/**
 * Plays the click sound and enables platform services before the base click handling.
 */
public final class SoundClickListener extends b.a.a.f.a.b.g {
    final DragAndFillGame main;

    @Override
    public void clicked(f event, float x, float y) {
        SoundManager.playSound$default(this.main.getSoundManager(), SoundEffect.CLICK, false, 2, (Object)null);
        this.main.getPlatformServices().setEnabled(true);
        super.clicked(event, x, y);
    }

    SoundClickListener(DragAndFillGame main) {
        this.main = main;
    }
}
