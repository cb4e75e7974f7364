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
import com.calrator.fill.DragAndFillGame
import com.calrator.fill.LocalizationKey

abstract class BaseScreen(
    val main: DragAndFillGame,
    private val showTopPanel: Boolean
) : ScreenAdapter() {

    lateinit var stage: Stage
    lateinit var root: Table
    lateinit var topPanel: Table
    lateinit var aboutScreen: Label
    lateinit var backButton: Button
    lateinit var container: Table

    fun localize(key: LocalizationKey): String {
        return main.localizer.localize(key)
    }

    abstract fun onBack()

    override fun render(delta: Float) {
        // Clear to opaque white each frame before the background and stage draw over it.
        Gdx.g.glClearColor(1f, 1f, 1f, 1f)
        Gdx.g.glClear(GL20.GL_COLOR_BUFFER_BIT)

        // Background is drawn before the stage, so stage actors render on top of it.
        main.background.render()
        stage.j()
        stage.m()
    }

    override fun resize(width: Int, height: Int) {
        main.background.resize(width, height)
        stage.u().a(width, height, true)

        // Resize rebuilds the root layout from scratch; subclasses add their own cells after
        // calling super.
        root.clear()
        // topPanel only exists when showTopPanel is true, so it must be checked before reading the
        // lateinit.
        if (showTopPanel) {
            val cell = root.add(topPanel)
            cell.i(480f)
            cell.g()
        }
    }

    fun refreshBackground() {
        val drawable = root.background as SpriteDrawable
        val sprite = drawable.sprite
        // Gradient mode tints the root sprite with Color.g instead of the stored palette color;
        // the gradient itself is applied afterwards.
        val color = if (main.prefs.gradientEnabled) {
            Color.g
        } else {
            // colorIndex must be a valid index into backgroundColors.
            main.assets.backgroundColors[main.prefs.colorIndex]
        }
        sprite.setColor(color)
        if (main.prefs.gradientEnabled) {
            main.background.applyGradient()
        }
    }

    override fun r() {
        // Stage uses a fixed 480 by 800 world size, so widths such as 480 and 382 are world units,
        // not pixels.
        stage = Stage(com.badlogic.gdx.utils.c.a_2(480f, 800f), main.assets.batch)

        root = Table()
        root.setFillParent(true)

        val rootSprite = Sprite(main.assets.backgroundTexture)
        val rootColor = if (main.prefs.gradientEnabled) {
            Color.g
        } else {
            main.assets.backgroundColors[main.prefs.colorIndex]
        }
        rootSprite.setColor(rootColor)
        root.setBackground(SpriteDrawable(rootSprite))

        // Root is added before the top panel is built; the panel is only placed into root during
        // resize.
        stage.a(root)

        container = Table()

        // The top panel fields are only initialized here when showTopPanel is true; otherwise
        // reading them throws.
        if (showTopPanel) {
            topPanel = Table()
            topPanel.defaults().a(8f, 8f, 0f, 8f)

            aboutScreen = Label("", main.assets.skin, "medium")
            aboutScreen.setColor(Color.e)
            val aboutCell = topPanel.add(aboutScreen)
            aboutCell.i(382f)

            val button = ImageButton(main.assets.skin, "back")
            button.image.setColor(
                main.assets.packColors[PackState.getPackIndex()]
            )
            button.f().c(-5f)
            backButton = button
            backButton.addListener(BackClickListener(this))
            val backCell = topPanel.add(backButton)
            backCell.a(70f)
            backCell.i(70f)
        }

        // The back key listener is registered on the stage, so it only receives keys once the
        // stage is the input processor below.
        stage.b(BackKeyListener(this))

        Gdx.input.setInputProcessor(stage)
    }
}
