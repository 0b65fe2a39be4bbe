/*
 * Opens a Material date picker on the activity and passes the chosen day back as a dd/MM/yyyy
 * string. The picker can be bounded by a start and an end and opened at a set month. Each optional
 * date counts only when its flag is exactly true. The confirm listener formats the picker's
 * UTC-millisecond selection in UTC.
 */
package com.garnolio.fenrilin.presentation.dialog

import androidx.fragment.app.FragmentActivity
import com.google.android.material.R
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun showDatePicker(
    activity: FragmentActivity,
    callback: (date: String) -> Unit,
    startDateEnabled: Boolean? = false,
    endDateEnabled: Boolean? = false,
    openAtDateEnabled: Boolean? = false,
    startDate: Date? = null,
    endDate: Date? = null,
    openAtDate: Date? = null,
) {

    val builder = MaterialDatePicker.Builder.datePicker()
    builder.setTheme(R.style.ThemeOverlay_MaterialComponents_MaterialCalendar)
    var startDateTemp = startDate
    // A null flag counts as disabled, the same as false, so a date passed without its flag has no
    // effect.
    if (startDateEnabled != true) {
        startDateTemp = null
    }
    var endDateTemp = endDate
    if (endDateEnabled != true) {
        endDateTemp = null
    }

    var openAtDateTemp = openAtDate
    if (openAtDateEnabled != true) {
        openAtDateTemp = null
    }

    val calendarBuilder = CalendarConstraints.Builder()

    val startDateMilli = if (startDateTemp != null) {
        val startDateWithTimeZone = Calendar.getInstance(TimeZone.getDefault())
        startDateWithTimeZone.time = startDateTemp
        // Moves the start back 10 seconds; the validators below take the UTC midnight of the start's
        // local day, the value the calendar gives that day, so the start day itself stays selectable.
        startDateWithTimeZone.timeInMillis - 10000

    } else null

    val endDateMilli = if (endDateTemp != null) {

        val endDateWithTimeZone = Calendar.getInstance(TimeZone.getDefault())
        endDateWithTimeZone.time = endDateTemp
        endDateWithTimeZone.timeInMillis
    } else null
    val openAtDateMilli = if (openAtDateTemp != null) {

        val openAtDateWithTimeZone = Calendar.getInstance(TimeZone.getDefault())
        openAtDateWithTimeZone.time = openAtDateTemp
        openAtDateWithTimeZone.timeInMillis
    } else null

    if (startDateMilli != null) calendarBuilder.setStart(startDateMilli)
    if (endDateMilli != null) calendarBuilder.setEnd(endDateMilli)
    if (openAtDateMilli != null) calendarBuilder.setOpenAt(openAtDateMilli)
    // The +10000 undoes the earlier shift, so the validator sees the caller's own start, reduced
    // to UTC midnight of its local day. With only a start, earlier days are disabled. An end alone
    // sets just the calendar bound.
    if (startDateMilli != null && endDateMilli != null) calendarBuilder.setValidator(
        RangeValidator(
            utcMidnightOf(startDateMilli + 10000),
            endDateMilli,
        )
    )
    else if (startDateMilli != null) calendarBuilder.setValidator(
        DateValidatorPointForward.from(
            utcMidnightOf(startDateMilli + 10000)
        )
    )

    builder.setCalendarConstraints(calendarBuilder.build())

    val picker = builder.build()
    picker.show(activity.supportFragmentManager, builder.toString())
    picker.addOnPositiveButtonClickListener {
        val dateFormatter = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
        // The selection is UTC midnight of the picked day. Formatting it in a zone west of UTC
        // would print the previous day.
        dateFormatter.timeZone = TimeZone.getTimeZone("UTC")

        // A null selection still reaches the callback, as an empty string.
        val date = it?.let { date ->
            val cal = Calendar.getInstance()
            cal.timeInMillis = date
            dateFormatter.format(cal.time)
        } ?: ""

        callback(date)
    }
}

/**
 * Returns UTC midnight of the day that millis falls on in the device zone. For example, 01:00 on
 * day 5 in UTC+2 is 23:00 UTC on day 4, yet this returns 00:00 UTC on day 5.
 */
private fun utcMidnightOf(millis: Long): Long {
    val local = Calendar.getInstance(TimeZone.getDefault())
    local.timeInMillis = millis
    val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    // Without clear(), the current time of day would survive the date-only set() below.
    utc.clear()
    utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH))
    return utc.timeInMillis
}
