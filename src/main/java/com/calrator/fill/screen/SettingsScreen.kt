/*
 * Builds a settings screen with a sound checkbox, a gradient toggle, and one radio button per
 * lightPalette color. The widgets are created and wired in the constructor, which runs before
 * show. resize then lays them into root after BaseScreen.resize has cleared it. Color buttons
 * report their palette index to selectColor, which retints root's sprite unless gradient mode is
 * on. Each widget is tinted with the palette color at PackState.getPackIndex(), read once at
 * construction.
 */
package com.calrator.fill.screen

import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable
import com.calrator.fill.DragAndFillGame
import com.calrator.fill.LocalizationKey
import com.calrator.fill.SoundEffect

class SettingsScreen(main: DragAndFillGame, showTopPanel: Boolean) : BaseScreen(main, showTopPanel) {

    private var soundCheckBox: CheckBox = CheckBox("", main.assets.skin, "sound")
    private var soundTable: Table = Table()
    private val gradientButton: ImageButton = ImageButton(main.assets.skin, "radio")

    /**
     * This is assigned in init rather than inline, because buildGradientSection adds
     * gradientButton and must run after that button has been configured.
     */
    private var gradientSection: Table

    init {
        soundTable.defaults().space(10f)

        val sc = soundCheckBox.image
        sc.setColor(main.assets.palette[PackState.getPackIndex()])
        // Only the checkbox image is scaled, to 0.7 of its size; the checkbox's layout cell keeps
        // its own height, set in resize.
        soundCheckBox.image.setScale(0.7f)
        // The initial check states come from the stored preferences, so the screen opens showing
        // the current settings.
        soundCheckBox.isChecked = main.prefs.isSoundOn
        soundCheckBox.addListener(SoundToggleListener(main))

        gradientButton.isChecked = main.prefs.isGradientOn
        gradientButton.addListener(GradientClickListener(this, main))
        gradientSection = buildGradientSection()
    }

    private fun buildGradientSection(): Table {
        val gradientLabel = Label(localize(LocalizationKey.GRADIENT), main.assets.skin)
        // Alignment value 1 is libGDX's Align.center.
        gradientLabel.setAlignment(1)
        gradientLabel.setColor(
            main.assets.palette[PackState.getPackIndex()]
        )

        val gradientOptionTable = Table()
        gradientOptionTable.defaults().space(10f)
        gradientOptionTable.add(gradientButton)
        gradientOptionTable.add(gradientLabel)

        val gradientTable = Table()
        gradientTable.defaults().pad(16f)

        val gradientOptionCell = gradientTable.add(gradientOptionTable)
        gradientOptionCell.width(350f)
        gradientOptionCell.row()

        val colorsTable = Table()
        colorsTable.defaults().pad(0f, 8f, 0f, 8f)
        // Adding every color button to one ButtonGroup lets its checked-count limits govern them
        // together instead of each toggling alone.
        val colorButtonGroup = ButtonGroup<ImageButton>()
        val colorsSize = main.assets.lightPalette.size
        for (i in 0 until colorsSize) {
            val colorButton = ImageButton(main.assets.skin, "radio")
            // The button whose index equals the stored ambience starts checked, so ambience is
            // expected to lie in 0 until lightPalette.size.
            if (i == main.prefs.ambience) {
                colorButton.isChecked = true
            }
            colorButtonGroup.add(colorButton)
            val bg = colorButton.image
            bg.setColor(
                main.assets.lightPalette[i]
            )
            // The loop index is captured per button, so selectColor receives that button's palette
            // position.
            colorButton.addListener(ColorClickListener(this, i))
            val colorButtonCell = colorsTable.add(colorButton)
            colorButtonCell.width(38f)
            colorButtonCell.height(38f)
        }

        gradientTable.add(colorsTable).row()
        return gradientTable
    }

    override fun onBack() {
        main.soundManager.playSound(SoundEffect.CLICK, false)
        main.setScreen(main.homeScreen)
    }

    /**
     * Only the visible tint changes here. In gradient mode the index is unused and the gradient is
     * refreshed instead. The cast relies on BaseScreen.show having set a SpriteDrawable
     * background.
     */
    fun selectColor(index: Int) {
        if (main.prefs.isGradientOn) {
            main.background.refreshGradient()
        } else {
            val drawable = root.background as SpriteDrawable
            val sprite = drawable.sprite
            sprite.setColor(main.assets.lightPalette[index])
        }
    }

    override fun resize(width: Int, height: Int) {
        // super.resize clears root, so soundTable must be added again on every resize.
        super.resize(width, height)

        // Clearing soundTable before re-adding its cells keeps repeated resizes from duplicating
        // the checkbox and the gradient section. The widgets themselves persist across resizes.
        soundTable.clear()
        val soundCell = soundTable.add(soundCheckBox)
        soundCell.height(75f)
        soundCell.row()

        soundTable.add(gradientSection).row()

        val rootCell = root.add(soundTable)
        rootCell.height(300f)
        rootCell.row()
        // The large bottom padding pushes the 300-unit-high settings block toward the top of the
        // 800-unit viewport.
        root.padBottom(430f)
    }

    override fun show() {
        // super.show must run first because it creates the stage and root used by later calls.
        super.show()
        main.platformServices.setAdConsent(false, true)
    }
}
