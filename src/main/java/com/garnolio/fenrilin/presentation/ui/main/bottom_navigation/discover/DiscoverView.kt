/*
 * Renders the discover screen either as a two-tab pager or as a single content view, depending on
 * showPager. In pager mode, TabRow and HorizontalPager are given the same remembered pager state,
 * and each change of its current page is forwarded to onPageSelected. Page 0 shows the inside
 * category and deal lists, and page 1 shows the plain ones. Each page is drawn only while
 * apiStatus holds SUCCESS. Without the pager, the plain lists go straight to DiscoverContentView.
 * Because apiStatus.value is read during composition, replacing that state recomposes the pages,
 * and the navigation lambdas are passed through unchanged.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.garnolio.fenrilin.domain.discover.CategoryItem
import com.garnolio.fenrilin.domain.discover.Deals
import com.garnolio.fenrilin.presentation.components.tabs.TabRow
import com.garnolio.fenrilin.utils.Language
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R

@OptIn(ExperimentalPagerApi::class)
@Composable
fun DiscoverView(
    apiStatus: MutableState<Status>,
    showPager: Boolean,
    categoriesList: MutableState<ArrayList<CategoryItem>>,
    categoriesListInside: MutableState<ArrayList<CategoryItem>>,
    dealsList: MutableState<ArrayList<Deals>>,
    dealsListInside: MutableState<ArrayList<Deals>>,
    language: Language,
    onPageSelected: (page: Int) -> Unit,
    navigateToZalvoTec: (categoryItem: CategoryItem) -> Unit,
    navigateToBusinessDealsAndOffersListing: (deals: ArrayList<Deals>) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (showPager) {
            // The pager state is remembered only inside this branch, so it is dropped and
            // recreated at its initial page if showPager turns false and then true again.
            val pagerState = rememberPagerState()
            val tabs =
                listOf(
                    stringResource(R.string.discover_inside),
                    stringResource(R.string.discover_outside)
                )
            // Report every change of the current page
            LaunchedEffect(pagerState) {
                // snapshotFlow emits the starting page once and then each distinct new page.
                // Keying the effect on pagerState keeps one collector alive for as long as that
                // state object is kept.
                snapshotFlow { pagerState.currentPage }.collect { page ->
                    onPageSelected(page)
                }
            }
            TabRow(pagerState, tabs)
            // The page count comes from the tab labels, so the two tabs and the two when branches
            // below must stay in step.
            HorizontalPager(count = tabs.size, state = pagerState) { page ->
                when (page) {
                    0 -> {
                        // While the status is anything other than SUCCESS, this page composes
                        // nothing and stays blank.
                        if (apiStatus.value == Status.SUCCESS) {
                            DiscoverContentView(
                                apiStatus,
                                categoriesListInside,
                                dealsListInside,
                                language,
                                navigateToZalvoTec = navigateToZalvoTec,
                                navigateToBusinessDealsAndOffersListing = navigateToBusinessDealsAndOffersListing
                            )
                        }
                    }
                    1 -> {
                        if (apiStatus.value == Status.SUCCESS) {
                            DiscoverContentView(
                                apiStatus,
                                categoriesList,
                                dealsList,
                                language,
                                navigateToZalvoTec = navigateToZalvoTec,
                                navigateToBusinessDealsAndOffersListing = navigateToBusinessDealsAndOffersListing
                            )
                        }
                    }
                }
            }
        } else {
            // No status check is made on this path, and apiStatus is handed on as it is.
            DiscoverContentView(
                apiStatus,
                categoriesList,
                dealsList,
                language,
                navigateToZalvoTec = navigateToZalvoTec,
                navigateToBusinessDealsAndOffersListing = navigateToBusinessDealsAndOffersListing
            )
        }
    }
}
