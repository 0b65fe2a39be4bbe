/*
 * Wraps two injected SharedPreferences, a general store and a language store, and keeps most
 * values in them as Gson JSON strings that ConvertType parses back. A third preferences file is
 * opened by name in private storage, and migrateToEncryptedSharedPreferences moves its entries
 * into the general store, removing each one from the source as it goes. Failures share cleanup
 * paths: a failed parse in convert calls clearUserData, a failed clear deletes the third file from
 * disk and reruns the migration, and a failed migration deletes and clears that file.
 */
package com.garnolio.fenrilin.manager.local

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.io.File
import javax.inject.Inject

class PreferenceUtils @Inject constructor(
    private val encryptedSharedPreference: SharedPreferences,
    private val languageSharedPreference: SharedPreferences,
    private val context: Context
) {
    private var nonSecuredFileToRead: SharedPreferences =
        context.getSharedPreferences("preferences.com.moonshot.marsaBaghush", Context.MODE_PRIVATE)

    /** Save Data*/
    fun saveData(key: String, value: Any?) {
        // The value is stored as JSON, so the String abc is saved wrapped in quotes and a null
        // value is saved as the text null.
        encryptedSharedPreference.edit().putString(key, Gson().toJson(value)).apply()
    }

    /** Save Language Data*/
    fun saveLanguageData(key: String, value: Any?) {
        languageSharedPreference.edit().putString(key, Gson().toJson(value)).apply()
    }
    /** get Saved Language Data*/
    fun getSavedLanguageData(key: String): String? {
        // Falls back to "en" only when the key is absent. saveLanguageData stores the code as
        // JSON, so its quotes are dropped here.
        return languageSharedPreference.getString(key, "en")?.replace("\"", "")
    }

    /** Save Int Data*/
    fun saveIntData(key: String, value: Int) {
        encryptedSharedPreference.edit().putInt(key, value).apply()
    }

    /** Get Int Data*/
    fun getSavedIntData(key: String): Int {
        // Returns 0 when the key is absent.
        return encryptedSharedPreference.getInt(key, 0)
    }

    /** Set Data */
    fun setNotificationCounter(notificationCounter: String, counter: String) {
        // The counter is stored as a quoted JSON string, so reading it back as a number needs a
        // Gson parse.
        encryptedSharedPreference.edit().putString(notificationCounter, Gson().toJson(counter)).apply()
    }

    /**clear Only Saved  Request Clear Data */
    fun clearRequestData(clearRequestData: String) {
        val pref = encryptedSharedPreference.edit()
        // Removes only this one key and leaves every other entry in place.
        encryptedSharedPreference.edit().remove(clearRequestData).apply()

    }

    /** Save Request Clear Data */
    fun saveClearRequestData(clearRequestData: String, value: String?) {
        encryptedSharedPreference.edit().putString(clearRequestData, Gson().toJson(value)).apply()
    }


    /** Clear Data*/
    fun clearUserData(clearLanguage : Boolean = true) {
        try {


            val pref = encryptedSharedPreference.edit()
            if (clearLanguage) {
                // With clearLanguage set, the language entry is read first, the store is cleared
                // and applied, and the same editor then writes that entry back in the apply after
                // the if expression.
                val languageData = encryptedSharedPreference.getString("change_language_key", "")
                pref.clear().apply()
                pref.putString("change_language_key", languageData)
            } else {
                pref.clear()
            }.apply()
        }catch (e:Exception){
            e.printStackTrace()
            deleteEncryptedPrefsFile()
            migrateToEncryptedSharedPreferences()

            }


    }

    /** Convert Data*/
    inner class ConvertType<T> {
        /** Get Data*/
        private fun getSavedData(key: String): String? {
            return encryptedSharedPreference.getString(key, null)
        }

        /**
         * Gson returns null for an absent key, and a parse exception clears user data and also
         * returns null.
         */
        fun convert(key: String, type: Class<T>): T? {
            var data: T? = null
            try {
                data = Gson().fromJson(getSavedData(key), type)
            }catch (e:Exception){
                e.printStackTrace()
                clearUserData()
            }
            return data
        }
    }

    // Copy all app preferences to new encrypted SharedPreferences
    private fun SharedPreferences.copyTo() {
        // Copies each entry by its runtime type, and a value of any other type fails the String
        // cast and throws to migrateToEncryptedSharedPreferences.
        val all = this.all

        for ((key, value) in all) {
            if (value is Int) {
                encryptedSharedPreference.edit()
                    .putInt(key, value)
            } else if (value is Boolean) {
                encryptedSharedPreference.edit()
                    .putBoolean(key, value)
            } else if (value is Long) {
                encryptedSharedPreference.edit()
                    .putLong(key, value)
            } else if (value is Float) {
                encryptedSharedPreference.edit()
                    .putFloat(key, value)
            } else {
                // String entries whose key contains two underscores are skipped and stay in the
                // source file.
                if (key.contains("__", false)) continue
                encryptedSharedPreference.edit()
                    .putString(key, value as String)
            }!!.apply()
            // Removing each key right after it is written means a rerun after a failure copies
            // only the keys that are left.
            this.edit().remove(key).apply()
        }
    }

    // Migrate data from non-encrypted shared preferences to encrypted shared prefs
    fun migrateToEncryptedSharedPreferences() {
        try {
            val all = nonSecuredFileToRead.all
            // Skips the copy when the file holds no entries.
            if (all.isNotEmpty()) {
                nonSecuredFileToRead.copyTo()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            deleteEncryptedPrefsFile()
            // Clearing the source as well leaves nothing for a later run to migrate.
            nonSecuredFileToRead.edit().clear().apply()
        }
    }

    // Delete the old preferences file from disk
    private fun deleteEncryptedPrefsFile() {
        // Points at the XML file behind the preferences opened at construction, inside the app's
        // data directory.
        val fileSrc = File(context.applicationInfo.dataDir, "shared_prefs/preferences.com.moonshot.marsaBaghush.xml")
        fileSrc.delete()
    }
}
