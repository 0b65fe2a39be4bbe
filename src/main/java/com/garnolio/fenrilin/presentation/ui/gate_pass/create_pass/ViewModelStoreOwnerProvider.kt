/*
 * Returns the fragment from the given provider, cast to a view-model store owner, each time it is
 * called.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val provider: FragmentProvider) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider() as ViewModelStoreOwner
    }
}
