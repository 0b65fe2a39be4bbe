/*
 * Receives per-second countdown updates and a completion call from QrCountdownTimer.
 */
package app.mivodor;

public interface QrCountdownListener {
    void onCountdownTick(long time);

    void onCountdownFinished();
}
