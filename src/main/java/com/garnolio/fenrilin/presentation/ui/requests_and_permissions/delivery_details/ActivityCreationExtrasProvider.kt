/*
 * Hands the fragment's host activity's default view-model creation extras to callers as a
 * zero-argument function.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider (
    private val fragment: Fragment
) : Function0<CreationExtras> {
    /**
     * Read on every call; throws if the fragment is not attached.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelCreationExtras


}
