/*
 * Keeps eight image particles cycling inside a group. Each particle waits for its delay, grows,
 * holds and shrinks while it drifts. At the end of its action chain a ParticleSpawnTask spawns a
 * replacement with the same delay, and then the old particle removes itself. width and height set
 * the area where particles spawn, and setSize keeps them current. The marker constructor fills in
 * default dimensions according to a bit mask.
 */
package com.calrator.fill.background;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import com.calrator.fill.DragAndFillGame;

public final class ParticleBackground extends Group {
    private final DragAndFillGame main;
    private float width;
    private float height;

    private void spawnParticle(float delay) {
        float angle = MathUtils.random(360.0F);
        // The target lies on a circle of radius 100 around the group's own position, not around
        // where the particle starts.
        float targetX = this.getX() + MathUtils.cosDeg(angle) * 100.0F;
        float targetY = this.getY() + MathUtils.sinDeg(angle) * 100.0F;
        TextureAtlas.AtlasRegion region;
        if (MathUtils.randomBoolean()) {
            region = this.main.getAssets().getSkin().getAtlas().findRegion("bgParticle1");
        } else {
            region = this.main.getAssets().getSkin().getAtlas().findRegion("bgParticle2");
        }

        Actor particle = new Image(region);
        // Example: with 480x800, x falls in 100..380 and y in 100..700.
        particle.setPosition(MathUtils.random(100.0F, this.width - 100.0F), MathUtils.random(100.0F, this.height - 100.0F));
        // Scale starts at 0, so the particle is invisible during its delay; the 2*3+1.5 = 7.5 s
        // move matches the 3 s grow, 1.5 s hold and 3 s shrink, so both end together.
        particle.setScale(0.0F);
        // Align value 1 is center, so scaling and rotation happen around the image's middle.
        particle.setOrigin(1);
        particle.setRotation(MathUtils.random(360.0F));
        // after the delay: grow, hold and shrink while drifting, then spawn the next particle
        particle.addAction(Actions.sequence(Actions.delay(delay), Actions.parallel(Actions.sequence(Actions.scaleTo(0.4F, 0.4F, 3.0F, Interpolation.sineIn), Actions.delay(1.5F), Actions.scaleTo(0.0F, 0.0F, 3.0F, Interpolation.sineOut)), Actions.sequence(Actions.moveTo(targetX, targetY, 2 * 3.0F + 1.5F))), Actions.run(new ParticleSpawnTask(this, delay)), Actions.removeActor()));
        this.addActor(particle);
    }

    /**
     * A static entry point so that ParticleSpawnTask can reach the private spawnParticle.
     */
    public static final void spawn(ParticleBackground background, float delay) {
        background.spawnParticle(delay);
    }

    @Override
    public void setSize(float width, float height) {
        // Updates the spawn ranges for future particles; particles already on screen keep their
        // positions.
        super.setSize(width, height);
        this.width = width;
        this.height = height;
    }

    public ParticleBackground(DragAndFillGame main, float width, float height, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 2 replaces width with 480 and bit 4 replaces height with 800; a mask of 6 ignores
        // both passed values.
        this(main, (mask & 2) != 0 ? 480.0F : width, (mask & 4) != 0 ? 800.0F : height);
    }

    public ParticleBackground(DragAndFillGame main, float width, float height) {
        super();
        this.main = main;
        this.width = width;
        this.height = height;

        // eight particles with staggered start delays
        for (int i = 0; i < 8; ++i) {
            // Particle i waits i seconds (0 to 7), and its replacements keep that same delay.
            this.spawnParticle(i);
        }

    }
}
