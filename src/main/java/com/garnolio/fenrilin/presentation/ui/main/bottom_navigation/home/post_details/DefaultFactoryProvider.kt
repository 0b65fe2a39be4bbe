/*
 * Chooses the view model factory for a lazily resolved owner: the owner's own default factory when
 * it implements HasDefaultViewModelProviderFactory, otherwise the fragment's default factory.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class DefaultFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(
    arity = 0
), () -> ViewModelProvider.Factory {
    /**
     * Reading owner.value resolves the lazy owner on the first call.
     */
    override operator fun invoke() = (owner.value.let {
        it as? HasDefaultViewModelProviderFactory
    })?.defaultViewModelProviderFactory ?:
        fragment.defaultViewModelProviderFactory
}
