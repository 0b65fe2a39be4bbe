/*
 * Runs after a trim request: it waits a configured number of milliseconds, then tests a weak
 * reference to see whether a garbage collection has run, and if so logs the TrimLevel's trim and
 * post-trim events. It ends by clearing the manager's trimScheduled flag, so requestTrim can queue
 * the next task.
 */
package com.google.android.libraries.maps.cache;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

final class MemoryTrimTask implements Runnable {
  private final CacheManager manager;
  private final long delayMillis;
  private final TrimLevel trimLevel;

  public MemoryTrimTask(CacheManager manager, long delayMillis, TrimLevel trimLevel) {
    this.manager = manager;
    this.delayMillis = delayMillis;
    this.trimLevel = trimLevel;
  }

  @Override
  public final void run() {
    CacheManager cacheManager = manager;
    TrimLevel trimLevel = this.trimLevel;

    // memoryLimitBytes is read as a count of milliseconds; a value of 2000 sleeps for about two
    // seconds.
    long sleepMillis = cacheManager.memoryLimitBytes.zza().intValue();
    // The referent is only reachable through this weak reference, so it is cleared once a GC has run.
    WeakReference<Object> reference = new WeakReference<Object>(new Object());
    boolean interrupted = false;
    try {
      long remainingNanos = TimeUnit.MILLISECONDS.toNanos(sleepMillis);
      long endTime = System.nanoTime() + remainingNanos;
      while (true) {
        try {
          // TimeUnit.sleep() treats negative timeouts just like zero.
          TimeUnit.NANOSECONDS.sleep(remainingNanos);
          break;
        } catch (InterruptedException e) {
          // Recomputes the time left so an interrupt does not restart the full wait; the loop ends
          // once one sleep completes.
          remainingNanos = endTime - System.nanoTime();
          interrupted = true;
        }
      }
    } finally {
      if (interrupted) {
        // Restores the interrupt status taken by the sleep, so the executor thread still sees it.
        Thread.currentThread().interrupt();
      }
    }

    boolean collected = (reference.get() == null);
    if (collected) {
      cacheManager.getUsedMemory();
      cacheManager.eventLogger.logEvent(trimLevel.trimEvent);
      cacheManager.eventLogger.logEvent(trimLevel.postTrimEvent);
    }

    // Cleared only after logging, so requestTrim cannot queue a second task while this one runs.
    cacheManager.trimScheduled.set(false);
  }
}
