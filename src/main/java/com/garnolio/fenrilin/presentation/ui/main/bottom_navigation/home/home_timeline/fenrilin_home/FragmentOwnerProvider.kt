package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home

import androidx.fragment.app.Fragment

/** Returns the fragment itself as the view model owner. */
@Suppress("Unused")
private class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Gives back the same fragment on each call, so the owner resolves to this fragment.
     */
    override fun invoke(): Fragment = fragment
}
