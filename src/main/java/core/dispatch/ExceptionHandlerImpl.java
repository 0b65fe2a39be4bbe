/*
 * Coroutine exception handler that, on Android below API 28 only, passes an uncaught coroutine
 * exception to the thread's pre-handler, found through reflection. The Method lookup runs on first
 * use and is cached in _preHandler. On API 28 and up the call does nothing.
 */
package core.dispatch;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.CoroutineContext;

import coroutines.ExceptionHandler;

public final class ExceptionHandlerImpl extends kotlin.coroutines.a_2 implements ExceptionHandler {

    // Holds this until the pre-handler lookup has run, then the found Method or null.
    private volatile Object _preHandler = this;

    public ExceptionHandlerImpl() {
        super(ExceptionHandler.Key.INSTANCE);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        try {
            if (Build.VERSION.SDK_INT < 28) {
                Object obj = this._preHandler;
                Method method;
                // _preHandler still equal to this means the lookup has not run yet. A cached null
                // means the lookup failed, and it is not tried again.
                if (obj != this) {
                    method = (Method) obj;
                } else {
                    try {
                        method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                        // A method that is not public and static counts as absent, because
                        // invoke(null) below requires a static method.
                        if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                            method = null;
                        }
                    } catch (Throwable lookupError) {
                        method = null;
                    }
                    this._preHandler = method;
                }
                // Any other return value, including null, means there is no handler, and the
                // exception is not passed on.
                Object invoke = method != null ? method.invoke(null) : null;
                Thread.UncaughtExceptionHandler handler = null;
                if (invoke instanceof Thread.UncaughtExceptionHandler) {
                    handler = (Thread.UncaughtExceptionHandler) invoke;
                }
                if (handler != null) {
                    handler.uncaughtException(Thread.currentThread(), exception);
                }
            }
        } catch (Throwable thrown) {
            // Errors from invoke or from the handler leave unwrapped, with their own type.
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
