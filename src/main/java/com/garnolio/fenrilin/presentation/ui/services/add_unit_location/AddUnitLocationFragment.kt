/*
 * Lets the user set a unit's location on a Compose screen backed by the activity-shared
 * ServicesViewModel. When the view is created, it fills currentLocation and selectedLocation from
 * the unit's stored coordinates. If there is no unit or its coordinates are blank, it asks
 * GpsManager to turn GPS on, then starts a LocationManager whose updates write both values. The
 * content wraps AddUnitLocationView in the app theme and scaffold and layers two dialogs over it:
 * one shown while fine location permission is denied, and one driven by the view model's
 * locationRequestState that confirms sending the request. A true locationUpdateEvents value pops
 * the screen, and destroying the view stops location updates.
 */
package com.garnolio.fenrilin.presentation.ui.services.add_unit_location

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.garnolio.fenrilin.presentation.base.BaseFragment as BaseComposeFragment
import com.garnolio.fenrilin.manager.local.GpsManager
import com.garnolio.fenrilin.manager.local.LocationManager
import com.garnolio.fenrilin.network.request.services.LocationRequestModel
import com.garnolio.fenrilin.presentation.dialog.CheckLocationDialog
import com.garnolio.fenrilin.presentation.dialog.ComposeConfirmDialog
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.services.ServicesAction
import com.garnolio.fenrilin.presentation.ui.services.ServicesViewModel
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import app.util.SingleLiveEvent
import kotlin.Pair

class AddUnitLocationFragment : app.services.nav.HiltAddUnitLocationFragmentBase() {

    /**
     * Scoped to the hosting activity, so the unit, the location states and the request state are
     * shared with other fragments of that activity rather than rebuilt for this screen.
     */
    val viewModel: ServicesViewModel by activityViewModels()

    /**
     * Holds the same MutableState object as viewModel.locationRequestState. The Boolean controls
     * whether the confirm dialog is visible, and the LocationRequestModel is what gets sent on
     * confirmation. Assigned during composition, so it must not be read before setContent has run.
     */
    lateinit var showLocationDialog: MutableState<Pair<Boolean, LocationRequestModel>>
    lateinit var scaffoldState: ScaffoldState


    // initialize controller
    private val controller = SnackBarController(lifecycleScope)

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED. The empty callback ignores the outcome of the GPS
     * settings prompt.
     */
    private val gpsSettingsLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }

    /** The manager of the last start; its updates stop when the view is destroyed. */
    private var locationManager: LocationManager? = null

    /**
     * Builds a manager with the preference helper and a callback that writes each reported fix to
     * both currentLocation and selectedLocation, so the chosen point follows the device until
     * something else changes it. It then starts updates and keeps the manager so onDestroyView can
     * stop it.
     */
    private fun startCheckingCurrentLocation() {
        locationManager = LocationManager(requireContext(), viewModel.preferenceHelper, { location ->
            viewModel.currentLocation.value = location
            viewModel.selectedLocation.value = location
        }).apply { startLocationUpdates() }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Stored coordinates win over live location: GPS is only requested when both strings are
        // present and non-blank.
        viewModel.unit?.let {
            if (it.latitude.isNullOrBlank().not() && it.longitude.isNullOrBlank().not()) {
                val location = Location("").apply {
                    latitude = it.latitude!!.toDouble()
                    longitude = it.longitude!!.toDouble()
                }
                viewModel.currentLocation.value = location
                viewModel.selectedLocation.value = location
            } else {
                // Location updates start for any non-null result from the GPS callback, whether
                // true or false. Only a null result leaves location checking off.
                GpsManager(requireActivity()) { isGPSEnabled ->
                    if (isGPSEnabled != null) {
                        startCheckingCurrentLocation()
                    }
                }.turnGPSOn(gpsSettingsLauncher)
            }
        }
            ?: kotlin.run {
                // Same GPS path as the blank-coordinates case, taken when the view model has no
                // unit at all.
                GpsManager(requireActivity()) { isGPSEnabled ->
                    if (isGPSEnabled != null) {
                        startCheckingCurrentLocation()
                    }
                }.turnGPSOn(gpsSettingsLauncher)
            }
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // set preferred language
                    val language = remember { viewModel.selectedLanguage }
                    val status = remember { viewModel.status }
                    // rememberScaffoldState returns the same instance across recompositions.
                    // Reassigning the field on each pass therefore keeps it pointing at the state
                    // the Scaffold uses.
                    scaffoldState = rememberScaffoldState()
                    // Copies the view model's current status into loadingStatus on every
                    // composition of this content.
                    loadingStatus.value = status.value

                    // The view model's own state object is remembered rather than copied. Writes
                    // made by the dialog callbacks therefore reach the view model and recompose
                    // this content.
                    showLocationDialog = remember { viewModel.locationRequestState }


                    FenriLinScaffoldTheme(language = language.value, status = status.value, scaffoldState = scaffoldState) {

                        Scaffold(scaffoldState = scaffoldState,
                            snackbarHost = {
                                scaffoldState.snackbarHostState
                            }) {

                            // ALWAYS use surface to set correct theme ~ foreground / background
                            Surface(
                                color = MaterialTheme.colors.background,
                                modifier = Modifier.padding(it)
                            ) {

                                // Container box covering entire screen
                                Box(
                                    Modifier
                                        .fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {

                                    // content inside
                                    Column {

                                        // A new AddUnitLocationView is created on each
                                        // composition, and servicesViewModel must be set before
                                        // its composable function is called.
                                        AddUnitLocationView().apply {
                                            servicesViewModel = viewModel
                                            // the view must belong to a navigation graph
                                            findNavController()
                                        }.AddUnitLocationView()

                                    }

                                    // The permission is re-checked on every recomposition, so the
                                    // dialog disappears once the user grants access and the
                                    // content recomposes.
                                    if (ContextCompat.checkSelfPermission(
                                            requireActivity(),
                                            Manifest.permission.ACCESS_FINE_LOCATION
                                        ) == PackageManager.PERMISSION_DENIED
                                    ) {
                                        CheckLocationDialog(
                                            null,
                                            subTitle = getString(R.string.open_settings_for_permission_msg),
                                            onDismiss = {
                                            },
                                            onPositiveActionClick = {
                                                // open the app's system settings
                                                findNavController().popBackStack()

                                                val context = requireActivity()
                                                context.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                                                    // Builds a package URI for this app, which the
                                                    // application-details settings action uses to open
                                                    // this app's own settings page. The screen has
                                                    // already been popped, so returning from settings
                                                    // lands on the previous destination.
                                                    data = Uri.fromParts("package", context.packageName, null)
                                                })
                                            },
                                            onNegativeActionClick = {
                                                findNavController().popBackStack()
                                            },
                                        )
                                    }
                                    // Reassigning the Pair, rather than changing it in place, is
                                    // what makes Compose see the change and hide the dialog.
                                    // Keeping the old second value means the confirm callback
                                    // below still reads the same LocationRequestModel after the
                                    // dialog is hidden.
                                    if (showLocationDialog.value.first) {
                                        ComposeConfirmDialog(
                                            stringResource(R.string.services_delivery_details_set_location_dialog),
                                            null,
                                            positiveLabel = viewModel.resourceProvider.getString(R.string.okay),
                                            negativeLabel = viewModel.resourceProvider.getString(R.string.cancel),
                                            onDismiss = {
                                            },
                                            onPositiveActionClick = {
                                                showLocationDialog.value =
                                                    Pair(
                                                        false,
                                                        showLocationDialog.value.second
                                                    )
                                                viewModel.onTriggerEvent(
                                                    ServicesAction.ServicesActionFour,
                                                    showLocationDialog.value.second
                                                )

                                            },
                                            onNegativeActionClick = {
                                                showLocationDialog.value =
                                                    Pair(
                                                        false,
                                                        showLocationDialog.value.second
                                                    )
                                            },
                                        )
                                    }

                                }
                            }

                        }

                    }
                }
            }
        }
    }

    /**
     * The location-update observer is tied to viewLifecycleOwner, so it is removed with the view
     * and registered again when a new view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (flag.not()) {
            flag = true
        }
        observeLoadingStatus()

        viewModel.locationUpdateEvents.observe(viewLifecycleOwner) { updateMap ->
            if (updateMap) {
                // A true value leaves the screen, and a false value is ignored.
                findNavController().popBackStack()
            }
        }
    }

    override fun onDestroyView() {
        // Paired with startCheckingCurrentLocation. Without this stop, the callback would keep
        // writing to the shared view model after the screen is gone.
        super.onDestroyView()
        // Location checking starts again with the next view.
        locationManager?.stopLocationUpdates()
    }

}
