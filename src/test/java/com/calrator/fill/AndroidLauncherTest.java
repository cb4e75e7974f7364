/*
 * Starts AndroidLauncher under Robolectric through LauncherHarness, with AndroidGraphics shadowed,
 * and checks the view tree onCreate builds and the intent shareApp sends.
 */
package com.calrator.fill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.market.GameConfig;
import app.market.MarketLinks;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LauncherHarness.ShadowAndroidGraphics.class)
public class AndroidLauncherTest {

    @Test
    public void startsWithTheGameViewAndTheBanner() {
        AndroidLauncher launcher = LauncherHarness.start();

        // The content frame holds the RelativeLayout given to setContentView, whose children must
        // be the game view and then the banner.
        ViewGroup content = launcher.findViewById(android.R.id.content);
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        assertEquals(2, layout.getChildCount());
        assertSame(((AndroidGraphics) launcher.getGraphics()).getView(), layout.getChildAt(0));
        assertTrue(layout.getChildAt(1) instanceof AdView);
    }

    @Test
    public void shareSendsTheShareLinkOfTheMarket() {
        AndroidLauncher launcher = LauncherHarness.start();

        launcher.shareApp();

        // shareApp starts a chooser, so the send intent is read from its EXTRA_INTENT.
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Built the same way as the launcher's own field, so the expected link follows whatever
        // store StoreConfig returns.
        String shareUrl = MarketLinks.buildAppUrls(StoreConfig.getStore(), StoreConfig.isEnabled(),
                GameConfig.FEW_ARGS.getPackageName()).getShareUrl();
        assertEquals(shareUrl, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
