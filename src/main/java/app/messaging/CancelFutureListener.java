/*
 * Cancels a scheduled future when a task completes, whether it succeeded, failed or was cancelled;
 * cancel(false) lets a future that is already running finish uninterrupted.
 */
package app.messaging;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledFuture;

public final class CancelFutureListener implements OnCompleteListener {

    public final ScheduledFuture future;

    public CancelFutureListener(ScheduledFuture future) {
        this.future = future;
    }

    @Override
    public void onComplete(Task task) {
        future.cancel(false);
    }
}
