package com.calrator.fill.ads;

/**
 * The app id and ad unit ids that AdMobHelper requests ads with.
 */
public enum AdTarget {
    /**
     * The app's own ids; placeholders until the publisher fills them in.
     */
    LIVE_AD("YOUR_ADMOB_APP_ID", "YOUR_BANNER_AD_UNIT_ID",
            "YOUR_INTERSTITIAL_AD_UNIT_ID", "YOUR_REWARDED_AD_UNIT_ID"),

    /**
     * Google's published AdMob sample ids, which always serve test ads.
     */
    AD_MOB_SAMPLE("ca-app-pub-3940256099942544~3347511713", "ca-app-pub-3940256099942544/6300978111",
            "ca-app-pub-3940256099942544/1033173712", "ca-app-pub-3940256099942544/5224354917");

    /**
     * As the sample ids show, an AdMob app id joins publisher and app with a tilde, and a unit id
     * uses a slash.
     */
    private final String appId;
    private final String bannerUnitId;
    private final String interstitialUnitId;
    private final String rewardedUnitId;

    /**
     * The argument order must match every constant above: app, banner, interstitial, rewarded.
     */
    AdTarget(String appId, String bannerUnitId, String interstitialUnitId, String rewardedUnitId) {
        this.appId = appId;
        this.bannerUnitId = bannerUnitId;
        this.interstitialUnitId = interstitialUnitId;
        this.rewardedUnitId = rewardedUnitId;
    }

    public final String getAppId() {
        return appId;
    }

    public final String getBannerUnitId() {
        return bannerUnitId;
    }

    public final String getInterstitialUnitId() {
        return interstitialUnitId;
    }

    public final String getRewardedUnitId() {
        return rewardedUnitId;
    }
}
