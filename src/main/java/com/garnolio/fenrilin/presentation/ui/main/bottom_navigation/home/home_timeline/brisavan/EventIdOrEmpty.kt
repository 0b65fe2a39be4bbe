/*
 * Maps an event to its eventId, or an empty string when that id is null.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan

import com.garnolio.fenrilin.domain.social.Event

private object EventIdOrEmpty : (Event) -> String {
    override fun invoke(event: Event) = event.eventId ?: ""
}
