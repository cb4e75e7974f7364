package com.calrator.fill.puzzle;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Represents a visual marker that shows the player's progress when drawing the
 * path on the puzzle board.
 */
public final class PathMarker extends Image {
    // Whether this marker was placed by a hint
    private boolean filled;

    /**
     * Sized to the cell minus 16 in each direction and centred on it. extendPath later resizes the
     * marker for links.
     */
    public PathMarker(Texture tex, TileActor cube) {
        super(new TextureRegion(tex));
        float width = cube.getWidth();
        float inset = 16;
        this.setSize(width - inset, cube.getHeight() - inset);
        this.setOrigin(1);
        // Alignment 1 means the given point is the marker's centre, not its lower-left corner.
        this.setPosition(cube.getCenterX(), cube.getCenterY(), 1);
    }

    public final void setFilled(boolean filled) {
        this.filled = filled;
    }

    public final boolean isFilled() {
        return this.filled;
    }
}
