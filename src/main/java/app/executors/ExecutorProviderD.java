/*
 * get() returns ExecutorsRegistrar.d() on each call, exposed as Object because this Provider
 * carries no type argument.
 */
package app.executors;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;

/**
 * Provides the executor supplied by ExecutorsRegistrar.d().
 */
public final class ExecutorProviderD implements Provider {
    @Override
    public final Object get() {
        return ExecutorsRegistrar.d();
    }
}
