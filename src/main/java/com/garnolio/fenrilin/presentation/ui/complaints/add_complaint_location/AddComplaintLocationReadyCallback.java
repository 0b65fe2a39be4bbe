/*
 * Sets up the complaint location map once it is ready and enables all gestures. When the view has
 * a view model, it centres the camera on that model's current location at zoom level 12 and places
 * a marker there. It then installs the long-click listener that lets the user move that marker and
 * update the stored location.
 */
package com.garnolio.fenrilin.presentation.ui.complaints.add_complaint_location;

import android.location.Location;

import com.google.android.libraries.maps.CameraUpdate;
import com.google.android.libraries.maps.CameraUpdateFactory;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.OnMapReadyCallback;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.Marker;
import com.google.android.libraries.maps.model.MarkerOptions;
import com.garnolio.fenrilin.presentation.ui.complaints.ComplaintsViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.internal.Intrinsics;

public final class AddComplaintLocationReadyCallback implements OnMapReadyCallback {

    public final AddComplaintLocationView locationView;

    public AddComplaintLocationReadyCallback(AddComplaintLocationView locationView) {
        this.locationView = locationView;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        map.getUiSettings().setAllGesturesEnabled(true);
        ComplaintsViewModel viewModel = this.locationView.getViewModel();
        // A missing view model leaves locationFlow null, so the map stays interactive but gets no
        // marker and no long-press handling.
        MutableStateFlow<Location> locationFlow = viewModel != null ? viewModel.getLocation() : null;
        if (locationFlow != null) {
            // The current value is read once, so later flow updates do not move this camera or
            // marker.
            Location location = locationFlow.getValue();
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            LatLng latLng = new LatLng(latitude, longitude);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 12.0f);
            map.moveCamera(cameraUpdate);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            Marker marker = map.addMarker(markerOptions);
            Intrinsics.checkNotNullExpressionValue(marker, "this.addMarker(\n        …ons(optionsActions)\n    )");
            // The listener gets this same map, so its clear() removes the marker placed above
            // before adding the new one.
            map.setOnMapLongClickListener(new AddComplaintLocationLongClickListener(map, this.locationView));
        }
    }
}
