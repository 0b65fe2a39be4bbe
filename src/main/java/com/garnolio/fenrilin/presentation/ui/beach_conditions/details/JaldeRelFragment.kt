/*
 * Hosts a Compose screen for one beach's details inside a fragment, with an info dialog opened
 * from that view. The content is built in onCreateView and handed to attachComposeView, where it
 * pairs a scaffold state with the view model's language and status. Each time the UI recomposes,
 * the view model's status is copied into loadingStatus, and onViewCreated then starts
 * observeLoadingStatus. On each resume the fragment registers with StringUtils and refreshes it.
 */
package com.garnolio.fenrilin.presentation.ui.beach_conditions.details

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
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.jalderel.JaldeRelFragmentBase
import app.util.StringUtils
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.LanriNorInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import details.JaldeRelView

class JaldeRelFragment : JaldeRelFragmentBase() {
    /**
     * Assigned only inside setContent, so reading this before the first composition throws
     * UninitializedPropertyAccessException; the same holds for the other lateinit fields.
     */
    lateinit var scaffoldState: ScaffoldState
    lateinit var booleanState: MutableState<Boolean>
    private val viewModel: JaldeRelViewModel by viewModels()
    private val snackbarController = SnackBarController(lifecycleScope)
    lateinit var showInfoDialogDialog: MutableState<Boolean>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {
                val selectedLanguage = remember { viewModel.selectedLanguage }
                val uiStatus = remember { viewModel.status }
                // rememberScaffoldState returns the same instance on later recompositions, so
                // reassigning the field each time keeps pointing at one state.
                scaffoldState = rememberScaffoldState()
                booleanState = remember { mutableStateOf(false) }
                showInfoDialogDialog = remember { mutableStateOf(false) }
                // Runs on every recomposition, so loadingStatus always holds the latest status
                // this content read.
                loadingStatus.setValue(uiStatus.value)
                FenriLinScaffoldTheme(
                    language = selectedLanguage.value,
                    status = uiStatus.value,
                    scaffoldState = scaffoldState
                ) {
                    Scaffold(
                        // The host only reads the scaffold state; no custom snackbar is shown here.
                        scaffoldState = scaffoldState, snackbarHost = { scaffoldState }
                    ) {
                        Surface(modifier = Modifier.padding(it), color = MaterialTheme.colors.background) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                            ) {
                                // The trailing lambda is the info action; setting the flag
                                // recomposes the Surface and adds the dialog below.
                                JaldeRelView(viewModel.beach) {
                                    showInfoDialogDialog.value = true
                                }
                            }
                            // The dialog stays in the composition while this flag is true; its
                            // dismiss callback resets the flag, and the info action in
                            // JaldeRelView sets it again.
                            if (showInfoDialogDialog.value) {
                                LanriNorInfoDialog {
                                    showInfoDialogDialog.value = false
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration comes before refresh so the refresh applies to this fragment, and both
        // repeat on every resume.
        StringUtils.register(this)
        StringUtils.refresh(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only ever moves the flag from false to true; once it is set, later view creations leave
        // it unchanged.
        if (!flag) flag = true
        // Runs each time a new view is created, after the base class setup in super.
        observeLoadingStatus()
    }
}
