package com.calrator.fill.background;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class GradientFill extends Sprite {
    public GradientFill(TextureRegion white) {
        super(white);
    }

    // Writes both packed colors into the color slots of the four vertices;
    // the flag swaps which color the first and third vertex get.
    public final void setGradient(Color colorA, Color colorB, boolean horizontal) {
        float[] vertices = this.getVertices();
        float bitsA = colorA.toFloatBits();
        float bitsB = colorB.toFloatBits();
        float firstCorner = bitsB;
        if (horizontal) {
            firstCorner = bitsA;
        }

        // Offsets 2, 7, 12 and 17 are the color slot of each five-float vertex.
        vertices[2] = firstCorner;
        vertices[7] = bitsA;
        vertices[12] = horizontal ? bitsB : bitsA;
        vertices[17] = bitsB;
    }
}
