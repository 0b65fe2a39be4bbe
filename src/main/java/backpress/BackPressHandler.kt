package backpress

/**
 * A screen that handles the back press itself; returns true when it consumed the press.
 */
interface BackPressHandler {
    /**
     * Return false when the press was not consumed.
     */
    fun handleBackPress(): Boolean
}
