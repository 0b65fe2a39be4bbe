package com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import com.garnolio.fenrilin.manager.local.GpsManager
import com.garnolio.fenrilin.presentation.dialog.CheckLocationDialog
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.dialog.showDatePicker
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinTheme
import com.garnolio.marsaBaghush.R

/**
 * Composes the create-gate-pass screen and owns the dialog flags the fragment and its listeners
 * toggle. The fragment must not read those flags before the first composition has assigned them.
 */
@Suppress("DEPRECATION")
class CreateGatePassContent(private val fragment: CreateGatePassFragment, private val composeView: ComposeView) {

    @Composable
    operator fun invoke() {
        // remember keeps the view model's own state holder, so writes made by the view model still
        // trigger recomposition here.
        val languageState = remember { fragment.getViewModel().language }
        val statusState = remember { fragment.getViewModel().status }
        // These fragment fields are reassigned on every composition, but remember returns the same
        // instance each time, so references held elsewhere stay valid.
        fragment.scaffoldState = rememberScaffoldState()
        // The first element says whether the dialog is visible and the second holds its message.
        // Resetting to (false, "") hides it.
        fragment.showDialog = remember { mutableStateOf(Pair(false, "")) }
        fragment.showLocationDialog = remember { mutableStateOf(false) }
        fragment.showIdentityDialog = remember { mutableStateOf(false) }
        fragment.showFinancialDialog = remember { mutableStateOf(false) }
        fragment.showUnitDeliveryDialog = remember { mutableStateOf(false) }
        fragment.showCreateInvitationDialog = remember { mutableStateOf(false) }
        // This is the view model's own holder, not a local flag, so the view model decides when
        // the calendar opens.
        fragment.showCalender = remember { fragment.getViewModel().showCalender }
        fragment.showServerTimeErrorDialog = remember { mutableStateOf(false) }
        fragment.loadingStatus.value = statusState.value
        val snackbarMessage = remember { fragment.getViewModel().snackbarMessage }
        val lang = languageState.value
        val snackbarStatus = statusState.value

        // Language and status are read once here, so changing either one restyles the whole tree.
        FenriLinTheme(lang = lang, status = snackbarStatus, scaffoldState = fragment.scaffoldState) {
            Scaffold(
                scaffoldState = fragment.scaffoldState,
                snackbarHost = { SnackbarHost(it) }
            ) { padding ->
                Surface(modifier = Modifier.padding(padding), color = MaterialTheme.colors.background) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Column {
                            // Every callback goes through the fragment, so this view holds no
                            // logic of its own.
                            CreateGatePassView(
                                fragment.getViewModel().isEditMode,
                                fragment.getViewModel().pickUpTime,
                                fragment.getViewModel().pickUpTimeExpanded,
                                fragment.getViewModel().pickUpTimes,
                                fragment.getViewModel().dropOffTime,
                                fragment.getViewModel().dropOffTimeExpanded,
                                fragment.getViewModel().dropOffTimes,
                                fragment.getViewModel().visitDate,
                                fragment.getViewModel().visitorName,
                                fragment.getViewModel().visitorPhone,
                                fragment.getViewModel().imageUris,
                                fragment.getViewModel().notes,
                                fragment.getViewModel().isCreating,
                                fragment.getViewModel().isNameValid,
                                fragment.getViewModel().selectedGateType,
                                onSetDate = {
                                    fragment.inject()
                                },
                                onSetPickUpTime = {
                                    fragment.inject()
                                },
                                onSetDropOffTime = {
                                    fragment.inject()
                                },
                                onCreateGatePass = {
                                    fragment.inject()
                                },
                                onOpenGallery = {
                                    fragment.inject()
                                },
                                onOpenCamera = {
                                    fragment.inject()
                                },
                                onSetName = {
                                    fragment.inject()
                                }) {
                                // The trailing lambda fills the last callback parameter of
                                // CreateGatePassView.
                                fragment.inject()
                            }
                        }

                        // Each info dialog stays open until its onCancel clears its flag. onAccept
                        // does nothing, so cancelling is the only way to close it.
                        if (fragment.showDialog.value.first) {
                            SimpleInfoDialog(
                                infoText = fragment.showDialog.value.second,
                                actionText = fragment.getViewModel().context.getString(R.string.okay),
                                onActionClick = {},
                                onDismiss = { fragment.showDialog.value = Pair(false, "") })
                        }


                        // The leading newline adds a blank line above the message, since this
                        // dialog passes no title.
                        if (fragment.showLocationDialog.value) {
                            SimpleInfoDialog(
                                infoText = "\n" + fragment.getViewModel().context.getString(R.string.gate_pass_location_error),
                                actionText = fragment.getViewModel().context.getString(R.string.okay),
                                onActionClick = {},
                                onDismiss = { fragment.showLocationDialog.value = false })
                        }


                        if (fragment.showIdentityDialog.value) {
                            SimpleInfoDialog(
                                infoText = fragment.getViewModel().context.getString(R.string.gate_pass_identity_error_message),
                                detail = fragment.getViewModel().context.getString(R.string.gate_pass_identity_error_title),
                                actionText = fragment.getViewModel().context.getString(R.string.okay),
                                onActionClick = {},
                                onDismiss = { fragment.showIdentityDialog.value = false })
                        }

                        if (fragment.showFinancialDialog.value) {
                            SimpleInfoDialog(
                                infoText = fragment.getViewModel().context.getString(R.string.gate_pass_financial_block),
                                detail = fragment.getViewModel().context.getString(R.string.access_denied),
                                actionText = fragment.getViewModel().context.getString(R.string.okay),
                                onActionClick = {},
                                onDismiss = { fragment.showFinancialDialog.value = false })
                        }
                        // The financial, unit-delivery and create-invitation dialogs share the
                        // access_denied title and differ only in their message.
                        if (fragment.showUnitDeliveryDialog.value) {
                            SimpleInfoDialog(
                                infoText = fragment.getViewModel().context.getString(R.string.can_accessed_by_delivered_unit),
                                detail = fragment.getViewModel().context.getString(R.string.access_denied),
                                actionText = fragment.getViewModel().context.getString(R.string.okay),
                                onActionClick = {},
                                onDismiss = { fragment.showUnitDeliveryDialog.value = false })
                        }
                        // CreateGatePassFragmentSetListener sets this flag.
                        if (fragment.showCreateInvitationDialog.value) {
                            SimpleInfoDialog(
                                infoText = fragment.getViewModel().context.getString(R.string.gate_pass_create_block),
                                detail = fragment.getViewModel().context.getString(R.string.access_denied),
                                actionText = fragment.getViewModel().context.getString(R.string.okay),
                                onActionClick = {},
                                onDismiss = { fragment.showCreateInvitationDialog.value = false })
                        }


                        // This check sits in the composition body, so every recomposition repeats
                        // the GPS request and the permission check while the setting is on.
                        if (fragment.getViewModel().settingsManager.shouldCheckInvitationLocation()) {
                            // The result is reported through CheckGpsEnabledListener and the
                            // fragment's gpsLauncher.
                            GpsManager(
                                fragment.requireActivity(),
                                CheckGpsEnabledListener(fragment)
                            ).turnGPSOn(fragment.gpsLauncher)


                            // Only an explicit denial of fine location shows the dialog. Coarse
                            // location alone does not satisfy this check.
                            if (ContextCompat.checkSelfPermission(
                                    fragment.requireActivity(),
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                ) == PackageManager.PERMISSION_DENIED
                            ) {
                                // Every callback here is empty, so this dialog itself takes no
                                // action.
                                CheckLocationDialog(
                                    null,
                                    fragment.getString(R.string.open_settings_for_permission_msg),
                                    fragment.getViewModel().context.getString(R.string.permission_settings),
                                    fragment.getViewModel().context.getString(R.string.cancel),
                                    onSubmitClicked = {},
                                    onPositiveActionClick = {},
                                    onNegativeActionClick = {})
                            }


                        }


                        // showSnackbar is called from composition, so it fires again on each
                        // recomposition while the flag stays true.
                        if (snackbarMessage.value.first) {
                            fragment.snackbarHelper.showSnackbar(
                                fragment.scaffoldState,
                                snackbarMessage.value.second,
                                fragment.getViewModel().context.getString(R.string.okay)
                            )
                        }

                        // The picker is launched from composition, so it can open again on
                        // recomposition until the view model clears showCalender.
                        if (fragment.showCalender.value) {
                            // The two time values come from the view model's returnBackTime and
                            // initTime, in that order.
                            showDatePicker(
                                fragment.requireActivity(),
                                { fragment.getViewModel() },
                                true,
                                true,
                                fragment.getViewModel().returnBackTime.getTime(),
                                fragment.getViewModel().initTime.getTime()
                            )
                        }
                        // This dialog uses the same dismiss-by-flag pattern as the other info
                        // dialogs.
                        if (fragment.showServerTimeErrorDialog.value) {
                            SimpleInfoDialog(
                                infoText = fragment.getViewModel().context.getString(R.string.server_time_message_error),
                                detail = fragment.getViewModel().context.getString(R.string.server_time_title_error),
                                actionText = fragment.getViewModel().context.getString(R.string.okay),
                                onActionClick = {},
                                onDismiss = { fragment.showServerTimeErrorDialog.value = false })
                        }
                    }
                }
            }
        }
    }

}
