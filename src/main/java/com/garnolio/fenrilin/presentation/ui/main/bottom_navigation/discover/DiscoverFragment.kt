/*
 * Shows the discover tab as a Compose screen inside a fragment, reading its state from a
 * fragment-scoped DiscoverViewModel and wrapping it in a themed Scaffold with a snackbar host.
 * DiscoverView reports user actions through three callbacks. The first sends a mode change back to
 * the view model. The other two log an analytics event and start DiscoverActivity with a bundle
 * naming what to open. During composition the view model's status is copied into loadingStatus,
 * and observeLoadingStatus runs at most once per fragment instance from onViewCreated.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover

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
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBar
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.discover.DiscoverActivity
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import launcher.ActivityLauncher
import discover.DiscoverFragmentBase
import app.util.StringUtils

class DiscoverFragment : DiscoverFragmentBase() {
    /**
     * viewModels() ties this instance to the fragment, so every composition and callback below
     * shares the same state.
     */
    private val viewModel: DiscoverViewModel by viewModels()

    private lateinit var visibilityState: MutableState<Boolean>
    /**
     * Assigned inside setContent on each composition, so reading it before the first composition
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var scaffoldState: ScaffoldState
    /**
     * Built with the fragment's lifecycleScope and handed to the SnackBar in the scaffold's
     * snackbar host.
     */
    private val snackbarController = SnackBarController(lifecycleScope)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the view model's state holders, and reading their value later
                    // in composition makes the theme recompose when they change.
                    val selectedLanguage = remember { viewModel.selectedLanguage }
                    val status = remember { viewModel.status }
                    scaffoldState = rememberScaffoldState()
                    visibilityState = remember { mutableStateOf(false) }

                    // Runs on every recomposition that reads status, which keeps the base class's
                    // loadingStatus in step with the view model.
                    loadingStatus.value = status.value


                    FenriLinScaffoldTheme(selectedLanguage.value, status.value, scaffoldState) {

                        Scaffold(
                            scaffoldState = scaffoldState,

                            snackbarHost = {
                                SnackBar(
                                    scaffoldState = scaffoldState, snackbarController = snackbarController
                                )
                            },
                            content = { paddingValues ->


                                Surface(modifier = Modifier.padding(paddingValues),
                                    color = MaterialTheme.colors.background) {

                                    // These four holders are fetched once per composition of this
                                    // Surface and passed to DiscoverView unchanged.
                                    val categoryItems = remember { viewModel.categoryItems }
                                    val insideCategoryItems = remember { viewModel.insideCategoryItems }
                                    val deals = remember { viewModel.deals }
                                    val insideDeals = remember { viewModel.insideDeals }
                                    // Unlike the holder at 46, this remembers a plain value, so
                                    // DiscoverView gets the language as it was when this Surface
                                    // first composed.
                                    val language = remember { viewModel.selectedLanguage.value }

                                    Box(modifier = Modifier.fillMaxSize()) {
                                        Column(verticalArrangement = Arrangement.Center,
                                            horizontalAlignment = Alignment.CenterHorizontally) {
                                            // The three trailing lambdas handle, in order, a mode
                                            // selection, a tapped category and a "view all" on
                                            // deals.
                                            DiscoverView(viewModel.status,
                                                viewModel.showDiscoverInOut,
                                                categoryItems,
                                                insideCategoryItems,
                                                deals,
                                                insideDeals,
                                                language,
                                                {


                                                    // The selection is forwarded as is, and the view
                                                    // model decides how the shown content changes.
                                                    viewModel.setSelectedMode(it)

                                                },
                                                {
                                                    // The event is logged before navigation, so it is
                                                    // recorded even if starting the activity fails.
                                                    viewModel.analytics.logEvent("Open Discover Category",
                                                        "Discover")
                                                    // The tapped category travels under
                                                    // "discover_category", and requireActivity() throws
                                                    // if the fragment is detached.
                                                    ActivityLauncher.startActivity(requireActivity(),
                                                        DiscoverActivity::class.java,
                                                        bundleOf("discover_category" to it))
                                                },
                                                {
                                                    viewModel.analytics.logEvent("View All Discover Deals",
                                                        "Discover")
                                                    // Passes the deals under "discover_offers_deals"
                                                    // together with "is_form_deals" set to true.
                                                    ActivityLauncher.startActivity(
                                                        requireActivity(),
                                                        DiscoverActivity::class.java,
                                                        bundleOf("discover_offers_deals" to it, "is_form_deals" to true)
                                                    )
                                                })

                                        }
                                    }

                                }
                            })
                    }
                }
            }
        }


    override fun onResume() {
        super.onResume()
        // initialize runs before refresh on every resume, so strings are set up again each time
        // the fragment returns to the foreground.
        StringUtils.initialize(this)
        StringUtils.refresh(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs on each view recreation, and flag keeps observeLoadingStatus from
        // being registered more than once.
        if (!flag) {
            flag = true
            observeLoadingStatus()
        }
    }

}
