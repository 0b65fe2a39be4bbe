package com.garnolio.fenrilin.presentation.common.classes

import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.h_2
import mapview.LifecycleObserverDisposable

internal class MapViewLifecycleObserverEffect(
    private val lifecycle: Lifecycle,
    private val observer: h_2,
) : Function1<DisposableEffectScope, Any> {
    /**
     * Registers the observer on each effect run and returns a disposable built from the same
     * lifecycle and observer, so disposal can remove exactly what was added.
     */
    override fun invoke(scope: DisposableEffectScope): Any {
        lifecycle.addObserver(observer)
        return LifecycleObserverDisposable(lifecycle, observer)
    }
}
