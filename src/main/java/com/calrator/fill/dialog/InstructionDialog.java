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
    protected void a(Object result) {
        SoundManager.playSound$default(this.getMain().getSoundManager(), SoundEffect.CLICK, false, 2, (Object)null);
    }

    @Override
    public boolean remove() {
        this.getMain().getGameScreen().setActive(true);
        return super.remove();
    }

    public InstructionDialog(DragAndFillGame main) {
        super(main);
        Label label = new Label(this.localize(LocalizationKey.TO_DO_INSTRUCTION), this.getSkin(), "medium");
        label.b(true);
        label.setAlignment(1);
        // The label and button take the current pack's color, so the dialog matches the active
        // pack.
        label.setColor((Color)this.getMain().getAssets().getPackColors().get(PackState.getPackIndex()));
        // Wrapped text needs a fixed 440-unit width to break lines within the 480 world.
        this.d().add(label).i(440.0F);
        this.d().padBottom(20.0F);
        Table buttonTable = this.c();
        TextButton button = new TextButton(this.localize(LocalizationKey.OK), this.getMain().getAssets().getSkin());
        button.e().setColor((Color)this.getMain().getAssets().getPackColors().get(PackState.getPackIndex()));
        this.a(button, Boolean.valueOf(true));
        buttonTable.add(button).a(70.0F);
        this.pack();
    }
}
