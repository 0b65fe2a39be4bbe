/*
 * Forwards a change to the wrapped observer only while the owner's shared pending flag is set, and
 * clears that flag on delivery. pending must already be true for any value to pass.
 */
package app.util;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SingleLiveEventObserver implements Observer {
    public final SingleLiveEvent owner;
    public final Observer observer;

    public SingleLiveEventObserver(SingleLiveEvent singleLiveEvent, Observer valueObserver) {
        this.owner = singleLiveEvent;
        this.observer = valueObserver;
    }

    @Override
    public final void onChanged(Object value) {
        SingleLiveEvent event = this.owner;
        // Both fields are checked before the flag is touched, so a null owner or observer throws
        // and leaves a pending value unconsumed.
        Intrinsics.checkNotNullParameter(event, "this$0");
        Observer observer = this.observer;
        Intrinsics.checkNotNullParameter(observer, "$observer");
        // Clearing the flag atomically means each setValue reaches at most one observer. Calls
        // made while nothing is pending are swallowed.
        if (event.pending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }
}
