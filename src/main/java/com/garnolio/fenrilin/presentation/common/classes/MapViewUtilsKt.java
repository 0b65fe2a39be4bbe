package com.garnolio.fenrilin.presentation.common.classes;

import state.Effects;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.h_2;

import com.google.android.libraries.maps.MapView;
import com.garnolio.marsaBaghush.R;

import mapview.MapViewLifecycleObserver;

import androidx.lifecycle.LifecycleOwner;

/**
 * Keeps one MapView per call site across recompositions and ties its lifecycle to the host's
 * lifecycle while it stays in the composition.
 */
public final class MapViewUtilsKt {
    public static final MapView rememberMapViewWithLifecycle(Composer composer) {
        composer.f(-1482885468);
        Context context = (Context) composer.t(AndroidCompositionLocals_androidKt.b);
        Object remembered = composer.g();

        Composer.a_3.a empty = Composer.a_3.a;
        // The view is built only on first composition; later passes reuse the remembered instance
        // so the map keeps its state.
        if (remembered == empty) {
            MapView mapView = new MapView(context);
            mapView.setId(R.id.map);
            composer.G(mapView);
            remembered = mapView;
        }
        MapView rememberedMapView = (MapView) remembered;
        composer.f(1697422127);
        boolean changed = composer.M(rememberedMapView);
        Object rememberedObserver = composer.g();
        // A new observer is made whenever the remembered map changes, so it never drives a stale
        // view.
        if (changed || rememberedObserver == empty) {
            rememberedObserver = new MapViewLifecycleObserver(rememberedMapView);
            composer.G(rememberedObserver);
        }
        h_2 observer = (h_2) rememberedObserver;
        composer.K();
        Lifecycle lifecycle = ((LifecycleOwner) composer.t(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner())).getLifecycle();
        // Keyed on the lifecycle, so the effect re-registers the observer if the owner's lifecycle
        // changes.
        Effects.disposableEffect(lifecycle, new MapViewUtilsKt$rememberMapViewWithLifecycle$1(lifecycle, observer), composer);
        composer.K();
        return rememberedMapView;
    }
}
