/*
 * Prefills a sign-up form from the fragment arguments, lets the view model validate and submit it,
 * and turns the outcome into a snackbar or a dialog. The submit result lives in the view model's
 * signUpResult state. Each composition copies a new result into signUpLiveData, whose observer
 * picks the message to show and sets authenticationClickType. The dialog's text, action and
 * success flag are plain fields written just before showDialog turns on, and its button navigates
 * according to authenticationClickType. The setup in onViewCreated runs once per fragment
 * instance, guarded by flag.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_brisavan_owner_info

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
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import registerowner.CyraVexFragmentBase
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info.CyraVexState
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.AuthenticationClickType
import com.garnolio.fenrilin.utils.Status as UiStatus
import com.garnolio.marsaBaghush.R
import network.Resource
import app.util.SingleLiveEvent
import helpers.clearFocusRecursively
import helpers.hideKeyboard

/**
 * Owner info step of the Brisavan registration. The add-community step hands over the sign-up
 * request (account id, email, community and the names the check found); this screen completes it
 * and sends it. The server's answer decides the dialog: a code was sent (on to the code screen),
 * the account was made (on to login), or the user exists.
 */
class CyraVexFragment : CyraVexFragmentBase() {

    /**
     * Scoped to this fragment, so the typed fields, the errors and the last sign-up result survive
     * a rotation.
     */
    private val viewModel: CyraVexViewModel by viewModels()
    /**
     * Takes the fragment's lifecycleScope, which is cancelled when the fragment is destroyed.
     */
    private val snackBarController = SnackBarController(lifecycleScope)
    /**
     * LiveData copy of signUpResponse, written only from composition, so a result is handled by
     * the observer in onViewCreated rather than inside the composable.
     */
    private val signUpLiveData = MutableLiveData<Resource<Status>?>()
    /**
     * Set on each composition to the view model's signUpResult state; as a lateinit, it can be
     * read only after setContent has composed.
     */
    private lateinit var signUpResponse: MutableState<Resource<Status>?>
    // Made with the fragment: a result re-delivered after the phone turns reaches the observer
    // before setContent has composed.
    private val showDialog = mutableStateOf(false)
    /**
     * Assigned in composition before the result is mirrored, so a result that reaches the observer
     * finds it set when a snackbar needs it.
     */
    private lateinit var scaffoldState: ScaffoldState
    /**
     * dialogText, dialogAction and dialogSuccess are plain fields, not state: each branch writes
     * them before setting showDialog to true, and the recomposition that the flag triggers reads
     * them.
     */
    private var dialogText = ""
    private var dialogAction = ""
    private var dialogSuccess = false

    /**
     * The Scaffold content lambda below ignores its padding values; this suppresses the lint check
     * for that.
     */
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the view model's state object itself, so the .value reads
                    // further down still subscribe this composition to later changes.
                    val language = remember { viewModel.language }
                    val status = remember { viewModel.status }
                    scaffoldState = rememberScaffoldState()
                    signUpResponse = remember { viewModel.signUpResult }
                    (loadingStatus as SingleLiveEvent<UiStatus>).value = status.value
                    // A different result is mirrored once, so the observer in onViewCreated sees
                    // each new result once.
                    if (signUpLiveData.value !== signUpResponse.value) {
                        // The check above compares references: a new Resource object counts as a
                        // new result even if its contents are equal, while recompositions that
                        // keep the same object do not set it again.
                        signUpLiveData.value = signUpResponse.value
                    }
                    FenriLinScaffoldTheme(
                        language = language.value,
                        status = status.value,
                        scaffoldState = scaffoldState
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState.snackbarHostState },
                        ) {
                            Surface(color = MaterialTheme.colors.background) {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Column {
                                        // The form binds directly to the view model's mutable
                                        // states, so typing writes into the view model. The view
                                        // calls each validate lambda to check its own field, and
                                        // proceedClick(true) submits the form.
                                        CyraVexView(
                                            activity = requireActivity(),
                                            language = viewModel.language,
                                            accountIDTextState = viewModel.accountId,
                                            firstNameTextState = viewModel.firstName,
                                            lastNameTextState = viewModel.lastName,
                                            emailTextState = viewModel.email,
                                            birthdayTextState = viewModel.dateOfBirth,
                                            countryCodeTextState = viewModel.countryCode,
                                            phoneTextState = viewModel.phone,
                                            passwordTextState = viewModel.password,
                                            confirmPasswordTextState = viewModel.confirmPassword,
                                            passwordVisibility = viewModel.isTermsAccepted,
                                            confirmPasswordVisibility = viewModel.isVerified,
                                            genderTextState = viewModel.gender,
                                            generalError = viewModel.isSubmitting,
                                            firstNameTextStateError = viewModel.firstNameError,
                                            lastNameTextStateError = viewModel.lastNameError,
                                            emailTextStateError = viewModel.emailError,
                                            emailMatchTextStateError = viewModel.mobileError,
                                            phoneTextStateError = viewModel.phoneError,
                                            birthdayTextStateError = viewModel.dateOfBirthError,
                                            passwordTextStateError = viewModel.passwordError,
                                            confirmPasswordTextStateError = viewModel.confirmPasswordError,
                                            passwordMatchTextStateError = viewModel.passwordMatchError,
                                            genderStateError = viewModel.genderError,
                                            communityInfo = viewModel.communityDetails,
                                            // The email was checked by the add-community step
                                            // (auth/brisavan/checkemail); this form does not
                                            // check it again.
                                            validateEmail = {},
                                            validatePhone = { viewModel.validatePhone() },
                                            validateBirthday = { viewModel.validateDateOfBirth() },
                                            validatePassword = { viewModel.validatePassword() },
                                            validatePasswordMatch = { viewModel.validatePasswordMatch() },
                                            validateConfirmPassword = { viewModel.validateConfirmPassword() },
                                            validateGender = { viewModel.validateGender() },
                                            proceedClick = { viewModel.proceedClick(true) }
                                        )
                                    }
                                    // onDismiss is empty, so only the action button sets
                                    // showDialog back to false.
                                    if (showDialog.value) {
                                        SimpleInfoDialog(
                                            infoText = dialogText,
                                            success = dialogSuccess,
                                            actionText = dialogAction,
                                            onDismiss = {},
                                            onActionClick = {
                                                showDialog.value = false
                                                when (viewModel.authenticationClickType) {
                                                    // After "user matched" the type is
                                                    // AUTHENTICATION_CODE and the button opens the code
                                                    // screen; after "temp user added" it is LOGIN and
                                                    // the button opens login. REGISTER, set by "user
                                                    // exists", falls to else and leaves the user on this
                                                    // form.
                                                    AuthenticationClickType.AUTHENTICATION_CODE ->
                                                        this@apply.findNavController()
                                                            .navigate(R.id.navigateToAuthenticationCodeFragment)
                                                    AuthenticationClickType.LOGIN ->
                                                        this@apply.findNavController()
                                                            .navigate(R.id.navigateToLoginFragment)
                                                    else -> Unit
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
    }

    /**
     * Runs on every resume, not only the first, so focus and keyboard are reset again whenever the
     * screen comes back.
     */
    override fun onResume() {
        super.onResume()
        clearFocusRecursively(this)
        hideKeyboard(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer below is tied to the fragment's lifecycle rather than the view's, so it
        // survives a new view. Running this block again would register a second observer and
        // overwrite what the user typed with the arguments.
        if (!flag) {
            flag = true
            // The request the add-community step filled; its names and email prefill the form.
            viewModel.signupRequestModel = arguments?.getParcelable<SignUpRequestModel>("signUpRequest")
                ?: SignUpRequestModel()
            // A missing account id or email becomes an empty string; only the two names are
            // trimmed, so a name with surrounding spaces appears without them.
            viewModel.accountId.value = viewModel.signupRequestModel.accountId.orEmpty()
            viewModel.email.value = viewModel.signupRequestModel.email.orEmpty()
            viewModel.firstName.value = viewModel.signupRequestModel.firstName.orEmpty().trim()
            viewModel.lastName.value = viewModel.signupRequestModel.lastName.orEmpty().trim()
            // Only a request that carries a community id sends the Success event; the default
            // empty request triggers nothing.
            if (viewModel.signupRequestModel.communityId != null) {
                viewModel.onTriggerEvent(CyraVexState.Success.instance)
            }
            observeLoadingStatus()
            // A null response has a null status and falls through to else.
            signUpLiveData.observe(this) { response: Resource<Status>? ->
                when (response?.status) {
                    UiStatus.SUCCESS -> {
                        // Logged for every successful response, including one whose message
                        // matches none of the cases below; such a message then shows nothing.
                        viewModel.analytics.logEvent("Sign up succeeded", "Authentication")
                        // The server's message text picks the outcome, compared exactly and
                        // case-sensitively.
                        when (response.data?.message) {
                            "need confirmation" -> {
                                // "need confirmation" only shows a snackbar: no dialog opens and
                                // no navigation follows.
                                viewModel.authenticationClickType = AuthenticationClickType.REGISTER
                                snackBarController.showSnackBar(
                                    scaffoldState = scaffoldState,
                                    message = viewModel.resourceProvider.getString(R.string.register_owner_error_confirm),
                                    actionLabel = viewModel.resourceProvider.getString(R.string.okay)
                                )
                            }
                            "temp user added" -> {
                                viewModel.authenticationClickType = AuthenticationClickType.LOGIN
                                dialogSuccess = true
                                // A non-empty autoAuthFail is shown as it is; null or "" falls
                                // back to register_owner_success_message.
                                dialogText = response.data?.autoAuthFail?.takeIf { it.isNotEmpty() }
                                    ?: viewModel.resourceProvider.getString(R.string.register_owner_success_message)
                                dialogAction = viewModel.resourceProvider.getString(R.string.okay)
                                showDialog.value = true
                            }
                            "user exists" -> {
                                // REGISTER has no navigation branch, so the dialog's button only
                                // closes it.
                                viewModel.authenticationClickType = AuthenticationClickType.REGISTER
                                dialogSuccess = false
                                dialogText = viewModel.resourceProvider.getString(R.string.register_owner_exists)
                                dialogAction = viewModel.resourceProvider.getString(R.string.okay)
                                showDialog.value = true
                            }
                            "user matched" -> {
                                viewModel.authenticationClickType = AuthenticationClickType.AUTHENTICATION_CODE
                                dialogSuccess = true
                                // Unlike autoAuthFail above, messageText is used even when it is
                                // empty; only null falls back to the code success string.
                                dialogText = response.data?.messageText
                                    ?: viewModel.resourceProvider.getString(R.string.register_owner_success_message_code)
                                dialogAction = viewModel.resourceProvider.getString(R.string.proceed)
                                showDialog.value = true
                            }
                        }
                    }
                    // Shows the server's message when it has one, otherwise the generic error
                    // string; LOADING and any other status do nothing.
                    UiStatus.ERROR, UiStatus.FAILURE -> {
                        viewModel.analytics.logEvent("Sign up failed", "Authentication")
                        snackBarController.showSnackBar(
                            scaffoldState = scaffoldState,
                            message = response.message
                                ?: viewModel.resourceProvider.getString(R.string.register_owner_error_message),
                            actionLabel = viewModel.resourceProvider.getString(R.string.okay)
                        )
                    }
                    else -> Unit
                }
            }
        }
    }
}
