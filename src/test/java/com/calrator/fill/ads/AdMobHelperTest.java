/*
 * Checks how AdMobHelper's state moves for rewarded video, interstitial and banner ads as the
 * launcher drives them under Robolectric. start builds the launcher, takes its helper and the
 * shadow of the main looper, brings the game up and opens level index 2 of pack 0, so a reward
 * reaches a live hint counter. Ad callbacks are posted to the main looper, so each step idles it.
 * idle runs what is due now, and idleFor(DELAY) runs the requests that fill and the ads that close
 * after that delay.
 */
package com.calrator.fill.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.calrator.fill.AndroidLauncher;
import com.calrator.fill.DragAndFillGame;
import com.calrator.fill.LauncherHarness;
import com.calrator.fill.screen.LevelState;
import com.calrator.fill.screen.PackState;
import com.google.android.gms.ads.AdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import app.market.AnalyticsEvent;
import app.market.MarketLinks;
import app.market.ad.AdState;

/** AdMobHelper as the launcher builds it, with the stand-in ads and the launcher's game on a level. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LauncherHarness.ShadowAndroidGraphics.class)
public class AdMobHelperTest {
    /**
     * An ad request takes this long to fill or fail, and a shown ad stays open for the same time.
     */
    private static final Duration DELAY = Duration.ofMillis(AdRequest.DELAY_MILLIS);

    private AndroidLauncher launcher;
    private AdMobHelper ads;
    private ShadowLooper looper;
    private DragAndFillGame game;

    @Before
    public void start() {
        launcher = LauncherHarness.start();
        ads = LauncherHarness.ads(launcher);
        looper = shadowOf(getMainLooper());
        // bringUp needs the launcher that start built, so it runs second; the game screen is then
        // set and rendered once on the chosen level.
        game = LauncherHarness.bringUp(launcher);
        PackState.setPackIndex(0);
        LevelState.setLevelIndex(2);
        game.setScreen(game.gameScreen);
        game.render();
    }

    @Test
    public void rewardedAdCyclesAndReportsAFailedLoad() {
        assertEquals(AdState.Loading, ads.rewardState);
        // The first request was sent during launch, and one delay lets it fill.
        looper.idleFor(DELAY);
        assertEquals(AdState.Loaded, ads.rewardState);
        assertTrue(launcher.isRewardReady());

        int hints = game.prefs.getHintsAvailable();
        // The show is queued, and its opened callback is posted at once, so a plain idle reaches
        // Showing.
        launcher.showRewardedAd();
        assertEquals(AdState.ShowQueued, ads.rewardState);
        looper.idle();
        assertEquals(AdState.Showing, ads.rewardState);
        // The video ends with the reward and closes; closing asks for the next video, which fails
        // while offline.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Going offline before the close runs makes the next request, which is sent when the video
        // closes, take the failure path.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        looper.idleFor(DELAY);
        // One reward adds two hints to both the stored count and the label.
        assertEquals(hints + 2, game.prefs.getHintsAvailable());
        assertEquals(String.valueOf(hints + 2), game.gameScreen.hintCount.getText().toString());
        assertEquals(AdState.Loading, ads.rewardState);
        looper.idleFor(DELAY);
        assertEquals(AdState.FailedToLoad, ads.rewardState);
        // The failure must be logged under the FirebaseAnalytics tag with the event name and the
        // described network error code.
        String error = "Error=" + MarketLinks.describeErrorCode(AdRequest.ERROR_CODE_NETWORK_ERROR);
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log ->
                log.msg.startsWith(AnalyticsEvent.REWARD_VIDEO_FAIL_TO_LOAD.name()) && log.msg.contains(error)));
    }

    @Test
    public void interstitialCyclesAndIsNotAskedForTwice() {
        assertEquals(AdState.Loading, ads.interstitialState);
        looper.idleFor(DELAY);
        assertEquals(AdState.Loaded, ads.interstitialState);
        // A second request while an ad is loaded leaves the state at Loaded.
        ads.loadInterstitial();
        assertEquals(AdState.Loaded, ads.interstitialState);

        // With an ad loaded, showInterstitial returns true and queues the show.
        assertTrue(launcher.showInterstitial(false));
        assertEquals(AdState.ShowQueued, ads.interstitialState);
        looper.idle();
        assertEquals(AdState.Showing, ads.interstitialState);
        // Closing goes back to Idle and asks for the next ad at once.
        looper.idleFor(DELAY);
        assertEquals(AdState.Loading, ads.interstitialState);
        looper.idleFor(DELAY);
        assertEquals(AdState.Loaded, ads.interstitialState);
    }

    @Test
    public void bannerFollowsSetBannerVisibility() {
        // Each call is followed by idle, so any work it posts to the main looper has run before
        // the view is checked.
        launcher.hideBanner();
        looper.idle();
        assertEquals(View.GONE, AdMobHelper.bannerAd.getVisibility());

        // This consent call brings the hidden banner back to VISIBLE.
        launcher.setAdConsent(false, true);
        looper.idle();
        assertEquals(View.VISIBLE, AdMobHelper.bannerAd.getVisibility());
    }
}
