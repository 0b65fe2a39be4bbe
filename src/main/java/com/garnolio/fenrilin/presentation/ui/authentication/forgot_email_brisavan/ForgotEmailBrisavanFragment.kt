/*
 * Shows a Compose form where the user picks a community and enters a phone number to recover their
 * account email, then reacts to the server's answer. The view model holds the inputs, validation
 * results and response state; the fragment reads them during composition and writes back to them
 * on submit. The response state is copied into a LiveData during composition. An observer
 * registered in onViewCreated turns each new response into an analytics event plus either an info
 * dialog or a snackbar, and the dialog's action returns the user to the login screen.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.forgot_email_brisavan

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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.forgotemail.ForgotEmailFragmentBase
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import network.Resource
import util.resetStatusBarColor
import util.showStatusBar

/**
 * Hosts the forgot-email screen; the lateinit fields below are assigned inside setContent and read
 * later by the LiveData observer.
 */
class ForgotEmailBrisavanFragment : ForgotEmailFragmentBase() {

    private val viewModel by viewModels<ForgotEmailBrisavanViewModel>()
    private val snackBarController = SnackBarController(lifecycleScope)
    /**
     * Assigned in composition before resultLiveData is ever set there, so the observer's snackbar
     * call finds it initialized.
     */
    lateinit var scaffoldState: ScaffoldState
    /**
     * Decides whether the info dialog is shown: a successful response with a message sets it true
     * and the dialog action sets it false.
     */
    lateinit var showDialog: MutableState<Boolean>
    lateinit var forgotEmailResponse: MutableState<Resource<com.garnolio.fenrilin.domain.common.Status>?>
    /**
     * Holds the latest response only to feed the observer in onViewCreated; it is written from
     * composition, not by the view model.
     */
    private val resultLiveData =
        MutableLiveData<Resource<com.garnolio.fenrilin.domain.common.Status>?>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachComposeView comes from the base class; the ComposeView built here is the view the
        // fragment returns.
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the view model's state holder across recompositions; reading
                    // its value is what makes the theme recompose on change.
                    val language = remember {
                        viewModel.selectedLanguage
                    }
                    val status = remember {
                        viewModel.requestStatus
                    }
                    // Assigned on every composition, but rememberScaffoldState returns the same
                    // instance after the first, so the field stays stable.
                    scaffoldState = rememberScaffoldState()
                    showDialog = remember {
                        mutableStateOf(false)
                    }
                    // Copies the request status into the base class's loadingStatus on each
                    // recomposition that reads status.
                    loadingStatus.value = status.value
                    forgotEmailResponse = remember { viewModel.forgetEmailResponse }
                    // LiveData notifies its observer on each set even when the value is equal, so
                    // the value is set only when a different response instance arrives.
                    if (resultLiveData.value !== forgotEmailResponse.value) {
                        resultLiveData.value = forgotEmailResponse.value
                    }
                    // Collected as Compose state so the form recomposes whenever the view model
                    // emits a new community list.
                    val communities = viewModel.communities.collectAsState()

                    FenriLinScaffoldTheme(
                        language = language.value,
                        status = status.value,
                        scaffoldState = scaffoldState
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = {
                                scaffoldState
                            }
                        ) { paddingValues ->
                            Surface(
                                modifier = Modifier.padding(
                                    paddingValues
                                ),
                                color = MaterialTheme.colors.background
                            ) {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Column {
                                        ForgotEmailView(
                                            communities = communities,
                                            selectedCommunityIndex = viewModel.selectedCommunityIndex,
                                            communityError = viewModel.communityError,
                                            emailAddress = viewModel.emailAddress,
                                            phoneNumber = viewModel.phoneNumber,
                                            phoneError = viewModel.phoneError,
                                            onCommunityValidate = { viewModel.validateCommunity() },
                                            onPhoneValidate = { viewModel.validatePhone() },
                                            isLoading = viewModel.isLoading,
                                            onSubmit = {
                                                // A community and a phone number are required before validating
                                                if (viewModel.selectedCommunityIndex.value == -1) {
                                                    viewModel.isLoading.value =
                                                        true
                                                } else if (viewModel.phoneNumber.value.isEmpty()) {
                                                    viewModel.isLoading.value =
                                                        true
                                                } else {
                                                    // Cleared first so that only the results recorded by
                                                    // the two validate calls below decide whether this
                                                    // submit goes ahead.
                                                    viewModel.validationResults.clear()
                                                    viewModel.validateCommunity()
                                                    viewModel.validatePhone()
                                                    // Looks up the chosen community by index in the
                                                    // loaded response; if the response or its list is
                                                    // not loaded yet, community is null and the request
                                                    // carries a null id and name.
                                                    val community =
                                                        viewModel.communitiesResponse.value?.data?.communities?.get(
                                                            viewModel.selectedCommunityIndex.value
                                                        )
                                                    // The request is built only when no validation entry
                                                    // is true, so a true entry marks a failed check.
                                                    if (viewModel.validationResults.none { it }) {
                                                        // The two values are joined with no separator after
                                                        // the phone is trimmed; for example, emailAddress
                                                        // "ab" and phone " 123 " give "ab123".
                                                        viewModel.signUpRequestModel =
                                                            SignUpRequestModel(
                                                                mobile = "${viewModel.emailAddress.value}${viewModel.phoneNumber.value.trim()}",
                                                                communityId = community?.id,
                                                                communityName = community?.name
                                                            )
                                                        // Dispatched after signUpRequestModel is assigned,
                                                        // so any handling of this event in the view model
                                                        // sees the new request.
                                                        viewModel.onTriggerEvent(
                                                            ForgotEmailState.Success.instance
                                                        )
                                                    }
                                                }
                                            }
                                        )

                                        // onDismiss does nothing, so the dialog closes only
                                        // through its action, which also navigates away to login.
                                        if (showDialog.value) {
                                            SimpleInfoDialog(
                                                infoText = viewModel.email,
                                                actionText = viewModel.resourceProvider.getString(
                                                    R.string.okay
                                                ),
                                                onDismiss = {
                                                },
                                                onActionClick = {
                                                    showDialog.value = false
                                                    findNavController().navigate(R.id.navigateToLoginFragment)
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
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the status bar is visible with its default color again
        // whenever this fragment returns to the front.
        showStatusBar()
        resetStatusBarColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flag belongs to the base class; it is set here once and never cleared.
        if (!flag)
            flag = true

        observeLoadingStatus()

        // Bound to viewLifecycleOwner so the observer is removed with the view; a null value,
        // LOADING and any other status are ignored.
        resultLiveData.observe(viewLifecycleOwner) {
            when (it?.status) {
                Status.LOADING -> {}

                Status.SUCCESS -> {
                    // A success without a message is ignored: no analytics event and no dialog.
                    it?.data?.message?.let {
                        viewModel.analytics.logEvent(
                            "Forget Username succeeded",
                            "Authentication"
                        )
                        showDialog.value = true
                        // The dialog shows viewModel.email, so it is set to the fixed recovery
                        // message rather than to any text from the response.
                        viewModel.email =
                            viewModel.resourceProvider.getString(R.string.forgot_email_message)
                    }
                }

                Status.ERROR,
                Status.EXCEPTION -> {
                    viewModel.analytics.logEvent(
                        "Forget Username failed",
                        "Authentication"
                    )
                    // The response's own message is shown as is, with an okay action label, in the
                    // scaffold assigned during composition.
                    snackBarController.showSnackBar(
                        scaffoldState = scaffoldState,
                        message = it.message!!,
                        actionLabel = viewModel.resourceProvider.getString(R.string.okay)
                    )
                }

                else -> {}
            }
        }
    }
}
