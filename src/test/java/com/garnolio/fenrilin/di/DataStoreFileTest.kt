package com.garnolio.fenrilin.di

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataStoreFileTest {
    @Test
    fun fileIsInFilesDirWithTheExtensionPreferencesDataStoreRequires() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val file = DataStoreFile(context).invoke()
        assertTrue(file.startsWith(context.filesDir))
        assertEquals("preferences_pb", file.extension)
    }
}
