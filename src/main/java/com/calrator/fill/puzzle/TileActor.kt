package com.calrator.fill.puzzle

import com.badlogic.gdx.graphics.g2d.n

internal class TileActor(val column: Int, val row: Int, texture: n) : com.badlogic.gdx.scenes.scene2d.ui.e(texture) {

    val centerX: Float
        get() = this.x + this.width / 2

    val centerY: Float
        get() = this.y + this.height / 2

    val tile: Tile
        get() {
            val tableAndMarkerHolder = this.parent.parent
            // Hit-tests the grandparent at this tile's center and casts the result to Tile, so a
            // miss or a non-Tile hit there throws ClassCastException.
            return tableAndMarkerHolder.hit(centerX, centerY, true) as Tile
        }
}
