/*
 * Reacts to a submission result: success asks the fragment to show the order-submit dialog, while
 * error or failure shows the message and closes the activity.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import app.util.StringUtils
import com.garnolio.fenrilin.utils.Status
import network.Resource

internal class SetListenersCallback (
    private val fragment: DeliveryDetailsFragment
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val it = p1 as Resource<com.garnolio.fenrilin.domain.common.Status>

        // Any other status, such as loading, is ignored.
        if (it.status == Status.SUCCESS) {
            // Ads items are null when the result carries no data.
            fragment.showOrderSubmitDialog.value = Pair(true, it.data?.adsItems)
        } else if (it.status == Status.ERROR || it.status == Status.FAILED) {
            StringUtils.showMessage(fragment.requireActivity(), it.message)
            // Runs after the message so it is shown first.
            fragment.requireActivity().finish()
        }
    }


}
