/*
 * Pack list in which show() builds 20 one-based "Level n" buttons in a scroll pane, each tinted
 * with its pack's palette colour. Unlocked packs get a PackButtonListener; locked ones use the
 * lock style and get no listener. Back returns to the home screen.
 */
package com.calrator.fill.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.calrator.fill.DragAndFillGame;
import com.calrator.fill.SoundEffect;
import com.calrator.fill.SoundManager;

public final class PackSelectScreen extends BaseScreen {

    private Table table = new Table();

    private ScrollPane scrollPane = new ScrollPane(this.table);

    public PackSelectScreen(DragAndFillGame main, boolean rendered) {
        super(main, rendered);
        this.table.defaults().space(10.0f);
    }

    @Override
    public void onBack() {
        SoundManager.playSound$default(getMain().getSoundManager(), SoundEffect.CLICK, false, 2, null);
        getMain().setScreen(getMain().getHomeScreen());
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        getRoot().add(this.scrollPane).width(480.0f).height(620.0f);
        getRoot().padBottom(110.0f);
    }

    @Override
    public void show() {
        super.show();
        // Cleared first so each show() starts from an empty list.
        this.table.clear();
        int packIndex = 0;
        while (packIndex < 20) {
            // each pack holds 40 levels
            boolean unlocked = packIndex * 40 <= getMain().getPrefs().getLevel();
            TextButton button = unlocked ? new TextButton("Level " + (packIndex + 1), getMain().getAssets().getSkin()) : new TextButton("Level " + (packIndex + 1), getMain().getAssets().getSkin(), "lock");
            Label label = button.getLabel();
            label.setColor(getMain().getAssets().getPalette().get(packIndex));
            if (unlocked) {
                button.addListener(new PackButtonListener(packIndex, this));
            }
            this.table.add(button).width(260.0f).height(75.0f).row();
            packIndex++;
        }
        getContainer().defaults().space(10.0f);
        getMain().getPlatformServices().setAdConsent(false, true);
    }
}
