package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Passes through whatever owner the first producer returns.
 */
class AccountSetupFragmentSpecialViewModelsDefault2(private val ownerProducer: AccountSetupFragmentSpecialViewModelsDefault1) : Function0<ViewModelStoreOwner> {
  override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
