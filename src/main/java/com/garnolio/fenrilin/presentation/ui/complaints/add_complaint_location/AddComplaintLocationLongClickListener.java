/*
 * Moves the complaint location to a long-pressed map point. It clears the map, drops a marker at
 * the point and, when the view has a view model, passes the point to it as a Location. The map and
 * view it acts on are the ones it was constructed with.
 */
package com.garnolio.fenrilin.presentation.ui.complaints.add_complaint_location;

import android.location.Location;

import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.Marker;
import com.google.android.libraries.maps.model.MarkerOptions;
import com.garnolio.fenrilin.presentation.ui.complaints.ComplaintsViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AddComplaintLocationLongClickListener implements GoogleMap.OnMapLongClickListener {
    public final GoogleMap map;
    public final AddComplaintLocationView view;

    public AddComplaintLocationLongClickListener(GoogleMap map, AddComplaintLocationView view) {
        this.map = map;
        this.view = view;
    }

    @Override // com.google.android.libraries.maps.GoogleMap.OnMapLongClickListener
    public final void onMapLongClick(LatLng point) {
        GoogleMap map = this.map;
        // Clearing first leaves the new marker as the only one, replacing the marker from the
        // ready callback or from an earlier press.
        map.clear();
        Intrinsics.checkNotNullExpressionValue(map, "$map");
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(point);
        Marker marker = map.addMarker(markerOptions);
        Intrinsics.checkNotNullExpressionValue(marker, "this.addMarker(\n        …ons(optionsActions)\n    )");
        ComplaintsViewModel viewModel = this.view.getViewModel();
        // Without a view model the marker still moves, but no location is stored.
        if (viewModel != null) {
            double latitude = point.latitude;
            double longitude = point.longitude;
            // The Location serves only to carry the pressed point's coordinates to the view model.
            Location location = new Location("");
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            viewModel.updateLocation(location);
        }
    }
}
