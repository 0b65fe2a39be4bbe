/*
 * Fills a lazy row with one event item per event and reports taps by event id, not by the event
 * itself.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garnolio.fenrilin.domain.social.Event
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan.components.BrisavanEventItemView

internal class BrisavanEventsRow(
    private val events: SnapshotStateList<Event>,
    private val onEventIdClick: (String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.items(
            count = events.size,
            key = { index -> events[index].eventId ?: index }
        ) { index ->
            val event = events[index]
            BrisavanEventItemView(
                event = event,
                onEventClick = {
                    event.eventId?.let(onEventIdClick)
                }
            )
        }
    }
}
