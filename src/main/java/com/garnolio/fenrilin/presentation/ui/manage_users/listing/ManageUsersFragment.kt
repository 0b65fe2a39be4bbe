/*
 * Hosts the manage-users listing screen as a Compose tree inside a fragment. The tree reads unit
 * names, active and invited users, the selected property and permissions from
 * ManageUsersViewModel, and turns taps into view-model state changes or ManageUserListingAction
 * events. Requests to delete, extend or invite travel as LiveData flags. Observers set up in
 * onViewCreated turn those flags into local Compose state that opens a confirm dialog or a date
 * dialog, or they show a bottom sheet. Results of the delete and extend requests come back through
 * LiveData; they close the dialogs, open an error dialog or show a toast, and after a successful
 * extend they reload the list.
 */
package com.garnolio.fenrilin.presentation.ui.manage_users.listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.util.DateAndTimeUtils
import app.util.StringUtils
import helpers.showToast
import com.garnolio.fenrilin.domain.management.UnitUser
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.network.request.management.InviteRequestModel
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.ComposeConfirmDialog
import com.garnolio.fenrilin.presentation.dialog.ExtendTenancyDateDialog
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.manage_users.bottom_sheet.ManageUserBottomSheetFragment
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Language
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import navigation.ManageUsersHiltFragment
import java.util.Calendar
import java.util.TimeZone

class ManageUsersFragment : ManageUsersHiltFragment() {
    /**
     * viewModels() scopes the view model to this fragment's ViewModelStore. The composition and
     * the observers therefore share one instance, and it survives configuration changes.
     */
    private val viewModel: ManageUsersViewModel by viewModels()
    private val snackBarController = SnackBarController(lifecycleScope)
    /**
     * Assigned on every run of the setContent lambda from rememberScaffoldState, which returns the
     * same remembered object across recompositions. Reading it before the first composition throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scaffoldState: ScaffoldState
    // The three dialog flags are made with the fragment, so the LiveData observers in onViewCreated
    // can flip them before setContent has composed, as a value re-delivered after the phone turns
    // does; the composition reads them.
    private val showDeleteDialog = mutableStateOf(false)
    private val showExtendTenancyDateDialog = mutableStateOf(false)
    /**
     * Holds the error dialog's visibility and the text it shows. The hidden state is Pair(false,
     * "").
     */
    private val showErrorDialog = mutableStateOf(Pair(false, ""))

    /**
     * attachComposeView receives a ComposeView whose content lambda runs on composition. Every
     * view-model read inside it is therefore observed by Compose and redrawn when it changes.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember with no keys keeps the same State object from the view model for
                    // the life of this composition. Reading lang.value and status.value below
                    // subscribes the composition to their changes.
                    val lang: State<Language> = remember {
                        viewModel.selectedLanguage
                    }
                    val status: State<Status> = remember {
                        viewModel.status
                    }
                    scaffoldState = rememberScaffoldState()

                    // Runs on each recomposition caused by a status change, so loadingStatus
                    // mirrors the latest Status the composition has read.
                    loadingStatus.value = status.value
                    FenriLinScaffoldTheme(
                        language = lang.value, status = status.value, scaffoldState = scaffoldState
                    ) {
                        Scaffold(snackbarHost = { scaffoldState.snackbarHostState }, scaffoldState = scaffoldState) {

                            // Modifier.padding(it) applies the inner padding supplied by Scaffold,
                            // so the content is not drawn under its bars.
                            Surface(
                                modifier = Modifier.padding(it),
                                color = MaterialTheme.colors.surface
                            ) {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {

                                    // canInviteUsers is true only for memberType 0 or 2;
                                    // memberType 1, for example, gives false. The callbacks only
                                    // change view-model state: both delete paths store the user
                                    // and property pair and set deleteRequested, extend stores the
                                    // user and sets extendRequested, and invite posts
                                    // bottomSheetRequested. The observers in onViewCreated then
                                    // open the matching UI. The casts of users and invitedUsers to
                                    // MutableState<List<UnitUser>> are unchecked, and the
                                    // annotation silences that warning.
                                    Column(

                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {

                                        // Choosing a unit records its index and name before
                                        // dispatching ManageUserListingActionFourth, which loads
                                        // the users of the unit with that name.
                                        @Suppress("UNCHECKED_CAST")
                                        ManageUsersView(
                                            apiStatus = viewModel.usersStatus,
                                            unitsStringsList = viewModel.unitNames,
                                            unitSelectedIndex = viewModel.selectedUnitIndex,
                                            activeUserList = viewModel.users as MutableState<List<UnitUser>>,
                                            pendingUserList = viewModel.invitedUsers as MutableState<List<UnitUser>>,
                                            propertyItem = viewModel.selectedProperty,
                                            showGateSettings = viewModel.permissions.showDelegateSetting(),
                                            canInviteUsers = viewModel.selectedProperty.value.memberType == 0 || viewModel.selectedProperty.value.memberType == 2,
                                            selectedProperty = viewModel.selectedProperty.value,
                                            isEditable = viewModel.permissions.isOwnerOnly(),
                                            onSelectUnit = { position ->
                                                viewModel.selectedUnitIndex.value = position
                                                viewModel.selectedUnitName.value = viewModel.unitNames[position]
                                                viewModel.onTriggerEvent(
                                                    ManageUserListingAction.ManageUserListingActionFourth.instance
                                                )
                                            },
                                            onGateInvitationSettingsClick = {
                                                val propertyItem = viewModel.selectedProperty.value
                                                val action =
                                                    ManageUsersFragmentDirections.actionNavigateToDelegateFragment(
                                                        propertyItem
                                                    )
                                                findNavController().navigate(action)
                                            },
                                            onInviteUserButton = {
                                                viewModel.bottomSheetRequested.postValue(true)
                                            },
                                            onDeleteActiveClick = { item, property ->
                                                viewModel.selectedUserAndProperty.value = Pair(item, property)
                                                viewModel.deleteRequested.value = true
                                            },
                                            onExtendActiveClick = {
                                                viewModel.extendUser.value = it
                                                viewModel.extendRequested.value = true
                                            },
                                            onDeletePendingClick = { item, property ->
                                                viewModel.selectedUserAndProperty.value = Pair(item, property)
                                                viewModel.deleteRequested.value = true
                                            }
                                        )

                                        // On OK, the dialog builds a SignUpRequestModel from the
                                        // stored pair: unitId from the property, plus userId and
                                        // userTypeNumber from the user. Because toString is called
                                        // on a nullable receiver, a missing user or type gives the
                                        // text "null". The dialog stays open after OK until
                                        // deleteInvitedUserResult reports a final status.
                                        if (showDeleteDialog.value == true) {
                                            ComposeConfirmDialog(
                                                title = viewModel.resourceProvider.getString(R.string.manage_users_delete_user),
                                                message = null,
                                                positiveLabel = viewModel.resourceProvider.getString(R.string.okay),
                                                negativeLabel = viewModel.resourceProvider.getString(R.string.cancel),
                                                onDismiss = {},
                                                onPositiveActionClick = {
                                                    val item = viewModel.selectedUserAndProperty.value
                                                    val requestModel = SignUpRequestModel(
                                                        unitId = item.second?.unitId,
                                                        userId = item.first?.userId,
                                                        userTypeNumber = item.first?.userTypeNumber.toString()
                                                    )

                                                    viewModel.onTriggerEvent(
                                                        ManageUserListingAction.ManageUserListingActionFirst.instance, requestModel
                                                    )

                                                },
                                            ) {
                                                // Only the local flag is cleared here, and
                                                // deleteRequested keeps its last value. A new
                                                // observer of it, such as after the view is
                                                // recreated, therefore receives true and reopens the
                                                // dialog.
                                                showDeleteDialog.value = false
                                            }
                                        }
                                        // The message and the earliest date come from extendUser and
                                        // may be null when no user was chosen. requireActivity is evaluated
                                        // during composition, which happens only while the
                                        // fragment is attached.
                                        if (showExtendTenancyDateDialog.value == true) {
                                            val activity = requireActivity()
                                            // On confirm, the picked text is parsed as a slash
                                            // date into a Calendar in the default time zone. The
                                            // request sets only unitId, from extendUser, and
                                            // tenancyStartDate. tenancyStartDate comes from
                                            // Date.toString, which formats in the JVM default zone
                                            // as "EEE MMM dd HH:mm:ss zzz yyyy" whatever zone the
                                            // Calendar holds.
                                            ExtendTenancyDateDialog(
                                                message = viewModel.extendUser.value?.endDateString,
                                                date = viewModel.extendUser.value?.endDate,
                                                activity = activity,
                                                onDismiss = {
                                                },
                                                onPositiveActionClick = {

                                                    val parsed = DateAndTimeUtils.parseSlashDate(it)
                                                    val temp = Calendar.getInstance()
                                                    temp.timeZone = TimeZone.getDefault()
                                                    parsed?.let {
                                                        // When parsing yields null, temp keeps the moment
                                                        // Calendar.getInstance() captured. A text that
                                                        // cannot be parsed therefore sends the time of the
                                                        // tap as the start date.
                                                        temp.time = parsed
                                                    }
                                                    val request = InviteRequestModel(
                                                        unitId = viewModel.extendUser.value?.unitId,
                                                        tenancyStartDate = temp.time.toString()
                                                    )

                                                    viewModel.onTriggerEvent(
                                                        ManageUserListingAction.ManageUserListingActionSecond.instance, model = request
                                                    )
                                                }
                                            ) {
                                                // Closing clears only the local flag. extendTenantResult
                                                // also closes it once the request finishes.
                                                showExtendTenancyDateDialog.value = false
                                            }
                                        }
                                        // The message comes from a failed or offline extend
                                        // result, or is empty when that result had no message. The
                                        // action button does nothing itself, and only dismissal
                                        // resets the pair to hidden.
                                        if (showErrorDialog.value.first == true) {
                                            SimpleInfoDialog(infoText = showErrorDialog.value.second,
                                                actionText = viewModel.resourceProvider.getString(R.string.okay),
                                                onActionClick = {}, onDismiss = {
                                                    showErrorDialog.value = Pair(false, "")
                                                })
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        StringUtils.onScreenResumed(this)
        // Reloads the listing every time the fragment resumes, including the first show and each
        // return from a screen navigated to from here, such as the delegate settings, so changes
        // made there appear.
        viewModel.onTriggerEvent(ManageUserListingAction.ManageUserListingActionFourth.instance)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!flag) {
            flag = true
        }

        observeLoadingStatus()


        // MutableLiveData dispatches every setValue even when the value is unchanged, so each
        // delete tap reopens the dialog. A false value is ignored, which means only the dialog
        // itself or a delete result closes it.
        viewModel.deleteRequested.observe(viewLifecycleOwner) {
            if (it) {
                showDeleteDialog.value = it
            }
        }

        // Works like the delete flag. A repeated true reopens the date dialog, and false never
        // closes it.
        viewModel.extendRequested.observe(viewLifecycleOwner) {
            if (it) {
                showExtendTenancyDateDialog.value = it
            }
        }
        // Each final status (SUCCESS, ERROR, COMPLETED, OFFLINE) closes the confirm dialog.
        // LOADING and any other status fall to else, so the dialog stays visible while the request
        // runs. No reload or message is triggered from here for a delete.
        viewModel.deleteInvitedUserResult.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    showDeleteDialog.value = false
                }
                Status.ERROR -> {
                    showDeleteDialog.value = false
                }
                Status.COMPLETED -> {
                    showDeleteDialog.value = false
                }
                Status.OFFLINE -> {
                    showDeleteDialog.value = false
                }
                else -> {
                    // do nothing
                }
            }

        }

        // ERROR and OFFLINE replace the date dialog with the error dialog and show the result's
        // message. LOADING changes nothing, so the date dialog stays up while the request is in
        // flight.
        viewModel.extendTenantResult.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.ERROR -> {
                    showErrorDialog.value = Pair(true, result.message ?:"")
                    showExtendTenancyDateDialog.value = false
                }
                Status.LOADING -> {
                }
                Status.OFFLINE -> {
                    showErrorDialog.value = Pair(true, result.message ?:"")
                    showExtendTenancyDateDialog.value = false
                }
                // Success (the repository's last word; COMPLETED is never sent) shows the success toast
                // and reloads the list so the new end date appears.
                Status.SUCCESS, Status.COMPLETED -> {
                    showExtendTenancyDateDialog.value = false
                    // LiveData delivers values only while viewLifecycleOwner is at least STARTED,
                    // so the fragment is attached when requireActivity runs here.
                    requireActivity().showToast(viewModel.resourceProvider.getString(R.string.manage_users_extend_success))
                    viewModel.onTriggerEvent(ManageUserListingAction.ManageUserListingActionFourth.instance)
                }
                else -> {
                    // do nothing
                }
            }

        }


        // onInviteUserButton uses postValue, so this observer runs later on the main thread. The
        // sheet is shown in childFragmentManager, with the selected property under the key "bottom
        // sheet data" and the class name as its tag.
        viewModel.bottomSheetRequested.observe(viewLifecycleOwner) {
            if (it){
                val fm = childFragmentManager
                val fragment = ManageUserBottomSheetFragment()
                fragment.arguments = bundleOf("bottom sheet data" to viewModel.selectedProperty.value)
                fragment.show(fm, ManageUsersFragment::class.java.name)
                // Resetting the flag to false stops a later observer, such as one registered after
                // the view is recreated, from receiving true and opening a second sheet. The false
                // value is then delivered to this observer, which ignores it.
                viewModel.bottomSheetRequested.value = false
            }
        }
    }
}
