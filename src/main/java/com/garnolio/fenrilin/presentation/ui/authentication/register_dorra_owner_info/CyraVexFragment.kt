/*
 * Collects owner registration details on a Compose form hosted in a fragment, then reacts to the
 * server's answer with dialogs, snack bars and navigation. Inside setContent the composition reads
 * view model state, and each change recomposes it and copies viewModel.result into a LiveData.
 * onViewCreated observes that LiveData on the view lifecycle, branches on status and message, and
 * clears it once handled. The observer sets clickType, cachedId, cachedName and a dialog flag; the
 * dialogs read them on the next recomposition and navigate by clickType when their action is
 * clicked. The observer also relies on the composition having already assigned the lateinit states
 * it writes to.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_dorra_owner_info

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import ui.register.hilt.HiltCyraVexFragment
import com.garnolio.fenrilin.domain.authentication.CommunityDetails
import com.garnolio.fenrilin.domain.authentication.DorraCheckIdInformation
import com.garnolio.fenrilin.domain.common.Status as StatusResponse
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.AuthenticationClickType
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import helpers.applyScreenSettings
import helpers.applyWindowSettings
import network.Resource

/**
 * Fragment hosting the registration form, its three dialogs and the handling of the registration
 * result.
 */
class CyraVexFragment : HiltCyraVexFragment() {
    /**
     * Scoped with viewModels(), so it outlives view re-creation and keeps the typed fields and the
     * pending result.
     */
    private val viewModel: CyraVexViewModel by viewModels()
    private lateinit var scaffoldState: ScaffoldState
    /**
     * Shows snack bars on the fragment's lifecycleScope, against whichever scaffoldState the
     * latest composition assigned.
     */
    private val snackBar = SnackBarController(lifecycleScope)
    /**
     * Holds the view model's result state itself, not a copy. Writing null here clears the result
     * in the view model too.
     */
    private lateinit var ownerRegisterResponse: MutableState<Resource<StatusResponse>?>
    /**
     * LiveData mirror of ownerRegisterResponse, so each result is handled by a lifecycle-aware
     * observer and not inside composition.
     */
    private val ownerRegisterResult = MutableLiveData<Resource<StatusResponse>?>()
    /**
     * Opens the plain info dialog, whose text and button come from cachedId and cachedName.
     */
    private lateinit var showDialog: MutableState<Boolean>
    /**
     * Opens the success dialog with an image. Its button text is fixed to the okay string.
     */
    private lateinit var showDialogWithImg: MutableState<Boolean>
    /**
     * Backed by viewModel.showPassword, so the view model can open the third dialog and closing it
     * writes back to that same state.
     */
    private lateinit var showInfoDialog: MutableState<Boolean>
    private lateinit var fetchCommunityInfoResponse: MutableState<Resource<CommunityDetails>?>
    private val fetchCommunityInfoResult = MutableLiveData<Resource<CommunityDetails>?>()

    /**
     * The Scaffold content lambda ignores its padding parameter, which this lint check would
     * otherwise flag.
     */
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {
                // remember returns the view model's own state objects, so later reads track view
                // model changes.
                val language = remember { viewModel.language }
                val status = remember { viewModel.status }


                // Reassigned on every composition, so after view re-creation snack bars go to the
                // new scaffold.
                scaffoldState = rememberScaffoldState()
                ownerRegisterResponse = remember { viewModel.result }
                (loadingStatus as MutableLiveData<Status>).value = status.value
                // Reading ownerRegisterResponse.value makes a new result trigger recomposition.
                // The identity check keeps the same object from being set again on unrelated
                // recompositions, since each LiveData set dispatches to the observer even for an
                // equal value.
                if (ownerRegisterResult.value !== ownerRegisterResponse.value) {
                    ownerRegisterResult.value = ownerRegisterResponse.value
                }

                // Local state, so a re-created view starts with the dialog closed.
                showDialog = remember {
                    mutableStateOf(false)
                }
                showDialogWithImg = remember {
                    mutableStateOf(false)
                }
                showInfoDialog = remember {
                    viewModel.showPassword
                }
                fetchCommunityInfoResponse =
                    remember { viewModel.errorMessage }
                // Copied on every recomposition, without the identity check used for the
                // registration result.
                fetchCommunityInfoResult.value = fetchCommunityInfoResponse.value
                FenriLinScaffoldTheme(
                    language = language.value,
                    status = status.value, scaffoldState = scaffoldState
                ) {
                    Scaffold(scaffoldState = scaffoldState, snackbarHost = {
                        // no custom snackbar host is drawn
                        scaffoldState
                    }) {
                        Surface(color = MaterialTheme.colors.background) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                            ) {
                                Column {
                                    // Binds each form field, error flag and validator straight to
                                    // view model state, so edits and validation live in the view
                                    // model and survive view re-creation.
                                    DalvoRiaView(
                                        activity = requireActivity(),
                                        language = viewModel.language,
                                        nameTextState = viewModel.firstName,
                                        emailTextState = viewModel.email,
                                        birthdayTextState = viewModel.dateOfBirth,
                                        countryCodeTextState = viewModel.lastName,
                                        phoneTextState = viewModel.mobile,
                                        passwordTextState = viewModel.password,
                                        confirmPasswordTextState = viewModel.confirmPassword,
                                        passwordVisibility = viewModel.termsAccepted,
                                        confirmPasswordVisibility = viewModel.newsletterOptIn,
                                        genderTextState = viewModel.gender,
                                        generalError = viewModel.isEnabled,
                                        emailTextStateError = viewModel.emailError,
                                        emailMatchTextStateError = viewModel.mobileError,
                                        birthdayTextStateError = viewModel.dateOfBirthError,
                                        passwordTextStateError = viewModel.passwordError,
                                        confirmPasswordTextStateError = viewModel.confirmPasswordError,
                                        passwordMatchTextStateError = viewModel.passwordMatchError,
                                        genderStateError = viewModel.genderError,
                                        communityInfo = viewModel.errorMessage,
                                        validateEmail = { viewModel.validateEmail() },
                                        validateBirthday = { viewModel.validateDateOfBirth() },
                                        validatePassword = { viewModel.validatePassword() },
                                        validatePasswordMatch = { viewModel.validatePasswordMatch() },
                                        validateConfirmPassword = { viewModel.validateConfirmPassword() },
                                        validateGender = { viewModel.validateGender() },
                                        proceedClick = { ProceedClickHandler(viewModel)(true) }
                                    )
                                }
                                // Text and button label are read from the view model at
                                // recomposition, after the observer has filled them.
                                if (showDialog.value) {
                                    SimpleInfoDialog(
                                        infoText = viewModel.cachedId,
                                        actionText = viewModel.cachedName,
                                        onDismiss = { },
                                        onActionClick = {
                                            showDialog.value = false
                                            when (viewModel.clickType) {
                                                // Set by the "user matched" branch below; the action
                                                // opens the authentication code screen.
                                                AuthenticationClickType.AUTHENTICATION_CODE -> this@apply.findNavController()
                                                    .navigate(
                                                        R.id.navigateToAuthenticationCodeFragment,
                                                        null,
                                                        null
                                                    )
                                                // Set for "need confirmation" and "user exists", so
                                                // the action only closes the dialog and the user
                                                // stays on the form.
                                                AuthenticationClickType.REGISTER -> {}
                                                // Set for "temp user added", sending the user to
                                                // login whether or not the server supplied
                                                // autoAuthFail text.
                                                AuthenticationClickType.LOGIN -> {
                                                    this@apply.findNavController()
                                                        .navigate(
                                                            R.id.navigateToLoginFragment,
                                                            null,
                                                            null
                                                        )
                                                }
                                                else -> {}
                                            }
                                        }
                                    )
                                }
                                // Shown only for "user matched", so in practice it navigates to
                                // the authentication code screen.
                                if (showDialogWithImg.value) {
                                    SimpleInfoDialog(infoText = viewModel.cachedId,
                                        detail = stringResource(id = R.string.complaint_new_complaint_added_success_title),
                                        success = true,
                                        actionText = stringResource(id = R.string.okay),
                                        onDismiss = { },
                                        onActionClick = {
                                            showDialogWithImg.value = false
                                            when (viewModel.clickType) {
                                                AuthenticationClickType.AUTHENTICATION_CODE -> this@apply.findNavController()
                                                    .navigate(
                                                        R.id.navigateToAuthenticationCodeFragment,
                                                        null,
                                                        null
                                                    )
                                                AuthenticationClickType.REGISTER -> {}
                                                AuthenticationClickType.LOGIN -> {
                                                    this@apply.findNavController().navigate(
                                                        R.id.navigateToLoginFragment,
                                                        null,
                                                        null
                                                    )
                                                }
                                                else -> {}
                                            }
                                        })
                                }
                                // Opened through the view model's state, never by this file's
                                // observer.
                                if (showInfoDialog.value) {
                                    SimpleInfoDialog(infoText = viewModel.placeholder,
                                        actionText = viewModel.resourceProvider.getString(R.string.okay),
                                        onDismiss = { },
                                        onActionClick = {
                                            showInfoDialog.value = false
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

    /**
     * Runs on every resume, including a return from another screen, so the window and screen
     * settings are re-applied each time.
     */
    override fun onResume() {
        super.onResume()
        applyWindowSettings()
        applyScreenSettings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flag keeps the argument copy to the first view; later view re-creations skip it, so
        // names or numbers the user edited are not reset.
        if (!flag) {
            flag = true
            // Falls back to an empty DorraCheckIdInformation when the arguments are absent or lack
            // the "userInformation" key, so later reads of userInformation never see null.
            viewModel.userInformation = arguments?.getParcelable("userInformation")
                ?: DorraCheckIdInformation()

            // Prefills the first name and mobile fields from the passed-in information; the other
            // fields start from the view model's defaults.
            viewModel.firstName.value = viewModel.userInformation.clientName.toString()
            viewModel.mobile.value = viewModel.userInformation.mobPhone.toString()
        }
        observeLoadingStatus()
        // A handled result is cleared, so a re-created view does not receive it again and does
        // not reopen its dialog or snackbar.
        ownerRegisterResult.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                // Both the view model state and the mirror are cleared first, so a re-created view
                // never replays this result.
                Status.SUCCESS -> {
                    ownerRegisterResponse.value = null
                    ownerRegisterResult.value = null
                    viewModel.analytics.logEvent(
                        "Sign up succeeded",
                        "Authentication"
                    )
                    // The server message picks the UI. A message matching none of these branches
                    // is logged as success and nothing more is shown.
                    when (result.data?.message) {
                        "need confirmation" -> {
                            // Only a snack bar is shown here, and REGISTER leaves no pending
                            // navigation.
                            viewModel.clickType = AuthenticationClickType.REGISTER
                            snackBar.showSnackBar(
                                scaffoldState,
                                viewModel.resourceProvider.getString(R.string.register_owner_error_confirm),
                                viewModel.resourceProvider.getString(R.string.okay)
                            )
                        }
                        "user exists" -> {
                            viewModel.clickType = AuthenticationClickType.REGISTER
                            // showDialog is set before cachedId, but the dialog reads cachedId
                            // only at the next recomposition, which runs after this callback
                            // returns.
                            showDialog.value = true
                            viewModel.cachedId = (viewModel.resourceProvider.getString(R.string.register_owner_exists))
                            viewModel.cachedName = viewModel.resourceProvider.getString(R.string.okay)
                        }
                        "temp user added" -> {
                            // Non-empty autoAuthFail text from the server replaces the generic
                            // success message. For example, a non-empty autoAuthFail is shown
                            // as-is with okay and leads to login, while null or empty shows
                            // register_owner_success_message.
                            if (result.data!!.autoAuthFail != null && result.data!!.autoAuthFail!!.isNotEmpty()) {
                                viewModel.clickType = AuthenticationClickType.LOGIN
                                showDialog.value = true
                                viewModel.cachedId = result.data!!.autoAuthFail!!
                                viewModel.cachedName = viewModel.resourceProvider.getString(R.string.okay)

                            } else {
                                viewModel.clickType = AuthenticationClickType.LOGIN
                                showDialog.value = true
                                viewModel.cachedId = (viewModel.resourceProvider.getString(R.string.register_owner_success_message)
                                )
                                viewModel.cachedName = viewModel.resourceProvider.getString(R.string.okay)
                            }
                        }
                        "user matched" -> {
                            // When messageText is present it is shown as-is; otherwise the generic
                            // success string is used. Either way, Proceed leads to the
                            // authentication code screen.
                            if (result.data!!.messageText != null) {
                                viewModel.clickType = AuthenticationClickType.AUTHENTICATION_CODE
                                showDialogWithImg.value = true
                                viewModel.cachedId = (result.data!!.messageText
                                        ?: viewModel.resourceProvider.getString(R.string.register_owner_success_message_code)
                                )
                            } else {
                                viewModel.clickType = AuthenticationClickType.AUTHENTICATION_CODE
                                showDialogWithImg.value = true
                                viewModel.cachedId = (viewModel.resourceProvider.getString(R.string.register_owner_success_message)
                                )
                            }
                            // Stored for both messageText cases; the image dialog itself labels
                            // its button with the okay string.
                            viewModel.cachedName = viewModel.resourceProvider.getString(R.string.proceed)
                        }
                    }
                }
                // Both error statuses are cleared and logged the same way, then show the
                // resource's message in a snack bar with an okay action, with no navigation.
                Status.ERROR, Status.UNAUTHENTICATED -> {
                    ownerRegisterResponse.value = null
                    ownerRegisterResult.value = null
                    viewModel.analytics.logEvent(
                        "Sign up failed",
                        "Authentication"
                    )
                    snackBar.showSnackBar(
                        scaffoldState,
                        result.message!!,
                        viewModel.resourceProvider.getString(R.string.okay)
                    )

                }
                else -> {}
            }
        }
    }
}
