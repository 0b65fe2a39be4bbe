/*
 * Returns the view model store of a lazily resolved owner, so the owner is looked up only when
 * first needed.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class TimelineFragmentStoreProvider(
    private val lazy: Lazy<ViewModelStoreOwner>,
): () -> ViewModelStore {
    override operator fun invoke() = lazy.value.viewModelStore
}
