/*
 * Key listener that sends the Escape key and the Android back key to the owning screen's onBack;
 * other keys pass through untouched.
 */
package com.calrator.fill.screen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public final class BackKeyListener extends InputListener {

    final BaseScreen screen;

    BackKeyListener(BaseScreen baseScreen) {
        this.screen = baseScreen;
    }

    @Override
    public boolean keyDown(InputEvent event, int keycode) {
        if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
            this.screen.onBack();
        }
        // InputListener's default keyDown returns false, so the key event is not marked handled
        // even when onBack ran.
        return super.keyDown(event, keycode);
    }
}
