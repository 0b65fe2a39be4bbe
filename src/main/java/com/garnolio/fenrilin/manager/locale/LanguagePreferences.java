/*
 * Stores the user's chosen language code in a private SharedPreferences file and reads it back,
 * falling back to "en" when nothing usable is stored.
 */
package com.garnolio.fenrilin.manager.locale;

import android.content.Context;
import android.content.SharedPreferences;

public final class LanguagePreferences {
    public static final int $stable = 8;
    private SharedPreferences preferences;

    public LanguagePreferences(Context context) {
        this.preferences = context.getSharedPreferences("language.preferences.com.moonshot.marsaBaghush", Context.MODE_PRIVATE);
    }

    public final String getPreferredLocale() {
        String lang = null;

        // getString throws ClassCastException if the key holds a non-string value; the exception
        // is logged, lang stays null, and "en" is returned below.
        try {
            lang = this.preferences.getString("change_language_key", "en");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty stored value also yields "en"; for example, a stored "\"fr\"" comes back as
        // "fr".
        if (lang == null || lang.length() == 0) {
            lang = "en";
        } else {
            // Strip any quotes from the stored value
            lang = lang.replace("\"", "");
        }
        return lang;
    }

    public final void setPreferredLocale(String localeCode) {
        // apply() writes to disk asynchronously, but the in-memory value is visible to
        // getPreferredLocale at once.
        this.preferences.edit().putString("change_language_key", localeCode).apply();
    }
}
