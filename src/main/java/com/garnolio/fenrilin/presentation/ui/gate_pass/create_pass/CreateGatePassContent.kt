/*
 * Draws the create-gate-pass form and every pop-up around it, with the screen's state shared
 * through its fragment. Each composition stores remembered state holders on the fragment, so the
 * fragment and its action objects can open a dialog by setting a flag. The form reads and writes
 * view-model state objects directly, and each action receives the fragment. Dialogs, the date
 * picker and the snackbar are chosen again on each recomposition from those flags. The fragment's
 * viewModel and locationSettingsLauncher must exist before the first composition, and the
 * fragment's dialog fields are only set once that composition has run.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.garnolio.fenrilin.manager.local.GpsManager
import com.garnolio.fenrilin.presentation.dialog.CheckLocationDialog
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.dialog.showDatePicker
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinTheme
import com.garnolio.marsaBaghush.R
import androidx.compose.ui.res.stringResource

@Suppress("DEPRECATION")
class CreateGatePassContent(private val fragment: CreateGatePassFragment, private val composeView: ComposeView) {

    /**
     * As an operator, the instance can be called like a composable function, for example
     * content().
     */
    @Composable
    operator fun invoke() {
        // Remembering an existing view-model state keeps the same reference across recompositions;
        // reading its value below subscribes this scope to changes.
        val languageState = remember { fragment.viewModel.selectedLanguage }
        val statusState = remember { fragment.viewModel.status }
        // The scaffold state is remembered, so each recomposition hands the fragment the same
        // instance again.
        fragment.scaffoldState = rememberScaffoldState()
        // The first value shows or hides the dialog and the second is its text; Pair(false, "")
        // means hidden with no text.
        fragment.showDialog = remember { mutableStateOf(Pair(false, "")) }
        fragment.showLocationDialog = remember { mutableStateOf(false) }
        fragment.showIdentityDialog = remember { mutableStateOf(false) }
        fragment.showFinancialDialog = remember { mutableStateOf(false) }
        fragment.showUnitDeliveryDialog = remember { mutableStateOf(false) }
        fragment.showCreateInvitationDialog = remember { mutableStateOf(false) }
        // The picker flag is the view model's own state object, so code holding either reference
        // can open or close the calendar.
        fragment.showCalender = remember { fragment.viewModel.showCalender }
        fragment.showServerTimeErrorDialog = remember { mutableStateOf(false) }
        // Each recomposition copies the status into the fragment, so the fragment's loadingStatus
        // follows every status change this scope observes.
        fragment.loadingStatus.value = statusState.value
        // The visitor-name error pair doubles as the snackbar trigger: the first value shows it
        // and the second is the message.
        val snackbarMessage = remember { fragment.viewModel.visitorNameError }
        // Both selected indexes start at 0 and, being plain remember, reset when this content
        // leaves the composition.
        val unitSelectedIndex = remember { mutableStateOf(0) }
        val passTypeSelectedIndex = remember { mutableStateOf(0) }
        val lang = languageState.value
        val snackbarStatus = statusState.value

        FenriLinTheme(lang = lang, status = snackbarStatus, scaffoldState = fragment.scaffoldState) {
            Scaffold(
                scaffoldState = fragment.scaffoldState,
                snackbarHost = { SnackbarHost(it) }
            ) { padding ->
                Surface(modifier = Modifier.padding(padding), color = MaterialTheme.colors.background) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Column {
                            val viewModel = fragment.viewModel
                            // The form receives state objects rather than values, so edits land
                            // straight in the view model; startDateTextState is visitorName, which
                            // the date picker below fills.
                            CreateGatePassView(
                                showNationalId = viewModel.communitySettings.shouldEnableGateInvitationNationalId(),
                                unitValueState = viewModel.selectedUnit,
                                unitSelectedIndex = unitSelectedIndex,
                                unitsStringsList = viewModel.unitNames,
                                passTypeValueState = viewModel.selectedDuration,
                                passTypeSelectedIndex = passTypeSelectedIndex,
                                // Index 0 is the prompt, as the form skips it.
                                passTypesStringsList = listOf(stringResource(R.string.gate_pass_select_duration)) +
                                    viewModel.passTypeItems.mapNotNull { it?.passTypeName },
                                startDateTextState = viewModel.visitorName,
                                nameTextState = viewModel.contactName,
                                nationalIDTextState = viewModel.nationalId,
                                unitTextStateError = viewModel.unitError,
                                durationTextStateError = viewModel.durationError,
                                startDateTextStateError = viewModel.visitDateError,
                                nameTextStateError = viewModel.contactNameError,
                                nationalIdTextStateError = viewModel.nationalIdError,
                                onUnitSelected = { viewModel.selectUnit(viewModel.selectedUnit.value) },
                                onDateTriggerEvent = TriggerTrailingAction(fragment),
                                setCalendarDates = InitCalendarsAction(fragment),
                                onValidateUnit = ValidateUnitAction(fragment),
                                onValidateDuration = ValidateDurationAction(fragment),
                                onValidateName = ValidateContactNameAction(fragment),
                                onValidateNationalID = ValidateNationalIdAction(fragment),
                                onProceed = SubmitInviteAction(fragment)
                            )
                        }

                        // The action callback does nothing here, so the flag is cleared only
                        // through onDismiss, which also empties the text.
                        if (fragment.showDialog.value.first) {
                            SimpleInfoDialog(
                                infoText = fragment.showDialog.value.second,
                                actionText = fragment.viewModel.resourceProvider.getString(R.string.okay),
                                onActionClick = {},
                                onDismiss = { fragment.showDialog.value = Pair(false, "") })
                        }


                        // The text is prefixed with a newline before the location error message.
                        if (fragment.showLocationDialog.value) {
                            SimpleInfoDialog(
                                infoText = "\n" + fragment.viewModel.resourceProvider.getString(R.string.gate_pass_location_error),
                                actionText = fragment.viewModel.resourceProvider.getString(R.string.okay),
                                onActionClick = {},
                                onDismiss = { fragment.showLocationDialog.value = false })
                        }


                        // Each blocking dialog has its own flag and none clears another, so two
                        // set at once compose two dialogs together.
                        if (fragment.showIdentityDialog.value) {
                            SimpleInfoDialog(
                                infoText = fragment.viewModel.resourceProvider.getString(R.string.gate_pass_identity_error_message),
                                detail = fragment.viewModel.resourceProvider.getString(R.string.gate_pass_identity_error_title),
                                actionText = fragment.viewModel.resourceProvider.getString(R.string.okay),
                                onActionClick = {},
                                onDismiss = { fragment.showIdentityDialog.value = false })
                        }

                        // Same pattern as above, with the access-denied string as the detail.
                        if (fragment.showFinancialDialog.value) {
                            SimpleInfoDialog(
                                infoText = fragment.viewModel.resourceProvider.getString(R.string.gate_pass_financial_block),
                                detail = fragment.viewModel.resourceProvider.getString(R.string.access_denied),
                                actionText = fragment.viewModel.resourceProvider.getString(R.string.okay),
                                onActionClick = {},
                                onDismiss = { fragment.showFinancialDialog.value = false })
                        }
                        // Shown when the fragment reports that the unit-delivery condition blocks
                        // access.
                        if (fragment.showUnitDeliveryDialog.value) {
                            SimpleInfoDialog(
                                infoText = fragment.viewModel.resourceProvider.getString(R.string.can_accessed_by_delivered_unit),
                                detail = fragment.viewModel.resourceProvider.getString(R.string.access_denied),
                                actionText = fragment.viewModel.resourceProvider.getString(R.string.okay),
                                onActionClick = {},
                                onDismiss = { fragment.showUnitDeliveryDialog.value = false })
                        }
                        // Also opened by CreateGatePassFragmentSetListener when it receives true.
                        if (fragment.showCreateInvitationDialog.value) {
                            SimpleInfoDialog(
                                infoText = fragment.viewModel.resourceProvider.getString(R.string.gate_pass_create_block),
                                detail = fragment.viewModel.resourceProvider.getString(R.string.access_denied),
                                actionText = fragment.viewModel.resourceProvider.getString(R.string.okay),
                                onActionClick = {},
                                onDismiss = { fragment.showCreateInvitationDialog.value = false })
                        }


                        // The GPS request runs once when this check enters the composition, and
                        // the permission check repeats on recomposition while the setting is on.
                        if (fragment.viewModel.communitySettings.shouldCheckInvitationLocation()) {
                            // Keyed on Unit, this runs again only if the setting turns off and on,
                            // making the branch leave and re-enter the composition; the result
                            // reaches GpsEnabledCallback.
                            LaunchedEffect(Unit) {
                                GpsManager(
                                    fragment.requireActivity(),
                                    GpsEnabledCallback(fragment)
                                ).turnGPSOn(fragment.locationSettingsLauncher)
                            }


                            // The permission check is not observable state, so a grant made in
                            // settings is seen only on a later recomposition.
                            if (ContextCompat.checkSelfPermission(
                                    fragment.requireActivity(),
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                ) == PackageManager.PERMISSION_DENIED
                            ) {
                                // Both choices leave this screen; the settings action also opens the
                                // app's settings page.
                                CheckLocationDialog(
                                    null,
                                    fragment.getString(R.string.open_settings_for_permission_msg),
                                    fragment.viewModel.resourceProvider.getString(R.string.permission_settings),
                                    fragment.viewModel.resourceProvider.getString(R.string.cancel),
                                    onDismiss = {},
                                    onPositiveActionClick = {
                                        fragment.startActivity(
                                            Intent(
                                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                Uri.fromParts("package", fragment.requireActivity().packageName, null)
                                            )
                                        )
                                        fragment.findNavController().popBackStack()
                                    },
                                    onNegativeActionClick = { fragment.findNavController().popBackStack() })
                            }


                        }


                        // This line does not clear the flag, so showSnackBar is called on every
                        // composition pass while the first value stays true.
                        if (snackbarMessage.value.first) {
                            fragment.snackBarController.showSnackBar(
                                scaffoldState = fragment.scaffoldState,
                                message = snackbarMessage.value.second,
                                actionLabel = fragment.viewModel.resourceProvider.getString(R.string.okay)
                            )
                        }

                        // The picker is requested during composition while the flag is true; its
                        // callback clears the flag first so the next recomposition does not
                        // request it again.
                        if (fragment.showCalender.value) {
                            showDatePicker(
                                fragment.requireActivity(),
                                { selectedDate ->
                                    fragment.showCalender.value = false
                                    // The chosen date goes into visitorName, which the form shows
                                    // as the start date.
                                    fragment.viewModel.visitorName.value = selectedDate
                                    if (selectedDate.isNotEmpty()) {
                                        // An empty selection leaves any earlier date error in
                                        // place; a non-empty one clears it.
                                        fragment.viewModel.visitDateError.value = Pair(false, "")
                                    }
                                },
                                true,
                                true,
                                startDate = fragment.viewModel.startCalendar.time,
                                endDate = fragment.viewModel.endCalendar.time
                            )
                        }
                        // Opened with the server-time message and title, and closed only by
                        // dismissing, like the other info dialogs.
                        if (fragment.showServerTimeErrorDialog.value) {
                            SimpleInfoDialog(
                                infoText = fragment.viewModel.resourceProvider.getString(R.string.server_time_message_error),
                                detail = fragment.viewModel.resourceProvider.getString(R.string.server_time_title_error),
                                actionText = fragment.viewModel.resourceProvider.getString(R.string.okay),
                                onActionClick = {},
                                onDismiss = { fragment.showServerTimeErrorDialog.value = false })
                        }
                    }
                }
            }
        }
    }

}
