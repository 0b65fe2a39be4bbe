/*
 * Holds the prefixed logger tag for constraint tracking and a listen helper that starts watching
 * one work spec's constraints. listen makes a fresh CompletableJob, builds a coroutine scope from
 * the given dispatcher plus that job, launches the WorkConstraintsTrackerKt$listen$1 body with the
 * tracker, spec and listener in that scope, and returns the same job to the caller.
 */
package androidx.work.impl.constraints;

import app.util.CommonUtils;

import logging.Logger2;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

import listeners.ConstraintsChangeListener;

import intrinsics.Intrinsics;

import model.WorkSpec;

import jobs.CompletableJob;
import jobs.CoroutineScope2;

public final class WorkConstraintsTrackerKt {
    /**
     * Set once in the static initializer to the logger tag built with the library prefix.
     */
    public static final String a;

    static {
        String tagWithPrefix = Logger2.tagWithPrefix("WorkConstraintsTracker");
        Intrinsics.e(tagWithPrefix, "tagWithPrefix(\"WorkConstraintsTracker\")");
        a = tagWithPrefix;
    }

    public static final CompletableJob listen(WorkConstraintsTracker workConstraintsTracker, WorkSpec spec, CoroutineDispatcher dispatcher, ConstraintsChangeListener listener) {
        Intrinsics.f(workConstraintsTracker, "<this>");
        Intrinsics.f(dispatcher, "dispatcher");
        Intrinsics.f(listener, "listener");
        CompletableJob job = CommonUtils.createCompletableJob();
        kotlinx.coroutines.b_2.b(CoroutineScope2.create(CoroutineContext.DefaultImpls.a(dispatcher, job)), null, null, new WorkConstraintsTrackerKt$listen$1(workConstraintsTracker, spec, listener, null), 3);
        return job;
    }
}
