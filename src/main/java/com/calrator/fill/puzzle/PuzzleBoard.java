package com.calrator.fill.puzzle;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.calrator.fill.SoundEffect;
import com.calrator.fill.GamePrefs;
import com.calrator.fill.screen.LevelScreen;
import com.calrator.fill.screen.LevelState;
import com.calrator.fill.screen.PackState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Represents the puzzle board in the Fill game, handling all user interactions
 * (drag-to-connect), solution validation, and visual feedback.
 *
 * <p>
 * This class manages creating a grid of {@link TileActor} cells, tracking the
 * user's drawn path, providing hint mechanics, and checking for completion.
 * </p>
 */
public final class PuzzleBoard extends Group {
    /**
     * Invariant: path and pathMarkers stay the same length and are index-aligned. Entry i of
     * pathMarkers draws the link into path.get(i).
     */
    private final LevelScreen gameScreen;
    private final Puzzle puzzle;
    private final Group cellGroup;
    /**
     * Holds rows*cols cells in row-major order. The cell at (row, col) is at index row*cols + col.
     */
    private List<TileActor> cells;
    private List<TileActor> path;
    private List<PathMarker> pathMarkers;
    private int rows;
    private int cols;
    private float cellSize;

    /**
     * Constructs a new PuzzleBoard with the given game screen and puzzle data.
     *
     * @param gameScreen The main game screen coordinating game flow and managing
     *                   UI elements
     *                   such as dialogs and hint counters.
     * @param puzzle     The puzzle data containing grid dimensions and the valid
     *                   solution path
     *                   that the player must interactively draw to complete the
     *                   board.
     */
    public PuzzleBoard(LevelScreen gameScreen, Puzzle puzzle) {
        super();
        this.gameScreen = gameScreen;
        this.puzzle = puzzle;
        this.cellGroup = new Group();

        this.cells = new ArrayList<>();
        this.path = new ArrayList<>();
        this.pathMarkers = new ArrayList<>();
        this.rows = puzzle.getRows();
        this.cols = puzzle.getCols();
        // Fixed cell size. The board is cols*65 by rows*65, so a 5x4 grid measures 325 by 260.
        this.cellSize = 65.0f;
        setSize(cols * cellSize, rows * cellSize);
        cellGroup.setSize(getWidth(), getHeight());
        // Only the cells inside the group receive hits, not the group itself.
        cellGroup.setTouchable(Touchable.childrenOnly);
        addActor(cellGroup);

        // The lists were just created, so clearing them here has no effect.
        cells.clear();
        path.clear();

        createCells(rows, cols, new TextureRegion(gameScreen.getMain().getAssets().getTexture()));
        // The starting cell, taken from the solution, gets the only marker that has no link. That
        // marker is entry 0 of path and pathMarkers.
        TileActor start = cells.get(CollectionsKt.first(puzzle.getSolution()).y * cols + CollectionsKt.first(puzzle.getSolution()).x);

        // Only the cells that are part of the solution are shown
        Iterator<GridPoint2> solutionIterator = puzzle.getSolution().iterator();
        while (solutionIterator.hasNext()) {
            GridPoint2 cellLocation = solutionIterator.next();
            // Every cell starts hidden. Visibility marks which cells must be filled, and isSolved
            // counts it.
            this.cells.get(cellLocation.y * this.cols + cellLocation.x).setVisible(true);
        }

        PathMarker marker = new PathMarker(gameScreen.getMain().getAssets().getTexture(), start);
        marker.setColor(
                gameScreen.getMain().getAssets().getPalette().get(PackState.getPackIndex()));
        this.pathMarkers.add(marker);
        addActor(marker);
        path.add(start);
        addListener(new BoardTouchListener(this));
    }

    /**
     * Truncates the player's current drawn path at the given index, removing all
     * later path entries and their markers.
     *
     * @param index The index in [path] after which all subsequent tiles and
     *              markers should
     *              be removed.
     */
    private final void truncatePath(int index) {
        // Nothing happens when index is already the last entry or beyond it. An index of -1
        // removes every entry, the start included.
        if (this.path.size() - 1 >= index + 1) {
            int i = this.path.size() - 1;

            // Removal runs from the end, so indices below i are unaffected and the two lists stay
            // aligned.
            while (true) {
                this.path.get(i).getMarker().remove();
                this.pathMarkers.remove(i);
                this.path.remove(i);
                if (i == index + 1) {
                    break;
                }

                --i;
            }
        }
    }

    /**
     * Creates the grid cells for the puzzle board and adds them to the [cellGroup].
     *
     * @param rows               The number of rows in the board.
     * @param cols               The number of columns in the board.
     * @param backgroundTextures The texture region used as the background for each
     *                           cell.
     */
    private final void createCells(int rows, int cols, TextureRegion backgroundTextures) {
        int row = 0;

        while (row < rows) {
            int col = 0;

            while (col < cols) {
                Group group = this.cellGroup;
                TileActor cell = new TileActor(row, col, backgroundTextures);
                this.cells.add(cell);
                cell.setColor(this.gameScreen.getMain().getAssets().getBaseColor());
                cell.setVisible(false);
                float size = this.cellSize;
                cell.setSize(size, size);
                // Origin 1 is centre alignment, so the 0.9 scale below shrinks each cell about its
                // centre and leaves a gap between neighbours.
                cell.setOrigin(1);
                float x = (float) col * this.cellSize;
                // Rows are flipped so row 0 is drawn at the top. With 5 rows, row 0 sits at y =
                // 4*65 = 260.
                float rowFromBottom = (float) this.rows - 1.0F - (float) row;
                cell.setPosition(x, rowFromBottom * this.cellSize);
                cell.setScale(0.9F);
                group.addActor(cell);
                ++col;
            }

            ++row;
        }

    }

    /**
     * Backtracks the player's path to the specified [cell], truncating any further
     * cells.
     *
     * <p>
     * If the given [cell] is the current end of the path, no action is taken.
     * </p>
     *
     * @param cell The cell to backtrack to in the path list.
     */
    private final void backtrackTo(TileActor cell) {
        int index = this.path.indexOf(cell);
        // Touching the current end of the path does nothing and plays no sound.
        if (index != this.path.size() - 1) {
            this.gameScreen.getMain().getSoundManager().playSound(SoundEffect.MOVE, false);
            this.truncatePath(index);
        }
    }

    /**
     * Attempts to extend the path from the last element of [path] to the specified
     * [cell], if valid.
     *
     * <p>
     * Creates a [PathMarker] to visualize the connection between the previous cell
     * and the newly added cell.
     * </p>
     *
     * @param cell   The cell to which the path should be extended.
     * @param isHint Whether the cell is added by a hint (translucent marker, no sound).
     */
    private final void extendPath(TileActor cell, boolean isHint) {
        Direction direction = this.connectionDirection(cell);
        // Cells that are not neighbours, and cells already on the path, are ignored. Every path
        // entry is therefore distinct.
        if (direction != Direction.NONE && !this.path.contains(cell)) {
            if (!isHint) {
                this.gameScreen.getMain().getSoundManager().playSound(SoundEffect.MOVE, false);
            }

            PathMarker marker = new PathMarker(this.gameScreen.getMain().getAssets().getTexture(), cell);
            // The marker spans a full cell along the link and is 16 narrower across it.
            float width = direction == Direction.HORIZONTAL ? this.cellSize : this.cellSize - (float) 16;
            float height = direction == Direction.VERTICAL ? this.cellSize : this.cellSize - (float) 16;
            marker.setSize(width, height);
            marker.setOrigin(1);
            marker.setColor(
                    this.gameScreen.getMain().getAssets().getPalette().get(PackState.getPackIndex()));
            // Hint markers are translucent and flagged filled. The next handleTouch removes them.
            marker.getColor().a = isHint ? 0.3F : 1.0F;
            marker.setFilled(isHint);
            // The marker is shifted 8 back toward the previous cell, so it bridges the gap between
            // the two cells. Moving right puts its centre 8 left of the new cell's centre.
            float x = cell.getCenterX() - CollectionsKt.last(this.path).getCenterX() > 0.0F ? 8.0F : -8.0F;
            float y = cell.getCenterY() - CollectionsKt.last(this.path).getCenterY() > 0.0F ? 8.0F : -8.0F;
            marker.setPosition(cell.getCenterX() - (direction == Direction.HORIZONTAL ? x : 0.0F),
                    cell.getCenterY() - (direction == Direction.VERTICAL ? y : 0.0F), 1);
            this.path.add(cell);
            this.pathMarkers.add(marker);
            this.addActor(marker);
        }

    }

    /**
     * Determines the direction of the path connection between the last cell in
     * [path] and the given [cell].
     *
     * @param cell The cell to check the direction against.
     * @return A [Direction] value indicating [Direction.HORIZONTAL],
     *         [Direction.VERTICAL],
     *         or [Direction.NONE] if they are not adjacent or not in a straight
     *         line.
     */
    private final Direction connectionDirection(TileActor cell) {
        TileActor last = CollectionsKt.last(this.path);
        // Result depends only on the row and column offsets between the path's end and cell.
        // Diagonal cells and cells two or more apart give NONE.
        return last.getRow() == cell.getRow() && Math.abs(last.getColumn() - cell.getColumn()) == 1
                ? Direction.HORIZONTAL
                : (last.getColumn() == cell.getColumn() && Math.abs(last.getRow() - cell.getRow()) == 1
                        ? Direction.VERTICAL
                        : Direction.NONE);
    }

    /**
     * Compares the current path with the [Puzzle.solution] to find how many cells
     * match from the start of the path.
     *
     * <p>
     * Once a mismatch is found, it stops, returning the index of the last matched
     * cell.
     * </p>
     *
     * @return The index of the last matched cell in the puzzle solution.
     */
    private final int findMatchingPrefix() {
        // The path must not be longer than the solution, or the get call below throws. A mismatch
        // at position k returns k-1, so a wrong first cell returns -1.
        int matchIndex = 0;
        Iterator<TileActor> pathIterator = this.path.iterator();

        while (pathIterator.hasNext()) {
            TileActor cell = pathIterator.next();
            if (this.puzzle.getSolution().get(matchIndex).y != cell.getRow()
                    || this.puzzle.getSolution().get(matchIndex).x != cell.getColumn()) {
                --matchIndex;
                return matchIndex;
            }

            ++matchIndex;
        }

        // Every path cell matched, so the whole path is kept.
        return this.path.size() - 1;
    }

    /**
     * Provides a hint by removing all incorrect cells beyond the last matched index
     * and adding
     * the next few cells from the puzzle solution.
     *
     * <p>
     * This method also plays a sound effect and decrements the available hints.
     * </p>
     */
    public final void hint() {
        int matchedIndex = findMatchingPrefix();
        // Cuts the path back to the last correct cell before it is extended.
        truncatePath(matchedIndex);

        // Reaches up to five steps past the match, capped at the final solution index. Cells
        // already on the path are skipped by extendPath, so the matched cell itself adds nothing.
        int nextIndex = matchedIndex + 5;
        if (nextIndex >= puzzle.getSolution().size()) {
            nextIndex = puzzle.getSolution().size() - 1;
        }

        if (matchedIndex <= nextIndex) {
            while (true) {
                int cellIndex = puzzle.getSolution().get(matchedIndex).y * cols
                        + puzzle.getSolution().get(matchedIndex).x;
                TileActor cell = this.cells.get(cellIndex);
                extendPath(cell, true);
                if (matchedIndex == nextIndex) {
                    break;
                }

                ++matchedIndex;
            }
        }

        // Hint markers pass isHint, so they play no sound. This plays one sound for the whole
        // hint.
        gameScreen.getMain().getSoundManager().playSound(SoundEffect.MOVE, false);
        GamePrefs prefs = gameScreen.getMain().getPrefs();
        // Decrements the stored count and then refreshes the on-screen counter.
        prefs.setHintsAvailable(prefs.getHintsAvailable() - 1);
        gameScreen.updateHintCount();
    }

    /**
     * Handles user interaction (touch/drag) at the given board coordinates,
     * potentially
     * extending or truncating the path depending on the cell the user is interacting
     * with.
     *
     * <p>
     * Any hint markers are removed first. If the touched cell is already on the
     * path, the path is cut back to it; otherwise the path is extended to it if valid.
     * </p>
     *
     * @param x The X position in board coordinates.
     * @param y The Y position in board coordinates.
     */
    public final void handleTouch(float x, float y) {
        boolean existingPath = false;
        // Any touch first discards hint markers, which act as a preview that the player can only
        // follow by drawing.
        Iterator<PathMarker> filledIterator = this.pathMarkers.iterator();

        while (filledIterator.hasNext()) {
            if (filledIterator.next().isFilled()) {
                existingPath = true;
                break;
            }
        }

        if (existingPath) {
            // Cut the path just before the first hint marker
            Iterator<PathMarker> markerIterator = this.pathMarkers.iterator();
            int index = 0;

            while (true) {
                if (markerIterator.hasNext()) {
                    if (!markerIterator.next().isFilled()) {
                        index++;
                        continue;
                    }
                } else {
                    index = -1;
                }

                // Here index is the position of the first hint marker. Truncating at index-1 keeps
                // only the entries before it.
                this.truncatePath(index - 1);
                break;
            }
        }

        // Coordinates are board-local. Because the cell group is childrenOnly, only a cell or
        // nothing can be hit.
        Actor hitActor = this.cellGroup.hit(x, y, true);
        if (hitActor instanceof TileActor) {
            TileActor cell = (TileActor) hitActor;
            if (cell.isVisible()) {
                // A path holding only the start goes to extendPath. Touching the start then is a
                // no-op, because the start is already on the path.
                if (this.path.size() > 1 && this.path.contains(hitActor)) {
                    this.backtrackTo(cell);
                } else {
                    this.extendPath(cell, false);
                }
            }
        }

    }

    /**
     * Called to finalize puzzle completion checks and, if solved, display the result
     * dialog,
     * play the win sound and update local pack/level progress.
     */
    public final void onSolved() {
        if (this.isSolved()) {
            this.gameScreen.getResultDialog().show(this.getStage());
            this.gameScreen.setControlsVisible(false);
            this.gameScreen.getMain().getSoundManager().playSound(SoundEffect.WIN, false);
            this.gameScreen.getMain().getPlatformServices().submitScore(PackState.getPackIndex(), LevelState.getLevelIndex());
            // Each pack holds 40 levels, so pack 2, level 3 gives 83.
            int levelId = PackState.getPackIndex() * 40 + LevelState.getLevelIndex();
            // Stored progress advances only when the level just solved is the current one.
            // Replaying an earlier level leaves it unchanged.
            if (levelId == this.gameScreen.getMain().getPrefs().getLevel()) {
                GamePrefs prefs = this.gameScreen.getMain().getPrefs();
                prefs.setLevel(prefs.getLevel() + 1);
            }
        }

    }

    /**
     * Checks if the puzzle is currently in a solved state, meaning the path holds
     * as many cells as there are cells to be filled (visible).
     *
     * @return True if all required cells have been filled; false
     *         otherwise.
     */
    public final boolean isSolved() {
        int pathSize = this.path.size();
        int visibleCount = 0;
        Iterator<TileActor> cellIterator = this.cells.iterator();

        while (cellIterator.hasNext()) {
            TileActor cell = cellIterator.next();
            if (cell.isVisible()) {
                ++visibleCount;
            }
        }

        // A count match is enough because path entries are distinct visible cells: touches only
        // hit visible cells and extendPath rejects repeats.
        return pathSize == visibleCount;
    }

    /**
     * Resets the player's path to the first cell, effectively clearing
     * all drawn connections but leaving the initial cell intact.
     */
    public final void reset() {
        // With only the start on the path, reset does nothing and plays no sound.
        if (this.path.size() > 1) {
            this.gameScreen.getMain().getSoundManager().playSound(SoundEffect.MOVE, false);
            // Index 0 keeps the start cell and its marker.
            this.truncatePath(0);
        }
    }
}
