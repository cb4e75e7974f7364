/*
 * Wraps the loaded I18NBundle so callers fetch text by LocalizationKey instead of raw strings;
 * DragAndFillGame builds one in initScreens from the bundle that Assets loaded.
 */
package com.calrator.fill;

import kotlin.jvm.internal.Intrinsics;

import com.badlogic.gdx.utils.I18NBundle;

public final class LocalizedStrings {
    private final I18NBundle bundle;

    public LocalizedStrings(I18NBundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        this.bundle = bundle;
    }

    public final String getText(LocalizationKey localizationKey) {
        Intrinsics.checkParameterIsNotNull(localizationKey, "localizationKey");
        String text = this.bundle.get(localizationKey.getFileString());
        Intrinsics.checkExpressionValueIsNotNull(text, "bundle.get(localizationKey.fileString)");
        return text;
    }
}
