/*
 * Shows the owner registration form in Compose and turns the view model's registration result into
 * snackbars, dialogs and navigation. setContent remembers the view model's state objects and
 * copies the registration result and community details into LiveData fields each time it composes.
 * onViewCreated observes the registration LiveData once and, going by the result's status and
 * message text, logs an analytics event and fills the dialog fields before raising showDialog. The
 * dialog's action button then navigates according to viewModel.lastClickType.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info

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
import cyravex.CyraVexHiltFragment
import com.garnolio.fenrilin.domain.authentication.CommunityDetails
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.AuthenticationClickType
import com.garnolio.fenrilin.utils.Status as UiStatus
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.AndroidEntryPoint
import network.Resource
import app.util.SingleLiveEvent
import helpers.clearFocusRecursively
import helpers.hideKeyboard

@AndroidEntryPoint
class CyraVexFragment : CyraVexHiltFragment() {

    /**
     * Holds the form fields, their errors, the registration result and the values that the result
     * dialog shows; the fragment reads and writes these directly.
     */
    private val viewModel: CyraVexViewModel by viewModels()
    /**
     * Built with the fragment's lifecycleScope when the fragment is constructed; both snackbar
     * calls in the observer go through it.
     */
    private val snackBarController = SnackBarController(lifecycleScope)
    /**
     * Bridges Compose state to a LiveData observer: setContent writes it and the observer
     * registered in onViewCreated reacts to each new value.
     */
    private val ownerRegisterLiveData = MutableLiveData<Resource<Status>?>()
    /**
     * Assigned inside setContent. The observer in onViewCreated reads scaffoldState, so
     * composition must have run before any response is delivered.
     */
    private lateinit var ownerRegisterResponse: MutableState<Resource<Status>?>
    // Made with the fragment: a result re-delivered after the phone turns reaches the observer
    // before setContent has composed.
    private val showDialog = mutableStateOf(false)
    /**
     * Assigned in setContent from viewModel.isDateOfBirthChecked; the info dialog's OK button
     * writes false into that same state object.
     */
    private lateinit var showInfoDialog: MutableState<Boolean>
    /**
     * Assigned in setContent from viewModel.communityDetails; its value is mirrored into
     * fetchCommunityInfoLiveData.
     */
    private lateinit var fetchCommunityInfoResponse: MutableState<Resource<CommunityDetails>?>
    private val fetchCommunityInfoLiveData = MutableLiveData<Resource<CommunityDetails>?>()
    /**
     * Assigned from rememberScaffoldState on each composition and read by the observer when it
     * shows snackbars; it is also passed to the theme and the Scaffold.
     */
    private lateinit var scaffoldState: ScaffoldState

    /**
     * The content lambda ignores the padding that Scaffold passes in.
     */
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView built here goes through attachComposeView, and its result becomes the
        // fragment's view.
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the state object from the first composition, so later
                    // recompositions reuse it. Reading its value in this body subscribes the
                    // composition to that state.
                    val selectedLanguage = remember { viewModel.selectedLanguage }
                    val loadingState = remember { viewModel.loadingState }
                    scaffoldState = rememberScaffoldState()
                    // This block reads ownerRegisterResponse.value, so each new registration
                    // result recomposes it and re-runs the copy into ownerRegisterLiveData below.
                    ownerRegisterResponse = remember { viewModel.registerResponse }
                    // Forwards the screen's loading state to the base fragment's observer
                    (loadingStatus as SingleLiveEvent<UiStatus>).value = loadingState.value
                    // Copied only when the view-model state holds a different response object, so
                    // each new value reaches ownerRegisterLiveData and its observer once.
                    if (ownerRegisterLiveData.value !== ownerRegisterResponse.value) {
                        ownerRegisterLiveData.value = ownerRegisterResponse.value
                    }
                    // A true value in this state shows the info dialog further down.
                    showInfoDialog = remember { viewModel.isDateOfBirthChecked }
                    fetchCommunityInfoResponse = remember { viewModel.communityDetails }
                    // Mirrors the community details into LiveData on every recomposition.
                    fetchCommunityInfoLiveData.value = fetchCommunityInfoResponse.value
                    // The theme receives the current language, the loading status and the scaffold
                    // state, so a change to either value recomposes the screen.
                    FenriLinScaffoldTheme(
                        language = selectedLanguage.value,
                        status = loadingState.value,
                        scaffoldState = scaffoldState
                    ) {
                        // The same scaffoldState instance reaches the theme, the Scaffold and,
                        // through the field, the snackbar calls in onViewCreated.
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = {
                                scaffoldState.snackbarHostState
                            },
                        ) {
                            Surface(color = MaterialTheme.colors.background) {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Column {
                                        // Receives the view model's state holders and one validate
                                        // callback per field. The last lambda builds a
                                        // ProceedClickLambda for the view model on every click and
                                        // calls it with true.
                                        CyraVexView(
                                            requireActivity(),
                                            viewModel.selectedLanguage,
                                            viewModel.firstName,
                                            viewModel.lastName,
                                            viewModel.email,
                                            viewModel.confirmEmail,
                                            viewModel.dateOfBirth,
                                            viewModel.minimumDate,
                                            viewModel.maximumDate,
                                            viewModel.calendar,
                                            viewModel.countryCode,
                                            viewModel.phone,
                                            viewModel.password,
                                            viewModel.confirmPassword,
                                            viewModel.isPasswordVisible,
                                            viewModel.isConfirmPasswordVisible,
                                            viewModel.gender,
                                            viewModel.generalError,
                                            viewModel.firstNameError,
                                            viewModel.lastNameError,
                                            viewModel.emailError,
                                            viewModel.confirmEmailError,
                                            viewModel.emailMatchError,
                                            viewModel.phoneError,
                                            viewModel.dateOfBirthError,
                                            viewModel.passwordError,
                                            viewModel.confirmPasswordError,
                                            viewModel.passwordMatchError,
                                            viewModel.genderError,
                                            viewModel.communityDetails,
                                            { viewModel.validateFirstName() },
                                            { viewModel.validateLastName() },
                                            { viewModel.validateEmail() },
                                            { viewModel.validateConfirmEmail() },
                                            { viewModel.validateEmailMatch() },
                                            { viewModel.validatePhone() },
                                            { viewModel.validateDateOfBirth() },
                                            { viewModel.validatePassword() },
                                            { viewModel.validatePasswordMatch() },
                                            { viewModel.validateConfirmPassword() },
                                            { viewModel.validateGender() },
                                            { ProceedClickLambda(viewModel)(true) }
                                        )
                                    }

                                    // The texts come from view-model fields that the observer sets
                                    // in the same main-thread callback that sets showDialog to
                                    // true. They are therefore in place when the next composition
                                    // shows the dialog.
                                    if (showDialog.value) {
                                        // onDismiss does nothing, so this dialog closes only
                                        // through its action button. That button clears showDialog
                                        // before it picks a destination.
                                        SimpleInfoDialog(
                                            infoText = viewModel.selectedCountryCode,
                                            detail = viewModel.pendingEmail,
                                            onDismiss = {},
                                            onActionClick = {
                                                showDialog.value = false
                                                when (viewModel.lastClickType) {
                                                    // Used for "user matched" results: the action moves
                                                    // to the authentication code screen through the nav
                                                    // controller found from the ComposeView.
                                                    AuthenticationClickType.AUTHENTICATION_CODE -> {
                                                        this@apply.findNavController()
                                                            .navigate(R.id.navigateToAuthenticationCodeFragment)
                                                    }
                                                    // Used for "temp user added" results. For REGISTER,
                                                    // set by "user exists" and "need confirmation", the
                                                    // else branch only closes the dialog.
                                                    AuthenticationClickType.LOGIN -> {
                                                        this@apply.findNavController()
                                                            .navigate(R.id.navigateToLoginFragment)
                                                    }
                                                    else -> Unit
                                                }
                                            },
                                            success = viewModel.isSubmitting,
                                            actionText = viewModel.pendingPhone
                                        )
                                    }
                                    if (showInfoDialog.value) {
                                        // The text is viewModel.defaultText and the button is the
                                        // okay string; pressing it sets the state back to false.
                                        SimpleInfoDialog(
                                            infoText = viewModel.defaultText,
                                            onDismiss = {},
                                            onActionClick = {
                                                showInfoDialog.value = false
                                            },
                                            actionText = viewModel.resourceProvider.getString(R.string.okay)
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

    override fun onResume() {
        super.onResume()
        // Clears focus and hides the keyboard on every resume, including a return to this screen
        // from another one.
        clearFocusRecursively(this)
        hideKeyboard(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting flag before the work means a later onViewCreated on this instance, while flag
        // stays true, skips the trigger event and does not register the observers a second time.
        if (!flag) {
            flag = true
            // Sends CyraVexState.Success.instance to the view model before any observer is
            // attached.
            viewModel.onTriggerEvent(CyraVexState.Success.instance)
            observeLoadingStatus()
            // Observes with the fragment itself as owner, so the observer stays through view
            // recreation. A null response has a null status and falls to else.
            ownerRegisterLiveData.observe(this) { response: Resource<Status>? ->
                when (response?.status) {
                    // A loading result does nothing here; the loading state reaches the base
                    // fragment through loadingStatus in setContent.
                    UiStatus.LOADING -> Unit
                    UiStatus.SUCCESS -> {
                        viewModel.analytics.logEvent(
                            "Sign up succeeded",
                            "Authentication"
                        )
                        // The branch is chosen by exact message text. A message matching none of
                        // the four strings logs the success event and changes nothing else.
                        when (response.data?.message) {
                            "need confirmation" -> {
                                // Shows a snackbar only, with no dialog. Its scaffoldState comes
                                // from the last composition.
                                viewModel.lastClickType = AuthenticationClickType.REGISTER
                                snackBarController.showSnackBar(
                                    scaffoldState = scaffoldState,
                                    message = viewModel.resourceProvider.getString(R.string.register_owner_error_confirm),
                                    actionLabel = viewModel.resourceProvider.getString(R.string.okay)
                                )
                            }
                            "temp user added" -> {
                                // A non-empty autoAuthFail becomes the dialog text. With null or
                                // empty, the generic success string is used instead. Either way
                                // the action leads to login.
                                if (!response.data?.autoAuthFail.isNullOrEmpty()) {
                                    viewModel.lastClickType = AuthenticationClickType.LOGIN
                                    showDialog.value = true
                                    viewModel.isSubmitting = true
                                    viewModel.selectedCountryCode = response.data?.autoAuthFail.toString()
                                    viewModel.pendingPhone =
                                        viewModel.resourceProvider.getString(R.string.okay)
                                } else {
                                    viewModel.lastClickType = AuthenticationClickType.LOGIN
                                    showDialog.value = true
                                    viewModel.isSubmitting = true
                                    viewModel.selectedCountryCode = (viewModel.resourceProvider.getString(R.string.register_owner_success_message))
                                    viewModel.pendingPhone =
                                        viewModel.resourceProvider.getString(R.string.okay)
                                }
                            }
                            "user exists" -> {
                                // isSubmitting is false only in this branch; it goes to the dialog
                                // as success. The REGISTER click type makes the action only close
                                // the dialog.
                                viewModel.lastClickType = AuthenticationClickType.REGISTER
                                showDialog.value = true
                                viewModel.isSubmitting = false
                                viewModel.selectedCountryCode = (viewModel.resourceProvider.getString(R.string.register_owner_exists))
                                viewModel.pendingPhone =
                                    viewModel.resourceProvider.getString(R.string.okay)
                            }
                            "user matched" -> {
                                viewModel.lastClickType = AuthenticationClickType.AUTHENTICATION_CODE
                                showDialog.value = true
                                // pendingEmail, the dialog's detail line, changes only when
                                // messageText is present. Otherwise it keeps whatever value it
                                // held before.
                                if (response.data?.messageText != null) {
                                    viewModel.pendingEmail =
                                        viewModel.resourceProvider.getString(R.string.success)
                                }
                                viewModel.isSubmitting = true
                                // Uses the server's messageText when non-null and otherwise the
                                // generic code success string. The button reads "proceed" and
                                // leads to the authentication code screen.
                                viewModel.selectedCountryCode = (
                                    response.data?.messageText
                                        ?: viewModel.resourceProvider.getString(
                                            R.string.register_owner_success_message_code
                                        )
                                )
                                viewModel.pendingPhone =
                                    viewModel.resourceProvider.getString(R.string.proceed)
                            }
                        }
                    }
                    // Both error statuses log one failure event and show the same generic
                    // snackbar. The server's message is not inspected here.
                    UiStatus.ERROR, UiStatus.FAILURE -> {
                        viewModel.analytics.logEvent(
                            "Sign up failed",
                            "Authentication"
                        )
                        snackBarController.showSnackBar(
                            scaffoldState = scaffoldState,
                            message = viewModel.resourceProvider.getString(R.string.register_owner_error_message),
                            actionLabel = viewModel.resourceProvider.getString(R.string.okay)
                        )
                    }
                    else -> Unit
                }
            }
        }
    }
}
