/*
 * Static holder for the chosen zero-based pack, set by PackButtonListener and read by the
 * selection and play screens; it starts at 0.
 */
package com.calrator.fill.screen;

public final class PackState {

    private static int packIndex;

    public static final int getPackIndex() {
        return packIndex;
    }

    public static final void setPackIndex(int value) {
        packIndex = value;
    }
}
