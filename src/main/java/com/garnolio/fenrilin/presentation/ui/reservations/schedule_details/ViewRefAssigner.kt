/*
 * When run, writes the held view into the shared reference holder, so the assignment can wait
 * until later.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.schedule_details

import kotlin.jvm.internal.Ref

class ViewRefAssigner(
    val targetRef: Ref.ObjectRef<ScheduleDetailsContentView>,
    val view: ScheduleDetailsContentView
) : Runnable {
    override fun run() {
        targetRef.element=view
    }
}
