/*
 * Asks for consent to the privacy policy, with Review and Agree buttons in black text. Each button
 * stores a Boolean for result: true for Review, false for Agree. Review tracks an analytics event,
 * opens the policy URL and keeps the dialog open. Agree saves consent in prefs and tracks an
 * agreement event. When the dialog is removed, the home menu becomes visible and setAdConsent is
 * called with false and true.
 */
package com.calrator.fill.dialog

import app.market.AnalyticsEvent
import app.market.GameConfig
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.utils.Align
import com.calrator.fill.DragAndFillGame
import com.calrator.fill.LocalizationKey
import com.calrator.fill.SoundEffect

class PrivacyPolicyDialog(main: DragAndFillGame) : BaseDialog(main) {
    init {
        // Each content cell gets 10 units above and below and none at the sides.
        contentTable.defaults().pad(10f, 0f, 10f, 0f)
        contentTable.add(Label(localize(LocalizationKey.PRIVACY_POLICY), main.assets.skin, "medium-black").apply {
            setAlignment(Align.center)
        }).width(440f)
        contentTable.row()

        contentTable.add(Label(localize(LocalizationKey.CONSENT_DIALOG_TEXT), main.assets.skin, "medium-black").apply {
            setAlignment(Align.center)
            // Wrapping with the 440 width lets the long consent text break over several lines.
            setWrap(true)
        }).width(440f)
        contentTable.row()

        buttonTable.defaults().space(15f)
        buttonTable.add(TextButton(localize(LocalizationKey.REVIEW), main.assets.skin).apply {
            setObject(this, true)
            label.color = Color.BLACK
        }).height(70f)

        buttonTable.add(TextButton(localize(LocalizationKey.AGREE), main.assets.skin).apply {
            setObject(this, false)
            label.color = Color.BLACK
        }).height(70f)

        pack()
    }

    /**
     * Any exception from tracking or opening the URI is caught. It is reported through logEvent
     * under the event name plus "_E", with the URL and the exception message, or an empty string
     * if the message is null.
     */
    private fun openPrivacyPolicy() {
        try {
            main.platformServices.trackEvent(AnalyticsEvent.PRIVACY_POLICY_REVIEWED,
                    "Policy_URL" to GameConfig.FEW_ARGS.privacyPolicyUrl
            )
            Gdx.net.openURI(GameConfig.FEW_ARGS.privacyPolicyUrl)
        } catch (e: Exception) {
            main.platformServices.logEvent(AnalyticsEvent.REVIEW_POLICY_EXCEPTION.name + "_E",
                    "Policy_URL" to GameConfig.FEW_ARGS.privacyPolicyUrl,
                    "Exception" to (e.message ?: ""))
        }
    }

    override fun result(`object`: Any?) {
        main.soundManager.playSound(SoundEffect.CLICK, false)
        val review = `object` as Boolean

        if (review) {
            openPrivacyPolicy()
            // keep the dialog open until the policy is agreed to
            cancel()
        } else {
            // No cancel() is called on this path, so the dialog closes after result and remove()
            // runs.
            main.prefs.setConsent(true)
            main.platformServices.trackEvent(AnalyticsEvent.PRIVACY_POLICY_AGREED)
        }
    }

    override fun remove(): Boolean {
        main.homeScreen.setMenuVisible(true)
        // Called on every removal with the same fixed arguments, not only after Agree.
        main.platformServices.setAdConsent(false, true)
        return super.remove()
    }
}
