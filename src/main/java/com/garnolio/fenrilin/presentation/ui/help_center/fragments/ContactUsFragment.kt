/*
 * Builds a Compose contact form on top of HelpCenterViewModel: field events run per-field
 * validation, and a SupportEvent runs a full check, fills the view model's contactUsRequest and
 * sends ContactEvent. During composition the view model's contactUsResponse is copied into a
 * MutableLiveData. The observer registered in onViewCreated turns that value into a success dialog
 * or an error snackbar. The observer reads scaffoldState and showDialog, which are lateinit and
 * only assigned inside setContent, so composition must run before a non-null response is
 * delivered. canPopBack is decided once per view creation and steers three things: the form's
 * international mode, whether the community pickers are validated, and how the screen closes after
 * success.
 */
package com.garnolio.fenrilin.presentation.ui.help_center.fragments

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.helpcenter.ContactUsFragmentBase
import network.Resource
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.help_center.HelpCenterEvent
import com.garnolio.fenrilin.presentation.ui.help_center.HelpCenterViewModel
import com.garnolio.fenrilin.presentation.ui.help_center.views.ContactUsView
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.ContactUsType
import com.garnolio.fenrilin.utils.Status as UtilsStatus
import com.garnolio.marsaBaghush.R
import kotlin.text.trim

class ContactUsFragment : ContactUsFragmentBase() {

    /**
     * Scoped to this fragment through viewModels(), so the form state survives configuration
     * changes but is not shared with other fragments.
     */
    private val viewModel by viewModels<HelpCenterViewModel>()

    /**
     * Built with the fragment's lifecycleScope rather than the view's, so it is tied to the
     * fragment instance and not to each recreated view.
     */
    private val snackBarController = SnackBarController(lifecycleScope)

    /**
     * Bridges the Compose-held response to a LiveData observer. Null means no response yet, which
     * the observer ignores through its else branch.
     */
    private val contactUsResult = MutableLiveData<Resource<Any>?>()

    /**
     * Both fields are reassigned on every composition of setContent. rememberScaffoldState and
     * remember return the same instances across recompositions, so the observer keeps seeing the
     * live objects.
     */
    private lateinit var scaffoldState: ScaffoldState
    private lateinit var showDialog: MutableState<Boolean>

    /**
     * Points at the same state object as viewModel.contactUsResponse, captured once through
     * remember.
     */
    private lateinit var contactUsResponse: MutableState<Resource<Any>?>
    /**
     * True when prefillSavedUser reports a prefilled saved user. It is passed as isInternational,
     * skips the community picker checks on submit, and makes dismissal pop the back stack instead
     * of finishing the activity.
     */
    private var canPopBack = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Computed before composition starts, so the first frame and every event handler already
        // see the final value.
        canPopBack = viewModel.prefillSavedUser()
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the view model's state holders, and reading .value inside
                    // composition subscribes this content to their changes.
                    val lang = remember { viewModel.selectedLanguage }
                    val status = remember { viewModel.status }
                    scaffoldState = rememberScaffoldState()
                    showDialog = remember { mutableStateOf(false) }
                    // Runs as a side effect of composition: whenever status changes and this block
                    // recomposes, loadingStatus receives the new value.
                    loadingStatus.value = status.value

                    contactUsResponse = remember { viewModel.contactUsResponse }
                    // Reading .value subscribes this composition to the response. Each
                    // recomposition then pushes the current response into the LiveData, which the
                    // observer in onViewCreated reacts to.
                    contactUsResult.value = contactUsResponse.value

                    // The cities flow is passed as districtsList and the districts flow as
                    // communitiesList. The view's picker names sit one level below the view
                    // model's names, and the same shift applies to the index parameters.
                    val citiesState = viewModel.cities.collectAsState()
                    val districtsState = viewModel.districts.collectAsState()

                    FenriLinScaffoldTheme(
                        language = lang.value, status = status.value,
                        scaffoldState = scaffoldState
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState.snackbarHostState }
                        ) {
                            Surface(
                                modifier = Modifier.padding(it),
                                color = MaterialTheme.colors.background
                            ) {
                                Box(modifier = Modifier.fillMaxSize()) {
                                    Column {
                                        // Several parameters map to differently named fields. For
                                        // example, contactMessage is passed as
                                        // countryCodeTextStateValue, and it is later prefixed to
                                        // the phone number.
                                        ContactUsView(
                                            isInternational = canPopBack,
                                            districtsList = citiesState,
                                            communitiesList = districtsState,
                                            selectedDistrictIndex = viewModel.communityIndex,
                                            selectedCommunityIndex = viewModel.communityCommunityIndex,
                                            nameTextStateValue = viewModel.userName,
                                            emailTextStateValue = viewModel.userEmail,
                                            unitTextStateValue = viewModel.userProperty,
                                            phoneTextStateValue = viewModel.userMobileNumber,
                                            descriptionTextStateValue = viewModel.contactSubject,
                                            countryCodeTextStateValue = viewModel.contactMessage,
                                            generalErrorValue = viewModel.isUserSaved,
                                            districtTextStateError = viewModel.addCommunityError,
                                            communityTextStateError = viewModel.addCommunityCommunityError,
                                            nameTextStateErrorValue = viewModel.firstNameError,
                                            emailTextStateErrorValue = viewModel.emailError,
                                            phoneTextStateErrorValue = viewModel.phoneError,
                                            unitTextStateErrorValue = viewModel.unitError,
                                            onMakeAction = { helpCenterEvent ->
                                                when (helpCenterEvent) {

                                                    HelpCenterEvent.ValidateNameEvent ->
                                                        viewModel.validateFirstName()

                                                    // GuideEvent triggers the unit (userProperty) check,
                                                    // not a navigation or help action.
                                                    HelpCenterEvent.GuideEvent ->
                                                        viewModel.validateUnit()

                                                    HelpCenterEvent.ValidatePhoneEvent ->
                                                        viewModel.validatePhone()

                                                    HelpCenterEvent.ValidateEmailEvent ->
                                                        viewModel.validateEmail()

                                                    // The submit path: re-run every relevant check,
                                                    // resolve the community, and send only if no check
                                                    // failed.
                                                    HelpCenterEvent.SupportEvent -> {

                                                        // errors at 148 is true if any entry is true.
                                                        // Clearing first means only the results of the
                                                        // checks run in this submit are counted.
                                                        viewModel.validationResults.clear()

                                                        viewModel.apply {
                                                            validateFirstName()
                                                            validateUnit()
                                                            validateEmail()
                                                            validatePhone()

                                                            // Guests outside the Brisavan app must also pick a
                                                            // community and a building. Saved users and the
                                                            // Brisavan app skip those two checks, so no community
                                                            // error can block them here.
                                                            if (!canPopBack &&
                                                                FlavorParams.APP_ID != ApplicationID.Brisavan.appID
                                                            ) {
                                                                validateCommunity()
                                                                validateCommunityCommunity()
                                                            }
                                                        }

                                                        // Fixed here, before the community lookup below. The
                                                        // error set at 165 therefore shows in the form but
                                                        // does not change this value.
                                                        val errors = viewModel.validationResults.any { it }

                                                        with(viewModel) {

                                                            // A null isSavedUser is not "false", so the
                                                            // user is treated as registered. In that case the
                                                            // community comes from the preferences instead of
                                                            // the pickers.
                                                            val isGuest = isSavedUser.value == false

                                                            if (isGuest) {
                                                                // Guests of the Brisavan app skip the lookup, so
                                                                // contactUsRequest keeps whatever community values
                                                                // it already held.
                                                                if (FlavorParams.APP_ID != ApplicationID.Brisavan.appID) {

                                                                    // A value of -1 means nothing is picked;
                                                                    // getCommunities sets it after every city change.
                                                                    // For example, a guest who picks city 2, then
                                                                    // switches to city 0 without choosing a community,
                                                                    // lands here.
                                                                    if (communityIndex.value == -1 ||
                                                                        communityCommunityIndex.value == -1 ||
                                                                        userProperty.value.isEmpty()
                                                                    ) {
                                                                        addCommunityCommunityError.value = Pair(
                                                                            true,
                                                                            resourceProvider.getString(R.string.contact_us_community_required)
                                                                        )
                                                                    } else {

                                                                        // The community is read from districtsResponse
                                                                        // rather than from the cities flow. Both index
                                                                        // values must therefore refer to the same ordering
                                                                        // as that response.
                                                                        val tempCommunities = districtsResponse.value?.data

                                                                        with(contactUsRequest) {
                                                                            // Safe calls cover a missing response or a missing
                                                                            // level and yield "". An index outside a list is not
                                                                            // covered, because List.get throws in that case.
                                                                            community_id =
                                                                                tempCommunities?.cities?.get(
                                                                                    communityIndex.value
                                                                                )
                                                                                    ?.communities?.get(
                                                                                    communityCommunityIndex.value
                                                                                )?.id ?: ""
                                                                            community_name =
                                                                                tempCommunities?.cities?.get(
                                                                                    communityIndex.value
                                                                                )
                                                                                    ?.communities?.get(
                                                                                    communityCommunityIndex.value
                                                                                )?.name ?: ""
                                                                        }
                                                                    }
                                                                }
                                                            } else {
                                                                // registered users
                                                                with(contactUsRequest) {
                                                                    // Registered users, including those with a null
                                                                    // isSavedUser, take their community from stored
                                                                    // preferences, whatever the pickers show.
                                                                    community_id = preferenceHelper.getCommunityId()
                                                                    community_name = preferenceHelper.communityName
                                                                }
                                                            }

                                                            // The request fields are written and the event is
                                                            // sent only when none of the submit checks recorded
                                                            // a failure.
                                                            if (!errors) {
                                                                contactUsRequest.apply {
                                                                    unit_name = userProperty.value
                                                                    // Trimmed and lowercased before sending. The !!
                                                                    // throws if userEmail holds null.
                                                                    email =
                                                                        userEmail.value!!.trim().lowercase()
                                                                    description = contactSubject.value!!.trim()
                                                                    // Joins the prefix field with the trimmed mobile
                                                                    // number. For example, "+44" and " 7700900123 "
                                                                    // become "+447700900123". Only the mobile part is
                                                                    // trimmed.
                                                                    contact_number =
                                                                        contactMessage.value + userMobileNumber.value!!.trim()
                                                                    name = userName.value
                                                                    // Every request sent from this form carries the
                                                                    // REGISTRATION_SUPPORT type.
                                                                    type = ContactUsType.REGISTRATION_SUPPORT.value
                                                                }

                                                                // All request fields are set above, so the event
                                                                // handler receives a complete request.
                                                                onTriggerEvent(event = HelpCenterEvent.ContactEvent)

                                                            }
                                                        }
                                                    }

                                                    else -> Unit
                                                }
                                            },
                                            getCommunities = { index, itemValue ->
                                                with(viewModel) {
                                                    // The previous community index points into the old
                                                    // city's list, so it is reset before that list is
                                                    // replaced. itemValue is not used.
                                                    communityCommunityIndex.value = -1
                                                    // Replaces the community list wholesale with the
                                                    // selected city's communities, which recomposes the
                                                    // second picker.
                                                    districts.value = cities.value[index].communities
                                                }
                                            },
                                            onValidateDistrict = {
                                                viewModel.validateCommunity()
                                            },
                                            onValidateCommunity = {
                                                viewModel.validateCommunityCommunity()
                                            }
                                        )
                                    }

                                    // Turned on by the LiveData observer on SUCCESS, and turned
                                    // off again only through onDismiss.
                                    if (showDialog.value) {
                                        // onActionClick does nothing, so the screen is left only
                                        // through onDismiss.
                                        SimpleInfoDialog(
                                            infoText = viewModel.resourceProvider.getString(R.string.contact_us_business_sent),
                                            actionText =
                                            viewModel.resourceProvider.getString(R.string.okay),
                                            onActionClick = {},
                                            onDismiss = {
                                                showDialog.value = false
                                                if (canPopBack) {
                                                    // Saved users return to the previous destination.
                                                    // Everyone else closes the whole hosting activity.
                                                    findNavController().popBackStack()
                                                } else requireActivity().finish()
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only ever sets flag to true; it is never reset in this class.
        if (!flag) {
            flag = true
        }
        observeLoadingStatus()

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // re-added for each new view.
        contactUsResult.observe(viewLifecycleOwner) { resource ->
            when (resource?.status) {
                UtilsStatus.SUCCESS -> {
                    // Writing the Compose state triggers recomposition, which shows the
                    // SimpleInfoDialog.
                    showDialog.value = true
                }
                UtilsStatus.ERROR, UtilsStatus.FAILURE -> {
                    // Shown on the Scaffold state captured during composition. The !! throws if an
                    // ERROR or FAILURE resource carries no message.
                    snackBarController.showSnackBar(
                        scaffoldState = scaffoldState,
                        message = resource.message!!,
                        actionLabel = viewModel.resourceProvider.getString(R.string.okay)
                    )
                }
                else -> Unit
            }
        }

    }
}
