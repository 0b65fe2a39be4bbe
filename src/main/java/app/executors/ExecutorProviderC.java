/*
 * Answers every get() with a fresh call to ExecutorsRegistrar.c(); the raw Provider means callers
 * receive a plain Object.
 */
package app.executors;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;

/**
 * Provides the executor supplied by ExecutorsRegistrar.c().
 */
public final class ExecutorProviderC implements Provider {
    @Override
    public final Object get() {
        return ExecutorsRegistrar.c();
    }
}
