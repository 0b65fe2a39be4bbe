/*
 * Loads the services of the view model's branch into the picker list, led by a placeholder item
 * named from the service type string so that index 0 means none chosen. Every emission updates the
 * shared status, and ERROR or FAILED sets the error with the message or the generic error string.
 */
package com.garnolio.fenrilin.presentation.ui.obvefen.confirmation

import com.garnolio.fenrilin.domain.obvefen.ServiceObveFenItem
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun CoroutineScope.loadServices(model: ConfirmationViewModel) {
    model.repository.getServices(model.branchId).onEach {
        model.status.value = it.status
        with(model.resourceProvider) {
            when (it.status) {
                Status.SUCCESS -> {
                    val loadedServices = it.data?.servicesList ?: listOf()
                    // Reset on each load; the placeholder keeps the list nonempty, so 0 is always
                    // in range.
                    model.serviceTypeIndex.intValue = 0
                    listOf(
                        ServiceObveFenItem(
                            name = getString(R.string.obvefen_servicetype)
                        )
                    ).plus(loadedServices).also { services ->
                        model.services.value = services
                    }
                }

                else -> {}
            }
            if (it.status == Status.ERROR || it.status == Status.FAILED) {
                model.error.value = Pair(
                    true,
                    it.message ?: getString(R.string.generic_error),
                )

            }
        }
    }.launchIn(this)
}
