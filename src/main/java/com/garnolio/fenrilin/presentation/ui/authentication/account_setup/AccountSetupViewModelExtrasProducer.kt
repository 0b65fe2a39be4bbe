/*
 * Produces the CreationExtras for the account-setup view model, taken from the lazily resolved
 * owner.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class AccountSetupViewModelExtrasProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    // An owner without a default factory gets empty creation extras, not an exception.
    val owner = ownerDelegate.value as? HasDefaultViewModelProviderFactory
    // Reading value here resolves the owner on first use.
    return owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
  }
}
