package com.calrator.fill.dialog;

import b.a.a.f.a.f;

import com.calrator.fill.DragAndFillGame;

public final class HintClickListener extends b.a.a.f.a.b.g {
    final HintDialog dialog;
    final DragAndFillGame main;

    @Override
    public void clicked(f event, float x, float y) {
        // Only the first click shows the hint; later clicks just hide, because the pending flag is
        // set right after.
        if (!this.dialog.getHintPending()) {
            this.main.getGameScreen().getBoard().showHint();
        }

        this.dialog.setHintPending(true);
        this.dialog.hide();
        super.clicked(event, x, y);
    }

    HintClickListener(HintDialog dialog, DragAndFillGame main) {
        this.dialog = dialog;
        this.main = main;
    }
}
