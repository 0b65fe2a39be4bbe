/*
 * Fixed ring buffer of scheduler tasks indexed by two ever-growing counters. addLast writes at
 * producerIndex, pollTask claims at consumerIndex, and stealAt takes one given slot. Tasks with
 * mode 1 are counted in blockingTasksInBuffer, raised on add and lowered when pollTask or stealAt
 * removes one.
 */
package app.scheduler;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class WorkQueue {
    public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater =
            AtomicReferenceFieldUpdater.newUpdater(WorkQueue.class, Object.class, "lastScheduledTask");
    public static final AtomicIntegerFieldUpdater producerIndexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "producerIndex");

    @SuppressWarnings("unused")
    private volatile Object lastScheduledTask = null;

    private volatile int producerIndex = 0;

    public static final AtomicIntegerFieldUpdater consumerIndexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "consumerIndex");

    @SuppressWarnings("unused")
    private volatile int consumerIndex = 0;

    public static final AtomicIntegerFieldUpdater blockingTasksInBufferUpdater =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "blockingTasksInBuffer");

    @SuppressWarnings("unused")
    private volatile int blockingTasksInBuffer = 0;

    /**
     * Counters are masked with 127 to pick a slot; for example, counter 130 maps to slot 2.
     */
    public final AtomicReferenceArray<SchedulerTask> buffer = new AtomicReferenceArray<>(128);

    /**
     * Retrieves and removes task from the head of the queue
     */
    public final SchedulerTask pollTask() {
        while (true) { // Poll the slot
            AtomicIntegerFieldUpdater consumerUpdater = consumerIndexUpdater;
            int head = consumerUpdater.get(this);

            // Equal counters mean the queue is empty.
            if (head - producerIndexUpdater.get(this) == 0) {
                return null;
            }
            int index = head & 127;
            // Claims the head by advancing consumerIndex; a failed compare-and-set means another
            // consumer took it, so loop.
            if (consumerIndexUpdater.compareAndSet(this, head, head + 1)) { // If we can't claim the task, retry

                SchedulerTask value = buffer.getAndSet(index, null);
                // Slot already emptied, as stealAt does; try the next index.
                if (value == null) continue;
                boolean isBlocking = value.taskContext.getTaskMode() == 1;
                if (isBlocking) {
                    blockingTasksInBufferUpdater.decrementAndGet(this);
                }
                return value;
            }
        }
    }

    /**
     * Takes the task from the given slot if its blocking mode matches consumerIsBlocking,
     * keeping the blocking tasks counter in step.
     */
    public final SchedulerTask stealAt(
            final int mode,
            boolean consumerIsBlocking
    ) {
        int index = mode & 127;

        SchedulerTask task  = buffer.get(index);

        if (task != null) {
            // Takes the task only when its blocking status equals consumerIsBlocking.
            if (task.taskContext.getTaskMode() == 1 == consumerIsBlocking) {
                while (true) {
                    if (buffer.compareAndSet(index, task, null)) {
                        if (consumerIsBlocking) {
                            blockingTasksInBufferUpdater.decrementAndGet(this);
                        }
                        return task;
                    }
                    // Stops once the slot holds something else, since another thread took the
                    // task.
                    if (buffer.get(index) != task) {
                        break;
                    }
                }
            }
        }

        return null;
    }


    public final SchedulerTask addLast(SchedulerTask task) {
        // At 127 queued tasks the task is handed back; a null return means it was queued.
        if (getSize() == 127) {
            return task;
        }
        boolean isBlocking = task.taskContext.getTaskMode() == 1;
        if (isBlocking) {
            blockingTasksInBufferUpdater.incrementAndGet(this);
        }
        AtomicIntegerFieldUpdater producerUpdater = producerIndexUpdater;
        int index = producerUpdater.get(this) & 127;

        while (true) {
            // Waits for a consumer that has claimed this slot but not yet cleared it.
            while (buffer.get(index) != null) {
                Thread.yield();
            }

            buffer.lazySet(index, task);
            AtomicIntegerFieldUpdater producerCounter = producerIndexUpdater;
            // The index is raised after the slot is written, so a consumer that sees the new index
            // finds the task.
            producerCounter.incrementAndGet(this);

            return null;
        }

    }

    public final int getSize() {
        AtomicIntegerFieldUpdater indexUpdater = producerIndexUpdater;
        int produced = indexUpdater.get(this);
        indexUpdater = consumerIndexUpdater;
        // The difference of the counters stays correct even after the ints wrap.
        return produced - indexUpdater.get(this);
    }
}
