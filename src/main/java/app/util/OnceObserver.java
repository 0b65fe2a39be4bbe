package app.util;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

// Forwards a value to the delegate, then detaches itself from the live data
public final class OnceObserver implements Observer<Object> {
    /**
     * Receives each value before this observer removes itself.
     */
    public final Observer<Object> delegate;
    public final LiveData<Object> liveData;

    public OnceObserver(SingleLiveEvent singleLiveEvent, Observer<Object> observer) {
        this.delegate = observer;
        this.liveData = singleLiveEvent;
    }

    @Override
    public final void onChanged(Object value) {
        // Delivers first, then unregisters, so exactly one value reaches the delegate.
        delegate.onChanged(value);
        liveData.removeObserver(this);
    }
}
