package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home

import androidx.lifecycle.ViewModelStoreOwner

/** Resolves the owner returned by [ownerProvider] as a [ViewModelStoreOwner]. */
@Suppress("Unused")
private class ViewModelOwnerProvider(private val ownerProvider: () -> Any) :
    () -> ViewModelStoreOwner {
    /**
     * Throws ClassCastException if the provided owner is not a ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStoreOwner =
        ownerProvider() as ViewModelStoreOwner
}
