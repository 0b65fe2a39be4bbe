package app.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * Builds one kind of worker with its injected dependencies.
 */
public interface AssistedWorkerFactory {

    /**
     * Called by InjectingWorkerFactory for the worker class this factory is mapped to.
     */
    ListenableWorker create(Context context, WorkerParameters workerParameters);
}
