package app.util;

import androidx.lifecycle.k_2;

import j6.m_2;
import observers.ObserverAdapter;

// Forwards a value to the delegate, then detaches itself from the live data
public final class OnceObserver implements m_2<Object> {
    /**
     * Receives each value before this observer removes itself.
     */
    public final m_2<Object> delegate;
    public final k_2<Object> liveData;

    public OnceObserver(SingleLiveEvent singleLiveEvent, ObserverAdapter observer) {
        this.delegate = observer;
        this.liveData = singleLiveEvent;
    }

    @Override
    public final void d(Object value) {
        // Delivers first, then unregisters, so exactly one value reaches the delegate.
        delegate.d(value);
        liveData.i(this);
    }
}
