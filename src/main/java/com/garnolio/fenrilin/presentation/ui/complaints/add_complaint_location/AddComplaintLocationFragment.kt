/*
 * Shows the complaint location screen as Compose content and feeds the device location into
 * ComplaintsViewModel. On view creation it asks GpsManager to turn GPS on. A non-null value from
 * that callback, or an OK result from the GPS settings launcher, starts a LocationManager whose
 * updates write viewModel.location. The Compose tree copies the view model's status into
 * loadingStatus and draws AddComplaintLocationView. While fine location permission is denied, it
 * shows a dialog that pops back and can open the app's settings page; a true locationEvents value
 * also pops back.
 */
package com.garnolio.fenrilin.presentation.ui.complaints.add_complaint_location

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.complaint.AddComplaintLocationFragmentBase
import com.garnolio.fenrilin.manager.local.GpsManager
import com.garnolio.fenrilin.manager.local.LocationManager
import com.garnolio.fenrilin.presentation.dialog.ComposeConfirmDialog as ShowPermissionDenied
import com.garnolio.fenrilin.presentation.ui.complaints.ComplaintsViewModel
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import app.util.SingleLiveEvent

class AddComplaintLocationFragment : AddComplaintLocationFragmentBase() {
    /**
     * Scoped to this fragment by viewModels(). It holds the language, status, location and
     * locationEvents that the screen reads and writes.
     */
    private val viewModel by viewModels<ComplaintsViewModel>()

    /**
     * Assigned only when the content composes, so reading it before setContent first composes
     * throws UninitializedPropertyAccessException.
     */
    lateinit var scaffoldState: ScaffoldState

    /**
     * Registered as a field initializer, since result launchers must be registered before the
     * fragment is started. It is handed to turnGPSOn so the GPS dialog's result comes back here;
     * any code other than RESULT_OK, such as a cancel, leaves location checking off.
     */
    private val gpsSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            startCheckingCurrentLocation()
        }
    }

    /** The manager of the last start; its updates stop on the next start and when the view is destroyed. */
    private var locationManager: LocationManager? = null

    /**
     * Stopping the previous manager first keeps two managers from both writing viewModel.location.
     * Each call builds a fresh LocationManager whose callback copies every reported location into
     * the view model.
     */
    private fun startCheckingCurrentLocation() {
        locationManager?.stopLocationUpdates()
        locationManager = LocationManager(
            context = requireContext(),
            preferenceHelper = viewModel.preferenceHelper
        ) { location ->
            viewModel.location.value = location
        }
        locationManager?.startLocationUpdates()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Its callback starts location checking only for a non-null argument; a null argument
        // leaves updates off until gpsSettingsLauncher returns RESULT_OK.
        val gpsManager = GpsManager(requireActivity()) {
            it?.let {
                startCheckingCurrentLocation()
            }
        }
        // This runs on every onCreateView, so a recreated view asks for GPS again.
        gpsManager.turnGPSOn(gpsDialogCallback = gpsSettingsLauncher)
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // A remember with no keys keeps the same state object across recompositions,
                    // and the by delegate reads its current value, so a change to it recomposes
                    // this content.
                    val language by remember { viewModel.language }
                    val status by remember { viewModel.status }
                    // rememberScaffoldState returns the same instance on recomposition, so the
                    // field is only replaced when the content is composed anew.
                    scaffoldState = rememberScaffoldState()
                    (loadingStatus as SingleLiveEvent<Status>).value = status
                    FenriLinScaffoldTheme(
                        language = language,
                        status = status,
                        scaffoldState = scaffoldState
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState }
                        ) {
                            Surface(color = MaterialTheme.colors.background) {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    Column(
                                        modifier = Modifier,
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // A new view object is created on each recomposition of
                                        // this Column. Its viewModel must be set before its
                                        // composable is called.
                                        val locationView = AddComplaintLocationView()
                                        locationView.viewModel = viewModel
                                        // throws if the view has no NavController
                                        findNavController()
                                        locationView.AddComplaintLocationView()
                                    }
                                    // The permission check runs during composition and repeats on
                                    // every recomposition. The dialog is emitted only for
                                    // PERMISSION_DENIED; a granted result draws nothing extra.
                                    val activity = requireActivity()
                                    when (ContextCompat.checkSelfPermission(
                                            activity,
                                            Manifest.permission.ACCESS_FINE_LOCATION
                                        )) {
                                        // Both buttons first pop this screen. The positive one
                                        // then opens the system app details page for this package,
                                        // using a "package" scheme Uri built from packageName.
                                        // onDismiss does nothing, so dismissing does not hide the
                                        // dialog while permission stays denied.
                                        PackageManager.PERMISSION_DENIED ->
                                            ShowPermissionDenied(
                                                null,
                                                message = getString(
                                                    R.string.open_settings_for_permission_msg
                                                ),
                                                positiveLabel = requireContext().getString(R.string.permission_settings),
                                                negativeLabel = requireContext().getString(R.string.cancel),
                                                onDismiss = {},
                                                onPositiveActionClick = {
                                                    findNavController().popBackStack()
                                                    val settingsContext = requireActivity()
                                                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                                                    intent.data = Uri.fromParts("package", settingsContext.packageName, null)
                                                    settingsContext.startActivity(intent)
                                                },
                                                onNegativeActionClick = {
                                                    findNavController().popBackStack()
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flag belongs to the base class; after the first view creation it is true and stays true.
        if (!flag) {
            flag = true
        }
        observeLoadingStatus()
        // Bound to viewLifecycleOwner, so the observer is removed with each view and added again
        // for the next one. A true event pops this screen and false is ignored.
        viewModel.locationEvents.observe(viewLifecycleOwner) {
            if (it) findNavController().popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Location checking starts again with the next view.
        locationManager?.stopLocationUpdates()
    }
}
