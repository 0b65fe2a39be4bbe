/*
 * Runnable that, when run, resumes a waiting continuation with Unit in the given handler context
 * through resumeUndispatched. So the continuation carries on in the thread running this task
 * instead of being dispatched again.
 */
package core.dispatch;

import coroutines.ResumableContinuation;
import coroutines.ResumableContinuationImpl;

import lang.Unit;

public final class DispatchRunnable implements Runnable {
    public final ResumableContinuation dispatcher;
    public final kotlinx.coroutines.android.a_2 handlerContext;

    public DispatchRunnable(ResumableContinuationImpl dispatcher, kotlinx.coroutines.android.a_2 context) {
        this.dispatcher = dispatcher;
        this.handlerContext = context;
    }

    @Override
    public final void run() {
        dispatcher.resumeUndispatched(handlerContext, Unit.INSTANCE);
    }
}
