/*
 * Static holder for the chosen zero-based level index, set by LevelButtonListener and read by
 * LevelScreen; the values last for the whole process and start at 0.
 */
package com.calrator.fill.screen;

public final class LevelState {

    private static int levelIndex;

    private static int packIndex;

    public static final int getPackIndex() {
        return packIndex;
    }

    public static final void setPackIndex(int value) {
        packIndex = value;
    }

    public static final int getLevelIndex() {
        return levelIndex;
    }

    public static final void setLevelIndex(int value) {
        levelIndex = value;
    }
}
