/*
 * Supplies the ViewModelStore of the owner behind the shared lazy delegate.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Reads the store lazily, so the owner is resolved only when first needed.
 */
class AccountSetupViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
  /**
   * The first call resolves the owner.
   */
  override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
