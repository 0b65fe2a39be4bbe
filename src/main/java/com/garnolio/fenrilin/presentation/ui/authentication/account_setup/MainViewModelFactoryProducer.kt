/*
 * Chooses the ViewModelProvider.Factory for the second view model, preferring the owner's default
 * factory.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner

class MainViewModelFactoryProducer(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<Factory> {
  override fun invoke(): Factory {
    // The owner's factory comes first; the fragment's default factory is the fallback.
    val owner = ownerDelegate.value as? HasDefaultViewModelProviderFactory
    // Resolving the owner happens here, on first use.
    return owner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
  }
}
