/*
 * Classifies how the path's last cell touches a new cell, with NONE for cells that are not
 * adjacent.
 */
package com.calrator.fill.puzzle;

public enum Direction {
    HORIZONTAL,
    VERTICAL,
    NONE
}
