/*
 * Returns the fragment it holds, unchanged, on every call.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import androidx.fragment.app.Fragment

/**
 * Second owner chain for another view model, also scoped to this fragment.
 */
class MainViewModelOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
  override fun invoke(): Fragment = fragment
}
