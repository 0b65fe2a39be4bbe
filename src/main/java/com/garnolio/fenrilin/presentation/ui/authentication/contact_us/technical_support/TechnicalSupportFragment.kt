/*
 * Shows a technical support contact form built with Compose inside a fragment and reacts to the
 * result of sending it. The view model holds the field states, errors, validators and submit
 * action, and passes them to TechnicalSupportView. During composition the view model's response
 * state is copied into contactUsLiveData. An observer registered in onViewCreated turns that value
 * into a confirmation dialog or an error snackbar. The dialog's action returns to the login
 * screen.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.contact_us.technical_support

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
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.ScaffoldState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import app.hilt.techsupport.TechnicalSupportFragmentBase
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinTheme
import com.garnolio.fenrilin.utils.Status as ResourceStatus
import com.garnolio.marsaBaghush.R
import network.Resource
import app.util.SingleLiveEvent
import helpers.clearFocusRecursively
import helpers.hideKeyboard

class TechnicalSupportFragment : TechnicalSupportFragmentBase() {


    /**
     * Created lazily on first access and scoped to this fragment, so the form state survives
     * recomposition.
     */
    private val viewModel by viewModels<TechnicalSupportViewModel>()
    private val snackBarController: SnackBarController
    /**
     * Holds the last response copied from composition and starts as null, which the observer
     * ignores.
     */
    val contactUsLiveData: MutableLiveData<Resource<Status>?> =
        MutableLiveData<Resource<Status>?>()
    /**
     * These lateinit fields are only assigned during composition, so reading them before the first
     * composition throws UninitializedPropertyAccessException.
     */
    lateinit var contactUsResponse: MutableState<Resource<Status>?>
    lateinit var scaffoldState: ScaffoldState
    lateinit var showDialog: MutableState<Boolean>

    init {
        // The controller is built once with the fragment's lifecycleScope.
        snackBarController = SnackBarController(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {

                // remember keeps the same holder across recompositions, and reading value in the
                // theme call below makes composition follow its changes.
                val language = remember { this@TechnicalSupportFragment.viewModel.language }
                val status = remember { this@TechnicalSupportFragment.viewModel.status }
                scaffoldState = rememberScaffoldState()
                showDialog = remember { mutableStateOf(false) }
                (loadingStatus as SingleLiveEvent<ResourceStatus>).value = status.value
                contactUsResponse = remember { viewModel.contactUsResponse }
                // Copying a new response into LiveData hands it once to the observer registered in
                // onViewCreated, which owns the dialog and snackbar reactions; composition itself
                // only reads the state.
                if (contactUsLiveData.value !== contactUsResponse.value) {
                    // The check compares identity, not equality. A recomposition that sees the
                    // same Resource object posts nothing, so the dialog or snackbar is not
                    // repeated, but a new Resource with equal contents is copied and handled
                    // again.
                    contactUsLiveData.value = contactUsResponse.value
                }
                // The view model's cities flow feeds the district list and its districtsList flow
                // feeds the community list.
                val districts = viewModel.cities.collectAsState()
                val communities = viewModel.districtsList.collectAsState()
                FenriLinTheme(
                    lang = language.value, status = status.value, scaffoldState = scaffoldState
                ) {
                    Scaffold(
                        scaffoldState = scaffoldState, snackbarHost = {
                            scaffoldState.snackbarHostState
                        }
                    ) { it ->
                        Surface(
                            modifier = Modifier.padding(it),
                            color = MaterialTheme.colors.background
                        ) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                Column {
                                    // The view gets the view model's state holders and method
                                    // references directly, so edits, validation, district
                                    // selection and submit all act on view model state without
                                    // going through the fragment.
                                    TechnicalSupportView(
                                        nameTextState = viewModel.name,
                                        unitTextState = viewModel.unit,
                                        descriptionTextState = viewModel.message,
                                        phoneTextState = viewModel.phone,
                                        emailTextState = viewModel.email,
                                        ownerSwitchState = viewModel.isLoading,
                                        districtsList = districts,
                                        communitiesList = communities,
                                        selectedDistrictIndex = viewModel.selectedIndex,
                                        selectedCommunityIndex = viewModel.previousIndex,
                                        generalError = viewModel.isSubmitted,
                                        districtTextStateError = viewModel.companyError,
                                        communityTextStateError = viewModel.subjectError,
                                        nameTextStateError = viewModel.nameError,
                                        unitTextStateError = viewModel.unitError,
                                        phoneTextStateError = viewModel.phoneError,
                                        emailTextStateError = viewModel.emailError,
                                        validateName = viewModel::validateName,
                                        validateEmail = viewModel::validateEmail,
                                        validateUnit = viewModel::validateUnit,
                                        validatePhone = viewModel::validatePhone,
                                        proceedClick = viewModel::submit,
                                        getCommunities = viewModel::onDistrictSelected,
                                        onValidateDistrict = viewModel::validateDistrict,
                                        onValidateCommunity = viewModel::validateCommunity
                                    )
                                }

                                // The dialog stays up while showDialog is true. onDismiss does
                                // nothing, so the action button is the only thing here that resets
                                // the flag, and it does so before navigating to the login
                                // fragment.
                                if (showDialog.value) {
                                    SimpleInfoDialog(
                                        infoText = viewModel.resourceProvider.getString(R.string.contact_us_business_sent),
                                        actionText = viewModel.resourceProvider.getString(R.string.okay),
                                        onDismiss = {},
                                        onActionClick = {
                                            showDialog.value = false
                                            findNavController().navigate(R.id.navigateToLoginFragment)
                                        })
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
        // Runs on every resume, including a return from the background, and is not limited to the
        // first display.
        hideKeyboard()
        clearFocusRecursively()

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flag is set before the observers are registered. While it stays true, a later
        // onViewCreated registers neither observer again.
        if (!flag) {
            flag = true
            observeLoadingStatus()

            // A non-null value reaches this observer only after composition has assigned
            // scaffoldState and showDialog, because contactUsLiveData is set only after those
            // assignments.
            contactUsLiveData.observe(viewLifecycleOwner) { result ->

                when (result?.status) {
                    ResourceStatus.SUCCESS -> {
                        // Setting this state recomposes the tree, which then shows the
                        // SimpleInfoDialog.
                        showDialog.value = true
                    }
                    ResourceStatus.ERROR, ResourceStatus.FAILURE -> {
                        // ERROR and FAILURE are handled the same way. The message is
                        // force-unwrapped, so a null message throws here, while a null result or
                        // any other status falls through to the empty branch.
                        snackBarController.showSnackBar(
                            scaffoldState = scaffoldState,
                            message = result.message!!,
                            actionLabel = viewModel.resourceProvider.getString(R.string.okay)
                        )
                    }
                    else -> {}
                }
            }

        }
    }

}
