/*
 * Loads and plays one sound per SoundEffect. The constructor queues a file for each effect on the
 * shared asset manager and keeps the descriptors in order. loadSounds, run after the manager
 * finishes, fetches each loaded Sound into soundHolder in that same order, so a list index equals
 * the effect's ordinal. playSound then plays by ordinal when sound is enabled or forced.
 */
package com.calrator.fill;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.audio.Sound;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SoundManager {
    private GamePrefs prefs;
    private final Assets assets;
    private List<Sound> soundHolder;
    private List<AssetDescriptor<Sound>> sounds;

    /**
     * AssetManager.get throws while a file is still loading, so call this only after loading
     * finishes.
     */
    public final void loadSounds() {
        for (AssetDescriptor<Sound> next : this.sounds) {
            List<Sound> soundHolder = this.soundHolder;
            Object sound = this.assets.getAssetManager().get(next);
            Intrinsics.checkExpressionValueIsNotNull(sound, "assets.assetManager.get(it)");
            ((List) soundHolder).add(sound);
        }
    }

    /**
     * Applies the default for force: when mask has the 2 bit set, force becomes false before the
     * call.
     */
    public static void playSound$default(SoundManager sound, SoundEffect mySound, boolean force, int mask, Object marker) {
        if ((mask & 2) != 0) {
            force = false;
        }
        sound.playSound(mySound, force);
    }

    private final String getSoundExtension() {
        Application app = Gdx.app;
        Intrinsics.checkExpressionValueIsNotNull((Object) app, "Gdx.app");
        Application.ApplicationType type = app.getType();
        // The platform is checked, but every platform currently uses the same extension.
        if (type != null) {
            type.ordinal();
        }
        return ".mp3";
    }

    /**
     * Before loadSounds fills the list, get throws IndexOutOfBoundsException. force plays even
     * when the sound setting is off.
     */
    public final void playSound(SoundEffect mySound, boolean force) {
        Intrinsics.checkParameterIsNotNull(mySound, "mySound");
        if (this.prefs.isSoundOn() || force) {
            ((Sound) this.soundHolder.get(mySound.ordinal())).play();
        }
    }

    public SoundManager(GamePrefs prefs, Assets assets) {
        Intrinsics.checkParameterIsNotNull(prefs, "prefs");
        Intrinsics.checkParameterIsNotNull(assets, "assets");
        this.prefs = prefs;
        this.assets = assets;
        this.soundHolder = new ArrayList();
        this.sounds = new ArrayList();
        for (SoundEffect soundEffect : SoundEffect.values()) {
            // The path is "sounds/" + key + extension; for example, CLICK gives sounds/click.mp3.
            AssetDescriptor<Sound> descriptor = new AssetDescriptor<>(Gdx.files.internal("sounds/" + soundEffect.getKey() + getSoundExtension()), Sound.class);
            this.assets.getAssetManager().load(descriptor);
            this.sounds.add(descriptor);
        }
    }
}
