/*
 * Shows a form for choosing a community and entering an account id and an email, checks the three
 * fields, and sends them through the view model; the reply to that email check decides whether the
 * user moves on to the owner-info screen or sees a dialog. The Compose tree in onCreateView reads
 * and writes view-model state and raises the request, while the LiveData observer set up in
 * onViewCreated handles the reply. Both halves share showDialog and viewModel.dialogMessage: the
 * observer sets them, and the composed ComposeConfirmDialog shows and clears them. A
 * SignUpRequestModel read from the arguments is filled in here and passed on.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.add_community_brisavan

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
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.callevel.IxreRenComponentFragment
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.ComposeConfirmDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import app.util.SingleLiveEvent
import helpers.hideKeyboard
import helpers.resetFocus

class IxreRenFragment : IxreRenComponentFragment() {

    val viewModel: IxreRenViewModel by viewModels()

    init {
        SnackBarController(lifecycleScope)
    }

    /**
     * Assigned on every composition from rememberScaffoldState, so it holds a value only once
     * setContent has run; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var scaffoldState: ScaffoldState

    // Made with the fragment: the result observer opens the dialog from outside composition, and
    // a result re-delivered after the phone turns reaches it before setContent has composed.
    val showDialog = mutableStateOf(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {

                // remember with no key keeps the first State object, but its value is read below,
                // so a language change still recomposes.
                val language = remember { viewModel.selectedLanguage }

                this@IxreRenFragment.scaffoldState = rememberScaffoldState()

                // Reading status.value subscribes this composition to it, so each status change
                // reruns the next line and copies the new status into loadingStatus, which
                // observeLoadingStatus watches. The cast throws if loadingStatus is not a
                // SingleLiveEvent.
                val status = remember { viewModel.status }
                (this@IxreRenFragment.loadingStatus as SingleLiveEvent<Status>).value = status.value

                // collectAsState with no initial value reads a StateFlow; proceedClick indexes the
                // same list by selectedIndex when it sends the request.
                val communitiesFlow = viewModel.communityList.collectAsState()

                FenriLinScaffoldTheme(
                    language = language.value,
                    scaffoldState = scaffoldState,
                    status = status.value,
                ) {
                    Scaffold (
                        scaffoldState = scaffoldState,
                        snackbarHost = { scaffoldState }
                    )
                    { paddingValues ->
                        Surface(modifier = Modifier.padding(paddingValues), color = MaterialTheme.colors.background) {
                            Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize() ) {
                                Column(
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.CenterHorizontally) {


                                    IxreRenView(
                                        communitiesFlow,
                                        selectedCommunityIndex = viewModel.selectedIndex,
                                        accountIDTextState = viewModel.accountId,
                                        emailTextState = viewModel.email,
                                        generalError = viewModel.checked,
                                        communityTextStateError = viewModel.nameError,
                                        accountIDTextStateError = viewModel.lastAccountIdError,
                                        emailTextStateError = viewModel.emailError,
                                        onValidateCommunity = {
                                            // An index of -1 means no community is chosen; the
                                            // field then shows the community error, otherwise it
                                            // is cleared with an empty message.
                                            viewModel.nameError.value = if (viewModel.selectedIndex.intValue == -1)
                                                Pair(true, viewModel.resourceProvider.getString(R.string.add_community_community_error))
                                            else Pair(false, "")
                                            viewModel.validations.add(viewModel.nameError.value.first)
                                        },
                                        validateAccountID = { viewModel.validateLastAccountId() },
                                        validateEmail = { viewModel.validateEmail() },
                                        proceedClick = {
                                            viewModel.validations.clear()
                                            viewModel.nameError.value = if (viewModel.selectedIndex.intValue == -1)
                                                Pair(true, viewModel.resourceProvider.getString(R.string.add_community_community_error))
                                            else Pair(false, "")
                                            viewModel.validations.add(viewModel.nameError.value.first)
                                            viewModel.validateLastAccountId()
                                            viewModel.validateEmail()
                                            if (viewModel.validations.none { it }) {
                                                // The request's query is the account id, the
                                                // email and the chosen community.
                                                viewModel.onTriggerEvent(
                                                    IxreRenState.IxreRenDone.INSTANCE,
                                                    viewModel.accountId.value.trim(),
                                                    viewModel.email.value.trim().lowercase(),
                                                    viewModel.communityList.value[viewModel.selectedIndex.intValue].id
                                                )
                                            }
                                        })
                                }

                                // The dialog is closed through dismiss, OK or cancel.
                                if (showDialog.value) ComposeConfirmDialog(
                                    title = null,
                                    message = viewModel.dialogMessage.value,
                                    positiveLabel = viewModel.resourceProvider.getString(R.string.okay),
                                    negativeLabel = null,
                                    onDismiss = { showDialog.value = false },
                                    onNegativeActionClick = { showDialog.value = false },
                                    onPositiveActionClick = { showDialog.value = false })
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on each resume, including when the user comes back from the next screen.
     */
    override fun onResume() {
        super.onResume()
        hideKeyboard()
        resetFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Once flag is set, later calls skip this block, so a rebuilt view keeps the model already
        // filled in below instead of reloading it from the arguments. Missing arguments or a
        // missing key give an empty SignUpRequestModel.
        if (!flag) {
            flag = true
            viewModel.signUpRequestModel = arguments?.getParcelable<SignUpRequestModel>(
                "signUpRequest") ?: SignUpRequestModel()
        }
        observeLoadingStatus()

        // Keeps the last server message across emissions.
        var message = ""
        // Observing with viewLifecycleOwner ties the observer to the view, so a rebuilt view gets
        // a new observer and a fresh message variable.
        viewModel.emailCheckResult.observe(viewLifecycleOwner) { response ->
            if (response == null) return@observe
            when(response.status) {
                Status.SUCCESS -> {
                    val checkEmail = response.data
                    checkEmail?.message?.let { message = it }
                    val data = checkEmail?.data
                    // A SUCCESS reply with no data does nothing: no navigation and no dialog.
                    if (data != null) {
                        // exist must be exactly true; false or null takes the dialog branch.
                        if(data.exist==true){
                            // The model keeps the raw field values, not the trimmed and lowercased
                            // ones sent in the request.
                            viewModel.signUpRequestModel.accountId=viewModel.accountId.value
                            viewModel.signUpRequestModel.email=viewModel.email.value
                            // The community is taken from communitiesResource, a different source
                            // from the communityList shown in the form, at the same selected
                            // index.
                            viewModel.signUpRequestModel.communityName= viewModel.communitiesResource.value?.data?.communities?.get(viewModel.selectedIndex.intValue)?.name
                            viewModel.signUpRequestModel.communityId= viewModel.communitiesResource.value?.data?.communities?.get(viewModel.selectedIndex.intValue)?.id
                            // Missing names fall back to two spaces. A PERSON gives the person's
                            // first and last names. An ORGANIZATION with a PartyName puts it in
                            // firstName and gets two spaces as lastName; one with an empty
                            // PartyName is filled like a PERSON. Any other party type gives two
                            // spaces for both.
                            val partyType = data.partyInformation?.partyType
                            val firstName = if(partyType == "PERSON"){
                                if(data.partyInformation?.personFirstName.isNullOrEmpty()) "  " else data.partyInformation?.personFirstName ?: "  "
                            }else if(partyType == "ORGANIZATION"){
                                if(data.partyInformation?.PartyName.isNullOrEmpty()) (if(data.partyInformation?.personFirstName.isNullOrEmpty()) "  " else data.partyInformation?.personFirstName ?: "  ") else data.partyInformation?.PartyName ?: "  "
                            }else "  "
                            val lastName = if(partyType == "PERSON" || (partyType == "ORGANIZATION" && data.partyInformation?.PartyName.isNullOrEmpty())){
                                if(data.partyInformation?.personLastName.isNullOrEmpty()) "  " else data.partyInformation?.personLastName ?: "  "
                            }else "  "
                            viewModel.signUpRequestModel.firstName=firstName
                            viewModel.signUpRequestModel.lastName=lastName
                            val bundle =
                                bundleOf("signUpRequest" to viewModel.signUpRequestModel)
                            // The bundle uses the same "signUpRequest" key this fragment reads
                            // from its own arguments.
                            findNavController().navigate(R.id.navigateToRegisterBrisavanOwnerInfoFragment, bundle)
                            // Clearing the value makes the null check above skip it, so a LiveData
                            // handing its last value to a new observer after back navigation does
                            // not navigate again.
                            viewModel.emailCheckResult.value = null
                        }else{
                            // message comes from this reply or, if this reply had none, from an
                            // earlier one; only an exact "user exists" picks the owner-exists
                            // text.
                            viewModel.dialogMessage.value=if(message=="user exists")getString(R.string.register_owner_exists) else getString(R.string.register_brisavan_check_email)
                            // Setting this from the observer recomposes the tree, so the dialog
                            // appears.
                            showDialog.value = true
                        }
                    }
                }
                // A LOADING reply leaves the form and dialog as they are.
                Status.LOADING -> {
                }
                else -> {
                    // Any other status shows the reply's own message in the same dialog.
                    viewModel.dialogMessage.value=response.message!!
                    showDialog.value = true
                }
            }
        }
    }
}
