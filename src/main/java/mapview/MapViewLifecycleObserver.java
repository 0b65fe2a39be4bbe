/*
 * Passes lifecycle events on to a MapView by calling the MapView method that matches each event.
 */
package mapview;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.libraries.maps.MapView;

public final class MapViewLifecycleObserver implements LifecycleEventObserver {

  public final MapView mapView;

  public MapViewLifecycleObserver(MapView mapView) {
    this.mapView = mapView;
  }

  @Override
  public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    switch (event) {
      case ON_CREATE:
        // A fresh empty Bundle is passed, so the map gets no saved state on create.
        mapView.onCreate(new Bundle());
        break;
      case ON_START:
        mapView.onStart();
        break;
      case ON_RESUME:
        mapView.onResume();
        break;
      case ON_PAUSE:
        mapView.onPause();
        break;
      case ON_STOP:
        mapView.onStop();
        break;
      case ON_DESTROY:
        mapView.onDestroy();
        break;
      // Lifecycle does not dispatch ON_ANY as an event itself, so this branch and any unknown
      // value throw IllegalStateException.
      case ON_ANY:
      default:
        throw new IllegalStateException();
    }
  }
}
