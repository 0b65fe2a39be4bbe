package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.presentation.components.multifab.MultiFabState
import kotlin.Pair

/**
 * Material Scaffold of the timeline screen.
 *
 * Uses the fragment's scaffold state and fills the snackbar host, the floating action button
 * and the body ([HomeTimelineBodyContent]).
 *
 * @param multiFabState MutableState for MultiFAB expansion/collapse state
 * @param composeView ComposeView instance for rendering
 * @param fragment HomeTimelineFragment instance
 * @param deleteState state of the delete post dialog and the post it refers to
 * @param refreshing state passed on to the timeline view
 *
 * @see HomeTimelineBodyContent Main body content layout
 * @see MultiFabState Enum for FAB state management
 */
@Composable
internal fun HomeTimelineScaffoldContent(
    multiFabState: MutableState<MultiFabState>,
    composeView: ComposeView,
    fragment: HomeTimelineFragment,
    deleteState: MutableState<Pair<Boolean, PostItem?>>,
    refreshing: State<Boolean>
) {
    // The same scaffold state as the fragment holds, so snackbars the fragment shows appear in
    // this host.
    Scaffold(
        scaffoldState = fragment.scaffoldState,
        snackbarHost = { HomeTimelineSnackbarHost(fragment, it) },
        floatingActionButton = {
            HomeTimelineFab(
                fragment,
                composeView,
                multiFabState
            )
        },
        content = { paddingValues ->
            HomeTimelineBodyContent(
                deleteState,
                multiFabState,
                refreshing,
                composeView,
                fragment,
                paddingValues
            )
        }
    )
}
