package com.garnolio.fenrilin.manager.locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Puts the app's language (a locale code such as "en" or "ar") into a configuration or a context.
 */
object LocaleUtil {

    /**
     * Starts from an empty Configuration, so only the locale is set and every other field stays at
     * its default.
     */
    fun getLocalizedConfiguration(localeCode: String): Configuration {
        val config = Configuration()
        config.setLocale(Locale(localeCode))
        return config
    }

    /**
     * Switches the given context's resources, and the default locale, to the language.
     */
    @Suppress("DEPRECATION")
    fun applyLocalizedContext(context: Context, localeCode: String) {
        val locale = Locale(localeCode)
        // Changes the process-wide default locale, which affects formatting everywhere, not only
        // this context.
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        // Changes the given context's resources in place. Other contexts keep their configuration.
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }
}
