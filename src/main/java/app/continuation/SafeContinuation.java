/*
 * Guards a continuation so it is resumed at most once, and so a result delivered before the caller
 * suspends is returned directly instead of resuming the delegate. The result field starts
 * UNDECIDED. It then holds either the delivered value, when resumeWith came first, or
 * COROUTINE_SUSPENDED, when getOrThrow came first. In the second case it turns RESUMED once
 * resumeWith forwards to the delegate.
 */
package app.continuation;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import gm.CallerFrame;
import kotlin.Result;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SafeContinuation<T> implements Continuation2<T>, CallerFrame {

    public static final AtomicReferenceFieldUpdater<SafeContinuation, Object> RESULT_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");

    public final Continuation2<T> delegate;
    /**
     * Changed only by compare-and-set, so getOrThrow and resumeWith racing on different threads
     * agree on which came first.
     */
    private volatile Object result;

    public SafeContinuation(Continuation2<? super T> delegate) {
        this(CoroutineSingletons.UNDECIDED, delegate);
    }

    public SafeContinuation(CoroutineSingletons result, Continuation2 delegate) {
        this.delegate = delegate;
        this.result = result;
    }

    /**
     * Returns the delivered result, throws the delivered failure, or returns
     * COROUTINE_SUSPENDED while no result has been delivered yet.
     */
    public final Object getOrThrow() {
        Object ans = result;
        if (ans == CoroutineSingletons.UNDECIDED) {
            // Caller came first: the coroutine suspends, and a later resumeWith must forward to
            // the delegate.
            if(RESULT_UPDATER.compareAndSet(this, CoroutineSingletons.UNDECIDED, CoroutineSingletons.COROUTINE_SUSPENDED)) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            // resumeWith just stored a value, so reread it.
            ans = result;
        }
        // Already forwarded to the delegate, so this frame still reports suspension.
        if (ans == CoroutineSingletons.RESUMED) return CoroutineSingletons.COROUTINE_SUSPENDED;
        if (ans instanceof Result.Failure) throw sneakyThrow(((Result.Failure) ans).a);
        return ans;
    }

    @Override
    public CallerFrame getCallerFrame() {
        return delegate instanceof CallerFrame ? (CallerFrame) delegate : null;
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object value) {
        while (true) {
            final Object cur = this.result;
            if (cur == CoroutineSingletons.UNDECIDED) {
                // Value arrived before getOrThrow; it is kept for getOrThrow to return, and the
                // delegate is not called.
                if (RESULT_UPDATER.compareAndSet(this, CoroutineSingletons.UNDECIDED, value))
                    return;
            } else if (cur == CoroutineSingletons.COROUTINE_SUSPENDED) {
                if (RESULT_UPDATER.compareAndSet(this, CoroutineSingletons.COROUTINE_SUSPENDED, CoroutineSingletons.RESUMED)) {
                    delegate.resumeWith(value);
                    return;
                }
            } else {
                // A second resume, after either a stored value or a forward, is an error.
                throw new IllegalStateException("Already resumed");
            }
        }
    }

    @Override
    public String toString() {
        return "SafeContinuation for " + delegate;
    }

    // Rethrows any Throwable without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

}
