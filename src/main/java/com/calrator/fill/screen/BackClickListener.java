/*
 * Click listener that forwards a click on its actor to the owning screen's onBack, then lets
 * ClickListener finish its own click handling.
 */
package com.calrator.fill.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class BackClickListener extends ClickListener {

    final BaseScreen screen;

    BackClickListener(BaseScreen baseScreen) {
        this.screen = baseScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.screen.onBack();
        super.clicked(event, x, y);
    }
}
