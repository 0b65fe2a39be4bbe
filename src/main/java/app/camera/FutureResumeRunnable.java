package app.camera;

import com.google.common.util.concurrent.ListenableFuture;

import fm.b_2;

import kotlin.coroutines.Continuation;

/**
 * Resumes a coroutine with the value of a future once that future completes.
 */
public final class FutureResumeRunnable implements Runnable {
    public final Continuation<androidx.camera.lifecycle.a_2> completer;
    public final ListenableFuture<androidx.camera.lifecycle.a_2> future;

    public FutureResumeRunnable(b_2 completer, e0.b_2 future) {
        this.completer = completer;
        this.future = future;
    }

    @Override
    public void run() {
        try {
            // Intended to run after completion; before that, this call blocks.
            Object result = future.get();
            completer.resumeWith(result);
        } catch (Throwable th) {
            // The failure is passed to the waiting coroutine, so the caller sees it rather than
            // the executor.
            completer.resumeWith(kotlin.ResultKt.createFailure(th));
        }
    }

    // Rethrows any exception from the future without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
