/*
 * Turns Android ComponentCallbacks2 memory signals into CacheManager.requestTrim calls with a
 * matching TrimLevel. Levels are tested from most to least severe with >=, so each system level
 * maps to the first branch it reaches. COMPLETE, MODERATE, BACKGROUND and UI_HIDDEN pass
 * lowMemoryThreshold as the ratio, while the three running levels pass -1 so the TrimLevel's
 * default ratio applies.
 */
package com.google.android.libraries.maps.cache;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

final class TrimCallbacks implements ComponentCallbacks2 {
  private final CacheManager manager;

  public TrimCallbacks(CacheManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onLowMemory() {
    // onLowMemory is handled as the most severe level, TRIM_MEMORY_COMPLETE.
    this.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
  }

  @Override
  public final void onConfigurationChanged(Configuration config) {}

  @Override
  public final void onTrimMemory(int trimLevel) {
    // Order matters: TRIM_MEMORY_COMPLETE (80) also passes every later test, so checks run from
    // highest to lowest; a value of 60 (MODERATE) skips this branch and lands in the next one.
    if (trimLevel >= ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
      CacheManager cacheManager = this.manager;
      TrimLevel tl2 = TrimLevel.COMPLETE;
      cacheManager.requestTrim(tl2, manager.lowMemoryThreshold.zza());
    } else if (trimLevel >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
      CacheManager cacheManager = this.manager;
      TrimLevel tl2 = TrimLevel.MODERATE;
      cacheManager.requestTrim(tl2, manager.lowMemoryThreshold.zza());
    } else if (trimLevel >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
      CacheManager cacheManager = this.manager;
      TrimLevel tl2 = TrimLevel.BACKGROUND;
      cacheManager.requestTrim(tl2, manager.lowMemoryThreshold.zza());
    } else if (trimLevel >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
      CacheManager cacheManager = this.manager;
      TrimLevel tl2 = TrimLevel.UI_HIDDEN;
      cacheManager.requestTrim(tl2, manager.lowMemoryThreshold.zza());
    } else if (trimLevel >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
      CacheManager cacheManager = this.manager;
      TrimLevel tl2 = TrimLevel.RUNNING_CRITICAL;
      // -1 is negative, so requestTrim keeps RUNNING_CRITICAL's defaultTrim.
      cacheManager.requestTrim(tl2, -1f);
    } else if (trimLevel >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
      CacheManager cacheManager = this.manager;
      TrimLevel tl2 = TrimLevel.RUNNING_LOW;
      cacheManager.requestTrim(tl2, -1f);
    } else if (trimLevel >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE) {
      // Values below TRIM_MEMORY_RUNNING_MODERATE (5) match no branch and request no trim.
      this.manager.requestTrim(TrimLevel.RUNNING_MODERATE, -1f);
    }
  }
}
