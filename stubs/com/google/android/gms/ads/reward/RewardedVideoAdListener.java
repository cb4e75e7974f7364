/* Stand-in for the mobile ads SDK's RewardedVideoAdListener, written for AdMobHelper's calls. */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdClosed();

    /** Not called by the stand-in. */
    void onRewardedVideoCompleted();

    /** Not called by the stand-in. */
    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    /** Not called by the stand-in. */
    void onRewardedVideoStarted();

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
