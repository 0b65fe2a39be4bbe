/*
 * Checks that RangeValidator accepts dates inside both bounds and keeps its bounds through a
 * Parcel round trip.
 */
package com.garnolio.fenrilin.presentation.dialog

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RangeValidatorTest {

    @Test
    fun acceptsOnlyDatesWithinBothBounds() {
        val validator = RangeValidator(100L, 200L)

        // Both bounds are inclusive: 100 and 200 pass, while 99 and 201, one step outside, fail.
        assertTrue(validator.isValid(100L))
        assertTrue(validator.isValid(200L))
        assertFalse(validator.isValid(99L))
        assertFalse(validator.isValid(201L))
    }

    @Test
    fun keepsStartAndEndThroughAParcel() {
        val parcel = Parcel.obtain()
        RangeValidator(100L, 200L).writeToParcel(parcel, 0)
        // The parcel must be rewound to position 0 before reading; otherwise createFromParcel
        // would start after the written data.
        parcel.setDataPosition(0)

        val copy = RangeValidator.CREATOR.createFromParcel(parcel) as RangeValidator

        assertEquals(100L, copy.start)
        assertEquals(200L, copy.end)
        // Returns the parcel to Android's pool once the checks are done.
        parcel.recycle()
    }
}
