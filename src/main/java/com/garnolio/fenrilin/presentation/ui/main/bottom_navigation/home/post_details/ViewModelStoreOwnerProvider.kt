/*
 * Gets the fragment from the wrapped FragmentProvider on each call and returns it as a
 * ViewModelStoreOwner.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreOwnerProvider(
    private val provider: FragmentProvider
) : Lambda<ViewModelStoreOwner>(
    arity = 0
), () -> ViewModelStoreOwner {
    override operator fun invoke() = provider() as ViewModelStoreOwner
}
