/*
 * Supplies the fragment it was built with as the view-model owner.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import androidx.fragment.app.Fragment

/**
 * Gives the fragment itself as the view-model owner.
 */
class AccountSetupViewModelOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
  override fun invoke(): Fragment = fragment
}
