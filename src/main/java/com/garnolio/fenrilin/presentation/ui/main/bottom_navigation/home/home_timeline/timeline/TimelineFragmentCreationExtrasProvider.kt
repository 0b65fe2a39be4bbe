/*
 * Yields creation extras from a lazily resolved store owner, or empty extras when that owner has
 * no default factory.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class TimelineFragmentCreationExtrasProvider(
    private val lazy: Lazy<ViewModelStoreOwner>,
): () -> CreationExtras {
    /**
     * The owner is resolved only when this is invoked, not at construction.
     */
    override operator fun invoke() = lazy.value.let {
        when (it) {
            is HasDefaultViewModelProviderFactory -> it.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
