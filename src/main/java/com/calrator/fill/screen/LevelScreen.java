/*
 * Play screen for one puzzle level. show() reads the pack from PackState and the level from
 * LevelState, loads that level's JSON, and builds the puzzle board, dialogs, hint and reset
 * buttons and hint counter. On the very first level it also opens the instruction dialog. resize()
 * then places those widgets in the root table and re-shows any dialog still on the stage, so it
 * relies on show() having created them. HintClickListener and ResetClickListener reach back
 * through the getters to open the hint dialog or reset the board.
 */
package com.calrator.fill.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.calrator.fill.DragAndFillGame;
import com.calrator.fill.SoundEffect;
import com.calrator.fill.SoundManager;
import com.calrator.fill.dialog.CongratsDialog;
import com.calrator.fill.dialog.HintDialog;
import com.calrator.fill.dialog.InstructionDialog;
import com.calrator.fill.puzzle.PathMarker;
import com.calrator.fill.puzzle.Puzzle;
import com.calrator.fill.puzzle.PuzzleBoard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LevelScreen extends BaseScreen {

    /**
     * Board for the loaded level; replaced on each show() and null until the first one.
     */
    public PuzzleBoard primaryGroup;

    public CongratsDialog resultDialog;

    private InstructionDialog instructionDialog;

    private ImageButton reset;

    private ImageButton hint;

    public Label hintCount;

    /**
     * Created in the constructor so getController is non-null before show(), and replaced by a
     * fresh dialog in each show().
     */
    private HintDialog controller;

    public LevelScreen(DragAndFillGame main, boolean rendered) {
        super(main, rendered);
        this.controller = new HintDialog(main);
    }

    /**
     * Turns a JSON array of objects with x and y into grid points in array order; an empty array
     * gives an empty list, and a point lacking x or y makes getInt throw. Example: [{x:1,y:2}]
     * yields one GridPoint2(1, 2).
     */
    private final List<GridPoint2> parsePoints(JsonValue jsonValue) {
        List<GridPoint2> points = new ArrayList<>();
        Iterator<JsonValue> it = jsonValue.iterator();
        while (it.hasNext()) {
            JsonValue pointJson = it.next();
            points.add(new GridPoint2(pointJson.getInt("x"), pointJson.getInt("y")));
        }
        return points;
    }

    /**
     * Leaves the level with a click sound for the screen getLevelScreen returns and asks the
     * platform to show an interstitial.
     */
    @Override
    public void onBack() {
        SoundManager.playSound$default(getMain().getSoundManager(), SoundEffect.CLICK, false, 2, null);
        getMain().setScreen(getMain().getLevelScreen());
        getMain().getPlatformServices().showInterstitial(false);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Root and top panel are cleared first so repeated resizes rebuild the layout instead of
        // appending duplicate cells.
        getRoot().clear();
        getTopPanel().clear();
        // Top row: a 210-wide title, then the hint, reset and back buttons at 70x70 each, 420 in
        // total inside the 480-wide panel.
        getTopPanel().add(getTitleLabel()).width(210.0f);
        Table topPanel = getTopPanel();
        ImageButton imageButton = this.hint;
        topPanel.add(imageButton).width(70.0f).height(70.0f);
        Table topPanel2 = getTopPanel();
        ImageButton imageButton2 = this.reset;
        topPanel2.add(imageButton2).width(70.0f).height(70.0f);
        getTopPanel().add(getBackButton()).width(70.0f).height(70.0f);
        getRoot().add(getTopPanel()).width(480.0f).row();
        Table root = getRoot();
        Label label = this.hintCount;
        root.add(label).padBottom(50.0f).row();
        getContainer().clear();
        Table container = getContainer();
        PuzzleBoard puzzleBoard = this.primaryGroup;
        container.add(puzzleBoard);
        getRoot().add(getContainer()).height(600.0f);
        getRoot().padBottom(110.0f);
        CongratsDialog congratsDialog = this.resultDialog;
        // A dialog that still has a parent is open; showing it again lays it out for the new size.
        if (congratsDialog.hasParent()) {
            CongratsDialog congratsDialog2 = this.resultDialog;
            congratsDialog2.show(getStage());
        }
        InstructionDialog dialog = this.instructionDialog;
        if (dialog.hasParent()) {
            InstructionDialog dialog2 = this.instructionDialog;
            dialog2.show(getStage());
        }
        // The hint dialog uses layoutAndShow, the same call HintClickListener makes when opening
        // it.
        if (this.controller.hasParent()) {
            this.controller.layoutAndShow(getStage());
        }
    }

    /**
     * Hides or shows the board, top panel and hint counter together; show() hides them while the
     * first-level instructions are up.
     */
    public final void setControlsVisible(boolean visible) {
        PuzzleBoard puzzleBoard = this.primaryGroup;
        puzzleBoard.setVisible(visible);
        getTopPanel().setVisible(visible);
        Label label = this.hintCount;
        label.setVisible(visible);
    }

    public final Label getHintCount() {
        Label label = this.hintCount;
        return label;
    }

    public final HintDialog getController() {
        return this.controller;
    }

    public final PuzzleBoard getPrimaryGroup() {
        PuzzleBoard puzzleBoard = this.primaryGroup;
        return puzzleBoard;
    }

    public final CongratsDialog getResultDialog() {
        CongratsDialog congratsDialog = this.resultDialog;
        return congratsDialog;
    }

    /**
     * True while hint markers from the last hint are still on the board.
     */
    public final boolean isHintApplied() {
        // Scans the board's children and stops at the first PathMarker whose isFilled is true; a
        // board with none gives false.
        for (Actor actor : this.primaryGroup.getChildren()) {
            if (actor instanceof PathMarker && ((PathMarker) actor).isFilled()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isSolved() {
        PuzzleBoard puzzleBoard = this.primaryGroup;
        return puzzleBoard.isSolved();
    }

    /**
     * Rewrites the counter from the stored hint total; appending the empty string only turns the
     * int into text, so 3 hints shows "3".
     */
    public final void updateHintCount() {
        Label hintCount = this.hintCount;
        StringBuilder sb = new StringBuilder();
        sb.append(getMain().getPrefs().getHintsAvailable());
        sb.append("");
        hintCount.setText(sb.toString());
    }

    @Override
    public void show() {
        super.show();
        // Level files are keyed by zero-based indices: pack 0, level 2 loads levels/lp0/lvl2.json.
        FileHandle levelFile = Gdx.files.internal("levels/lp" + PackState.getPackIndex() + "/lvl" + LevelState.getLevelIndex() + ".json");
        JsonValue jsonValue = new JsonReader().parse(levelFile);
        // The JSON supplies board width w, height h and the point array L that parsePoints reads.
        Puzzle puzzle = new Puzzle(jsonValue.getInt("w"), jsonValue.getInt("h"), parsePoints(jsonValue.get("L")));
        // The title shows one-based numbers: pack 0, level 2 reads "LEVEL : 1/3".
        getTitleLabel().setText("LEVEL : " + (PackState.getPackIndex() + 1) + "/" + (LevelState.getLevelIndex() + 1));
        // Title, buttons and counter all take the palette colour at the pack index.
        getTitleLabel().setColor(getMain().getAssets().getPalette().get(PackState.getPackIndex()));
        this.primaryGroup = new PuzzleBoard(this, puzzle);
        this.resultDialog = new CongratsDialog(getMain());
        this.instructionDialog = new InstructionDialog(getMain());
        this.controller = new HintDialog(getMain());
        this.reset = new ImageButton(getMain().getAssets().getSkin(), "reset");
        ImageButton imageButton = this.reset;
        Image resetImage = imageButton.getImage();
        resetImage.setColor(getMain().getAssets().getPalette().get(PackState.getPackIndex()));
        ImageButton imageButton2 = this.reset;
        imageButton2.addListener(new ResetClickListener(this));
        Label label = new Label("" + getMain().getPrefs().getHintsAvailable(), getMain().getAssets().getSkin(), "small");
        label.setColor(getMain().getAssets().getPalette().get(PackState.getPackIndex()));
        // Alignment 1 is libGDX's Align.center.
        label.setAlignment(1);
        this.hintCount = label;
        this.hint = new ImageButton(getMain().getAssets().getSkin(), "hint");
        ImageButton imageButton3 = this.hint;
        Image hintImage = imageButton3.getImage();
        hintImage.setColor(getMain().getAssets().getPalette().get(PackState.getPackIndex()));
        ImageButton imageButton4 = this.hint;
        imageButton4.addListener(new HintClickListener(this));
        // Only the first level of the first pack opens the instruction dialog, with the game
        // controls hidden behind it.
        if (PackState.getPackIndex() == 0 && LevelState.getLevelIndex() == 0) {
            InstructionDialog dialog = this.instructionDialog;
            dialog.show(getStage());
            setControlsVisible(false);
        }
        getMain().getPlatformServices().reportLevel(PackState.getPackIndex(), LevelState.getLevelIndex());
        getMain().getPlatformServices().setAdConsent(false, true);
        // The banner is hidden when the platform reports no connection.
        if (!getMain().getPlatformServices().isOnline()) {
            getMain().getPlatformServices().hideBanner();
        }
    }
}
