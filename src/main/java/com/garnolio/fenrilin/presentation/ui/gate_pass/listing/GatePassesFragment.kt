/*
 * Shows a list of gate passes on a Compose screen hosted in a fragment, and sends the list's
 * actions to navigation, analytics and the view model. The view model holds the invites, status
 * and language state that the composable reads. Deleting takes several steps: the list callback
 * stores the chosen id and sets loading to true, the loading observer then raises
 * showDeleteDialog, and confirming the dialog sends GatePassOptionOne to the view model. The
 * dialog state fields are assigned during composition, so the compose content must run before
 * loading turns true.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.listing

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.ComposeConfirmDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R
import app.ui.gatepass.GatePassDestination
import app.util.StringUtils
import gatepass.GatePassesFragmentBase
import gatepass.NavigateToQrArgs

class GatePassesFragment : GatePassesFragmentBase() {

    /**
     * Scoped to this fragment and created lazily on first access, so the same instance is kept
     * across configuration changes.
     */
    private val viewModel: GatePassesViewModel by viewModels()
    private lateinit var scaffoldState: ScaffoldState

    /**
     * Both flags are assigned inside setContent, so reading them before the first composition
     * throws.
     */
    lateinit var dialogVisible: MutableState<Boolean>
    lateinit var showDeleteDialog: MutableState<Boolean>

    val snackbarController = SnackBarController(lifecycleScope)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?,
    ): View {

        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the view model's own state object across recompositions, and
                    // reading its value below makes this content recompose when it changes.
                    val selectedLanguage = remember { viewModel.selectedLanguage }
                    val status = remember { viewModel.status }

                    // On recomposition, remember returns the same objects, so these assignments
                    // keep the existing instances. A newly created ComposeView gets fresh ones,
                    // which resets the dialog to hidden.
                    scaffoldState = rememberScaffoldState()
                    dialogVisible = remember { mutableStateOf(false) }
                    showDeleteDialog = remember { mutableStateOf(false) }
                    // Copies the view model status into the base class's loadingStatus on each
                    // recomposition that reads status, so observeLoadingStatus sees the same value
                    // the theme is given.
                    loadingStatus.value = status.value

                    FenriLinScaffoldTheme(
                        selectedLanguage.value,
                        status.value,
                        scaffoldState
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = {
                                // No snackbar is shown here; only the scaffold state is touched
                                scaffoldState
                            },
                            content = { paddingValues ->
                                Surface(
                                    modifier = Modifier.padding(paddingValues),
                                    color = MaterialTheme.colors.surface
                                ) {
                                    Box(modifier = Modifier.fillMaxSize()) {
                                        Column {
                                            // The list gets the view model state objects
                                            // themselves rather than their values, so it reads and
                                            // tracks them on its own.
                                            GatePassesView(
                                                gatePasses = viewModel.gatePassInvites,
                                                gatePassStatus = viewModel.status,
                                                onCreateGatePassClick = {
                                                    viewModel.analytics.logEvent(
                                                        "New Gate Pass",
                                                        "Gate Pass"
                                                    )
                                                    this@apply.findNavController()
                                                        .navigate(
                                                            R.id.navigateToCreateGatePassFragment,
                                                            Bundle(), null
                                                        )
                                                },
                                                onGatePassClick = { item ->
                                                    this@apply.findNavController()
                                                        .navigate(NavigateToQrArgs(item))
                                                },
                                                onDeleteGatePassClick = {
                                                    it?.let {
                                                        // Only a non-null id replaces selectedPassId. The
                                                        // steps after this run whether or not an id was
                                                        // passed.
                                                        viewModel.selectedPassId = it
                                                    }
                                                    viewModel.loading.value = true
                                                    viewModel.analytics.logEvent(
                                                        "Remove Gate Pass",
                                                        "Gate Pass"
                                                    )
                                                }
                                            )
                                        }
                                        // The dialog shows only while this flag is true. The
                                        // loading observer sets the flag, and the dialog's two
                                        // buttons clear it.
                                        if (showDeleteDialog.value) {
                                            // onDismiss does nothing, so only the positive or
                                            // negative button changes showDeleteDialog.
                                            ComposeConfirmDialog(
                                                getString(R.string.gate_pass_delete_dialog_message),
                                                null,
                                                getString(R.string.okay),
                                                getString(R.string.cancel),
                                                onDismiss = {},
                                                onPositiveActionClick = {
                                                    showDeleteDialog.value = false
                                                    viewModel.onTriggerEvent(
                                                        GatePassDestination.GatePassOptionOne.INSTANCE
                                                    )
                                                },
                                                onNegativeActionClick = {
                                                    showDeleteDialog.value = false
                                                }
                                            )
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs both StringUtils calls on every resume, setup first and then update, each given this
     * fragment.
     */
    override fun onResume() {
        super.onResume()
        StringUtils.setupFragment(this)
        StringUtils.updateFragment(this)
    }

    /**
     * The base class setup in super runs before the event and the observers below are set up.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        if (!flag) {
            flag = true
        }

        // Sends GatePassOptionThree to the view model each time a new view is created, before the
        // loading observers are attached.
        viewModel.onTriggerEvent(GatePassDestination.GatePassOptionThree.INSTANCE)

        // observeLoadingStatus comes from the base class and is called once per view, after the
        // event above.
        observeLoadingStatus()
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again with the next view.
        viewModel.loading.observe(viewLifecycleOwner) {
            // Only a true value opens the dialog. A false value leaves showDeleteDialog unchanged,
            // so closing the dialog is left to its buttons.
            if (it) showDeleteDialog.value = it
        }

    }

}
