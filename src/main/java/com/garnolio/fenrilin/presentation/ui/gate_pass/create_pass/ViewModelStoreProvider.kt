/*
 * Returns the view-model store of the lazily resolved owner, resolving the owner on first call.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore
    }
}
