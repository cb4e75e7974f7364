/*
 * Maps each piece of UI text to its property key in the I18NBundle, and LocalizedStrings looks a
 * constant up through getFileString. Each fileString must match a key in the bundle files, since
 * I18NBundle.get throws MissingResourceException for an unknown key.
 */
package com.calrator.fill;

public enum LocalizationKey {
    GAME_NAME("game_name"),
    GAME_TAG("game_tag"),
    PLAY("play"),
    SETTINGS("settings"),
    SHARE("share"),
    MORE("more_games"),
    SOUND("sound"),
    GRADIENT("gradient"),

    WANT_TO_EXIT("wanttoexit"),
    NO("no"),
    AWESOME("awesome"),

    WELL_DONE("well_done"),
    FANTASTIC("fantastic"),
    COOL("cool"),
    GREAT("great"),
    TREMENDOUS("tremendous"),
    IMPRESSIVE("impressive"),
    SUPERB("superb"),
    UNBELIEVABLE("unbelievable"),

    HOME("home"),
    NEXT("next"),
    NO_HINT_AVAILABLE("no_hint_available"),
    OKAY("okay"),
    LATER("later"),
    NO_HINT_AVAILABLE1("no_hint_available1"),
    WATCH_VIDEO_AND_EARN_HINT("watch_video_and_earn_hint"),
    USE_A_HINT("use_a_hint"),
    HINT_APPLIED_USE_THEM("hint_applied_use_them"),
    YES("yes"),
    CANCEL("cancel"),
    PRIVACY_POLICY("privacy_policy"),
    CONSENT_DIALOG_TEXT("consent_dialog_text"),

    REVIEW("review"),
    AGREE("agree"),
    OK("ok"),
    TO_DO_INSTRUCTION("to_do_instruction");

    /**
     * The key used for the lookup; for example, PLAY reads the entry "play".
     */
    private final String fileString;


    LocalizationKey(String fileString) {
        this.fileString = fileString;
    }

    public final String getFileString() {
        return this.fileString;
    }
}
