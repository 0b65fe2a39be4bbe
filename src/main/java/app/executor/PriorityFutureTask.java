/*
 * Wraps a PrioritizedTask in a FutureTask with a null result and orders wrappers by the task's
 * priority field, so a priority queue takes lower priority values first.
 */
package app.executor;

import java.util.concurrent.FutureTask;

import app.task.PrioritizedTask;

public final class PriorityFutureTask extends FutureTask<PrioritizedTask> implements Comparable {

    public final PrioritizedTask task;

    public PriorityFutureTask(PrioritizedTask prioritizedTask) {
        super(prioritizedTask, null);
        this.task = prioritizedTask;
    }

    @Override
    public final int compareTo(Object o) {
        int priority = ((PriorityFutureTask) o).task.priority;
        PrioritizedTask task = this.task;
        return task.priority - priority;
    }
}
