/*
 * Checks that IntHashUtils.clearError, given a flag holding true, sets it to false and returns
 * Pair(false, "") for these arguments.
 */
package util

import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class IntHashUtilsTest {
    @Test
    fun clearingSetsTheFlagAndGivesTheNewValidationPair() {
        val flag = mutableStateOf(true)
        assertEquals(Pair(false, ""), IntHashUtils.clearError(flag, false, false, ""))
        assertFalse(flag.value)
    }
}
