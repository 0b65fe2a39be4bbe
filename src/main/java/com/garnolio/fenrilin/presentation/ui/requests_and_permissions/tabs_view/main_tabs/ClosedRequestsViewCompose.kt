/*
 * Builds the closed-requests tab: a swipe-to-refresh wrapper around content made by
 * ClosedRequestsContent, plus an empty-list placeholder lambda. Refresh status comes in through
 * isRefreshing and pull gestures go out through onRefresh, while the shared request state, paging
 * callback and click handler pass straight through to the content builder.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.main_tabs

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServicePostsItem
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServices
import com.garnolio.fenrilin.utils.Language
import windowsize.rememberWindowInfo
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import com.garnolio.marsaBaghush.R

/**
 * Centers the placeholder text in a full-width column; as an AnimatedVisibilityScope extension it
 * can only run inside an animated visibility block.
 */
val closedRequestsLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
    ) {
        EmptyListText(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(id = R.string.services_no_open_requests)
        )
    }
}

/**
 * The closed requests tab: the list under a swipe-to-refresh, paging through onScroll.
 */
@Composable
fun ClosedRequestsViewCompose(
    language: MutableState<Language>,
    requests: MutableState<ArrayList<OpenAndCloseServicePostsItem>>,
    requestsResponse: MutableState<OpenAndCloseServices>,
    isRefreshing: State<Boolean>,
    onRefresh: () -> Unit,
    onScroll: (String?) -> Unit,
    onRequestItemClick: (String, OpenAndCloseServicePostsItem) -> Unit,
    isRefreshEnabled: Boolean,
) {
    val windowInfo = rememberWindowInfo()
    val listState = rememberLazyListState()
    // Reading isRefreshing.value here subscribes this composable, so each change recomposes it and
    // the remembered swipe state takes the new flag, showing or hiding the indicator.
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing.value)
    // onRefresh is remembered by key so the same wrapper lambda survives recompositions until the
    // caller passes another callback; the content builder returns a composable that the trailing
    // parentheses invoke at once.
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = remember(onRefresh) { { onRefresh() } },
        content = { ClosedRequestsContent(requestsResponse, requests, listState, onScroll, windowInfo, language, isRefreshEnabled, onRequestItemClick)() },
    )
}
