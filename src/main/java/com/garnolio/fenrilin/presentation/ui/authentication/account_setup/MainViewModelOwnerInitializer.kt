/*
 * Adapts the second owner producer into a ViewModelStoreOwner supplier.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Passes through the owner from the second producer.
 */
class MainViewModelOwnerInitializer(private val ownerProducer: MainViewModelOwnerProducer) : Function0<ViewModelStoreOwner> {
  override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
