/*
 * Base for controllers that read one constraint through a ConstraintTracker of type T. Subclasses
 * supply the three abstract checks, one of them on a WorkSpec and one on a tracked value. track
 * wraps the ConstraintController$track$1 body in a callback flow with an empty context, capacity
 * -2 and SUSPEND on overflow.
 */
package androidx.work.impl.constraints.controllers;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.CallbackFlowBuilder;

import trackers.ConstraintTracker;

import intrinsics.Intrinsics;

import model.WorkSpec;

public abstract class ConstraintController<T> {
    public final ConstraintTracker<T> tracker;

    public ConstraintController(ConstraintTracker<T> tracker) {
        Intrinsics.f(tracker, "tracker");
        this.tracker = tracker;
    }

    public abstract int a();

    public abstract boolean b(WorkSpec workSpec);

    public abstract boolean c(T t);

    public final CallbackFlowBuilder track() {
        ConstraintController$track$1 constraintController$track$1 = new ConstraintController$track$1(this, null);
        return new CallbackFlowBuilder(constraintController$track$1, EmptyCoroutineContext.a, -2, BufferOverflow.SUSPEND);
    }
}
