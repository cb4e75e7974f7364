/*
 * Level-grid click handler that stores its level index in LevelState and switches to the game
 * screen with a click sound.
 */
package com.calrator.fill.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.calrator.fill.SoundEffect;
import com.calrator.fill.SoundManager;

public final class LevelButtonListener extends ClickListener {

    final int levelIndex;

    final LevelSelectScreen screen;

    /**
     * levelIndex is zero-based: the button labelled 3 carries 2.
     */
    LevelButtonListener(int levelIndex, LevelSelectScreen levelSelectScreen) {
        this.levelIndex = levelIndex;
        this.screen = levelSelectScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Stored before the screen switch so that code run by setScreen already sees the chosen
        // level.
        LevelState.setLevelIndex(this.levelIndex);
        SoundManager.playSound$default(this.screen.getMain().getSoundManager(), SoundEffect.CLICK, false, 2, null);
        this.screen.getMain().setScreen(this.screen.getMain().getGameScreen());
        super.clicked(event, x, y);
    }
}
