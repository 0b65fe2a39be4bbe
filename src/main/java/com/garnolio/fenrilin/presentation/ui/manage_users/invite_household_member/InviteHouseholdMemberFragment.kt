/*
 * Collects a new household member's name, email and phone in a Compose form, validates them
 * through the view model, and sends an invite whose action depends on the selected property's
 * member type. Results come back through two LiveData observers set up in onViewCreated. Each
 * observer writes text into viewModel.relation (and sometimes viewModel.note) and then sets one of
 * two shared MutableState flags to true. The composition reads those flags to show either an info
 * dialog, whose button leaves the screen, or a confirm dialog for an already registered member,
 * whose positive button sends a second request with that member's id. The observers and the
 * composition share only these flags and the view model's text fields, so the text is always
 * written before the flag is set.
 */
package com.garnolio.fenrilin.presentation.ui.manage_users.invite_household_member

import android.os.Bundle
import android.text.TextUtils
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import invitemember.InviteMemberFragmentBase
import com.garnolio.fenrilin.network.request.management.InviteRequestModel
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.ComposeConfirmDialog
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R
import network.Resource
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.util.StringUtils
import java.util.Locale

class InviteHouseholdMemberFragment : InviteMemberFragmentBase() {

    private val snackBarController = SnackBarController(lifecycleScope)
    /**
     * Assigned on every composition of the content below; because it is lateinit, reading it
     * before the first composition throws.
     */
    lateinit var scaffoldState: ScaffoldState

    private val viewModel: InviteHouseholdMemberViewModel by viewModels()

    /**
     * Drives the info dialog: the observers set it to true after writing viewModel.relation, and
     * only that dialog's OK button sets it back to false.
     */
    private var showDialog: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Drives the confirm dialog for an existing member; only the Failed branch of the invite
     * observer sets it to true, and either dialog button clears it.
     */
    var showInviteDialog: MutableState<Boolean> = mutableStateOf(false)

    companion object{
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {
                // remember keeps the first state objects read from the view model, so every
                // recomposition observes the same language and status holders instead of reading
                // the properties again.
                val homeStateLanguage = remember { viewModel.language }
                val homeStateStatus = remember { viewModel.status }
                // scaffoldState is assigned inside composition. The dialog flags exist before
                // composition, so the observers set up in onViewCreated can write to them even
                // when a result arrives before this content has composed.
                scaffoldState = rememberScaffoldState()
                showDialog = remember { showDialog }
                showInviteDialog = remember { showInviteDialog }
                // Copies the current status into the base class's loadingStatus on every
                // recomposition, so it follows each status change this content observes.
                loadingStatus.value = homeStateStatus.value

                FenriLinScaffoldTheme(
                    language = homeStateLanguage.value,
                    status = homeStateStatus.value,
                    scaffoldState = scaffoldState,
                ) {
                    Scaffold(
                        scaffoldState = scaffoldState,
                        snackbarHost = {
                            scaffoldState
                        }
                    ) {
                        Surface(
                            modifier = Modifier.padding(it),
                            color = MaterialTheme.colors.background
                        ) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                Column {
                                    // The positional lambdas are, in order, the four field
                                    // validators and a setter that stores text into middleName;
                                    // the trailing lambda is the submit action.
                                    InviteHouseholdMemberView(
                                        viewModel.firstName,
                                        viewModel.lastName,
                                        viewModel.email,
                                        viewModel.phone,
                                        viewModel.isSubmitting,
                                        viewModel.firstNameError,
                                        viewModel.lastNameError,
                                        viewModel.emailError,
                                        viewModel.phoneError,
                                        { viewModel.validateFirstName() },
                                        { viewModel.validateLastName()  },
                                        { viewModel.validateEmail() },
                                        { viewModel.validatePhone() },
                                        { viewModel.middleName.value = it },
                                    ) {
                                        // Errors are rebuilt on each submit: the list is cleared
                                        // and all four validators run, and the request is built
                                        // only when every entry left in the list is false (an
                                        // empty list also passes).
                                        viewModel.validationErrors.apply { clear()
                                            viewModel.validateFirstName()
                                            viewModel.validateLastName()
                                            viewModel.validateEmail()
                                            viewModel.validatePhone()
                                            if (all { error -> !error }) {

                                                    val inviteRequest = InviteRequestModel().apply {
                                                        this.firstname = viewModel.firstName.value
                                                        this.lastname = viewModel.lastName.value
                                                        this.email = viewModel.email.value.trim().lowercase(Locale.ROOT)
                                                        // Only the phone is trimmed, and middleName is put
                                                        // in front of it unchanged; with middleName "+1" and
                                                        // phone " 5551234 " the mobile is "+15551234".
                                                        this.mobile = viewModel.middleName.value + viewModel.phone.value.trim()
                                                        this.unit_name = viewModel.propertyItem.value?.unitName
                                                        this.unit_id = viewModel.propertyItem.value?.unitId
                                                        this.community_name = viewModel.preferenceHelper.communityName
                                                        this.community_id = viewModel.preferenceHelper.getCommunityId()
                                                        // The member type is sent as a string, while the
                                                        // branch below switches on the same value as a
                                                        // number.
                                                        this.type = viewModel.propertyItem.value?.memberType?.toString()

                                                        // Because this call sits inside apply, one event is
                                                        // logged for every valid submit, before the type
                                                        // check below decides whether a request is sent at
                                                        // all.
                                                        viewModel.analytics.logEvent("Invite Household", "Invite to fenriLin")


                                                    }

                                                    // Only member types 0 and 2 send a request, with the
                                                    // Second and Third actions respectively, each
                                                    // launched in the fragment's lifecycleScope; any
                                                    // other type logs the event but sends nothing.
                                                    when(viewModel.propertyItem.value?.memberType!!){
                                                        0 -> {
                                                            lifecycleScope.launch {
                                                                viewModel.onTriggerEvent(
                                                                    InviteHouseholdMemberAction.InviteHouseholdMemberActionSecond.instance,
                                                                    model = inviteRequest
                                                                )
                                                            }
                                                        }
                                                        2 -> {
                                                            lifecycleScope.launch {
                                                                viewModel.onTriggerEvent(
                                                                    InviteHouseholdMemberAction.InviteHouseholdMemberActionThird.instance,
                                                                    model = inviteRequest
                                                                )
                                                            }
                                                        }
                                                    }
                                            }
                                        }
                                    }
                                }
                                // onDismiss does nothing, so the dialog closes only through its
                                // button, which also pops this screen off the back stack.
                                if (showDialog.value) {
                                    SimpleInfoDialog(
                                        infoText = viewModel.relation,
                                        actionText = viewModel.resourceProvider.getString(R.string.okay),
                                        onDismiss = {},
                                        onActionClick = {
                                            showDialog.value = false
                                            findNavController().popBackStack()
                                        }
                                    )
                                }

                                // Shown after a Failed invite result that carried member data; its
                                // title and message are the relation and note the observer wrote
                                // just before setting the flag.
                                if (showInviteDialog.value) {
                                    ComposeConfirmDialog(
                                        title = viewModel.relation,
                                        message = viewModel.note,
                                        positiveLabel = viewModel.resourceProvider.getString(R.string.manage_users_invite_household_add_to_my_unit),
                                        negativeLabel = viewModel.resourceProvider.getString(R.string.reject),
                                        onDismiss = {},
                                        onNegativeActionClick = {showInviteDialog.value = false },
                                        onPositiveActionClick = {
                                        showInviteDialog.value = false
                                        val inviteRequest = InviteRequestModel()
                                        inviteRequest.apply {
                                            // The follow-up request carries only the unit and the
                                            // existing member's id, read from the latest
                                            // inviteResult, and none of the form fields.
                                            unit_name = viewModel.propertyItem.value?.unitName
                                            unit_id = viewModel.propertyItem.value?.unitId
                                            member_id = viewModel.inviteResult.value?.data?.member?._Id
                                        }
                                        lifecycleScope.launch {
                                            // Uses the First action, which differs from the two
                                            // actions the form's submit can send.
                                            viewModel.onTriggerEvent(
                                                InviteHouseholdMemberAction.InviteHouseholdMemberActionFirst.instance,
                                                model = inviteRequest
                                            )
                                        }
                                    }
                                    )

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
        StringUtils.setupScreen(this)
        StringUtils.refreshScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After this check, flag is true whatever its earlier value was.
        if (!flag){
            flag = true
        }
        observeLoadingStatus()
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again when a new view is created.
        viewModel.inviteResult.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    // Each known server message selects a string resource for the info dialog; any
                    // other message, or null data, shows nothing.
                    when (it.data?.message) {
                        "success" -> {
                            viewModel.relation = viewModel.resourceProvider.getString(R.string.manage_users_secondary_success)
                            showDialog.value = true
                        }
                        "user exists" -> {
                            viewModel.relation = viewModel.resourceProvider.getString(R.string.manage_users_account_exists)
                            showDialog.value = true
                        }
                        "needs verification" -> {
                            viewModel.relation = viewModel.resourceProvider.getString(R.string.manage_users_needs_verification)
                            showDialog.value = true
                        }
                        "account deactivated" -> {
                            viewModel.relation = viewModel.resourceProvider.getString(R.string.manage_users_deactivated_user)
                            showDialog.value = true
                        }
                        "max_userInUnit" -> {
                            viewModel.relation = viewModel.resourceProvider.getString(R.string.manage_users_invite_unit_max_reached)
                            showDialog.value = true
                        }
                    }
                }
                is Resource.Failed -> {
                    // A Failed result with data describes an already registered member; when data
                    // is null, nothing is shown.
                    val resData = it.data
                    resData?.let {
                        var phones = ""
                        // Joins the member's mobile numbers with commas and masks every word
                        // character that still has at least four word characters after it, so each
                        // number keeps its last four: "5551234567,5559876543" becomes
                        // "******4567,******6543". If there are no mobiles, phones stays empty.
                        it.member?.contactDetails?.phones?.apply { phones = mobile?.let { phoneNum->
                            (TextUtils.join(",", phoneNum)).replace(
                                ("\\w(?=\\w{4})").toRegex(), "*"
                            )
                        } ?: "" }

                        viewModel.relation = "${it.member?.firstname} ${it.member?.lastname}"
                        // The note puts the primary email on the first line and the masked phones,
                        // minus their first three characters, on the second; for example
                        // "******4567" is shown as "***4567".
                        viewModel.note = "${it.member?.contactDetails?.emails?.primaryEmail}\n${phones.drop(3)}"
                        showInviteDialog.value = true
                    }
                }
                else -> {}
            }
        }
        // Reacts only to a Success whose message is "mail sent". It reuses the secondary-success
        // text and the info dialog, whose button then leaves the screen.
        viewModel.registeredMemberResult.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                when (it.data?.message) {
                    "mail sent" -> {
                        viewModel.relation = viewModel.resourceProvider.getString(R.string.manage_users_secondary_success)
                        showDialog.value = true
                    }
                }
            }
        }
    }
}
