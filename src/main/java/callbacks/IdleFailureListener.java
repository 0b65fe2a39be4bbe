package callbacks;

import bluetooth.FailureListener;

/** Installed while the badge screen is paused: failures are not shown. */
public final class IdleFailureListener implements FailureListener {
    /**
     * Does nothing, so failures after pause need no null check.
     */
    @Override
    public void onFailure() {
    }
}
