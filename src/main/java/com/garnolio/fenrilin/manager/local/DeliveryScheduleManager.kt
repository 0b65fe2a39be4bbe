/*
 * Works out which upcoming dates and which hourly time slots a weekly service schedule allows for
 * delivery. serviceDeliveryAvailableDates takes today's weekday entry and moves the current time
 * forward by its before or after day count, depending on whether now is before that entry's
 * cut-off. It passes that start date to availableDeliverDays, which walks forward day by day and
 * collects ISO dates whose weekday entry is not a day off. While doing so it writes
 * serviceLeadTime into the shared ScheduleItem objects, and setDeliveryTimeSlots later unwraps
 * that field. So dates must be computed on a list before slots are requested from it.
 */
package com.garnolio.fenrilin.manager.local

import com.garnolio.fenrilin.domain.common.ScheduleItem
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import app.util.DateAndTimeUtils
import util.DebugLog

/**
 * Apart from the injected date utility it keeps no fields; all working state lives in the
 * ScheduleItem list the caller passes in, and that list is changed in place.
 */
class DeliveryScheduleManager @Inject constructor(
    private val dateAndTimeUtils: DateAndTimeUtils
){

    /**
     * Sorts the given list in place by parsed ISO date and returns that same list; if parseIsoDate
     * returns null for the first string of a comparison, the !! throws during sorting.
     */
    private fun sortArray(array: MutableList<String>): MutableList<String> {
        array.sortWith { first: String, second: String ->
            dateAndTimeUtils.parseIsoDate(first)?.compareTo(
                dateAndTimeUtils.parseIsoDate(
                    second
                )
            )!!
        }
        return array
    }

    /**
     * Looks up the entry for the date's weekday and negates its dayOff flag; it throws if no entry
     * matches that weekday or if dayOff is null.
     */
    private fun isFirstAvailableDeliveryDateOn(
        serviceScheduleList: List<ScheduleItem>,
        calender: Date
    ): Boolean {
        return !getServiceScheduleSelectedDayIndex(
            serviceScheduleList,
            dateAndTimeUtils.formatIsoDateDefault(calender)!!
        ).dayOff!!
    }

    /**
     * Scans the whole list and keeps the last entry whose day equals the weekday of selectedDate,
     * so duplicate weekdays resolve to the later entry; no match makes the !! throw.
     */
    private fun getServiceScheduleSelectedDayIndex(
        serviceScheduleList: List<ScheduleItem>,
        selectedDate: String
    ): ScheduleItem {
        var selectedDateIndex: ScheduleItem? = null
        val originalSelectedDay: Int = dateAndTimeUtils.getDayOfWeek(selectedDate)
        for (i in serviceScheduleList) {
            if (i.day == originalSelectedDay) selectedDateIndex = i
        }
        return selectedDateIndex!!
    }

    /**
     * Builds today's date with the hour and minute taken from the parsed cut-off and the seconds
     * zeroed, then compares it with the current epoch millis. For example, a 14:30 cut-off gives
     * true at 13:00 and false at 14:31.
     */
    @Suppress("BooleanMethodIsAlwaysInverted")
    private fun isBeforeCutOffTime(cutOffCalendar: String): Boolean {
        val calendarNow = System.currentTimeMillis()
        val calender: Calendar = Calendar.getInstance(Locale.getDefault())
        val cutOffTime: Date? = dateAndTimeUtils.parseHourMinute(cutOffCalendar)
        calender.time = Date()
        calender[Calendar.HOUR_OF_DAY] = dateAndTimeUtils.getHour(
            dateAndTimeUtils.formatIsoDateDefault(cutOffTime),
            Locale.getDefault()
        )
        calender[Calendar.MINUTE] = dateAndTimeUtils.getMinuteOfDefaultLocale(
            dateAndTimeUtils.formatIsoDateDefault(cutOffTime)
        )
        calender[Calendar.SECOND] = 0
        return calendarNow < calender.time.time
    }

    private fun getServiceScheduleRequestDayIndex(
        serviceScheduleList: List<ScheduleItem>,
        ordinarySelectedDay: Int
    ): Int {
        // falls back to index 1 when no schedule entry matches the day
        var selectedDayIndex = 1
        // The loop does not stop at the first hit, so the last matching entry's position wins.
        for (i in serviceScheduleList) {
            if (i.day == ordinarySelectedDay) selectedDayIndex = serviceScheduleList.indexOf(i)
        }

        return selectedDayIndex

    }

    /**
     * The date argument is the first candidate. dayIndex selects the entry whose cut-off and
     * before/after hours decide the lead time, which is today's weekday entry when called from
     * serviceDeliveryAvailableDates.
     */
    private fun availableDeliverDays(
        dayIndex: Int,
        serviceScheduleList: List<ScheduleItem>,
        date: Date
    ): ArrayList<String> {
        val availableDays: ArrayList<String> = ArrayList()
        val loadedDates: ArrayList<String?> = ArrayList()
        val calenderInLong = date.time
        var leadTimeIndex = -1
        if (isFirstAvailableDeliveryDateOn(
                serviceScheduleList,
                date
            )
        ) {
            availableDays.add(dateAndTimeUtils.formatIsoDateDefault(date)!!)
            loadedDates.add(
                dateAndTimeUtils.formatFullDate(
                    dateAndTimeUtils.formatIsoDateDefault(date)
                )
            )
            // The lead time is chosen from the entry at dayIndex, but it is stored on the entry
            // for the start date's weekday, found just below.
            val leadTime = if (isBeforeCutOffTime(serviceScheduleList[dayIndex].cutOffTime!!)) serviceScheduleList[dayIndex]
                .before?.hours!! else  serviceScheduleList[dayIndex]
                .after?.hours!!

            // When the start date's weekday is a day off this block is skipped and leadTimeIndex
            // stays -1. In that case the reset in the loop below applies to every weekday whose
            // date is added.
            leadTimeIndex = serviceScheduleList.indexOf(
                getServiceScheduleSelectedDayIndex(
                    serviceScheduleList,
                    dateAndTimeUtils.formatIsoDateDefault(date)!!
                )
            )
            serviceScheduleList[leadTimeIndex].serviceLeadTime = leadTime
        }


        val orgDays = ArrayList<String>()
        val orgDaysInDigit = ArrayList<Int>()

        // last day offset to look ahead, depending on the app flavour
        val range = if (FlavorParams.APP_ID == ApplicationID.Brisavan.appID) 6 else 13

        // Each offset i moves the current time forward by i times 86,400,000 ms. With range 6 this
        // gives seven consecutive dates starting today, each paired with its weekday number. i *
        // 86400000 is Int arithmetic and stays in range only for i up to 24.
        for (i in 0..range) {
            orgDays.add(
                dateAndTimeUtils.formatIsoDateDefault(
                    Date(i * 86400000 + Date().time)
                )!!
            )
            orgDaysInDigit.add(dateAndTimeUtils.getDayOfWeek(orgDays[orgDays.size - 1]))
        }


        val serviceDataList = ArrayList<Int>()
        for (i in serviceScheduleList) {
            serviceDataList.add(i.day!!)
        }
        for (i in orgDaysInDigit.indices) {
            if (serviceDataList.contains(orgDaysInDigit[i])) {
                val scheduleItem = serviceScheduleList[getServiceScheduleRequestDayIndex(
                    serviceScheduleList,
                    orgDaysInDigit[i]
                )]
                if (!scheduleItem.dayOff!!) {
                    val currentIndexDate: Date = dateAndTimeUtils.parseIsoDate(orgDays[i])!!
                    // A date is added only if its full-format text is not already listed (which
                    // keeps the start date from being listed twice) and it parses strictly later
                    // than the start date. So days between today and the start date are skipped.
                    if (!loadedDates.contains(dateAndTimeUtils.formatFullDate(orgDays[i])) && currentIndexDate.time > calenderInLong) {
                        loadedDates.add(dateAndTimeUtils.formatFullDate(orgDays[i]))
                        availableDays.add(orgDays[i])
                        // Later dates have no lead time, which resets serviceLeadTime for that
                        // weekday. The first date's weekday keeps the value set above.
                        val scheduleItemIndex = serviceScheduleList.indexOf(scheduleItem)
                        if (scheduleItemIndex != leadTimeIndex) serviceScheduleList[scheduleItemIndex].serviceLeadTime = 0
                    }
                }
            }
        }
        // Returns a new ArrayList holding the sorted dates.
        return  ArrayList(sortArray(availableDays))
    }


    /**
     * Builds one "start end" 12-hour label per slot for the weekday of selectedDateString. It
     * steps from that entry's startTime by timeInterval, numberOfSlots times. serviceLeadTime,
     * numberOfSlots and timeInterval are all unwrapped with !!, so they must be set first.
     */
    fun setDeliveryTimeSlots(
        serviceScheduleList: List<ScheduleItem>,
        selectedDateString: String
    ): ArrayList<String> {
        val selectedDateIndex = getServiceScheduleSelectedDayIndex(
            serviceScheduleList,
            selectedDateString
        )

        val timeSlots = ArrayList<String>()
        val timeInDate: Date = dateAndTimeUtils.parseHourMinute(selectedDateIndex.startTime)!!

        var slotStartTimeText =
            dateAndTimeUtils.getRoundedHour(dateAndTimeUtils.formatIsoDateDefault(timeInDate))
        var cutOffTimeText =
            dateAndTimeUtils.getRoundedHour(dateAndTimeUtils.formatIsoDateDefault(Date()))
        val selectedDate: Date = dateAndTimeUtils.parseIsoDate(selectedDateString)!!
        val serviceAvailableText: Int
        // For today, the earliest servable hour is the later of the rounded current hour and the
        // first slot start, plus the lead time. For any other day it is the slot start plus the
        // lead time. Example: now rounds to 11, the start is 9 and the lead time is 2, giving 13.
        if (dateAndTimeUtils.isSameDay(Date(), selectedDate)) {
            serviceAvailableText = if (
                (cutOffTimeText + selectedDateIndex.serviceLeadTime!!) > (slotStartTimeText + selectedDateIndex.serviceLeadTime!!)
            ) cutOffTimeText + selectedDateIndex.serviceLeadTime!! else slotStartTimeText + selectedDateIndex.serviceLeadTime!!
        } else {
            serviceAvailableText = slotStartTimeText + selectedDateIndex.serviceLeadTime!!
        }

        val minuteTextTimeInDate: Int =
            dateAndTimeUtils.getMinuteOfDefaultLocale(dateAndTimeUtils.formatIsoDateDefault(timeInDate))

        for (i in 0 until selectedDateIndex.numberOfSlots!!) {
            if (dateAndTimeUtils.isSameDay(Date(), selectedDate)) {
                // Today keeps only slots whose start is strictly after the servable hour. With 13
                // and an interval of 2, the slots at 9, 11 and 13 are dropped and the slot at 15
                // is kept.
                if (serviceAvailableText < slotStartTimeText) {
                    timeSlots.add(
                        "${dateAndTimeUtils.formatTime12h("$slotStartTimeText: $minuteTextTimeInDate")} ${
                            dateAndTimeUtils.formatTime12h(
                                "${slotStartTimeText + selectedDateIndex.timeInterval!!}:$minuteTextTimeInDate"
                            )
                        }"
                    )
                }

            } else {
                // On a future date with a lead time, a slot is kept when the servable hour falls
                // strictly inside it or before its start. Example: start 9, lead time 1, interval
                // 2 gives 10, so the 9–11 slot and the 11–13 slot are both kept.
                if (selectedDateIndex.serviceLeadTime != 0) {
                    if ((serviceAvailableText > slotStartTimeText && serviceAvailableText < slotStartTimeText + selectedDateIndex.timeInterval!!) || serviceAvailableText < slotStartTimeText) {
                        timeSlots.add(
                            "${dateAndTimeUtils.formatTime12h("$slotStartTimeText: $minuteTextTimeInDate")} ${
                                dateAndTimeUtils.formatTime12h(
                                    "${slotStartTimeText + selectedDateIndex.timeInterval!!}:$minuteTextTimeInDate"
                                )
                            }"
                        )
                    }
                } else {
                    val slotTextTimeInString =
                        "${dateAndTimeUtils.formatTime12h("$slotStartTimeText: $minuteTextTimeInDate")} ${
                            dateAndTimeUtils.formatTime12h(
                                "${slotStartTimeText + selectedDateIndex.timeInterval!!}:$minuteTextTimeInDate"
                            )
                        }"
                    val slotTextTimeTemplate =
                        "${dateAndTimeUtils.formatTime12h("$slotStartTimeText: $minuteTextTimeInDate")} ${
                            dateAndTimeUtils.formatTime12h(
                                "${slotStartTimeText + selectedDateIndex.timeInterval!!}:$minuteTextTimeInDate"
                            )
                        }"
                    // A zero lead time keeps every slot.
                    timeSlots.add(slotTextTimeTemplate)

                }
            }
            // The start advances whether or not the slot was kept, so the labels stay on a fixed
            // grid that begins at startTime.
            slotStartTimeText += selectedDateIndex.timeInterval!!
        }
        return timeSlots
    }

    /**
     * If no entry matches today's weekday, the entry at index 1 is used. Any exception, such as a
     * null field or no entry for a weekday, is printed, and the empty list created above is
     * returned.
     */
    fun serviceDeliveryAvailableDates(serviceScheduleList: List<ScheduleItem>): ArrayList<String> {


        var deliveryAvailableDates = ArrayList<String>()
        val date = Date()
        val serviceScheduleRequestDayIndex: Int = getServiceScheduleRequestDayIndex(
            serviceScheduleList,
            dateAndTimeUtils.getDayOfWeek(
                dateAndTimeUtils.formatIsoDateDefault(
                    Date()
                )
            )
        )
        try {
            val cutOffTimeText = serviceScheduleList[serviceScheduleRequestDayIndex].cutOffTime!!
            deliveryAvailableDates = if(isBeforeCutOffTime(cutOffTimeText)) availableDeliverDays(
                serviceScheduleRequestDayIndex,
                serviceScheduleList,
                Date((date.time + serviceScheduleList[serviceScheduleRequestDayIndex].before?.days!! * 86400000))
            ) else availableDeliverDays(
                serviceScheduleRequestDayIndex,
                serviceScheduleList,
                Date((date.time + serviceScheduleList[serviceScheduleRequestDayIndex].after?.days!! * 86400000))
            )
            DebugLog.debug("deliveryAvailableDates", deliveryAvailableDates)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return deliveryAvailableDates
    }
}
