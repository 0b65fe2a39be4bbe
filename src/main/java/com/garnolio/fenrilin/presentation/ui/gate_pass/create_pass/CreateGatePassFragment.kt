/*
 * Hosts the gate pass creation screen. onCreateView builds a ComposeView from
 * CreateGatePassContent, and onViewCreated wraps each view-model LiveData listener in
 * ObserverAdapter. The content and every listener receive this fragment, which gives them the
 * dialog MutableState fields and scaffoldState held here. Location checking runs only when a
 * location radius is stored, and it raises the location dialog when a fix falls outside the stored
 * point's boundary. Pausing clears the loading flag, and destroying the view stops location
 * updates.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass

import android.app.Activity
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.gatepass.HiltCreateGatePassFragment
import com.garnolio.fenrilin.manager.local.LocationManager
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.ScaffoldState
import androidx.lifecycle.lifecycleScope
import app.ui.gatepass.GatePassDestination
import androidx.compose.runtime.MutableState
import app.util.StringUtils as ScreenSettings

/**
 * Screen for creating a gate pass. The lateinit dialog states must be assigned before any callback
 * reads them, or the read throws; a result before the first composition shows no snackbar.
 */
class CreateGatePassFragment : HiltCreateGatePassFragment() {

    lateinit var showDialog: MutableState<Pair<Boolean, String>>
    lateinit var showLocationDialog: MutableState<Boolean>
    lateinit var showIdentityDialog: MutableState<Boolean>
    lateinit var showFinancialDialog: MutableState<Boolean>
    lateinit var showUnitDeliveryDialog: MutableState<Boolean>
    lateinit var showCreateInvitationDialog: MutableState<Boolean>
    lateinit var showCalender: MutableState<Boolean>
    lateinit var showServerTimeErrorDialog: MutableState<Boolean>
    lateinit var scaffoldState: ScaffoldState
    /**
     * Reading scaffoldState before it is assigned throws UninitializedPropertyAccessException, so
     * code that may run earlier should check this first.
     */
    val hasScaffoldState get() = ::scaffoldState.isInitialized

    /**
     * Created lazily on first access and scoped to this fragment, so it survives view recreation
     * and is shared with the helper action classes.
     */
    val viewModel: CreateGatePassViewModel by viewModels()

    /**
     * Built at construction with the fragment's lifecycleScope, which is cancelled when the
     * fragment is destroyed, not when its view is.
     */
    val snackBarController = SnackBarController(lifecycleScope)

    /**
     * As a field initializer this registers before the fragment is created, which the result API
     * requires. Only RESULT_OK restarts location checking; any other result does nothing.
     */
    val locationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            startCheckingCurrentLocation()
        }
    }

    /** The manager of the last start; its updates stop on the next start and when the view is destroyed. */
    private var locationManager: LocationManager? = null

    /**
     * Does nothing while the radius preference is null or blank. Otherwise each call stops the
     * previous manager before starting a new one, so only the newest manager keeps running.
     */
    fun startCheckingCurrentLocation() {
        if (!viewModel.preferenceHelper.getLocationRadius().isNullOrBlank()) {
            // The callback reads locationManager when a fix comes. A fix delivered before the
            // first assignment sees null, so isConnected is null and no dialog is shown.
            val callback: (location: Location) -> Unit = { location ->
                viewModel.currentLocation.value = location
                viewModel.targetLocation.value = location
                val isConnected = locationManager?.let {
                    // A stored point and a numeric radius are required here: a null point, or a
                    // null or non-numeric radius, throws inside the callback. The radius is read
                    // again on every fix.
                    val targetLocation = it.getPointLocation()!!

                    val radius: Double = viewModel.preferenceHelper.getLocationRadius()
                        ?.toDouble()!!

                    it.isLocationInsideBoundaries(targetLocation, location, radius)
                }
                if (viewModel.communitySettings.shouldCheckInvitationLocation() && isConnected == false && !showLocationDialog.value) {
                    showLocationDialog.value = true
                }
            }

            locationManager?.stopLocationUpdates()
            // the reference is set only after updates have started
            locationManager = LocationManager(requireContext(), viewModel.preferenceHelper, callback)
                .apply { startLocationUpdates() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = attachComposeView {
        return@attachComposeView ComposeView(requireContext()).apply {
            setContent {
                CreateGatePassContent(composeView = this, fragment = this@CreateGatePassFragment)()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!flag) {
            flag = true
        }

        observeLoadingStatus()
        // The resident's units and the pass types fill the two menus.
        TriggerLeadingAction(this).invoke()

        // Observing with viewLifecycleOwner ties each observer to this view, so a recreated view
        // adds fresh observers instead of stacking them on old ones.
        with(viewModel) {
            identityBlocked.observe(
                viewLifecycleOwner,
                ObserverAdapter(IdentityDialogListener(fragment = this@CreateGatePassFragment))
            )

            financialBlocked.observe(
                viewLifecycleOwner,
                ObserverAdapter(
                    FinancialDialogListener(fragment = this@CreateGatePassFragment)
                )
            )

            unitNotDelivered.observe(
                viewLifecycleOwner,
                ObserverAdapter(UnitDeliveryDialogListener(fragment = this@CreateGatePassFragment))
            )

            invitationBlocked.observe(
                viewLifecycleOwner,
                ObserverAdapter(CreateGatePassFragmentSetListener(fragment = this@CreateGatePassFragment))
            )

            qrResult.observe(
                viewLifecycleOwner,
                ObserverAdapter(GatePassResultListener(fragment = this@CreateGatePassFragment))
            )

            serverTimeResult.observe(
                viewLifecycleOwner,
                ObserverAdapter(ServerTimeListener(fragment = this@CreateGatePassFragment))
            )
        }
    }

    override fun onResume() {
        super.onResume()

        ScreenSettings.prepareScreen(this)
        // Runs on every resume, not only the first, and always after prepareScreen.
        ScreenSettings.updateScreen(this)
    }

    override fun onPause() {
        super.onPause()
        // Clears the view model's loading flag on every pause, whatever its value was.
        viewModel.loading.value = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Location checking starts again with the next view's composition.
        locationManager?.stopLocationUpdates()
    }

    companion object {
        const val PLACEHOLDER_INDEX: Int = 0
    }
}
