/*
 * Forwards touch input on the board to PuzzleBoard: a press or a drag passes its coordinates to
 * handleTouch, which extends or cuts back the path, and each release calls onSolved to check for
 * completion.
 */
package com.calrator.fill.puzzle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public final class BoardTouchListener extends InputListener {
    final PuzzleBoard board;

    BoardTouchListener(PuzzleBoard board) {
        super();
        this.board = board;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        board.handleTouch(x, y);
        // Returning true claims the touch, so this listener also receives the drag and release
        // events that follow it.
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        board.handleTouch(x, y);
        super.touchDragged(event, x, y, pointer);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        board.onSolved();
        super.touchUp(event, x, y, pointer, button);
    }
}
