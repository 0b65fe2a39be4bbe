/*
 * Chooses the ViewModelProvider.Factory for the account-setup view model. The owner's default
 * factory is preferred over the fragment's.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner

class AccountSetupViewModelFactoryProducer(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<Factory> {
  override fun invoke(): Factory {
    // Falls back to the fragment's own default factory when the owner does not supply one.
    val owner = ownerDelegate.value as? HasDefaultViewModelProviderFactory
    // The owner is resolved lazily here, on the first call.
    return owner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
  }
}
