package app.util

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class DateAndTimeUtilsTest {
    private val utils = DateAndTimeUtils(null, null)
    private val zone = TimeZone.getDefault()
    private val locale = Locale.getDefault()

    @Before
    fun fixZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"))
        Locale.setDefault(Locale.ENGLISH)
    }

    @After
    fun restoreZone() {
        TimeZone.setDefault(zone)
        Locale.setDefault(locale)
    }

    @Test
    fun isoTextIsReadAsUtcUnlessLocalIsAsked() {
        val utc = DateAndTimeUtils.parseIsoDate(utils, "2024-03-05T14:30:00.000Z", false, null, 4)
        assertEquals(16, Calendar.getInstance().apply { time = utc }.get(Calendar.HOUR_OF_DAY))
        val local = utils.parseIsoDate("2024-03-05T14:30:00.000Z")
        assertEquals(14, Calendar.getInstance().apply { time = local }.get(Calendar.HOUR_OF_DAY))
    }

    @Test
    fun defaultDateFormatIsDayShortMonthYear() {
        assertEquals("05 Mar 2024", utils.formatDateDefault("2024-03-05T23:30:00.000Z"))
        assertEquals("5-3", utils.formatDateDefault("2024-03-05T14:30:00.000Z", "d-M"))
    }

    @Test
    fun twelveHourTimeBecomesTwentyFourHour() {
        assertEquals("14:05:00", utils.to24HourTime("2:05 PM"))
        assertEquals("", utils.to24HourTime("14h05"))
    }

    @Test
    fun dateAndTimeCombineToIsoWithoutShift() {
        assertEquals("2024-03-05T14:30:00.000Z", utils.combineToIsoDateTime("2024-03-05", "14:30:00"))
    }

    @Test
    fun partialHourRoundsUp() {
        assertEquals(15, utils.getRoundedHour("2024-03-05T14:01:00.000Z"))
        assertEquals(14, utils.getRoundedHour("2024-03-05T14:00:00.000Z"))
    }

    @Test
    fun arrivalBeforeDepartureIsAGapUnlessWithinFifteenMinutesOfTheSameHour() {
        assertTrue(utils.isTimeGapValid("2024-03-05T14:30:00.000Z", "2024-03-05T13:30:00.000Z"))
        assertFalse(utils.isTimeGapValid("2024-03-05T14:30:00.000Z", "2024-03-05T14:20:00.000Z"))
        assertFalse(utils.isTimeGapValid("2024-03-05T14:30:00.000Z", "2024-03-05T15:30:00.000Z"))
    }
}
