/*
 * Gives a fragment's view-model lookup the hosting activity's default creation extras, so
 * activity-scoped view models are built with them.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProducer(private val fragment: Fragment) :() -> CreationExtras {
    override fun invoke() = fragment.requireActivity().defaultViewModelCreationExtras
}
