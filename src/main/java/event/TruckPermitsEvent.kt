package event

/**
 * Events of the truck permits home screen: start, then the active or the history tab.
 */
sealed class TruckPermitsEvent {
    /**
     * The tab events carry no filter data; each one names its tab only.
     */
    object Init : TruckPermitsEvent()
    object Active : TruckPermitsEvent()
    object History : TruckPermitsEvent()
}
