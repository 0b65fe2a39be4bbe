/*
 * Base for runnable scheduler tasks, holding a submission time and a task context.
 */
package app.scheduler;

public abstract class SchedulerTask implements Runnable {

    public long submissionTime;

    public TaskContext taskContext;

    public SchedulerTask() {
        // The no-argument form uses time 0 and the default context.
        this(0L, SchedulerDefaults.DEFAULT_TASK_CONTEXT);
    }

    public SchedulerTask(long submissionTime, TaskContext taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }
}
