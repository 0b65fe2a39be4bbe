/*
 * Returns the view-model store of the lazily resolved owner, resolving that owner on first use.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Provides a [ViewModelStore] from the lazily-resolved [ViewModelStoreOwner]. */
@Suppress("Unused")
private class ViewModelStoreProvider(
    private val lazy: kotlin.Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        lazy.value.viewModelStore
}
