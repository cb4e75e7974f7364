/* Stand-in for the mobile ads SDK's RewardedVideoAdListener, written for AdMobHelper's calls. */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    /** The video was closed. */
    void K();

    /** Not called by the stand-in. */
    void M();

    /** Not called by the stand-in. */
    void B();

    /** The video was loaded. */
    void R();

    /** The video was opened. */
    void f();

    /** Not called by the stand-in. */
    void g();

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
