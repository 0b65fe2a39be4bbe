/*
 * Shows a Compose form that requests a forgotten username using a phone number and a chosen
 * district and community, then reacts to the result. setContent builds the form and stores the
 * remembered scaffold, dialog and response states in the lateinit fields. It also relays each new
 * response from the view model into responseLiveData. The submit callback validates the inputs,
 * builds a SignUpRequestModel from the selected list indices and fires the view model event. The
 * observer registered in onViewCreated turns a success into an info dialog that leads to login,
 * and a failure into a snackbar, logging each outcome to analytics.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.forgot_email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status as UtilsStatus
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import forgotemail.ForgotEmailFragmentBase
import network.Resource
import common.areAllValid
import helpers.clearFocusRecursively
import extensions.inject
import com.garnolio.marsaBaghush.R
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.compose.runtime.collectAsState

class ForgotEmailFragment : ForgotEmailFragmentBase() {

    /**
     * Points at the view model's selectedDistrict holder once composition runs, and is compared by
     * identity with responseLiveData to spot a new response.
     */
    private lateinit var forgotEmailResponse: MutableState<Resource<Status>?>
    /**
     * Shared by the Scaffold and by the snackbar call in the observer, so composition has to
     * assign it before a failure reaches that observer.
     */
    private lateinit var scaffoldState: ScaffoldState
    /**
     * Set to true by the observer on success and back to false by the dialog's action button,
     * which shows and hides SimpleInfoDialog.
     */
    private lateinit var showDialog: MutableState<Boolean>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {
                val selectedLanguage = remember { viewModel.selectedLanguage }
                val status = remember { viewModel.status }
                // rememberScaffoldState returns the same instance on each recomposition, so
                // reassigning the field keeps one scaffold state.
                scaffoldState = rememberScaffoldState()
                showDialog = remember {
                    mutableStateOf(false)
                }
                // Copies the view model status into the inherited loadingStatus on each
                // composition that reads it.
                loadingStatus.value = status.value
                // Assigned after scaffoldState and showDialog, so when the relay below wakes the
                // observer, the lateinit fields it uses are already set.
                forgotEmailResponse = remember { viewModel.selectedDistrict }
                // A new response is relayed to responseLiveData once, where the observer
                // in onViewCreated reacts to it.
                if (responseLiveData.value !== forgotEmailResponse.value) {
                    responseLiveData.value = forgotEmailResponse.value
                }
                // Both properties are StateFlows, so the form recomposes whenever either list
                // changes. The districts variable reads cities and the cities variable reads
                // districts.
                val districts = viewModel.cities.collectAsState()
                val cities = viewModel.districts.collectAsState()
                FenriLinScaffoldTheme(selectedLanguage.value, status.value, scaffoldState) {
                    Scaffold(
                        scaffoldState = scaffoldState,
                        snackbarHost = { scaffoldState },
                    ) { paddingValues ->
                        Surface(
                            modifier = Modifier.padding(paddingValues),
                            color = MaterialTheme.colors.background,
                        ) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center,
                            ) {
                                Column {
                                    ForgotEmailScreen(
                                        viewModel.communityErrorState,
                                        viewModel.communityIdState,
                                        viewModel.mobileState,
                                        viewModel.phoneNumber,
                                        viewModel.phoneNumberValidation,
                                        viewModel.phoneNumberError,
                                        viewModel.communityIdError,
                                        districts,
                                        cities,
                                        { viewModel.validateCommunityName() },
                                        { viewModel.validateCommunityId() },
                                        { viewModel.validatePhoneNumber() },
                                        {
                                            // All three validators run before the check, even if
                                            // an earlier one fails, so every field error updates
                                            // at once.
                                            viewModel.validateCommunityName()
                                            viewModel.validateCommunityId()
                                            viewModel.validatePhoneNumber()
                                            // Only the first element of each of the three result
                                            // pairs is checked. The request is sent only when
                                            // areAllValid accepts all of them.
                                            if (areAllValid(
                                                    viewModel.phoneNumberError.value.first,
                                                    viewModel.communityIdError.value.first,
                                                    viewModel.phoneNumberValidation.value.first
                                                )
                                            ) {
                                                // Both selections are stored as list indices. The
                                                // district index picks an entry of viewModel.cities,
                                                // and the community index picks an entry of that
                                                // entry's communities.
                                                val districtIndex = viewModel.communityErrorState
                                                val districtId =
                                                    viewModel.cities.value[districtIndex.intValue].id
                                                val districtName =
                                                    viewModel.cities.value[districtIndex.intValue].name
                                                val communityIndex = viewModel.communityIdState
                                                val communityId =
                                                    viewModel.cities.value[districtIndex.intValue].communities
                                                        ?.get(communityIndex.intValue)?.id
                                                val communityName =
                                                    viewModel.cities.value[districtIndex.intValue].communities
                                                        ?.get(communityIndex.intValue)?.name
                                                // Concatenates without a separator: a mobileState of
                                                // "12" and a phoneNumber of " 345 " give "12345".
                                                // Only the second part is trimmed.
                                                val phoneNumber =
                                                    "${viewModel.mobileState.value}${viewModel.phoneNumber.value.trim()}"
                                                // Stored on the view model before the event fires,
                                                // so the view model can read it when it handles
                                                // ForgotEmailInitial.
                                                viewModel.signUpRequestModel = SignUpRequestModel(
                                                    mobile = phoneNumber,
                                                    communityId = communityId,
                                                    communityName = communityName,
                                                    districtId = districtId,
                                                    districtName = districtName,
                                                )
                                                // The result comes back through selectedDistrict,
                                                // which composition relays to responseLiveData and
                                                // the observer.
                                                viewModel.onTriggerEvent(ForgotEmailState.ForgotEmailInitial.INSTANCE)
                                            }
                                        },
                                        { index, _ ->
                                            // -1 clears the community selection
                                            viewModel.communityIdState.intValue = -1
                                            // Choosing a district swaps the community list for
                                            // that district's communities. The community index is
                                            // reset first so it never points into the old list.
                                            viewModel.districts.value = viewModel.cities.value[index].communities
                                        },
                                    )
                                }
                                // onDismiss does nothing, so only the action button closes the
                                // dialog. That button also navigates to the login fragment.
                                if (showDialog.value) {
                                    SimpleInfoDialog(
                                        infoText = viewModel.forgotEmailMessage,
                                        actionText = viewModel.resourceProvider.getString(R.string.okay),
                                        onDismiss = {},
                                        onActionClick = {
                                            showDialog.value = false
                                            findNavController().navigate(R.id.navigateToLoginFragment)
                                        },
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
        // Runs on every resume, not only the first one.
        inject()
        clearFocusRecursively()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flag is set once and never reset within this class.
        if (!flag) {
            flag = true
        }
        observeLoadingStatus()
        // Tied to viewLifecycleOwner, so the observer is dropped with the view and re-registered
        // when the view is recreated.
        responseLiveData.observe(viewLifecycleOwner) {
            // Resource carries a UtilsStatus, while its data is the domain Status whose message is
            // read on success.
            when (it?.status) {
                UtilsStatus.SUCCESS -> {
                    // A success without a data message does nothing: no dialog and no analytics
                    // event.
                    if (it?.data?.message != null) {
                        viewModel.analytics.logEvent(
                            "Forget Username succeeded",
                            "Authentication"
                        )
                        showDialog.value = true
                        // The message is set right after the flag. The dialog reads it on the next
                        // recomposition, which comes after this callback.
                        viewModel.forgotEmailMessage = viewModel.resourceProvider.getString(R.string.forgot_email_message)
                    }
                }
                // Loading, and a null or empty response, need no reaction here. The loading state
                // is handled through loadingStatus.
                UtilsStatus.LOADING, null -> Unit
                else -> {
                    // Any status besides SUCCESS, LOADING or null counts as a failure, but the
                    // snackbar is shown only when a message exists.
                    if (it?.message != null) {
                        viewModel.analytics.logEvent(
                            "Forget Username failed",
                            "Authentication"
                        )
                        snackBarController.showSnackBar(
                            scaffoldState = scaffoldState,
                            message = it.message,
                            actionLabel = viewModel.resourceProvider.getString(R.string.okay)
                        )
                    }
                }
            }
        }
    }

    /**
     * A fragment-scoped view model, created lazily on first access from composition or the
     * observer.
     */
    private val viewModel by viewModels<ForgotEmailViewModel>()

    /**
     * Runs its snackbar work in the fragment's lifecycleScope.
     */
    private val snackBarController = SnackBarController(lifecycleScope)

    /**
     * Holds the last relayed response. Setting it from composition delivers it to the observer
     * registered in onViewCreated.
     */
    private val responseLiveData = MutableLiveData<Resource<Status>?>()

}
