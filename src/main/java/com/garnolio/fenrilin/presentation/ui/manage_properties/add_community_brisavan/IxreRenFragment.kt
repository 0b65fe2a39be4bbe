/*
 * Shows a Compose screen inside a fragment where the user picks a community and enters an account
 * ID, and checks both before firing a submit event on the view model. The view model owns all the
 * state: the selected index, the account ID text, the error pairs, the dialog fields and the
 * request status. The composable reads that state and writes back to it through callbacks. On
 * Proceed, validationResults is cleared and the account ID is validated again; only when no result
 * is true is a SignUpRequestModel stored and ListingState.Idle.instance triggered. Each
 * composition copies the request status into loadingStatus, which onViewCreated wires up once
 * through observeLoadingStatus.
 */
package com.garnolio.fenrilin.presentation.ui.manage_properties.add_community_brisavan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ixreren.IxreRenFragmentBase
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garnolio.fenrilin.domain.authentication.Communities
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.manage_properties.listing.ListingState
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.AndroidEntryPoint
import app.util.SingleLiveEvent
import app.util.StringUtils

/**
 * Hilt entry point, required for `viewModels()` to supply the injected
 * `IxreRenViewModel`.
 */
@AndroidEntryPoint
class IxreRenFragment : IxreRenFragmentBase() {

    /**
     * The viewModels() delegate is lazy and scoped to this fragment, so the view model is created
     * on first access and is shared by every lambda below.
     */
    private val viewModel: IxreRenViewModel by viewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView is built inside the lambda passed to attachComposeView, and the View
        // that call returns is what the fragment shows.
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the same view model holders across recompositions; their
                    // contents are read later through .value, so updates still come from the view
                    // model.
                    val selectedLanguage = remember { viewModel.selectedLanguage }
                    val scaffoldState = rememberScaffoldState()
                    val requestStatus = remember { viewModel.requestStatus }

                    // isDialogVisible is also written back (set to false) when the dialog's action
                    // is clicked, so the same holder drives both showing and closing.
                    val isDialogVisible = remember { viewModel.dialogVisible }
                    val dialogTitle = remember { viewModel.dialogTitle }
                    val dialogDesc = remember { viewModel.dialogBody }
                    val bgColor = remember { viewModel.dialogColor }

                    // --------- ui state ----------- //


                    val communities = viewModel.communities.collectAsState()


                    // observe the status
                    (loadingStatus as SingleLiveEvent<Status>).value = requestStatus.value

                    // The assignment just above runs on each composition and copies requestStatus
                    // into loadingStatus; the cast assumes loadingStatus really is a
                    // SingleLiveEvent<Status>. The theme gets the language and status, so it
                    // recomposes when either changes.
                    FenriLinTheme(
                        lang = selectedLanguage.value,
                        status = requestStatus.value,
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState.snackbarHostState },
                            content = { padding ->
                                Surface(
                                    modifier = Modifier.padding(padding),
                                    color = MaterialTheme.colors.surface
                                ) {
                                    // The Box fills the padded surface and centres its content,
                                    // and the Column stacks the form above the optional dialog.
                                    Box(
                                        contentAlignment = Alignment.Center,
                                        modifier = Modifier.fillMaxSize()
                                    ) {
                                        Column(
                                            verticalArrangement = Arrangement.Top,
                                            horizontalAlignment = Alignment.CenterHorizontally,
                                        ) {

                                            // The view model holders are passed in directly, so
                                            // the view reads and writes them itself. The community
                                            // error slot receives accountIdErrorText, a pair whose
                                            // Boolean marks an error and whose String is the
                                            // message.
                                            AddCommunityView(
                                                communitiesList = communities,
                                                selectedCommunityIndex = viewModel.selectedCommunityIndex,
                                                accountIDTextState = viewModel.accountId,
                                                generalError = viewModel.accountIdErrorVisible,
                                                communityTextStateError = viewModel.accountIdErrorText,
                                                accountIDTextStateError = viewModel.accountIdValidation,
                                                onValidateCommunity = {
                                                    viewModel.apply {
                                                        // An index of -1 means no community is chosen. For
                                                        // example, -1 gives (true, the
                                                        // add_community_community_error text), and index 0
                                                        // gives (false, "").
                                                        accountIdErrorText.value =
                                                            if (selectedCommunityIndex.value == -1)
                                                                Pair(
                                                                    true,
                                                                    resourceProvider.getString(
                                                                        R.string.add_community_community_error
                                                                    )
                                                                ) else Pair(false, "")
                                                    }
                                                },
                                                validateAccountID = {
                                                    viewModel.apply {
                                                        // Account ID rules live in the view model, so the
                                                        // field and the Proceed button share one check.
                                                        validateAccountId()
                                                    }

                                                },
                                                proceedClick = {
                                                    viewModel.apply {
                                                        // Reading the index once into a local value that
                                                        // shadows the property keeps this click working with
                                                        // one value throughout.
                                                        val selectedCommunityIndex =
                                                            selectedCommunityIndex.value
                                                        // With no community chosen, the
                                                        // home_select_community message is shown and the
                                                        // account ID is still validated, so both errors
                                                        // appear at once and nothing is submitted.
                                                        if (selectedCommunityIndex == -1) {
                                                            accountIdErrorText.value = Pair(
                                                                true,
                                                                resourceProvider.getString(R.string.home_select_community)
                                                            )

                                                            validateAccountId()
                                                        } else {
                                                            accountIdErrorText.value =
                                                                Pair(false, "")

                                                            // Clearing validationResults first means hasErrors
                                                            // reflects only what validateAccountId records
                                                            // during this click; any true entry counts as an
                                                            // error.
                                                            validationResults.clear()
                                                            validateAccountId()
                                                            val hasErrors =
                                                                validationResults.any { it }

                                                            // The community is looked up by the chosen index in
                                                            // the response data cast to Communities?. If the
                                                            // response, its data or the list is null, community
                                                            // is null and the model gets a null id and name. The
                                                            // index must lie within the list.
                                                            val community =
                                                                (communitiesResponse.value?.data as Communities?)?.communities?.get(
                                                                    selectedCommunityIndex
                                                                )

                                                            // Submission happens only when every result is
                                                            // false. For example, [false, false] submits, while
                                                            // [false, true] does nothing and the errors stay on
                                                            // screen.
                                                            if (!hasErrors) {

                                                                val model = SignUpRequestModel(
                                                                    communityId = community?.id,
                                                                    communityName = community?.name,
                                                                    accountId = accountId.value
                                                                )
                                                                // The model is stored on the view model before the
                                                                // event fires, so the handler for
                                                                // `ListingState.Idle.instance` can read this submit's values.
                                                                addCommunityRequestModel = model
                                                                onTriggerEvent(
                                                                    ListingState.Idle.instance
                                                                )
                                                            }

                                                        }
                                                    }
                                                }
                                            )

                                            if (isDialogVisible.value) {
                                                // onDismiss does nothing, so the dialog closes only
                                                // through its action. That action hides the dialog
                                                // and then finishes the hosting activity, which ends
                                                // the screen.
                                                SimpleInfoDialog(
                                                    detail = dialogTitle.value,
                                                    infoText = dialogDesc.value,
                                                    messageColor = bgColor.value,
                                                    actionText = stringResource(id = R.string.okay),
                                                    onDismiss = { },
                                                    onActionClick = {
                                                        isDialogVisible.value = false
                                                        requireActivity().finish()
                                                    }
                                                )
                                            }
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
     * The controller is created with the fragment's lifecycleScope when the fragment is
     * constructed, so work it launches follows this fragment's lifecycle.
     */
    var snackBarController = SnackBarController(lifecycleScope)

    /**
     * On every resume the keyboard left open by the last screen is hidden and no field keeps its
     * focus, as every screen does.
     */
    override fun onResume() {
        super.onResume()
        // Both locale helpers run on every resume, in this order, with this fragment, so the
        // language is applied again each time the screen returns to the foreground.
        StringUtils.setLocale(this)
        StringUtils.updateLocale(this)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flag is set before observeLoadingStatus is called, so later onViewCreated calls on the
        // same instance, such as when the view is recreated, do not register the observer again.
        if (!flag) {
            flag = true
            observeLoadingStatus()
        }
    }
}
