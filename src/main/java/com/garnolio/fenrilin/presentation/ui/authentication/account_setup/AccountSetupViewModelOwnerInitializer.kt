/*
 * Adapts the owner producer into a ViewModelStoreOwner supplier for the lazy owner.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Passes through whatever owner the first producer returns.
 */
class AccountSetupViewModelOwnerInitializer(private val ownerProducer: AccountSetupViewModelOwnerProducer) : Function0<ViewModelStoreOwner> {
  override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
