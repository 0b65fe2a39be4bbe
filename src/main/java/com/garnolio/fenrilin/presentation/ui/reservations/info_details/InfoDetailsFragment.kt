/*
 * Shows a Compose form for a reservation's contact details and sends the reservation through the
 * view model. The form's three entered fields are combined with the view model's reservationArgs
 * into a PostReservationRequestBody. That body is passed to the view model as a Reserve event.
 * View model state drives the theme, the loading status and a confirmation dialog, and dismissing
 * the dialog navigates to reservation home. Errors from errorEvent appear as snackbars through
 * scaffoldState, which is assigned only when setContent first composes.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.info_details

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
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalUriHandler
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.google.gson.Gson
import com.garnolio.fenrilin.network.request.reservation.PostReservationRequestBody
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import injection.fragment.InfoDetailsFragmentBase
import event.InfoDetailsEvent
import helpers.FragmentHelper

class InfoDetailsFragment : InfoDetailsFragmentBase() {

    /**
     * Reassigned on every composition inside setContent. The errorEvent observer in onViewCreated
     * reads it, so it must be set before that observer can show anything.
     */
    lateinit var scaffoldState: ScaffoldState


    val viewModel: InfoDetailsViewModel by viewModels()

    /**
     * Built when the fragment is constructed, so snackbar work runs in the fragment's
     * lifecycleScope, not the view's.
     */
    val snackBarController = SnackBarController(lifecycleScope)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = attachComposeView {
        // The ComposeView is created with requireContext(), so onCreateView must only run while
        // the fragment is attached, and attachComposeView returns the resulting view.
        ComposeView(requireContext()).apply {
            /** Set Content */
            setContent {

                /** Get State */
                val languageState = remember { viewModel.language }
                // remember keeps the view model's own state objects across recompositions, and
                // reading .value below makes this content recompose when they change.
                val statusState = remember { viewModel.status }
                // showDialog is the same object as viewModel.isReserved, so assigning
                // showDialog.value in onDismiss also updates the view model's flag.
                val showDialog = remember { viewModel.isReserved }
                // The platform URI handler, used by openUri to launch the terms link.
                val uri = LocalUriHandler.current

                /** Scaffold State */
                scaffoldState = rememberScaffoldState()

                /** Collect Language State Change */
                val language = languageState.value

                /** Collect Status State Change */
                val status = statusState.value

                // The current status is pushed into loadingStatus on every recomposition of this
                // content, not only when it changes.
                loadingStatus.setValue(
                    statusState.value
                )

                /** Main Theme */
                FenriLinScaffoldTheme(
                    language = language, status = status, scaffoldState = scaffoldState
                ) {

                    Scaffold(
                        scaffoldState = scaffoldState,
                        snackbarHost = { scaffoldState },
                        content = { paddingValues ->
                            androidx.compose.material.Surface(
                                modifier = Modifier.padding(paddingValues),
                                color = MaterialTheme.colors.background
                            ) {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Column(
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {

                                        /** Content */
                                        InfoDetailsViewCompose(
                                            nameTextState = viewModel.userName,
                                            emailTextState = viewModel.userEmail,
                                            phoneTextState = viewModel.userMobileNumber,
                                            alternateNameTextState = viewModel.reference,
                                            alternateNumberTextState = viewModel.comment,
                                            extraDetailsTextState = viewModel.note,
                                            termsText = viewModel.url,
                                            openUri = {
                                                /** Open Url */

                                                uri.openUri(
                                                    uri = if (!it.startsWith("http://") && !it.startsWith("https://")) "https://".plus(
                                                        it
                                                    ) else it
                                                )
                                            },
                                            onClickReserve = { alternateNameTextState, alternateNumberTextState, extraDetailsTextState ->
                                                val postRequestBody = PostReservationRequestBody(
                                                    id = viewModel.reservationArgs?.courtId,
                                                    unitId = viewModel.reservationArgs?.unitId,
                                                    unitName = viewModel.reservationArgs?.unitName,
                                                    day = viewModel.reservationArgs?.day,
                                                    slots = Gson().toJson(viewModel.reservationArgs?.slots),
                                                    alternateName = alternateNameTextState.value,
                                                    alternateNumber = alternateNumberTextState.value,
                                                    userNote = extraDetailsTextState.value
                                                )

                                                viewModel.onTriggerEvent(InfoDetailsEvent.Reserve, postRequestBody)
                                            },
                                        )
                                    }

                                    /** Dialog */
                                    if (showDialog.value) {
                                        // Shown while isReserved is true, with the view model's
                                        // message as its text. The action button does nothing. On
                                        // dismiss, the flag is cleared first, because the dialog
                                        // stays on screen as long as showDialog.value is true. The
                                        // screen then navigates to navigateToReservationHome with
                                        // an empty Bundle.
                                        SimpleInfoDialog(
                                            infoText = viewModel.message.value,
                                            actionText = viewModel.resourceProvider.getString(R.string.okay),
                                            onActionClick = { /** Nothing */ },
                                            onDismiss = {
                                                /** Change State */
                                                showDialog.value = false
                                                this@apply.findNavController().navigate(R.id.navigateToReservationHome, Bundle(), null)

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

    /**
     * The status bar and bottom bar are refreshed on every resume, including returns from other
     * screens, not just the first display.
     */
    override fun onResume() {
        super.onResume()

        FragmentHelper.updateStatusBar(this)
        FragmentHelper.updateBottomBar(this)

    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view, savedInstanceState
        )

        // Sets the base class's flag to true. It is never reset here.
        if (!flag) flag = true

        // Loading observation starts only once the view exists, after the composed content has
        // begun writing to loadingStatus.
        observeLoadingStatus()

        /** Snack Bar */
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            // scaffoldState is lateinit and assigned during composition; a message delivered
            // before the first composition shows no snackbar.
            if (::scaffoldState.isInitialized) snackBarController.showSnackBar(
                scaffoldState = scaffoldState,
                message = it,
                actionLabel = viewModel.resourceProvider.getString(R.string.okay)
            )
        }


    }


}
