package com.google.android.libraries.maps.ko;

import android.annotation.TargetApi;
import android.opengl.GLSurfaceView;
import android.os.Build.VERSION_CODES;
import android.util.Log;
import android.view.Choreographer;

import com.google.android.libraries.maps.jx.zzn;
import com.google.android.libraries.maps.jx.zzo;

/**
 * Scheduler that can be requested to make a GLSurfaceView call requestRender().
 */
public abstract class zzb {
    /**
     * Requests a GL redraw.
     *
     * @param reason String reason for this request (used in logging).
     *     (Ignored, or used if DEBUG logging is on).
     */
    public final void zza(String reason) {
        // The reason must be non-null only when debug logging is on; otherwise it is never
        // checked.
        if (zzn.zza(zza, Log.DEBUG)) {
            Log.d(zza,
                    String.format("requestFrame(%s)", zzo.zzb(reason, "reason")));
        }
        // Each call asks the subclass for exactly one frame; repeated calls before the frame may
        // each register a callback.
        zza();
    }

    public abstract void zza();

    // The view to render on each frame, or null when none is attached.
    public volatile GLSurfaceView zzb_4 = null;

    public static final String zza = "zzb";

    /**
     * Schedules frames with Choreographer for API 16+.
     */
    @TargetApi(VERSION_CODES.JELLY_BEAN)
    public static final class zza extends zzb
            implements Choreographer.FrameCallback {
        public zza(Choreographer choreographer) {
            this.zzc = zzo.zzb(choreographer, "choreographer");
        }

        @Override
        public void doFrame(long frameTimeNanos) {
            // The volatile field is read once so that a concurrent detach cannot turn it null
            // between the check and requestRender().
            GLSurfaceView surfaceViewNow = zzb_4;
            if (surfaceViewNow != null) {
                if (zzn.zza(zzb.zza, Log.VERBOSE)) {
                    Log.v(zzb.zza, "doFrameNow()");
                }
                surfaceViewNow.requestRender();
            } else if (zzn.zza(zzb.zza, Log.DEBUG)) {
                Log.d(zzb.zza, "doFrameNow() called without any GLSurfaceView!");
            }
        }

        @Override
        public void zza() {
            // Choreographer callbacks fire once, so the next frame needs another request through
            // zza(String).
            zzc.postFrameCallback(this);
        }

        private final Choreographer zzc;
    }
}
