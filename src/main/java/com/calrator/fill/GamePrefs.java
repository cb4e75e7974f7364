/*
 * Keeps the player's settings and progress in libGDX Preferences, with an in-memory copy of each
 * value. The constructor reads every stored key with a default and passes it through its setter,
 * which writes it back and flushes, so after the first start every key exists on disk. Getters
 * read only the in-memory fields, and each setter writes storage first and then the field.
 */
package com.calrator.fill;

import app.market.GameConfig;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import kotlin.jvm.internal.Intrinsics;

public final class GamePrefs {
    /**
     * Must be assigned before any setter runs, since every setter writes through it.
     */
    private Preferences preferences;
    /**
     * The constructor replaces these field values with stored values or its own defaults; for
     * example, consent starts false on a fresh install.
     */
    private boolean soundOn = true;
    private boolean consentGiven = true;
    private int ambience;
    private boolean gradientOn = true;
    private int language;
    private int level;
    private int hintsAvailable;

    public final boolean isSoundOn() {
        return this.soundOn;
    }

    public final boolean isConsentGiven() {
        return this.consentGiven;
    }

    public final int getAmbience() {
        return this.ambience;
    }

    public final int getLanguage() {
        return this.language;
    }

    public final int getLevel() {
        return this.level;
    }

    public final boolean isGradientOn() {
        return this.gradientOn;
    }

    /**
     * A count of zero or below means no hint is available.
     */
    public final boolean hasHintsAvailable() {
        return this.hintsAvailable > 0;
    }

    public final void setSound(boolean soundOn) {
        this.preferences.putBoolean("sound", soundOn);
        this.preferences.flush();
        this.soundOn = soundOn;
    }

    public final void setConsent(boolean consentGiven) {
        this.preferences.putBoolean("consent", consentGiven);
        this.preferences.flush();
        this.consentGiven = consentGiven;
    }

    public final void setAmbience(int ambience) {
        this.preferences.putInteger("ambience", ambience);
        this.preferences.flush();
        this.ambience = ambience;
    }

    public final void setHintsAvailable(int hintsAvailable) {
        // The storage key is "hintAvailable", not the field name, and renaming it would lose saved
        // counts.
        this.preferences.putInteger("hintAvailable", hintsAvailable);
        this.preferences.flush();
        this.hintsAvailable = hintsAvailable;
    }

    public final void setGradient(boolean gradientOn) {
        this.preferences.putBoolean("gradient", gradientOn);
        this.preferences.flush();
        this.gradientOn = gradientOn;
    }

    public final int getHintsAvailable() {
        return this.hintsAvailable;
    }

    public final void setLevel(int level) {
        this.preferences.putInteger("level", level);
        this.preferences.flush();
        this.level = level;
    }

    public final void setLanguage(int language) {
        this.preferences.putInteger("lang", language);
        this.preferences.flush();
        this.language = language;
    }

    public GamePrefs() {
        Preferences preferences = Gdx.app.getPreferences("com." + GameConfig.FEW_ARGS.getPackageName() + ".dragandfill");
        Intrinsics.checkExpressionValueIsNotNull((Object) preferences, "Gdx.app.getPreferences(\"…ackageName}.dragandfill\")");
        this.preferences = preferences;
        setSound(this.preferences.getBoolean("sound", true));
        setConsent(this.preferences.getBoolean("consent", false));
        setAmbience(this.preferences.getInteger("ambience", 0));
        setLevel(this.preferences.getInteger("level", 0));
        // On a fresh install, 10 is read and stored, and the line below then makes it 11. A stored
        // 11 becomes 12 on the next start.
        setHintsAvailable(this.preferences.getInteger("hintAvailable", 10));
        setGradient(this.preferences.getBoolean("gradient", true));
        setLanguage(this.preferences.getInteger("lang", 0));
        // Every start grants one extra hint and stores it.
        setHintsAvailable(hintsAvailable + 1);
    }
}
