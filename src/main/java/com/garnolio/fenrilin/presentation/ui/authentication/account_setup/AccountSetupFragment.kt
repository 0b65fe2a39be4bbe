package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import android.app.Dialog
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.inject.accountsetup.AccountSetupInjectingFragment
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.network.request.authentication.RefreshTokenRequestModel
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.main.MainViewModel
import app.dialog.DialogClickListener
import backpress.BackPressHandler as AccountSetupBaseFragment
import app.util.StringUtils

/**
 * Hosts the account setup screen; the MutableState fields are only assigned once
 * ComposeMainContainer first composes, so touching them earlier throws.
 */
class AccountSetupFragment :
    AccountSetupInjectingFragment(),
    DialogClickListener, AccountSetupBaseFragment {
    lateinit var showFaceDetection: MutableState<Boolean>
    lateinit var showIdImageDialog: MutableState<Boolean>
    lateinit var showProfileImageDialog: MutableState<Boolean>

    //Scaffold State
    lateinit var scaffoldState: ScaffoldState
    val hasScaffoldState get() = ::scaffoldState.isInitialized
    lateinit var showBirthdayCertificate: MutableState<Boolean>

    // The photos the screen shows: the ID's front and back and the selfie
    val idImageUri = mutableStateOf<Uri?>(null)
    val idBackImageUri = mutableStateOf<Uri?>(null)
    val idPhotoBitmap = mutableStateOf<Bitmap?>(null)
    val idBackPhotoBitmap = mutableStateOf<Bitmap?>(null)
    val profileImageUri = mutableStateOf<Uri?>(null)
    val profileBitmap = mutableStateOf<Bitmap?>(null)
    val generalError = mutableStateOf(false)
    val identificationError = mutableStateOf(Pair(false, ""))

    val accountSetupViewModel: AccountSetupViewModel by viewModels()

    val mainViewModel: MainViewModel by viewModels()

    val snackBarController = SnackBarController(lifecycleScope)

    companion object {
        //Index
        const val DEFAULT_INDEX = 0
    }

    /**
     * LogOut Action
     */
    override fun onPositiveClick(dialog: Dialog, dialogID: Int) {
        // Either dialog button may trigger this; dialogID is not checked, so every positive click
        // logs out. The request names this device's registration, as the profile's logout does.
        accountSetupViewModel.logout(RefreshTokenRequestModel(
            device_token = accountSetupViewModel.preferenceHelper.firebaseInstanceID, platform = "android",
            appId = FlavorParams.APP_ID,
            email = accountSetupViewModel.preferenceHelper.userEmail
        ))
        accountSetupViewModel.analytics.logEvent("Setup Account Logout", "Authentication")
    }

    override fun onNegativeClick(dialog: Dialog, dialogID: Int) {
        dialog.dismiss()
    }

    /**
     * Returns true only when it consumed the press by closing face detection.
     */
    override fun handleBackPress(): Boolean {
        if (showFaceDetection.value) {
            showFaceDetection.value = false
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bound to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (showFaceDetection.value) {
                        showFaceDetection.value = false
                    } else {
                        // This callback is disabled while the dispatcher runs, so the press reaches
                        // earlier handlers; it is enabled again afterwards.
                        isEnabled = false
                        activity?.onBackPressedDispatcher?.onBackPressed()
                        isEnabled = true
                    }
                }
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {
                ComposeMainContainer(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Configure runs before refresh on every resume, including returns from other screens.
        StringUtils.configureScreen(this@AccountSetupFragment)
        StringUtils.refreshScreen(this@AccountSetupFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!flag) {
            flag = true
        }

        // The loader follows the view model's status, which the screen hands to loadingStatus.
        observeLoadingStatus()

        //Set Listeners
        // After the documents are in, the community is signed in to again: its answer says where
        // the resident goes on.
        accountSetupViewModel.switchCommunityResult.observe(
            viewLifecycleOwner,
            Observer(SwitchCommunityResultObserver(this)),
        )
        // Observers use viewLifecycleOwner so they detach when the view is destroyed and are
        // re-added on recreation.
        accountSetupViewModel.setupResult.observe(
            viewLifecycleOwner,
            Observer(AccountSetupStatusLambda(this)),
        )
        accountSetupViewModel.logoutResult.observe(viewLifecycleOwner, Observer(LogoutResultObserver(this)))
    }

    /**
     * The screen's root: theme, scaffold and body with their dialog flags (AccountSetupThemeLambda).
     */
    @Composable
    fun ComposeMainContainer(composeView: ComposeView) {
        AccountSetupThemeLambda(fragment = this, composeView = composeView)()
    }
}
