/*
 * Refreshes the timeline view model when a successful result carries a domain Status whose message
 * is "success".
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home

import com.garnolio.fenrilin.utils.Status
import network.Resource

/** Refreshes the timeline when a successful result carries the message "success". */
@Suppress("CallableMemberReference", "Unused")
internal class RefreshOnSuccessListener(private val fragment: HomeTimelineFragment) :
    (Resource<*>?) -> Unit {
    override fun invoke(resource: Resource<*>?) {
        if (resource?.status == Status.SUCCESS) {
            // The data is cast to the domain Status, not the utils Status used for the result
            // state. The message check that follows passes false for ignoreCase, so "Success" does
            // not refresh, and null data or message compares false.
            val status = resource.data as com.garnolio.fenrilin.domain.common.Status?
            if (status?.message.equals("success", false)) {
                fragment.timelineViewModel.refresh()
            }
        }
    }
}
