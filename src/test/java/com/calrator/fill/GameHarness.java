package com.calrator.fill;

import static org.junit.Assert.fail;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockSound;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.calrator.fill.screen.BaseScreen;
import com.calrator.fill.screen.LevelState;
import com.calrator.fill.screen.MenuScreen;
import com.calrator.fill.screen.PackState;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Runs DragAndFillGame on libGDX's headless backend with a no-op GL, a 480x800 screen, prefs in a
 * temporary file and recording fakes for the platform, the sounds and Net.openURI.
 */
final class GameHarness {
    /**
     * These lists are written on the game loop and read on the test thread, hence copy-on-write
     * lists and volatile flags.
     */
    final List<String> calls = new CopyOnWriteArrayList<>();
    final List<String> sounds = new CopyOnWriteArrayList<>();
    final List<String> uris = new CopyOnWriteArrayList<>();
    volatile boolean rewardReady;
    volatile boolean online = true;
    final DragAndFillGame game;
    Object firstScreen;
    private final File prefsFile;
    private final HeadlessPreferences prefs;
    private final HeadlessApplication app;
    private volatile Thread loop;
    private volatile Throwable failure;

    /** Starts the game with consent given plus the given prefs (key, value, ...) and waits for the menu. */
    GameHarness(Object... prefValues) throws Exception {
        prefsFile = File.createTempFile("dragandfill", ".prefs");
        prefsFile.delete(); // HeadlessPreferences would fail to parse an empty file
        prefs = new HeadlessPreferences(new HeadlessFileHandle(prefsFile, FileType.Absolute));
        // Set before the given values, so passing "consent", false overrides it.
        prefs.putBoolean("consent", true);
        // Values alternate key then value. Each value must be Boolean or Integer, and an odd count
        // runs past the end of the array.
        for (int i = 0; i < prefValues.length; i += 2) {
            if (prefValues[i + 1] instanceof Boolean) prefs.putBoolean((String) prefValues[i], (Boolean) prefValues[i + 1]);
            else prefs.putInteger((String) prefValues[i], (Integer) prefValues[i + 1]);
        }
        // Flushed so the file, which stored() reads, matches the prefs before the game starts.
        prefs.flush();
        // The chosen pack and level and the Next counter are statics: start them as a new process would.
        PackState.setPackIndex(0);
        LevelState.setLevelIndex(0);
        LevelState.setPackIndex(0);
        game = new DragAndFillGame((PlatformServices) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PlatformServices.class}, (p, m, a) -> {
                    // Records the name plus its arguments, such as "showInterstitial[false]". A
                    // call with no arguments records only the name.
                    calls.add(m.getName() + (a == null ? "" : Arrays.deepToString(a)));
                    if (m.getName().equals("isRewardReady")) return rewardReady;
                    if (m.getName().equals("isOnline")) return online;
                    // Other boolean methods answer false and everything else answers null. A
                    // method returning another primitive would fail unboxing that null.
                    return m.getReturnType() == boolean.class ? false : null;
                }));
        Gdx.gl = Gdx.gl20 = noOpGl();
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // Frames come about every 5 ms of real time, while getDeltaTime still reports 1/30 of a
        // second.
        config.updatesPerSecond = 200;
        app = new HeadlessApplication(new ApplicationAdapter() {
            @Override
            public void create() {
                // Kept for stopped(), which joins this thread.
                loop = Thread.currentThread();
                // Set on the loop before game.create, so the game sees 480x800 from its first
                // call.
                Gdx.graphics = screen();
                Gdx.audio = new MockAudio() {
                    @Override public Sound newSound(FileHandle file) {
                        return new MockSound() {
                            // Records the file name without its extension, so click.mp3 records as
                            // "click".
                            @Override public long play() { sounds.add(file.nameWithoutExtension()); return 0; }
                        };
                    }
                };
                Gdx.net = new HeadlessNet(new HeadlessApplicationConfiguration()) {
                    // Records the link instead of opening it and reports success.
                    @Override public boolean openURI(String uri) { uris.add(uri); return true; }
                };
                // firstScreen is read right after create, before any frame can switch screens.
                guard(() -> { game.create(); firstScreen = game.getScreen(); game.resize(480, 800); });
            }

            @Override public void render() { guard(game::render); }

            @Override public void dispose() { guard(game::dispose); }

            private void guard(Runnable r) {
                // The error is kept so on() can name it once the loop is gone, and rethrown so the
                // loop stops.
                try { r.run(); } catch (Throwable t) { failure = t; throw t; }
            }
        }, config) {
            // Every preferences name maps to the same prefs object.
            @Override public Preferences getPreferences(String name) { return prefs; }
        };
        try {
            await("menu shown", () -> game.getScreen() instanceof MenuScreen);
        } catch (AssertionError e) {
            close();
            throw e;
        }
    }

    /** A GL that draws nothing, with ids for created objects and shaders that compile and link. */
    static GL20 noOpGl() {
        // Ids count up from 1, because GL treats 0 as no object.
        int[] ids = {0};
        return (GL20) Proxy.newProxyInstance(GameHarness.class.getClassLoader(), new Class<?>[]{GL20.class}, (p, m, a) -> {
            Class<?> r = m.getReturnType();
            if (r == int.class && (m.getName().startsWith("glCreate") || m.getName().startsWith("glGen"))) return ++ids[0];
            // a[1] is the queried parameter and a[2] the output buffer. Only compile and link
            // status report 1, and every other query reports 0.
            if (m.getName().equals("glGetShaderiv") || m.getName().equals("glGetProgramiv"))
                ((IntBuffer) a[2]).put(0, (int) a[1] == GL20.GL_COMPILE_STATUS || (int) a[1] == GL20.GL_LINK_STATUS ? 1 : 0);
            if (r == int.class) return 0;
            if (r == boolean.class) return false;
            // The casts stop the conditional from unboxing. Without them, 0L would widen to a
            // float and null would throw NullPointerException.
            return r == float.class ? (Object) 0f : r == long.class ? (Object) 0L : null;
        });
    }

    /** A 480x800 screen at 30 frames a second. */
    static MockGraphics screen() {
        return new MockGraphics() {
            @Override public int getWidth() { return 480; }
            @Override public int getHeight() { return 800; }
            @Override public int getBackBufferWidth() { return 480; }
            @Override public int getBackBufferHeight() { return 800; }
            // A fixed delta makes every frame advance animations by the same 1/30 of a second.
            @Override public float getDeltaTime() { return 1 / 30f; }
        };
    }

    /** Runs the code on the game loop and returns its result. */
    <T> T on(Callable<T> code) {
        // Slot 0 holds the result and slot 1 anything thrown.
        Object[] result = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        app.postRunnable(() -> {
            try { result[0] = code.call(); } catch (Throwable t) { result[1] = t; }
            done.countDown();
        });
        try {
            // Ten seconds with no frame means the loop has died. The loop's own error becomes the
            // cause.
            if (!done.await(10, TimeUnit.SECONDS)) throw new AssertionError("game loop stopped", failure);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // An error thrown on the loop is rethrown on the test thread as an AssertionError.
        if (result[1] != null) throw new AssertionError(result[1]);
        @SuppressWarnings("unchecked") T t = (T) result[0];
        return t;
    }

    void run(Runnable code) {
        on(() -> { code.run(); return null; });
    }

    /** Steps frames until the condition holds on the loop, at most five seconds. */
    void await(String what, Callable<Boolean> condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
        // Each check is a separate posted call, so at least one frame passes between checks. The
        // deadline is tested only after a false result.
        while (!on(condition)) {
            if (System.nanoTime() > end) fail("timed out waiting: " + what);
        }
    }

    void frames(int count) {
        // Each empty call waits for one pass of the loop.
        for (int i = 0; i < count; i++) run(() -> { });
    }

    Stage stage() {
        // Throws ClassCastException when the current screen is not a BaseScreen.
        return ((BaseScreen) game.getScreen()).getStage();
    }

    String text(LocalizationKey key) {
        return game.getPHManager().getText(key);
    }

    /** Every actor of the type on the current screen's stage, in drawing order. */
    <T extends Actor> List<T> all(Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(stage().getRoot(), type, found);
        return found;
    }

    private static <T extends Actor> void collect(Actor actor, Class<T> type, List<T> found) {
        if (type.isInstance(actor)) found.add(type.cast(actor));
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) collect(child, type, found);
    }

    TextButton button(String text) {
        // The first match in drawing order wins when texts repeat.
        for (TextButton b : all(TextButton.class)) if (b.getText().toString().equals(text)) return b;
        throw new AssertionError("no button " + text);
    }

    /** True when the actor is on a stage and it and all its parents are visible. */
    static boolean shown(Actor actor) {
        if (actor.getStage() == null) return false;
        for (Actor a = actor; a != null; a = a.getParent()) if (!a.isVisible()) return false;
        return true;
    }

    /** Taps the middle of the actor through the current stage, as a finger would (call on the loop). */
    void tap(Actor actor) {
        // The point is in the actor's own coordinates.
        drag(actor, new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
    }

    /** Presses at the first point of the actor, drags through the others and lets go at the last. */
    void drag(Actor actor, Vector2... points) {
        Stage stage = stage();
        for (int i = 0; i < points.length; i++) {
            // Converts from the actor's coordinates to the stage's, then to the screen's, where y
            // grows downward. With a single point, press and release happen at the same place.
            Vector2 p = stage.stageToScreenCoordinates(actor.localToStageCoordinates(points[i].cpy()));
            if (i == 0) stage.touchDown((int) p.x, (int) p.y, 0, 0);
            else stage.touchDragged((int) p.x, (int) p.y, 0);
            if (i == points.length - 1) stage.touchUp((int) p.x, (int) p.y, 0, 0);
        }
    }

    /** A fresh read of the prefs file, to see what was flushed. */
    Preferences stored() {
        // A new object reads the file, so only flushed values show.
        return new HeadlessPreferences(new HeadlessFileHandle(prefsFile, FileType.Absolute));
    }

    boolean stopped() throws InterruptedException {
        // Waits at most five seconds. True when the loop never started.
        if (loop != null) loop.join(5000);
        return loop == null || !loop.isAlive();
    }

    void close() throws InterruptedException {
        app.exit();
        stopped();
        prefsFile.delete();
    }
}
