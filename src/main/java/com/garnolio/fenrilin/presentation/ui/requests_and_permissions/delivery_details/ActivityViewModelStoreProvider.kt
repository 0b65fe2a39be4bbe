/*
 * Supplies the host activity's view-model store, so models resolved through it are shared at
 * activity scope.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider (
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    /**
     * Throws when the fragment is detached.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore


}
