/*
 * Wraps the registration of a global-layout callback on a view tree observer so it can be undone.
 * dispose removes that same listener from that same observer.
 */
package globallayout;

import android.view.ViewTreeObserver;

import state.Disposable;

public final class GlobalLayoutDisposable implements Disposable {

    public final ViewTreeObserver observer;
    public final ViewTreeObserver.OnGlobalLayoutListener listener;

    public GlobalLayoutDisposable(
            ViewTreeObserver observer,
            GlobalLayoutCallback listener
    ) {
        this.observer = observer;
        this.listener = listener;
    }

    @Override
    public final void dispose() {
        observer.removeOnGlobalLayoutListener(listener);
    }
}
