/*
 * Shows a QR screen built with Jetpack Compose inside a fragment. onCreateView builds a
 * ComposeView that wraps a QrView in a themed, centred Scaffold, using language and status taken
 * from QrViewModel. The composition also assigns the scaffoldState and qrCardView fields and
 * copies the status into loadingStatus. When QrView calls back, the view model's current card view
 * is drawn to a bitmap and passed to QrCardShareHandler. Screen and window settings are applied on
 * every resume, and observeLoadingStatus runs each time the view is created.
 */
package com.garnolio.fenrilin.presentation.ui.beach_pass.qr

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.core.view.drawToBitmap
import app.valtato.QrComponentFragment
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import helpers.applyScreenSettings
import helpers.applyWindowSettings

class QrFragment : QrComponentFragment() {

    /**
     * Assigned only inside setContent, so reading it before the first composition throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scaffoldState: ScaffoldState

    lateinit var qrCardView: MutableState<Boolean>

    /**
     * The viewModels() delegate creates the view model on first access, scoped to this fragment,
     * and keeps it across configuration changes.
     */
    private val viewModel: QrViewModel by viewModels()

    /**
     * Built with the fragment's lifecycleScope, so any coroutines it starts there are cancelled
     * when the fragment is destroyed.
     */
    private val snackBarController = SnackBarController(lifecycleScope)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return attachComposeView {
            val composeView = ComposeView(requireContext())
            composeView.setContent {
                // remember keeps the same object across recompositions, while reading .value below
                // still subscribes to changes.
                val selectedLanguage = remember { viewModel.selectedLanguage }
                val statusState = remember { viewModel.status }
                // rememberScaffoldState returns the same instance on recomposition, so reassigning
                // the field does not replace the state.
                scaffoldState = rememberScaffoldState()
                qrCardView = remember { mutableStateOf(false) }
                // Runs again on every recomposition that reads a new status, keeping loadingStatus
                // in step with the view model.
                loadingStatus.value = statusState.value
                FenriLinScaffoldTheme(
                    language = selectedLanguage.value,
                    status = statusState.value,
                    scaffoldState = scaffoldState
                ) {
                    Scaffold(
                        scaffoldState = scaffoldState,
                        snackbarHost = { scaffoldState.snackbarHostState },
                        content = {
                            Surface(color = MaterialTheme.colors.background) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(it),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Column(
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // A fresh QrView is created on each recomposition, with
                                        // viewModel and activity set before its composable is
                                        // called.
                                        val qrView = QrView().apply {
                                            viewModel = this@QrFragment.viewModel
                                            activity = requireActivity()
                                        }
                                        qrView.QrView {
                                            // Shares the card the list shows, once it is drawn.
                                            viewModel.currentCard.value?.let {
                                                // Does nothing while no card is set; drawToBitmap
                                                // throws IllegalStateException if the view is not
                                                // laid out yet.
                                                QrCardShareHandler(it).invoke(it.drawToBitmap())
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    )
                }
            }
            composeView
        }
    }

    /**
     * Applied on every resume after super.onResume, not only the first time the screen opens.
     */
    override fun onResume() {
        super.onResume()

        applyScreenSettings()
        applyWindowSettings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!flag) {
            flag = true
        }
        observeLoadingStatus()
    }
}
