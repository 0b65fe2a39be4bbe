package callbacks;

import bluetooth.ResultListener;

/** Installed while the badge screen is paused: the reader's answer is not shown. */
public final class IdleResultListener implements ResultListener {
    /**
     * Does nothing, so the reader's answer is dropped while paused.
     */
    @Override
    public void onResult(boolean opened) {
    }
}
