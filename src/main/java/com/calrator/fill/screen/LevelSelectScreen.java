/*
 * Level picker for the current pack. show() builds 40 buttons for the pack in PackState: a
 * numbered TextButton with a LevelButtonListener for each unlocked level, and a lock ImageButton
 * with no listener otherwise, all tinted with the pack's palette colour. resize() lays the stored
 * buttons into a table inside a scroll pane, and back returns to the mode screen.
 */
package com.calrator.fill.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.calrator.fill.DragAndFillGame;
import com.calrator.fill.SoundEffect;
import com.calrator.fill.SoundManager;

import java.util.ArrayList;
import java.util.List;

public final class LevelSelectScreen extends BaseScreen {

    /**
     * Filled by show() and laid out by resize(); cleared at the start of show() so revisits do not
     * pile up buttons.
     */
    private List<Button> buttons = new ArrayList<>();

    private Table internalTable = new Table();

    private ScrollPane scrollPane = new ScrollPane(this.internalTable);

    public LevelSelectScreen(DragAndFillGame main, boolean rendered) {
        super(main, rendered);
        this.internalTable.defaults().space(10.0f);
    }

    @Override
    public void onBack() {
        SoundManager.playSound$default(getMain().getSoundManager(), SoundEffect.CLICK, false, 2, null);
        getMain().setScreen(getMain().getModeScreen());
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // The table is emptied before the buttons are re-added, so each resize rebuilds the grid;
        // 40 buttons give 8 rows.
        this.internalTable.clear();
        int index = 0;
        for (Button button : this.buttons) {
            Cell<Button> cell = this.internalTable.add(button);
            cell.width(75.0f);
            cell.height(75.0f);
            index++;
            // five level buttons per row
            if (index % 5 == 0) {
                this.internalTable.row();
            }
        }
        getRoot().add(this.scrollPane).width(480.0f).height(625.0f);
        getRoot().padBottom(105.0f);
    }

    @Override
    public void show() {
        super.show();
        getTitleLabel().setText("LEVEL : " + (PackState.getPackIndex() + 1));
        getTitleLabel().setColor(getMain().getAssets().getPalette().get(PackState.getPackIndex()));
        this.buttons.clear();
        for (int index = 0; index < 40; index++) {
            // A level is unlocked when its overall number, pack*40 + index, is at most the saved
            // level; with saved level 45, pack 1 unlocks indices 0 to 5.
            boolean unlocked = (PackState.getPackIndex() * 40) + index <= getMain().getPrefs().getLevel();
            // Buttons show one-based numbers: index 0 reads "1".
            Button button = unlocked ? new TextButton(String.valueOf(index + 1), getMain().getAssets().getSkin()) : new ImageButton(getMain().getAssets().getSkin(), "lock");
            if (unlocked) {
                Label label = ((TextButton) button).getLabel();
                label.setColor(getMain().getAssets().getPalette().get(PackState.getPackIndex()));
            } else {
                ImageButton imageButton = (ImageButton) button;
                Image image = imageButton.getImage();
                image.setColor(getMain().getAssets().getPalette().get(PackState.getPackIndex()));
            }
            this.buttons.add(button);
            // Locked buttons get no listener, so tapping them does nothing.
            if (unlocked) {
                button.addListener(new LevelButtonListener(index, this));
            }
        }
        getMain().getPlatformServices().setAdConsent(false, true);
    }
}
