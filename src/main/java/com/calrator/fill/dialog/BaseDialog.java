/*
 * Base for the game's dialogs: an untitled Dialog in the shared skin with a nine-patch "button"
 * background that cannot be moved. localize fetches the text for a key through the game's manager.
 */
package com.calrator.fill.dialog;

import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;

import com.calrator.fill.DragAndFillGame;
import com.calrator.fill.LocalizationKey;

public class BaseDialog extends Dialog {
    private final DragAndFillGame main;

    public final String localize(LocalizationKey key) {
        return this.main.getPHManager().getText(key);
    }

    public final DragAndFillGame getMain() {
        return this.main;
    }

    public BaseDialog(DragAndFillGame main) {
        super("", main.getAssets().getSkin());
        this.main = main;
        this.setBackground(new NinePatchDrawable(this.main.getAssets().getSkin().getAtlas().createPatch("button")));
        // starts fully transparent
        this.getColor().a = 0.0F;
        this.setMovable(false);
    }
}
