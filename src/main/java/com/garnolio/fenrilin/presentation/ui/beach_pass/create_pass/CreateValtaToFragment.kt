/*
 * Builds the screen where a resident creates a single-day beach pass for a visitor by choosing a
 * unit, a visitor name and a start date, then sends the request through the view model and opens
 * the QR screen on success. The Compose UI is assembled in onCreateView, and during composition it
 * assigns the lateinit dialog flags that the LiveData observers in onViewCreated later set to
 * true. The date field first asks the view model for a server-time check, and the serverTimeStatus
 * observer then either opens the calendar or shows an error dialog. When the community requires
 * it, the screen asks the user to turn GPS on and watches the device location. It shows a blocking
 * dialog if the device is outside the allowed radius or lacks location permission.
 */
package com.garnolio.fenrilin.presentation.ui.beach_pass.create_pass

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import valtato.ValtaToBaseFragment
import valtato.NavigateToQrAction
import com.garnolio.fenrilin.manager.local.GpsManager
import com.garnolio.fenrilin.manager.local.LocationManager
import com.garnolio.fenrilin.network.request.management.InviteRequestModel
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.CheckLocationDialog
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.dialog.showDatePicker
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.AndroidEntryPoint
import app.inject.valtato.ValtaToEvent
import network.Resource
import helpers.prepareOnResume
import helpers.refreshOnResume
import app.util.SingleLiveEvent
import app.util.DateAndTimeUtils

@AndroidEntryPoint
class CreateValtaToFragment : ValtaToBaseFragment() {

    /**
     * Scoped to this fragment by the viewModels delegate, so the same instance survives
     * configuration changes and is shared by the composables and the observers.
     */
    private val viewModelLazy: CreateValtaToViewModel by viewModels()
    /**
     * Every use in this class goes through this accessor, including the lambdas captured by
     * composables and location callbacks.
     */
    fun getViewModel() = viewModelLazy
    /**
     * Snackbars are launched in the fragment's lifecycleScope, so any pending snackbar work is
     * cancelled when the fragment is destroyed.
     */
    private val snackBarController = SnackBarController(lifecycleScope)
    /**
     * These MutableState flags are assigned only inside setContent, from remember, so reading or
     * writing them before the first composition throws UninitializedPropertyAccessException.
     */
    lateinit var showLocationDialog: MutableState<Boolean>
    lateinit var showIdentityDialog: MutableState<Boolean>
    lateinit var showFinancialDialog: MutableState<Boolean>
    lateinit var showUnitDeliveryDialog: MutableState<Boolean>
    /**
     * Unlike the other flags, this one is the view model's own showCalendar state, so onPause can
     * close the picker through the view model.
     */
    lateinit var showCalender: MutableState<Boolean>
    lateinit var showServerTimeErrorDialog: MutableState<Boolean>
    /**
     * Assigned on each composition from rememberScaffoldState; the Error branch of the QR observer
     * checks isInitialized before using it.
     */
    lateinit var scaffoldState: ScaffoldState
    /**
     * The first value makes the generic result dialog visible and the second is its message;
     * setting it back to (false, "") hides the dialog.
     */
    lateinit var showDialog: MutableState<Pair<Boolean, String>>


    /** The manager of the last start; its updates stop on the next start and when the view is destroyed. */
    private var locationManager: LocationManager? = null

    /**
     * Does nothing unless a location radius is stored in preferences, so communities without a
     * radius never start location updates.
     */
    private fun startCheckingCurrentLocation() {
        if (!getViewModel().preferenceHelper.getLocationRadius().isNullOrBlank()) {
            // The callback needs a manager for the boundary check, so it reads locationManager,
            // which is set only after startLocationUpdates(). Fixes delivered before the first
            // assignment skip the boundary check and leave inside null, which never opens the dialog.
            val manager = LocationManager(
                requireContext(),
                getViewModel().preferenceHelper
            ) { location: Location ->
                getViewModel().currentLocation.value = location
                // Both the current and the target location receive the same fix on every update.
                getViewModel().targetLocation.value = location
                // Stays null unless a manager has been assigned, and null is treated as neither
                // inside nor outside.
                var inside: Boolean? = null
                locationManager?.let {
                    // Checks the new fix against the stored point and the radius parsed from
                    // preferences as a Double, so the radius string must parse as a number.
                    inside = it.isLocationInsideBoundaries(
                        it.getPointLocation()!!, location, getViewModel().preferenceHelper.getLocationRadius()?.toDouble()!!
                    )
                }
                // Opens the dialog only when the community setting asks for a location check and
                // the boundary test returned false, not when it returned true or stayed null.
                if (getViewModel().communitySettings.shouldCheckInvitationLocation() && inside == false) {
                    // The guard avoids rewriting the state on every fix while the dialog is
                    // already open.
                    if (!showLocationDialog.value) showLocationDialog.value = true
                }
            }
            // Stops the manager from any earlier start, which can come from the GPS result
            // launcher or the GpsManager callback, so only one manager delivers fixes at a time.
            locationManager?.stopLocationUpdates()
            manager.startLocationUpdates()
            // Assigned after starting, so the callback begins reading this manager from its next
            // fix onward.
            locationManager = manager
        }
    }

    /**
     * Registered as a field initializer so registration happens while the fragment is being
     * created, which the Activity Result API requires before the fragment starts.
     */
    private val gpsSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        // configure location manager when the user turns device location on
        if (result.resultCode == Activity.RESULT_OK) startCheckingCurrentLocation()
    }

    /**
     * Builds the whole screen as a ComposeView inside attachComposeView and returns its result as
     * the fragment's view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return attachComposeView {
            return@attachComposeView ComposeView(requireContext()).apply {
                setContent {
                    // language and status are view model states kept across recompositions; status
                    // is also copied into the base class's loadingStatus on each composition.
                    val language = remember { getViewModel().language }
                    val errorState = remember { getViewModel().status }
                    // Reassigned on every composition, so the field always holds the scaffold
                    // state used by the current Scaffold.
                    scaffoldState = rememberScaffoldState()
                    showDialog = remember {
                        mutableStateOf(Pair(false, ""))
                    }
                    showLocationDialog = remember { mutableStateOf(false) }
                    showIdentityDialog = remember { mutableStateOf(false) }
                    showFinancialDialog = remember { mutableStateOf(false) }
                    showUnitDeliveryDialog = remember { mutableStateOf(false) }
                    // Remembers the view model's own state object rather than a copy, so writes
                    // from the server-time observer and onPause reach the composable.
                    showCalender = remember { getViewModel().showCalendar }
                    showServerTimeErrorDialog = remember { mutableStateOf(false) }
                    (loadingStatus as SingleLiveEvent<Status>).value = errorState.value
                    // The schedule check in the submit lambda writes this state, and the snackbar
                    // block further down reads it.
                    val scheduleError = remember { getViewModel().scheduleError }
                    FenriLinScaffoldTheme(language.value, errorState.value, scaffoldState) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState },
                        ) { padding ->
                            Surface(
                                modifier = Modifier.padding(padding),
                                color = MaterialTheme.colors.background
                            ) {
                                Box(modifier = Modifier.fillMaxSize()) {
                                    Column() {
                                        // Arguments are positional: the unit, date, visitor and
                                        // error states first, then the callbacks for unit
                                        // selection, date click, date init, unit validation, name
                                        // validation and submit.
                                        CreateValtaToView(
                                            getViewModel().selectedUnitName,
                                            getViewModel().selectedUnitIndex,
                                            getViewModel().startDate,
                                            getViewModel().visitorName,
                                            getViewModel().unitNames,
                                            getViewModel().unitError,
                                            getViewModel().contactNameError,
                                            getViewModel().endDateError,
                                            {
                                                // Re-selects the unit whose name is currently held
                                                // in selectedUnitName, so the view model can match
                                                // the name to its unit.
                                                getViewModel().selectUnit(getViewModel().selectedUnitName.value)
                                            },
                                            {
                                                // A date click does not open the calendar directly;
                                                // the serverTimeStatus observer opens it only after
                                                // the server reports its time is in range.
                                                getViewModel().onTriggerEvent(
                                                    ValtaToEvent.CheckServerTime,
                                                    null
                                                )
                                            },
                                            { getViewModel().initDates() },
                                            { getViewModel().validateUnit() },
                                            { getViewModel().validateContactName() },
                                            {
                                                // Submit handler: it rebuilds validationResults from
                                                // scratch on each press, so errors from an earlier
                                                // press do not carry over.
                                                val viewModel = getViewModel()
                                                val validationResults = viewModel.validationResults
                                                validationResults.clear()
                                                // Called between the clear and the final check, so
                                                // the contact-name and unit checks run on every
                                                // press.
                                                viewModel.validateContactName()
                                                val startDate = viewModel.startDate
                                                // An empty start date gives a required-date error,
                                                // and the endDateError entry added just below
                                                // records it.
                                                val dateError = if (startDate.value.isEmpty()) {
                                                    Pair(
                                                        true,
                                                        viewModel.resourceProvider.getString(R.string.manage_users_end_date_dialog_date_required)
                                                    )
                                                } else {
                                                    Pair(false, "")
                                                }
                                                viewModel.endDateError.value = dateError
                                                // This entry is taken before the schedule loop, so a
                                                // closed day found by the loop is recorded through
                                                // the schedule error entry appended afterward.
                                                validationResults.add(viewModel.endDateError.value.first)
                                                viewModel.validateUnit()
                                                // Cleared before the loop so that only the start
                                                // date's weekday can raise a schedule error.
                                                viewModel.scheduleError.value = Pair(false, "")
                                                if (startDate.value.isNotEmpty()) {
                                                    // the schedule marks closed days with "-1"
                                                    val day = DateAndTimeUtils.getDayOfWeekFromSlashDate(startDate.value).toString()
                                                    // Each schedule entry whose day matches the weekday
                                                    // overwrites both errors, so with duplicate entries
                                                    // for one weekday the last one decides.
                                                    for (date in viewModel.preferenceHelper.getValtaToSchedule().orEmpty()) {
                                                        if (date.day == day) {
                                                            // For example, if the start date falls on a weekday
                                                            // whose entry holds "-1", both endDateError and
                                                            // scheduleError become true and the request is not
                                                            // sent.
                                                            if (date.value == "-1") {
                                                                viewModel.endDateError.value = Pair(
                                                                    true,
                                                                    viewModel.resourceProvider.getString(R.string.gate_pass_schedule_start_date_error)
                                                                )
                                                                viewModel.scheduleError.value = Pair(
                                                                    true,
                                                                    viewModel.resourceProvider.getString(R.string.gate_pass_schedule_error)
                                                                )
                                                            } else {
                                                                viewModel.endDateError.value = Pair(false, "")
                                                                viewModel.scheduleError.value = Pair(false, "")
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    // Sets the required-date error again for an empty
                                                    // start date, matching the value computed before the
                                                    // loop.
                                                    viewModel.endDateError.value = Pair(
                                                        true,
                                                        viewModel.resourceProvider.getString(R.string.manage_users_end_date_dialog_date_required)
                                                    )
                                                }
                                                // The schedule result is appended after the loop; it
                                                // is cleared before each check, so a weekday with no
                                                // entry in the schedule adds no schedule error.
                                                validationResults.add(viewModel.scheduleError.value.first)
                                                val request = InviteRequestModel()
                                                // The request is sent only when every collected
                                                // result is false; otherwise the error states set
                                                // above stay visible and nothing is sent.
                                                if (validationResults.none { it }) {
                                                    // The start date is held as day/month/year separated
                                                    // by "/", so parts 0, 1 and 2 are day, month and
                                                    // year.
                                                    val parts = startDate.value.split("/")
                                                    // The parts are reassembled as year-month-day; for
                                                    // example, parts [d, m, y] become "y-m-d", and the
                                                    // same string fills both start_date and day.
                                                    request.start_date = parts[2] + "-" + parts[1] + "-" + parts[0]
                                                    request.day = parts[2] + "-" + parts[1] + "-" + parts[0]
                                                    request.unit_name = viewModel.selectedUnit.value.unitNo
                                                    // A unit without an external id sends an empty
                                                    // string instead of null.
                                                    request.unitExternalId = viewModel.selectedUnit.value.externalId ?: ""
                                                    request.unit_id = viewModel.selectedUnit.value.id
                                                    request.name = viewModel.visitorName.value
                                                    request.platform = "android"
                                                    request.device_token = viewModel.preferenceHelper.firebaseInstanceID
                                                    // The result comes back through generateQrResult,
                                                    // which is handled in onViewCreated.
                                                    viewModel.onTriggerEvent(ValtaToEvent.CreateValtaTo, request)
                                                }
                                            }
                                        )
                                    }
                                    // Shows the message from a Failed result; pressing OK hides it
                                    // and leaves the screen, and the empty onDismiss keeps it open
                                    // when the user taps outside.
                                    if (showDialog.value.first) {
                                        SimpleInfoDialog(
                                            showDialog.value.second,
                                            actionText = getViewModel().resourceProvider.getString(R.string.okay),
                                            onActionClick = {
                                                showDialog.value = Pair(false, "")
                                                this@apply.findNavController().popBackStack()
                                            },
                                            onDismiss = { }
                                        )
                                    }
                                    // Opened by the location callback when the device is outside
                                    // the radius; the only way out is OK, which also leaves the
                                    // screen.
                                    if (showLocationDialog.value) {
                                        SimpleInfoDialog(
                                            "\n" + getViewModel().resourceProvider.getString(R.string.beach_pass_location_error),
                                            actionText = getViewModel().resourceProvider.getString(R.string.okay),
                                            onActionClick = {
                                                showLocationDialog.value = false
                                                this@apply.findNavController().popBackStack()
                                            },
                                            onDismiss = { }
                                        )
                                    }
                                    // Opened by the identityBlocked observer; like the other block
                                    // dialogs, confirming it pops this screen off the back stack.
                                    if (showIdentityDialog.value) {
                                        val title =
                                            getViewModel().resourceProvider.getString(R.string.beach_pass_identity_error_title)
                                        val message =
                                            getViewModel().resourceProvider.getString(R.string.beach_pass_identity_error_message)
                                        val okButtonTitle =
                                            getViewModel().resourceProvider.getString(R.string.okay)

                                        SimpleInfoDialog(
                                            message,
                                            title,
                                            actionText = okButtonTitle,
                                            onActionClick = {
                                                showIdentityDialog.value = false
                                                this@apply.findNavController().popBackStack()
                                            },
                                            onDismiss = { }
                                        )
                                    }
                                    // Opened by the financialBlocked observer, and it closes the
                                    // screen when confirmed.
                                    if (showFinancialDialog.value) {
                                        val title =
                                            getViewModel().resourceProvider.getString(R.string.access_denied)
                                        val message =
                                            getViewModel().resourceProvider.getString(R.string.beach_pass_financial_block)
                                        val okButtonTitle = getViewModel().resourceProvider.getString(R.string.okay)

                                        SimpleInfoDialog(
                                            message,
                                            title,
                                            actionText = okButtonTitle,
                                            onActionClick = {
                                                showFinancialDialog.value = false
                                                this@apply.findNavController().popBackStack()
                                            },
                                            onDismiss = { }
                                        )
                                    }
                                    // Opened by the unitNotDelivered observer, and it closes the
                                    // screen when confirmed.
                                    if (showUnitDeliveryDialog.value) {
                                        val title =
                                            getViewModel().resourceProvider.getString(R.string.access_denied)
                                        val message =
                                            getViewModel().resourceProvider.getString(R.string.can_accessed_by_delivered_unit)
                                        val okButtonTitle = getViewModel().resourceProvider.getString(R.string.okay)

                                        SimpleInfoDialog(
                                            message,
                                            title,
                                            actionText = okButtonTitle,
                                            onActionClick = {
                                                showUnitDeliveryDialog.value = false
                                                this@apply.findNavController().popBackStack()
                                            },
                                            onDismiss = { }
                                        )
                                    }
                                    // Location prompts and the permission dialog appear only when
                                    // the community settings require an invitation location check.
                                    if (getViewModel().communitySettings.shouldCheckInvitationLocation()) {
                                        // The GpsManager is built and the GPS prompt shown once
                                        // per composition, not on every recomposition.
                                        LaunchedEffect(Unit) {
                                            // The callback starts location checking for any
                                            // non-null value, whether true or false, and the
                                            // settings launcher starts it again when the user
                                            // accepts the GPS prompt.
                                            val gpsManager = GpsManager(requireActivity()) { enabled: Boolean? ->
                                                enabled?.let {
                                                    startCheckingCurrentLocation()
                                                }
                                            }
                                            // prompt user to turn location services on
                                            gpsManager.turnGPSOn(gpsSettingsLauncher)
                                        }
                                        // A result of -1 is the platform's PERMISSION_DENIED for
                                        // fine location, so this dialog appears on every
                                        // composition while the permission is missing.
                                        if (ContextCompat.checkSelfPermission(
                                                requireActivity(),
                                                "android.permission.ACCESS_FINE_LOCATION"
                                            ) == -1
                                        ) {
                                            // Both buttons leave this screen; the positive one
                                            // also opens this app's details page in system
                                            // settings so the user can grant the permission.
                                            CheckLocationDialog(
                                                null,
                                                getString(R.string.open_settings_for_permission_msg),
                                                getViewModel().resourceProvider.getString(R.string.permission_settings),
                                                getViewModel().resourceProvider.getString(R.string.cancel),
                                                onDismiss = { },
                                                onPositiveActionClick = {
                                                    this@apply.findNavController().popBackStack()
                                                    val context = requireActivity()
                                                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                                                    intent.data = Uri.fromParts("package", context.packageName, null)
                                                    context.startActivity(intent)
                                                },
                                                onNegativeActionClick = { this@apply.findNavController().popBackStack() }
                                            )
                                        }
                                    }
                                    // Called from the composition body, so showSnackBar runs on
                                    // each recomposition while the schedule error is set.
                                    if (scheduleError.value.first) {
                                        snackBarController.showSnackBar(
                                            scaffoldState = scaffoldState,
                                            message = scheduleError.value.second,
                                            actionLabel = getViewModel().resourceProvider.getString(R.string.okay),
                                        )
                                    }
                                    // Opened only by the serverTimeStatus observer and closed by a
                                    // selection or by onPause.
                                    if (showCalender.value) {

                                        // Only dates between the view model's minimum and maximum
                                        // calendars can be picked.
                                        showDatePicker(
                                            requireActivity(),
                                            { selectedDate ->
                                                showCalender.value = false
                                                // The chosen date, in the day/month/year slash form
                                                // that the submit handler splits, becomes the start
                                                // date.
                                                getViewModel().startDate.value = selectedDate

                                                // A non-empty choice clears any earlier date error
                                                // right away, before the next submit runs its own
                                                // checks.
                                                if (selectedDate.isNotEmpty()) {
                                                    getViewModel().endDateError.value = Pair(false, "")
                                                }
                                            },
                                            startDateEnabled = true,
                                            endDateEnabled = true,
                                            startDate = getViewModel().minDateCalendar.time,
                                            endDate = getViewModel().maxDateCalendar.time
                                        )
                                    }
                                    // Opened when the server says its time is out of range;
                                    // confirming it leaves the screen instead of opening the
                                    // calendar.
                                    if (showServerTimeErrorDialog.value) {
                                        val title =
                                            getViewModel().resourceProvider.getString(R.string.server_time_title_error)
                                        val message =
                                            getViewModel().resourceProvider.getString(R.string.server_time_message_error)
                                        val okButtonTitle =
                                            getViewModel().resourceProvider.getString(R.string.okay)

                                        SimpleInfoDialog(
                                            message,
                                            title,
                                            actionText = okButtonTitle,
                                            onActionClick = {
                                                showServerTimeErrorDialog.value = false
                                                this@apply.findNavController().popBackStack()
                                            },
                                            onDismiss = { }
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
     * Leaving the screen closes the date picker through the shared showCalendar state, so it does
     * not reopen on its own when the screen resumes.
     */
    override fun onPause() {
        super.onPause()
        getViewModel().showCalendar.value = false
    }

    /**
     * Stops updates from the last started manager, since its callback writes to view model state
     * and opens a dialog belonging to this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Location checking starts again with the next view's composition.
        locationManager?.stopLocationUpdates()
    }

    /**
     * Runs the shared resume helpers on this fragment each time it returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        prepareOnResume(this)
        refreshOnResume(this)
    }

    /**
     * Wires the LiveData observers to viewLifecycleOwner, so they detach with the view and are
     * attached again for a new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the inherited flag to true the first time a view is created, and it stays true
        // after that.
        if (!flag) {
            flag = true
        }


        observeLoadingStatus()
        // The resident's units fill the unit menu.
        getViewModel().onTriggerEvent(ValtaToEvent.GetUnits, null)

        // Each block observer reacts only to true, and a false value leaves an open dialog as it
        // is.
        getViewModel().identityBlocked.observe(viewLifecycleOwner) {
            if (it) {
                showIdentityDialog.value = true
            }
        }
        getViewModel().financialBlocked.observe(viewLifecycleOwner) {
            if (it) {
                showFinancialDialog.value = true
            }
        }
        getViewModel().unitNotDelivered.observe(viewLifecycleOwner) {
            if (it) {
                showUnitDeliveryDialog.value = true
            }
        }

        // Handles the create-pass response: a success moves on to the QR screen, a failure shows a
        // dialog, and an error shows a snackbar.
        getViewModel().generateQrResult.observe(
            viewLifecycleOwner
        ) { result ->
            when (result) {
                is Resource.Success -> {
                    result.data?.let {
                        // A Success whose message is anything other than "success" neither
                        // navigates nor shows an error.
                        if (it.message == "success") {
                            getViewModel().analyticsManager.logEvent(
                                "Beach Pass succeeded",
                                "Beach Pass"
                            )
                            // Opens the QR screen with the last invite in the returned list.
                            findNavController().navigate(
                                NavigateToQrAction(
                                    it.data?.valtaToInvites?.get(
                                        it.data?.valtaToInvites?.lastIndex!!
                                    )!!
                                )
                            )
                        }
                    }
                }

                is Resource.Failed -> {
                    getViewModel().analyticsManager.logEvent("Beach Pass failed", "Beach Pass")
                    // The dialog shows the server's message and, when confirmed, leaves the
                    // screen.
                    showDialog.value = Pair(true, result.message.toString())
                }

                is Resource.Error -> {
                    getViewModel().analyticsManager.logEvent("Beach Pass failed", "Beach Pass")
                    // An error keeps the user on the form and shows the message in a snackbar, but
                    // only once a composition has assigned scaffoldState.
                    if (::scaffoldState.isInitialized) snackBarController.showSnackBar(
                        scaffoldState = scaffoldState,
                        message = result.message.toString(),
                        actionLabel = getViewModel().resourceProvider.getString(R.string.okay),
                    )
                }

                else -> {}
            }
        }
        // Reacts only to a SUCCESS result with a non-null in-range value, so loading, failed and
        // null responses change nothing on screen.
        getViewModel().serverTimeStatus.observe(viewLifecycleOwner) { dateResource ->
            if (dateResource != null && dateResource.status == Status.SUCCESS) {
                val isInRange = dateResource.data?.serverTimeInRange
                isInRange?.let {
                    if (it) {
                        // The server time is in range, so the date picker opens.
                        showCalender.value = true
                    } else {
                        // The server time is out of range, so the error dialog opens instead of
                        // the calendar.
                        showServerTimeErrorDialog.value = true
                    }
                }
            }
        }

    }

}
