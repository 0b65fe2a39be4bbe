package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home

import a2.p1_2
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.garnolio.fenrilin.presentation.components.multifab.MultiFabState
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinTheme
import com.garnolio.fenrilin.utils.Status
import common.LiveEvent
import common.ProgressDisplay

/**
 * Top-level content of the compose view of [HomeTimelineFragment].
 *
 * Remembers the ViewModel states, hands the scaffold state and several states over to the
 * fragment, shows or hides the progress indicator depending on the loading status and renders
 * [HomeTimelineScaffoldContent] inside the app theme.
 *
 * @param fragment HomeTimelineFragment holding the ViewModel and the shared states
 * @param composeView ComposeView the content is rendered in
 */
@Composable
internal fun HomeTimelineScreenContent(
    fragment: HomeTimelineFragment,
    composeView: ComposeView
) {
    // The states are read once and remembered, so later changes reach the UI only through the
    // state objects, never by swapping them on the ViewModel.
    val language = remember { fragment.timelineViewModel.language }
    val status = remember { fragment.timelineViewModel.timelineStatus }
    val progressStatus = remember { fragment.timelineViewModel.progressStatus }
    // Assigned on every recomposition; the fragment always holds the scaffold state of the current
    // composition, which the Scaffold below also uses.
    fragment.scaffoldState = rememberScaffoldState()

    // Remembered so the same state object is handed to the fragment on each recomposition instead
    // of a fresh false flag.
    fragment.visibleFlag = remember { mutableStateOf(value = false) }

    (fragment.loadingStatus as LiveEvent<Status?>).j(status.value)

    val deletePostState = fragment.timelineViewModel.deletePostState

    fragment.applicationInformationResponse = remember { fragment.timelineViewModel.applicationInformationResponse }

    fragment.reportActionResponse = remember { fragment.timelineViewModel.reportActionResponse }

    fragment.fabIconResId = remember { mutableStateOf(value = false) }

    fragment.appInformationEvents.j(fragment.applicationInformationResponse.value)

    fragment.statusEvents.j(fragment.reportActionResponse.value)

    val refreshing = p1_2.d(fragment.timelineViewModel.refreshingFlow).collectAsState()

    // Runs on every recomposition, so show and hide are called repeatedly while the status stays
    // the same.
    if (progressStatus.value == Status.LOADING) {
        ProgressDisplay.show(fragment)
    } else {
        ProgressDisplay.hide(fragment)
    }

    // Remembered here and passed down so the FAB, the scrim and the back callback all share one
    // expansion state.
    val multiFabState = remember { mutableStateOf(MultiFabState.COLLAPSED) }

    FenriLinTheme(
        lang = language.value,
        status = status.value,
        scaffoldState = fragment.scaffoldState
    ) {
        HomeTimelineScaffoldContent(
            multiFabState = multiFabState,
            composeView = composeView,
            fragment = fragment,
            deleteState = deletePostState,
            refreshing = refreshing
        )
    }
}
