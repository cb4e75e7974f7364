/*
 * Asks whether to quit, with OK and Cancel buttons coloured from the palette entry for the current
 * pack. The choice reaches result as a Boolean. OK exits through main, while Cancel plays the
 * click and closes the dialog half a second later through an action on the stage.
 */
package com.calrator.fill.dialog

import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.utils.Align
import com.calrator.fill.DragAndFillGame
import com.calrator.fill.LocalizationKey
import com.calrator.fill.SoundEffect
import com.calrator.fill.screen.PackState

class ExitDialog(main: DragAndFillGame) : BaseDialog(main) {
    init {
        contentTable.add(Label(localize(LocalizationKey.WANT_TO_EXIT), skin, "medium").apply {
            // PackState.packIndex must be a valid index into palette when the dialog is built;
            // colours are not refreshed later.
            color = main.assets.palette[PackState.getPackIndex()]
            setAlignment(Align.center)
        }).width(440f)

        contentTable.padBottom(20f)

        buttonTable.defaults().space(10f)

        buttonTable.add(TextButton(localize(LocalizationKey.OK), skin).apply {
            label.color = main.assets.palette[PackState.getPackIndex()]
            // true marks OK and false marks Cancel. result reads the value back with a Boolean
            // cast.
            setObject(this, true)
        }).height(70f)

        buttonTable.add(TextButton(localize(LocalizationKey.CANCEL), skin).apply {
            label.color = main.assets.palette[PackState.getPackIndex()]
            setObject(this, false)
        }).height(70f)

        pack()
    }


    override fun result(`object`: Any?) {
        main.soundManager.playSound(SoundEffect.CLICK, false)

        val exit = `object` as Boolean

        if (exit) {
            main.exitApp()
        } else {
            // The close is not done directly. It is queued on the dialog's current stage, so
            // DialogCloseTask runs with this dialog after a 0.5 second delay in the stage's action
            // loop.
            stage.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(DialogCloseTask(this))))
        }
    }
}
