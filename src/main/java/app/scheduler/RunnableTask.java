/*
 * Scheduler task that runs a wrapped Runnable and then reports completion to its task context.
 */
package app.scheduler;

import zm.IdentityHashes;

/**
 * Wraps a plain Runnable as a SchedulerTask.
 */
public final class RunnableTask extends SchedulerTask {
    public final Runnable runnable;

    public RunnableTask(Runnable runnable, long submissionTime, TaskContext taskContext) {
        super(submissionTime, taskContext);
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        try {
            runnable.run();
        } finally {
            // In finally, so the context is told the task ended even when the runnable throws.
            taskContext.afterTask();
        }
    }

    @Override
    public final String toString() {
        return "Task[" + runnable.getClass().getSimpleName() + '@'
                + IdentityHashes.getHex(runnable) + ", "
                + submissionTime + ", " + taskContext + ']';
    }
}
