/*
 * Shows a queue ticket in a Compose screen hosted by a fragment. onCreateView builds a ComposeView
 * that reads the view model's language, status and ticket details and draws QueuingNumberView
 * centred in a themed Scaffold. The composition also assigns the fragment's lateinit dialog and
 * scaffold state, which downloadContent later writes to, so a download only works after the first
 * composition. The content view comes back through the onViewCreated callback, gets captured and
 * saved, and the result message appears in a confirm dialog. Done navigates to the obvefen
 * destination.
 */
package com.garnolio.fenrilin.presentation.ui.obvefen.queuingnumber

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
import androidx.navigation.findNavController
import app.ui.queuingnumber.QueuingNumberFragmentBase
import app.util.StringUtils
import com.garnolio.fenrilin.presentation.dialog.ComposeConfirmDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R

class QueuingNumberFragment : QueuingNumberFragmentBase() {
    /**
     * Set by QueuingNumberView's onViewCreated callback; while it is null, downloadContent returns
     * without doing anything.
     */
    private var contentView: QueuingNumberContentView? = null
    private val viewModel: QueuingNumberViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
            return attachComposeView {
                val context = requireContext()
                val composeView = ComposeView(context)
                composeView.setContent {
                    // remember keeps the same state object across recompositions, and reading its
                    // value below makes language or status changes recompose this block.
                    val selectedLanguage = remember { viewModel.selectedLanguage }
                    val status = remember { viewModel.status }
                    // Assigning fragment fields inside composition is what initialises the
                    // lateinit properties declared further down; reading them before the first
                    // composition throws UninitializedPropertyAccessException.
                    scaffoldState = rememberScaffoldState()
                    // Copies the current status into loadingStatus, which is not declared in this
                    // class, each time this block recomposes.
                    loadingStatus.value = status.value
                    // The same state objects are returned on recomposition, so the dialog text and
                    // visibility are not reset while the composition lives.
                    dialogMessage = remember { mutableStateOf("") }
                    showDialog = remember { mutableStateOf(false) }
                    FenriLinScaffoldTheme(
                        selectedLanguage.value, status.value, scaffoldState
                    ) {
                        Scaffold(scaffoldState = scaffoldState, snackbarHost = {
                            scaffoldState.snackbarHostState
                        }, content = { innerPadding ->
                            Surface(
                                modifier = Modifier.padding(innerPadding),
                                color = MaterialTheme.colors.background
                            ) {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                        QueuingNumberView(
                                            viewModel.ticketNumber,
                                            viewModel.branchName,
                                            viewModel.serviceName,
                                            viewModel.appointmentDay,
                                            viewModel.appointmentTime,
                                            requireActivity(),
                                            onViewCreated = { contentView = it },
                                            onDownloadClick = {
                                                downloadContent()
                                            },
                                            onDone = {
                                                composeView.findNavController().navigate(
                                                    R.id.action_navigation_queuingNumberFragment_to_navigation_obvefen,
                                                    Bundle(), null
                                                )
                                            }
                                        )
                                    }
                                    // Both buttons just hide the dialog and onDismiss is empty, so
                                    // the dialog closes only through a button.
                                    if (showDialog.value) {
                                        ComposeConfirmDialog(
                                            null,
                                            dialogMessage.value,
                                            viewModel.resourceProvider.getString(R.string.okay),
                                            null,
                                            onPositiveActionClick = {
                                                showDialog.value = false
                                            },
                                            onNegativeActionClick = {
                                                showDialog.value = false
                                            },
                                            onDismiss = {})
                                    }
                                }
                            }
                        })
                    }
                }
                // The last expression of the lambda is the view handed back to attachComposeView.
                composeView
            }

    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the keyboard and screen flags are reapplied
        // after returning to this screen.
        StringUtils.hideKeyboard(this)
        StringUtils.setScreenFlags(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flag is not declared here; once it is true, later view creations skip
        // observeLoadingStatus, so the observer is set up only once.
        if (!flag) {
            flag = true
            observeLoadingStatus()
        }
    }

    /**
     * These three fields are written only from the composition in onCreateView.
     */
    private lateinit var dialogMessage : MutableState<String>
    private lateinit var showDialog : MutableState<Boolean>
    private lateinit var scaffoldState : ScaffoldState

    // Saves the content view and reports the outcome in the confirm dialog
    private fun downloadContent() {
        val view = contentView ?: return
        // The Boolean result is ignored: success and failure both just show the message in the
        // dialog.
        val onDownloaded = { result : Boolean, message : String ->
            dialogMessage.value = message
            showDialog.value = true
        }
        try {
            // post queues the capture on the view's UI thread. The try covers only the posting, so
            // an exception thrown later inside captureAndSave is not caught here.
            view.post { view.captureAndSave(onDownloaded) }
        } catch (ex : Exception) {
            // Reports failure with the download_failed string when scheduling the capture throws.
            onDownloaded.invoke(false, view.context.getString(R.string.download_failed))
        }
    }
}
