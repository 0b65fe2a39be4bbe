/*
 * Takes a pair of like list and query and pushes both into the view-likes view model. It requests
 * images only when the list is non-empty, logs a timeline like analytics event, and opens
 * ViewLikesFragment as a dialog in the fragment's child fragment manager.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.TimelineFragment
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.view_likes.ViewLikesFragment

/**
 * Copies the received like data to the actions view model, fetches images if the
 * list is non-empty, tracks the like analytics event, and shows [ViewLikesFragment].
 */
@Suppress("CallableMemberReference", "Unused", "UNCHECKED_CAST")
internal class ShowViewLikesListener(private val fragment: HomeTimelineFragment) :
    (Any?) -> Unit {
    override fun invoke(pairData: Any?) {
        // The argument must be a Pair, and its first element an ArrayList for the size check
        // below; otherwise these casts throw ClassCastException.
        val pair = pairData as Pair<*, *>
        (fragment.viewLikesViewModel.likes as MutableLiveData<Any?>).value = pair.first
        (fragment.viewLikesViewModel.query as MutableLiveData<Any?>).value = pair.second

        if ((pair.first as ArrayList<*>).size > 0) {
            fragment.viewLikesViewModel.getImagesAction()
        }

        val viewModel = fragment.timelineViewModel
        viewModel.analytics.logEvent("Timeline Like", "Timeline")

        val viewLikesFragment = ViewLikesFragment()
        viewLikesFragment.arguments = Bundle()
        // The dialog is tagged with TimelineFragment's simple name, not ViewLikesFragment's.
        viewLikesFragment.show(
            fragment.childFragmentManager,
            TimelineFragment::class.simpleName
        )
    }
}
