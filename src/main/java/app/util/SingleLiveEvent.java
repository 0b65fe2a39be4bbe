package app.util;

import java.util.concurrent.atomic.AtomicBoolean;

import viewmodel.LifecycleOwner;
import viewmodel.MutableResultFlow;
import viewmodel.ValueObserver;

import om.Intrinsics;

public final class SingleLiveEvent<T> extends MutableResultFlow<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner owner, ValueObserver<? super T> observer) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        // All wrappers share one pending flag, so with several observers only the first to run
        // receives each value.
        if (this.activeCount > 0) {
            AnalyticsTracker tracker = AnalyticsTracker.instance;
            Object[] objArr = {"Multiple observers registered but only one will be notified of changes."};
            tracker.getClass();
            AnalyticsTracker.logFormattedInfo("AppDebug", objArr);
        }
        super.observe(owner, new OnceObserver2(this, observer));
    }

    @Override
    public final void setValue(T obj) {
        // The flag is set before delegating so that observers notified during super.setValue find
        // it pending.
        this.pending.set(true);
        super.setValue(obj);
    }
}
