package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline

import android.os.Bundle
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.view_likes.ViewLikesFragment

// Passes the selected likes to the actions view model and opens the likes dialog.
internal class TimelineLikesListener(
    private val timelineFragment: TimelineFragment,
): (Pair<ArrayList<String>, Long>) -> Unit {
    /**
     * The pair holds the selected like ids and a time value; both are pushed before the dialog
     * opens.
     */
    override operator fun invoke(selected: Pair<ArrayList<String>, Long>) = with(timelineFragment) {
        val (ids, time) = selected
        actionsViewModel.likes.setValue(ids)
        (actionsViewModel.query as androidx.lifecycle.MutableLiveData<Any?>).setValue(time)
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
