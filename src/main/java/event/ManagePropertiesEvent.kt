package event

/**
 * Events of the profile's property screen: load the profile, or change the default address.
 */
sealed class ManagePropertiesEvent {
    /**
     * Neither event carries data; both are single shared instances.
     */
    object GetProfile : ManagePropertiesEvent()

    object ChangeAddress : ManagePropertiesEvent()
}
