/*
 * Creates a pool of exactly ten threads from the given factory with an unbounded queue, wrapped so
 * callers cannot reconfigure it.
 */
package com.google.android.libraries.maps.hd;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class ThreadPoolFactoryImpl implements ExecutorFactory {
  public ThreadPoolFactoryImpl() {
  }

  @Override
  public final ExecutorService newExecutor(ThreadFactory threadFactory) {
    ThreadPoolExecutor executor = new ThreadPoolExecutor(10, 10, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
    // Core threads also exit after 60 idle seconds, so an idle pool holds no threads; because core
    // equals max and the queue is unbounded, extra tasks wait instead of adding threads.
    executor.allowCoreThreadTimeOut(true);
    return Executors.unconfigurableExecutorService(executor);
  }
}
