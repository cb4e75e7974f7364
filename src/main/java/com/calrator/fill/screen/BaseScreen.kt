/*
 * Provides the shared screen skeleton: show builds a 480x800 fit-viewport stage, a root table
 * filling it with a tinted sprite background, and, when showTopPanel is set, a top panel with a
 * title and a back button. resize clears the root and re-adds the top panel, so subclasses add
 * their own content after calling super.resize. render clears to white, draws the game background
 * and then the stage. show must run before resize, render or refreshBackground, because they use
 * the lateinit fields. topPanel, titleLabel and backButton are assigned only when showTopPanel is
 * true.
 */
package com.calrator.fill.screen

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.ScreenAdapter
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.g2d.Sprite
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Button
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable
import com.badlogic.gdx.utils.viewport.FitViewport
import com.calrator.fill.DragAndFillGame
import com.calrator.fill.LocalizationKey

abstract class BaseScreen(
    val main: DragAndFillGame,
    private val showTopPanel: Boolean
) : ScreenAdapter() {

    /**
     * All of these are assigned in show; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stage: Stage
    lateinit var root: Table
    lateinit var topPanel: Table
    lateinit var titleLabel: Label
    lateinit var backButton: Button
    lateinit var container: Table

    fun localize(key: LocalizationKey): String {
        return main.pHManager.getText(key)
    }

    /**
     * Subclasses decide what back does; the back button and key listeners created in show are
     * handed this screen.
     */
    abstract fun onBack()

    override fun render(delta: Float) {
        Gdx.gl.glClearColor(1f, 1f, 1f, 1f)
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)

        // The shared background is drawn before the stage, so stage actors appear on top of it.
        main.background.render()
        stage.act()
        stage.draw()
    }

    override fun resize(width: Int, height: Int) {
        main.background.resize(width, height)
        stage.viewport.update(width, height, true)

        // Clearing first keeps repeated resizes from stacking duplicate cells in root.
        root.clear()
        if (showTopPanel) {
            val cell = root.add(topPanel)
            // This width matches the 480-unit viewport width.
            cell.width(480f)
            cell.row()
        }
    }

    fun refreshBackground() {
        // The cast holds only because show installs a SpriteDrawable as root's background.
        val drawable = root.background as SpriteDrawable
        val sprite = drawable.sprite
        // Gradient mode tints the root sprite with Color.CLEAR instead of the stored palette color;
        // the gradient itself is applied afterwards.
        val color = if (main.prefs.isGradientOn) {
            Color.CLEAR
        } else {
            // ambience must be a valid index into lightPalette.
            main.assets.lightPalette[main.prefs.ambience]
        }
        sprite.setColor(color)
        if (main.prefs.isGradientOn) {
            main.background.refreshGradient()
        }
    }

    override fun show() {
        stage = Stage(FitViewport(480f, 800f), main.assets.batch)

        root = Table()
        root.setFillParent(true)

        val rootSprite = Sprite(main.assets.texture)
        // This mirrors the color choice in refreshBackground, so the first frame and later
        // refreshes agree.
        val rootColor = if (main.prefs.isGradientOn) {
            Color.CLEAR
        } else {
            main.assets.lightPalette[main.prefs.ambience]
        }
        rootSprite.setColor(rootColor)
        root.setBackground(SpriteDrawable(rootSprite))

        stage.addActor(root)

        container = Table()

        if (showTopPanel) {
            topPanel = Table()
            // Each top-panel cell gets 8 units of padding on top, left and right and none at the
            // bottom.
            topPanel.defaults().pad(8f, 8f, 0f, 8f)

            titleLabel = Label("", main.assets.skin, "medium")
            titleLabel.setColor(Color.BLACK)
            val titleCell = topPanel.add(titleLabel)
            titleCell.width(382f)

            val button = ImageButton(main.assets.skin, "back")
            button.image.setColor(
                main.assets.palette[PackState.getPackIndex()]
            )
            backButton = button
            backButton.addListener(BackClickListener(this))
            val backCell = topPanel.add(backButton)
            backCell.height(70f)
            backCell.width(70f)
        }

        // The key listener is attached to the stage even when no top panel or back button exists.
        stage.addListener(BackKeyListener(this))

        // Routing input to this stage means only the screen shown last receives touches and keys.
        Gdx.input.setInputProcessor(stage)
    }
}
