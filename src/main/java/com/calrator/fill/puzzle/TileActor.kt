package com.calrator.fill.puzzle

import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.scenes.scene2d.ui.Image

internal class TileActor(val row: Int, val column: Int, texture: TextureRegion) : Image(texture) {

    val centerX: Float
        get() = this.x + this.width / 2

    val centerY: Float
        get() = this.y + this.height / 2

    val marker: PathMarker
        get() {
            val tableAndMarkerHolder = this.parent.parent
            // Hit-tests the grandparent at this tile's center and casts the result to PathMarker, so a
            // miss or a non-PathMarker hit there throws ClassCastException.
            return tableAndMarkerHolder.hit(centerX, centerY, true) as PathMarker
        }
}
