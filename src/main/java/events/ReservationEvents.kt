package events

/**
 * Events of the reservations home screen: the selected unit's refresh, the categories, and my
 * upcoming and past reservations.
 */
sealed class ReservationEvents {
    object OnReservationHomeRefresh : ReservationEvents()
    object OnHomeScreenLaunchWithCategories : ReservationEvents()
    /**
     * Upcoming and past reservations load through separate events and can be sent independently.
     */
    object OnGetSchedules : ReservationEvents()
    object OnGetSchedulesHistory : ReservationEvents()
}
