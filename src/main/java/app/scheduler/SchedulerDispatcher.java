/*
 * Dispatcher that owns its own CoroutineScheduler, built from the given pool sizes, keep-alive
 * time and name, and submits every block with the default task context.
 */
package app.scheduler;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.h_2;
import kotlinx.coroutines.scheduling.CoroutineScheduler;

public class SchedulerDispatcher extends h_2 {

    public final CoroutineScheduler scheduler;

    public SchedulerDispatcher(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        this.scheduler = new CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
    }


    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        scheduler.e(block, SchedulerDefaults.DEFAULT_TASK_CONTEXT, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        // Differs from dispatch only in passing true as the final flag.
        scheduler.e(block, SchedulerDefaults.DEFAULT_TASK_CONTEXT, true);
    }
}
