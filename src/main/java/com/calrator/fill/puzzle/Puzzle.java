package com.calrator.fill.puzzle;

import com.badlogic.gdx.math.GridPoint2;

import java.util.List;
import java.util.Objects;

/**
 * Represents a board puzzle including the board dimensions and the ordered
 * solution path.
 */
public final class Puzzle {

    /**
     * Immutable after construction. The solution list is kept as passed, not copied.
     */
    private final int cols;
    private final int rows;

    private final List<GridPoint2> solution;

    /**
     * Creates a Puzzle instance with the specified dimensions and solution.
     *
     * @param cols     Total number of columns in the puzzle grid.
     * @param rows     Total number of rows in the puzzle grid.
     * @param solution The list of cell coordinates representing the ordered
     *                 solution path.
     */
    public Puzzle(int cols, int rows, List<? extends GridPoint2> solution) {
        this.cols = cols;
        this.rows = rows;
        // Unchecked cast of the caller's list. It is safe to read as the base element type.
        this.solution = (List<GridPoint2>) solution;
    }

    public final List<GridPoint2> getSolution() {
        return this.solution;
    }

    public final int getCols() {
        return this.cols;
    }

    public final int getRows() {
        return this.rows;
    }

    /**
     * Checks if this Puzzle is equal to another object.
     *
     * @param other The object to compare against.
     * @return True if both objects are equal; otherwise false.
     */
    @Override
    public boolean equals(Object other) {
        // Equality covers both dimensions and the solution, compared element by element through
        // List.equals.
        if (this != other) {
            if (other instanceof Puzzle) {
                Puzzle puzzle = (Puzzle) other;
                if (this.cols == puzzle.cols && this.rows == puzzle.rows
                        && Objects.equals(this.solution, puzzle.solution)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Generates a hash code based on the puzzle's dimensions and solution path.
     *
     * @return The hash code for this Puzzle.
     */
    @Override
    public int hashCode() {
        int result = this.cols;
        result = result * 31 + this.rows;
        List<GridPoint2> solutionList = this.solution;
        // A null solution hashes as 0, matching Objects.equals in equals.
        result = result * 31 + (solutionList != null ? solutionList.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Puzzle(totalCol=" + this.cols + ", totalRow=" + this.rows + ", solution=" + this.solution + ")";
    }
}
