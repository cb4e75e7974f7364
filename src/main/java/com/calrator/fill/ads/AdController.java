/*
 * Declares what the game needs from the ad layer: placing a banner, loading and showing
 * interstitial and rewarded ads, and forwarding activity lifecycle events.
 */
package com.calrator.fill.ads;

import android.widget.RelativeLayout;

public interface AdController {
    void addToLayout(RelativeLayout layout);

    void setBannerVisibility(boolean isBannerAdLoaded, boolean isGameRunning);
    boolean isRewardedLoaded();
    boolean showRewarded(boolean rewardedMaxFail);
    void showInterstitial();
    void loadInterstitial();
    boolean isInterstitialLoaded();
    void destroy();
    
    void pause();
    void resume();
    void start();
    void stop();
    
}
