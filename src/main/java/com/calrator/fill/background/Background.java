package com.calrator.fill.background;

import b.a.a.f.a.i;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.calrator.fill.DragAndFillGame;

import d.a.e;

import java.util.List;

/**
 * Full-screen backdrop: a two-color gradient drawn with the shared batch, then a stage that can
 * hold a particle layer added later by createParticles.
 */
public final class Background {
    private final List<Color> gradientColors;
    private final DragAndFillGame main;
    private i stage;
    private GradientFill gradient;
    private ParticleBackground particleBackground;
    private boolean particlesReady;

    public Background(DragAndFillGame main) {
        super();
        this.main = main;
        this.gradient = new GradientFill(new TextureRegion(this.main.getAssets().getWhiteTexture()));
        // two colors per pack: entries 2n and 2n + 1
        this.gradientColors = e.a(new Color[]{Color.valueOf("#a8edea"), Color.valueOf("#fed6e3"), Color.valueOf("#a1c4fd"), Color.valueOf("#c2e9fb"), Color.valueOf("#fbfcdb"), Color.valueOf("#e9defa"), Color.valueOf("#FFEEEE"), Color.valueOf("#DDEFBB"), Color.valueOf("#EFEFBB"), Color.valueOf("#D4D3DD"), Color.valueOf("ffffff"), Color.valueOf("#abbaab"), Color.valueOf("#74ebd5"), Color.valueOf("#ACB6E5")});
        GradientFill fill = this.gradient;
        // The pack index picks a color pair: pack 0 uses entries 0 and 1, pack 6 uses 12 and 13.
        // With seven pairs, a pack index above 6 throws IndexOutOfBoundsException.
        Color first = this.gradientColors.get(this.main.getPrefs().getPackIndex() * 2);
        Color second = this.gradientColors.get(this.main.getPrefs().getPackIndex() * 2 + 1);
        boolean horizontal = false;
        fill.setGradient(first, second, horizontal);
        // The stage works in a 480 by 800 world; the particle layer takes the stage's width and
        // height from it.
        this.stage = new i(new com.badlogic.gdx.utils.c.a_2(480.0F, 800.0F), this.main.getAssets().getBatch());
    }

    /**
     * Call once. Until it runs, particlesReady is false and resize leaves the particle layer
     * alone, since the field is still null.
     */
    public final void createParticles() {
        this.particleBackground = new ParticleBackground(this.main, 0.0F, 0.0F, 6, null);
        this.stage.a(this.particleBackground);
        this.particleBackground.setSize(this.stage.v(), this.stage.q());
        this.particlesReady = true;
    }

    public final void resize(int width, int height) {
        // Updates the viewport first, so the gradient and particles are sized from the stage's new
        // width and height.
        this.stage.u().a(width, height, true);
        this.gradient.c(this.stage.v(), this.stage.q());
        if (this.particlesReady) {
            this.particleBackground.setSize(this.stage.v(), this.stage.q());
        }

    }

    public final void render() {
        // The gradient is drawn with the stage camera's matrix and ended before the stage acts and
        // draws, so the particles land on top of it.
        this.main.getAssets().getBatch().b(this.stage.o().f);
        this.main.getAssets().getBatch().g();
        this.gradient.a(this.main.getAssets().getBatch());
        this.main.getAssets().getBatch().end();
        this.stage.j();
        this.stage.m();
    }

    /**
     * Call after the pack index changes; it reapplies the pair chosen as in the constructor.
     */
    public final void refreshGradient() {
        GradientFill fill = this.gradient;
        Color first = this.gradientColors.get(this.main.getPrefs().getPackIndex() * 2);
        Color second = this.gradientColors.get(this.main.getPrefs().getPackIndex() * 2 + 1);
        boolean horizontal = false;
        fill.setGradient(first, second, horizontal);
    }
}
