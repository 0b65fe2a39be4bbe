package app.continuation;

import kotlin.coroutines.CoroutineContext;

/**
 * resumeWith takes either a plain value or a Result.Failure, as Object.
 */
public interface Continuation2<T> {

    /**
     * The context of the coroutine that corresponds to this continuation.
     */
    public CoroutineContext getContext();

    /**
     * Resumes the execution of the corresponding coroutine passing a successful or failed
     * result as the return value of the last suspension point.
     */
    public void resumeWith(Object result);

}
