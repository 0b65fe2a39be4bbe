/*
 * Returns the hosting activity's view-model store, so view models fetched through it are shared
 * with the activity.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
