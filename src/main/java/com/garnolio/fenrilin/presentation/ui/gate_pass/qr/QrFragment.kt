/*
 * Shows the gate pass QR screen as a Compose view inside a fragment whose base class supplies
 * attachComposeView, loadingStatus, flag and observeLoadingStatus. The view model's language and
 * status drive the theme, and each composition copies the status into loadingStatus. The scaffold
 * state is created during composition, so it can be used only after setContent has first run. A
 * QrView helper receives the view model and activity, and its share callback renders the current
 * card to a bitmap.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.qr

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
import androidx.lifecycle.lifecycleScope
import androidx.core.view.drawToBitmap
import app.inject.qrgatepass.QrFragmentHiltBase
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Language
import com.garnolio.fenrilin.utils.Status
import app.util.StringUtils

class QrFragment() : QrFragmentHiltBase() {

    private val viewModel: QrViewModel by viewModels()
    /**
     * Assigned inside setContent, so reading it before the first composition throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scaffoldState: ScaffoldState
    private val snackBarController = SnackBarController(lifecycleScope)
    lateinit var booleanState: MutableState<Boolean>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return attachComposeView {
            ComposeView(requireContext()).apply composeView@{
                setContent {

                    // remember only keeps the same holder reference across recompositions; the
                    // values are read fresh below on each composition.
                    val selectedLanguage = remember {
                        viewModel.selectedLanguageState
                    }

                    val profileStatus = remember {
                        viewModel.statusState
                    }
                    scaffoldState = rememberScaffoldState()


                    booleanState = remember {
                        mutableStateOf(false)
                    }

                    val status = profileStatus.value
                    // Copies the status into the base class's loadingStatus on every composition,
                    // so it always holds what the latest composition read.
                    loadingStatus.value = status

                    // Both casts throw if the state holds null or a value of another type.
                    FenriLinScaffoldTheme(
                        language = selectedLanguage.value as Language,
                        profileStatus.value as Status,
                        scaffoldState = scaffoldState
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = {
                                // No custom snackbar host; only requires scaffoldState to be initialized
                                scaffoldState
                            },
                            content = {
                                Surface(
                                    color = MaterialTheme.colors.background,
                                ) {
                                    // padding(it) applies the content padding that Scaffold passes
                                    // in, then the box centres its child in what remains.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .padding(it),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Column {
                                            // The fragment's view model and host activity are set
                                            // on this instance before its QrView composable is
                                            // called. If currentCard is null, the share callback
                                            // does nothing. drawToBitmap throws if the card view
                                            // has not been laid out yet.
                                            QrView().apply {
                                                this.viewModel = this@QrFragment.viewModel
                                                activity = requireActivity()
                                            }.QrView {
                                                // Shares the card the list shows, drawn as it is
                                                // on screen.
                                                viewModel.currentCard.value?.let { card ->
                                                    CaptureCallback(card).invoke(card.drawToBitmap())
                                                }
                                            }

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

    override fun onResume() {
        // super runs first, so the fragment is already resumed when StringUtils receives it.
        super.onResume()
        StringUtils.onScreenResumed(this)
        StringUtils.refreshScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This method only ever sets flag to true; it never resets it.
        if (!flag) {
            flag = true
        }
        // Runs on every view creation, including when the view is created again after being
        // destroyed, while flag stays set.
        observeLoadingStatus()
    }

}
