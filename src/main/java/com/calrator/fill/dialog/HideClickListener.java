package com.calrator.fill.dialog;

import b.a.a.f.a.f;

/**
 * Hides the hint dialog with no sound.
 */
public final class HideClickListener extends b.a.a.f.a.b.g {
    final HintDialog dialog;

    @Override
    public void clicked(f event, float x, float y) {
        this.dialog.hide();
        super.clicked(event, x, y);
    }

    HideClickListener(HintDialog dialog) {
        this.dialog = dialog;
    }
}
