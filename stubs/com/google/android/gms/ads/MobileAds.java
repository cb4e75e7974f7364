/* Stand-in for the mobile ads SDK's MobileAds, written for AdMobHelper's calls: it serves test ads only. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    /** Initialises the SDK for an app id; the stand-in has nothing to set up. */
    public static void initialize(Context context, String appId) {
    }

    /** The rewarded video ad of this context. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // A new one on each call, unlike the SDK's singleton.
        return new RewardedVideoAd(context);
    }
}
