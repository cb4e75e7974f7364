/*
 * Click listener that hides its HintDialog and then passes the click on to ClickListener's default
 * handling.
 */
package com.calrator.fill.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class HideClickListener extends ClickListener {
    final HintDialog dialog;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.dialog.hide();
        super.clicked(event, x, y);
    }

    HideClickListener(HintDialog dialog) {
        this.dialog = dialog;
    }
}
