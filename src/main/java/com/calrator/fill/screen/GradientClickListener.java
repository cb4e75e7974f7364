/*
 * Settings click handler that flips the saved gradient preference, plays a click, redraws the
 * settings background and then reports the new state to analytics.
 */
package com.calrator.fill.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.calrator.fill.DragAndFillGame;
import com.calrator.fill.SoundEffect;
import com.calrator.fill.SoundManager;
import app.market.AnalyticsEvent;
import kotlin.Pair;

public final class GradientClickListener extends ClickListener {

    final SettingsScreen screen;

    final DragAndFillGame main;

    GradientClickListener(SettingsScreen settingsScreen, DragAndFillGame dragAndFillGame) {
        this.screen = settingsScreen;
        this.main = dragAndFillGame;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.main.getPrefs().setGradient(!this.main.getPrefs().isGradientOn());
        // Kotlin default-argument call: mask 2 sets the bit for the boolean parameter, so its
        // default value replaces the false passed here.
        SoundManager.playSound$default(this.main.getSoundManager(), SoundEffect.CLICK, false, 2, null);
        this.screen.refreshBackground();
        // Reads the preference after the toggle, so the event reports the new state: gradient now
        // on sends Status=Enable.
        this.main.getPlatformServices().trackEvent(AnalyticsEvent.GRADIENT_CLICKED, new Pair<>("Status", this.main.getPrefs().isGradientOn() ? "Enable" : "Disable"));
        super.clicked(event, x, y);
    }
}
