/*
 * Sets up the map used to pick a unit location and feeds the chosen point back into
 * ServicesViewModel. When the map is ready, it enables gestures, centers the camera on the view
 * model's current location at zoom 12 and marks that point, then installs a long-press listener.
 * Each long press replaces the marker and, when the latitude changed, writes a new Location into
 * both the current and the selected location flows. Nothing is drawn or listened for if the view
 * model or its current location flow is absent.
 */
package com.garnolio.fenrilin.presentation.ui.services.add_unit_location;

import android.location.Location;

import com.google.android.libraries.maps.CameraUpdateFactory;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.OnMapReadyCallback;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.MarkerOptions;
import com.garnolio.fenrilin.presentation.ui.services.ServicesViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.internal.Intrinsics;

public final class AddUnitLocationMapReadyCallback implements OnMapReadyCallback {
    public final AddUnitLocationView view;

    public AddUnitLocationMapReadyCallback(AddUnitLocationView addUnitLocationView) {
        this.view = addUnitLocationView;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        googleMap.getUiSettings().setAllGesturesEnabled(true);
        AddUnitLocationView addUnitLocationView = this.view;
        ServicesViewModel servicesViewModel = addUnitLocationView.getServicesViewModel();
        if (servicesViewModel != null) {
            MutableStateFlow<Location> currentLocation = servicesViewModel.getCurrentLocation();
            if (currentLocation != null) {
                Location location = currentLocation.getValue();
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0f));
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                // The check throws if addMarker returns null; the returned marker itself is not
                // kept.
                Intrinsics.checkNotNullExpressionValue(googleMap.addMarker(markerOptions), "this.addMarker(\n        …ons(optionsActions)\n    )");
                googleMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
                    @Override
                    public final void onMapLongClick(LatLng point) {
                        ServicesViewModel servicesViewModel2;
                        // Clearing first removes the previous marker, so only the latest point
                        // stays on the map.
                        googleMap.clear();
                        MarkerOptions markerOptions2 = new MarkerOptions();
                        markerOptions2.position(point);
                        Intrinsics.checkNotNullExpressionValue(googleMap.addMarker(markerOptions2), "this.addMarker(\n        …ons(optionsActions)\n    )");
                        // The view model is fetched again on each press rather than reused from
                        // onMapReady.
                        servicesViewModel2 = addUnitLocationView.getServicesViewModel();
                        if (servicesViewModel2 != null) {
                            double latitude = point.latitude;
                            double longitude = point.longitude;
                            MutableStateFlow<Location> latestLocation = servicesViewModel2.getCurrentLocation();
                            // Only latitude is compared: a press at the same latitude but another
                            // longitude moves the marker yet leaves both flows unchanged, while
                            // any new latitude updates both with the pressed coordinates.
                            if (latitude != latestLocation.getValue().getLatitude()) {
                                Location newLocation = new Location("");
                                newLocation.setLatitude(latitude);
                                newLocation.setLongitude(longitude);
                                // currentLocation is updated too, so the next press compares
                                // against this point rather than the starting location.
                                latestLocation.setValue(newLocation);
                                servicesViewModel2.getSelectedLocation().setValue(newLocation);
                            }
                        }
                    }
                });
            }
        }
    }
}
