/*
 * Offers the player a hint. The dialog shows a title, a label with the stored hint count or a
 * message, and a row of buttons. The row depends on three things: whether the game screen already
 * has a hint applied, whether prefs still hold hints, and whether a rewarded video is ready.
 * layoutAndShow picks the row, recolours it, shows the dialog and places it. rebuild repeats the
 * choice while the dialog is attached. Clicks are handled by listeners given this dialog or main.
 * Removing the dialog makes the game screen's top panel and hint count visible again.
 */
package com.calrator.fill.dialog

import app.market.callback.AdCallback
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.utils.Align
import com.calrator.fill.DragAndFillGame
import com.calrator.fill.LocalizationKey
import com.calrator.fill.screen.PackState

class HintDialog(main: DragAndFillGame) : BaseDialog(main) {
    private val hintLabel: Label
    private val watchVideoButton: ImageButton
    private val laterButton: TextButton
    private val useHintButton: TextButton
    private val okButton: TextButton

    /**
     * Reset to false at the start of both layoutAndShow and rebuild.
     */
    var hintPending = false

    init {
        titleLabel.setText(localize(LocalizationKey.NO_HINT_AVAILABLE))
        titleLabel.setAlignment(Align.center)
        titleLabel.color = main.assets.palette[PackState.getPackIndex()]

        // This starting text is replaced on every layout.
        hintLabel = Label(main.prefs.hintsAvailable.toString(), main.assets.skin, "medium").apply {
            setAlignment(Align.center)
            color = main.assets.palette[PackState.getPackIndex()]
        }
        contentTable.add(hintLabel).width(440f)

        buttonTable.defaults().space(4f)

        padTop(50f)

        // The four buttons are built once here but not added to buttonTable. Each layout clears
        // the row and adds only the buttons that fit the current state.
        watchVideoButton = ImageButton(main.assets.skin, "video").apply {
            image.color = main.assets.palette[PackState.getPackIndex()]
            addListener(WatchVideoClickListener(main))
        }

        laterButton = TextButton(localize(LocalizationKey.LATER), main.assets.skin).apply {
            addListener(SoundHideClickListener(this@HintDialog, main))
        }

        useHintButton = TextButton(localize(LocalizationKey.YES), main.assets.skin).apply {
            addListener(HintClickListener(this@HintDialog, main))
        }

        okButton = TextButton(localize(LocalizationKey.OKAY), main.assets.skin).apply {
            addListener(HideClickListener(this@HintDialog))
        }

        pack()
    }

    /**
     * Example: no hints left and a video ready gives the NO_HINT_AVAILABLE title, the watch-video
     * text, and the Later and video buttons. With a hint already applied, only OK is shown, 150
     * wide.
     */
    fun layoutAndShow(stage: Stage) {
        hintPending = false
        // Read once, so the label text and the video button agree even if ad readiness changes
        // during layout.
        val videoAvailable = main.platformServices.isRewardReady()
        if (main.gameScreen.isHintApplied()) {
            titleLabel.setText(localize(LocalizationKey.HINT_APPLIED_USE_THEM))
            hintLabel.setText(":)")
            // Clearing first stops buttons from earlier showings from piling up in the row.
            buttonTable.clear()
            // Colours are set again on each showing because the pack index may differ from when
            // the dialog was built.
            okButton.label.color = main.assets.palette[PackState.getPackIndex()]
            buttonTable.add(okButton).width(150f).height(70f)
        } else {
            buttonTable.clear()
            laterButton.label.color = main.assets.palette[PackState.getPackIndex()]
            buttonTable.add(laterButton).width(135f).height(70f)

            // Later is always the first button. Video and Yes follow, each only when its condition
            // holds.
            if (main.prefs.hasHintsAvailable()) {
                titleLabel.setText(localize(LocalizationKey.USE_A_HINT))
                hintLabel.setText(main.prefs.hintsAvailable.toString())
            } else {
                titleLabel.setText(localize(LocalizationKey.NO_HINT_AVAILABLE))
                hintLabel.setText(":)")

                if (videoAvailable)
                    hintLabel.setText(localize(LocalizationKey.WATCH_VIDEO_AND_EARN_HINT))
            }

            if (videoAvailable) {
                watchVideoButton.image.color = main.assets.palette[PackState.getPackIndex()]
                buttonTable.add(watchVideoButton).width(135f).height(70f)
            }

            if (main.prefs.hasHintsAvailable()) {
                useHintButton.label.color = main.assets.palette[PackState.getPackIndex()]
                buttonTable.add(useHintButton).width(135f).height(70f)
            }
        }

        stage.addActor(this)
        show(stage)

        // Set after show so it overrides where show placed the dialog. The dialog's centre goes to
        // mid-width and 300 units above mid-height.
        this.setPosition(stage.width / 2, stage.height * 0.5f + 300, Align.center)
    }

    override fun result(`object`: Any?) {
        // Any object that reaches result must be an AdCallback, otherwise the cast throws. Its
        // onComplete is called.
        val adCallback = `object` as AdCallback
        adCallback.onComplete()
    }

    /**
     * Returns at once if the dialog is not attached to a parent. Otherwise it picks the row by the
     * same rules as layoutAndShow but with the NO_HINT_AVAILABLE1 title key and a 135-wide OK
     * button. It leaves colours and position as they are and ends with pack() so the dialog
     * resizes to the new row.
     */
    fun rebuild() {
        if (!hasParent()) return
        hintPending = false
        val videoAvailable = main.platformServices.isRewardReady()
        if (main.gameScreen.isHintApplied()) {
            titleLabel.setText(localize(LocalizationKey.HINT_APPLIED_USE_THEM))
            hintLabel.setText(":)")
            buttonTable.clear()
            buttonTable.add(okButton).width(135f).height(70f)
        } else {
            buttonTable.clear()
            buttonTable.add(laterButton).width(135f).height(70f)

            if (main.prefs.hasHintsAvailable()) {
                titleLabel.setText(localize(LocalizationKey.USE_A_HINT))
                hintLabel.setText(main.prefs.hintsAvailable.toString())
            } else {
                titleLabel.setText(localize(LocalizationKey.NO_HINT_AVAILABLE1))
                hintLabel.setText(":)")
                if (videoAvailable)
                    hintLabel.setText(localize(LocalizationKey.WATCH_VIDEO_AND_EARN_HINT))
            }

            if (videoAvailable) {
                buttonTable.add(watchVideoButton).width(135f).height(70f)
            }

            if (main.prefs.hasHintsAvailable()) {
                buttonTable.add(useHintButton).width(135f).height(70f)
            }
        }
        pack()
    }

    /**
     * Runs on every removal, whichever button closed the dialog. It restores the two game-screen
     * widgets and then returns the base removal's result.
     */
    override fun remove(): Boolean {
        main.gameScreen.topPanel.isVisible = true
        main.gameScreen.hintCount.isVisible = true
        return super.remove()
    }
}
