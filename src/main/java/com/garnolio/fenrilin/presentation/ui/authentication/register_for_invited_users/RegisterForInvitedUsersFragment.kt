/*
 * Shows a sign-up form for invited users as Compose content hosted in a fragment, binding the view
 * model's field, error and dialog state to RegisterForInvitedUsersView and two info dialogs. Each
 * time the composition runs, it copies the view model's status into loadingStatus and its register
 * result into a fragment-level LiveData. onViewCreated runs a one-time setup: it seeds the view
 * model from the "signIn" argument, sends a first event, and observes that LiveData to log
 * analytics and show either a success dialog or a snackbar. The observer uses showDialog and
 * scaffoldState, which are lateinit and assigned only inside composition.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_for_invited_users

import valdarel.ValdaRelUsersFragmentBase
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.AnalyticsCategoriesType
import com.garnolio.fenrilin.utils.AnalyticsEventsType
import com.garnolio.fenrilin.utils.AuthenticationClickType
import com.garnolio.fenrilin.utils.InviteSecondaryMember
import com.garnolio.marsaBaghush.R
import com.garnolio.fenrilin.presentation.base.BaseFragment
import app.util.StringUtils
import com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info.CyraVexState
import com.garnolio.fenrilin.presentation.ui.authentication.register_for_invited_users.RegisterForInvitedUsersView
import com.garnolio.fenrilin.presentation.ui.authentication.register_for_invited_users.RegisterForInvitedUserViewModel
import network.Resource
import app.util.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.AndroidEntryPoint
import com.garnolio.fenrilin.utils.Status as UiStatus

/**
 * Hilt injects this fragment, so the viewModels() delegate below can build a Hilt-provided view
 * model.
 */
@AndroidEntryPoint
class RegisterForInvitedUsersFragment : ValdaRelUsersFragmentBase() {

    /**
     * Reassigned each time the content block recomposes; the snackbar calls in onViewCreated read
     * whichever instance is current.
     */
    private lateinit var scaffoldState: ScaffoldState
    private val viewModel: RegisterForInvitedUserViewModel by viewModels()
    /**
     * Holds the view model's own registerResult state object, not a copy. Reading its value during
     * composition makes this block recompose whenever a new result is posted.
     */
    private lateinit var ownerRegisterResponse: MutableState<Resource<Status>?>
    private lateinit var showDialog: MutableState<Boolean>
    private lateinit var showInfoDialog: MutableState<Boolean>
    private val snackBarController = SnackBarController(lifecycleScope)

    /**
     * Connects Compose state to a lifecycle-aware observer. It starts with no value, so the
     * observer stays silent until composition first pushes a result into it.
     */
    private val registerResult = MutableLiveData<Resource<Status>?>()

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the same view model state objects across recompositions.
                    // Reading .value below subscribes this block to their changes.
                    val language = remember { viewModel.selectedLanguage }
                    val status = remember { viewModel.status }
                    scaffoldState = rememberScaffoldState()
                    (loadingStatus as SingleLiveEvent<UiStatus>).value = status.value
                    // Assigned before registerResult is set two lines down. That way showDialog is
                    // initialised before the observer can receive its first value and write to it.
                    showDialog = remember { mutableStateOf(false) }
                    ownerRegisterResponse = remember { viewModel.registerResult }
                    // Forwards each register result to the LiveData observer. A recomposition
                    // caused by some other state change forwards the same result again.
                    registerResult.value = ownerRegisterResponse.value
                    // The same state object as the view model's, so closing the info dialog below
                    // also clears the flag in the view model.
                    showInfoDialog = remember { viewModel.showInfoDialog }
                    FenriLinScaffoldTheme(
                        language = language.value,
                        status = status.value,
                        scaffoldState = scaffoldState
                    ) {
                        Scaffold(scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState.snackbarHostState },
                            content = {
                                Surface(color = MaterialTheme.colors.background) {
                                    Box(
                                        modifier = Modifier.fillMaxSize(),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Column {
                                            // Passes the view model's state holders and validation
                                            // callbacks straight through. The proceed callback
                                            // builds a new ProceedClickHandler on every click and
                                            // invokes it with true.
                                            RegisterForInvitedUsersView(
                                                requireActivity(),
                                                viewModel.selectedLanguage,
                                                viewModel.firstName,
                                                viewModel.lastName,
                                                viewModel.email,
                                                viewModel.countryCode,
                                                viewModel.phone,
                                                viewModel.dateOfBirth,
                                                viewModel.password,
                                                viewModel.confirmPassword,
                                                viewModel.isPasswordVisible,
                                                viewModel.isConfirmPasswordVisible,
                                                viewModel.gender,
                                                viewModel.generalError,
                                                viewModel.phoneError,
                                                viewModel.dateOfBirthError,
                                                viewModel.passwordError,
                                                viewModel.confirmPasswordError,
                                                viewModel.passwordMatchError,
                                                viewModel.genderError,
                                                validatePhone = { viewModel.validatePhone() },
                                                validateBirthday = { viewModel.validateDateOfBirth() },
                                                validatePassword = { viewModel.validatePassword() },
                                                validateConfirmPassword = { viewModel.validateConfirmPassword() },
                                                validatePasswordMatch = { viewModel.validatePasswordMatch() },
                                                validateGender = { viewModel.validateGender() },
                                                proceedClick = { ProceedClickHandler(viewModel)(true) }
                                            )
                                        }
                                        // onDismiss does nothing, so this dialog closes only
                                        // through its action button, which sets showDialog back to
                                        // false.
                                        if (showDialog.value) {
                                            SimpleInfoDialog(
                                                infoText = viewModel.dialogMessage,
                                                actionText = viewModel.dialogButtonText,
                                                onDismiss = {},
                                                onActionClick = {
                                                    showDialog.value = false
                                                    if (viewModel.dialogNavigation == AuthenticationClickType.LOGIN) {
                                                        // Runs only when the success branch in onViewCreated
                                                        // has set dialogNavigation to LOGIN. Any other value
                                                        // just closes the dialog.
                                                        findNavController().navigate(R.id.navigateToLoginFragment)
                                                    }
                                                }
                                            )
                                        }
                                        if (showInfoDialog.value) {
                                            SimpleInfoDialog(
                                                infoText = viewModel.infoDialogMessage,
                                                actionText = viewModel.resourceProvider.getString(R.string.okay),
                                                onDismiss = {},
                                                onActionClick = {
                                                    showInfoDialog.value = false
                                                }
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
     * Refreshes the status bar and navigation styling on every resume, not only on the first
     * display.
     */
    override fun onResume() {
        super.onResume()
        StringUtils.updateStatusBar(this)
        StringUtils.updateNavigation(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup happens only while flag is false, and setting it here makes later calls skip the
        // block. This prevents repeated seeding and the extra observer a second registration would
        // add.
        if (!flag) {
            flag = true

            // A missing "signIn" argument falls back to a default Status(), so allResponse is
            // never null after this line.
            viewModel.allResponse = arguments?.getParcelable("signIn") ?: Status()

            // The view model receives CyraVexState.Success.instance as its first event.
            viewModel.onTriggerEvent(CyraVexState.Success.instance)

            observeLoadingStatus()
            // Bound to viewLifecycleOwner, so callbacks stop when the view is destroyed. Null or
            // loading resources fall through to the else branch and do nothing.
            registerResult.observe(viewLifecycleOwner) { resource ->
                when (resource?.status) {
                    UiStatus.SUCCESS -> {
                        viewModel.analytics.logEvent(
                            AnalyticsEventsType.SIGN_UP_SUCCEED.value,
                            AnalyticsCategoriesType.AUTHENTICATION.value
                        )
                        val message = resource.data?.message
                        // The comparison is exact and case-sensitive. A null message, or any other
                        // text, logs the success event but opens no dialog.
                        if (message.equals(InviteSecondaryMember.SUCCESS.value, ignoreCase = false)) {
                            viewModel.dialogNavigation = AuthenticationClickType.LOGIN
                            // The flag is raised before the message and button text are set. This
                            // still works because recomposition runs after this main-thread
                            // callback returns, and by then all three values are in place.
                            showDialog.value = true
                            viewModel.dialogMessage =
                                viewModel.resourceProvider.getString(R.string.register_for_invite_authentication_success)
                            viewModel.dialogButtonText = viewModel.resourceProvider.getString(R.string.okay)
                        }
                    }

                    // Logs the failure and shows the server message in a snackbar.
                    // resource.message must be non-null here, because the !! throws otherwise.
                    UiStatus.ERROR -> {
                        viewModel.analytics.logEvent(
                            AnalyticsEventsType.SIGN_UP_FAILED.value,
                            AnalyticsCategoriesType.AUTHENTICATION.value
                        )
                        snackBarController.showSnackBar(
                            scaffoldState,
                            resource.message!!,
                            actionLabel = viewModel.resourceProvider.getString(R.string.okay)
                        )
                    }
                    // Handled exactly like ERROR, with the same analytics event, the same snackbar
                    // and the same non-null requirement on resource.message.
                    UiStatus.FAILURE -> {
                        viewModel.analytics.logEvent(
                            AnalyticsEventsType.SIGN_UP_FAILED.value,
                            AnalyticsCategoriesType.AUTHENTICATION.value
                        )
                        snackBarController.showSnackBar(
                            scaffoldState,
                            resource.message!!,
                            actionLabel = viewModel.resourceProvider.getString(R.string.okay)
                        )
                    }
                    else -> Unit
                }
            }
        }
    }
}
