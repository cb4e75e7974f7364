/*
 * Click listener that plays the click sound, hides its HintDialog, then hands the click to
 * ClickListener's default handling.
 */
package com.calrator.fill.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.calrator.fill.DragAndFillGame;
import com.calrator.fill.SoundEffect;
import com.calrator.fill.SoundManager;

public final class SoundHideClickListener extends ClickListener {
    final HintDialog dialog;
    final DragAndFillGame main;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Mask 2 leaves the boolean argument at playSound's default, so the false passed here is
        // not used.
        SoundManager.playSound$default(this.main.getSoundManager(), SoundEffect.CLICK, false, 2, (Object)null);
        this.dialog.hide();
        super.clicked(event, x, y);
    }

    SoundHideClickListener(HintDialog dialog, DragAndFillGame main) {
        this.dialog = dialog;
        this.main = main;
    }
}
