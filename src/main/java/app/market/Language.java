/*
 * Languages the program offers, each with a two-letter code exposed through getCode and a
 * display-name string kept in the enum.
 */
package app.market;

public enum Language {
    ENGLISH("en", "English"),

    GERMAN("de", "Português"),

    SPANISH("es", "Español"),

    FRENCH("fr", "Deutsch"),

    PORTUGUESE("pt", "Français");

    private final String code;
    private final String nativeName;

    Language(String code, String nativeName) {
        this.code = code;
        this.nativeName = nativeName;
    }

    public final String getCode() {
        return code;
    }
}
