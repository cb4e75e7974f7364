/*
 * Static settings shared across the game: enabled starts false and changes only through
 * setEnabled, while store is always PLAY_STORE because nothing reassigns it.
 */
package com.calrator.fill;

import app.market.AppMarket;

public final class StoreConfig {

    private static boolean enabled;

    private static AppMarket store = AppMarket.PLAY_STORE;

    public static final void setEnabled(boolean enabled) {
        StoreConfig.enabled = enabled;
    }

    public static final boolean isEnabled() {
        return enabled;
    }

    public static final AppMarket getStore() {
        return store;
    }
}
