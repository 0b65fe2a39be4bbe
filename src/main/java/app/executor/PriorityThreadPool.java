/*
 * Runs a fixed-size thread pool whose work queue is a PriorityBlockingQueue. Its submit wraps each
 * Runnable, which must be a PrioritizedTask or the cast throws, in a PriorityFutureTask so that
 * queued work is ordered by priority.
 */
package app.executor;

import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.task.PrioritizedTask;

public final class PriorityThreadPool extends ThreadPoolExecutor {

    public PriorityThreadPool(final int poolSize, final PriorityThreadFactory threadFactory) {
        super(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue(), threadFactory);
    }

    @Override
    public final Future<?> submit(Runnable runnable) {
        PriorityFutureTask task = new PriorityFutureTask((PrioritizedTask) runnable);
        execute(task);
        return task;
    }
}
