/*
 * Worker that runs tasks on its own one-thread ScheduledThreadPoolExecutor. Each task goes through
 * scheduleActual, which wraps it in a ScheduledRunnable, optionally registers it with a
 * TaskContainer, and submits it for immediate execution. Calling dispose shuts the executor down,
 * and later schedule calls then return an empty disposable.
 */
package scheduler;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.internal.schedulers.ScheduledRunnable;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import app.rx.error.RxErrorDispatcher;

import disposables.TaskContainer;

import scheduling.TaskScheduler;

public class NewThreadWorker extends TaskScheduler.TaskWorker {
    public volatile boolean disposed;
    public final ScheduledThreadPoolExecutor executor;

    public NewThreadWorker(ThreadFactory threadFactory) {
        boolean removeOnCancel = ExecutorSettings.removeOnCancel;
        // One core thread means tasks submitted to this worker run one at a time, in submission
        // order.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, threadFactory);
        executor.setRemoveOnCancelPolicy(ExecutorSettings.removeOnCancel);
        this.executor = executor;
    }

    @Override
    public final Disposable scheduleDelayed(Runnable runnable, TimeUnit timeUnit) {
        if (this.disposed) {
            return EmptyDisposable.INSTANCE;
        }
        return scheduleActual(runnable, timeUnit, null);
    }

    @Override
    public final void schedule(Runnable runnable) {
        scheduleDelayed(runnable, null);
    }

    @Override
    public final void dispose() {
        // The guard makes a second dispose a no-op; shutdownNow interrupts a running task and
        // drops any queued ones.
        if (!this.disposed) {
            this.disposed = true;
            this.executor.shutdownNow();
        }
    }

    public final ScheduledRunnable scheduleActual(Runnable runnable, TimeUnit timeUnit, TaskContainer container) {
        Objects.requireNonNull(runnable, "run is null");
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(runnable, container);
        // When the container refuses the runnable, nothing is submitted and the unscheduled
        // wrapper is still returned.
        if (container == null || container.add(scheduledRunnable)) {
            try {
                scheduledRunnable.setFuture(this.executor.submit((Callable) scheduledRunnable));
            } catch (RejectedExecutionException e) {
                if (container != null) {
                    container.remove(scheduledRunnable);
                }
                RxErrorDispatcher.dispatchUncaughtError(e);
            }
        }
        return scheduledRunnable;
    }
}
