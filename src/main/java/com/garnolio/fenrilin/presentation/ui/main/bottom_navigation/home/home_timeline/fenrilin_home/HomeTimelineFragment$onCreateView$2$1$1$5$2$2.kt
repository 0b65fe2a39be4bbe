/*
 * Builds the click handler for the floating button's shortcut items. Each listed shortcut type
 * opens its own navigation destination through the fragment's NavController, and any other type
 * navigates nowhere. After every click, whichever branch ran, the handler writes COLLAPSED into
 * the shared multi-FAB state, so the expanded menu closes. That holder is the same one the
 * fragment passes to the button as toState, so the button sees the change on its next
 * recomposition.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.fenrilin_home

import androidx.compose.runtime.MutableState
import androidx.navigation.fragment.findNavController
import com.garnolio.fenrilin.presentation.components.multifab.MultiFabState
import com.garnolio.fenrilin.utils.ShortcutType
import com.garnolio.marsaBaghush.R
import shortcuts.ShortcutEntry

/**
 * The fragment and the state holder are captured when the handler is built. findNavController is
 * looked up again on each click, so the fragment must sit inside a navigation host at click time.
 */
fun fabItemClickHandler(homeTimelineFragment: HomeTimelineFragment, multiFabState : MutableState<MultiFabState>): (ShortcutEntry) -> Unit = { fabItem ->
    when (fabItem.type) {
        ShortcutType.ID_BADGE -> {
            homeTimelineFragment.findNavController().navigate(R.id.navigation_identity_badge)
        }
        ShortcutType.GATE_PASSES -> {
            homeTimelineFragment.findNavController().navigate(R.id.navigation_gate_passes)
        }
        ShortcutType.BEACH_PASSES -> {
            homeTimelineFragment.findNavController().navigate(R.id.navigation_beach_passes)
        }
        ShortcutType.REQUESTS_AND_PERMISSIONS -> {
            homeTimelineFragment.findNavController().navigate(R.id.navigation_requests_and_permissions)
        }
        ShortcutType.FINANCIALS -> {
            homeTimelineFragment.findNavController().navigate(R.id.navigation_financials)
        }
        ShortcutType.INVOICES -> {
            homeTimelineFragment.findNavController().navigate(R.id.navigation_invoices)
        }
        ShortcutType.RESERVATION -> {
            homeTimelineFragment.findNavController().navigate(R.id.navigation_reservation)
        }
        ShortcutType.COMMUNITY_INFO -> {
            homeTimelineFragment.findNavController().navigate(R.id.navigation_community_info)
        }
        ShortcutType.COMPLAINTS -> {
            homeTimelineFragment.findNavController().navigate(R.id.navigation_complaints)
        }
        else -> {
        }
    }
    multiFabState.value = MultiFabState.COLLAPSED
}
