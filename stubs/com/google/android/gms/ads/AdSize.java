/* Stand-in for the mobile ads SDK's AdSize, written for AdMobHelper's calls. */
package com.google.android.gms.ads;

public class AdSize {
    /** The banner size AdMobHelper asks for. */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
