/*
 * Declaration order matters, because SoundManager loads one file per constant in this order and
 * plays each sound by ordinal.
 */
package com.calrator.fill;

public enum SoundEffect {
    CLICK("click"),
    HINT("hint"),
    MOVE("move"),
    WIN("win");

    private String key;

    SoundEffect(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
