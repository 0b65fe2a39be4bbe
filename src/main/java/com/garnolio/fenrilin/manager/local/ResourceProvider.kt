/*
 * Each lookup reads the resource from a fresh context whose configuration copies the app's own and
 * swaps only the locale. The language code is read from PreferenceHelper on every call, so a
 * change of language applies to the next lookup.
 */
package com.garnolio.fenrilin.manager.local

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import java.util.Locale
import javax.inject.Inject

/**
 * Looks up strings for view models and repositories. getString and getStringArray use the app's
 * selected language; getEnglishString always uses English.
 */
class ResourceProvider @Inject constructor(
    private val context: Context,
    private val preferenceHelper: PreferenceHelper
) {

    fun getString(@StringRes id: Int): String =
        localized(preferenceHelper.selectedLanguage.code).getString(id)

    fun getStringArray(@ArrayRes id: Int): Array<String> =
        localized(preferenceHelper.selectedLanguage.code).resources.getStringArray(id)

    fun getEnglishString(@StringRes id: Int): String = localized("en").getString(id)

    /**
     * For "ar", the copied configuration gets Locale("ar") and the returned context resolves
     * values-ar resources where present, else the default ones.
     */
    private fun localized(code: String): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale(code))
        return context.createConfigurationContext(configuration)
    }
}
