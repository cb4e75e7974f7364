/*
 * A libGDX Game that builds the shared services and switches between screens. Startup happens in
 * two stages. First, create makes the preferences, then Assets (which queues its loads and reads
 * the language from those preferences), then the sound manager, the background and a splash
 * screen. Second, initScreens, which needs loaded assets, builds the localized string lookup, the
 * background particles and the remaining screens, then shows the menu. Screens reach shared state
 * through the public fields or the getters, and each getter throws
 * UninitializedPropertyAccessException while its field is still unset.
 */
package com.calrator.fill;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.I18NBundle;
import com.calrator.fill.background.Background;
import com.calrator.fill.screen.LevelScreen;
import com.calrator.fill.screen.LevelSelectScreen;
import com.calrator.fill.screen.MenuScreen;
import com.calrator.fill.screen.PackSelectScreen;
import com.calrator.fill.screen.SettingsScreen;
import com.calrator.fill.screen.SplashScreen;
import kotlin.jvm.internal.Intrinsics;

public final class DragAndFillGame extends Game {
    /**
     * Supplied by the constructor's caller. It is the only field set before create, so it is
     * usable from the start.
     */
    private final PlatformServices platformServices;
    public GamePrefs prefs;
    public Assets assets;
    public Background background;
    /**
     * Private with no getter; only create touches it.
     */
    private SplashScreen loadingScreen;
    public MenuScreen homeScreen;
    public LevelScreen gameScreen;
    public LevelSelectScreen levelScreen;
    public PackSelectScreen modeScreen;
    public SettingsScreen settingsScreen;
    public LocalizedStrings pHManager;
    public SoundManager soundManager;


    /**
     * Needs Assets.loadAssets to have run first, since getBundle throws before then. Calling it
     * again replaces every screen and the string lookup with new instances.
     */
    public final void initScreens() {
        Assets assets2 = this.assets;
        if (assets2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("assets");
            throw null;
        }
        I18NBundle bundle = assets2.getBundle();
        pHManager = new LocalizedStrings(bundle);
        Background background2 = this.background;
        if (background2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("background");
            throw null;
        }
        background2.createParticles();
        levelScreen = new LevelSelectScreen(this, true);
        homeScreen = new MenuScreen(this, false, 2, null);
        gameScreen = new LevelScreen(this, true);
        modeScreen = new PackSelectScreen(this, true);
        settingsScreen = new SettingsScreen(this, true);
        MenuScreen menuScreen = this.homeScreen;
        if (menuScreen != null) {
            setScreen(menuScreen);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("homeScreen");
            throw null;
        }
    }

    public DragAndFillGame(PlatformServices platformServices) {
        super();
        Intrinsics.checkParameterIsNotNull(platformServices, "platformServices");
        this.platformServices = platformServices;
    }

    @Override
    public void create() {
        // prefs is assigned before Assets is built because the Assets constructor reads the
        // language through getPrefs.
        GamePrefs gamePrefs = new GamePrefs();
        this.prefs = gamePrefs;
        this.assets = new Assets(this);
        GamePrefs gamePrefs2 = this.prefs;
        if (gamePrefs2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        Assets assets2 = this.assets;
        if (assets2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("assets");
            throw null;
        }
        // SoundManager queues its sound files on the manager that Assets just created, so one
        // loading pass covers both.
        this.soundManager = new SoundManager(gamePrefs2, assets2);
        this.background = new Background(this);
        // The splash screen shows first, and every other screen waits for initScreens.
        this.loadingScreen = new SplashScreen(this, false, 2, null);
        SplashScreen splashScreen = this.loadingScreen;
        if (splashScreen != null) {
            setScreen(splashScreen);
            // Catching the back key stops it from being passed to the operating system, so screens
            // can handle it themselves.
            Gdx.input.setCatchKey(Input.Keys.BACK, true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadingScreen");
            throw null;
        }
    }

    /**
     * Schedules an exit through libGDX instead of stopping at once.
     */
    public final void exitApp() {
        Gdx.app.exit();
    }

    public final Assets getAssets() {
        Assets assets2 = this.assets;
        if (assets2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("assets");
            throw null;
        }
        return assets2;
    }

    @Override
    public void dispose() {
        // Assets.dispose releases the batch, the texture and everything held by the asset manager.
        Assets assets2 = this.assets;
        if (assets2 != null) {
            assets2.dispose();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("assets");
            throw null;
        }
    }

    public final Background getBackground() {
        Background background2 = this.background;
        if (background2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("background");
            throw null;
        }
        return background2;
    }

    public final LevelScreen getGameScreen() {
        LevelScreen levelScreen2 = this.gameScreen;
        if (levelScreen2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameScreen");
            throw null;
        }
        return levelScreen2;
    }

    public final MenuScreen getHomeScreen() {
        MenuScreen menuScreen = this.homeScreen;
        if (menuScreen == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeScreen");
            throw null;
        }
        return menuScreen;
    }

    public final LevelSelectScreen getLevelScreen() {
        LevelSelectScreen levelSelectScreen = this.levelScreen;
        if (levelSelectScreen == null) {
            Intrinsics.throwUninitializedPropertyAccessException("levelScreen");
            throw null;
        }
        return levelSelectScreen;
    }

    public final PackSelectScreen getModeScreen() {
        PackSelectScreen packSelectScreen = this.modeScreen;
        if (packSelectScreen == null) {
            Intrinsics.throwUninitializedPropertyAccessException("modeScreen");
            throw null;
        }
        return packSelectScreen;
    }

    public final LocalizedStrings getPHManager() {
        LocalizedStrings localizedStrings = this.pHManager;
        if (localizedStrings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pHManager");
            throw null;
        }
        return localizedStrings;
    }

    /**
     * Needs no unset check because the field is final and set in the constructor.
     */
    public final PlatformServices getPlatformServices() {
        return platformServices;
    }

    public final GamePrefs getPrefs() {
        GamePrefs gamePrefs = this.prefs;
        if (gamePrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        return gamePrefs;
    }

    public final SettingsScreen getSettingsScreen() {
        SettingsScreen settingsScreen2 = this.settingsScreen;
        if (settingsScreen2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsScreen");
            throw null;
        }
        return settingsScreen2;
    }

    public final SoundManager getSoundManager() {
        SoundManager soundManager2 = this.soundManager;
        if (soundManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("soundManager");
            throw null;
        }
        return soundManager2;
    }
}
