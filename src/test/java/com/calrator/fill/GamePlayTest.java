/*
 * Drives the game through GameHarness to check the pack and level grids, solving levels and how
 * often Next asks for an interstitial, the first level's instruction dialog, the hint dialog and
 * the board's drag rules. Each test builds its own harness from one stored preference and value,
 * then uses open to jump to a pack and level. path reads that level's solution so drag can replay
 * all of it or part of it. Work on the game goes through h.run or h.on, and h.await polls for
 * state that settles after a tap. markers sums up the board as two counts that many assertions
 * compare.
 */
package com.calrator.fill;

import static com.calrator.fill.GameHarness.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.calrator.fill.dialog.HintDialog;
import com.calrator.fill.dialog.InstructionDialog;
import com.calrator.fill.puzzle.PathMarker;
import com.calrator.fill.puzzle.PuzzleBoard;
import com.calrator.fill.screen.LevelScreen;
import com.calrator.fill.screen.LevelSelectScreen;
import com.calrator.fill.screen.LevelState;
import com.calrator.fill.screen.PackSelectScreen;
import com.calrator.fill.screen.PackState;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import org.junit.After;
import org.junit.Test;

/** Jobs 5 to 9: the pack and level grids, playing a level, the instruction dialog, hints and the board's rules. */
public class GamePlayTest {
    /**
     * Each test builds its own harness; if a test fails before building it, this stays null, which
     * end checks before closing.
     */
    private GameHarness h;

    @After
    public void end() throws Exception {
        if (h != null) h.close();
    }

    /**
     * Sets both zero-based indices before switching to the game screen, so the screen is built
     * from them; open(0, 2) shows the title "LEVEL : 1/3".
     */
    private void open(int pack, int level) {
        h.run(() -> {
            PackState.setPackIndex(pack);
            LevelState.setLevelIndex(level);
            h.game.setScreen(h.game.getGameScreen());
        });
    }

    /** The open level's solution, read from its file. */
    private List<GridPoint2> path() {
        // Reads the "L" array of lp<pack>/lvl<level>.json; its x and y entries are the solution
        // cells in order, and the first of them is the start cell.
        JsonValue json = new JsonReader().parse(Gdx.files.internal(
                "levels/lp" + PackState.getPackIndex() + "/lvl" + LevelState.getLevelIndex() + ".json"));
        List<GridPoint2> cells = new ArrayList<>();
        for (JsonValue cell : json.get("L")) cells.add(new GridPoint2(cell.getInt("x"), cell.getInt("y")));
        return cells;
    }

    /** Drags a finger over the centres of the cells (x the column, y the row from the top). */
    private void drag(List<GridPoint2> cells) {
        h.run(() -> {
            PuzzleBoard board = h.game.getGameScreen().getPrimaryGroup();
            // Each cell is 65 units square, so a centre sits at column*65+32.5. y is flipped
            // because the stage counts up from the bottom: cell (2, 1) on a 400-high board goes to
            // (162.5, 302.5).
            h.drag(board, cells.stream().map(c -> new Vector2(c.x * 65 + 32.5f, board.getHeight() - c.y * 65 - 32.5f))
                    .toArray(Vector2[]::new));
        });
    }

    /** Path markers on the board: all of them, and those a hint placed. */
    private int[] markers() {
        return h.on(() -> {
            List<PathMarker> all = h.all(PathMarker.class);
            // Element 0 counts every marker and element 1 only those isFilled reports, so {1, 0}
            // is a board holding just the start.
            return new int[]{all.size(), (int) all.stream().filter(PathMarker::isFilled).count()};
        });
    }

    private ImageButton imageButton(String style) {
        ImageButton.ImageButtonStyle wanted = h.game.getAssets().getSkin().get(style, ImageButton.ImageButtonStyle.class);
        // Matches the button's style by identity with the skin's named style and takes the first
        // button that shares it; get() throws if no button has it.
        return h.all(ImageButton.class).stream().filter(b -> b.getStyle() == wanted).findFirst().get();
    }

    private void solve() {
        drag(path());
        // The level counts as solved when the result dialog is attached and the board is no longer
        // shown.
        assertTrue("congrats shown", h.on(() -> h.game.getGameScreen().getResultDialog().hasParent()
                && !shown(h.game.getGameScreen().getPrimaryGroup())));
    }

    /** Taps the hint button and returns the dialog's title and buttons ("video" for the video button). */
    private List<String> openHints() {
        return h.on(() -> {
            h.tap(imageButton("hint"));
            HintDialog dialog = h.game.getGameScreen().getController();
            assertTrue(shown(dialog));
            List<String> seen = new ArrayList<>(List.of(dialog.getTitleLabel().getText().toString()));
            // Text buttons give their label, and any other child is recorded as "video", so the
            // list keeps the order of the button table.
            for (Actor b : dialog.getButtonTable().getChildren())
                seen.add(b instanceof TextButton ? ((TextButton) b).getText().toString() : "video");
            return seen;
        });
    }

    private void tapInHints(LocalizationKey key) {
        h.run(() -> h.tap(h.button(h.text(key))));
        // Both conditions go through h.await instead of being asserted straight after the tap.
        h.await("hint dialog closed", () -> !h.game.getGameScreen().getController().hasParent()
                && shown(h.game.getGameScreen().getTopPanel()));
    }

    @Test
    public void gridsFollowTheStoredLevel() throws Exception {
        // A stored level of 40 must open the first two packs and, in the second pack, only its
        // first level.
        h = new GameHarness("level", 40);
        h.run(() -> h.tap(h.button(h.text(LocalizationKey.PLAY))));
        TextButton.TextButtonStyle lock = h.game.getAssets().getSkin().get("lock", TextButton.TextButtonStyle.class);
        // The 20 pack buttons are compared in order: the expected list is false for indices 0 and
        // 1 and true for 2 to 19.
        assertEquals("packs 1 and 2 open", IntStream.range(0, 20).mapToObj(i -> i >= 2).collect(Collectors.toList()),
                h.on(() -> h.all(TextButton.class).stream().map(b -> b.getStyle() == lock).collect(Collectors.toList())));
        h.run(() -> h.tap(h.button("Level 3")));
        assertTrue("a locked pack stays shut", h.on(() -> h.game.getScreen() instanceof PackSelectScreen));

        h.run(() -> h.tap(h.button("Level 2")));
        assertEquals("LEVEL : 2", h.on(() -> h.game.getLevelScreen().getTitleLabel().getText().toString()));
        assertEquals(List.of("1"), h.on(() -> h.all(TextButton.class).stream().map(b -> b.getText().toString()).collect(Collectors.toList())));
        ImageButton.ImageButtonStyle locked = h.game.getAssets().getSkin().get("lock", ImageButton.ImageButtonStyle.class);
        List<ImageButton> locks = h.on(() -> h.all(ImageButton.class).stream().filter(b -> b.getStyle() == locked).collect(Collectors.toList()));
        // The second pack's grid is one unlocked text button "1" plus 39 locked image buttons.
        assertEquals(39, locks.size());
        h.run(() -> h.tap(locks.get(0)));
        assertTrue("a locked level stays shut", h.on(() -> h.game.getScreen() instanceof LevelSelectScreen));

        h.run(() -> h.tap(h.button("1")));
        assertEquals("LEVEL : 2/1", h.on(() -> h.game.getGameScreen().getTitleLabel().getText().toString()));
        // The report uses zero-based indices, pack 1 and level 0, for the screen titled "2/1".
        assertTrue(h.calls.contains("reportLevel[1, 0]"));
        h.run(() -> h.tap(h.game.getGameScreen().getBackButton()));
        assertTrue("Back returns to the grid", h.on(() -> h.game.getScreen() instanceof LevelSelectScreen));
    }

    @Test
    public void solvingStoresProgressAndEveryFourthNextAsksForAnInterstitial() throws Exception {
        // With a stored level of 3, opening level index 2 is a replay, so solving it leaves the
        // stored value at 3.
        h = new GameHarness("level", 3);
        open(0, 2);
        solve();
        assertEquals("a replay keeps the stored level", 3, h.stored().getInteger("level"));
        assertTrue(h.sounds.contains("win") && h.calls.contains("submitScore[0, 2]"));
        // Each Next moves to the following index. next=1 shows "1/4" (index 3), and solving it
        // stores 4. The interstitial call must be absent after the first three taps and present
        // after the fourth, and the fourth level is left unsolved.
        for (int next = 1; next <= 4; next++) {
            h.run(() -> h.tap(h.button(h.text(LocalizationKey.NEXT))));
            assertEquals("LEVEL : 1/" + (3 + next), h.on(() -> h.game.getGameScreen().getTitleLabel().getText().toString()));
            assertEquals("interstitial after Next " + next, next == 4, h.calls.contains("showInterstitial[true]"));
            if (next < 4) {
                solve();
                assertEquals("solving the current level advances it", 3 + next, h.stored().getInteger("level"));
            }
        }
    }

    @Test
    public void instructionDialogCoversTheFirstLevelUntilOk() throws Exception {
        h = new GameHarness();
        open(0, 0);
        h.run(() -> {
            LevelScreen s = h.game.getGameScreen();
            // Level index 0 of pack 0 opens with the instruction dialog over the board, top panel
            // and hint count, so none of them shows.
            assertFalse(shown(s.getPrimaryGroup()) || shown(s.getTopPanel()) || shown(s.getHintCount()));
            h.tap(h.button(h.text(LocalizationKey.OK)));
        });
        // The dialog must be gone and all three controls shown again.
        h.await("controls after OK", () -> {
            LevelScreen s = h.game.getGameScreen();
            return h.all(InstructionDialog.class).isEmpty() && shown(s.getPrimaryGroup()) && shown(s.getTopPanel()) && shown(s.getHintCount());
        });
    }

    @Test
    public void hintDialogUsesAHintLaterAppliedAndWatchVideo() throws Exception {
        // Starts with two stored hints; opening level 0 of pack 5 raises them to 3, as the check
        // after LATER shows.
        h = new GameHarness("hintAvailable", 2);
        open(5, 0);
        String later = h.text(LocalizationKey.LATER), yes = h.text(LocalizationKey.YES);
        assertEquals(List.of(h.text(LocalizationKey.USE_A_HINT), later, yes), openHints());
        tapInHints(LocalizationKey.LATER);
        assertEquals("each start adds a hint", 3, h.stored().getInteger("hintAvailable"));
        // LATER spends nothing, so only the start marker is on the board.
        assertArrayEquals(new int[]{1, 0}, markers());

        openHints();
        tapInHints(LocalizationKey.YES);
        assertEquals(2, h.stored().getInteger("hintAvailable"));
        assertEquals("2", h.on(() -> h.game.getGameScreen().getHintCount().getText().toString()));
        // A hint fills up to five cells past the start, fewer on a short path: a 4-cell solution
        // gives ahead 3 and markers {4, 3}, and a 10-cell one gives ahead 5 and {6, 5}.
        int ahead = Math.min(5, path().size() - 1);
        assertArrayEquals(new int[]{1 + ahead, ahead}, markers());

        // Once a hint is on the board, the dialog only reports it and offers OKAY, which spends no
        // hint.
        assertEquals(List.of(h.text(LocalizationKey.HINT_APPLIED_USE_THEM), h.text(LocalizationKey.OKAY)), openHints());
        tapInHints(LocalizationKey.OKAY);
        assertEquals(2, h.stored().getInteger("hintAvailable"));

        // With a reward ready, the dialog adds the video button between LATER and YES at child
        // index 1, which the tap below uses.
        h.rewardReady = true;
        open(5, 1);
        assertEquals(List.of(h.text(LocalizationKey.USE_A_HINT), later, "video", yes), openHints());
        h.run(() -> h.tap(h.game.getGameScreen().getController().getButtonTable().getChildren().get(1)));
        assertTrue(h.calls.contains("showRewardedAd"));
    }

    @Test
    public void boardIgnoresBadMovesBacktracksResetsAndHintCutsAWrongPath() throws Exception {
        h = new GameHarness();
        open(5, 1);
        List<GridPoint2> s = path();
        // s.get(0) is the start, so dragging from it to s.get(2) skips a cell and adds nothing.
        drag(List.of(s.get(0), s.get(2)));
        assertArrayEquals("a non-neighbour is ignored", new int[]{1, 0}, markers());
        // Dragging s0 to s3 adds three markers, and the second s3 adds none.
        drag(List.of(s.get(0), s.get(1), s.get(2), s.get(3), s.get(3)));
        assertArrayEquals("a repeat is ignored", new int[]{4, 0}, markers());
        // Moving back onto s1 removes s2 and s3 and leaves the start and s1.
        drag(List.of(s.get(3), s.get(1)));
        assertArrayEquals("back onto the path backtracks", new int[]{2, 0}, markers());
        h.run(() -> h.tap(imageButton("reset")));
        assertArrayEquals("reset keeps the start", new int[]{1, 0}, markers());

        // A wrong turn: the path up to cell k, then a later solution cell next to it.
        int k = 1, j = 0;
        // Finds the first k from 1 that has a later cell s[j], with j at least k+2, one step from
        // s[k]. s[k+1] is skipped because it always neighbours s[k]. The outer k++ runs once more
        // after j is found, hence the k-- below. If s[5] neighbours s[2] and no earlier pair does,
        // then k=2 and j=5.
        for (; j == 0; k++)
            for (int i = k + 2; i < s.size() && j == 0; i++)
                if (Math.abs(s.get(i).x - s.get(k).x) + Math.abs(s.get(i).y - s.get(k).y) == 1) j = i;
        k--;
        // Follows the solution to s[k] and then steps to s[j], which gives k+2 markers with none
        // filled.
        List<GridPoint2> wrong = new ArrayList<>(s.subList(0, k + 1));
        wrong.add(s.get(j));
        drag(wrong);
        assertArrayEquals(new int[]{k + 2, 0}, markers());
        openHints();
        tapInHints(LocalizationKey.YES);
        // The hint cuts the wrong step back to s[k] and then fills to s[end]: with k=2 on a
        // 12-cell path, end is 7 and the markers are {8, 5}.
        int end = Math.min(k + 5, s.size() - 1);
        assertArrayEquals("cut back to cell " + k + ", then hinted up to five ahead", new int[]{end + 1, end - k}, markers());
        // One hint was spent in this test, and the stored count must then read 10.
        assertEquals(10, h.stored().getInteger("hintAvailable"));
    }
}
