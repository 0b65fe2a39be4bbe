/*
 * On each event, compares heap usage against CacheManager.trimRatio, requests a THRESHOLD_REACHED
 * trim when usage is higher, then logs the time since the last trim.
 */
package com.google.android.libraries.maps.cache;

import android.os.SystemClock;

import com.google.android.libraries.maps.diagnostics.Log2;
import com.google.android.libraries.maps.eventbus.EventSource;
import com.google.android.libraries.maps.events.Event2;

final class TrimListener implements EventSource.EventListener {
  private final CacheManager manager;

  public TrimListener(CacheManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onEvent(Object event) {
    Event2 event2 = (Event2) event;
    CacheManager cacheManager = manager;
    float currentThreshold;

    cacheManager.runtime.maxMemory();
    cacheManager.runtime.totalMemory();
    cacheManager.runtime.freeMemory();
    cacheManager.getUsedMemory();

    // A negative trimRatio falls back to a threshold of 0.5.
    if (cacheManager.trimRatio.zza() >= 0) {
      currentThreshold = cacheManager.trimRatio.zza();
    } else {
      currentThreshold = 0.5f;
    }

    float usedMemory = cacheManager.getUsedMemory();
    float memSize = cacheManager.runtime.maxMemory();
    // Usage is used heap over max heap: 300 MB of 512 MB is about 0.59, above 0.5, so a trim is
    // requested with criticalThreshold as its ratio.
    boolean isTrimTime = (usedMemory / memSize) > currentThreshold;

    if (isTrimTime) {
      cacheManager.requestTrim(TrimLevel.THRESHOLD_REACHED,
          cacheManager.criticalThreshold.zza());
    }

    long lastTrimTime = cacheManager.lastTrimTime;
    // Logs the milliseconds since lastTrimTime, or "never" while it is still -1.
    Log2.log("CacheManager.timeSinceTrim", lastTrimTime >= 0 ? Long.toString(SystemClock.elapsedRealtime() - lastTrimTime) : "never");
  }
}
