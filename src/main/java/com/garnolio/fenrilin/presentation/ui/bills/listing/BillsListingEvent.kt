package com.garnolio.fenrilin.presentation.ui.bills.listing

/** Which invoice list BillsListingViewModel.onTriggerEvent fetches. */
sealed class BillsListingEvent {
    /**
     * Objects, so each event is a single shared instance matched by identity.
     */
    object DueInvoices : BillsListingEvent()
    object PaidInvoices : BillsListingEvent()
}
