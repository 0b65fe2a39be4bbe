/*
 * Builds the open-requests screen as a Compose UI hosted in a fragment and driven by state held in
 * OpenRequestsViewModel. The composition reads the view model's language and status to theme the
 * scaffold, and it passes the status and request list to OpenRequestsView. That view's two
 * callbacks go either to navigation or to the view model's dialog state. The help dialog is driven
 * by state: writing a (true, message) pair to dialogState shows CallDialog, and dismissing it
 * writes (false, "") back. Once the view exists, the fragment starts observing the loading status,
 * and each resume runs the StringUtils screen hooks.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.open_requests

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.garnolio.fenrilin.presentation.base.BaseFragment
import com.garnolio.fenrilin.presentation.dialog.CallDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R
import app.util.StringUtils

class OpenRequestsFragment : BaseFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so the dialog state and requests it
     * holds survive configuration changes that recreate the view.
     */
    private val viewModel: OpenRequestsViewModel by viewModels()
    /**
     * This field is assigned only inside the composition, so reading it before the first
     * composition throws UninitializedPropertyAccessException.
     */
    private lateinit var scaffoldState: ScaffoldState


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return attachComposeView{
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the same holder objects across recompositions, and only their
                    // value is read where needed below.
                    val language = remember { viewModel.selectedLanguage }
                    val status = remember { viewModel.status }
                    val openRequestDialog = remember { viewModel.dialogState }
                    val keyboardController = LocalSoftwareKeyboardController.current
                    // rememberScaffoldState returns the same instance on recomposition, so
                    // reassigning the field on each pass keeps it pointing at one ScaffoldState.
                    scaffoldState = rememberScaffoldState()
                    FenriLinScaffoldTheme(
                        language.value,
                        status.value,
                        scaffoldState
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState })
                        {
                            Surface(
                                modifier = Modifier.padding(paddingValues = it),
                                color = MaterialTheme.colors.background
                            ) {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Column {
                                        // The holders themselves are passed rather than their
                                        // current values, so OpenRequestsView reads status and
                                        // openRequests on its own. The help callback fills the
                                        // dialog pair with a message from the view model's
                                        // resource provider.
                                        OpenRequestsView(
                                            viewModel.status,
                                            viewModel.openRequests,
                                            onStartListingClick = {
                                                // Navigates from the compose view itself
                                                findNavController().navigate(
                                                    R.id.navigateToPChoosePlanTypesFragment
                                                )
                                            },
                                            onNeedHelpClick = {
                                                viewModel.dialogState.value = Pair(
                                                    true,
                                                    viewModel.resourceProvider.getString(R.string.brokerage_open_request_dialog)
                                                )
                                            })
                                        // The dialog shows only when the flag is true and the
                                        // message is non-null. For example, a help click sets the
                                        // pair to (true, text), so CallDialog appears with the
                                        // support number as its single entry. Dismissing sets it
                                        // to (false, ""), which removes the dialog on the next
                                        // composition.
                                        if (openRequestDialog.value.first) {
                                            openRequestDialog.value.second?.let { message ->
                                                CallDialog(
                                                    arrayListOf(viewModel.brokerageSupportNumber),
                                                    description = message,
                                                    onDismiss = {
                                                        viewModel.dialogState.value = Pair(false, "")
                                                    })
                                            }
                                        }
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

        // The flag is set once on the first view creation, while observeLoadingStatus runs on every view
        // creation.
        if (!flag) {
            flag = true
        }
        // This runs after the flag check, so loading-status observation restarts on every new
        // view, not just the first.
        observeLoadingStatus()
    }

    override fun onResume() {
        super.onResume()
        // Both hooks run on every resume, including a return from the plan-type screen reached
        // above. prepareScreen is always called before refreshScreen.
        StringUtils.prepareScreen(this)
        StringUtils.refreshScreen(this)
    }
}
