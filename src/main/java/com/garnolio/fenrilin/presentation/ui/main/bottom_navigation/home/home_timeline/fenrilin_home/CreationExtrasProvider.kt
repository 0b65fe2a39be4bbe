/*
 * Supplies view-model creation extras by resolving the lazy owner on each call and taking its
 * default extras when it implements HasDefaultViewModelProviderFactory, otherwise empty extras.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Provides the owner's default [CreationExtras], falling back to [CreationExtras.Empty]. */
@Suppress("Unused")
private class CreationExtrasProvider(
    private val lazy: kotlin.Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
