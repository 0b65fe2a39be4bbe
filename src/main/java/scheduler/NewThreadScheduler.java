/*
 * Scheduler whose workers each own a fresh single-thread executor, all built from one shared
 * thread factory.
 */
package scheduler;

import io.reactivex.rxjava3.internal.schedulers.RxThreadFactory;

import java.util.concurrent.ThreadFactory;

import scheduling.TaskScheduler;

public final class NewThreadScheduler extends TaskScheduler {
    public static final RxThreadFactory sharedThreadFactory;
    public final ThreadFactory threadFactory;

    static {
        RxThreadFactory rxThreadFactory;
        // Reads rx3.newthread-priority with a default of 5 and clamps it to the range 1 to 10, so
        // 20 becomes 10 and 0 becomes 1.
        int max = Math.max(1, Math.min(10, Integer.getInteger("rx3.newthread-priority", 5).intValue()));
        rxThreadFactory = new RxThreadFactory("RxNewThreadScheduler", max, false);
        sharedThreadFactory = rxThreadFactory;
    }

    public NewThreadScheduler() {
        this.threadFactory = sharedThreadFactory;
    }

    @Override // scheduling.TaskScheduler
    public final TaskScheduler.TaskWorker createWorker() {
        // Each call builds a new worker with its own thread, so separate workers can run in
        // parallel.
        return new NewThreadWorker(this.threadFactory);
    }
}
