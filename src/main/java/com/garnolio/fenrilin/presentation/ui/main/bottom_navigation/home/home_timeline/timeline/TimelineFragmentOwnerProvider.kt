/*
 * Wraps a fragment as a function that returns that same fragment on every call.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline

import androidx.fragment.app.Fragment

class TimelineFragmentOwnerProvider(private val fragment: Fragment): () -> Fragment {
    override operator fun invoke() = fragment
}
