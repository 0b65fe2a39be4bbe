/*
 * Supplies view model creation extras for a lazily resolved owner: the owner's default extras when
 * it implements HasDefaultViewModelProviderFactory, otherwise CreationExtras.Empty.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class DefaultCreationExtrasProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(
    arity = 0
), () -> CreationExtras {
    override operator fun invoke() = (owner.value.let {
        it as? HasDefaultViewModelProviderFactory
    })?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
