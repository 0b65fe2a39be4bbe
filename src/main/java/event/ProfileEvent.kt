package event

/**
 * Events of the profile screen: load the profile, or upload a new profile picture.
 */
sealed class ProfileEvent {
    object FetchProfile : ProfileEvent()

    /**
     * The event holds no image, so whatever is uploaded comes from outside it.
     */
    object UpdateProfilePicture : ProfileEvent()
}
