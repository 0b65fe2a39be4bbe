/*
 * Builds the screen for adding a community to a property as Compose content inside a fragment,
 * with form, validation and dialog state held by AddCommunityViewModel. onCreateView reads the
 * view model's values and passes them, with its validators, into AddCommunityView, which reports
 * submit and district choice back through two lambdas. On submit all three validators run, then
 * their error flags are checked together, and only a passing form builds the request. A dialog
 * driven by view model state finishes the host activity when acknowledged.
 */
package com.garnolio.fenrilin.presentation.ui.manage_properties.add_community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import app.inject.addcommunity.AddCommunityFragmentHiltBase
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.manage_properties.listing.ListingState
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinTheme
import com.garnolio.marsaBaghush.R
import app.util.StringUtils

class AddCommunityFragment : AddCommunityFragmentHiltBase() {

    /**
     * Created lazily through viewModels() on first access and scoped to this fragment.
     */
    private val viewModel: AddCommunityViewModel by viewModels()
    private val snackBarController = SnackBarController(lifecycleScope)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {

                    // Each remember keeps the holder from the first composition; later
                    // compositions still read its current value through .value.
                    val selectedLanguage = remember { viewModel.selectedLanguage }
                    val scaffoldState = rememberScaffoldState()
                    val requestStatus = remember { viewModel.requestStatus }
                    val isDialogVisible = remember { viewModel.isDialogVisible }
                    val dialogTitle = remember { viewModel.dialogTitle }
                    val dialogTextRange = remember { viewModel.dialogTextRange }
                    val dialogBody = remember { viewModel.dialogBody }
                    // collectAsState turns the cities and communities flows into Compose state, so
                    // a newly emitted list recomposes AddCommunityView.
                    val cities = viewModel.cities.collectAsState()
                    val communities = viewModel.communities.collectAsState()

                    // Mirror the request status into the base fragment
                    loadingStatus.value = requestStatus.value

                    // Both the language and the request status are read here on every composition
                    // of this content.
                    FenriLinTheme(selectedLanguage.value, requestStatus.value) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = {
                            }
                        ) { paddingValues ->
                            Surface(
                                modifier = Modifier.padding(paddingValues),
                                color = MaterialTheme.colors.background
                            ) {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    Column(
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                    ) {
                                        // Arguments are positional and must follow
                                        // AddCommunityView's parameter order: four selection and
                                        // input holders, three error holders, two lists, three
                                        // per-field validators, the submit lambda, then the
                                        // trailing district-selection lambda.
                                        AddCommunityView(
                                            viewModel.selectedDistrictIndex,
                                            viewModel.selectedCommunityIndex,
                                            viewModel.communityInfo,
                                            viewModel.unitNumber,
                                            viewModel.unitError,
                                            viewModel.districtError,
                                            viewModel.communityError,
                                            cities,
                                            communities,
                                            viewModel::validateDistrict,
                                            viewModel::validateCommunity,
                                            viewModel::validateUnitNumber,
                                            {
                                                // All three validators run before the check, so
                                                // every invalid field gets its error at once rather
                                                // than stopping at the first.
                                                viewModel.validateDistrict()
                                                viewModel.validateCommunity()
                                                viewModel.validateUnitNumber()
                                                // Reads the first element of each error pair after
                                                // the validators above have updated it.
                                                val isValid =
                                                    StringUtils.allValid(
                                                        viewModel.districtError.value.first,
                                                        viewModel.communityError.value.first,
                                                        viewModel.unitError.value.first
                                                    )
                                                if (isValid) {
                                                    // The request is built once for
                                                    // addCommunityRequestModel and again for
                                                    // pendingDistrict, then ListingState.Idle.instance
                                                    // goes to onTriggerEvent; if any check fails nothing
                                                    // is sent.
                                                    viewModel.addCommunityRequestModel = viewModel.buildSignUpRequest()
                                                    viewModel.pendingDistrict.value =
                                                        viewModel.buildSignUpRequest()
                                                    viewModel.onTriggerEvent(ListingState.Idle.instance)
                                                }

                                            }
                                        ) { item, scrollTo ->
                                            viewModel.selectedCommunityIndex.value = -1
                                            // Choosing district item swaps in
                                            // cities.value[item].communities, and the index reset
                                            // just above keeps the old community choice from
                                            // pointing into the new list; picking index 2 shows
                                            // the third city's communities with none selected. An
                                            // item outside cities.value throws
                                            // IndexOutOfBoundsException.
                                            viewModel.communities.value =
                                                viewModel.cities.value[item].communities
                                        }
                                    }
                                    // onDismiss does nothing, so the dialog closes only through
                                    // its action, which hides it and finishes the whole activity.
                                    if (isDialogVisible.value)
                                        SimpleInfoDialog(
                                            detail = dialogBody.value,
                                            infoText = dialogTitle.value,
                                            messageColor = dialogTextRange.value,
                                            actionText = stringResource(R.string.okay),
                                            onDismiss = {},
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
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // prepareFragment runs before refreshFragment on every resume.
        StringUtils.prepareFragment(this)
        StringUtils.refreshFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flag is set before observeLoadingStatus is called, so a later onViewCreated that finds
        // it true does not start observation again.
        if (!flag) {
            flag = true
            observeLoadingStatus()
        }
    }
}
