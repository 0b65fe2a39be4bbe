/*
 * Each get() call forwards to ExecutorsRegistrar.b() and returns whatever it gives, typed only as
 * Object.
 */
package app.executors;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;

/**
 * Provides the executor supplied by ExecutorsRegistrar.b().
 */
public final class ExecutorProviderB implements Provider {
    @Override
    public final Object get() {
        return ExecutorsRegistrar.b();
    }
}
