/*
 * Reset-button handler that tells the current level's puzzle board to reset, going through
 * getPrimaryGroup so it reaches the board built by the latest show().
 */
package com.calrator.fill.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class ResetClickListener extends ClickListener {

    final LevelScreen screen;

    ResetClickListener(LevelScreen levelScreen) {
        this.screen = levelScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.screen.getPrimaryGroup().reset();
        super.clicked(event, x, y);
    }
}
