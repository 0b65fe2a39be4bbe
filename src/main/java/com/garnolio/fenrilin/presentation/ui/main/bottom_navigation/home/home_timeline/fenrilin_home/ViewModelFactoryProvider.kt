/*
 * Resolves the lazy owner and returns its default view-model factory when it implements
 * HasDefaultViewModelProviderFactory, otherwise falls back to the fragment's own default factory.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** Provides a [ViewModelProvider.Factory], preferring the owner's default factory when available. */
@Suppress("Unused")
private class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val lazy: kotlin.Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading lazy.value resolves the owner on the first call, and later calls reuse that same
        // owner.
        val owner = lazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
