package com.garnolio.fenrilin.manager.local

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.utils.Language
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferenceHelperTest {
    private lateinit var helper: PreferenceHelper

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val store = context.getSharedPreferences("test-store", Context.MODE_PRIVATE)
        val language = context.getSharedPreferences("test-language", Context.MODE_PRIVATE)
        helper = PreferenceHelper(PreferenceUtils(store, language, context))
    }

    @Test
    fun savedLanguageIsReadBack() {
        assertEquals(Language.ENGLISH, helper.selectedLanguage)
        helper.setLanguage("ar")
        assertEquals(Language.ARABIC, helper.selectedLanguage)
        assertEquals(Language.ENGLISH, helper.oppositeLanguage)
    }

    @Test
    fun valuesRoundTripAndClearKeepsLoggedOut() {
        helper.saveAccessToken("abc")
        helper.setLoggedIn(true)
        helper.saveOwnerProperties(listOf(PropertyItem(unitName = "A1")))
        assertEquals("Bearer abc", helper.getToken())
        assertEquals("A1", helper.ownerProperties.single().unitName)

        helper.clearSavedData()
        assertFalse(helper.isLoggedIn())
        assertNull(helper.getAccessToken())
    }
}
