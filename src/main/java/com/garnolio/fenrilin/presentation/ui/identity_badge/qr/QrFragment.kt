/*
 * Shows an identity badge QR screen, built in Compose inside a fragment, and reads all of its
 * state from the activity-scoped view model. onCreateView reloads the badge, marks the model
 * active, and renders QrView with two dialogs driven by noBadgeFound and errorState; both dialogs
 * close the host activity. onViewCreated asks for QR generation, starts a countdown timer each
 * time badgeFoundEvent fires, and finishes the activity on a true successEvent. onDestroy cancels
 * any running timer and resets the shown count to a formatted zero.
 */
package com.garnolio.fenrilin.presentation.ui.identity_badge.qr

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import ui.qr.hilt.HiltQrFragment
import app.mivodor.QrCountdownTimer
import app.mivodor.QrTimerHolder
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.identity_badge.MivoDorViewModel
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R

class QrFragment() : HiltQrFragment() {
    /**
     * activityViewModels scopes the model to the host activity, so this fragment shares the same
     * instance with anything else that uses it in that activity.
     */
    val viewModel: MivoDorViewModel by activityViewModels()

    /**
     * Assigned only inside setContent, so reading it before the first composition throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var showDialogThereIsNoIdentity: MutableState<Boolean>
    private lateinit var scaffoldState: ScaffoldState

    private val snackBarController = SnackBarController(lifecycleScope)

    /**
     * Stays null until badgeFoundEvent first fires; onDestroy uses safe calls, so nothing is
     * cancelled if no timer was ever started.
     */
    private var timerHolder: QrTimerHolder? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, so coming back to this fragment loads the badge again.
        viewModel.reloadBadge()
        viewModel.active = true
        return attachComposeView {
            ComposeView(this.requireContext()).apply {
                setContent {
                    // remember keeps the same state object across recompositions, and reading its
                    // value below makes the content recompose when it changes.
                    val languageState = remember {
                        viewModel.currentLanguage
                    }
                    val refreshStatus = remember {
                        viewModel.refreshStatus
                    }

                    scaffoldState = rememberScaffoldState()

                    // Copied on every composition, so the inherited loadingStatus follows
                    // refreshStatus whenever that state changes.
                    loadingStatus.value = refreshStatus.value
                    showDialogThereIsNoIdentity = remember {
                        viewModel.noBadgeFound
                    }

                    FenriLinScaffoldTheme(
                        language = languageState.value,
                        status = refreshStatus.value,
                        scaffoldState = scaffoldState,
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState },
                        ) { paddingValues ->
                            Surface(
                                modifier = Modifier.padding(paddingValues),
                                color = MaterialTheme.colors.background,
                            ) {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    Column(
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        QrView(
                                            refreshStatus,
                                            viewModel.badgeItem,
                                            viewModel.limitedProfile,
                                            viewModel.count,
                                            viewModel.qrBitmap,
                                            viewModel.preferenceHelper.getCommunityLogo(),
                                            viewModel.backgroundColor
                                        )
                                    }
                                    // The confirm action does nothing; only dismissing this dialog
                                    // finishes the activity, and it does so before clearing the
                                    // flag.
                                    if (showDialogThereIsNoIdentity.value == true) {
                                        SimpleInfoDialog(
                                            infoText = viewModel.resourceProvider.getString(R.string.identity_badge_no_identity),
                                            actionText = viewModel.resourceProvider.getString(R.string.okay),
                                            onActionClick = {},
                                            onDismiss = {
                                                requireActivity().finish()
                                                showDialogThereIsNoIdentity.value = false
                                            }
                                        )
                                    }
                                    // errorState holds a pair of a show flag and an optional
                                    // message; for example, (true, null) shows the dialog with
                                    // empty text.
                                    val (showError, message) = viewModel.errorState.value
                                    if (showError) {
                                        // Both buttons reset errorState to (false, null) before
                                        // finishing, so a recomposition during shutdown does not
                                        // show the dialog again.
                                        SimpleInfoDialog(
                                            infoText = message ?: "",
                                            actionText = getString(R.string.okay),
                                            onActionClick = {
                                                viewModel.errorState.value = Pair(false, null)
                                                requireActivity().finish()
                                            },
                                            onDismiss = {
                                                viewModel.errorState.value = Pair(false, null)
                                                requireActivity().finish()
                                            }
                                        )
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timerHolder?.timer?.cancel()
        // The count lives in the activity-scoped model, so it is reset to formatCount(0) here
        // instead of keeping the last remaining value.
        viewModel.count.value =
            viewModel.formatCount(0)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!flag) {
            flag = true
        }

        // Asks the model to build the QR code once the view exists; the bitmap reaches the screen
        // through viewModel.qrBitmap passed to QrView.
        viewModel.generateQrCode()

        viewModel.badgeFoundEvent.observe(viewLifecycleOwner) {
            // Each event replaces timerHolder with a new holder. The timer is built from that
            // holder and then stored back into it, so QrCountdownTimer gets the holder before the
            // holder's timer field is set.
            timerHolder = QrTimerHolder(QrActionHandler(this@QrFragment))
            timerHolder!!.timer = QrCountdownTimer(
                timerHolder!!
            ).start()
        }

        observeLoadingStatus()

        // Only a true value finishes the activity; a false value is ignored.
        viewModel.successEvent.observe(viewLifecycleOwner) {
            if (it) {
                requireActivity().finish()
            }
        }


    }
}
