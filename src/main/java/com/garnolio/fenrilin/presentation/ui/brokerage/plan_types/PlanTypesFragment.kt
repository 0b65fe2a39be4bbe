/*
 * Hosts the plan-types screen as Compose UI inside a fragment. The view model's language, status,
 * error and onboarding states are read into the composition, and a themed Scaffold centers the
 * plan list. Tapping start listing sends an onboarding event to the view model. When the onboarded
 * flag becomes true, the composition navigates onward and clears it. The error dialog shows only
 * while the error pair's first value is true and its text is non-null.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.plan_types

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import plantypes.HiltPlanTypesFragment
import app.ui.brokerage.BrokerageDestination
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R

class PlanTypesFragment : HiltPlanTypesFragment() {
    /**
     * viewModels() ties the view model to this fragment, so recompositions and configuration
     * changes reuse one instance.
     */
    private val viewModel: PlanTypesViewModel by viewModels()
    /**
     * Assigned on every composition; reading it before the first composition throws because it is
     * lateinit.
     */
    lateinit var scaffoldState: ScaffoldState

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return attachComposeView {
            val view = ComposeView(requireContext())
            view.setContent {
                val language = remember { viewModel.selectedLanguage }
                val status = remember { viewModel.status }
                // remember keeps the view model's MutableState objects themselves, and reading
                // .value below makes this composition recompose when the view model writes them.
                val dialogState: MutableState<Pair<Boolean, String?>> = remember { viewModel.errorState }
                val onBoardState: MutableState<Boolean> = remember { viewModel.onboarded }

                // The same state object is passed to the theme and to the Scaffold so both share
                // it.
                scaffoldState = rememberScaffoldState()
                FenriLinScaffoldTheme(
                    language = language.value,
                    status = status.value,
                    scaffoldState = scaffoldState
                ) {
                    Scaffold(
                        scaffoldState = scaffoldState,
                        // Shows no snackbar; the host only reads the scaffold state
                        snackbarHost = { scaffoldState },
                        content = { paddingValues ->
                            Surface(modifier = Modifier.padding(paddingValues), color = MaterialTheme.colors.background) {
                                Box(
                                    Modifier
                                        .fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                        // The click only raises the event; no navigation happens
                                        // here, it waits for the onboarded flag checked below.
                                        PlanTypesView(
                                            onStartListingClick = {viewModel.onTriggerEvent(BrokerageDestination.OnBoarding.INSTANCE)}
                                        )

                                        // Both dialog callbacks write Pair(false, ""), which hides
                                        // the dialog through the flag, so the empty text is never
                                        // displayed.
                                        if (dialogState.value.first) {
                                            val description = dialogState.value.second
                                            if (description != null) {
                                                SimpleInfoDialog(
                                                    infoText = description,
                                                    actionText = viewModel.resourceProvider.getString(R.string.okay),
                                                    onActionClick = { viewModel.errorState.value = Pair(false, "") },
                                                    onDismiss = { viewModel.errorState.value = Pair(false, "") }
                                                )
                                            }
                                        }

                                        // Navigation runs during composition; clearing the flag
                                        // right after stops the next recomposition from navigating
                                        // a second time.
                                        if (onBoardState.value) {
                                            view.findNavController().navigate(R.id.navigateToPChoosePlanTypesFragment)
                                            viewModel.onboarded.value = false
                                        }
                                    }
                                }
                            }
                        }
                    )
                }
            }
            // The ComposeView is the block's last expression, so it is what this block returns to
            // attachComposeView.
            view
        }
    }
}
