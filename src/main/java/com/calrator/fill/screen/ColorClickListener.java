package com.calrator.fill.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.calrator.fill.SoundEffect;
import com.calrator.fill.SoundManager;

/**
 * Stores the chosen background colour and applies it to the settings screen.
 */
public final class ColorClickListener extends ClickListener {

    final SettingsScreen screen;

    /**
     * Index into the colour palette. Index 3 is stored as ambience 3 and tints with palette entry
     * 3.
     */
    final int colorIndex;

    ColorClickListener(SettingsScreen settingsScreen, int colorIndex) {
        this.screen = settingsScreen;
        this.colorIndex = colorIndex;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Stored first, because the gradient is rebuilt from the stored colour.
        this.screen.getMain().getPrefs().setAmbience(this.colorIndex);
        // Mask 2 makes the Kotlin default bridge ignore the false and use that parameter's
        // default.
        SoundManager.playSound$default(this.screen.getMain().getSoundManager(), SoundEffect.CLICK, false, 2, null);
        // Applies the colour to the screen after it has been stored.
        this.screen.selectColor(this.colorIndex);
        super.clicked(event, x, y);
    }
}
