/*
 * Hint-button handler for LevelScreen that lays out and shows the hint dialog on the screen's
 * stage and hides the top panel and hint counter while it is open, with a click sound.
 */
package com.calrator.fill.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.calrator.fill.SoundEffect;
import com.calrator.fill.SoundManager;

public final class HintClickListener extends ClickListener {

    final LevelScreen screen;

    HintClickListener(LevelScreen levelScreen) {
        this.screen = levelScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // LevelScreen.resize checks whether this dialog still has a parent to decide whether to
        // lay it out again.
        this.screen.getController().layoutAndShow(this.screen.getStage());
        this.screen.getTopPanel().setVisible(false);
        this.screen.getHintCount().setVisible(false);
        SoundManager.playSound$default(this.screen.getMain().getSoundManager(), SoundEffect.CLICK, false, 2, null);
        super.clicked(event, x, y);
    }
}
