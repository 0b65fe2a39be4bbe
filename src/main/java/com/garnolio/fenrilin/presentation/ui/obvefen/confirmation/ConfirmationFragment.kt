/*
 * Renders an appointment-booking form in Compose and connects it to a fragment-scoped view model:
 * the user picks a service, then a day, then a time, and enters a phone number. Each pick resets
 * the choices that depend on it and asks the view model for the next list. Submitting runs every
 * validator and builds a request only when none fails. A non-null appointment state triggers
 * navigation to the queuing screen. Error responses, collected from a flow, open a dialog. The
 * composition assigns `scaffoldState` and `showDialog`, so the composition must have run before an
 * error response arrives, or reading `showDialog` throws.
 */
package com.garnolio.fenrilin.presentation.ui.obvefen.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.findNavController
import com.garnolio.fenrilin.network.request.obvefen.CreateAppointmentRequest
import com.garnolio.fenrilin.presentation.dialog.ComposeConfirmDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinTheme
import com.garnolio.marsaBaghush.R
import app.confirmation.ConfirmationToQueuingArgs
import app.confirmation.HiltConfirmationFragment
import app.util.StringUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import network.Resource
import com.garnolio.fenrilin.utils.Status

/**
 * Hilt annotation that lets `viewModels()` resolve the injected `ConfirmationViewModel` for this
 * fragment.
 */
@AndroidEntryPoint
class ConfirmationFragment : HiltConfirmationFragment() {

    /**
     * Scoped to this fragment, so the selections and fetched lists survive recomposition and
     * configuration changes while the fragment lives.
     */
    private val viewModel: ConfirmationViewModel by viewModels()

    /**
     * Assigned inside `setContent` on each composition, never in a constructor or lifecycle
     * callback.
     */
    lateinit var scaffoldState: ScaffoldState
    /**
     * Shared between the composition and the error collector in `setListeners`; it is assigned
     * from a `remember`, so recompositions hand back the same state object.
     */
    lateinit var showDialog: MutableState<Boolean>


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // `remember` keeps the view model's state object, and reading `.value` below
                    // subscribes the composition to changes in it.
                    val language = remember { viewModel.selectedLanguage }
                    scaffoldState = rememberScaffoldState()
                    val status = remember { viewModel.status }
                    // Copies the view model's status into the inherited `loadingStatus` on every
                    // recomposition, so the two stay in step.
                    loadingStatus.value = status.value
                    showDialog = remember { mutableStateOf(false) }
                    val bookAppointmentResult = remember { viewModel.appointment }

                    // The theme gets the language, the status and the scaffold state, so a
                    // language change recomposes the whole screen.
                    FenriLinTheme(language.value, status.value, scaffoldState) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = {
                                scaffoldState.snackbarHostState
                            },
                            content = { innerPadding ->
                                Surface(
                                    modifier = Modifier.padding(innerPadding),
                                    color = MaterialTheme.colors.background
                                ) {
                                    Box(modifier = Modifier.fillMaxSize()) {
                                        Column {
                                            ConfirmationView(
                                                viewModel.branchName,
                                                viewModel.serviceTypeIndex,
                                                viewModel.services,
                                                viewModel.dayIndex,
                                                viewModel.timeIndex,
                                                viewModel.timeLabels,
                                                viewModel.phoneNumber,
                                                viewModel.dateLabels,
                                                viewModel.serviceTypeError,
                                                viewModel.dayError,
                                                viewModel.timeError,
                                                viewModel.phoneError,
                                                { index ->
                                                    viewModel.apply {
                                                        // Changing the service invalidates the day and time
                                                        // lists, so both lists are cleared, their labels
                                                        // shrink back to the single placeholder entry, and
                                                        // both indexes return to 0.
                                                        serviceTypeIndex.intValue = index
                                                        availableDays.value = emptyList()
                                                        availableTimes.value = emptyList()
                                                        dateLabels.value = mutableListOf(resourceProvider.getString(R.string.services_delivery_details_preferred_date))
                                                        timeLabels.value = mutableListOf(resourceProvider.getString(R.string.services_delivery_details_preferred_time))
                                                        dayIndex.intValue = 0
                                                        timeIndex.intValue = 0
                                                        // Index 0 is the placeholder, so no fetch happens.
                                                        // `services` is indexed directly, which means its
                                                        // own position 0 lines up with the placeholder.
                                                        if (index > 0) {
                                                            val serviceId = services.value[index].id
                                                            if (serviceId != null) {
                                                                getAvailableDays(branchId, serviceId)
                                                            }
                                                        }
                                                    }
                                                },
                                                { index ->
                                                    viewModel.apply {
                                                        // Choosing the day placeholder is ignored and keeps
                                                        // the earlier selection and times.
                                                        if (index > 0) {
                                                            dayIndex.intValue = index
                                                            timeIndex.intValue = 0
                                                            timeLabels.value = mutableListOf(resourceProvider.getString(R.string.services_delivery_details_preferred_time))
                                                            // Day labels carry a placeholder at position 0 but
                                                            // `availableDays` does not. Example: label index 2
                                                            // maps to `availableDays[1]`.
                                                            val day = availableDays.value[index - 1]
                                                            // Uses the service that is already selected, so a
                                                            // day fetch always follows a successful service
                                                            // selection.
                                                            val serviceId = services.value[serviceTypeIndex.intValue].id
                                                            if (serviceId != null) {
                                                                getAvailableTimes(branchId, serviceId, day)
                                                            }
                                                        }
                                                    }
                                                },
                                                { index ->
                                                    viewModel.timeIndex.intValue = index
                                                },
                                                { viewModel.validateServiceType() },
                                                { viewModel.validateDay() },
                                                { viewModel.validateTime() },
                                                { viewModel.validatePhoneNumber() },
                                                {
                                                    // The list is cleared first so that results from an
                                                    // earlier submit cannot block this one. Each
                                                    // validator then adds its outcome.
                                                    viewModel.apply {
                                                        validationResults.clear()
                                                        validateServiceType()
                                                        validateDay()
                                                        validateTime()
                                                        validatePhoneNumber()
                                                        // Submit only when no validation reported an error
                                                        if (!validationResults.any { it }) {
                                                            // Both `- 1` offsets assume `validateDay` and
                                                            // `validateTime` flagged an index of 0. Otherwise,
                                                            // index 0 would read position -1.
                                                            val day = availableDays.value[dayIndex.intValue - 1]
                                                            val time = availableTimes.value[timeIndex.intValue - 1]
                                                            val request = CreateAppointmentRequest(
                                                                branchId,
                                                                services.value[serviceTypeIndex.intValue].id ?: 0,
                                                                day,
                                                                time,
                                                                phoneNumber.value
                                                            )
                                                            // The result comes back through the `appointment`
                                                            // state and the `appointmentResponse` flow, not
                                                            // through a return value.
                                                            createAppointmentAndHandleResponse(request)
                                                        }
                                                    }
                                                }
                                            )

                                            // This runs during composition whenever `appointment`
                                            // holds a result, so the navigation is a side effect
                                            // of state.
                                            if (bookAppointmentResult.value != null) {
                                                val data = bookAppointmentResult.value!!
                                                // `this@apply` is the `ComposeView`, whose view tree
                                                // supplies the `NavController`.
                                                this@apply.findNavController().navigate(
                                                    ConfirmationToQueuingArgs(data, viewModel.branchName)
                                                )
                                                // Clearing the result stops the next recomposition,
                                                // or a return to this screen, from navigating again.
                                                viewModel.appointment.value = null
                                            }
                                        }

                                        // The message is whatever the collector last wrote into
                                        // `remarks`. The only way to close the dialog is the OK
                                        // button, because `onDismiss` does nothing.
                                        if (showDialog.value) {
                                            ComposeConfirmDialog(
                                                title = null,
                                                message = viewModel.remarks.value,
                                                positiveLabel = viewModel.resourceProvider.getString(R.string.okay),
                                                negativeLabel = null,
                                                onPositiveActionClick = {
                                                    showDialog.value = false
                                                },
                                                onDismiss = {},
                                                onNegativeActionClick = {}
                                            )
                                        }
                                    }
                                }

                            })
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // These run on every resume, so they are reapplied when the user comes back from another
        // screen.
        StringUtils.setupScreen(this)
        StringUtils.updateScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!flag) {
            flag = true
        }
        // This runs each time the view is created, so a screen rebuilt from the back stack fetches
        // the services again.
        viewModel.loadServices()
        observeLoadingStatus()
        setListeners()
    }

    private fun setListeners() {
        // The coroutine lives as long as the fragment's lifecycle. `whenStarted` runs the
        // collection only while the fragment is at least STARTED and pauses it below that.
        lifecycleScope.launch {
            whenStarted {
                viewModel.appointmentResponse.collect {
                    when (it) {
                        is Resource.Error, is Resource.Failed -> {
                            viewModel.remarks.value = getString(R.string.create_book_appointment_error_message)
                            showDialog.value = true
                        }
                        else -> {}
                    }
                }
            }
        }
    }

}
