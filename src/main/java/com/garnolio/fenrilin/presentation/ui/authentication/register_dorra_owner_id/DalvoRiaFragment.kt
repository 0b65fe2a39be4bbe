/*
 * Builds a Compose screen that takes an ID or passport number and a phone number, checks both
 * through the view model, and on a valid submit stores the trimmed values and sends an event to
 * the view model. During composition, the view model's registrationResponse state is copied into
 * resultLiveData. An observer set up in onViewCreated then acts on its status. On a "success"
 * message it navigates to the owner-info screen and clears the response. On loading it opens an
 * info dialog, and on error it shows a snackbar. scaffoldState is assigned inside composition and
 * read by the observer, so the screen must compose before an error can be shown.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_dorra_owner_id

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
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dalvoria.HiltDalvoRiaFragment
import com.garnolio.fenrilin.domain.authentication.DorraCheckId
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.authentication.register_owner_info.CyraVexState
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import app.util.SingleLiveEvent
import helpers.registerNetworkCallback
import helpers.setupNetworkStateBroadcastReceiver
import network.Resource

class DalvoRiaFragment : HiltDalvoRiaFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so its state objects outlive view
     * recreation such as a rotation.
     */
    private val viewModel: DalvoRiaViewModel by viewModels()
    private val snackBarController = SnackBarController(lifecycleScope)
    /**
     * Assigned on each composition by rememberScaffoldState; the ERROR branch reads it, and a
     * lateinit read before the first composition throws.
     */
    private lateinit var scaffoldState: ScaffoldState
    /**
     * Holds the view model's own state object, not a copy of its value, so reading .value during
     * composition sees the latest response.
     */
    private lateinit var ownerRegisterResponse: MutableState<Resource<DorraCheckId>?>
    /**
     * Bridges Compose state to LiveData so the response is handled by an observer tied to the view
     * lifecycle rather than inside composition.
     */
    private val resultLiveData = MutableLiveData<Resource<DorraCheckId>?>()
    // Made with the fragment: a response re-delivered after the phone turns reaches the observer
    // before setContent has composed.
    private val showDialog = mutableStateOf(false)

    /**
     * The Scaffold content lambda ignores the padding it is given.
     */
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView built here is passed to the base class's attachComposeView, and the
        // fragment returns that call's result as its view.
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the same state reference across recompositions; reading
                    // .value below subscribes this composition to changes.
                    val selectedLanguage = remember {
                        viewModel.selectedLanguage
                    }
                    val registrationStatus = remember {
                        viewModel.registrationStatus
                    }
                    scaffoldState = rememberScaffoldState()
                    ownerRegisterResponse = remember {
                        viewModel.registrationResponse
                    }

                    (loadingStatus as SingleLiveEvent<Status>).value = registrationStatus.value
                    // Runs on every recomposition. The identity check re-posts only a different
                    // Resource object, so recompositions caused by typing do not dispatch the same
                    // response again. For example, if response R1 is posted and the user then
                    // edits a field, the value is still R1 and nothing is posted. If the response
                    // is later set to null, null is posted and the observer falls into its else
                    // branch.
                    if (resultLiveData.value !== ownerRegisterResponse.value) {
                        resultLiveData.value = ownerRegisterResponse.value
                    }

                    FenriLinScaffoldTheme(
                        language = selectedLanguage.value,
                        status = registrationStatus.value,
                        scaffoldState = scaffoldState
                    ) {
                        // snackbarHost only reads the host state, while the same scaffoldState is
                        // also given to the theme wrapper and used for snackbars from the
                        // observer.
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = {
                                scaffoldState.snackbarHostState
                            },
                            content = {
                                Surface(color = MaterialTheme.colors.background) {
                                    Box(
                                        modifier = Modifier.fillMaxSize(),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Column {
                                            // Each text and error state is the view model's own
                                            // object, so edits in the view write straight to the
                                            // view model.
                                            DalvoRiaView(
                                                idPassportNumberTextState = remember {
                                                    viewModel.passportNumber
                                                },
                                                phoneTextState = remember {
                                                    viewModel.phoneNumber
                                                },
                                                idPassportNumberStateError = remember {
                                                    viewModel.passportError
                                                },
                                                phoneTextStateError = remember {
                                                    viewModel.phoneError
                                                },
                                                generalError = remember {
                                                    viewModel.isSubmitting
                                                },
                                                validateIdPassportNumber = {
                                                    viewModel.validatePassport()
                                                },
                                                validatePhone = {
                                                    viewModel.validatePhone()
                                                },
                                                registerRequest = {

                                                    viewModel.validationResult.clear()
                                                    viewModel.validatePassport()
                                                    viewModel.validatePhone()

                                                    if (viewModel.validationResult.none { it }) {
                                                        // Reached only when no entry in validationResult is
                                                        // true after it was cleared and both validators ran
                                                        // again; an empty list also passes. The phone number
                                                        // becomes ownerId and the passport number becomes
                                                        // dorraId, both trimmed.
                                                        viewModel.ownerId =
                                                            viewModel.phoneNumber.value.trim()
                                                        viewModel.dorraId =
                                                            viewModel.passportNumber.value.trim()
                                                        viewModel.analytics.logEvent(
                                                            "Sign up",
                                                            "Authentication"
                                                        )
                                                        // The ids and the analytics event are set before
                                                        // this call, so they already hold the trimmed values
                                                        // when the event is handled.
                                                        viewModel.onTriggerEvent(CyraVexState.Failure.instance)
                                                    }
                                                }
                                            )
                                        }
                                        // Opened by the LOADING branch, which also fills email and
                                        // fullName; onDismiss does nothing, so only the action
                                        // button closes the dialog.
                                        if (showDialog.value == true) {
                                            SimpleInfoDialog(
                                                infoText = viewModel.email,
                                                actionText = viewModel.fullName,
                                                onDismiss = {},
                                                onActionClick = {
                                                    showDialog.value = false
                                                },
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
     * Both network helpers run on every resume, after super.onResume().
     */
    override fun onResume() {
        super.onResume()
        setupNetworkStateBroadcastReceiver()
        registerNetworkCallback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flag ends up true after any view creation; the check only skips a write when it is
        // already set.
        if (!flag) {
            flag = true
        }
        observeLoadingStatus()
        // Bound to viewLifecycleOwner, so the observer is dropped with the view and added again
        // with a new one, and it then receives the latest held value.
        resultLiveData.observe(viewLifecycleOwner) {

            // A null response, such as after the clear below, or any other status falls into the
            // empty else branch.
            when (it?.status) {
                Status.SUCCESS -> {
                    viewModel.analytics.logEvent(
                        "Sign up succeeded",
                        "Authentication"
                    )
                    val data = it.data
                    // Navigation needs the message to equal "success" exactly; any other success
                    // message is logged but stays on this screen.
                    if (data != null && data.message == "success") {

                        val navController = findNavController()
                        // userInformation is the first element of data.data, or null when that
                        // list is null, and get(0) needs a non-empty list. Missing community
                        // values become "".
                        val bundle = bundleOf(
                            "userInformation" to data.data?.get(0),
                            "communityId" to (viewModel.communityId.value ?: ""),
                            "communityName" to (viewModel.communityName.value ?: "")
                        )

                        navController.navigate(
                            R.id.navigateToRegisterDorraOwnerInfoFragment,
                            bundle,
                            null
                        )
                        // Clears the view model's response after navigating, so the next
                        // composition pass posts null instead of this success.
                        viewModel.registrationResponse.value = null
                    }
                }
                Status.LOADING -> {
                    // A LOADING resource must carry a message, since the !! throws on null; that
                    // message fills the dialog, and the button label comes from R.string.okay.
                    showDialog.value = true
                    viewModel.email = it.message!!
                    viewModel.fullName = viewModel.resourceProvider.getString(R.string.okay)
                }
                Status.ERROR -> {
                    viewModel.analytics.logEvent(
                        "Sign up failed",
                        "Authentication"
                    )
                    // Needs scaffoldState to have been assigned by composition and a non-null
                    // message; the action label reuses R.string.okay.
                    snackBarController.showSnackBar(
                        scaffoldState = scaffoldState,
                        message = it.message!!,
                        actionLabel = viewModel.resourceProvider.getString(R.string.okay),
                    )
                }
                else -> {}
            }
        }
    }

}
