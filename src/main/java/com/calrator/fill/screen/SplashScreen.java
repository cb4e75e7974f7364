/*
 * Loading screen: on each frame render() advances the AssetManager and feeds its progress to the
 * bar. Once update() reports that all queued assets are loaded, it finishes asset setup, loads the
 * sounds and builds the game's screens.
 */
package com.calrator.fill.screen;

import com.calrator.fill.DragAndFillGame;
import com.calrator.fill.puzzle.ProgressBar;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SplashScreen extends BaseScreen {

    private final ProgressBar progressBar;

    public SplashScreen(DragAndFillGame main, boolean rendered) {
        super(main, rendered);
        this.progressBar = new ProgressBar(main.getAssets().getTexture());
    }

    // Kotlin default-argument constructor: "rendered" falls back to false when bit 2 of the mask is set
    public SplashScreen(DragAndFillGame main, boolean rendered, int mask, DefaultConstructorMarker marker) {
        this(main, (mask & 2) != 0 ? false : rendered);
    }

    /**
     * Back is ignored while loading.
     */
    @Override
    public void onBack() {
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // getProgress runs from 0 to 1, so the bar follows the loaded fraction.
        this.progressBar.animateProgress(getMain().getAssets().getAssetManager().getProgress());
        // update() loads a slice per call and returns true once the queue is empty; loadAssets,
        // loadSounds and initScreens run only after that point.
        if (getMain().getAssets().getAssetManager().update()) {
            getMain().getAssets().loadAssets();
            getMain().getSoundManager().loadSounds();
            getMain().initScreens();
        }
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // The bar sits 288 below the top and is 360 wide and 3.6 high.
        getRoot().padTop(288.0f);
        getRoot().add(this.progressBar).width(360.0f).height(3.6f);
    }
}
