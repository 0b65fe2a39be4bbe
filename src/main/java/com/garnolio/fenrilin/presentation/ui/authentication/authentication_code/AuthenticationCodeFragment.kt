/*
 * Shows an authentication-code entry screen in Compose and reacts to the view model's verification
 * response. Composition reads the view model's language, status and response state, copies the
 * status into the inherited loadingStatus and forwards each new response into statusLiveData.
 * onResume attaches one observer to that LiveData. Depending on the response's message, memberType
 * and apiAction, the observer logs analytics and then navigates to invited-user registration,
 * raises an info dialog or shows an error snackbar. The dialog's action button closes it and
 * navigates to login.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.authentication_code

import injection.authcode.AuthenticationCodeFragmentBase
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import network.Resource
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinTheme
import com.garnolio.marsaBaghush.R
import com.garnolio.fenrilin.presentation.base.BaseFragment
import app.util.colorizePrivacyPolicyString
import app.util.hideKeyboardWhenClickOutsideOfEditText
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.utils.Status as UtilsStatus

// responsable for show authentication code fields
class AuthenticationCodeFragment : AuthenticationCodeFragmentBase() {

    /**
     * Both fields are assigned on every composition and read by the statusLiveData observer, so
     * reading them before the first composition throws UninitializedPropertyAccessException.
     */
    private lateinit var scaffoldState: ScaffoldState
    private lateinit var showDialog: MutableState<Boolean>
    /**
     * Receives the view model's response when a new one is composed. onResume observes it so that
     * navigation and dialogs run outside composition.
     */
    private val statusLiveData = MutableLiveData<Resource<Status>?>()
    /**
     * The viewModels() delegate scopes the view model to this fragment, so it keeps its state
     * across configuration changes.
     */
    private val viewModel: AuthenticationCodeViewModel by viewModels()
    private val snackBarController = SnackBarController(lifecycleScope)


    // create the compose view
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView is built with requireContext(), so this only works while the fragment is
        // attached.
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    AuthenticationCodeContent(this)
                }
            }
        }

    }

    @Composable
    private fun AuthenticationCodeContent(container: ComposeView) {
        // remember keeps the view model's state holders across recompositions, and reading their
        // value subscribes this composable to changes.
        val selectedLanguage = remember {
            viewModel.selectedLanguage
        }
        val status = remember {
            viewModel.status
        }
        val response = remember {
            viewModel.response
        }

        // These assignments come before the statusLiveData update below because setting that value
        // can notify the observer at once, and the observer uses both fields.
        scaffoldState = rememberScaffoldState()
        showDialog = remember { mutableStateOf(false) }
        // The inherited loadingStatus receives the current status on every recomposition.
        loadingStatus.value = status.value
        // Only a different response is passed on, so observers see each one once. A cleared
        // response arrives as null and is skipped.
        if (statusLiveData.value !== response.value) {
            statusLiveData.value = response.value
        }

        FenriLinTheme(
            selectedLanguage.value,
            status.value,
            scaffoldState = scaffoldState
        ) {
            Scaffold(
                scaffoldState = scaffoldState,
                snackbarHost = { scaffoldState.snackbarHostState },
                content = { paddingValues ->
                    Surface(
                        modifier = Modifier.padding(paddingValues),
                        color = MaterialTheme.colors.background
                    ) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            Column {
                                // The trailing lambda submits the current code. The result arrives
                                // later through viewModel.response, which recomposes this content
                                // and reaches the observer in onResume.
                                AuthenticationCodeView(
                                    viewModel.authenticationCode,
                                    viewModel.errorMessage,
                                ) {
                                    viewModel.validateAuthenticationCodeRequest(viewModel.authenticationCode.value)
                                }
                                // showDialog is MutableState, so when the observer sets it to
                                // true, recomposition adds the dialog.
                                if (showDialog.value) {
                                    // onDismiss does nothing. The action button is the only way to
                                    // close the dialog, and it also navigates to loginFragment.
                                    SimpleInfoDialog(
                                        infoText = viewModel.dialogMessage,
                                        actionText = viewModel.dialogButtonText,
                                        onDismiss = { },
                                        onActionClick = {
                                            showDialog.value = false
                                            container.findNavController().navigate(R.id.loginFragment)
                                        },
                                    )
                                }
                            }
                        }
                    }
                },
            )
        }
    }

    override fun onResume() {
        super.onResume()
        hideKeyboardWhenClickOutsideOfEditText()
        colorizePrivacyPolicyString()
        observeLoadingStatus()
        // The hasObservers check stops a second observer from being added on each resume. Because
        // the observer is bound to viewLifecycleOwner, it is removed when the view is destroyed,
        // so a new view registers again.
        if (!statusLiveData.hasObservers()) statusLiveData.observe(viewLifecycleOwner) {
            it ?: return@observe
            when (it.status) {
                UtilsStatus.SUCCESS -> {
                    viewModel.analytics.logEvent(
                        "Use Confirmation code succeeded",
                        "Authentication"
                    )
                    // "account verified" branches on memberType, and "account exists" shows the
                    // already-verified dialog. Any other message only logs the analytics event.
                    when (it.data?.message!!) {
                        "account verified" -> {

                            // "primary" gets the already-verified dialog, the four invite types
                            // check apiAction, and every other member type gets the verified
                            // dialog.
                            when (it.data!!.memberType!!) {
                                "primary" -> {
                                    // showDialog is set before the text, but recomposition runs
                                    // after this callback returns, so the dialog reads the new
                                    // message and button text.
                                    showDialog.value = true
                                    viewModel.dialogMessage =
                                        viewModel.resourceProvider.getString(R.string.auth_code_already_verified)
                                    viewModel.dialogButtonText =
                                        viewModel.resourceProvider.getString(R.string.okay)
                                }
                                "primary_tenant", "secondary", "secondary_tenant", "admin_invite" -> {
                                    when {
                                        // apiAction is compared as a string. For example, "true"
                                        // navigates and passes the whole data under the key
                                        // "signIn", while "false" or null shows the verified
                                        // dialog.
                                        it.data!!.apiAction == "true" -> {
                                            findNavController().navigate(
                                                R.id.registerForInvitedUsersFragment,
                                                bundleOf("signIn" to it.data)
                                            )
                                            // Clearing the response makes the next composition
                                            // push null into statusLiveData, which the observer
                                            // skips, so this navigation is not handled twice.
                                            viewModel.response.value = null
                                        }
                                        else -> {
                                            showDialog.value = true
                                            viewModel.dialogMessage =
                                                viewModel.resourceProvider.getString(R.string.auth_code_verified)
                                            viewModel.dialogButtonText =
                                                viewModel.resourceProvider.getString(R.string.okay)
                                        }
                                    }
                                }
                                else -> {
                                    showDialog.value = true
                                    viewModel.dialogMessage =
                                        viewModel.resourceProvider.getString(R.string.auth_code_verified)
                                    viewModel.dialogButtonText =
                                        viewModel.resourceProvider.getString(R.string.okay)
                                }
                            }

                        }
                        "account exists" -> {
                            showDialog.value = true
                            viewModel.dialogMessage =
                                viewModel.resourceProvider.getString(R.string.auth_code_already_verified)
                            viewModel.dialogButtonText =
                                viewModel.resourceProvider.getString(R.string.okay)
                        }
                    }
                }
                // ERROR and EXCEPTION both log a failure and show the response message in a
                // snackbar with an okay action. Any other status is ignored.
                UtilsStatus.ERROR, UtilsStatus.EXCEPTION -> {
                    viewModel.analytics.logEvent(
                        "Use Confirmation code failed",
                        "Authentication"
                    )
                    // The snackbar uses the scaffoldState from the latest composition.
                    snackBarController.showSnackBar(
                        scaffoldState,
                        it.message!!,
                        viewModel.resourceProvider.getString(R.string.okay)
                    )
                }
                else -> {}
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The inherited flag is set on the first view creation and stays true on later calls.
        if (!flag) {
            flag = true
        }
    }

}
