/* Stand-in for the mobile ads SDK's AdListener, written for AdMobHelper's calls. */
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad was loaded. */
    public void d() {
    }

    /** The ad was opened. */
    public void e() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
