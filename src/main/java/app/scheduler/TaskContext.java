package app.scheduler;

/**
 * A parameter of task execution.
 */
public interface TaskContext {
    /**
     * Execution mode of the current task.
     */
    int getTaskMode();

    /**
     * Invoked after the execution (successful or not) of the task.
     */
    void afterTask();
}
