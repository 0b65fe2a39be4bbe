/*
 * Hosts a Compose screen for inviting a tenant to a unit. The form drawn by GallaDexView edits
 * state held in GallaDexViewModel. Its submit callback checks every field, builds an
 * InviteRequestModel and hands it to the view model with ActionState.Done. The view model's
 * addTenantResult LiveData, observed from onViewCreated, maps the server's message text to one of
 * two dialogs by setting showDialog or showDeleteDialog, which the composition reads on its next
 * pass. The info dialog ends the screen by popping the back stack, and the two date pickers are
 * chained so an end date can only be chosen after a start date.
 */
package com.garnolio.fenrilin.presentation.ui.manage_users.invite_tenant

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.garnolio.fenrilin.network.request.management.InviteRequestModel
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.ComposeConfirmDialog
import com.garnolio.fenrilin.presentation.dialog.showDatePicker
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R
import app.util.DateAndTimeUtils
import injection.authcode.ActionState
import helpers.prepareScreen
import helpers.refreshScreen
import galladex.GallaDexFragmentBase
import network.Resource
import java.util.Calendar
import java.util.Locale

/**
 * Fragment whose whole view is one ComposeView; the dialog flags and scaffold state sit on the
 * fragment so both the LiveData observer and the composition can reach them.
 */
class GallaDexFragment : GallaDexFragmentBase() {

    // The two dialog flags are made with the fragment: the addTenantResult observer writes them, and
    // an answer re-delivered after the phone turns reaches it before setContent has composed.
    val showDeleteDialog = mutableStateOf(false)
    /**
     * Reading this before setContent first composes throws UninitializedPropertyAccessException;
     * each recomposition reassigns it with the same remembered instance.
     */
    lateinit var scaffoldState: ScaffoldState
    val showDialog = mutableStateOf(false)

    /**
     * Scoped to this fragment through viewModels(), so form values and addTenantResult outlive a
     * configuration change while the fragment's view is rebuilt.
     */
    val viewModel: GallaDexViewModel by viewModels()
    private val snackBarController = SnackBarController(lifecycleScope)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The lambda builds the ComposeView handed to the inherited attachComposeView, whose
        // result is returned as the fragment's root view.
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {

                    // remember keeps the view model's state holders themselves, not their values;
                    // reading .value below is what makes this composition follow language and
                    // status changes.
                    val language = remember { viewModel.selectedLanguage }
                    val status = remember { viewModel.status }
                    // This lateinit field is assigned during composition.
                    scaffoldState = rememberScaffoldState()

                    // Mirrors the view model's status into the inherited loadingStatus each time
                    // this composition runs, so the base class holds the same value the theme is
                    // given.
                    loadingStatus.value = status.value

                    FenriLinScaffoldTheme(
                        language.value,
                        status.value,
                        scaffoldState
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            // Only reads the scaffold state; no snackbar host is drawn.
                            snackbarHost = { scaffoldState },
                            content = {
                                Surface(
                                    modifier = Modifier.padding(it),
                                    color = MaterialTheme.colors.surface
                                ) {
                                    Box(
                                        contentAlignment = Alignment.Center,
                                        modifier = Modifier.fillMaxSize()
                                    ) {

                                        Column {
                                            // Arguments are positional: field states, then error
                                            // pairs, then per-field validators, the country code
                                            // setter, submit, and the start and end picker
                                            // callbacks; changing the order here without matching
                                            // GallaDexView swaps the handlers.
                                            GallaDexView(
                                                viewModel.firstName,
                                                viewModel.lastName,
                                                viewModel.email,
                                                viewModel.phone,
                                                viewModel.startDate,
                                                viewModel.endDate,
                                                viewModel.countryCodeError,
                                                viewModel.firstNameError,
                                                viewModel.lastNameError,
                                                viewModel.emailError,
                                                viewModel.phoneError,
                                                viewModel.startDateError,
                                                viewModel.endDateError,
                                                { viewModel.validateFirstName() },
                                                { viewModel.validateLastName() },
                                                { viewModel.validateEmail() },
                                                { viewModel.validatePhone() },
                                                { viewModel.countryCode.value = it },
                                                {
                                                    viewModel.apply {
                                                        // Cleared first so flags from an earlier submit
                                                        // cannot keep the form blocked; each attempt
                                                        // re-checks every field from scratch.
                                                        validationResults.clear()
                                                        validateFirstName()
                                                        validateLastName()
                                                        validateEmail()
                                                        validatePhone()

                                                        // Dates are only checked for presence here; their
                                                        // order is kept by the pickers, which clear the end
                                                        // date whenever a new start date is chosen.
                                                        val invalidStartDate = startDate.value.isEmpty()

                                                        startDateError.value = if (invalidStartDate) {
                                                            Pair(
                                                                true,
                                                                resourceProvider.getString(R.string.manage_users_end_date_dialog_date_required)
                                                            )
                                                        } else {
                                                            Pair(false, "")
                                                        }

                                                        // The Boolean of each error pair is appended, true
                                                        // meaning invalid, so the list always holds at least
                                                        // these two date entries and all() never runs on an
                                                        // empty list.
                                                        validationResults.add(startDateError.value.first)

                                                        val invalidEndDate = endDate.value.isEmpty()

                                                        endDateError.value = if (invalidEndDate) {
                                                            Pair(
                                                                true,
                                                                resourceProvider.getString(R.string.manage_users_end_date_dialog_date_required)
                                                            )
                                                        } else {
                                                            Pair(false, "")
                                                        }

                                                        validationResults.add(endDateError.value.first)

                                                        // Sending needs every recorded flag false; one
                                                        // invalid field leaves the form in place with its
                                                        // error shown and sends nothing.
                                                        if (validationResults.all { error -> !error }) {

                                                            val model = InviteRequestModel()
                                                            model.firstname = firstName.value
                                                            model.lastname = lastName.value
                                                            model.email =
                                                                email.value.trim().lowercase(Locale.ROOT)
                                                            // Country code and trimmed number are joined with no
                                                            // separator: a code of "+1" and a phone of " 555 "
                                                            // give "+1555".
                                                            model.mobile =
                                                                "${countryCode.value}${phone.value.trim()}"
                                                            // Unit fields come from the selected property item
                                                            // and stay null if none is set; community fields
                                                            // come from stored preferences.
                                                            model.unit_name = propertyItem.value?.unitName
                                                            model.unit_id = propertyItem.value?.unitId
                                                            model.community_name = preferenceHelper.communityName
                                                            model.community_id = preferenceHelper.getCommunityId()
                                                            model.type = propertyItem.value?.memberType?.toString()

                                                            // The three slash-separated parts are reversed for
                                                            // the request, so "a/b/c" becomes "c-b-a"; indexing
                                                            // [2] expects at least three parts in each stored
                                                            // date.
                                                            val startSplit = startDate.value.split("/")
                                                            val endSplit = endDate.value.split("/")

                                                            model.start_date =
                                                                "${startSplit[2]}-${startSplit[1]}-${startSplit[0]}"
                                                            model.end_date =
                                                                "${endSplit[2]}-${endSplit[1]}-${endSplit[0]}"

                                                            // Logged before the request is triggered, so the
                                                            // event is recorded for every valid submit whatever
                                                            // the server later answers.
                                                            analytics.logEvent("Invite Tenant", "Invite to fenriLin")
                                                            // ActionState.Done marks this as the invite; the
                                                            // delete confirmation below calls the same
                                                            // onTriggerEvent with ActionState.Idle.
                                                            onTriggerEvent(
                                                                ActionState.Done.instance,
                                                                model
                                                            )
                                                        }
                                                    }
                                                },
                                                {
                                                    // This shifts copies of the stored bounds just before they
                                                    // are passed to the picker: the minimum moves one day
                                                    // earlier and the maximum 31 days later.
                                                    val minCalendar = viewModel.minDateCalendar.clone() as Calendar
                                                    // Cloning leaves the view model's calendars
                                                    // untouched, so opening the picker again does not
                                                    // keep widening the range.
                                                    val maxCalendar = viewModel.maxDateCalendar.clone() as Calendar
                                                    minCalendar.add(Calendar.DAY_OF_YEAR, -1)
                                                    maxCalendar.add(Calendar.DAY_OF_YEAR, 31)

                                                    showDatePicker(requireActivity(),
                                                        {
                                                            viewModel.apply {
                                                                startDate.value = it
                                                                // Any earlier end date is cleared because it may now
                                                                // fall before the new start, so the user has to pick
                                                                // the end again.
                                                                endDate.value = ""

                                                                // The error is only cleared here, never set; an
                                                                // empty result leaves it as the last submit left it.
                                                                if (it.isNotEmpty()) {
                                                                    startDateError.value = Pair(false, "")
                                                                }
                                                            }
                                                        },
                                                        true,
                                                        true,
                                                        startDate = minCalendar.time,
                                                        endDate = maxCalendar.time
                                                    )
                                                },
                                                {

                                                    // The end picker does nothing until a start date
                                                    // exists, because its lower bound is parsed from
                                                    // that start date.
                                                    if (viewModel.startDate.value.isNotEmpty()) {

                                                        showDatePicker(requireActivity(),
                                                            {
                                                                viewModel.apply {
                                                                    endDate.value = it
                                                                    // Same rule as the start picker: a non-empty choice
                                                                    // clears the end-date error.
                                                                    if (it.isNotEmpty()) {
                                                                        endDateError.value = Pair(false, "")
                                                                    }
                                                                }
                                                            },
                                                            true,
                                                            startDate = DateAndTimeUtils.parseSlashDate(viewModel.startDate.value)
                                                        )
                                                    }
                                                }
                                            )
                                        }

                                        // Read during composition, so when the observer sets
                                        // showDialog the screen recomposes and shows the dialog.
                                        if (showDialog.value) {
                                            // onDismiss does nothing, so tapping outside cannot
                                            // close it; only the action button does, and it also
                                            // leaves the screen by popping the back stack,
                                            // whichever message was shown.
                                            SimpleInfoDialog(
                                                infoText = viewModel.dialogTitle,
                                                actionText = viewModel.resourceProvider.getString(R.string.okay),
                                                onDismiss = {},
                                                onActionClick = {
                                                    showDialog.value = false
                                                    findNavController().popBackStack()
                                                })
                                        }

                                        if (showDeleteDialog.value) {
                                            // Shown for the exists_tenant answer with the user
                                            // details the observer put into dialogTitle and
                                            // dialogMessage; confirming sends a second request
                                            // holding only the returned user's id and the unit id
                                            // with ActionState.Idle, while cancel or dismiss just
                                            // hide it.
                                            ComposeConfirmDialog(
                                                title = viewModel.dialogTitle,
                                                message = viewModel.dialogMessage,
                                                positiveLabel = viewModel.resourceProvider.getString(R.string.delete),
                                                negativeLabel = viewModel.resourceProvider.getString(R.string.cancel),
                                                onPositiveActionClick = {
                                                    showDeleteDialog.value = false
                                                    val model = InviteRequestModel()
                                                    model.member_id = viewModel.addTenantResult.value?.data?.user?.userId
                                                    model.unit_id = viewModel.propertyItem.value?.unitId
                                                    viewModel.onTriggerEvent(ActionState.Idle.instance, model)
                                                },
                                                onNegativeActionClick = {
                                                    showDeleteDialog.value = false
                                                },
                                                onDismiss = { showDeleteDialog.value = false }
                                            )
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
            }

        }
    }

    /**
     * Runs each time the fragment comes back to the foreground, so prepareScreen and refreshScreen
     * repeat on every return, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        prepareScreen()
        refreshScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!flag) {
            flag = true
        }

        observeLoadingStatus()

        // Observed with viewLifecycleOwner so the observer is dropped with the view and attached
        // again with the next one.
        viewModel.addTenantResult.observe(viewLifecycleOwner) {

            // Only Resource.Success is handled; other Resource states, and any success message not
            // listed below, open no dialog.
            when (it) {

                is Resource.Success -> {

                    // Each message is matched as an exact, case-sensitive string; the first five
                    // pick a localized title for the info dialog, while exists_tenant opens the
                    // delete confirmation instead.
                    if (it.data?.message == "success") {
                        viewModel.dialogTitle = viewModel.resourceProvider.getString(R.string.manage_users_invite_tenant_success)
                        showDialog.value = true
                    } else if (it.data?.message == "user exists") {
                        viewModel.dialogTitle = viewModel.resourceProvider.getString(R.string.manage_users_account_exists)
                        showDialog.value = true
                    } else if (it.data?.message == "needs verification") {
                        viewModel.dialogTitle = viewModel.resourceProvider.getString(R.string.manage_users_needs_verification)
                        showDialog.value = true
                    } else if (it.data?.message == "account deactivated") {
                        viewModel.dialogTitle = viewModel.resourceProvider.getString(R.string.manage_users_deactivated_user)
                        showDialog.value = true
                    } else if (it.data?.message == "already_rented") {
                        viewModel.dialogTitle = viewModel.resourceProvider.getString(R.string.manage_users_unit_already_rented)
                        showDialog.value = true
                    } else if (it.data?.message == "exists_tenant") {
                        // For an existing tenant the title is the returned user's full name and
                        // the message puts email and mobile on two lines.
                        viewModel.dialogTitle = "${it.data.user?.firstName} ${it.data.user?.lastName}"
                        viewModel.dialogMessage = "${it.data.user?.email}\n${it.data.user?.mobile}"
                        showDeleteDialog.value = true
                    }
                }
                else -> {}
            }
        }
    }
}
