/*
 * Applies the stored language before the activity's context is attached, tags crash reports with
 * user and build keys when created, records itself as the application's foreground activity when
 * resumed, and toggles between English and Arabic on request. The language state set in
 * attachBaseContext is what switchLanguage later reads to choose the other language.
 * baseApplication is used from onCreate onward, so it must be injected by then.
 */
package com.garnolio.fenrilin.presentation.base

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.setCustomKeys
import com.garnolio.fenrilin.manager.locale.LanguagePreferences
import com.garnolio.fenrilin.manager.locale.LocaleUtil
import com.garnolio.fenrilin.utils.Language
import app.di.InjectingActivity
import javax.inject.Inject
import state.currentActivity

@Suppress("unused")
open class BaseActivity : InjectingActivity() {

    @Inject
    lateinit var baseApplication: BaseApplication

    private val language: MutableState<Language?> = mutableStateOf(null)

    private lateinit var oldPrefLocaleCode: String


    protected override fun attachBaseContext(newBase: Context) {
        // A stored code of "en" maps to English and any other code to Arabic. If anything throws,
        // the language falls back to English and the base context is still attached, so the
        // activity can start.
        try {
            oldPrefLocaleCode = LanguagePreferences(newBase).getPreferredLocale()
            language.value =
                if (LanguagePreferences(newBase).getPreferredLocale() == "en") {
                    Language.ENGLISH
                } else Language.ARABIC

            val config = LocaleUtil.getLocalizedConfiguration(oldPrefLocaleCode)
            applyOverrideConfiguration(config)

            super.attachBaseContext(newBase)
        } catch (e: Exception) {
            language.value = Language.ENGLISH
            e.printStackTrace()
            super.attachBaseContext(newBase)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            FirebaseApp
                .getInstance()
                .get(FirebaseCrashlytics::class.java)
                ?.setCustomKeys {
                    // A null instance ID or email is sent as an empty string, so each key is
                    // always set.
                    key(
                        "firebase_instance_id",
                        baseApplication.mPreferences.firebaseInstanceID ?: ""
                    )
                    key("user_email", baseApplication.mPreferences.userEmail ?: "")
                    key("build", "sampleCommunity502")
                }
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        } catch (e: Exception) {
            baseApplication.mPreferences.migrateToEnc()
            e.printStackTrace()
        }

        //To set the title of the activity
        try {
            val activityInfo =
                packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
            // A labelRes of 0 means no label resource was declared, so the default title is kept.
            if (activityInfo.labelRes != 0) {
                setTitle(activityInfo.labelRes)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }


    override fun onResume() {

        // Errors are caught here so that super.onResume always runs.
        try {
            baseApplication.foregroundActivity = currentActivity(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onResume()
    }


    fun switchLanguage(restartActivity: Boolean) {
        try {
            // English toggles to Arabic, while Arabic or an unset language toggles to English.
            var newLang = Language.ENGLISH
            if (language.value?.code == "en") {
                newLang = Language.ARABIC
            }

            LanguagePreferences(this).setPreferredLocale(newLang.code)

            LocaleUtil.applyLocalizedContext(applicationContext, newLang.code)

            language.value = newLang
        } catch (e: Exception) {
            language.value = Language.ENGLISH
            e.printStackTrace()
        }

        // Relaunching the same intent and finishing this instance rebuilds the screen in the new
        // locale, and the zero transition animations hide the swap.
        if (restartActivity) {
            startActivity(intent)
            finish()
            overridePendingTransition(0, 0)
        }
    }


    companion object {
        const val INITIAL_VALUE = 0
    }
}
