/*
 * Wraps the schedule details composable in a classic Android View so that code can build it from a
 * FragmentActivity. Each time Content composes, it passes the constructor's reservation values
 * unchanged to ScheduleDetailsViewContent.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.schedule_details

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.fragment.app.FragmentActivity
import com.garnolio.fenrilin.domain.reservation.courts.CourtSlotsDetails

/**
 * The constructor needs an activity and reservation data, so this view can only be built in code,
 * not inflated from XML, and lint's constructor check is suppressed.
 */
@SuppressLint("ViewConstructor")
class ScheduleDetailsContentView(
    context: FragmentActivity,
    val qrContent: Bitmap?,
    val date: String?,
    val reservationSlots: ArrayList<CourtSlotsDetails>?,
    val reservationName: String?,
    val assetsTitle: String?,
    val userNote: String?
) : AbstractComposeView(
    context = context,
    attrs = null, // if you're instantiating this in code, it's null
    defStyleAttr = 0,
) {
    /**
     * Held as an Activity because ScheduleDetailsContentViewCapture reads it to give ImageSharer a
     * context when sharing a bitmap.
     */
    var context:Activity = context
    @Composable
    override fun Content() {

    val density = LocalDensity.current
    // Keep the device density but ignore the user's font scale
    CompositionLocalProvider( LocalDensity provides Density(density = density.density, fontScale = 1f)) {
        // Every value may be null, and the composable decides which sections to show.
        ScheduleDetailsViewContent(qrContent,date,reservationSlots,reservationName,assetsTitle,userNote)
    }

}

}
