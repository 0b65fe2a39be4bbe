/*
 * Lazily creates one shared ExecutorManager with double-checked locking, so callers of getInstance
 * share a single TaskExecutors bundle once it exists.
 */
package app.executor;

public final class ExecutorManager {

    public static ExecutorManager instance;
    public final TaskExecutors executors = new TaskExecutors();

    public static ExecutorManager getInstance() {
        if (instance==null) {
            synchronized (ExecutorManager.class) {
                if (instance==null) {
                    instance = new ExecutorManager();
                }
            }
        }
        return instance;
    }
}
