/*
 * Compose disposable that removes a global-layout listener from the view tree observer it was
 * added to, once the effect leaves composition.
 */
package app.dialog;

import androidx.compose.runtime.DisposableEffectResult;

import android.view.ViewTreeObserver;

public final class GlobalLayoutDisposable implements DisposableEffectResult {

    public final ViewTreeObserver                     observer;
    public final ViewTreeObserver.OnGlobalLayoutListener listener;

    public GlobalLayoutDisposable(ViewTreeObserver observer, GlobalLayoutListener listener) {
        this.observer = observer;
        this.listener = listener;
    }

    @Override
    public final void dispose() {
        observer.removeOnGlobalLayoutListener(listener);
    }
}
