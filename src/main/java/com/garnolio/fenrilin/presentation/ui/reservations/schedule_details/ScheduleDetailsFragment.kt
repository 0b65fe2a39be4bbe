/*
 * Shows the details of one reservation in a Compose screen hosted by a fragment, and lets the user
 * cancel it. Composition reads load status, reservation data, cancellability and a QR code from
 * ReservationViewModel, and recomposes when those values change. The cancel button sets
 * showDialog, which opens a confirmation dialog. Confirming sends
 * ScheduleDetailsEvent.CancelReservation to the view model. The view model's cancelSucceeded state
 * then opens a success dialog whose button navigates back. Error messages from the view model
 * arrive through a LiveData observer and appear as snackbars on the scaffold created during
 * composition.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.schedule_details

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
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import injection.InjectableFragment
import com.garnolio.fenrilin.domain.management.UnitUser
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.ComposeConfirmDialog
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import events.ScheduleDetailsEvent
import androidx.core.view.drawToBitmap
import app.util.StringUtils

class ScheduleDetailsFragment : InjectableFragment() {

    /**
     * Assigned inside setContent rather than at construction, so code outside composition must
     * check isInitialized before using it.
     */
    private lateinit var scaffoldState: ScaffoldState
    /**
     * Local UI flag for the cancel confirmation dialog: the cancel button sets it to true, and
     * every dialog action sets it back to false.
     */
    private lateinit var showDialog: MutableState<Boolean>
    /**
     * Holds the view model's cancelSucceeded state object itself, so writing false here changes
     * the value the view model exposes. The type is nullable, so the check below tests for true
     * explicitly.
     */
    private lateinit var showDialogWithImg: MutableState<Boolean?>
    /**
     * Snackbars are launched in the fragment's lifecycleScope.
     */
    private val snackBarController = SnackBarController(lifecycleScope)
    /**
     * Scoped to this fragment through viewModels().
     */
    private val viewModel: ReservationViewModel by viewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {
                // Each remember keeps the view model's state holder across recompositions; reading
                // .value further down is what subscribes composition to changes.
                val selectedLanguage = remember { viewModel.selectedLanguage }
                val status = remember { viewModel.status }
                // Assigned during composition, so scaffoldState is only initialized once
                // setContent has run; the errorMessages observer shows no snackbar for a message
                // that came earlier.
                scaffoldState = rememberScaffoldState()
                showDialog = remember { mutableStateOf(false) }
                showDialogWithImg = remember { viewModel.cancelSucceeded }
                // Copies the current load status into loadingStatus each time this composition
                // runs.
                loadingStatus.value = status.value

                FenriLinScaffoldTheme(
                    language = selectedLanguage.value,
                    status = status.value,
                    scaffoldState = scaffoldState
                ) {
                    Scaffold(
                        scaffoldState = scaffoldState,
                        snackbarHost = { scaffoldState },
                    ) {
                        Surface(
                            Modifier.padding(it), color = MaterialTheme.colors.background
                        ) {
                            Box(
                                modifier = Modifier.fillMaxSize()
                            ) {
                                Column(
                                ) {
                                    val scheduleDetails = viewModel.reservation.value
                                    // Only SUCCESS renders details, and ERROR and FAILED render
                                    // the empty view. Any other status renders nothing in this
                                    // column, while the theme still receives the status.
                                    when (status.value) {
                                        Status.SUCCESS -> {
                                            val reservationDate: String? =
                                                scheduleDetails?.reservationDate
                                            val slots =
                                                scheduleDetails?.slots
                                            val assetTitle: String? = scheduleDetails?.assetTitle
                                            val author: UnitUser? = scheduleDetails?.author
                                            // This local status is the reservation's own status
                                            // text, and it shadows the outer load Status only
                                            // inside this branch.
                                            val status: String? = scheduleDetails?.status
                                            val note: String? = scheduleDetails?.userNote
                                            val contactNumber: String? = scheduleDetails?.contactNumber
                                            // Read as cancellable == true when passed on, so a
                                            // null value behaves like false and the cancel action
                                            // is not offered. For example, a SUCCESS status with
                                            // cancellable null passes false.
                                            val cancellable =
                                                viewModel.cancellable.value
                                            val qrCode =
                                                viewModel.qrCode.value
                                            // requireActivity throws if the fragment is not
                                            // attached, but composition runs only while the view
                                            // exists.
                                            val activity: FragmentActivity = requireActivity()
                                            ScheduleDetailsView(
                                                reservationDate,
                                                slots,
                                                assetTitle,
                                                author?.userName,
                                                status,
                                                note,
                                                contactNumber,
                                                cancellable == true,
                                                qrCode,
                                                { showDialog.value = true },
                                                { StringUtils.copy(context, it) },
                                                {
                                                    // Captures the details card as drawn and shares it
                                                    ScheduleDetailsContentViewCapture(it).invoke(it.drawToBitmap())
                                                },
                                                activity
                                            )
                                        }
                                        Status.ERROR, Status.FAILED -> ScheduleDetailsViewEmpty()
                                        else -> Unit

                                    }
                                }
                                // Both the dialog and the success dialog below sit in the Box
                                // after the Column, so they draw over the details.
                                if (showDialog.value)
                                    // "Yes" to the question is the positive action, which sends
                                    // the cancellation; "No" only closes the dialog.
                                    ComposeConfirmDialog(
                                        null,
                                        message = resources.getString(R.string.reservation_cancel_text),
                                        negativeLabel = viewModel.resourceProvider.getString(R.string.no),
                                        positiveLabel = viewModel.resourceProvider.getString(R.string.yes),
                                        onNegativeActionClick = { showDialog.value = false },
                                        onPositiveActionClick = {
                                            viewModel.onTriggerEvent(ScheduleDetailsEvent.CancelReservation)
                                            showDialog.value = false
                                        },
                                        onDismiss = { showDialog.value = false }
                                    )

                                // Null and false both keep the success dialog hidden.
                                if (showDialogWithImg.value == true)
                                    // onDismiss does nothing, so the dialog stays until its button
                                    // is pressed. That button first resets cancelSucceeded to
                                    // false, then dispatches a back press to leave the screen.
                                    SimpleInfoDialog(
                                        infoText = resources.getString(R.string.reservation_cancel_successful),
                                        success = true,
                                        actionText = resources.getString(R.string.okay),
                                        onDismiss = {},
                                        onActionClick = {
                                            showDialogWithImg.value = false; requireActivity().onBackPressedDispatcher.onBackPressed()
                                        }
                                    )
                            }
                        }
                    }

                }
            }
        }
    }


    /**
     * Runs on every resume, including a return from another screen, and passes this fragment to
     * both StringUtils helpers in that order.
     */
    override fun onResume() {
        super.onResume()
        StringUtils.prepareScreen(this)
        StringUtils.refreshScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets flag to true on the first view creation; later calls find it already true.
        if (!flag) {
            flag = true
        }
        observeLoadingStatus()
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // is registered again for each new view. Each message gets an okay action label from the
        // view model's resourceProvider.
        viewModel.errorMessages.observe(viewLifecycleOwner) { message ->
            if (::scaffoldState.isInitialized) snackBarController.showSnackBar(
                scaffoldState,
                message,
                viewModel.resourceProvider.getString(R.string.okay)
            )
        }
    }


}
