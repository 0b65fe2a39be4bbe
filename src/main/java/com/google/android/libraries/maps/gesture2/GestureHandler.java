/*
 * Runs the detector's delayed tap timers on the looper of the given handler. Message 1 reports a
 * show press, 2 a long press and 3 a confirmed single tap, each passing the detector's stored down
 * event.
 */
package com.google.android.libraries.maps.gesture2;

import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;

import androidx.collection.c_2;

/*
 * Handles the delayed show-press, long-press and single-tap-confirmed messages
 * of a TapGestureDetector.
 */
final class GestureHandler extends Handler {
  private final TapGestureDetector detector;

  public GestureHandler(TapGestureDetector detector, Handler handler) {
    super(handler.getLooper());
    this.detector = detector;
  }

  @Override
  public final void handleMessage(Message message) {
    TapGestureDetector detector;
    switch (message.what) {
      case 1: {
        detector = this.detector;

        detector.listener.onShowPress(detector.currentDownEvent);
        break;
      }
      case 2: {
        detector = this.detector;
        // A long press drops any pending tap confirmation. Setting inLongPress makes the next up
        // report onSingleTapUp.
        detector.handler.removeMessages(3);
        detector.inLongPress = true;
        detector.listener.onLongPress(detector.currentDownEvent);
        break;
      }
      case 3: {
        detector = this.detector;
        GestureDetector.OnDoubleTapListener doubleTapListener = detector.doubleTapListener;
        // The confirmation is delivered only if the finger is already up and a double-tap listener
        // is set.
        if (doubleTapListener != null && !detector.stillDown) {
          doubleTapListener.onSingleTapConfirmed(detector.currentDownEvent);
        }

        break;
      }
      // Any other code is a programming error and fails at once.
      default: {
        String text = String.valueOf(message);
        throw new IllegalStateException(c_2.c(text.length() + 16, "Unknown message ", text));
      }
    }
  }
}
