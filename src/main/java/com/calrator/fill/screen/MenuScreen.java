/*
 * Main menu that shows the title, tag line and four localized buttons, each wired to a
 * MenuClickListener by its position. Until the consent flag is set, show() hides the menu and puts
 * the policy dialog on the stage. Back opens an exit dialog unless the policy or exit dialog is
 * already up. resize() places the widgets and re-shows whichever dialog is still on the stage.
 */
package com.calrator.fill.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.calrator.fill.DragAndFillGame;
import com.calrator.fill.LocalizationKey;
import com.calrator.fill.SoundEffect;
import com.calrator.fill.SoundManager;
import com.calrator.fill.dialog.ExitDialog;
import com.calrator.fill.dialog.PrivacyPolicyDialog;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MenuScreen extends BaseScreen {

    private Label title;

    /**
     * Kept in the same order as the localization keys, so a button's list position equals its
     * listener index.
     */
    private List<TextButton> buttons;

    private Label tagLabel;

    private ExitDialog exitDialog;

    private PrivacyPolicyDialog policyDialog;

    public MenuScreen(DragAndFillGame main, boolean rendered) {
        super(main, rendered);
        Label titleLabel = new Label(localize(LocalizationKey.GAME_NAME), main.getAssets().getSkin(), "title");
        this.title = titleLabel;
        this.buttons = new ArrayList<>();
        Label tag = new Label(localize(LocalizationKey.GAME_TAG), main.getAssets().getSkin(), "small");
        tag.setColor(Color.BLACK);
        this.tagLabel = tag;
        // This order fixes the listener indices: PLAY is 0, SETTINGS 1, SHARE 2, MORE 3.
        List<LocalizationKey> items = CollectionsKt.listOf(new LocalizationKey[]{LocalizationKey.PLAY, LocalizationKey.SETTINGS, LocalizationKey.SHARE, LocalizationKey.MORE});
        int count = items.size();
        for (int index = 0; index < count; index++) {
            TextButton button = new TextButton(localize(items.get(index)), main.getAssets().getSkin());
            Label label = button.getLabel();
            // Each button is tinted with the palette colour at its position.
            label.setColor(main.getAssets().getPalette().get(index));
            button.addListener(new MenuClickListener(index, this, items, main));
            this.buttons.add(button);
        }
        this.exitDialog = new ExitDialog(main);
        this.policyDialog = new PrivacyPolicyDialog(main);
    }

    // Kotlin default-argument constructor: "rendered" falls back to false when bit 2 of the mask is set
    public MenuScreen(DragAndFillGame main, boolean rendered, int mask, DefaultConstructorMarker marker) {
        this(main, (mask & 2) != 0 ? false : rendered);
    }

    @Override
    public void onBack() {
        // Back does nothing while either dialog is open, so it cannot stack a second exit dialog.
        if (this.policyDialog.hasParent()) {
            return;
        }
        if (this.exitDialog.hasParent()) {
            return;
        }
        getMain().getPlatformServices().showInterstitial(false);
        SoundManager.playSound$default(getMain().getSoundManager(), SoundEffect.CLICK, false, 2, null);
        // The buttons are hidden behind the exit dialog; show() makes them visible again.
        setButtonsVisible(false);
        this.exitDialog.show(getStage());
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Table defaults apply to cells added afterwards: the title and tag get no spacing, and
        // the buttons below get 10.
        getRoot().defaults().space(0.0f);
        getRoot().add(this.title).row();
        getRoot().add(this.tagLabel).padBottom(155.0f).padTop(80.0f).row();
        getRoot().defaults().space(10.0f);
        Iterator<TextButton> it = this.buttons.iterator();
        while (it.hasNext()) {
            TextButton button = it.next();
            // Each button is 235x75 on its own row.
            getRoot().add(button).width(235.0f).height(75.0f).row();
        }
        getRoot().padBottom(30.0f);
        if (this.exitDialog.hasParent()) {
            this.exitDialog.show(getStage());
        }
        if (this.policyDialog.hasParent()) {
            this.policyDialog.show(getStage());
        }
    }

    public final void setButtonsVisible(boolean visible) {
        Iterator<TextButton> it = this.buttons.iterator();
        while (it.hasNext()) {
            it.next().setVisible(visible);
        }
    }

    public final void setMenuVisible(boolean visible) {
        setButtonsVisible(visible);
        this.tagLabel.setVisible(visible);
        this.title.setVisible(visible);
        // Hiding the menu also opens the policy dialog, which is how show() gates the menu on
        // consent.
        if (!visible) {
            this.policyDialog.show(getStage());
        }
    }

    @Override
    public void show() {
        super.show();
        // Re-enables buttons that onBack may have hidden before opening the exit dialog.
        Iterator<TextButton> it = this.buttons.iterator();
        while (it.hasNext()) {
            it.next().setVisible(true);
        }
        // Until the policy is accepted, the menu stays hidden behind the policy dialog and
        // setAdConsent gets false as its second argument.
        if (!getMain().getPrefs().isConsentGiven()) {
            setMenuVisible(false);
            getMain().getPlatformServices().setAdConsent(false, false);
            return;
        }
        getMain().getPlatformServices().setAdConsent(false, true);
    }
}
