/*
 * Runs work on the calling thread instead of a pool. Direct calls run the task at once. Workers
 * queue tasks in a priority queue ordered by time and arrival, and only the outermost enqueue call
 * drains it, so work scheduled by a running task runs after that task returns rather than nested
 * inside it. Disposing a worker stops the drain and empties the queue.
 */
package scheduler;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn;

import app.rx.error.RxErrorDispatcher;

import scheduling.TaskScheduler;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrampolineScheduler extends TaskScheduler {
    public static final int ZERO;

    static {
        ZERO = 0;
        new TrampolineScheduler();
    }

    @Override // scheduling.TaskScheduler
    public final TaskScheduler.TaskWorker createWorker() {
        return new TrampolineWorker();
    }

    @Override // scheduling.TaskScheduler
    public final Disposable scheduleDirect(ObservableSubscribeOn.SubscribeTask task) {
        // Runs synchronously on the caller's thread; the returned disposable cannot cancel
        // anything because the work is already done.
        task.run();
        return EmptyDisposable.INSTANCE;
    }

    @Override // scheduling.TaskScheduler
    public final Disposable scheduleDirectDelayed(ObservableSubscribeOn.SubscribeTask task, TimeUnit timeUnit) {
        try {
            // Sleeps zero units, so the task runs at once; on interrupt the flag is restored, the
            // error is reported and the task is skipped.
            timeUnit.sleep(0L);
            task.run();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            RxErrorDispatcher.dispatchUncaughtError(e);
        }
        return EmptyDisposable.INSTANCE;
    }

    /**
     * Wraps a delayed task so it waits until execTime on the draining thread, and checks disposal
     * both before and after waiting.
     */
    public static final class SleepingRunnable implements Runnable {
        public final Runnable delegate;
        public final TrampolineWorker worker;
        public final long execTime;

        public SleepingRunnable(Runnable runnable, TrampolineWorker trampolineWorker, long execTime) {
            this.delegate = runnable;
            this.worker = trampolineWorker;
            this.execTime = execTime;
        }

        @Override
        public final void run() {
            if (!this.worker.disposed) {
                TrampolineWorker trampolineWorker = this.worker;
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                trampolineWorker.getClass();
                long now = TaskScheduler.TaskWorker.now(timeUnit);
                long execTime = this.execTime;
                // For example, an execTime of 1500 with now at 1000 sleeps 500 ms, while an
                // execTime already passed runs without sleeping.
                if (execTime > now) {
                    try {
                        Thread.sleep(execTime - now);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        RxErrorDispatcher.dispatchUncaughtError(e);
                        return;
                    }
                }
                if (!this.worker.disposed) {
                    this.delegate.run();
                }
            }
        }
    }

    /**
     * Queue entry ordered by execTime and then by count, the worker's arrival sequence, so entries
     * due at the same time run first in, first out; at equal times, count 3 precedes count 4.
     */
    public static final class TimedRunnable implements Comparable {
        public volatile boolean disposed;
        public final int count;
        public final Runnable runnable;
        public final long execTime;

        public TimedRunnable(Runnable runnable, Long l, int i) {
            this.runnable = runnable;
            this.execTime = l.longValue();
            this.count = i;
        }

        @Override // java.lang.Comparable
        public final int compareTo(Object o) {
            TimedRunnable timedRunnable2 = (TimedRunnable) o;
            long execTime1 = this.execTime;
            long execTime2 = timedRunnable2.execTime;
            int i = execTime1 < execTime2 ? -1 : execTime1 > execTime2 ? 1 : 0;
            if (i != 0) {
                return i;
            }
            int count1 = this.count;
            int count2 = timedRunnable2.count;
            if (count1 < count2) {
                return -1;
            }
            return count1 > count2 ? 1 : 0;
        }
    }

    public static final class TrampolineWorker extends TaskScheduler.TaskWorker {
        public volatile boolean disposed;
        public final PriorityBlockingQueue<TimedRunnable> queue = new PriorityBlockingQueue<>();
        /**
         * Counts enqueue calls not yet accounted for; the call that raises it from 0 becomes the
         * drainer.
         */
        public final AtomicInteger wip = new AtomicInteger();
        public final AtomicInteger counter = new AtomicInteger();

        @Override
        public final Disposable scheduleDelayed(Runnable runnable, TimeUnit timeUnit) {
            long now = TaskScheduler.TaskWorker.now(TimeUnit.MILLISECONDS);
            // toMillis(0L) is 0 for any unit, so execTime equals now and the task is queued as due
            // immediately.
            long execTime = timeUnit.toMillis(0L) + now;
            return enqueue(new SleepingRunnable(runnable, this, execTime), execTime);
        }

        @Override
        public final void schedule(Runnable runnable) {
            enqueue(runnable, TaskScheduler.TaskWorker.now(TimeUnit.MILLISECONDS));
        }

        @Override
        public final void dispose() {
            // Only sets the flag; the drain loop sees it on its next pass, stops, and clears the
            // queue.
            this.disposed = true;
        }

        public final Disposable enqueue(Runnable runnable, long execTime) {
            if (this.disposed) {
                return EmptyDisposable.INSTANCE;
            }
            TimedRunnable timedRunnable = new TimedRunnable(runnable, Long.valueOf(execTime), this.counter.incrementAndGet());
            this.queue.add(timedRunnable);
            // A drain is already running, so this call leaves its entry queued and returns a
            // handle that can take it out again.
            if (this.wip.getAndIncrement() != 0) {
                return Disposable.fromRunnable(new RemoveFromQueue(timedRunnable));
            }
            // i holds how many enqueue calls this pass must retire. For example, a task run here
            // schedules two more, taking wip from 1 to 3. Both run, then an empty poll subtracts 1
            // to leave 2, the next subtracts 2 to leave 0, and the loop returns.
            int i = 1;
            while (true) {
                if (this.disposed) {
                    break;
                }
                TimedRunnable poll = this.queue.poll();
                if (poll == null) {
                    i = this.wip.addAndGet(-i);
                    if (i == 0) {
                        return EmptyDisposable.INSTANCE;
                    }
                } else if (!poll.disposed) {
                    poll.runnable.run();
                }
            }
            this.queue.clear();
            return EmptyDisposable.INSTANCE;
        }

        public final class RemoveFromQueue implements Runnable {
            public final TimedRunnable timed;

            public RemoveFromQueue(TimedRunnable timedRunnable) {
                this.timed = timedRunnable;
            }

            @Override // java.lang.Runnable
            public final void run() {
                // Marking the entry first means the drain loop skips it even if it is polled
                // before remove takes effect.
                this.timed.disposed = true;
                TrampolineWorker.this.queue.remove(this.timed);
            }
        }
    }
}
