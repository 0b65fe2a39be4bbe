/*
 * Builds a Compose form screen inside a fragment for sending a community registration, with every
 * field value, field error and validator held by AddCommunityViewModel. On submit, all validators
 * run, and only if none reports an error is the view model's request filled from the fields and
 * sent with onTriggerEvent(). The response state from the view model is copied into
 * responseLiveData during composition. An observer registered in onViewCreated then turns SUCCESS
 * into a confirmation dialog and ERROR or UNAUTHENTICATED into a snackbar. That observer reads
 * scaffoldState and showDialog, which are lateinit fields set inside setContent, so composition
 * must run before the first response reaches it.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.contact_us.add_community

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
import app.addcommunity.HiltAddCommunityFragment
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status as ResourceStatus
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.AndroidEntryPoint
import network.Resource
import app.util.SingleLiveEvent
import util.applyWindowInsets
import util.lockOrientation

/**
 * @file AddCommunityFragment.kt
 *
 * @brief A fragment used when adding new community.
 *
 * @see HiltAddCommunityFragment
 */
@AndroidEntryPoint
class AddCommunityFragment : HiltAddCommunityFragment() {

    /**
     * Fragment-scoped view model that owns the form's text states, error states, validationArray,
     * the outgoing request and the response state.
     */
    private val viewModel: AddCommunityViewModel by viewModels()

    /**
     * Runs snackbars on the fragment's lifecycleScope; only the error branch of the response
     * observer uses it.
     */
    private val snackBarController = SnackBarController(lifecycleScope)

    /**
     * Assigned during composition and read by the response observer, so showing a snackbar needs
     * setContent to have run first.
     */
    private lateinit var scaffoldState: ScaffoldState

    /**
     * Carries each new response from Compose state into LiveData so that an ordinary observer can
     * react to it.
     */
    private val responseLiveData = MutableLiveData<Resource<Status>?>()

    /**
     * Holds the same state object as viewModel.addCommunityResponse, captured once through
     * remember.
     */
    private lateinit var contactUsResponse: MutableState<Resource<Status>?>

    /**
     * Controls the confirmation dialog: the SUCCESS branch sets it to true and the dialog's action
     * button sets it back to false.
     */
    private lateinit var showDialog: MutableState<Boolean>

    /**
     * Returns the ComposeView built in the lambda, whose content is the whole screen.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {
                val language = remember { viewModel.appLocale }

                val status = remember { viewModel.networkCallStatus }

                // rememberScaffoldState gives back the same state on each recomposition, so
                // reassigning the field keeps pointing at one scaffold.
                scaffoldState = rememberScaffoldState()

                showDialog = remember { mutableStateOf(false) }

                (loadingStatus as SingleLiveEvent<ResourceStatus>).value = status.value

                // remember keeps the first state object, and later responses arrive as new values
                // inside it.
                contactUsResponse = remember { viewModel.addCommunityResponse }

                // Copying a new response into LiveData is what lets the onViewCreated observer
                // react to it once; reading contactUsResponse.value here also subscribes this
                // composition to it, so a changed response re-runs this line.
                if (responseLiveData.value !== contactUsResponse.value) {
                    // The check above uses identity, so a response instance already forwarded is
                    // not copied again on recomposition, while a new instance is always copied
                    // even if it equals the old one.
                    responseLiveData.value = contactUsResponse.value
                }

                // Reading language.value and status.value here makes the theme recompose when the
                // locale or the network call status changes.
                FenriLinScaffoldTheme(
                    language = language.value,
                    status = status.value,
                    scaffoldState = scaffoldState,
                ) {

                    Scaffold(
                        scaffoldState = scaffoldState,
                        snackbarHost = {
                            scaffoldState.snackbarHostState
                        }
                    ) { paddingValues ->
                        Surface(
                            modifier = Modifier.padding(paddingValues),
                            color = MaterialTheme.colors.background,
                        ) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                Column(
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    // The trailing lambda is the submit action, and the named
                                    // lambdas let the view run one field's check at a time.
                                    AddCommunityView(
                                        nameTextState = viewModel.name,
                                        professionalTitleTextState = viewModel.title,
                                        phoneTextState = viewModel.phone,
                                        emailTextState = viewModel.email,
                                        compoundTextState = viewModel.myCompound,
                                        locationTextState = viewModel.location,
                                        commentsTextState = viewModel.referralNumber,
                                        generalError = viewModel.agreedTerms,
                                        nameTextStateError = viewModel.nameError,
                                        professionalTitleTextStateError = viewModel.titleError,
                                        phoneTextStateError = viewModel.phoneError,
                                        emailTextStateError = viewModel.emailError,
                                        compoundTextStateError = viewModel.myCompoundError,
                                        locationTextStateError = viewModel.myLocationError,
                                        commentsTextStateError = viewModel.referalNumberError,
                                        validateName = { viewModel.validateName() },
                                        validateEmail = { viewModel.validateEmail() },
                                        validateProfessionalTitle = { viewModel.validateTitle() },
                                        validatePhone = { viewModel.validatePhone() },
                                        validateCompound = { viewModel.validateCompound() },
                                        validateLocation = { viewModel.validateLocation() }
                                    ) {
                                        with(viewModel) {
                                            // Cleared first so that flags left by an earlier
                                            // attempt cannot block this submission.
                                            validationArray.clear()
                                            // All six checks run instead of stopping at the first
                                            // failure, so every invalid field can show its error
                                            // together.
                                            validateName()
                                            validateTitle()
                                            validatePhone()
                                            validateEmail()
                                            validateCompound()
                                            validateLocation()

                                            // Submit only when no validation reported an error
                                            if (!validationArray.any { it }) {
                                                // The view model's request object is changed in
                                                // place, so onTriggerEvent() sends exactly these
                                                // values.
                                                val model = request

                                                // Form fields map to request fields under different
                                                // names: title goes to position, phone to
                                                // contact_number, myCompound to community_name and
                                                // referralNumber to description.
                                                model.type = "community_registration"
                                                model.name = name.value
                                                model.position = title.value
                                                model.contact_number = phone.value
                                                model.email = email.value
                                                model.community_name = myCompound.value
                                                model.location = location.value
                                                model.description = referralNumber.value

                                                // The reply comes back through addCommunityResponse,
                                                // which the copy into responseLiveData above hands
                                                // to the observer.
                                                onTriggerEvent()
                                            }
                                        }
                                    }
                                }

                                // onDismiss does nothing, so only the action button closes the
                                // dialog, and that button also navigates to the login screen.
                                if (showDialog.value) {
                                    SimpleInfoDialog(
                                        infoText = viewModel.resourceProvider.getString(R.string.contact_us_business_sent),
                                        actionText = viewModel.resourceProvider.getString(R.string.okay),
                                        onDismiss = {},
                                        onActionClick = {
                                            showDialog.value = false
                                            findNavController().navigate(R.id.navigateToLoginFragment, null, null)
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
     * Runs on every resume, so insets and the orientation lock are set again after returning from
     * another screen.
     */
    override fun onResume() {
        super.onResume()
        applyWindowInsets()
        lockOrientation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because of flag, the loading observer and the response observer are registered only on a
        // pass where flag is still false, and later passes skip registration.
        if (!flag) {
            flag = true
            observeLoadingStatus()
            // The observer is bound to viewLifecycleOwner, and a null response or any status not
            // matched below is ignored.
            responseLiveData.observe(viewLifecycleOwner) { response ->
                when (response?.status) {
                    ResourceStatus.SUCCESS -> {
                        // Changing this state recomposes the screen and displays SimpleInfoDialog
                        // over the form.
                        showDialog.value = true
                    }
                    ResourceStatus.ERROR, ResourceStatus.UNAUTHENTICATED -> {
                        // Shows the server's message with an okay action on the scaffold captured
                        // during composition.
                        snackBarController.showSnackBar(
                            scaffoldState = scaffoldState,
                            message = response?.message!!,
                            actionLabel = viewModel.resourceProvider.getString(R.string.okay)
                        )
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
