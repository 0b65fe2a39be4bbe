/*
 * Delegates every get() call to ExecutorsRegistrar.a() and returns that result untyped, as the raw
 * Provider's Object.
 */
package app.executors;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;

/**
 * Provides the executor supplied by ExecutorsRegistrar.a().
 */
public final class ExecutorProviderA implements Provider {
    @Override
    public final Object get() {
        return ExecutorsRegistrar.a();
    }
}
