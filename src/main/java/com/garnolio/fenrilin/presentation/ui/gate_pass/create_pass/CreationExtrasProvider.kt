/*
 * Supplies view-model creation extras on demand from a lazily resolved store owner.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val lazy: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading lazy.value resolves the owner; an owner without default-factory support yields
        // CreationExtras.Empty instead of failing.
        return (lazy.value as? HasDefaultViewModelProviderFactory)?.let {
            it.defaultViewModelCreationExtras
        } ?: CreationExtras.Empty
    }
}
