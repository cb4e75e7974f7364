/*
 * Click listener for a HintDialog that asks the game screen's primary group for a hint, marks the
 * hint as pending, then hides the dialog.
 */
package com.calrator.fill.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.calrator.fill.DragAndFillGame;

public final class HintClickListener extends ClickListener {
    final HintDialog dialog;
    final DragAndFillGame main;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // While the pending flag stays set, further clicks only hide the dialog and do not ask for
        // another hint.
        if (!this.dialog.getHintPending()) {
            this.main.getGameScreen().getPrimaryGroup().hint();
        }

        this.dialog.setHintPending(true);
        this.dialog.hide();
        super.clicked(event, x, y);
    }

    HintClickListener(HintDialog dialog, DragAndFillGame main) {
        this.dialog = dialog;
        this.main = main;
    }
}
