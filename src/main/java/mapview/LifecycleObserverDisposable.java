/*
 * Compose effect result that removes a lifecycle observer from its lifecycle when the effect is
 * disposed.
 */
package mapview;

import androidx.compose.runtime.DisposableEffectResult;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

public final class LifecycleObserverDisposable implements DisposableEffectResult {
  public final Lifecycle lifecycle;
  public final LifecycleEventObserver observer;

  public LifecycleObserverDisposable(Lifecycle lifecycle, LifecycleEventObserver observer) {
    this.lifecycle = lifecycle;
    this.observer = observer;
  }

  @Override
  public final void dispose() {
    // After removal the observer gets no further lifecycle events.
    lifecycle.removeObserver(observer);
  }
}
