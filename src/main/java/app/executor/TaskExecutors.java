/*
 * Bundles three executors that each instance creates together: a fixed pool of twice the processor
 * count plus one background-priority threads (4 cores give 9), a single-thread executor, and a
 * main-thread poster.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutors {

    public static final int poolSize = (Runtime.getRuntime().availableProcessors() * 2) + 1;
    public final PriorityThreadPool backgroundPool;
    public final ExecutorService ioExecutor;
    public final MainThreadExecutor mainExecutor;

    {
        PriorityThreadFactory threadFactory = new PriorityThreadFactory();

        backgroundPool = new PriorityThreadPool(poolSize, threadFactory);
        ioExecutor = Executors.newSingleThreadExecutor();
        mainExecutor = new MainThreadExecutor();
    }
}
