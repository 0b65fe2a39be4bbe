/*
 * Renders events as one scrolling list split into groups, one group per key of the map the caller
 * passes. Each group is a pinned header showing the key text, followed by its events in list
 * order. The map's iteration order sets the group order, so a sorted map gives sorted groups.
 * Tapping an event hands its id to navigateToEventDetails, and the window-size spacing from
 * rememberWindowInfo sets all padding and gaps.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.events.event_list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.social.Event
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve.components.EventItemView
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * The opt-in is needed because stickyHeader is an experimental LazyColumn API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EventsView(navigateToEventDetails:(String)->Unit,events: Map<String, List<Event>>?) {
    val windowInfo = rememberWindowInfo()
    Column(
        modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // A null map skips every group and leaves the list empty, while an empty inner list
            // still yields a header with no rows under it.
            events?.forEach { (key, list) ->
                // Month header stays pinned while its events scroll
                stickyHeader {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(PermitStatusColors.headerBackground)
                            .padding(vertical = windowInfo.windowDimensions.verticalSpacing)
                    ) {
                        // Side padding is twice the vertical spacing, so with a vertical spacing
                        // of 8dp the header text is inset 16dp on each side.
                        Body2Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = windowInfo.windowDimensions.verticalSpacing * 2,
                                    end = windowInfo.windowDimensions.verticalSpacing * 2
                                ),
                            text = key,
                            color = PermitStatusColors.headerText,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Start
                        )
                    }
                }
                // Keys fall back to the index when eventId is null, and LazyColumn keys must be
                // unique; an Int index cannot equal a String id.
                items(
                    list.size,
                    key = {list[it].eventId ?: it},
                    contentType = { null }
                ) { index ->
                    val item = list[index]
                    // Clicks on an event without an id do nothing, since navigation needs a
                    // non-null id.
                    EventItemView(item, onItemClicked = {
                        item.eventId?.let { id -> navigateToEventDetails(id) }
                    })
                    // Each row is followed by a spacer, so the last event of a group also leaves a
                    // gap before the next header.
                    Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalSpacing))
                }
            }
        }
    }
}
