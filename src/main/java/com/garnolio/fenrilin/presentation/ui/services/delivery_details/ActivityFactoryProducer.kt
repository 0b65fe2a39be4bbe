/*
 * Supplies the hosting activity's default view-model factory on demand; requireActivity means the
 * fragment must be attached when it is called.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory

}
