/*
 * Sends an error to the current thread's uncaught exception handler after normalizing it. A null
 * becomes a NullPointerException with an explanatory message, the five listed exception types pass
 * through unchanged, and any other error is wrapped in UndeliverableException. The result is
 * printed before it is handed on.
 */
package app.rx.error;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;

public final class RxErrorDispatcher {

    public static void dispatchUncaughtError(Throwable e) {
        e = e == null ? new NullPointerException("onError called with a null Throwable."
                        .concat(" Null values are generally not allowed in 3.x operators and sources.")) :
                (e instanceof OnErrorNotImplementedException
                        || e instanceof IllegalStateException
                        || e instanceof NullPointerException
                        || e instanceof IllegalArgumentException
                        || e instanceof CompositeException) ? e
                        : new UndeliverableException(e);

        e.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, e);
    }
}
