/*
 * Hosts a Compose screen inside a fragment for viewing and editing personal details. onCreateView
 * builds a ComposeView bound to the view model's email, phone, date of birth, community and error
 * state, and themes it with the current language and load status. The submit callback checks the
 * phone number and, if it is valid, sends a profile request with the stored user id. onViewCreated
 * observes the view model's status channel; on success with non-null data it shows a toast and
 * pops back. scaffoldState and showDialog are lateinit fields that are only assigned during
 * composition, so reading them before setContent runs throws.
 */
package com.garnolio.fenrilin.presentation.ui.profile.personal_information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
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
import androidx.navigation.fragment.findNavController
import injection.personalinfo.PersonalInformationFragmentBase
import com.garnolio.fenrilin.network.request.ProfileRequest
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import app.util.StringUtils

class PersonalInformationFragment : PersonalInformationFragmentBase() {

    val viewModel: PersonalInformationViewModel by viewModels()

    private val snackBarController = SnackBarController(lifecycleScope)

    /**
     * Reassigned on every composition, but rememberScaffoldState hands back the same instance each
     * time, so the field stays stable.
     */
    lateinit var scaffoldState: ScaffoldState

    /**
     * Assigned inside composition; remember keeps one MutableState across recompositions, starting
     * as false.
     */
    lateinit var showDialog: MutableState<Boolean>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = attachComposeView {
        // requireContext means the view can only be built while the fragment is attached.
        ComposeView(requireContext()).apply {
            setContent {

                // remember keeps the state holders from the first composition, and reading their
                // value below recomposes the theme when they change.
                val currentLanguage = remember { viewModel.selectedLanguage }
                val currentStatus = remember { viewModel.status }
                // The next line casts loadingStatus to MutableLiveData, which throws if it is any
                // other LiveData. It then copies the status read in this composition into it.
                scaffoldState = rememberScaffoldState()
                (loadingStatus as MutableLiveData<Status>).value = currentStatus.value

                showDialog = remember { mutableStateOf(false) }

                FenriLinScaffoldTheme(
                    currentLanguage.value,
                    status = currentStatus.value,
                    scaffoldState = scaffoldState
                ) {
                    Scaffold(scaffoldState = scaffoldState, snackbarHost = {
                        scaffoldState
                    }) { paddingValues ->
                        Surface(
                            modifier = Modifier.padding(paddingValues),
                            color = MaterialTheme.colors.background
                        ) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                // The trailing lambda is the submit action. It writes a (hasError,
                                // message) pair to updateResult, which the view also receives as
                                // phoneTextStateError.
                                PersonalInformationView(
                                    activity = requireActivity(),
                                    emailState = viewModel.email,
                                    phoneTextState = viewModel.mobileNumber,
                                    phoneTextStateError = viewModel.updateResult,
                                    dateOfBirthTextState = viewModel.dateOfBirth,
                                    communityTextState = viewModel.communityName
                                ) {
                                    val mobileNumber = viewModel.mobileNumber
                                    val updateResult = viewModel.updateResult
                                    val resourceProvider = viewModel.resourceProvider
                                    // toString on a null value gives "null", not "", so a null
                                    // number skips this branch and goes to format validation. A
                                    // whitespace-only number such as " " also is not empty and is
                                    // checked after trimming.
                                    if (mobileNumber.value.toString().isEmpty()) {
                                        updateResult.value = Pair(
                                            true,
                                            resourceProvider.getString(R.string.register_owner_phone_required)
                                        )
                                    } else if (StringUtils.isValidPhoneNumber(mobileNumber.value.toString().trim())) {
                                        // Clears any earlier error before the request is sent.
                                        updateResult.value = Pair(false, "")
                                        // The mobile number is trimmed, as in the check above. The
                                        // date of birth is passed exactly as stored.
                                        val request = ProfileRequest(
                                            dob = viewModel.dateOfBirth.value,
                                            mobile = mobileNumber.value?.trim()
                                        )
                                        // The non-null assertion throws if no user id is stored, so
                                        // this screen relies on a signed-in user.
                                        val userId = viewModel.preferenceHelper.userId!!
                                        viewModel.onTriggerEvent(userId, request)
                                    } else {
                                        // Reached for a non-empty number that fails validation,
                                        // e.g. "12ab", which shows the format message instead of
                                        // the required message.
                                        updateResult.value = Pair(
                                            true,
                                            resourceProvider.getString(R.string.register_owner_phone_format)
                                        )
                                    }
                                }
                                // Reading the state subscribes this content to dialog flag changes.
                                showDialog.value
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // prepareScreen runs before refreshScreen each time the fragment resumes.
        StringUtils.prepareScreen(this)
        StringUtils.refreshScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // flag is only ever set here, so once it is true it stays true.
        if (!flag) {
            flag = true
        }

        observeLoadingStatus()



        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed and a
        // new one is added each time the view is recreated.
        viewModel.statusChannel.observe(viewLifecycleOwner) { currentListResult ->
            if (currentListResult.status == Status.SUCCESS && currentListResult.data != null) {
                // Only SUCCESS with non-null data leads here; every other status is ignored by
                // this observer.
                StringUtils.showToast(requireContext(), getString(R.string.update_personal_info))
                // Leaves the screen right after the toast, returning to the previous destination.
                findNavController().popBackStack()
            }
        }
    }


}
