/* Stand-in for the mobile ads SDK's RewardedVideoAd, written for AdMobHelper's calls: a request
 * fills, a show opens the video at once, and DELAY_MILLIS later grants a RewardItem and closes. */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * A class here, while in the SDK RewardedVideoAd is an interface obtained from MobileAds.
 */
public class RewardedVideoAd {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        loaded = false;
        request.send(context, () -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        }, () -> listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR));
    }

    /** Whether a video is loaded and not yet shown. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded video. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        handler.post(() -> listener.onRewardedVideoAdOpened());
        handler.postDelayed(() -> listener.onRewarded(new RewardItem()), AdRequest.DELAY_MILLIS);
        handler.postDelayed(() -> listener.onRewardedVideoAdClosed(), AdRequest.DELAY_MILLIS);
    }

    /** Nothing to resume in the stand-in. */
    public void resume(Context context) {
    }

    /** The stand-in holds nothing to free. */
    public void destroy(Context context) {
    }

    /** Nothing to pause in the stand-in. */
    public void pause(Context context) {
    }
}
