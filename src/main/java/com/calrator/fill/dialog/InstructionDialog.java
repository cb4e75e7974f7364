/*
 * Dialog that shows the localized instruction text and an OK button, with both label colors taken
 * from the palette entry of the current pack. Choosing OK plays the click sound through result.
 * Removing the dialog makes the game screen's controls visible again, however it was closed.
 */
package com.calrator.fill.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import com.calrator.fill.DragAndFillGame;
import com.calrator.fill.LocalizationKey;
import com.calrator.fill.SoundEffect;
import com.calrator.fill.SoundManager;
import com.calrator.fill.screen.PackState;

public final class InstructionDialog extends BaseDialog {
    @Override
    protected void result(Object result) {
        SoundManager.playSound$default(this.getMain().getSoundManager(), SoundEffect.CLICK, false, 2, (Object)null);
    }

    @Override
    public boolean remove() {
        this.getMain().getGameScreen().setControlsVisible(true);
        return super.remove();
    }

    public InstructionDialog(DragAndFillGame main) {
        super(main);
        Label label = new Label(this.localize(LocalizationKey.TO_DO_INSTRUCTION), this.getSkin(), "medium");
        label.setWrap(true);
        label.setAlignment(1);
        label.setColor(this.getMain().getAssets().getPalette().get(PackState.getPackIndex()));
        // Wrapping only takes effect with a fixed cell width, so the label is held to 440 units.
        this.getContentTable().add(label).width(440.0F);
        this.getContentTable().padBottom(20.0F);
        Table buttonTable = this.getButtonTable();
        TextButton button = new TextButton(this.localize(LocalizationKey.OK), this.getMain().getAssets().getSkin());
        button.getLabel().setColor(this.getMain().getAssets().getPalette().get(PackState.getPackIndex()));
        // Registering the button makes a click on it call result(true) and then hide the dialog.
        this.setObject(button, true);
        buttonTable.add(button).height(70.0F);
        // pack sizes the dialog to its content before it is shown.
        this.pack();
    }
}
