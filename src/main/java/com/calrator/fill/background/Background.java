/*
 * Draws a vertical two-color gradient behind a scene2d stage that uses a fixed 480x800 fit
 * viewport, and can add a layer of drifting particles to that stage. The constructor and
 * refreshGradient both take the color pair from the ambience preference. render draws the gradient
 * with the shared batch first, then acts and draws the stage on top of it. createParticles has to
 * run before resize can size the particle layer, and the particlesReady flag guards that order.
 */
package com.calrator.fill.background;

import com.badlogic.gdx.scenes.scene2d.Stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.viewport.FitViewport;

import com.calrator.fill.DragAndFillGame;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class Background {
    /**
     * Holds 14 colors, so only ambience values 0 to 6 are valid; any other value makes get throw
     * IndexOutOfBoundsException.
     */
    private final List<Color> gradientColors;
    private final DragAndFillGame main;
    private Stage stage;
    private GradientFill gradient;
    private ParticleBackground particleBackground;
    private boolean particlesReady;

    public Background(DragAndFillGame main) {
        super();
        this.main = main;
        this.gradient = new GradientFill(new TextureRegion(this.main.getAssets().getTexture()));
        // two colors per pack: entries 2n and 2n + 1
        this.gradientColors = CollectionsKt.listOf(new Color[]{Color.valueOf("#a8edea"), Color.valueOf("#fed6e3"), Color.valueOf("#a1c4fd"), Color.valueOf("#c2e9fb"), Color.valueOf("#fbfcdb"), Color.valueOf("#e9defa"), Color.valueOf("#FFEEEE"), Color.valueOf("#DDEFBB"), Color.valueOf("#EFEFBB"), Color.valueOf("#D4D3DD"), Color.valueOf("ffffff"), Color.valueOf("#abbaab"), Color.valueOf("#74ebd5"), Color.valueOf("#ACB6E5")});
        GradientFill fill = this.gradient;
        // Example: ambience 1 gives indices 2 and 3, which are #a1c4fd and #c2e9fb.
        Color first = this.gradientColors.get(this.main.getPrefs().getAmbience() * 2);
        Color second = this.gradientColors.get(this.main.getPrefs().getAmbience() * 2 + 1);
        boolean horizontal = false;
        fill.setGradient(first, second, horizontal);
        // The stage shares the game's batch, so the gradient and the stage draw through the same
        // SpriteBatch.
        this.stage = new Stage(new FitViewport(480.0F, 800.0F), this.main.getAssets().getBatch());
    }

    public final void createParticles() {
        this.particleBackground = new ParticleBackground(this.main, 0.0F, 0.0F, 6, null);
        this.stage.addActor(this.particleBackground);
        // Sized to the stage's world size, which the FitViewport keeps at 480x800.
        this.particleBackground.setSize(this.stage.getWidth(), this.stage.getHeight());
        this.particlesReady = true;
    }

    public final void resize(int width, int height) {
        // The gradient is only sized here, so until the first resize it keeps the size of its
        // texture region.
        this.stage.getViewport().update(width, height, true);
        this.gradient.setSize(this.stage.getWidth(), this.stage.getHeight());
        // particleBackground stays null until createParticles runs, so this flag prevents a
        // NullPointerException.
        if (this.particlesReady) {
            this.particleBackground.setSize(this.stage.getWidth(), this.stage.getHeight());
        }

    }

    public final void render() {
        // Uses the stage camera so the gradient sits in the same 480x800 world as the actors; end
        // must come before stage.draw, which begins the batch itself.
        this.main.getAssets().getBatch().setProjectionMatrix(this.stage.getCamera().combined);
        this.main.getAssets().getBatch().begin();
        this.gradient.draw(this.main.getAssets().getBatch());
        this.main.getAssets().getBatch().end();
        this.stage.act();
        this.stage.draw();
    }

    /**
     * Call this after the ambience preference changes; only the vertex colors change, and the size
     * is left as it is.
     */
    public final void refreshGradient() {
        GradientFill fill = this.gradient;
        Color first = this.gradientColors.get(this.main.getPrefs().getAmbience() * 2);
        Color second = this.gradientColors.get(this.main.getPrefs().getAmbience() * 2 + 1);
        boolean horizontal = false;
        fill.setGradient(first, second, horizontal);
    }
}
