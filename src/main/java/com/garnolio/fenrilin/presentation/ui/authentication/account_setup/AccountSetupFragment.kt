package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.garnolio.fenrilin.presentation.base.BaseFragment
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
    BaseFragment(),
    DialogClickListener, AccountSetupBaseFragment {
    lateinit var showLoader: MutableState<Boolean>
    lateinit var showLogoutDialog: MutableState<Boolean>
    lateinit var showFaceDetection: MutableState<Boolean>

    //Scaffold State
    lateinit var scaffoldState: ScaffoldState
    lateinit var showBirthdayCertificate: MutableState<Boolean>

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
        // logs out.
        accountSetupViewModel.logout()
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
                        // This callback stays enabled, so calling the dispatcher from here runs it
                        // again rather than reaching earlier handlers.
                        activity?.onBackPressedDispatcher?.onBackPressed()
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
                ComposeMainContainer()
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

        observeLoadingStatus()

        //Set Listeners
        accountSetupViewModel.refreshRequested.observe(
            viewLifecycleOwner,
            Observer(RefreshRequestedListener(this)),
        )
        // Observers use viewLifecycleOwner so they detach when the view is destroyed and are
        // re-added on recreation.
        accountSetupViewModel.accountSetupEvent.observe(
            viewLifecycleOwner,
            Observer(AccountSetupEventListener(this)),
        )
        accountSetupViewModel.hideDialog.observe(viewLifecycleOwner, Observer(HideDialogListener(this)))
        accountSetupViewModel.showLoader.observe(viewLifecycleOwner, Observer(ShowLoaderListener(this)))
    }

    @Composable
    fun ComposeMainContainer() {
        // Fields are reassigned on each recomposition, but remember returns the same state object,
        // so references held elsewhere stay valid.
        showLoader = remember { mutableStateOf(false) }
        showLogoutDialog = remember { mutableStateOf(false) }
        showFaceDetection = remember { mutableStateOf(false) }
        // Starts true, unlike the other flags.
        showBirthdayCertificate = remember { mutableStateOf(true) }
        scaffoldState = rememberScaffoldState()


        Scaffold(
            scaffoldState = scaffoldState,
            content = { BodyContent() },
            snackbarHost = {
                // Only requires the scaffold state; nothing is drawn here
                scaffoldState
            },
        )
    }
}
