/*
 * Draws the body of the open-requests tab as a composable function object. Nothing is drawn until
 * the services state has a non-null maxCapacity. After that, an animated placeholder shows while
 * the item list is empty, and a full-size LazyColumn renders the items through
 * OpenRequestsViewComposeLazyContent, which receives the same items, services and language states.
 * Because invoke reads these MutableState values, a change to them recomposes this body.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.main_tabs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServicePostsItem
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServices
import com.garnolio.fenrilin.utils.Language

import windowsize.WindowInfo

internal class OpenRequestsViewComposeBody(
    private val services: MutableState<OpenAndCloseServices>,
    private val items: MutableState<ArrayList<OpenAndCloseServicePostsItem>>,
    private val state: LazyListState,
    private val onLoadMore: (String?) -> Unit,
    private val windowInfo: WindowInfo,
    private val language: MutableState<Language>,
    private val enabled: Boolean,
    private val onItemClick: (String,OpenAndCloseServicePostsItem) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // While maxCapacity is null, neither the placeholder nor the list is emitted.
        if (services.value.maxCapacity != null) {
            // Visible only while items is empty; it and the list below both request the full size.
            AnimatedVisibility(items.value.isEmpty(), modifier = Modifier.fillMaxSize(), content = openRequestsLambda)

            LazyColumn(
                Modifier.fillMaxSize(),
                state,
                content = OpenRequestsViewComposeLazyContent(
                    items,
                    services,
                    onLoadMore,
                    windowInfo,
                    language = language,
                    enabled = enabled,
                    onItemClick = onItemClick
                )
            )
        }
    }
}
