/*
 * Runnable that uses a type code to choose one of several unrelated tasks on its target. The tasks
 * are: running and clearing an activity executor's pending runnable, releasing or tearing down
 * camera capture sessions, passing on a pending camera value, refreshing a processing node,
 * closing an image, starting a constraint-tracked work delegate, or focusing a view. Codes other
 * than 0 to 3 and 5 to 8 take the default branch and treat the target as a View. Any throwable,
 * checked or not, leaves run unchanged through rethrow.
 */
package androidx.activity;

import android.util.Log;
import android.view.View;

import androidx.camera.camera2.internal.ProcessingCaptureSession;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.utils.futures.AbstractFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import callbacks.JobTask;

import camera.CameraTask;
import camera.CaptureSession;

import cameracore.CameraLog;
import cameracore.CloseableImage;

import com.google.common.util.concurrent.ListenableFuture;

import coroutines.Job;

import executors.CameraExecutors;

import intrinsics.Intrinsics;

import java.util.ArrayList;

import model.WorkSpec;
import model.WorkSpecDao;

import output.OutputSurface;

import processing.ProcessingNode;

import strings.Strings;

import trackers.Trackers;

import views.ViewTask;

import workers.ConstraintTrackingLog;

import workimpl.WorkManagerImpl;

import worklog.WorkLogger;

import workutils.DirectExecutor;

public final class l_2 implements Runnable {
    public final int a;
    public final Object b;

    public l_2(Object target, int type) {
        this.a = type;
        this.b = target;
    }

    @Override
    public final void run() {
        try {
            // Set only in case 8, and only when the input value is a String.
            String className = null;
            switch (a) {
                case 0: {
                    // The runnable is cleared only after it returns normally. If it throws, it
                    // stays set and the throw leaves run; a null runnable means nothing happens.
                    ComponentActivity.j_2 executor = (ComponentActivity.j_2) b;
                    Runnable runnable = executor.b;
                    if (runnable != null) {
                        runnable.run();
                        executor.b = null;
                    }
                    return;
                }
                case 1:
                    ((CaptureSession.StateCallback) b).releaseHelper.release();
                    return;
                case 2: {
                    ProcessingCaptureSession session = (ProcessingCaptureSession) b;
                    ArrayList sessions = ProcessingCaptureSession.n;
                    CameraLog.debug("ProcessingCaptureSession", "== deInitSession (id=" + session.m + ")");
                    session.a.d();
                    return;
                }
                case 3: {
                    androidx.camera.core.i_2 owner = (androidx.camera.core.i_2) b;
                    // While holding lock u, w is cleared, and any pending v is nulled before it is
                    // passed to f. So a thread that takes the lock next finds no pending value.
                    synchronized (owner.u) {
                        owner.w = null;
                        androidx.camera.core.j_2 pending = owner.v;
                        if (pending != null) {
                            owner.v = null;
                            owner.f(pending);
                        }
                    }
                    return;
                }
                case 5: {
                    ProcessingNode node = (ProcessingNode) b;
                    // pendingTask is cleared before update runs, so update sees no task queued.
                    node.pendingTask = null;
                    node.update();
                    return;
                }
                case 6: {
                    OutputSurface surface = (OutputSurface) b;
                    // The surface's work is not done here: a CameraTask with code 1 is posted to
                    // the main-thread executor.
                    CameraExecutors.mainThreadExecutor().execute(new CameraTask(surface, 1));
                    return;
                }
                case 7:
                    ((CloseableImage) b).close();
                    return;
                case 8: {
                    ConstraintTrackingWorker worker = (ConstraintTrackingWorker) b;
                    Intrinsics.checkNotNullParameter(worker, "this$0");
                    // The whole delegation is skipped when worker.d's state is an
                    // AbstractFuture.b_2 instance, and then no result is set by this task.
                    if (!(worker.d.a instanceof AbstractFuture.b_2)) {
                        // The delegate class name comes from the worker's input data under the
                        // ARGUMENT_CLASS_NAME key. A value that is not a String leaves className
                        // null.
                        Object classNameObj = worker.getInputData().a
                                .get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                        if (classNameObj instanceof String) {
                            className = (String) classNameObj;
                        }
                        WorkLogger logger = WorkLogger.get();
                        Intrinsics.checkNotNullExpressionValue(logger, "get()");
                        // A missing or empty name, and a factory that returns no worker, both
                        // reach the a_3 result set after the branch. Only the first case logs at
                        // error level.
                        if (className == null || className.length() == 0) {
                            logger.error(ConstraintTrackingLog.TAG, "No worker to delegate to.");
                        } else if ((worker.e = worker.getWorkerFactory().b(worker.getApplicationContext(), className, worker.a)) == null) {
                            logger.debug(ConstraintTrackingLog.TAG, "No worker to delegate to.");
                        } else {
                            WorkManagerImpl workManagerImpl = WorkManagerImpl.getInstance(worker.getApplicationContext());
                            Intrinsics.checkNotNullExpressionValue(workManagerImpl, "getInstance(applicationContext)");
                            WorkSpecDao workSpecDao = workManagerImpl.workDatabase.workSpecDao();
                            String workSpecId = worker.getId().toString();
                            Intrinsics.checkNotNullExpressionValue(workSpecId, "id.toString()");
                            // A work spec that is not found in the database also falls through to
                            // the a_3 result.
                            WorkSpec workSpec = workSpecDao.getWorkSpec(workSpecId);
                            if (workSpec != null) {
                                Trackers trackers = workManagerImpl.trackers;
                                Intrinsics.checkNotNullExpressionValue(trackers, "workManagerImpl.trackers");
                                WorkConstraintsTracker tracker = new WorkConstraintsTracker(trackers);
                                kotlinx.coroutines.i_2 dispatcher = workManagerImpl.workTaskExecutor.getTaskCoroutineDispatcher();
                                Intrinsics.checkNotNullExpressionValue(dispatcher, "workManagerImpl.workTask\u2026r.taskCoroutineDispatcher");
                                // A job watching the spec's constraints is started, and
                                // JobTask(job, 3) is attached to the worker's future. The direct
                                // executor makes that task run on whichever thread completes the
                                // future.
                                Job job = androidx.work.impl.constraints.b_2.a(tracker, workSpec, dispatcher, worker);
                                worker.d.addListener(new JobTask(job, 3), new DirectExecutor());
                                // Constraints are checked once, now. When they are met the
                                // delegate is started; when they are not, execution skips to the
                                // retry request below.
                                if (tracker.a(workSpec)) {
                                    logger.debug(ConstraintTrackingLog.TAG, "Constraints met for delegate " + className);
                                    try {
                                        androidx.work.d_2 delegate = worker.e;
                                        Intrinsics.checkNotNull(delegate);
                                        // Once startWork's future gets its listener on the
                                        // background executor, the method returns and leaves
                                        // worker.d unset here.
                                        ListenableFuture<androidx.work.d_2.a_2> startWork = delegate.startWork();
                                        Intrinsics.checkNotNullExpressionValue(startWork, "delegate!!.startWork()");
                                        startWork.addListener(new androidx.camera.camera2.internal.e_2(4, worker, startWork),
                                                worker.getBackgroundExecutor());
                                        return;
                                    } catch (Throwable t) {
                                        String tag = ConstraintTrackingLog.TAG;
                                        String message = Strings.concat("Delegated worker ", className,
                                                " threw exception in startWork.");
                                        // The throwable is logged only when the logger's minimum
                                        // level is 3 or lower; 3 is Log.DEBUG on Android's scale.
                                        if (((WorkLogger.Logcat) logger).minimumLevel <= 3) {
                                            Log.d(tag, message, t);
                                        }
                                        // Under lock b, flag c chooses the outcome: true sets the
                                        // b_2 result, which the log calls a retry, and false sets
                                        // the a_3 result.
                                        synchronized (worker.b) {
                                            if (worker.c) {
                                                logger.debug(tag, "Constraints were unmet, Retrying.");
                                                androidx.work.impl.utils.futures.a_2<androidx.work.d_2.a_2> future = worker.d;
                                                Intrinsics.checkNotNullExpressionValue(future, "future");
                                                future.h(new androidx.work.d_2.a_2.b_2());
                                            } else {
                                                androidx.work.impl.utils.futures.a_2<androidx.work.d_2.a_2> future = worker.d;
                                                Intrinsics.checkNotNullExpressionValue(future, "future");
                                                future.h(new androidx.work.d_2.a_2.a_3());
                                            }
                                            return;
                                        }
                                    }
                                }
                                // Unmet constraints always end with the b_2 result, matching the
                                // retry wording in the log.
                                logger.debug(ConstraintTrackingLog.TAG, "Constraints not met for delegate " + className + ". Requesting retry.");
                                androidx.work.impl.utils.futures.a_2<androidx.work.d_2.a_2> future = worker.d;
                                Intrinsics.checkNotNullExpressionValue(future, "future");
                                future.h(new androidx.work.d_2.a_2.b_2());
                                return;
                            }
                        }
                        // Reached when there is no class name, no delegate or no work spec, and
                        // all three set the a_3 result.
                        androidx.work.impl.utils.futures.a_2<androidx.work.d_2.a_2> future = worker.d;
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        String tag = ConstraintTrackingLog.TAG;
                        future.h(new androidx.work.d_2.a_2.a_3());
                    }
                    return;
                }
                default: {
                    View view = (View) b;
                    // Focus is requested at once. The ViewTask is posted to the view's queue, so
                    // it runs on a later pass of the UI thread's message loop.
                    view.requestFocus();
                    view.post(new ViewTask(1, view, false));
                    return;
                }
            }
        } catch (Throwable thrown) {
            // run cannot declare checked exceptions, so rethrow lets them out unwrapped and with
            // their original type.
            throw rethrow(thrown);
        }
    }

    /**
     * Never returns normally. The RuntimeException return type only lets callers write throw
     * rethrow(t), so the compiler treats the branch as ended.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
