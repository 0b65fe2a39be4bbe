/*
 * Exposes the fragment from the owner provider as a view model store owner, casting it on each
 * call.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline

import androidx.lifecycle.ViewModelStoreOwner

class TimelineFragmentStoreOwnerProvider(
    private val ownerProvider: TimelineFragmentOwnerProvider,
): () -> ViewModelStoreOwner {
    override operator fun invoke() = ownerProvider() as ViewModelStoreOwner
}
