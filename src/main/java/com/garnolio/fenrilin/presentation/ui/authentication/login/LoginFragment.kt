/*
 * Builds the login screen in Compose and decides where the user goes once a sign-in response
 * arrives. During composition, onCreateView points the lateinit state fields at the view model's
 * states and copies the current responses into sheetEvents and dialogEvents. The observers set in
 * setListeners copy those values back and call handleLoginResponse. On a successful, verified
 * response, handleLoginResponse opens a setup screen, shows an access-denied dialog or opens
 * MainActivity. Biometric sign-in is separate: handleBiometricLogin shows the prompt, and
 * setBiometricListener passes each prompt result to the view model.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.login

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.garnolio.fenrilin.presentation.base.BaseFragment
import biometric.AuthViewModel
import com.garnolio.fenrilin.domain.authentication.SignedInUser
import com.garnolio.fenrilin.domain.version.AppInformation
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.base.BaseActivity
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.main.MainActivity
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import app.dialog.DialogClickListener
import app.dialog.DialogHelper
import extensions.setupKeyboard
import extensions.setupWindow
import kotlinx.coroutines.launch
import launcher.openActivity
import network.Resource
import javax.inject.Inject

/**
 * As the DialogClickListener, the fragment receives the button clicks of the access-denied dialogs
 * shown in handleLoginResponse.
 */
class LoginFragment : BaseFragment(), DialogClickListener {

    /**
     * Scoped to this fragment, so the view model and its states outlive recreation of the view.
     */
    val viewModel: LoginViewModel by viewModels()

    /**
     * Holds the AuthViewModel but does not create it until .value is first read, which happens in
     * setBiometricListener during onViewCreated.
     */
    @Inject
    lateinit var biometricPromptManager: Lazy<AuthViewModel>

    val biometricAvailable = mutableStateOf(false)

    lateinit var scaffoldState: ScaffoldState

    /**
     * Set during the first composition. Reading it earlier, for example from an observer, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginResponse: MutableState<Resource<SignedInUser>?>

    lateinit var appInformationResponse: MutableState<Resource<AppInformation>?>

    lateinit var loginStatus: MutableState<Boolean>

    lateinit var showInfoDialog: MutableState<Boolean>

    lateinit var resetFlag: MutableState<Boolean>

    lateinit var showBiometricBottomSheet: MutableState<Boolean>

    val snackBarController = SnackBarController(lifecycleScope)

    /**
     * Carries the login response from composition to the observer in setListeners, which hands it
     * to handleLoginResponse.
     */
    val sheetEvents = MutableLiveData<Resource<SignedInUser>>()

    val dialogEvents = MutableLiveData<Resource<AppInformation>>()

    /**
     * Runs when OK is pressed on an access-denied dialog. Saved data is cleared again before the
     * dialog closes; from is not read.
     */
    override fun onPositiveClick(dialog: Dialog, from: Int) {
        viewModel.preferenceHelper.clearSavedData()
        dialog.dismiss()
    }

    override fun onNegativeClick(dialog: Dialog, from: Int) {
        dialog.dismiss()
    }

    // Function to handle the sign-in response
    private fun handleLoginResponse() {
        // Pushes that are still loading or have failed stop here, so only a SUCCESS state can
        // navigate.
        if (viewModel.loginState.value != Status.SUCCESS) return
        val verified = loginResponse.value?.data?.verified
        // Throws a NullPointerException if data or verified is null.
        if (verified!!) {
            if (viewModel.preferenceHelper.accountSetup) {
                // Check each community against the saved community id
                val matchingCommunity = viewModel.preferenceHelper.myCommunities.firstOrNull { communityItem ->
                    communityItem.community_id == viewModel.preferenceHelper.getCommunityId()
                }

                // Community status codes: "0" pending, "1" active, "2" suspended
                when (matchingCommunity?.status) {
                    "0" -> {
                        // Clear preferences and show alert
                        viewModel.preferenceHelper.clearSavedData()
                        showBiometricBottomSheet.value = false
                        // DialogHelper keeps one shared instance and creates it here on first use.
                        // The elvis return only unwraps the nullable type.
                        if (DialogHelper.instance == null) {
                            DialogHelper.instance = DialogHelper()
                        }
                        val dialogHelper = DialogHelper.instance ?: return
                        val title = viewModel.resourceProvider.getString(R.string.access_denied)
                        val message = viewModel.resourceProvider.getString(R.string.login_community_pending)
                        val positiveText = viewModel.resourceProvider.getString(R.string.okay)
                        // Passing this as the listener routes the OK button to onPositiveClick.
                        // The negative button text is empty.
                        DialogHelper.showDialog(dialogHelper, title, message, positiveText, "", requireContext(), 1, false, this, false, true)
                        return
                    }

                    "1" -> {
                        // An active community with its first login pending is flagged in
                        // preferences, and the user is sent to account setup instead of the main
                        // screen.
                        if (matchingCommunity?.first_login == true) {
                            showBiometricBottomSheet.value = false
                            viewModel.preferenceHelper.setCommunityFirstLogin(true)
                            findNavController().navigate(R.id.accountSetupFragment, null, null)
                            return
                        }
                        // While the biometric offer is still on screen, MainActivity is not
                        // opened.
                        if (showBiometricBottomSheet.value) return
                    }

                    "2" -> {
                        // Clear preferences and show alert
                        viewModel.preferenceHelper.clearSavedData()
                        showBiometricBottomSheet.value = false
                        if (DialogHelper.instance == null) {
                            DialogHelper.instance = DialogHelper()
                        }
                        val dialogHelper = DialogHelper.instance ?: return
                        val title = viewModel.resourceProvider.getString(R.string.access_denied)
                        val message = viewModel.resourceProvider.getString(R.string.login_community_suspend)
                        val positiveText = viewModel.resourceProvider.getString(R.string.okay)
                        DialogHelper.showDialog(dialogHelper, title, message, positiveText, "", requireContext(), 1, false, this, false, true)
                        return
                    }

                    else -> return
                }
            } else {
                val isFirstLogin = loginResponse.value?.data?.firstLogin
                // Throws if firstLogin is null. The profile picture step is skipped when this
                // flavor's app id equals the Dorra app id.
                if (isFirstLogin!! && FlavorParams.APP_ID != ApplicationID.Dorra.appID) {
                    showBiometricBottomSheet.value = false
                    findNavController().navigate(R.id.navigateToSetProfilePictureFragment, null, null)
                    return
                }
                if (showBiometricBottomSheet.value) return
            }
            // Reached for a verified user with an active, already set-up community, or one who
            // skipped the profile-picture step, once the sheet is closed.
            requireActivity().openActivity(MainActivity::class.java, null)
        } else {
            // The user is not verified: the sheet closes, an info dialog shows the message and
            // saved data is cleared.
            showBiometricBottomSheet.value = false
            viewModel.setMessage(viewModel.resourceProvider.getString(R.string.login_user_unAuthenticated_message))
            showInfoDialog.value = true
            viewModel.preferenceHelper.clearSavedData()
        }
    }

    private fun handleBiometricLogin() {
        // Runs on the fragment's lifecycleScope, so the check and the prompt stop if the fragment
        // is destroyed.
        lifecycleScope.launch {
            val hasBiometricCredentials = viewModel.hasSavedCredentials()
            if (hasBiometricCredentials) {
                // Clears any earlier error so it does not show alongside the new prompt.
                viewModel.errorState.value = null
                biometricPromptManager.value.showBiometricPrompt(
                    getString(R.string.biometric_login_title),
                    getString(R.string.biometric_login_description)
                )
            } else {
                viewModel.setMessage(viewModel.resourceProvider.getString(R.string.no_saved_credentials))
                viewModel.showMessageDialog.value = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachComposeView comes from BaseFragment and wraps the ComposeView this lambda returns.
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // These assignments run on every recomposition. The remember calls return the
                    // same view-model states each time, so the fields keep pointing at them.
                    scaffoldState = rememberScaffoldState()
                    loginResponse = remember { viewModel.loginResponse }
                    appInformationResponse = remember { viewModel.appInformationResponse }
                    loginStatus = remember { mutableStateOf(false) }
                    showInfoDialog = remember { viewModel.showInfoDialog }
                    resetFlag = remember { viewModel.resetFlag }
                    showBiometricBottomSheet = remember { viewModel.showBiometricBottomSheet }
                    // Pushes the current responses to the event holders, which drives the
                    // observers set in setListeners.
                    sheetEvents.value = loginResponse.value
                    dialogEvents.value = appInformationResponse.value
                    Scaffold(
                        scaffoldState = scaffoldState,
                        snackbarHost = { scaffoldState }
                    ) {
                        // The callbacks keep navigation and activity calls in the fragment, while
                        // the screen reads its state from viewModel.
                        LoginScreen(
                            viewModel = viewModel,
                            onBiometricLogin = { handleBiometricLogin() },
                            onEnableBiometrics = {
                                // The sheet closes before its action runs; as after "Not now", the
                                // sheetEvents observer then goes on to the main screen.
                                showBiometricBottomSheet.value = false
                                viewModel.enableBiometrics()
                            },
                            onLanguageChange = {
                                (requireActivity() as BaseActivity).switchLanguage(true)
                            },
                            onClickUnableToLogin = {
                                findNavController().navigate(R.id.navigateToUnableToLoginFragment, null, null)
                            },
                            onClickUseAuthenticationCode = {
                                findNavController().navigate(R.id.navigateToAuthenticationCodeFragment, null, null)
                            },
                            onClickSignUp = {
                                if (FlavorParams.APP_ID == ApplicationID.Dorra.appID) {
                                    // Sign-up takes a different route depending on whether this
                                    // flavor's app id matches the Dorra app id.
                                    findNavController().navigate(R.id.navigateToRegisterDorraFragment, null, null)
                                } else {
                                    findNavController().navigate(R.id.navigateToRegisterTypeFragment, null, null)
                                }
                            },
                            onClickContactUs = {
                                findNavController().navigate(R.id.navigateToContactUsFragment, null, null)
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // True only for BIOMETRIC_SUCCESS. A device with no enrolled biometric and no screen lock
        // gets a different code, so the value is false.
        biometricAvailable.value = BiometricManager.from(requireContext())
            .canAuthenticate(BIOMETRIC_WEAK or DEVICE_CREDENTIAL) == BiometricManager.BIOMETRIC_SUCCESS
        viewModel.isBiometricAvailable.value = biometricAvailable.value
        // The flag is handed to the view model twice: stored in isBiometricAvailable and passed to
        // checkBiometricAvailability.
        viewModel.checkBiometricAvailability(biometricAvailable.value)
        // flag is false only on the first pass, which just sets it. On later view creations, error
        // and result states left from the earlier view are cleared.
        if (!flag) {
            flag = true
        } else {
            viewModel.errorState.value = null
            viewModel.resultState.value = null
        }
        setupWindow()
        setupKeyboard()
        // The observers are added here, after the view is created, and are tied to
        // viewLifecycleOwner, so they go away with the view.
        setListeners()
        setBiometricListener()
    }

    private fun setListeners() {
        // LiveData delivers the latest value to a new observer once the view is started, so a
        // response set during composition still reaches handleLoginResponse.
        sheetEvents.observe(viewLifecycleOwner) { response ->
            loginResponse.value = response
            handleLoginResponse()
        }
        dialogEvents.observe(viewLifecycleOwner) { response ->
            appInformationResponse.value = response
        }
    }

    private fun setBiometricListener() {
        lifecycleScope.launch {
            // Each prompt result goes to onBiometricResult. Collection lasts until the fragment's
            // lifecycleScope is cancelled.
            biometricPromptManager.value.promptResults.collect { result ->
                viewModel.onBiometricResult(result)
            }
        }
    }
}
