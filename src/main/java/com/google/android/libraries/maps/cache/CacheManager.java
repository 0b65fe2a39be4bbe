/*
 * Coordinates memory trimming across registered TrimTarget listeners, each stored with a log tag.
 * TrimCallbacks, registered on the Context for system memory signals, and TrimListener both call
 * requestTrim. requestTrim picks a ratio from the TrimLevel, runs trim over the listeners, logs
 * CacheEvents to the CacheStorage, and queues at most one MemoryTrimTask at a time on the
 * executor. The trimInProgress and trimScheduled flags keep trims and tasks from overlapping, and
 * lastTrimTime records when the last trim finished. Threshold values come from zzar suppliers over
 * the Config and TileConfig providers.
 */
package com.google.android.libraries.maps.cache;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.SystemClock;

import com.google.android.libraries.maps.caching.CacheEvent;
import com.google.android.libraries.maps.config.Config;
import com.google.android.libraries.maps.config.TileConfig;
import com.google.android.libraries.maps.diagnostics.Log2;
import com.google.android.libraries.maps.util.MessageFormatter;
import com.google.android.libraries.maps.ij.zzar;
import com.google.android.libraries.maps.ij.zzau;
import com.google.android.libraries.maps.il.zzfi;
import com.google.android.libraries.maps.il.zzgb;
import com.google.android.libraries.maps.provider.Provider2;
import com.google.android.libraries.maps.storage.CacheStorage;

import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheManager implements TrimTarget {
  /**
   * Maps each registered target to its log tag; register never stores a null tag.
   */
  private final ConcurrentMap<TrimTarget, String> listeners = new zzfi()
      .zza(zzgb.WEAK)
      .zze();
  private final Executor executor;
  public final zzar<Float> trimRatio;
  public final zzar<Float> lowMemoryThreshold;
  public final zzar<Float> criticalThreshold;
  public final zzar<Integer> memoryLimitBytes;
  public final Runtime runtime;
  /**
   * Claimed by compareAndSet in trim so only one thread walks the listeners at a time; the others
   * get -1.
   */
  private final AtomicBoolean trimInProgress = new AtomicBoolean(false);
  /**
   * elapsedRealtime of the last completed trim, -1 until the first one; TrimListener logs "never"
   * while it is -1.
   */
  public long lastTrimTime = -1L;
  public final CacheStorage eventLogger;

  /**
   * True while a MemoryTrimTask is queued or running; requestTrim sets it and the task clears it
   * at its end.
   */
  public final AtomicBoolean trimScheduled = new AtomicBoolean(false);
  private final ComponentCallbacks2 componentCallbacks;

  public CacheManager(Context context, CacheStorage eventLogger, Provider2<TileConfig> tileConfigProvider, Provider2<Config> configProvider, Executor executor) {
    this(context, Runtime.getRuntime(), eventLogger, tileConfigProvider, configProvider, executor);
  }

  @Override
  public final int trim(float trimLevel) {
    // A level of exactly 1 is a no-op reported as success (0), with no listeners, flags or logging
    // touched.
    if (trimLevel == 1) {
      return 0;
    }

    // Losing this race returns -1, which makes requestTrim skip its logging and scheduling.
    if (this.trimInProgress.compareAndSet(false, true)) {
      try {
        this.eventLogger.logEvent(CacheEvent.TRIM);
      } catch (NullPointerException e) {
        e.getMessage();
      }

      for (TrimTarget listener : listeners.keySet()) {
        // Locks each listener while it trims and reports debug info, so its own synchronized code
        // cannot run at the same time.
        synchronized (listener) {
          listener.trim(trimLevel);
          String tag = listeners.get(listener);
          if (tag != null) {
            String string = "CacheManager_";
            // A tag of "maps" gives the log name "CacheManager_maps"; an empty tag keeps just
            // "CacheManager_".
            String canonicalClassName = (tag.length() != 0) ? string.concat(tag) : new String(string);
            Log2.log(canonicalClassName, listener.getDebugInfo());
          }
        }
      }

      this.trimInProgress.set(false);
      this.lastTrimTime = SystemClock.elapsedRealtime();
      return 0;
    }

    return -1;
  }

  private CacheManager(Context context, Runtime runtime, CacheStorage eventLogger, Provider2<TileConfig> tileConfigProvider, Provider2<Config> configProvider, Executor executor) {
    this.componentCallbacks = new TrimCallbacks(this);
    new TrimListener(this);

    this.runtime = runtime;

    // 16777216 bytes is 16 MiB; a smaller maximum heap is reported through MessageFormatter, and
    // construction continues.
    if (runtime.maxMemory() < 16777216) {
      long maxMemory = runtime.maxMemory();
      String message = new StringBuilder(74)
          .append("Device has lower than minimum required amount of RAM: ")
          .append(maxMemory)
          .toString();
      new IllegalStateException(message);
      MessageFormatter.logAndIncrementCrashCounter();
    }

    this.eventLogger = eventLogger;
    this.executor = executor;

    // Each zzar reads one field: lowMemoryThreshold comes from TileConfig, the other three from
    // Config.
    this.lowMemoryThreshold = zzau.zza(new TileConfigSupplier(tileConfigProvider));
    this.trimRatio = zzau.zza(new CacheLimitSupplier(configProvider));
    this.criticalThreshold = zzau.zza(new ConfigRatioSupplier(configProvider));
    this.memoryLimitBytes = zzau.zza(new ConfigValueSupplier(configProvider));
    // Registration comes last, so system callbacks can only reach a manager whose fields are all
    // set.
    context.registerComponentCallbacks(this.componentCallbacks);
  }

  public final long getUsedMemory() {
    // Heap in use: totalMemory 64 MB minus freeMemory 24 MB gives 40 MB.
    return this.runtime.totalMemory() - this.runtime.freeMemory();
  }

  /**
   * Starts from trimLevel.defaultTrim; a non-negative maxMemoryUsageRatio caps it when
   * capToDefault is set and replaces it otherwise. With default 0.5, a ratio of 0.8 gives 0.5
   * capped and 0.8 uncapped, and a ratio of -1 keeps 0.5.
   */
  public final void requestTrim(TrimLevel trimLevel, float maxMemoryUsageRatio) {
    float trimRatio = trimLevel.defaultTrim;

    if (maxMemoryUsageRatio >= 0) {
      trimRatio = trimLevel.capToDefault ? Math.min(trimRatio, maxMemoryUsageRatio) : maxMemoryUsageRatio;
    }

    // Sampled before trimming and passed to MemoryTrimTask as its second argument.
    long allocatedMemory = getUsedMemory();

    if (trim(trimRatio) != -1) {
      this.eventLogger.logEvent(CacheEvent.REQUEST_TRIM);
      // Later requests still trim, but they queue no second task while one is pending.
      if (this.trimScheduled.compareAndSet(false, true)) {
        this.executor.execute(new MemoryTrimTask(this, allocatedMemory, trimLevel));
      }
    }
  }

  public final void unregister(TrimTarget listener) {
    this.listeners.remove(listener);
  }

  public final void register(TrimTarget listener, String tag) {
    if (tag == null) {
      tag = "unknown";
    }
    // Registering the same listener again replaces its tag.
    this.listeners.put(listener, tag);
  }

  @Override // com.google.android.libraries.maps.cache.TrimTarget
  public final String getDebugInfo() {
    return null;
  }
}
