/*
 * Destroys a MapRenderView's renderer as a task run once the view is torn down. It checks the
 * lifecycle state and then marks the view destroyed, so only the first run releases anything. It
 * detaches the listener's callback before destroying the renderer and clearing the field. Any
 * failure is reported, then rethrown unchecked.
 */
package com.google.android.libraries.maps.panorama2;

import android.util.Log;

import com.google.android.libraries.maps.core.ExceptionReporter;
import com.google.android.libraries.maps.renderer.RendererCallback;
import com.google.android.libraries.maps.util.LogHelper;

final class RendererDestroyTask implements Runnable {
  private final MapRenderView owner;

  public RendererDestroyTask(MapRenderView owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    MapRenderView mapRenderView = this.owner;
    try {
      mapRenderView.lifecycleHelper.verifyState();
      // A repeat run only logs a warning, so the renderer is never destroyed twice.
      if (mapRenderView.destroyed) {
        String str = MapRenderView.TAG;
        if (LogHelper.isLoggable(str, 5)) {
          Log.w(str, "onDestroyOnRenderingThread() called more than once!");
        }
      } else {
        // The flag is set before the null check, so a later call warns as a duplicate even when no
        // renderer was ever bound.
        mapRenderView.destroyed = true;
        if (mapRenderView.renderer == null) {
          String str2 = MapRenderView.TAG;
          if (LogHelper.isLoggable(str2, 5)) {
            Log.w(str2, "onDestroyOnRenderingThread() called while no renderer is bound!");
          }
        } else {
          String str3 = MapRenderView.TAG;
          if (LogHelper.isLoggable(str3, 4)) {
            Log.i(str3, "onDestroyOnRenderingThread() dispatching");
          }
          // The callback is cleared first, and the field is nulled last, so the view keeps no
          // reference to a destroyed renderer.
          mapRenderView.rendererListener.setCallback((RendererCallback) null);
          mapRenderView.renderer.destroy();
          mapRenderView.renderer = null;
        }
      }
    } catch (Throwable th) {
      // Every throwable is reported first; checked ones are wrapped because run() cannot declare
      // them.
      ExceptionReporter.report(th);
      if (th instanceof RuntimeException) {
        throw ((RuntimeException) th);
      } else if (th instanceof Error) {
        throw ((Error) th);
      } else {
        throw new RuntimeException(th);
      }
    }
  }
}
