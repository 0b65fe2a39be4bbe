/*
 * Serves as the body of a Compose disposable effect: each invocation adds the observer to the
 * lifecycle. It then returns a LifecycleObserverDisposable built from that same lifecycle and
 * observer as the effect's result.
 */
package com.garnolio.fenrilin.presentation.common.classes

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import mapview.LifecycleObserverDisposable

internal class MapViewLifecycleObserverEffect(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        lifecycle.addObserver(observer)
        return LifecycleObserverDisposable(lifecycle, observer)
    }
}
