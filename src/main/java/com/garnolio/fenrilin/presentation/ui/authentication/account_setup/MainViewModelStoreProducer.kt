/*
 * Supplies the ViewModelStore for the second view model from its owner delegate.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Store is taken from the lazily resolved owner of the second chain.
 */
class MainViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
  /**
   * Resolves the owner on first access.
   */
  override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
