/*
 * Builds the open-requests tab: a swipe-to-refresh wrapper around content made by
 * OpenRequestsViewComposeBody, plus an empty-list placeholder lambda. The refresh flag arrives
 * through isRefreshing and pull gestures leave through onRefresh; the request lists, language,
 * paging callback and click handler are forwarded unchanged to the body builder, which owns
 * scrolling through the list state created here.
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
 * Full-width column with the text centered horizontally; being an AnimatedVisibilityScope
 * extension, it must be called from within an animated visibility block.
 */
val openRequestsLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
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
 * The open requests tab: the list under a swipe-to-refresh, paging through onScroll.
 */
@Composable
fun OpenRequestsViewCompose(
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
    // Because isRefreshing.value is read during composition, a change to it triggers
    // recomposition, which pushes the new value into the remembered swipe state.
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing.value)
    // The remember keyed on onRefresh keeps one wrapper instance until the callback changes; the
    // body builder yields a composable lambda, called immediately.
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = remember(onRefresh) { { onRefresh() } },
        content = { OpenRequestsViewComposeBody(requestsResponse, requests, listState, onScroll, windowInfo, language, isRefreshEnabled, onRequestItemClick)() },
    )
}
