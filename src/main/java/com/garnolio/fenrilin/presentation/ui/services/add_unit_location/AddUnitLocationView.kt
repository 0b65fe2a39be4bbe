/*
 * Shows a map of the current area and, below it, a full-width button that submits the selected
 * location for a unit. The view model is set from outside through a mutable property. Until it is
 * set and reports a current location, only an empty box is drawn. The map comes from a MapView
 * that is remembered with the lifecycle, and its ready callback is given this class instance. On
 * click, the button builds a request from the unit id and the selected coordinates, then either
 * stores it in pending state or dispatches it as an action, depending on whether the unit already
 * has coordinates.
 */
package com.garnolio.fenrilin.presentation.ui.services.add_unit_location

import android.annotation.SuppressLint
import android.location.Location
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.android.libraries.maps.MapView
import com.garnolio.fenrilin.network.request.services.LocationRequestModel
import com.garnolio.fenrilin.presentation.common.classes.rememberMapViewWithLifecycle
import com.garnolio.fenrilin.presentation.ui.services.ServicesAction
import com.garnolio.fenrilin.presentation.ui.services.ServicesViewModel
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors

class AddUnitLocationView {
    /**
     * Must be assigned before composition; while null, no location is collected, so nothing is
     * drawn and the click handler does nothing.
     */
    var servicesViewModel: ServicesViewModel? = null

    /**
     * Lint reports a function named like its class as a mistaken constructor, so the suppression
     * lets this composable share the class name.
     */
    @SuppressLint("NotConstructor")
    @Composable
    fun AddUnitLocationView() {
        /**
         * MapView that is kept in sync with the lifecycle of the composition
         */
        val mapViewContainer: MapView = rememberMapViewWithLifecycle()

        // collectAsState subscribes to the flow, so each new location triggers recomposition and
        // any non-null value brings up the map and button.
        val currentLocation: Location? = servicesViewModel?.currentLocation?.collectAsState()?.value

        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // A null location leaves the Box empty: no map and no button.
            if (currentLocation != null) {
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    /**
                     * References used to constrain the <MapView> and the <Button>
                     *
                     * @param mapView is a reference to <MapView>
                     * @param button is a reference to the Button
                     */
                    val (mapView, button) = createRefs()

                    // The factory returns the remembered MapView, so the same instance is reused,
                    // and update asks for the map asynchronously through a callback built with
                    // this view.
                    AndroidView(
                        modifier = Modifier
                            .constrainAs(mapView) {
                                top.linkTo(parent.top)
                                // The map's bottom is linked to the button's bottom, so the map
                                // runs under the button, which is declared later and drawn over
                                // it.
                                bottom.linkTo(button.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            },
                        factory = { mapViewContainer },
                        update = {
                            mapViewContainer.getMapAsync(AddUnitLocationMapReadyCallback(this@AddUnitLocationView))
                        }
                    )

                    OutlinedButton(
                        onClick = {
                            servicesViewModel?.let { viewModel ->
                                val locationRequestModel = LocationRequestModel(
                                    id = viewModel.unit?.id,
                                    latitude = viewModel.selectedLocation.value.latitude.toString(),
                                    longitude = viewModel.selectedLocation.value.longitude.toString()
                                )
                                // Both stored coordinates must be non-blank to take the first
                                // branch; a unit with latitude "" or null goes to the else branch.
                                if (viewModel.unit?.latitude != null &&
                                    viewModel.unit?.longitude != null &&
                                    !viewModel.unit?.latitude.isNullOrBlank() &&
                                    !viewModel.unit?.longitude.isNullOrBlank()
                                ) {
                                    // When the unit already has coordinates, the request is held
                                    // in locationRequestState, paired with true, instead of being
                                    // sent at once.
                                    viewModel.locationRequestState.value =
                                        Pair(true, locationRequestModel)
                                } else {
                                    // When the unit has no usable coordinates, the request is
                                    // dispatched right away as ServicesActionFour.
                                    viewModel.onTriggerEvent(
                                        ServicesAction.ServicesActionFour,
                                        locationRequestModel
                                    )
                                }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .constrainAs(button) {
                                // The button is pinned to the bottom edge and spans the full
                                // width.
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                            .padding(0.dp),
                        shape = RoundedCornerShape(0.dp),
                        border = BorderStroke(1.dp, PermitStatusColors.buttonBorder),
                        colors = ButtonDefaults.outlinedButtonColors(
                            backgroundColor = PermitStatusColors.buttonBackground,
                            contentColor = PermitStatusColors.buttonContent
                        )
                    ) {
                        // The label is read from a string resource.
                        Text(
                            text = stringResource(R.string.services_delivery_details_set_location_button_text),
                            modifier = Modifier.padding(8.dp),
                            color = PermitStatusColors.buttonText,
                            style = MaterialTheme.typography.button
                        )
                    }
                }
            }
        }
    }
}
