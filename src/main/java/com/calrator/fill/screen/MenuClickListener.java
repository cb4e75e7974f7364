/*
 * Main-menu click handler in which the button's position picks the action: 0 opens the mode
 * screen, 1 opens settings, 2 shares the app and 3 asks for a rating. These match MenuScreen's
 * PLAY, SETTINGS, SHARE, MORE order.
 */
package com.calrator.fill.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.calrator.fill.DragAndFillGame;
import com.calrator.fill.SoundEffect;
import com.calrator.fill.SoundManager;

import java.util.List;

public final class MenuClickListener extends ClickListener {

    /**
     * Position of the button in MenuScreen's list.
     */
    final int index;

    final MenuScreen screen;

    final List items;

    final DragAndFillGame main;

    MenuClickListener(int index, MenuScreen menuScreen, List list, DragAndFillGame dragAndFillGame) {
        this.index = index;
        this.screen = menuScreen;
        this.items = list;
        this.main = dragAndFillGame;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        int index = this.index;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    // Any other index performs no action but still plays the click below.
                    if (index == 3) {
                        this.main.getPlatformServices().showRating();
                    }
                } else {
                    this.main.getPlatformServices().shareApp();
                }
            } else {
                DragAndFillGame dragAndFillGame = this.main;
                dragAndFillGame.setScreen(dragAndFillGame.getSettingsScreen());
            }
        } else {
            DragAndFillGame dragAndFillGame2 = this.main;
            dragAndFillGame2.setScreen(dragAndFillGame2.getModeScreen());
        }
        // The click sound plays after the action, for every index.
        SoundManager.playSound$default(this.main.getSoundManager(), SoundEffect.CLICK, false, 2, null);
        super.clicked(event, x, y);
    }
}
