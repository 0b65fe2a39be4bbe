package com.garnolio.fenrilin.presentation.ui.complaints

/**
 * A closed set of singleton markers, one per action of ComplaintsViewModel.onTriggerEvent.
 * Compare them by identity or by type.
 */
sealed class ComplaintCategory {
    /**
     * Adding a subclass breaks any exhaustive when over ComplaintCategory until it handles the new
     * object.
     */
    object AddComment : ComplaintCategory()
    object AddNewComplaint : ComplaintCategory()
    object GetComplaints : ComplaintCategory()
    object CheckDuplicatedIssue : ComplaintCategory()
    object DeleteComplaint : ComplaintCategory()
    object GetComplaintDetails : ComplaintCategory()
    object ListingUnits : ComplaintCategory()
    object ListingCategories : ComplaintCategory()
    object RateRequest : ComplaintCategory()
}
