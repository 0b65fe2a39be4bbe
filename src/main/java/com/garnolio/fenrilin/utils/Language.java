package com.garnolio.fenrilin.utils;

/** The two app languages; code is the value sent in the lang headers and saved in preferences. */
public enum Language {
    ENGLISH("en"),
    ARABIC("ar");

    /**
     * The public field and getCode() read the same value.
     */
    public final String code;

    Language(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }
}
