/*
 * Indexed by ApplicationType ordinal. The iOS slot holds 1 and every other slot keeps Java's
 * default 0, for switching on the platform.
 */
package com.calrator.fill;

import com.badlogic.gdx.Application;

public final class PlatformSwitchMap {
    public static final int[] $SwitchMap$com$badlogic$gdx$Application$ApplicationType = new int[Application.ApplicationType.values().length];

    static {
        $SwitchMap$com$badlogic$gdx$Application$ApplicationType[Application.ApplicationType.iOS.ordinal()] = 1;
    }
}
