/*
 * Pack-list click handler that stores its zero-based pack index in PackState and switches, with a
 * click sound, to the screen getLevelScreen returns.
 */
package com.calrator.fill.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.calrator.fill.SoundEffect;
import com.calrator.fill.SoundManager;

public final class PackButtonListener extends ClickListener {

    final int packIndex;

    final PackSelectScreen screen;

    PackButtonListener(int packIndex, PackSelectScreen packSelectScreen) {
        this.packIndex = packIndex;
        this.screen = packSelectScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The level picker and the play screen read the pack from PackState, so it is set before
        // the switch.
        PackState.setPackIndex(this.packIndex);
        SoundManager.playSound$default(this.screen.getMain().getSoundManager(), SoundEffect.CLICK, false, 2, null);
        this.screen.getMain().setScreen(this.screen.getMain().getLevelScreen());
        super.clicked(event, x, y);
    }
}
