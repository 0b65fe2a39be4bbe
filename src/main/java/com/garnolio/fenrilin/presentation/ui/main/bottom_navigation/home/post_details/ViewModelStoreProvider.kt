/*
 * Returns the viewModelStore of the lazily resolved owner, resolving the lazy on the first call
 * and reusing that owner afterwards.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(
    arity = 0
), () -> ViewModelStore {
    override operator fun invoke() = owner.value.viewModelStore
}
