/*
 * LiveData that raises its pending flag on every set and wraps each observer in
 * SingleLiveEventObserver. That wrapper is given this event, so it can read the flag. postValue
 * also ends in setValue on the main thread, so it raises the flag too.
 */
package app.util;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    public SingleLiveEvent() {
    }

    // Starts out holding value, as MutableLiveData(value) does.
    public SingleLiveEvent(T value) {
        super(value);
    }

    @Override
    public final void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        // This only logs a message; the extra observer is still registered below.
        if (hasActiveObservers()) {
            AnalyticsTracker tracker = AnalyticsTracker.instance;
            Object[] objArr = {"Multiple observers registered but only one will be notified of changes."};
            tracker.getClass();
            AnalyticsTracker.logFormattedInfo("AppDebug", objArr);
        }
        super.observe(owner, new SingleLiveEventObserver(this, observer));
    }

    @Override
    public final void setValue(T value) {
        this.pending.set(true);
        super.setValue(value);
    }
}
