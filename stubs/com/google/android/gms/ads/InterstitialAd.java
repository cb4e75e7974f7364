/* Stand-in for the mobile ads SDK's InterstitialAd, written for AdMobHelper's calls: a request
 * fills, a show opens the ad at once and closes it DELAY_MILLIS later. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the unit id; the SDK's InterstitialAd throws on loadAd without one.
     */
    public void loadAd(AdRequest request) {
        loaded = false;
        request.send(context, () -> {
            loaded = true;
            listener.onAdLoaded();
        }, () -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR));
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        handler.post(() -> listener.onAdOpened());
        handler.postDelayed(() -> listener.onAdClosed(), AdRequest.DELAY_MILLIS);
    }
}
