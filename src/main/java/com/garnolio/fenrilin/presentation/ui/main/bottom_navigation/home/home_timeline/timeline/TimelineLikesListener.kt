package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline

import android.os.Bundle
import com.garnolio.fenrilin.domain.social.LikesItem
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.view_likes.ViewLikesFragment

// Passes the selected likes to the actions view model and opens the likes dialog.
internal class TimelineLikesListener(
    private val timelineFragment: TimelineFragment,
): (Pair<ArrayList<LikesItem>, String>) -> Unit {
    /**
     * The pair holds the selected likes and the query ("likes" or "going"); both are pushed before the dialog
     * opens.
     */
    override operator fun invoke(selected: Pair<ArrayList<LikesItem>, String>) = with(timelineFragment) {
        val (ids, time) = selected
        actionsViewModel.likes.setValue(ids)
        actionsViewModel.query.setValue(time)
        // Images are only fetched when at least one id is selected.
        if (ids.isNotEmpty()) actionsViewModel.getImagesAction()

        viewModel.analytics.logEvent("Timeline Like", "Timeline")
        ViewLikesFragment().apply {
            arguments = Bundle()
        }.show(childFragmentManager, TimelineFragment::class.simpleName)

        // Returns Unit so the `with` block matches the function type's result.
        Unit
    }
}
