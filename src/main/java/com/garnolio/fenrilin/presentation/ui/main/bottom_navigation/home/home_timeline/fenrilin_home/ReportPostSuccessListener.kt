/*
 * On a successful report result, shows the localized report confirmation through the host activity
 * and then resets the view model's report result to null. Other statuses are ignored.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home

import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import extensions.showMessage
import network.Resource

/** On a successful report, shows the confirmation message and clears the report result. */
@Suppress("CallableMemberReference", "Unused")
internal class ReportPostSuccessListener(private val fragment: HomeTimelineFragment) :
    (Resource<*>?) -> Unit {
    override fun invoke(resource: Resource<*>?) {
        if (resource?.status == Status.SUCCESS) {
            fragment.requireActivity().showMessage(
                fragment.timelineViewModel.resourceProvider.getString(
                    R.string.social_report_post_message
                )
            )
            // If this listener observes the reset value, null fails the success check, so the
            // confirmation is not shown a second time.
            fragment.timelineViewModel.reportResult.value = null
        }
    }
}
