/*
 * Draws a thin bar as two tinted copies of one texture: an empty-colour track across the full
 * width, then a fill-colour strip whose width is the current progress fraction. Progress eases
 * toward a target a little on each animateProgress call.
 */
package com.calrator.fill.puzzle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class ProgressBar extends Actor {

    private final Texture texture;
    private final Color emptyColor;
    private final Color fillColor;
    private float progress;

    public ProgressBar(Texture texture) {
        super();
        this.texture = texture;
        Color emptyValue = Color.valueOf("#cccccc");
        emptyColor = emptyValue;
        Color fillValue = Color.valueOf("#009783");
        fillColor = fillValue;
        progress = 0f;
        setSize(300, 5);
        setPosition(100, 100);
    }

    /**
     * Moves the progress value toward [target] using a fixed factor (0.1f).
     *
     * @param target The target progress value, as a fraction of the bar's width.
     */
    public final void animateProgress(float target) {
        // Each call closes 10% of the remaining gap, so moving from 0 toward 1 gives 0.1, then
        // 0.19; reaching the target takes repeated calls.
        progress = Interpolation.linear.apply(progress, target, 0.1f);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(emptyColor);
        batch.draw(texture, getX(), getY(), getWidth(), getHeight());
        batch.setColor(fillColor);
        // The strip is drawn after the track so it covers it; a progress of 0.5 on the 300-wide
        // bar fills 150.
        batch.draw(texture, getX(), getY(), getWidth() * progress, getHeight());
    }
}
