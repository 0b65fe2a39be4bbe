/*
 * Shows the discover screen for the selected community as a Compose view inside a fragment, with a
 * bottom sheet for switching community. The fragment-scoped BrisavanDiscoverViewModel holds the
 * screen state (status, community name and id, deals, listings, categories, zones and list type),
 * and BrisavanDiscoverView reads it while the fragment passes in callbacks. Picking a community in
 * the sheet rewrites the community fields, resets the list type to ALL and triggers GetDeals and
 * GetZalvoTec requests. Every item tap, and the search action, starts DiscoverActivity with a
 * bundle whose boolean flag and payload key select the mode it opens in. The loading status is
 * copied into the inherited loadingStatus and observed once per fragment instance.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.brisavan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.garnolio.fenrilin.presentation.base.BaseFragment
import com.garnolio.fenrilin.domain.authentication.Community
import com.garnolio.fenrilin.domain.discover.ZalvoTecData
import com.garnolio.fenrilin.domain.discover.Categories
import com.garnolio.fenrilin.domain.discover.Deals
import com.garnolio.fenrilin.domain.discover.Zones
import com.garnolio.fenrilin.presentation.components.bottomsheet.GenericBottomSheetScaffold
import com.garnolio.fenrilin.presentation.ui.discover.DiscoverActivity
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover.brisavan.components.SwitchCommunityBottomSheet
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.DiscoverListType
import launcher.ActivityLauncher.startActivity as launchActivity
import helpers.prepareScreen
import helpers.refreshScreen

class BrisavanDiscoverFragment : discover.DiscoverHiltFragment() {

    /**
     * Assigned during composition from rememberScaffoldState and handed to FenriLinScaffoldTheme;
     * reading it before setContent has composed throws UninitializedPropertyAccessException.
     */
    lateinit var scaffoldState: ScaffoldState

    lateinit var sheetOpen: MutableState<Boolean>

    /**
     * viewModels() scopes the view model to this fragment, so its state outlives view recreation
     * and configuration changes as long as the fragment instance is kept.
     */
    private val viewModel: BrisavanDiscoverViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {
                // remember caches the view model's holders, not their values, so language.value
                // and state.value below are read fresh on each recomposition.
                val language = remember { viewModel.selectedLanguage }
                val state = remember { viewModel.status }
                val communities = viewModel.communities.collectAsState()
                scaffoldState = rememberScaffoldState()
                sheetOpen = remember { mutableStateOf(false) }

                // Runs on each recomposition that reads state.value, copying the view model's
                // status into the inherited loadingStatus so fragment-level code sees the same
                // value as the Compose tree.
                loadingStatus.value = state.value

                FenriLinScaffoldTheme(language = language.value, status = state.value, scaffoldState = scaffoldState) {
                    Surface(color = MaterialTheme.colors.background) {
                        Box(modifier = Modifier.fillMaxSize()) {
                            GenericBottomSheetScaffold(
                                sheetContent = { _, closeSheet, _ ->

                                    SwitchCommunityBottomSheet(communities, viewModel.communityId) { community: Community ->
                                        viewModel.communityName.value = community.brisavanCommunityName.toString()
                                        // orEmpty turns a missing id into an empty string, and the
                                        // id is written before the two requests below are
                                        // triggered, so a handler that reads communityId gets the
                                        // newly chosen one.
                                        viewModel.communityId.value = community.id.orEmpty()
                                        // Resetting to ALL means a later refresh goes through the
                                        // ALL branch, not the categories or zones branch that was
                                        // selected for the previous community.
                                        viewModel.listType.value = DiscoverListType.ALL
                                        viewModel.onTriggerEvent(BrisavanRequest.GetDeals)
                                        viewModel.onTriggerEvent(BrisavanRequest.GetZalvoTec)
                                        // The sheet closes only after all state writes and both
                                        // requests, so the screen behind it already holds the new
                                        // community's name and id.
                                        closeSheet()
                                    }

                                },
                                content = { openSheet, _ ->
                                    Column {
                                        BrisavanDiscoverView(
                                            viewModel.status,
                                            viewModel.communityName,
                                            viewModel.deals,
                                            viewModel.businessListings,
                                            viewModel.categories,
                                            viewModel.zones,
                                            viewModel.listType,
                                            {
                                                // Reloads the list that matches the selected list type
                                                when (viewModel.listType.value) {
                                                    // ALL refreshes only the ZalvoTec listings, because
                                                    // deals are refetched only when a community is
                                                    // picked in the sheet; any other list type falls
                                                    // through and does nothing.
                                                    DiscoverListType.ALL -> viewModel.onTriggerEvent(BrisavanRequest.GetZalvoTec)
                                                    DiscoverListType.CATEGORIES -> viewModel.onTriggerEvent(BrisavanRequest.GetCategories)
                                                    DiscoverListType.ZONE -> viewModel.onTriggerEvent(BrisavanRequest.GetZones)
                                                    else -> {}
                                                }
                                            },
                                            remember(openSheet) { { openSheet() } },
                                            {
                                                val bundle = bundleOf(
                                                    "is_from_search" to true,
                                                    "search_comm_id" to viewModel.communityId.value,
                                                )
                                                // The community id is read when the search is
                                                // tapped, not when the lambda was created, so the
                                                // search always gets the community that is selected
                                                // at that moment.
                                                launchActivity(requireActivity(), DiscoverActivity::class.java, bundle)
                                            },
                                            { item: ZalvoTecData ->
                                                val bundle = bundleOf(
                                                    "is_details" to true,
                                                    "zalvoTecData" to item,
                                                )
                                                // "is_details" is also used for deals. The data key,
                                                // "zalvoTecData" or "deal_Data", is what
                                                // tells the two detail cases apart.
                                                launchActivity(requireActivity(), DiscoverActivity::class.java, bundle)
                                            },
                                            { category: Categories ->
                                                val bundle = bundleOf(
                                                    "is_category" to true,
                                                    "category_item" to category,
                                                )
                                                // Category taps use the same shape as the detail
                                                // taps: one boolean mode key, here is_category, plus
                                                // a payload key, here category_item.
                                                launchActivity(requireActivity(), DiscoverActivity::class.java, bundle)
                                            },
                                            { zone: Zones ->
                                                val bundle = bundleOf(
                                                    "is_zone" to true,
                                                    "zone_item" to zone,
                                                )
                                                // bundleOf accepts only types a Bundle can hold,
                                                // such as Parcelable or Serializable, so a Zones
                                                // object of any other type makes it throw
                                                // IllegalArgumentException.
                                                launchActivity(requireActivity(), DiscoverActivity::class.java, bundle)
                                            },
                                            { item: Deals ->
                                                val bundle = bundleOf(
                                                    "is_details" to true,
                                                    "deal_Data" to item,
                                                )
                                                launchActivity(requireActivity(), DiscoverActivity::class.java, bundle)
                                            },
                                        )
                                    }
                                },
                                onDismiss = {

                                },
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both helpers run on every resume, including a return from DiscoverActivity, and
        // prepareScreen is always called before refreshScreen.
        prepareScreen(this)
        refreshScreen(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // flag persists across view recreation, while onViewCreated runs again each time the view
        // is rebuilt, for example on return from the back stack; the guard registers the
        // loading-status observer once per fragment rather than once per view.
        if (!flag) {
            flag = true

            observeLoadingStatus()
        }
    }
}
