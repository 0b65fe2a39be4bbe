/*
 * Hands the fragment's host activity's default view-model factory to callers as a zero-argument
 * function.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider (
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    /**
     * Looked up on every call; throws if the fragment is detached.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory


}
