/*
 * Wraps Google Mobile Ads banner, interstitial and rewarded video ads behind AdController for one
 * activity. The constructor initialises the SDK and can build all three ads. Each ad's listener
 * moves a state field through Idle, Loading, Loaded, ShowQueued, Showing and FailedToLoad, and the
 * load and show methods read that field to decide whether to request again. Loads and shows are
 * posted to the UI thread, and every load or show failure is reported to both Answers and Firebase
 * Analytics. A completed rewarded view grants hints through the game's preferences and refreshes
 * the game screen.
 */
package com.calrator.fill.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.calrator.fill.DragAndFillGame;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.market.AnalyticsEvent;
import app.market.MarketLinks;
import app.market.ad.AdEnvironment;
import app.market.ad.AdState;

@SuppressWarnings({"WeakerAccess", "MissingPermission"})
public class AdMobHelper implements AdController
{
    // Static switch read only by the rewarded paths. When it is false, rewarded loads and shows do
    // nothing, isRewardedLoaded reports false and initBanner skips creating the rewarded ad; the
    // interstitial paths ignore it.
    private static boolean enabled = true;
    AdEnvironment adMode;
    AdTarget adTarget;

    // Static so that the static BannerVisibilityHandler can reach the banner without holding a
    // reference to this helper.
    static AdView bannerAd;
    // Holds the last requested visibility. The banner's onAdLoaded applies it, so a request made
    // before the banner finishes loading still takes effect.
    Boolean bannerVisible = false;
    InterstitialAd interstitialAd;
    AdState interstitialState;

    RewardedVideoAd rewardedAd;
    // Both states start Idle, so the first load call passes the Idle-or-FailedToLoad guard.
    AdState rewardState = interstitialState = AdState.Idle;

    private Activity activity;
    FirebaseAnalytics analytics;
    
    // Banner visibility changes go through this handler's message queue instead of setting the
    // view directly.
    private Handler handler = new BannerVisibilityHandler();

    public AdMobHelper(Activity activity, DragAndFillGame game, FirebaseAnalytics analytics)
    {
        this(activity, true, game, analytics);
    }

    // With init false only the SDK is initialised and no banner, interstitial or rewarded ad is
    // created. The layout, load and show methods therefore need initBanner to have run first.
    AdMobHelper(Activity activity, boolean init, DragAndFillGame game, FirebaseAnalytics analytics)
    {
        this.activity = activity;
        this.analytics = analytics;
        config = game;

        adMode = AdEnvironment.values()[1];
        // The ad ids come from the live target only when MarketLinks.isLive accepts the chosen
        // mode; otherwise the AdMob sample target is used.
        adTarget = MarketLinks.isLive(adMode) ? AdTarget.LIVE_AD : AdTarget.AD_MOB_SAMPLE;


        MobileAds.initialize(activity.getApplicationContext(), adTarget.getAppId());

        if(init)
            initBanner();
    }

    DragAndFillGame config;

    private void addTestDevices(AdRequest.Builder builder)
    {
        // Test device ids are added only in LIVE_TEST mode, so requests in any other mode carry
        // none.
        if(adMode == AdEnvironment.LIVE_TEST)
        {
            builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            builder.addTestDevice("C30F865163686A01FBCEE717F84EEC05");
            builder.addTestDevice("66B27210556A925B1068A3B850F8D65A");
            builder.addTestDevice("0EB75CFD112672321C56ED7F2B5E04C5");
        }
    }

    private void setFullScreenFlags()
    {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    // The listener is attached before the loadInterstitial call at the end, so the result of the
    // first load reaches the state field.
    private void createInterstitial()
    {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(adTarget.getInterstitialUnitId());
        interstitialState = AdState.Idle;

        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed()
            {
                // Returning to Idle before reloading is what lets the loadInterstitial guard
                // accept the next request.
                interstitialState = AdState.Idle;
                loadInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                super.onAdFailedToLoad(errorCode);
                // FailedToLoad lets a later loadInterstitial or showInterstitial call retry the
                // load.
                interstitialState = AdState.FailedToLoad;

                Answers crash = Answers.getInstance();
                CustomEvent tEvent = new CustomEvent(AnalyticsEvent.INTERSTITIAL_FAIL_TO_LOAD.name());
                tEvent.putCustomAttribute("Error", MarketLinks.describeErrorCode(errorCode));
                crash.logCustom(tEvent);

                Bundle params = new Bundle();
                params.putString("Error", MarketLinks.describeErrorCode(errorCode));
                analytics.logEvent(AnalyticsEvent.INTERSTITIAL_FAIL_TO_LOAD.name(), params);
            }

            @Override
            public void onAdLoaded()
            {
                interstitialState = AdState.Loaded;
            }

            @Override
            public void onAdOpened()
            {
                super.onAdOpened();
                interstitialState = AdState.Showing;
            }

        });

        loadInterstitial();
    }

    // Gets the SDK's rewarded video instance, attaches the listener and then starts the first
    // load.
    private void createRewarded()
    {
        rewardedAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardState = AdState.Idle;

        rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener()
        {
            @Override
            public void onRewardedVideoAdClosed()
            {
                // Closing resets the state to Idle and requests the next video at once.
                rewardState = AdState.Idle;
                loadRewarded();
            }

            @Override
            public void onRewardedVideoCompleted()
            {
                // Completion alone grants nothing; the hints are added in onRewarded.
                config.gameScreen.getController().rebuild();
            }

            @Override
            public void onRewardedVideoAdLeftApplication()
            {

            }

            @Override
            public void onRewardedVideoAdLoaded()
            {
                // The state is set before rebuild, so a rebuild that calls isRewardedLoaded sees
                // true.
                rewardState = AdState.Loaded;
                config.gameScreen.getController().rebuild();
            }

            @Override
            public void onRewardedVideoAdOpened()
            {
                rewardState = AdState.Showing;
            }

            @Override
            public void onRewardedVideoStarted()
            {
            }

            @Override
            public void onRewarded(RewardItem reward)
            {
                // Each reward adds two hints, for example 3 available becomes 5; the controller
                // and the hint counter are refreshed afterwards.
                config.prefs.setHintsAvailable(config.prefs.getHintsAvailable() + 2);
                config.gameScreen.getController().rebuild();
                config.gameScreen.updateHintCount();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode)
            {
                // A failed rewarded load is not retried here. showRewarded retries when it finds
                // the state Idle or FailedToLoad.
                rewardState = AdState.FailedToLoad;

                Answers crash = Answers.getInstance();
                CustomEvent tEvent = new CustomEvent(AnalyticsEvent.REWARD_VIDEO_FAIL_TO_LOAD.name());
                tEvent.putCustomAttribute("Error", MarketLinks.describeErrorCode(errorCode));
                crash.logCustom(tEvent);

                Bundle params = new Bundle();
                params.putString("Error", MarketLinks.describeErrorCode(errorCode));
                analytics.logEvent(AnalyticsEvent.REWARD_VIDEO_FAIL_TO_LOAD.name(), params);
            }

        });

        loadRewarded();
    }

    // Unlike loadInterstitial there is no state guard, so every call posts a new request;
    // showRewarded checks the state before calling it.
    void loadRewarded()
    {
        if(!enabled) return;
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                AdRequest.Builder builder = new AdRequest.Builder();
                addTestDevices(builder);
                rewardedAd.loadAd(adTarget.getRewardedUnitId(), builder.build());
                // The state becomes Loading only when the posted runnable runs on the UI thread.
                rewardState = AdState.Loading;
            }
        });
    }

    @Override
    public void addToLayout(RelativeLayout layout)
    {
        // Makes the banner span the layout width, aligned to the bottom and centred horizontally.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        rl.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        layout.addView(bannerAd, rl);
    }


    @Override
    public void setBannerVisibility(boolean bannerLoaded, boolean adsShouldBeShown)
    {
        // Stored even when the banner has not loaded yet, so the banner's onAdLoaded can apply it
        // later.
        bannerVisible = adsShouldBeShown;

        // Four message codes are sent, but the handler maps 1 and 2 to VISIBLE and 0 and 3 to
        // GONE. The result therefore depends only on adsShouldBeShown: for example (true, false)
        // sends 0 and hides the banner.
        if (adsShouldBeShown && bannerLoaded)
            handler.sendEmptyMessage(2);
        else if(adsShouldBeShown)
            handler.sendEmptyMessage(1);
        else if(bannerLoaded)
            handler.sendEmptyMessage(0);
        else
            handler.sendEmptyMessage(3);
    }

    // A no-argument Handler binds to the looper of the thread that builds the helper. bannerAd
    // must be non-null when a message arrives.
    static class BannerVisibilityHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch(msg.what)
            {
                case 2:
                case 1:
                    bannerAd.setVisibility(View.VISIBLE);
                    break;
                case 0:
                case 3:
                    bannerAd.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean isRewardedLoaded()
    {
        if (!enabled) return false;
        return rewardState == AdState.Loaded;
    }

    // When the video is not loaded, this logs the current state and retries the load only from
    // Idle or FailedToLoad, so a load already in progress is left alone.
    @Override
    public boolean showRewarded(boolean fallbackToInterstitial)
    {
        if(!enabled) return false;

        // Activity.runOnUiThread runs the runnable at once when called on the UI thread, so in
        // that case exceptions from the show path land in this catch.
        try
        {
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (rewardedAd.isLoaded())
                    {
                        // ShowQueued marks the show as requested until onRewardedVideoAdOpened
                        // sets Showing.
                        rewardState = AdState.ShowQueued;
                        rewardedAd.show();
                    } else
                    {
                        Answers crash = Answers.getInstance();
                        CustomEvent eFailedToShow = new CustomEvent(AnalyticsEvent.REWARD_VIDEO_FAIL_TO_SHOW.name());
                        eFailedToShow.putCustomAttribute("VideoRewardAdState", rewardState.name());
                        crash.logCustom(eFailedToShow);

                        Bundle params = new Bundle();
                        params.putString("VideoRewardAdState", rewardState.name());
                        analytics.logEvent(AnalyticsEvent.REWARD_VIDEO_FAIL_TO_SHOW.name(), params);

                        if(rewardState == AdState.Idle || rewardState == AdState.FailedToLoad)
                        {
                            loadRewarded();
                        }
                    }
                }
            });
        }
        catch (Exception e)
        {
            Answers crash = Answers.getInstance();
            // The _E suffix separates exception reports from the not-loaded reports logged inside
            // the runnable.
            CustomEvent eFailedToShow = new CustomEvent(AnalyticsEvent.REWARD_VIDEO_FAIL_TO_SHOW.name() + "_E");
            eFailedToShow.putCustomAttribute("RewardVideoAdState", rewardState.name());
            eFailedToShow.putCustomAttribute("Exception", e.getMessage());
            crash.logCustom(eFailedToShow);

            Bundle rparams = new Bundle();
            rparams.putString("VideoRewardAdState", rewardState.name());
            rparams.putString("Exception", e.getMessage());
            analytics.logEvent(AnalyticsEvent.REWARD_VIDEO_FAIL_TO_SHOW.name() + "_E", rparams);
            Log.e("AdMobHelper", "Exception in show Reward Ad", e);

            return false;
        }

        return false;
    }

    @Override
    public void showInterstitial()
    {
        try
        {
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (interstitialAd.isLoaded())
                    {
                        interstitialState = AdState.ShowQueued;
                        interstitialAd.show();
                    } else
                    {
                        Answers crash = Answers.getInstance();
                        CustomEvent eFailedToShow = new CustomEvent(AnalyticsEvent.INTERSTITIAL_FAIL_TO_SHOW.name());
                        eFailedToShow.putCustomAttribute("InterstitialAdState", interstitialState.name());
                        crash.logCustom(eFailedToShow);

                        Bundle params = new Bundle();
                        params.putString("InterstitialAdState", interstitialState.name());
                        analytics.logEvent(AnalyticsEvent.INTERSTITIAL_FAIL_TO_SHOW.name(), params);

                        // Loading, ShowQueued and Showing already have a request or an ad in
                        // flight, so only Idle or FailedToLoad trigger a new load.
                        if(interstitialState == AdState.Idle || interstitialState == AdState.FailedToLoad)
                        {
                            loadInterstitial();
                        }

                    }
                }
            });
        }
        catch (Exception e)
        {
            Answers crash = Answers.getInstance();
            CustomEvent eFailedToShow = new CustomEvent(AnalyticsEvent.INTERSTITIAL_FAIL_TO_SHOW.name() + "_E");
            eFailedToShow.putCustomAttribute("InterstitialAdState", interstitialState.name());
            eFailedToShow.putCustomAttribute("Exception", e.getMessage());
            crash.logCustom(eFailedToShow);

            Bundle iparams = new Bundle();
            iparams.putString("InterstitialAdState", interstitialState.name());
            iparams.putString("Exception", e.getMessage());
            analytics.logEvent(AnalyticsEvent.INTERSTITIAL_FAIL_TO_SHOW.name() + "_E", iparams);
            Log.e("AdMobHelper", "Exception in show Interstitial Ad", e);
        }
    }

    @Override
    public void loadInterstitial()
    {
        // The guard keeps a loaded or showing ad from being replaced. Because Loading is set
        // inside the runnable, the state stays unchanged until the UI thread runs it.
        if(interstitialState == AdState.Idle || interstitialState == AdState.FailedToLoad)
        {
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    addTestDevices(builder);
                    interstitialAd.loadAd(builder.build());
                    interstitialState = AdState.Loading;
                }
            });
        }
    }

    @Override
    public boolean isInterstitialLoaded()
    {
        // Reads only the listener-driven state field, not interstitialAd.isLoaded.
        return interstitialState == AdState.Loaded;
    }

    @Override
    public void destroy()
    {
        if (bannerAd != null)
            bannerAd.destroy();
        // The static field would otherwise keep the destroyed banner, and with it this activity.
        bannerAd = null;

        // The rewarded instance takes the activity in destroy, pause and resume.
        if (rewardedAd != null)
            rewardedAd.destroy(activity);
    }

    // Creates the banner and starts its load, applies full-screen window flags, then creates the
    // interstitial and, if enabled, the rewarded ad. The constructor calls it only when init is
    // true.
    void initBanner()
    {
        bannerAd = new AdView(activity);
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        bannerAd.setAdUnitId(adTarget.getBannerUnitId());
        AdRequest.Builder builder = new AdRequest.Builder();
        addTestDevices(builder);
        bannerAd.loadAd(builder.build());
        bannerAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                // Applies the latest bannerVisible on every banner load, which can override an
                // earlier handler message.
                bannerAd.setVisibility(bannerVisible ? View.VISIBLE : View.GONE);
            }
        });


        setFullScreenFlags();

        createInterstitial();
        if(enabled) createRewarded();
    }

    @Override
    public void pause()
    {
        // The null checks cover helpers built with init false and a banner cleared by destroy.
        if (bannerAd != null)
            bannerAd.pause();

        if (rewardedAd != null)
            rewardedAd.pause(activity);
    }

    @Override
    public void resume()
    {
        if (bannerAd != null)
            bannerAd.resume();

        if (rewardedAd != null)
            rewardedAd.resume(activity);
    }

    // Empty; the lifecycle work is done in pause, resume and destroy.
    @Override
    public void start()
    {
        
    }

    // Empty for the same reason as start.
    @Override
    public void stop()
    {
        
    }
}
