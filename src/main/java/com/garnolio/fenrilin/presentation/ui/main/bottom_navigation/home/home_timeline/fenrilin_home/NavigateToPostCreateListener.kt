package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home

import androidx.navigation.fragment.findNavController
import com.garnolio.marsaBaghush.R

/** Navigates to the post creation screen when the received flag is true. */
@Suppress("CallableMemberReference", "Unused")
internal class NavigateToPostCreateListener(private val fragment: HomeTimelineFragment) :
    (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        // A false flag does nothing, so only a true emission moves to the post creation screen; a
        // repeated true navigates again.
        if (status) {
            fragment.findNavController()
                .navigate(R.id.navigation_post_create)
        }
    }
}
