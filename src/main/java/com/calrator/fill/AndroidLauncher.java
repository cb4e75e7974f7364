/*
 * Starts the game on Android and answers its platform calls. onCreate hands DragAndFillGame this
 * activity as its PlatformServices and stacks the game view and AdMobHelper's banner in one
 * layout. The lifecycle methods pass pause, resume and destroy on to the helper. Analytics calls
 * go to both Firebase and Answers, ad calls go to the helper, and share and rating use store links
 * built from StoreConfig.
 */
package com.calrator.fill;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.calrator.fill.ads.AdMobHelper;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.market.AnalyticsEvent;
import app.market.AppUrl;
import app.market.GameConfig;
import app.market.MarketLinks;
import kotlin.Pair;

/**
 * The start on a phone: lays out the game view with the banner, and serves the game's platform
 * calls through AdMobHelper, the analytics and the store links of the configured market.
 */
public class AndroidLauncher extends AndroidApplication implements PlatformServices {
    /**
     * Set in onCreate; the lifecycle and ad methods dereference it, so they must not run before
     * onCreate.
     */
    AdMobHelper adMobHelper;
    private FirebaseAnalytics analytics;
    private final AppUrl appUrls = MarketLinks.buildAppUrls(StoreConfig.getStore(), StoreConfig.isEnabled(),
            GameConfig.FEW_ARGS.getPackageName());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DragAndFillGame game = new DragAndFillGame(this);
        View gameView = initializeForView(game, new AndroidApplicationConfiguration());
        // Fetched before the helper is made, since the helper is handed this instance.
        analytics = FirebaseAnalytics.getInstance(this);
        adMobHelper = new AdMobHelper(this, game, analytics);

        // The banner goes on top of the game view, at the bottom of the screen.
        RelativeLayout layout = new RelativeLayout(this);
        // Added first so it lies under the banner the helper adds next; AndroidLauncherTest
        // expects the game view as child 0 and the AdView after it.
        layout.addView(gameView);
        adMobHelper.addToLayout(layout);
        setContentView(layout);
    }

    @Override
    protected void onPause() {
        // The helper pauses before the activity does and, in onResume, resumes after it.
        adMobHelper.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adMobHelper.resume();
    }

    @Override
    protected void onDestroy() {
        adMobHelper.destroy();
        super.onDestroy();
    }

    /**
     * Every pair goes into both the Firebase bundle and the Answers event under the same key; a
     * repeated key leaves the last value in the bundle.
     */
    @Override
    public void logEvent(String event, Pair<String, String>... params) {
        Bundle bundle = new Bundle();
        CustomEvent customEvent = new CustomEvent(event);
        for (Pair<String, String> param : params) {
            bundle.putString(param.getFirst(), param.getSecond());
            customEvent.putCustomAttribute(param.getFirst(), param.getSecond());
        }
        analytics.logEvent(event, bundle);
        Answers.getInstance().logCustom(customEvent);
    }

    @Override
    public void trackEvent(AnalyticsEvent analyticsEvent, Pair<String, String>... params) {
        logEvent(analyticsEvent.name(), params);
    }

    /**
     * For pack 2, level 5 this logs LEVEL_START with Pack "2" and Level "5"; the suppression
     * covers the generic varargs.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void reportLevel(int pack, int level) {
        trackEvent(AnalyticsEvent.LEVEL_START, new Pair<>("Pack", String.valueOf(pack)),
                new Pair<>("Level", String.valueOf(level)));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void submitScore(int pack, int level) {
        trackEvent(AnalyticsEvent.LEVEL_END, new Pair<>("Pack", String.valueOf(pack)),
                new Pair<>("Level", String.valueOf(level)));
    }

    @Override
    public void setAdConsent(boolean consent, boolean personalized) {
        adMobHelper.setBannerVisibility(consent, personalized);
    }

    @Override
    public void hideBanner() {
        adMobHelper.setBannerVisibility(false, false);
    }

    @Override
    public boolean isRewardReady() {
        return adMobHelper.isRewardedLoaded();
    }

    @Override
    public void showRewardedAd() {
        adMobHelper.showRewarded(false);
    }

    /**
     * Returns whether an ad was loaded before the call, not whether one was shown: with always set
     * and nothing loaded it still asks the helper to show and returns false.
     */
    @Override
    public boolean showInterstitial(boolean always) {
        boolean loaded = adMobHelper.isInterstitialLoaded();
        // Without always, a call only shows an ad that is already loaded; with it, a missing ad is
        // reported and asked for again by AdMobHelper.
        if (always || loaded) {
            adMobHelper.showInterstitial();
        }
        return loaded;
    }

    @Override
    public void shareApp() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, appUrls.getShareUrl());
        startActivity(Intent.createChooser(send, null));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showRating() {
        try {
            // With StoreConfig's flag on this is a store app link, which the catch below handles.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrls.getPublisherUrl())));
        } catch (ActivityNotFoundException e) {
            // An app-scheme link finds no activity on a phone without that market's app.
            trackEvent(AnalyticsEvent.APP_NOT_FOUND, new Pair<>("URL", appUrls.getPublisherUrl()));
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean isOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which counts as offline.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
