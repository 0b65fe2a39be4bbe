/*
 * Handler on the given handler's looper that runs three message kinds for a zze detector. Message
 * 1 calls the listener's zza, 3 confirms a single tap, and 2 sets zzn and passes the stored event
 * to the listener's zzd.
 */
package com.google.android.libraries.maps.bt;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import androidx.collection.c_2;

final class zzd extends Handler {
  private final zze zza;

  public zzd(zze detector, Handler handler) {
    super(handler.getLooper());
    this.zza = detector;
  }

  @Override
  public final void handleMessage(Message msg) {
    zze detector;
    switch (msg.what) {
      case 1:
        detector = this.zza;
        zzg listener = detector.zzk;
        MotionEvent ev = detector.zzq;
        listener.zza();
        break;
      case 3:
        detector = this.zza;
        // A single tap is confirmed only when a double-tap listener exists and zzm is false.
        if (detector.zzl != null && !detector.zzm) {
          detector.zzl.onSingleTapConfirmed(detector.zzq);
        }
        break;
      case 2:
        detector = this.zza;
        // Removing a pending message 3 first stops a single-tap confirmation from arriving after
        // this message has been handled.
        detector.zzj.removeMessages(3);
        detector.zzn = true;
        detector.zzk.zzd(detector.zzq);
        break;
      default:
        String text = String.valueOf(msg);
        // Any other what value is treated as a programming error and fails at once.
        throw new RuntimeException(c_2.c(text.length() + 16, "Unknown message ", text));
    }
  }
}
