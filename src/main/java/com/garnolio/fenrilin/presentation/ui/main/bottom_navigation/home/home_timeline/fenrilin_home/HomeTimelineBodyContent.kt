package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.presentation.components.multifab.MultiFabState
import com.garnolio.marsaBaghush.R
import kotlin.Pair

/**
 * Body of the timeline Scaffold.
 *
 * Renders the timeline in a Material Surface, the scrim overlay while the MultiFAB is expanded,
 * and registers a back press callback on the fragment's view lifecycle.
 *
 * **Layout Structure:**
 * ```
 * Surface (padded by the scaffold)
 *     └─ HomeTimelineContentLambda() (timeline list and delete dialog)
 *
 * AnimatedVisibility (when multiFabState == EXPANDED)
 *     └─ MultiFabOverlayContent() (overlay scrim)
 *
 * Back Button Handler
 *     └─ MultiFabBackCallback()
 * ```
 *
 * @param deleteState state of the delete post dialog and the post it refers to
 * @param multiFabState MutableState controlling MultiFAB expansion/collapse state
 * @param refreshing state passed on to the timeline view
 * @param composeView ComposeView instance for rendering
 * @param fragment HomeTimelineFragment instance
 * @param paddingValues padding provided by the Scaffold
 *
 * @see HomeTimelineContentLambda Timeline list and dialog handling
 * @see MultiFabOverlayContent Overlay scrim component
 * @see MultiFabBackCallback OnBackPressedCallback implementation
 */
@Composable
internal fun HomeTimelineBodyContent(
    deleteState: MutableState<Pair<Boolean, PostItem?>>,
    multiFabState: MutableState<MultiFabState>,
    refreshing: State<Boolean>,
    composeView: ComposeView,
    fragment: HomeTimelineFragment,
    paddingValues: PaddingValues
) {
    // Read as a color int from resources because the scrim takes an Int and wraps it in a Color.
    val scrimColor = LocalContext.current.resources.getColor(R.color.transparent_black_80)
    // The Scaffold padding is applied only to the timeline, not to the scrim, so the scrim can
    // cover the full size.
    Surface(
        modifier = Modifier.padding(paddingValues),
        color = MaterialTheme.colors.surface
    ) {
        HomeTimelineContentLambda(
            deleteState,
            refreshing,
            composeView,
            fragment
        )
    }

    // Declared after the Surface so the scrim is drawn above the timeline.
    AnimatedVisibility(
        // fades the MultiFAB overlay in and out
        visible = multiFabState.value == MultiFabState.EXPANDED,
        modifier = Modifier.fillMaxSize(),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // This represents the overlay that appears in the MultiFAB's expanded state.
        MultiFabOverlayContent(
            scrimColor = scrimColor,
            multiFabState = multiFabState
        )
    }

    // handling click events on the "back" button in the MultiFAB's expanded state
    val onBackPressedDispatcher = fragment.requireActivity().onBackPressedDispatcher
    // Tied to the view lifecycle so the callback is removed when the view is destroyed.
    val viewLifecycleOwner = fragment.viewLifecycleOwner
    // Runs on every recomposition, so each one adds another callback to the dispatcher until the
    // view lifecycle ends.
    onBackPressedDispatcher.addCallback(viewLifecycleOwner, MultiFabBackCallback(fragment, multiFabState))
}
