/*
 * Shows a randomly picked praise message and Home and Next buttons, all tinted with the palette
 * colour for the current pack index. Each button stores a Boolean that result receives: true for
 * Home, false for Next. Home switches to the home screen. Next moves LevelState and PackState on,
 * counts levels toward an interstitial, and then switches to the game screen.
 */
package com.calrator.fill.dialog

import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.utils.Align
import com.calrator.fill.DragAndFillGame
import com.calrator.fill.LocalizationKey
import com.calrator.fill.SoundEffect
import com.calrator.fill.screen.LevelState
import com.calrator.fill.screen.PackState

class CongratsDialog(main: DragAndFillGame) : BaseDialog(main) {
    private val messages = listOf(LocalizationKey.AWESOME, LocalizationKey.WELL_DONE, LocalizationKey.FANTASTIC,
            LocalizationKey.COOL, LocalizationKey.GREAT, LocalizationKey.TREMENDOUS, LocalizationKey.IMPRESSIVE,
            LocalizationKey.SUPERB, LocalizationKey.UNBELIEVABLE)

    init {
        // MathUtils.random(n) includes n, so random(size - 1) can return any index from 0 to 8
        // over the nine keys.
        contentTable.add(Label(localize(messages[MathUtils.random(messages.size - 1)]), main.assets.skin, "medium").apply {
            setAlignment(Align.center)
            color = main.assets.palette[PackState.getPackIndex()]
        }).width(380f)

        buttonTable.defaults().space(10f)

        buttonTable.add(TextButton(localize(LocalizationKey.HOME), main.assets.skin).apply {
            label.color = main.assets.palette[PackState.getPackIndex()]
            setObject(this, true)
        }).height(70f)

        buttonTable.add(TextButton(localize(LocalizationKey.NEXT), main.assets.skin).apply {
            label.color = main.assets.palette[PackState.getPackIndex()]
            setObject(this, false)
        }).height(70f)

        pack()
    }

    override fun result(`object`: Any?) {
        main.soundManager.playSound(SoundEffect.CLICK, false)
        // Only the two buttons above store objects, and both store a Boolean.
        val goHome = `object` as Boolean
        if (goHome) {
            main.setScreen(main.homeScreen)
        } else {
            // Each pack has levels 0 to 39. Finishing level 39 of pack 5 gives level 0 of pack 6.
            // At pack 19 the level wraps to 0 but the pack index stays at 19.
            if (LevelState.getLevelIndex() < 39) {
                LevelState.setLevelIndex(LevelState.getLevelIndex() + 1)
            } else {
                LevelState.setLevelIndex(0)
                if (PackState.getPackIndex() < 19) {
                    PackState.setPackIndex(PackState.getPackIndex() + 1)
                }
            }

            // LevelState's pack index serves here as a running count of Next presses. It goes 1,
            // 2, 3, 4 and is zeroed at 4 below.
            LevelState.setPackIndex(LevelState.getPackIndex() + 1)

            // an interstitial is shown after every fourth level
            if (LevelState.getPackIndex() == 4) {
                LevelState.setPackIndex(0)
                main.platformServices.showInterstitial(true)
            }

            // The screen switch comes last, after the level, pack and counter values have been
            // stored.
            main.setScreen(main.gameScreen)
        }
    }
}
