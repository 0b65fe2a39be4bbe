/*
 * Wraps a Preferences DataStore as a typed key-value store in which each call passes a name and a
 * Java Type, and getPreferenceKey turns that pair into a preference key. Writes and deletes run
 * inside edit, while reads take the first emitted snapshot of data.
 */
package com.garnolio.fenrilin.manager.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import java.lang.reflect.Type
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class DataStoreKeyValueStorage constructor(
    private val dataStore: DataStore<Preferences>
) {
    /**
     * Stores value under the key built from name and type, replacing any existing value under that
     * key.
     */
    suspend fun <Model> saveEntry(name: String, value: Model, type: Type) {
        val key = getPreferenceKey<Model>(name, type)
        dataStore.edit {
            it[key] = value
        }
    }

    /**
     * Runs the same edit as saveEntry, so updating a name that was never saved creates it.
     */
    suspend fun <Model> updateEntry(name: String, value: Model, type: Type) {
        val key = getPreferenceKey<Model>(name, type)
        dataStore.edit {
            it[key] = value
        }
    }

    /**
     * Builds a Boolean-kind key whatever Model is, then checks whether that key is in the current
     * snapshot.
     */
    suspend fun <Model> hasKey(name: String, value: Model): Boolean {
        val key = getPreferenceKey<Boolean>(name, Boolean::class.java)
        val prefs = dataStore.data.first()
        return key in prefs
    }

    /**
     * Returns defaultValue when the key is absent, e.g. getEntry("n", 0, Int::class.java) yields 0
     * on an empty store.
     */
    suspend fun <Model> getEntry(name: String, defaultValue: Model, type: Type): Model {
        val key = getPreferenceKey<Model>(name, type)
        val prefs = dataStore.data.first()
        return prefs[key] ?: defaultValue
    }

    suspend fun <Model> deleteEntry(name: String, type: Type) {
        val key = getPreferenceKey<Model>(name, type)
        dataStore.edit {
            it.remove(key)
        }
    }

    /**
     * Removes every entry in this DataStore in one edit.
     */
    suspend fun clearAllEntry() {
        dataStore.edit { preferences ->
            preferences.clear()
        }
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    private fun <Model> getPreferenceKey(name: String, type: Type): Preferences.Key<Model> {
        // Matches the type by equality, so Int::class.java is the primitive int class.
        // Set::class.java yields a string-set key, and any other type throws
        // IllegalArgumentException.
        return when (type) {
            Boolean::class.java -> booleanPreferencesKey(name)
            Float::class.java -> floatPreferencesKey(name)
            Int::class.java -> intPreferencesKey(name)
            Long::class.java -> longPreferencesKey(name)
            String::class.java -> stringPreferencesKey(name)
            Set::class.java -> stringSetPreferencesKey(name)
            else -> throw IllegalArgumentException("unsupported type")
        } as Preferences.Key<Model>
    }
}
