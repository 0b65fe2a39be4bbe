package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details

import androidx.compose.material.SnackbarHost
import androidx.compose.runtime.Composable

/**
 * The post-details scaffold's snackbar host: shows the snackbars of the fragment's scaffold state.
 */
@Composable
internal fun PostDetailsMainContent(fragment: PostDetailsFragment) {
    // This reads fragment.scaffoldState, so it must only compose after PostDetailsRoot has set it.
    SnackbarHost(hostState = fragment.scaffoldState.snackbarHostState)
}
