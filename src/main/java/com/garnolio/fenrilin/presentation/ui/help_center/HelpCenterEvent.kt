package com.garnolio.fenrilin.presentation.ui.help_center

/**
 * What the help centre screens ask their view model for: the requests it sends (HomeEvent,
 * FaqEvent, SearchEvent, ContactEvent) and the contact form's field checks (ValidateNameEvent,
 * GuideEvent for the unit, ValidatePhoneEvent, ValidateEmailEvent) and its submit (SupportEvent).
 */
sealed class HelpCenterEvent {
    /**
     * A new event must be handled in every exhaustive when over HelpCenterEvent.
     */
    object HomeEvent : HelpCenterEvent()
    object SearchEvent : HelpCenterEvent()
    object ContactEvent : HelpCenterEvent()
    object FaqEvent : HelpCenterEvent()
    object ValidateNameEvent : HelpCenterEvent()
    object GuideEvent : HelpCenterEvent()
    object ValidatePhoneEvent : HelpCenterEvent()
    object ValidateEmailEvent : HelpCenterEvent()
    object SupportEvent : HelpCenterEvent()
}
