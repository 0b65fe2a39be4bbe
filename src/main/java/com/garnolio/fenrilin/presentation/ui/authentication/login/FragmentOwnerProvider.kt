/*
 * Wraps one fixed fragment as a function that always returns it.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.login

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
