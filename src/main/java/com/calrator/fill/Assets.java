/*
 * Holds the game's shared drawing and text resources: a sprite batch, a directly loaded texture,
 * two fixed color palettes, and the skin, small bitmap font and localized bundle that come through
 * one AssetManager. The constructor only queues the skin, font and bundle. loadAssets later reads
 * them out of the manager, stores them, and tunes font scale and texture filtering, so it may run
 * only after the manager has finished loading. Until then getSkin and getBundle throw. The same
 * manager is handed out through getAssetManager so other classes can queue their own files on it,
 * and dispose releases all of it.
 */
package com.calrator.fill;

import app.market.Language;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.I18NBundleLoader;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class Assets implements Disposable {
    private AssetManager assetManager = new AssetManager();
    private SpriteBatch batch = new SpriteBatch();
    public I18NBundle bundle;
    private final Color baseColor = Color.valueOf("#D0D1D5FF");
    private final AssetDescriptor<Skin> skinD = new AssetDescriptor<>("skin/ui.json", Skin.class);
    /**
     * Built in the constructor because its locale comes from the stored language setting.
     */
    private final AssetDescriptor<I18NBundle> bundleD;
    public Skin skin;
    /**
     * Loaded directly instead of through the manager, so the manager never disposes it and dispose
     * has to release it by hand.
     */
    private final Texture texture = new Texture("tex.png");
    /**
     * Thirty-one colors, set in the constructor. Color.valueOf reads a hex string that has no
     * alpha digits as fully opaque.
     */
    private final List<Color> palette;
    private List<? extends Color> lightPalette = CollectionsKt.listOf(new Color[]{Color.valueOf("#FFFFFF"), Color.valueOf("#FFE5CC"), Color.valueOf("#CCFFE5"), Color.valueOf("#CCFFFF"), Color.valueOf("#CCCCFF"), Color.valueOf("#FFCCCC"), Color.valueOf("#FFCCFF")});
    /**
     * Carries linear min and mag filters so the glyph texture stays smooth when the font is
     * scaled.
     */
    private final AssetDescriptor<BitmapFont> bitmapSmallD;
    private BitmapFont smallFont;


    /**
     * Only queues the loads. Nothing is read from disk until the manager is updated or told to
     * finish loading, so the fields filled from these stay unset until loadAssets runs.
     */
    private final void queueAssets() {
        assetManager.load(skinD);
        assetManager.load(bitmapSmallD);
        assetManager.load(bundleD);
    }

    @Override
    public void dispose() {
        // Disposing the manager also releases the skin, bundle and font, and every sound that
        // SoundManager queued on it.
        assetManager.dispose();
        batch.dispose();
        texture.dispose();
    }

    public Assets(DragAndFillGame main) {
        Intrinsics.checkParameterIsNotNull(main, "main");
        // The stored language value is an index into Language.values(), and that entry's code
        // becomes the bundle locale. For example, a stored 0 picks the first constant. This needs
        // prefs to exist already on main, and an index outside the enum throws
        // ArrayIndexOutOfBoundsException.
        this.bundleD = new AssetDescriptor<>("i18/MyBundle", I18NBundle.class, new I18NBundleLoader.I18NBundleParameter(new Locale(Language.values()[main.getPrefs().getLanguage()].getCode())));
        this.palette = CollectionsKt.listOf(new Color[]{Color.valueOf("#9D571DFF"), Color.valueOf("#f3553c"), Color.valueOf("#1E5B9FFF"), Color.valueOf("#9C1348FF"), Color.valueOf("#249F9EFF"), Color.valueOf("#C0392B"), Color.valueOf("#1D3A9FFF"), Color.valueOf("#000000FF"), Color.valueOf("#D5005BFF"), Color.valueOf("#9E561EFF"), Color.valueOf("#1C8CBEFF"), Color.valueOf("#24A444FF"), Color.valueOf("#FC6807FF"), Color.valueOf("#26E351FF"), Color.valueOf("#400D9FFF"), Color.valueOf("#75009FFF"), Color.valueOf("#9E911DFF"), Color.valueOf("#433B07FF"), Color.valueOf("#616A6B"), Color.valueOf("#e5a3ad"), Color.PURPLE, Color.FIREBRICK, Color.CORAL, Color.valueOf("#99ccff"), Color.valueOf("#8a5c3d"), Color.valueOf("#f94877"), Color.valueOf("#5654f7"), Color.valueOf("#00cccc"), Color.VIOLET, Color.valueOf("#B9770E"), Color.valueOf("#1F618D")});
        BitmapFontLoader.BitmapFontParameter params = new BitmapFontLoader.BitmapFontParameter();
        Texture.TextureFilter linear = Texture.TextureFilter.Linear;
        params.minFilter = linear;
        params.magFilter = linear;
        this.bitmapSmallD = new AssetDescriptor<>("skin/Roboto-Medium_24.fnt", BitmapFont.class, params);

        // Must stay after the assignments above, because queueAssets reads bundleD and
        // bitmapSmallD, and both are still null before them.
        queueAssets();
    }

    public final AssetManager getAssetManager() {
        return assetManager;
    }

    public final List<Color> getLightPalette() {
        return (List<Color>) lightPalette;
    }

    public final SpriteBatch getBatch() {
        return batch;
    }

    /**
     * Throws UninitializedPropertyAccessException until loadAssets has stored the bundle.
     */
    public final I18NBundle getBundle() {
        I18NBundle bundle = this.bundle;
        if (bundle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bundle");
            throw null;
        }
        return bundle;
    }

    public final Color getBaseColor() {
        return baseColor;
    }

    /**
     * Throws UninitializedPropertyAccessException until loadAssets has stored the skin.
     */
    public final Skin getSkin() {
        Skin skin = this.skin;
        if (skin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("skin");
            throw null;
        }
        return skin;
    }

    public final Texture getTexture() {
        return texture;
    }

    public final List<Color> getPalette() {
        return palette;
    }

    /**
     * AssetManager.get throws for any asset that is not loaded yet, so run this only after loading
     * completes. It must also run before DragAndFillGame.initScreens, which reads the bundle.
     */
    public final void loadAssets() {
        Object loadedBundle = assetManager.get(bundleD);
        Intrinsics.checkExpressionValueIsNotNull(loadedBundle, "assetManager.get(bundleD)");
        this.bundle = (I18NBundle) loadedBundle;
        Object loadedFont = assetManager.get(bitmapSmallD);
        Intrinsics.checkExpressionValueIsNotNull(loadedFont, "assetManager.get<BitmapFont>(bitmapSmallD)");
        smallFont = (BitmapFont) loadedFont;
        BitmapFont bitmapFont = smallFont;
        if (bitmapFont == null) {
            Intrinsics.throwUninitializedPropertyAccessException("smallFont");
            throw null;
        }
        // The scale lives on the font's shared data, so every label drawing this font shrinks to
        // 85 percent; for example, a glyph 100 px wide draws 85 px wide.
        bitmapFont.getData().setScale(0.85f);

        Object loadedSkin = assetManager.get(skinD);
        Intrinsics.checkExpressionValueIsNotNull(loadedSkin, "assetManager.get<Skin>(skinD)");
        this.skin = (Skin) loadedSkin;
        Skin skin = this.skin;
        if (skin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("skin");
            throw null;
        }
        // Every atlas texture gets linear filtering, so scaled widgets and fonts packed in the
        // atlas are not pixelated.
        TextureAtlas atlas = skin.getAtlas();
        Intrinsics.checkExpressionValueIsNotNull(atlas, "skin.atlas");
        Iterator it = atlas.getTextures().iterator();
        while (it.hasNext()) {
            GLTexture atlasTexture = (Texture) it.next();
            Texture.TextureFilter linear = Texture.TextureFilter.Linear;
            atlasTexture.setFilter(linear, linear);
        }

        Skin skin2 = this.skin;
        if (skin2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("skin");
            throw null;
        }
        // The medium font's page texture gets linear filtering too, which also covers a page kept
        // outside the atlas.
        BitmapFont mediumFont = skin2.getFont("medium-dff");
        Intrinsics.checkExpressionValueIsNotNull(mediumFont, "skin.getFont(\"medium-dff\")");
        TextureRegion mediumRegion = mediumFont.getRegion();
        Intrinsics.checkExpressionValueIsNotNull(mediumRegion, "skin.getFont(\"medium-dff\").region");
        GLTexture mediumTexture = mediumRegion.getTexture();
        Texture.TextureFilter linear2 = Texture.TextureFilter.Linear;
        mediumTexture.setFilter(linear2, linear2);
        Skin skin3 = this.skin;
        if (skin3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("skin");
            throw null;
        }
        BitmapFont bitmapFont2 = this.smallFont;
        if (bitmapFont2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("smallFont");
            throw null;
        }
        // Registers a white LabelStyle named "small" backed by smallFont. Because the style holds
        // that same font object, the 0.85 scale set above applies to it.
        skin3.add("small", new Label.LabelStyle(bitmapFont2, Color.WHITE));

        /// Configure Fonts
        Skin skin4 = this.skin;
        if (skin4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("skin");
            throw null;
        }
        // The large font gets linear filtering on its page and then a 1.2 scale, so a glyph 50 px
        // wide draws 60 px wide.
        BitmapFont largeFont = skin4.getFont("large-font-black");
        Intrinsics.checkExpressionValueIsNotNull(largeFont, "skin.getFont(\"large-font-black\")");
        TextureRegion largeRegion = largeFont.getRegion();
        Intrinsics.checkExpressionValueIsNotNull(largeRegion, "skin.getFont(\"large-font-black\").region");
        GLTexture largeTexture = largeRegion.getTexture();
        Texture.TextureFilter linear3 = Texture.TextureFilter.Linear;
        largeTexture.setFilter(linear3, linear3);
        Skin skin5 = this.skin;
        if (skin5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("skin");
            throw null;
        }
        BitmapFont largeFont2 = skin5.getFont("large-font-black");
        Intrinsics.checkExpressionValueIsNotNull(largeFont2, "skin.getFont(\"large-font-black\")");
        largeFont2.getData().setScale(1.2f);

        Skin skin6 = this.skin;
        if (skin6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("skin");
            throw null;
        }
        BitmapFont mediumFont2 = skin6.getFont("medium-dff");
        Intrinsics.checkExpressionValueIsNotNull(mediumFont2, "skin.getFont(\"medium-dff\")");
        // This scale reaches every skin style that uses this font, and it leaves the medium font
        // at the same 0.85 as smallFont.
        mediumFont2.getData().setScale(0.85f);
    }
}
