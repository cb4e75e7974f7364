/*
 * Declares what the game core calls on its host platform: event logging, ad consent and display,
 * connectivity, level and score reporting, rating and sharing. An implementation is passed to
 * DragAndFillGame's constructor.
 */
package com.calrator.fill;

import app.market.AnalyticsEvent;
import kotlin.Pair;

public interface PlatformServices {
    void logEvent(String event, Pair<String, String>... params);

    void setAdConsent(boolean consent, boolean personalized);

    boolean isRewardReady();

    void hideBanner();

    boolean isOnline();

    void reportLevel(int level, int levelCount);

    void showRewardedAd();

    void showRating();

    boolean showInterstitial(boolean always);

    void shareApp();

    void trackEvent(AnalyticsEvent analyticsEvent, Pair<String, String>... params);

    void submitScore(int score, int level);
}
