/*
 * Android countdown that runs 31 seconds with one-second ticks. It forwards each tick, in whole
 * seconds, and the finish event to the listener held by its QrTimerHolder. When that listener is
 * null, it does nothing.
 */
package app.mivodor;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

public final class QrCountdownTimer extends CountDownTimer {
    public final QrTimerHolder qrTimerHolder;

    public QrCountdownTimer(QrTimerHolder qrTimerHolder) {
        super(31000L, 1000L);
        this.qrTimerHolder = qrTimerHolder;
    }

    @Override
    public void onFinish() {
        QrCountdownListener listener = qrTimerHolder.listener;
        if (listener != null) {
            listener.onCountdownFinished();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Truncates toward zero, so 1500 ms left reports 1 and 999 ms reports 0.
        long secondsUntilFinished = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
        QrCountdownListener listener = qrTimerHolder.listener;
        if (listener != null) {
            listener.onCountdownTick(secondsUntilFinished);
        }
    }
}
