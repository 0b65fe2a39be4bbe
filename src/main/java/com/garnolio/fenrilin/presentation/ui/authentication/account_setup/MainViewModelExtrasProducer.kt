/*
 * Produces the CreationExtras for the second view model from its lazily resolved owner.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class MainViewModelExtrasProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    // Owners without a default factory yield empty creation extras.
    val owner = ownerDelegate.value as? HasDefaultViewModelProviderFactory
    // The owner is resolved here on the first call.
    return owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
  }
}
