package com.garnolio.fenrilin.presentation.common.classes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.garnolio.marsaBaghush.R
import com.google.android.libraries.maps.MapView
import mapview.MapViewLifecycleObserver

/**
 * Keeps one MapView per call site across recompositions and ties its lifecycle to the host's
 * lifecycle while it stays in the composition.
 */
@Composable
fun rememberMapViewWithLifecycle(): MapView {
    val context = LocalContext.current
    // The view is built only on first composition; later passes reuse the remembered instance
    // so the map keeps its state.
    val mapView = remember { MapView(context).apply { id = R.id.map } }
    // A new observer is made whenever the remembered map changes, so it never drives a stale
    // view.
    val observer = remember(mapView) { MapViewLifecycleObserver(mapView) }
    // Taken from the nearest LocalLifecycleOwner, so the map follows that owner's lifecycle, which
    // need not be the activity's.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle, so the effect re-registers the observer if the owner's lifecycle
    // changes.
    DisposableEffect(lifecycle, effect = MapViewLifecycleObserverEffect(lifecycle, observer))
    // The same instance is returned on every recomposition. A View can have only one parent, so
    // callers must not place it twice.
    return mapView
}
