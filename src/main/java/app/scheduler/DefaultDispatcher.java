/*
 * Singleton coroutine dispatcher that sends every block to the shared scheduler from
 * DefaultSchedulerHolder with the blocking task context.
 */
package app.scheduler;

import kotlin.coroutines.CoroutineContext;

import c3.ParallelismChecks;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultDispatcher extends CoroutineDispatcher {
    public static final DefaultDispatcher INSTANCE;

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {

        SchedulerDispatcher scheduler = DefaultSchedulerHolder.SCHEDULER;
        scheduler.scheduler.e(block, SchedulerDefaults.BLOCKING_TASK_CONTEXT, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {

        SchedulerDispatcher scheduler = DefaultSchedulerHolder.SCHEDULER;
        // Same as dispatch except that the final flag is true.
        scheduler.scheduler.e(block, SchedulerDefaults.BLOCKING_TASK_CONTEXT, true);
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism) {
        ParallelismChecks.checkParallelism(parallelism);
        // Requests of at least MAX_POOL_SIZE get this dispatcher back; smaller ones go to the
        // superclass after checkParallelism validates the value.
        return parallelism >= SchedulerDefaults.MAX_POOL_SIZE ? this : super.limitedParallelism(parallelism);
    }

    static {
        INSTANCE = new DefaultDispatcher();
    }
}
