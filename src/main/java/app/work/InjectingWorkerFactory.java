package app.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Provider;

/**
 * WorkerFactory that builds the workers whose class names are keys of the map through their
 * injected factories; for any other class it returns null, so WorkManager's default factory builds
 * it.
 */
public final class InjectingWorkerFactory extends WorkerFactory {
    public final Map<String, Provider<AssistedWorkerFactory>> workerFactories;

    public InjectingWorkerFactory(Map<String, Provider<AssistedWorkerFactory>> workerFactories) {
        this.workerFactories = workerFactories;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        // The lookup uses the exact class name WorkManager passes. A name that is absent gives
        // null, and WorkManager then falls back to its default factory.
        Provider<AssistedWorkerFactory> factory = workerFactories.get(workerClassName);
        if (factory == null) {
            return null;
        }
        // Provider.get() is called for every worker that is created.
        return factory.get().create(appContext, workerParameters);
    }
}
