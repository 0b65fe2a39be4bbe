package callbacks;

import bluetooth.StatusListener;

/** Installed while the badge screen is paused: steps are not shown. */
public final class IdleStatusListener implements StatusListener {
    /**
     * Does nothing, so steps are dropped while the screen is paused.
     */
    @Override
    public void onStatus(int status) {
    }
}
