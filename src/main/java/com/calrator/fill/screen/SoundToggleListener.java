/*
 * Change handler for the sound setting that flips the saved sound preference and plays a click
 * only when sound has just been turned on.
 */
package com.calrator.fill.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.calrator.fill.DragAndFillGame;
import com.calrator.fill.SoundEffect;
import com.calrator.fill.SoundManager;

public final class SoundToggleListener extends ChangeListener {

    final DragAndFillGame main;

    SoundToggleListener(DragAndFillGame dragAndFillGame) {
        this.main = dragAndFillGame;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // The preference is flipped on every change event rather than read from the widget, so
        // each event inverts it once.
        this.main.getPrefs().setSound(!this.main.getPrefs().isSoundOn());
        if (this.main.getPrefs().isSoundOn()) {
            SoundManager.playSound$default(this.main.getSoundManager(), SoundEffect.CLICK, false, 2, null);
        }
    }
}
