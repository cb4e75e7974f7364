package com.calrator.fill;

import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.SharedLibraryLoader;
import com.calrator.fill.ads.AdMobHelper;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Starts AndroidLauncher under Robolectric, which has no EGL. Test classes that call start()
 * register ShadowAndroidGraphics with @Config(shadows = ...). The GL thread waits for a surface
 * there, so bringUp() does its work on the test's thread.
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
        // setup() takes the activity through onCreate, onStart and onResume.
        return Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    /**
     * Does what the GL thread does: creates the launcher's game with a no-op GL, a 480x800 screen,
     * silent audio and the assets from the classpath, and renders until its screens are built.
     */
    public static DragAndFillGame bringUp(AndroidLauncher launcher) {
        // Loads the gdx natives built for the host JVM, not the Android ones that start() turns
        // off.
        new SharedLibraryLoader().load("gdx");
        Gdx.gl = Gdx.gl20 = GameHarness.noOpGl();
        Gdx.graphics = GameHarness.screen();
        Gdx.audio = new MockAudio();
        Gdx.files = new HeadlessFiles();
        DragAndFillGame game = (DragAndFillGame) launcher.getApplicationListener();
        // create() comes before resize(), in the order the GL thread uses.
        game.create();
        game.resize(480, 800);
        // The assets load asynchronously.
        long end = System.nanoTime() + 10_000_000_000L;
        while (game.gameScreen == null && System.nanoTime() < end) game.render();
        assertNotNull("the game's screens were not built", game.gameScreen);
        return game;
    }

    /** The launcher's AdMobHelper, for the tests of the ads package. */
    public static AdMobHelper ads(AndroidLauncher launcher) {
        return launcher.adMobHelper;
    }
}
