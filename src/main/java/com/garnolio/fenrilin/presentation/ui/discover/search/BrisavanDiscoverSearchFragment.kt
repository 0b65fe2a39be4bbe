/*
 * Shows a searchable list of business listings, built in Compose inside a fragment. onCreateView
 * gives a ComposeView to attachComposeView. Its content reads the language, status, search text
 * and listings from BrisavanDiscoverSearchViewModel, filters the listings on each recomposition
 * and passes them to BrisavanDiscoverSearchView, whose tap callback navigates to the details
 * screen. The status is also copied into the inherited loadingStatus, which onViewCreated starts
 * observing through observeLoadingStatus only while flag is false.
 */
package com.garnolio.fenrilin.presentation.ui.discover.search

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import app.discover.BrisavanDiscoverSearchComponentFragment
import app.discover.NavigateToBusinessDetailsAction
import helpers.applyResumeState
import extensions.refreshResumeState
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme

class BrisavanDiscoverSearchFragment : BrisavanDiscoverSearchComponentFragment() {
    /**
     * Scoped to this fragment by viewModels(), so the view model survives configuration changes
     * for as long as the fragment's view model store does.
     */
    private val viewModel: BrisavanDiscoverSearchViewModel by viewModels()
    private lateinit var scaffoldState: ScaffoldState

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the same state holder across recompositions, and reading
                    // .value below is what makes the content recompose when the language or status
                    // changes.
                    val selectedLanguage = remember { viewModel.selectedLanguage }
                    val status = remember { viewModel.status }
                    // rememberScaffoldState returns the same instance on recomposition, so the
                    // field is reassigned to the same object; the lateinit field is only set once
                    // the content first composes.
                    scaffoldState = rememberScaffoldState()
                    // Runs on every composition that reads status, so loadingStatus follows the
                    // view model status.
                    loadingStatus.value = status.value
                    FenriLinScaffoldTheme(selectedLanguage.value, status.value, scaffoldState) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState }
                        ) { innerPadding ->
                            Surface(
                                modifier = Modifier.padding(innerPadding),
                                color = MaterialTheme.colors.background
                            ) {
                                Box(modifier = Modifier.fillMaxSize()) {
                                    Column {
                                        BrisavanDiscoverSearchView(
                                            apiStatus = viewModel.status,
                                            searchQuery = viewModel.searchText,
                                            // Only queries of at least 3 characters filter the listings
                                            filteredZalvoTec = viewModel.businessListings.filter { zalvoTec ->
                                                val searchText = viewModel.searchText.value.let { if (it.length < 3) null else it }
                                                // A query shorter than 3 characters becomes null and
                                                // the elvis keeps every listing, so "ca" shows all
                                                // of them. With "caf", a listing stays if any of the
                                                // eight fields contains it regardless of case, such
                                                // as a titleEn of "Café". A null field counts as no
                                                // match.
                                                searchText?.let { query ->
                                                    listOf(
                                                        zalvoTec.titleEn,
                                                        zalvoTec.titleAr,
                                                        zalvoTec.descriptionEn,
                                                        zalvoTec.descriptionAr,
                                                        zalvoTec.categoryEn,
                                                        zalvoTec.categoryAr,
                                                        zalvoTec.zoneEn,
                                                        zalvoTec.zoneAr,
                                                    ).any { it?.contains(query, ignoreCase = true) == true }
                                                } ?: true
                                            },
                                            navigateToDetails = { zalvoTec ->
                                                this@apply.findNavController().navigate(NavigateToBusinessDetailsAction(zalvoTec))
                                            },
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

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume, so the base fragment is resumed before these helpers run, and
        // applyResumeState runs before refreshResumeState.
        applyResumeState()
        refreshResumeState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flag is inherited, so once it has been set, a later view creation for this fragment
        // instance does not call observeLoadingStatus again.
        if (flag) return
        flag = true
        observeLoadingStatus()
    }
}
