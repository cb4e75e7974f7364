package com.calrator.fill.dialog

import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.utils.Align
import com.calrator.fill.DragAndFillGame
import com.calrator.fill.LocalizationKey
import com.calrator.fill.SoundEffect
import com.calrator.fill.screen.PackState

/**
 * Confirmation before quitting, drawn in the current pack's colour.
 */
class ExitDialog(main: DragAndFillGame) : BaseDialog(main) {
    init {
        contentTable().add(Label(localize(LocalizationKey.WANT_TO_EXIT), skin, "medium").apply {
            // PackState.packIndex must be a valid index into packColors when the dialog is built;
            // colours are not refreshed later.
            color = main.assets.packColors[PackState.packIndex]
            setAlignment(Align.center)
        }).width(440f)

        contentTable().padBottom(20f)

        buttonTable().defaults().space(10f)

        buttonTable().add(TextButton(localize(LocalizationKey.OK), skin).apply {
            label.color = main.assets.packColors[PackState.packIndex]
            setResult(this, true)
        }).height(70f)

        buttonTable().add(TextButton(localize(LocalizationKey.CANCEL), skin).apply {
            label.color = main.assets.packColors[PackState.packIndex]
            setResult(this, false)
        }).height(70f)

        pack()
    }


    override fun onResult(`object`: Any?) {
        main.soundManager.playSound(SoundEffect.CLICK)

        val exit = `object` as Boolean

        if (exit) {
            main.exitApp()
        } else {
            // Dismissal is put off by half a second and run on the stage, so it does not depend on
            // this dialog still being attached.
            stage.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(DismissRunnable(this))))
        }
    }
}
