/*
 * Runs the same game in a desktop window and answers its platform calls without phone services:
 * analytics become log lines, share and rating open links in the browser, and the ad calls do
 * nothing or report no ad.
 */
package com.calrator.fill;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import app.market.AnalyticsEvent;
import app.market.AppUrl;
import app.market.GameConfig;
import app.market.MarketLinks;
import kotlin.Pair;

/**
 * The start on a desktop: a 480 by 800 window standing in for the phone. Analytics go to the log,
 * links open in the browser, and there are no ads.
 */
public final class DesktopLauncher implements PlatformServices {
    /**
     * False for the scheme flag keeps the links web addresses that openURI can open in a browser.
     */
    private final AppUrl appUrls = MarketLinks.buildAppUrls(StoreConfig.getStore(), false,
            GameConfig.FEW_ARGS.getPackageName());

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Drag and Fill");
        // The phone-shaped window matches the 480 by 800 screen that GameHarness also uses.
        config.setWindowedMode(480, 800);
        new Lwjgl3Application(new DragAndFillGame(new DesktopLauncher()), config);
    }

    /**
     * Builds one line such as "LEVEL_START Pack=2 Level=5", logged under the Analytics tag.
     */
    @Override
    public void logEvent(String event, Pair<String, String>... params) {
        StringBuilder text = new StringBuilder(event);
        for (Pair<String, String> param : params) {
            text.append(' ').append(param.getFirst()).append('=').append(param.getSecond());
        }
        Gdx.app.log("Analytics", text.toString());
    }

    @Override
    public void trackEvent(AnalyticsEvent analyticsEvent, Pair<String, String>... params) {
        logEvent(analyticsEvent.name(), params);
    }

    @Override
    public void reportLevel(int pack, int level) {
        trackEvent(AnalyticsEvent.LEVEL_START, new Pair<>("Pack", String.valueOf(pack)), new Pair<>("Level", String.valueOf(level)));
    }

    @Override
    public void submitScore(int pack, int level) {
        trackEvent(AnalyticsEvent.LEVEL_END, new Pair<>("Pack", String.valueOf(pack)), new Pair<>("Level", String.valueOf(level)));
    }

    @Override
    public void shareApp() {
        Gdx.net.openURI(appUrls.getShareUrl());
    }

    @Override
    public void showRating() {
        Gdx.net.openURI(appUrls.getPublisherUrl());
    }

    @Override
    public boolean isOnline() {
        // There is no connectivity check here; the game always sees itself online.
        return true;
    }

    @Override
    public void setAdConsent(boolean consent, boolean personalized) {
    }

    @Override
    public void hideBanner() {
    }

    @Override
    public boolean isRewardReady() {
        // With no ads, the game is told that no reward is ready and, below, that no interstitial
        // was loaded.
        return false;
    }

    @Override
    public void showRewardedAd() {
    }

    @Override
    public boolean showInterstitial(boolean always) {
        return false;
    }
}
