/*
 * Creates plain threads whose body first tries to lower the running thread's priority to the
 * background level, ignores any failure to do so, and then runs the given Runnable.
 */
package app.executor;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(final Runnable runnable) {
        Runnable wrapperRunnable = new Runnable() {
            @Override
            public final void run() {
                try {
                    // 10 is the background thread priority
                    android.os.Process.setThreadPriority(10);
                } catch (Throwable th) {
                }
                runnable.run();
            }
        };
        return new Thread(wrapperRunnable);
    }
}
