/*
 * Shows a Compose screen of utility categories and unit choices backed by
 * UtilitiesCategoriesViewModel, and shows failed or errored utility results as snackbars.
 * onCreateView builds the UI from view model state. Picking a unit sends LoadUnits to the view
 * model, and tapping a utility navigates with arguments taken from the view model's current
 * selections. onViewCreated observes utilitiesState, but it can only show snackbars once the first
 * composition has set scaffoldState. prepareScreen runs in both onViewCreated and onResume, and
 * refreshScreen runs after it on every resume.
 */
package com.garnolio.fenrilin.presentation.ui.utilities.categories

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
import androidx.navigation.findNavController
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import com.garnolio.fenrilin.presentation.ui.utilities.categories.UtilitiesCategoriesView
import dagger.hilt.android.AndroidEntryPoint
import action.UtilityAction
import helpers.prepareScreen
import helpers.refreshScreen
import ui.utilities.injection.Hilt_UtilitiesCategoriesFragment
import ui.utilities.injection.NavigateToNorlaTraArgs

@AndroidEntryPoint
class UtilitiesCategoriesFragment : Hilt_UtilitiesCategoriesFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes,
     * and the public getter returns that same instance.
     */
    private val viewModelDelegate: UtilitiesCategoriesViewModel by viewModels()
    val viewModel: UtilitiesCategoriesViewModel
        get() = viewModelDelegate

    /**
     * The controller gets the fragment's lifecycleScope, which Android cancels when the fragment
     * is destroyed.
     */
    private val snackBarController: SnackBarController = SnackBarController(lifecycleScope)

    /**
     * This is assigned inside setContent, so it is only usable after the first composition. The
     * observer below skips a result that arrives before composition.
     */
    lateinit var scaffoldState: ScaffoldState
    /**
     * Like scaffoldState, this is only set during composition. Because of remember, it starts as
     * false and keeps its value across recompositions.
     */
    lateinit var showDialog: MutableState<Boolean>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps these state holders across recompositions. Reading their
                    // value below subscribes the composition, so a change in language or status
                    // recomposes the screen.
                    val domain = remember { viewModel.selectedLanguage }
                    val statusDelegate = remember { viewModel.status }

                    // rememberScaffoldState returns the same instance on every recomposition, so
                    // reassigning the field keeps it pointing at the state the Scaffold actually
                    // uses.
                    scaffoldState = rememberScaffoldState()
                    // This runs on every composition pass, so loadingStatus follows each status
                    // change that triggers a recomposition.
                    loadingStatus.value = statusDelegate.value
                    showDialog = remember {
                        mutableStateOf(false)
                    }
                    FenriLinScaffoldTheme(
                        language = domain.value,
                        status = statusDelegate.value,
                        scaffoldState = scaffoldState
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = {
                                // No custom snackbar host is drawn
                                scaffoldState
                            }
                        ) {
                            // padding(it) applies the Scaffold's inner padding so the content
                            // stays clear of areas the Scaffold reserves.
                            Surface(
                                modifier = Modifier.padding(it),
                                color = MaterialTheme.colors.background
                            ) {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Column(
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        // The view reads view model state directly. The unit
                                        // callback only sends UtilityAction.LoadUnits and passes
                                        // no chosen value. A utility tap builds
                                        // NavigateToNorlaTraArgs from the tapped item and the view
                                        // model's current unit, selected property and provider
                                        // value, then navigates with them.
                                        UtilitiesCategoriesView(
                                            apiStatus = statusDelegate,
                                            unitsStringsList = viewModel.unitNames,
                                            unitValueState = viewModel.selectedUnitName,
                                            unitSelectedIndex = viewModel.selectedIndex,
                                            utilitiesList = viewModel.utilities,
                                            onUnitSelected = {
                                                viewModel.onTriggerEvent(UtilityAction.LoadUnits)
                                            },
                                            onUtilityItemClick = { utility ->
                                                val navController = findNavController()
                                                viewModel.utilitiesProvider.intValue
                                                val action =
                                                    NavigateToNorlaTraArgs(
                                                        utility,
                                                        viewModel.unit.value,
                                                        viewModel.selectedProperty.value,
                                                        viewModel.utilitiesProvider.intValue
                                                    )
                                                navController.navigate(action)
                                            }
                                        )
                                        if (showDialog.value) {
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


    /**
     * prepareScreen runs again here before refreshScreen, so each return to the foreground repeats
     * both steps in that order.
     */
    override fun onResume() {
        super.onResume()
        prepareScreen()
        refreshScreen()
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        if (!flag) {
            flag = true
        }
        prepareScreen()
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. A
        // recreated view registers a new one, so observers do not pile up.
        viewModel.utilitiesState.observe(viewLifecycleOwner) { result ->
            if (!::scaffoldState.isInitialized) return@observe
            // A null result is ignored. Inside run, status and message refer to the result's own
            // fields.
            result?.run {
                when (status) {
                    // This branch expects a non-null message, because message!! throws a
                    // NullPointerException when it is null.
                    Status.FAILED -> {
                        snackBarController.showSnackBar(
                            scaffoldState = scaffoldState,
                            message = message!!,
                            actionLabel = getString(R.string.ok)
                        )
                    }

                    // ERROR is handled exactly like FAILED, with the message and an OK action, and
                    // any other status shows nothing.
                    Status.ERROR -> {
                        snackBarController.showSnackBar(
                            scaffoldState = scaffoldState,
                            message = message!!,
                            actionLabel = getString(R.string.ok)
                        )
                    }

                    else -> {}
                }
            }
        }

    }

}
