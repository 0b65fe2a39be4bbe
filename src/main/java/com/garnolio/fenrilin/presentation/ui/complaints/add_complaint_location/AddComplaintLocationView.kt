/*
 * Draws a map above a full-width button once the shared view model exposes a current location. The
 * map view is remembered with lifecycle handling and is given an AddComplaintLocationReadyCallback
 * built from this view object. The viewModel field must be assigned before composition; while it
 * or its location is null, only an empty box is drawn. Pressing the button saves the current
 * location if no latitude is stored yet, then sets locationEvents to true.
 */
package com.garnolio.fenrilin.presentation.ui.complaints.add_complaint_location

import android.annotation.SuppressLint
import android.location.Location
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.garnolio.fenrilin.presentation.common.classes.rememberMapViewWithLifecycle
import com.garnolio.fenrilin.presentation.ui.complaints.ComplaintsViewModel
import ui.theme.PermitStatusColors.ButtonBackgroundColor
import ui.theme.PermitStatusColors.ButtonBorderColor
import ui.theme.PermitStatusColors.ButtonContentColor

class AddComplaintLocationView {
    /**
     * Assigned by the caller. Null leaves the screen blank and makes the button do nothing.
     */
    var viewModel: ComplaintsViewModel? = null

    @SuppressLint("NotConstructor")
    @Composable
    fun AddComplaintLocationView() {
        val mapView = rememberMapViewWithLifecycle()
        // collectAsState makes this screen recompose when location emits, so the map appears once
        // a value arrives.
        val currentLocation = viewModel?.location?.collectAsState()?.value

        Box(modifier = Modifier.fillMaxSize()) {
            currentLocation?.let {
                ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                    val (map, button) = createRefs()

                    // factory returns the remembered map view, and the update block then requests
                    // the map with a callback tied to this object.
                    AndroidView(
                        factory = { mapView },
                        modifier = Modifier
                            .constrainAs(map) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                // The map's bottom is linked to the button's bottom, so the button
                                // sits over the lower edge of the map.
                                bottom.linkTo(button.bottom)
                            },
                    ) { mapView.getMapAsync(AddComplaintLocationReadyCallback(this@AddComplaintLocationView)) }

                    Button(
                        modifier = Modifier
                            .fillMaxWidth()
                            .constrainAs(button) {
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                            .padding(0.dp),
                        onClick = {
                            viewModel?.apply {
                                // A null stored latitude means no location has been saved yet, so
                                // the current location is passed to updateLocation.
                                if (preferenceHelper.getComplainTempLocationLat() == null)
                                     updateLocation(location.value as Location)

                                // Set on every press, whether or not updateLocation ran.
                                locationEvents.value = true
                            }
                        },
                        shape = RoundedCornerShape(0.dp),
                        border = BorderStroke(1.dp, ButtonBorderColor),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = ButtonBackgroundColor,
                            contentColor = ButtonContentColor
                        ),
                    ) {
                        outlinedButtonContent(this)
                    }
                }
            }
        }
    }
}
