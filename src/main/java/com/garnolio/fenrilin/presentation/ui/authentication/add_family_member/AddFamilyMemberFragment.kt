/*
 * Runs the screen where a signed-in user invites a household member, as a Compose form hosted in a
 * fragment built on AddFamilyMemberFragmentBase. onCreateView builds the form and, on each
 * recomposition, copies the view model's status and response into LiveData. onViewCreated observes
 * that response once and turns the server's message into the requestResult triple, which decides
 * whether ComposeConfirmDialog is shown and what it says. Submitting runs the four field
 * validators and sends the invite only when none of them records a true result.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.add_family_member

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.familymember.AddFamilyMemberFragmentBase
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.ComposeConfirmDialog
import com.garnolio.fenrilin.presentation.ui.main.MainActivity
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status as UiStatus
import com.garnolio.marsaBaghush.R
import extensions.resetWindowState
import extensions.updateWindowState
import kotlinx.coroutines.launch
import launcher.startActivity
import network.Resource

class AddFamilyMemberFragment : AddFamilyMemberFragmentBase() {
    private val viewModel: AddFamilyMemberViewModel by viewModels()
    /**
     * Assigned inside setContent on every composition, so it must not be read before the Compose
     * content first runs.
     */
    private lateinit var scaffoldState: ScaffoldState

    /**
     * Set during composition from viewModel.response; its value is then handed to
     * inviteResultLiveData for the observer registered in onViewCreated.
     */
    private lateinit var inviteSecondaryMemberResponse: MutableState<Resource<Status>?>
    private val snackBarController = SnackBarController(lifecycleScope)
    /**
     * Carries the invite response out of Compose to a plain LiveData observer, so the result
     * dialog state is set outside the composition.
     */
    private val inviteResultLiveData = MutableLiveData<Resource<Status>?>()
    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView built in this lambda goes to attachComposeView from the base class, and
        // the view that call returns is the one this method returns.
        val view = attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the view model's state objects, and reading their .value
                    // below subscribes this content to recomposition when they change.
                    val language = remember { viewModel.language }
                    val status = remember { viewModel.status }
                    val requestResult = remember { viewModel.requestResult }
                    scaffoldState = rememberScaffoldState()
                    // postValue queues the update on the main thread rather than setting it during
                    // composition; if several posts land before it runs, only the latest value is
                    // delivered.
                    loadingStatus.postValue(status.value)
                    inviteSecondaryMemberResponse = remember { viewModel.response }
                    // Any recomposition that reaches this line posts the current response again,
                    // not just a newly arrived one.
                    inviteResultLiveData.postValue(inviteSecondaryMemberResponse.value)
                    FenriLinScaffoldTheme(
                        language = language.value,
                        status = status.value,
                        scaffoldState = scaffoldState,
                        content = {
                            Scaffold(
                                scaffoldState = scaffoldState,
                                // Only reads the scaffold state; no snackbar host is drawn
                                snackbarHost = {
                                    scaffoldState
                                },
                                content = { padding ->
                                    Surface(
                                        modifier = Modifier.padding(padding),
                                        color = MaterialTheme.colors.background
                                    ) {
                                        Box(modifier = Modifier.fillMaxSize()) {
                                            Column {
                                                AddFamilyMemberScreen(
                                                    viewModel.firstName,
                                                    viewModel.lastName,
                                                    viewModel.email,
                                                    viewModel.phone,
                                                    viewModel.firstNameError,
                                                    viewModel.lastNameError,
                                                    viewModel.emailError,
                                                    viewModel.phoneError,
                                                    viewModel.relationship,
                                                    { viewModel.validateFirstName() },
                                                    { viewModel.validateLastName() },
                                                    { viewModel.validateEmail() },
                                                    { viewModel.validatePhone() },
                                                    { viewModel.relationship.value = it },
                                                    {
                                                        // Leaves the form by starting MainActivity through
                                                        // the launcher extension on the hosting activity.
                                                        requireActivity().startActivity(MainActivity::class.java)
                                                    },
                                                    {
                                                        // Cleared first so the check below sees only the
                                                        // results of these four validation calls, not those
                                                        // left from an earlier submit.
                                                        viewModel.validationResults.clear()
                                                        viewModel.validateFirstName()
                                                        viewModel.validateLastName()
                                                        viewModel.validateEmail()
                                                        viewModel.validatePhone()
                                                        // Invite secondary family user
                                                        if (viewModel.validationResults.none { it }) {
                                                            viewModel.request.setFirstname(viewModel.firstName.value)
                                                            viewModel.request.setLastname(viewModel.lastName.value)
                                                            viewModel.request.setEmail(
                                                                viewModel.email.value.trim().lowercase()
                                                            )
                                                            // The mobile field joins relationship and the
                                                            // trimmed phone with no separator: relationship "A"
                                                            // and phone " 123 " give "A123".
                                                            viewModel.request.setMobile(
                                                                "${viewModel.relationship.value}${viewModel.phone.value.trim()}"
                                                            )
                                                            // Unit and community details come from stored
                                                            // preferences, not from the form fields.
                                                            viewModel.request.setUnit_name(viewModel.preferenceHelper.getUserProperty())
                                                            viewModel.request.setUnit_id(viewModel.preferenceHelper.getUserPropertyId())
                                                            viewModel.request.setCommunity_name(viewModel.preferenceHelper.communityName)
                                                            viewModel.request.setCommunity_id(viewModel.preferenceHelper.getCommunityId())
                                                            viewModel.analytics.logEvent(
                                                                "Invite Household",
                                                                "Invite to fenriLin"
                                                            )
                                                            // Called only after every request field above is
                                                            // set; the outcome comes back through
                                                            // viewModel.response and reaches the observer in
                                                            // onViewCreated.
                                                            viewModel.onTriggerEvent()
                                                        }
                                                    }
                                                )
                                                // requestResult is read as (show dialog, success,
                                                // message); every dialog action writes back (false,
                                                // false, "") to hide it.
                                                if (requestResult.value.first)
                                                    // The title switches between success and error text
                                                    // from the second element, and the positive action
                                                    // clears the fields only on success, so a failed
                                                    // invite keeps the user's input for a retry.
                                                    ComposeConfirmDialog(
                                                        isSuccess = requestResult.value.second,
                                                        title = stringResource(if (requestResult.value.second) R.string.success else R.string.error),
                                                        message = requestResult.value.third,
                                                        positiveLabel = stringResource(R.string.add_family_members_add_more),
                                                        negativeLabel = stringResource(R.string.add_family_members_done),
                                                        onDismiss = {
                                                            viewModel.requestResult.value =
                                                                Triple(false, false, "")
                                                        },
                                                        onPositiveActionClick = {
                                                            if (requestResult.value.second)
                                                                viewModel.resetFields()
                                                            viewModel.requestResult.value =
                                                                Triple(false, false, "")
                                                        },
                                                        onNegativeActionClick = {
                                                            requireActivity().startActivity(MainActivity::class.java)
                                                            viewModel.requestResult.value =
                                                                Triple(false, false, "")
                                                        },
                                                    )
                                            }
                                        }
                                    }
                                }
                            )
                        },
                    )
                }
            }
        }

        return view

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // flag comes from the base class and makes the setup below run once for this fragment
        // instance, even when the view is created again.
        if (!flag) {
            flag = true
            observeLoadingStatus()
            // Observed with the fragment, not viewLifecycleOwner: registered once, it must outlive
            // a view that is destroyed and created again.
            inviteResultLiveData.observe(this) {
                // A null resource falls through to else, so nothing happens until the view model
                // publishes one.
                when (it?.status) {
                    UiStatus.LOADING -> Unit
                    UiStatus.SUCCESS -> {
                        // Only these four exact message strings open a dialog; any other SUCCESS
                        // message leaves the screen unchanged. Each of the four shows the dialog
                        // with success set to true, but only "success" also resets the form
                        // fields.
                        when (it.data?.message) {
                            "success" -> {
                                viewModel.requestResult.value = Triple(
                                    true,
                                    true,
                                    viewModel.resourceProvider.getString(R.string.add_member_success_message)
                                )
                                viewModel.resetFields()
                            }
                            "user exists" -> {
                                viewModel.requestResult.value = Triple(
                                    true,
                                    true,
                                    viewModel.resourceProvider.getString(
                                        R.string.add_member_account_exists
                                    )
                                )
                            }
                            "needs verification" -> {
                                viewModel.requestResult.value = Triple(
                                    true,
                                    true,
                                    viewModel.resourceProvider.getString(
                                        R.string.add_member_user_verification
                                    )
                                )
                            }
                            "account deactivated" -> {
                                viewModel.requestResult.value = Triple(
                                    true,
                                    true,
                                    viewModel.resourceProvider.getString(
                                        R.string.add_member_deactivated_user
                                    )
                                )
                            }
                        }

                    }
                    // Both error kinds show a failure dialog with the resource's message; the !!
                    // throws if an error arrives without a message.
                    UiStatus.ERROR, UiStatus.ERROR_NO_CONNECTION -> {
                        viewModel.requestResult.value = Triple(
                            true, false, it.message!!
                        )
                    }
                    else -> Unit
                }

            }
        }


    }

    override fun onResume() {
        super.onResume()
        // Window state is reset before it is updated, so every resume starts from the base state
        // rather than from changes made on another screen.
        resetWindowState()
        updateWindowState()
    }


}
