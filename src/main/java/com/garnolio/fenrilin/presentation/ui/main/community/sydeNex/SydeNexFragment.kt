/*
 * Hosts a Compose screen where the user enters a community verification code, sends it through
 * SydeNexViewModel and is then routed by the result. The view model's LiveData results reach
 * handleVerifyStatus, which asks the view model to switch community when the message is "account
 * verified". handleSwitchStatus then opens the account setup screen, starts MainActivity or shows
 * a success dialog. scaffoldState and showDialog are shared between the composition and these
 * handlers, so the handlers depend on the content having been composed first. Failures appear as
 * snackbars through SnackBarController.
 */
package com.garnolio.fenrilin.presentation.ui.main.community.sydeNex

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.garnolio.fenrilin.domain.common.CommunityItem
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.main.MainActivity
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import app.sydenex.SydeNexFragmentBase
import network.Resource
import helpers.clearFocus
import helpers.hideKeyboard
import helpers.showLoading
import launcher.startActivity
import com.garnolio.marsaBaghush.R

class SydeNexFragment : SydeNexFragmentBase() {

    /**
     * Shared by the Scaffold and the snackbars that the LiveData handlers show.
     */
    private lateinit var scaffoldState: ScaffoldState
    /**
     * Drives the success dialog: handleSwitchStatus sets it to true when account setup is not
     * done, and dismissing the dialog sets it back to false.
     */
    private lateinit var showDialog: MutableState<Boolean>

    /**
     * Scoped to this fragment by viewModels(), so the code, the error and the results outlive a
     * configuration change while the fragment remains.
     */
    val viewModel: SydeNexViewModel by viewModels()

    private val snackBarController: SnackBarController = SnackBarController(lifecycleScope)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the same state objects across recompositions, and reading
                    // their value below makes the composition follow their changes.
                    val language = remember { viewModel.selectedLanguage }
                    val status = remember { viewModel.status }
                    // Both fields are assigned during composition, so handlers that use
                    // showDialog must only run after setContent has composed at least once; the
                    // result handlers show no snackbar before then.
                    scaffoldState = rememberScaffoldState()
                    showDialog = remember { mutableStateOf(false) }

                    // Copies the view model status into loadingStatus each time this content
                    // recomposes.
                    loadingStatus.value = status.value
                    FenriLinScaffoldTheme(
                        language = language.value,
                        status = status.value,
                        scaffoldState = scaffoldState,
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState.snackbarHostState },
                            content = { padding ->
                                Surface(
                                    modifier = Modifier.padding(padding),
                                    color = MaterialTheme.colors.background,
                                ) {
                                    Box(modifier = Modifier.fillMaxSize()) {
                                        SydeNexView(
                                            code = viewModel.verifyCode,
                                            error = viewModel.verifyCodeError,
                                            onProceedClick = {
                                                if (viewModel.verifyCode.value.isNotEmpty()) {
                                                    viewModel.verifyCodeError.value = Pair(false, "")
                                                    viewModel.validateCommunityVerifyCodeRequest(viewModel.verifyCode.value.trim())
                                                } else {
                                                    viewModel.verifyCodeError.value = Pair(true, viewModel.resourceProvider.getString(R.string.register_owner_info_general_error))
                                                }
                                            },
                                        )
                                    }

                                    // Shown after a successful switch when account setup is not
                                    // done. Dismissing it starts MainActivity and resets the flag.
                                    if (showDialog.value) {
                                        SimpleInfoDialog(
                                            infoText = stringResource(R.string.add_community_dialog_tile_success_text),
                                            actionText = stringResource(R.string.okay),
                                            onActionClick = {
                                            },
                                            onDismiss = {
                                                requireActivity().startActivity(MainActivity::class.java)
                                                showDialog.value = false
                                            },
                                        )
                                    }
                                }
                            },
                        )

                    }

                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a return from account setup or another activity begins with no
        // keyboard and no focused field.
        hideKeyboard(this)
        clearFocus(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs for each new view, but the flag limits loading observation and the
        // result observers to the first one. This keeps the same fragment-scoped LiveData from
        // getting duplicate observers.
        if (!flag) {
            flag = true
            observeLoadingStatus()

            // Observers are tied to the fragment, as they are registered once: a view back from
            // account setup still gets the results, and none is delivered while no view is shown.
            viewModel.verifyCodeResult.observe(this) { handleVerifyStatus(it) }
            viewModel.switchCommunityResult.observe(this) { handleSwitchStatus(it) }
        }
    }

    /**
     * Handles the verify request state. Loading shows the indicator, success branches on the
     * message string, and any other status shows its own message in a snackbar. A null resource or
     * a null status does nothing.
     */
    private fun handleVerifyStatus(status: Resource<*>?) {
        when (status?.status) {
            Status.LOADING -> {
                clearFocus(this@SydeNexFragment)
                showLoading(this@SydeNexFragment)
            }

            Status.SUCCESS -> {
                clearFocus(this@SydeNexFragment)
                // The success payload is read as the domain Status, and only its message decides
                // the path, so these strings must match the response exactly. An unknown message,
                // like a null state, falls through to the not-found snackbar.
                val state = status?.data as com.garnolio.fenrilin.domain.common.Status?
                when (state?.message) {
                    "account exists" -> if (::scaffoldState.isInitialized) snackBarController.showSnackBar(
                        scaffoldState,
                        getString(R.string.add_community_account_exist),
                        viewModel.resourceProvider.getString(R.string.okay)
                    )

                    "Not Found" -> if (::scaffoldState.isInitialized) snackBarController.showSnackBar(
                        scaffoldState,
                        getString(R.string.add_community_account_not_found),
                        viewModel.resourceProvider.getString(R.string.okay)
                    )

                    "account verified" -> {
                        // Only a verified code moves on. The switch uses the community id already
                        // held by the view model, and its result arrives in handleSwitchStatus.
                        viewModel.switchCommunity(viewModel.communityId.value)
                    }

                    else -> if (::scaffoldState.isInitialized) snackBarController.showSnackBar(
                        scaffoldState,
                        getString(R.string.add_community_account_not_found),
                        viewModel.resourceProvider.getString(R.string.okay)
                    )
                }


            }

            null -> {
            }

            else -> {
                // The error path uses the resource's own message as the snackbar text.
                clearFocus(this@SydeNexFragment)
                if (::scaffoldState.isInitialized) snackBarController.showSnackBar(
                    scaffoldState,
                    status?.message!!,
                    viewModel.resourceProvider.getString(R.string.okay)
                )
            }
        }

    }

    /**
     * Handles the switch request. On success the route depends on saved preferences, not on the
     * response payload.
     */
    private fun handleSwitchStatus(status: Resource<*>?) {
        when (status?.status) {
            Status.LOADING -> {
                clearFocus(this@SydeNexFragment)
                showLoading(this@SydeNexFragment)
            }

            Status.SUCCESS -> {
                hideKeyboard(this@SydeNexFragment)
                // Example: with accountSetup true and communityId 7, a stored community with id 7
                // and first_login true saves 7 as selected, marks first login and opens account
                // setup. If no stored community has id 7, currentCommunity is null, the check is
                // false and MainActivity starts.
                if (viewModel.preferenceHelper.accountSetup) {
                    val id = viewModel.communityId.value
                    val currentCommunity: CommunityItem? = viewModel.preferenceHelper.myCommunities.firstOrNull { it.community_id == id }
                    if (currentCommunity?.first_login == true) {
                        viewModel.preferenceHelper.saveSelectedCommunityId(id)
                        viewModel.preferenceHelper.setCommunityFirstLogin(true)
                        findNavController().navigate(R.id.accountSetupFragment, null, null)
                    } else
                        requireActivity().startActivity(MainActivity::class.java)
                } else
                    showDialog.value = true


            }

            null -> {
            }

            else -> {
                // On failure, focus and the keyboard are dropped before the response message is
                // shown in a snackbar.
                clearFocus(this@SydeNexFragment)
                hideKeyboard(this@SydeNexFragment)
                clearFocus(this@SydeNexFragment)
                if (::scaffoldState.isInitialized) snackBarController.showSnackBar(
                    scaffoldState,
                    status?.message!!,
                    viewModel.resourceProvider.getString(R.string.okay)
                )

            }
        }
    }

}
