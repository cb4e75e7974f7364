package com.calrator.fill;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.calrator.fill.ads.AdMobHelper;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Starts AndroidLauncher under Robolectric, which has no EGL. Test classes that call start()
 * register ShadowAndroidGraphics with @Config(shadows = ...). The game's create() never runs: the
 * GL thread waits for a surface.
 */
public final class LauncherHarness {

    private LauncherHarness() {
    }

    /** Answers that OpenGL ES 2.0 is there, which Robolectric cannot find out. */
    @Implements(AndroidGraphics.class)
    public static class ShadowAndroidGraphics {
        @Implementation
        protected boolean checkGL20() {
            return true;
        }
    }

    public static AndroidLauncher start() {
        // libGDX's Android natives cannot load on the test JVM; nothing here needs them.
        GdxNativesLoader.disableNativesLoading = true;
        return Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    /** The launcher's AdMobHelper, for the tests of the ads package. */
    public static AdMobHelper ads(AndroidLauncher launcher) {
        return launcher.adMobHelper;
    }
}
