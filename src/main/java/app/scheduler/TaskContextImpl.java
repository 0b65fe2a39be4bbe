/*
 * Task context whose mode is a fixed level and whose after-task hook does nothing.
 */
package app.scheduler;

public final class TaskContextImpl implements TaskContext {

    public final int level;

    public TaskContextImpl(int level) {
        this.level = level;
    }
    @Override
    public final int getTaskMode() {
        return level;
    }

    @Override
    public final void afterTask() {
    }

}
