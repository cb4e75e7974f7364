/*
 * Plays the menu side of the game headlessly through GameHarness. Each test starts a fresh game,
 * taps buttons found by their localized text, and asserts on the screen shown, the platform calls,
 * sounds and URIs the harness records, and the prefs read back from the flushed file. Stage code
 * runs on the game loop through run or on, and @After stops the loop and deletes the prefs file.
 */
package com.calrator.fill;

import static com.calrator.fill.GameHarness.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.market.GameConfig;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.calrator.fill.dialog.ExitDialog;
import com.calrator.fill.dialog.PrivacyPolicyDialog;
import com.calrator.fill.screen.MenuScreen;
import com.calrator.fill.screen.PackSelectScreen;
import com.calrator.fill.screen.SettingsScreen;
import com.calrator.fill.screen.SplashScreen;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Test;

/** Jobs 1 to 4 and 10: start, consent, menu, exit and settings, played through the stage. */
public class GameMenuTest {
    private GameHarness h;

    @After
    public void end() throws Exception {
        if (h != null) h.close();
    }

    private void tap(LocalizationKey key) {
        // The button lookup and the tap run in one loop task.
        h.run(() -> h.tap(h.button(h.text(key))));
    }

    private boolean menuShown() {
        // The menu counts as shown when its Play button and all its parents are visible on a
        // stage.
        return h.on(() -> shown(h.button(h.text(LocalizationKey.PLAY))));
    }

    @Test
    public void splashLoadsTheAssetsThenShowsTheMenu() throws Exception {
        h = new GameHarness();
        // The harness has already waited for the menu, so the splash is only seen through the
        // first screen it saved.
        assertTrue(h.firstScreen instanceof SplashScreen);
        h.run(() -> {
            assertTrue(h.game.getAssets().getAssetManager().isFinished());
            assertTrue(h.all(Label.class).stream().anyMatch(l -> shown(l) && l.getText().toString().equals(h.text(LocalizationKey.GAME_NAME))));
            for (LocalizationKey key : new LocalizationKey[]{LocalizationKey.PLAY, LocalizationKey.SETTINGS, LocalizationKey.SHARE, LocalizationKey.MORE})
                assertTrue(shown(h.button(h.text(key))));
        });
    }

    @Test
    public void firstStartHidesTheMenuBehindThePolicyUntilAgree() throws Exception {
        h = new GameHarness("consent", false);
        // Without consent the policy dialog comes first and the Play button is hidden.
        assertFalse(menuShown());
        tap(LocalizationKey.REVIEW);
        // Review only opens the privacy policy address, which the harness's Net stub records.
        assertEquals(List.of(GameConfig.FEW_ARGS.getPrivacyPolicyUrl()), h.uris);
        h.frames(30);
        assertTrue(h.on(() -> shown(h.button(h.text(LocalizationKey.AGREE)))));
        assertFalse(menuShown());
        // Nothing is stored before Agree, and the tap flushes consent at once.
        assertFalse(h.stored().getBoolean("consent"));

        tap(LocalizationKey.AGREE);
        assertTrue(h.stored().getBoolean("consent"));
        // The menu is checked only after the dialog has left the stage.
        h.await("menu after agree", () -> h.all(PrivacyPolicyDialog.class).isEmpty());
        assertTrue(menuShown());
    }

    @Test
    public void menuButtonsOpenPacksSettingsShareAndMore() throws Exception {
        h = new GameHarness();
        tap(LocalizationKey.PLAY);
        assertTrue(h.on(() -> h.game.getScreen() instanceof PackSelectScreen));
        h.run(() -> h.stage().keyDown(Input.Keys.BACK));
        tap(LocalizationKey.SETTINGS);
        assertTrue(h.on(() -> h.game.getScreen() instanceof SettingsScreen));
        h.run(() -> h.stage().keyDown(Input.Keys.BACK));
        assertTrue(h.on(() -> h.game.getScreen() instanceof MenuScreen));
        tap(LocalizationKey.SHARE);
        tap(LocalizationKey.MORE);
        // No-argument proxy calls are recorded by bare method name, since their argument array is
        // null.
        assertTrue(h.calls.contains("shareApp") && h.calls.contains("showRating"));
        assertTrue(h.on(() -> h.game.getScreen() instanceof MenuScreen));
    }

    @Test
    public void backOrEscapeOpensTheExitDialogCancelRestoresOkQuits() throws Exception {
        h = new GameHarness();
        h.run(() -> h.stage().keyDown(Input.Keys.BACK));
        // Argument lists are recorded through deepToString, so this is the call with always set to
        // false.
        assertTrue(h.calls.contains("showInterstitial[false]"));
        assertFalse(menuShown());
        h.run(() -> {
            h.tap(h.button(h.text(LocalizationKey.CANCEL)));
            // Checked in the same loop task as the tap: the menu is not back at once, so the test
            // then waits for it.
            assertFalse(shown(h.button(h.text(LocalizationKey.PLAY))));
        });
        h.await("menu after cancel", () -> h.all(ExitDialog.class).isEmpty() && shown(h.button(h.text(LocalizationKey.PLAY))));

        h.run(() -> h.stage().keyDown(Input.Keys.ESCAPE));
        tap(LocalizationKey.OK);
        // OK exits the app; stopped joins the loop thread for up to five seconds.
        assertTrue("the game loop ends", h.stopped());
    }

    @Test
    public void settingsStoreSoundGradientAndColour() throws Exception {
        h = new GameHarness();
        tap(LocalizationKey.SETTINGS);
        int clicks = (int) h.sounds.stream().filter("click"::equals).count();
        // The first checkbox is the sound switch: off stores false and plays no click, on stores
        // true and plays one more than the count taken before.
        h.run(() -> h.tap(h.all(CheckBox.class).get(0)));
        assertFalse(h.stored().getBoolean("sound"));
        assertEquals("no click when turned off", clicks, h.sounds.stream().filter("click"::equals).count());
        h.run(() -> h.tap(h.all(CheckBox.class).get(0)));
        assertTrue(h.stored().getBoolean("sound"));
        assertEquals("a click when turned on", clicks + 1, h.sounds.stream().filter("click"::equals).count());

        List<Color> light = h.game.getAssets().getLightPalette();
        List<ImageButton> radios = h.on(() -> h.all(ImageButton.class).stream()
                .filter(b -> b.getStyle() == h.game.getAssets().getSkin().get("radio", ImageButton.ImageButtonStyle.class))
                .collect(Collectors.toList()));
        // Radio-styled image buttons: the one outside any ButtonGroup is the gradient switch, the
        // seven in the group are the colours.
        assertEquals("gradient and seven colours", 8, radios.size());
        h.run(() -> h.tap(radios.stream().filter(b -> b.getButtonGroup() == null).findFirst().get()));
        assertFalse(h.stored().getBoolean("gradient"));
        // With the gradient off, the settings root is tinted with light palette entry 0.
        assertEquals(light.get(0), h.on(this::rootTint));
        // skip(3) picks the fourth colour, stored as ambience 3 and shown as light palette entry
        // 3.
        h.run(() -> h.tap(radios.stream().filter(b -> b.getButtonGroup() != null).skip(3).findFirst().get()));
        assertEquals(3, h.stored().getInteger("ambience"));
        assertEquals(light.get(3), h.on(this::rootTint));
    }

    @Test
    public void backgroundDrawsTheChosenColoursGradientUnderFloatingParticles() throws Exception {
        h = new GameHarness("ambience", 2);
        // Reads the background's private stage by reflection, and its root's first child is the
        // particle group, so renaming that field breaks this test.
        Group particles = h.on(() -> (Group) ((Stage) field(h.game.getBackground(), "stage")).getRoot().getChild(0));
        assertEquals(List.of(Color.valueOf("#fbfcdb"), Color.valueOf("#e9defa")), h.on(this::gradient));
        float[] start = h.on(() -> positions(particles));
        h.frames(30);
        // After 30 frames there are eight particles, and their positions differ from the start.
        assertEquals(8, (int) h.on(() -> particles.getChildren().size));
        assertFalse("the particles drift", Arrays.equals(start, h.on(() -> positions(particles))));

        tap(LocalizationKey.SETTINGS);
        // Choosing colour index 1 on the settings screen rebuilds the background gradient with
        // that colour's pair.
        h.run(() -> h.tap(h.all(ImageButton.class).stream().filter(b -> b.getButtonGroup() != null).skip(1).findFirst().get()));
        assertEquals(List.of(Color.valueOf("#a1c4fd"), Color.valueOf("#c2e9fb")), h.on(this::gradient));
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The gradient's two colours, top first, as the vertices carry them. */
    private List<Color> gradient() throws Exception {
        // libGDX Sprite vertices are five floats each (x, y, packed colour, u, v), with vertex 0
        // at bottom left and vertex 1 at top left, so index 7 holds the top colour and index 2 the
        // bottom one.
        float[] vertices = ((Sprite) field(h.game.getBackground(), "gradient")).getVertices();
        Color top = new Color(), bottom = new Color();
        Color.abgr8888ToColor(top, vertices[7]);
        Color.abgr8888ToColor(bottom, vertices[2]);
        return List.of(top, bottom);
    }

    private static float[] positions(Group group) {
        // Two floats per child, x then y, so any single move changes the array.
        float[] xy = new float[group.getChildren().size * 2];
        for (int i = 0; i < xy.length / 2; i++) {
            xy[2 * i] = group.getChild(i).getX();
            xy[2 * i + 1] = group.getChild(i).getY();
        }
        return xy;
    }

    private Color rootTint() {
        return new Color(((SpriteDrawable) h.game.getSettingsScreen().getRoot().getBackground()).getSprite().getColor());
    }
}
