/*
 * Shows the brokerage plan-type picker as Compose content inside a fragment and turns the user's
 * choice into navigation. The composable reads language, status, selected-type and
 * pending-navigation state from a fragment-scoped view model. When "start listing" is clicked, the
 * selected listing type becomes a (flag, action id) pair in the view model. The next composition
 * sees that pair, navigates once and resets it. The "how it works" click goes straight to
 * onboarding, and how much of the back stack is cleared depends on the current destination.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.choose_plan_type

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.navOptions
import app.brokerage.planType.HiltChoosePlanTypeFragment
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.BrokerageListingType
import com.garnolio.marsaBaghush.R

class ChoosePlanTypeFragment : HiltChoosePlanTypeFragment() {

    /**
     * Scoped to this fragment by the viewModels delegate, so the same instance and its state
     * survive recreation of the view.
     */
    private val viewModel by viewModels<ChoosePlanTypeViewModel>()
    /**
     * Assigned inside setContent on each composition, so reading it before the first composition
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var scaffoldState: ScaffoldState

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {

                    // remember keeps the same state holder across recompositions, and reading its
                    // value below makes the theme recompose when it changes.
                    val languageState = remember { viewModel.languageState }
                    val statusState = remember { viewModel.statusState }
                    scaffoldState = rememberScaffoldState()
                    // Holds a pending navigation request as a pair: the flag says whether to
                    // navigate and the second value is the action id.
                    val dialogState =
                        remember { viewModel.serviceItemPositionState }

                    FenriLinScaffoldTheme(languageState.value, statusState.value, scaffoldState) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState.snackbarHostState },
                            content = {
                                Surface(modifier = Modifier.padding(it), color = MaterialTheme.colors.background) {
                                    Box(
                                        modifier = Modifier.fillMaxSize(),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Column(
                                            verticalArrangement = Arrangement.Top,
                                            horizontalAlignment = Alignment.Start
                                        ) {
                                            // Writing the pair in onStartListingClick triggers a
                                            // recomposition of the reader further down. For
                                            // example, ASSISTED yields (true,
                                            // navigateToAssistedListingFragment), and any value
                                            // without a branch yields (false, null), so nothing
                                            // navigates.
                                            ChoosePlanTypeView(
                                                listingTypeCaseState = viewModel.selectedTypeState,
                                                onStartListingClick = {
                                                    viewModel.serviceItemPositionState.value =
                                                        when (viewModel.selectedTypeState.value) {
                                                            BrokerageListingType.MANUAL ->
                                                                true to R.id.navigateToObbeTixFragment
                                                            BrokerageListingType.ASSISTED ->
                                                                true to R.id.navigateToAssistedListingFragment
                                                            BrokerageListingType.LannoTo ->
                                                                true to R.id.navigateToLannoToFragment
                                                            else -> false to null
                                                        }

                                                },
                                                onHowItWorksClick = {
                                                    val startDestination = findNavController().currentDestination!!.id
                                                    findNavController().navigate(R.id.navigation_onBoarding_fragment, null, navOptions {
                                                        // startDestination is read before navigate changes
                                                        // it. Opened from onboarding itself, the whole
                                                        // brokerage_graph is popped, including the graph.
                                                        // Otherwise the stack is popped back to the
                                                        // open-requests screen, which stays.
                                                        if (startDestination == R.id.navigation_onBoarding_fragment) {
                                                            popUpTo(R.id.brokerage_graph) {
                                                                inclusive = true
                                                            }
                                                        } else {
                                                            popUpTo(R.id.navigation_open_requests_fragment) {
                                                                inclusive = false
                                                            }
                                                        }
                                                    })
                                                }
                                            )

                                            // Reading the value here subscribes this Column, so
                                            // the pair written by the click handler re-runs this
                                            // block.
                                            val dialog = dialogState.value

                                            // Navigate once to the chosen listing flow, then clear the pending request
                                            if(dialog.first == true){
                                                // The navigate call runs during composition rather
                                                // than in the click handler. A null action id with a
                                                // true flag skips navigation but still clears the
                                                // request.
                                                dialog.second?.let { findNavController().navigate(it, null, null) }
                                                // Without this reset, every later recomposition
                                                // would see true and navigate again. Using (null,
                                                // null) rather than the (false, null) from the click
                                                // handler also fails the check above.
                                                viewModel.serviceItemPositionState.value = null to null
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
}
