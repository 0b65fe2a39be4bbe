/*
 * Picks a view model factory: the lazily resolved owner's default factory if it has one, otherwise
 * the given fragment's own default factory.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class TimelineFragmentFactoryProvider(
    private val fragment: Fragment,
    private val lazy: Lazy<ViewModelStoreOwner>,
): () -> ViewModelProvider.Factory {
    override operator fun invoke() = lazy.value.let {
        // A null from this when triggers the fallback to the fragment's factory.
        when (it) {
            is HasDefaultViewModelProviderFactory -> it.defaultViewModelProviderFactory
            else -> null
        }
    } ?: fragment.defaultViewModelProviderFactory
}
