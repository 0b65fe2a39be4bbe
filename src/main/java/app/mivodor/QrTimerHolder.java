/*
 * Pairs the listener that QrCountdownTimer reports to, passed in as a QrActionHandler, with a
 * settable slot for a CountDownTimer.
 */
package app.mivodor;

import android.os.CountDownTimer;

import com.garnolio.fenrilin.presentation.ui.identity_badge.qr.QrActionHandler;

public final class QrTimerHolder {
    public final QrCountdownListener listener;

    public CountDownTimer timer;

    public QrTimerHolder(QrActionHandler listener) {
        this.listener = listener;
    }
}
