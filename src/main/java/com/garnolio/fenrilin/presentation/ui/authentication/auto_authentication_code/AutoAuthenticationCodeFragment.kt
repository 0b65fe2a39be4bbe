/*
 * Shows a Compose screen for entering an authentication code, sends the code to the view model for
 * validation, and reacts to the result with a dialog, a move to invited-user registration or a
 * snackbar. Input flows from AutoAuthenticationCodeView into viewModel.authCode. The submit
 * handler calls validateAuthenticationCodeRequest, and each new viewModel.validationResult is
 * copied during recomposition into statusLiveData. The observer registered in onResume acts on
 * that result. The composition and the observer share scaffoldState and showDialog, which the
 * composition assigns before it ever copies a result, so the observer reads them only after they
 * are set.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.auto_authentication_code

import app.authentication.HiltAutoAuthenticationCodeFragment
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.garnolio.fenrilin.domain.common.Status
import network.Resource
import com.garnolio.fenrilin.presentation.base.BaseFragment
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status as ResourceStatus
import com.garnolio.fenrilin.utils.configureSystemBars
import com.garnolio.fenrilin.utils.configureWindow
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AutoAuthenticationCodeFragment :
    HiltAutoAuthenticationCodeFragment() {

    /**
     * Assigned on every composition from rememberScaffoldState, which returns the same remembered
     * object, and read by the error branch of the observer to host the snackbar.
     */
    private lateinit var scaffoldState: ScaffoldState

    /**
     * Written by the success branches of the observer and read by the composition to decide
     * whether SimpleInfoDialog is shown.
     */
    private lateinit var showDialog: MutableState<Boolean>

    /**
     * Nullable so the observer can clear it before navigating away; a null value falls through to
     * the empty else branch of the when.
     */
    private val statusLiveData = MutableLiveData<Resource<Status>?>()

    /**
     * Scoped to this fragment, so authCode, submitState and validationResult outlive view
     * recreation but not the fragment.
     */
    private val viewModel by viewModels<AutoAuthenticationCodeViewModel>()

    /**
     * Bound to the fragment's lifecycleScope rather than the view's, so a snackbar coroutine is
     * tied to the fragment instance.
     */
    private val snackBarController= SnackBarController(lifecycleScope)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // Each remember keeps the same state object across recompositions; reading
                    // .value below still subscribes the composition to its changes.
                    val selectedLanguage = remember { viewModel.selectedLanguage }
                    val status = remember { viewModel.status }
                    val validationResult = remember { viewModel.validationResult }
                    scaffoldState = rememberScaffoldState()
                    // Starts hidden on each new composition, so a recreated view does not reopen a
                    // dialog from before.
                    showDialog = remember { mutableStateOf(false) }

                    // Runs on every recomposition, copying the latest view model state into the
                    // loading indicator, and a new validation result into statusLiveData, which is
                    // the only way validation results reach the observer in onResume.
                    loadingStatus.value = status.value
                    // Compares by identity, so recomposing with the same Resource object does not
                    // set the LiveData again and does not fire the observer a second time.
                    if (statusLiveData.value !== validationResult.value) {
                        statusLiveData.value = validationResult.value
                    }

                    FenriLinScaffoldTheme(
                        selectedLanguage.value,
                        status.value,
                        scaffoldState = scaffoldState
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState.snackbarHostState }
                        ) { paddingValues ->
                            Surface(Modifier.padding(paddingValues), color = MaterialTheme.colors.background) {
                                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                    Column {
                                        // Submit handler: a non-empty code resets submitState to
                                        // (false, "") and starts validation, while an empty code
                                        // sets submitState to (true, general error text) and sends
                                        // nothing.
                                        AutoAuthenticationCodeView(viewModel.authCode, viewModel.submitState){
                                            if (viewModel.authCode.value.isNotEmpty()) {
                                                viewModel.submitState.value = Pair(first = false, second = "")
                                                val code = viewModel.authCode.value
                                                viewModel.analytics.logEvent("Use Confirmation code", "Authentication")
                                                viewModel.validateAuthenticationCodeRequest(code)
                                            } else {
                                                viewModel.submitState.value =
                                                    Pair(true, viewModel.resourceProvider.getString(R.string.register_owner_info_general_error))
                                            }
                                        }
                                    }

                                    // The observer sets showDialog before it writes phoneNumber
                                    // and errorMessage, but all three happen in one main-thread
                                    // callback, so the dialog composes with the new texts. In
                                    // every branch, detail gets a verification message and both
                                    // infoText and actionText get the okay string.
                                    if (showDialog.value) {
                                        SimpleInfoDialog(
                                            detail = viewModel.phoneNumber,
                                            infoText = viewModel.errorMessage,
                                            onDismiss = {
                                            },
                                            actionText = viewModel.errorMessage,
                                            onActionClick = {
                                                showDialog.value = false
                                                this@apply.findNavController().navigate(R.id.loginFragment)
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

    override fun onResume() {
        super.onResume()
        configureWindow()
        configureSystemBars()

        observeLoadingStatus()

        // Registered on the first resume of each view only, so a later resume neither adds
        // another observer nor gets the last result again; the view lifecycle removes it when the
        // view is destroyed.
        if (!statusLiveData.hasObservers()) statusLiveData.observe(viewLifecycleOwner) {
            // LOADING and null results are ignored here; only SUCCESS, ERROR and FAILURE cause
            // visible changes.
            when(it?.status) {
                ResourceStatus.LOADING -> {}
                ResourceStatus.SUCCESS -> {
                    viewModel.analytics.logEvent("Use Confirmation code succeeded", "Authentication")
                    // A success must carry data with a message, because the !! operators throw
                    // otherwise. For "account verified", "primary" members get the
                    // already-verified dialog, listed invited types with apiAction "true" go to
                    // registration, and all others get the verified dialog. For example,
                    // memberType "secondary" with apiAction "false" reaches the verified dialog. A
                    // message of "account exists" gives the already-verified dialog, and any other
                    // message does nothing.
                    if (it.data?.message!! == "account verified") {
                        if (it.data.memberType!! == "primary") {
                            showDialog.value = true
                            viewModel.phoneNumber = viewModel.resourceProvider.getString(R.string.auth_code_already_verified)
                            viewModel.errorMessage = viewModel.resourceProvider.getString(R.string.okay)
                        } else if ((it.data.memberType == "primary_tenant" ||
                                    it.data.memberType == "secondary" ||
                                    it.data.memberType == "secondary_tenant" ||
                                    it.data.memberType == "admin_invite") &&
                            it.data.apiAction == "true"
                        ) {
                            // Invited members still have to register before they can log in
                            viewModel.validationResult.value = null
                            // Clearing both the view model result and this LiveData means that,
                            // when this fragment's view returns, the new observer gets null
                            // instead of the old success, so it does not navigate again.
                            statusLiveData.value = null
                            // Hands the whole response data to the registration destination as its
                            // argument.
                            findNavController().navigate(
                                AutoAuthenticationCodeFragmentDirections.navigateToRegisterForInvitedUsersAction(
                                    it.data
                                )
                            )
                        } else {
                            showDialog.value = true
                            viewModel.phoneNumber = viewModel.resourceProvider.getString(R.string.auth_code_verified)
                            viewModel.errorMessage = viewModel.resourceProvider.getString(R.string.okay)
                        }
                    } else if (it.data.message!! == "account exists") {
                        showDialog.value = true
                        viewModel.phoneNumber = viewModel.resourceProvider.getString(R.string.auth_code_already_verified)
                        viewModel.errorMessage = viewModel.resourceProvider.getString(R.string.okay)
                    }
                }
                // The result must carry a non-null message, because of the !!; it becomes the
                // snackbar text, and the okay string becomes its action label.
                ResourceStatus.ERROR, ResourceStatus.FAILURE -> {
                    viewModel.analytics.logEvent("Use Confirmation code failed", "Authentication")
                    snackBarController.showSnackBar(scaffoldState,it.message!!, viewModel.resourceProvider.getString(R.string.okay))
                }
                else -> {}
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After the first call sets flag to true, this block does nothing on later view creations.
        if(!flag){
            flag = true
        }
    }

}
