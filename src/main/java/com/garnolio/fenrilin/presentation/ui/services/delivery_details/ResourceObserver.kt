/*
 * Handles a status resource: success stores (true, ad items) in the fragment's ads state; error or
 * failure shows the message and finishes the activity.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import app.util.StringUtils
import network.Resource
import com.garnolio.fenrilin.utils.Status
import kotlin.Pair

class ResourceObserver(private val fragment: DeliveryDetailsFragment) :
    (Resource<com.garnolio.fenrilin.domain.common.Status>?) -> Unit {
    override fun invoke(resource: Resource<com.garnolio.fenrilin.domain.common.Status>?) {
        // A null resource gives a null status and, like any other status, falls to the empty
        // branch.
        when (resource?.status) {
            Status.SUCCESS -> {
                fragment.adsState.value =  Pair(true, // success
                    resource.data?.adsItems)
            }
            Status.ERROR, Status.FAILED -> {
                    StringUtils.showMessage(fragment.requireActivity(), resource.message)
                fragment.requireActivity().finish()
            }
            else -> { }
        }
    }
}
