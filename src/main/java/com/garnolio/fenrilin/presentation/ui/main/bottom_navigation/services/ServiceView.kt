/*
 * Builds a three-tab services screen in which a tab row and a horizontal pager share one pager
 * state, so both read the same current page. Each pager page gets its own part of the caller's
 * state and callbacks. The listing page gets the unit selection state and the service list. The
 * open and closed pages each get their item list, response, LiveData flag and index, refresh state
 * and date formatter. A coroutine watches the current page and calls the matching page callback,
 * so the caller can react to whichever page is in view. Apart from the pager and window info, the
 * caller owns all state this screen shows.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.garnolio.fenrilin.domain.service.ServicesItem
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServicePostsItem
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServices
import com.garnolio.fenrilin.presentation.components.tabs.TabRow
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.tabs_view.ClosedServicesViewCompose
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.tabs_view.ListingServicesViewCompose
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.tabs_view.OpenServiceViewCompose
import com.garnolio.marsaBaghush.R
import androidx.lifecycle.MutableLiveData
import windowsize.rememberWindowInfo

/**
 * Parameters come in groups, one per page. The `lang` value goes to all three pages. The `flag`
 * value becomes `enabled` on the open page and `isEnabled` on the closed page.
 */
@SuppressLint("NotConstructor")
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ServiceView(
    unitValueState: MutableState<String>,
    unitSelectedIndex: MutableState<Int>,
    unitsStringsList: ArrayList<String>,
    unitTextStateError: MutableState<Pair<Boolean, String>>,
    isDisplayed: MutableState<Boolean>,
    /**List of services that shows when user first enters*/
    serviceList: SnapshotStateList<ServicesItem>,
    openServices: SnapshotStateList<OpenAndCloseServicePostsItem>,
    openServicesResponse: MutableState<OpenAndCloseServices>,
    openServiceFlag: MutableLiveData<String>,
    openServiceIndex: MutableLiveData<String>,
    openServicesIsRefreshing: State<Boolean>,
    closeServices: SnapshotStateList<OpenAndCloseServicePostsItem>,
    closeServicesResponse: MutableState<OpenAndCloseServices>,
    closeServiceFlag: MutableLiveData<String>,
    closeServiceIndex: MutableLiveData<String>,
    closeServicesIsRefreshing: State<Boolean>,
    lang: String,
    flag: Boolean,
    onServiceListPage:()->Unit,
    onOpenServicesPage:()->Unit,
    onClosedServicesPage:()->Unit,
    onUnitSelected:()->Unit,
    onValidateUnit:()->Unit,
    onSelectServiceClick: (ServicesItem) -> Unit,
    onServiceItemClick: (String) -> Unit,
    openServicesFormattedPlannedDate: (String) -> String,
    openServicesOnRefresh:()->Unit,
    openServicesEvent: () -> Unit,
    onCloseServiceItemClick: (String) -> Unit,
    closeServiceFormattedPlannedDate: (String) -> String,
    closeServicesOnRefresh:()->Unit,
    closeServicesEvent: () -> Unit
) {

    // The order of this list fixes the page indices 0, 1 and 2 that both `when` blocks below
    // depend on. Its size also sets the pager's page count, so a title added here without a
    // matching branch would show an empty page. Titles come from string resources, so they follow
    // the current locale.
    val tabs =
        listOf(
            stringResource(id = R.string.services),
            stringResource(id = R.string.services_open),
            stringResource(id = R.string.services_closed)
        )

    // Remembered so the selected page survives recomposition. With no initial page given, the
    // pager starts on page 0, the listing page.
    val pagerState = rememberPagerState()

    // Window info is read only to size the spacer under the tab row.
    val windowInfo = rememberWindowInfo()


    Column(modifier = Modifier) {

        //Notify the matching page callback whenever the pager's current page changes
        LaunchedEffect(key1 = pagerState) {
            // The snapshotFlow emits the current page when collection starts and again only when
            // the value changes. On first composition, index 0 is emitted at once, so
            // onServiceListPage runs before any user action. Because the effect is keyed on the
            // remembered pager state, collection keeps going across recompositions instead of
            // restarting.
            snapshotFlow { pagerState.currentPage }.collect { index ->
                when (index) {
                    // Each index calls just one callback, and the `else` branch ignores any index
                    // outside the three tabs.
                    0 -> {
                        onServiceListPage()
                    }
                    1 -> {
                        onOpenServicesPage()
                    }
                    2 -> {
                        onClosedServicesPage()
                    }
                    else -> {}
                }
            }
        }

        // TabRow gets the same pager state as the pager below, which keeps the highlighted tab and
        // the visible page in step.
        TabRow(pagerState = pagerState, tabsList = tabs)

        Spacer(Modifier.padding(windowInfo.windowDimensions.screenWidth))


        // The page lambda runs once for each page the pager composes and gets that page's index.
        // This `when` has no `else`, so an index past 2 renders nothing.
        HorizontalPager(count = tabs.size, state = pagerState) { tabIndex ->
            when (tabIndex) {
                0 -> {
                    // Every callback here is wrapped in a lambda that just forwards its argument
                    // to the caller's callback, so the page itself never handles the event.
                    ListingServicesViewCompose(
                        unitValueState = unitValueState,
                        unitSelectedIndex = unitSelectedIndex,
                        unitTextStateError = unitTextStateError,
                        isDisplayed = isDisplayed,
                        unitsStringsList = unitsStringsList,
                        serviceList = serviceList,
                        lang = lang,
                        onUnitSelected = { onUnitSelected() },
                        onValidateUnit = { onValidateUnit() },
                        onSelectServiceClick = { item -> onSelectServiceClick(item) }
                    )
                }
                // The open page shares `lang` and the enabled flag with the closed page. Its list,
                // response, flag, index, refresh state and formatter come only from the
                // open-services parameters.
                1 -> {
                    //view for tap 1
                    OpenServiceViewCompose(
                        openServices = openServices,
                        openServicesResponse = openServicesResponse,
                        openServiceFlag = openServiceFlag,
                        openServiceIndex = openServiceIndex,
                        lang = lang,
                        enabled = flag,
                        openServicesIsRefreshing = openServicesIsRefreshing,
                        formattedPlannedDate = { date -> openServicesFormattedPlannedDate(date) },
                        onServiceItemClick = { onServiceItemClick(it) },
                        openServicesOnRefresh = { openServicesOnRefresh() },
                        openServicesEvent = { openServicesEvent() }
                    )
                }
                // The closed tab gets its own index flow, not the open tab's.
                2 -> {
                    //view for tap 2
                    ClosedServicesViewCompose(
                        closeServices = closeServices,
                        closeServicesResponse = closeServicesResponse,
                        closeServiceFlag = closeServiceFlag,
                        closeServiceIndex = closeServiceIndex,
                        lang = lang,
                        isEnabled = flag,
                        closeServicesIsRefreshing = closeServicesIsRefreshing,
                        closeServiceFormattedPlannedDate = { date -> closeServiceFormattedPlannedDate(date) },
                        onCloseServiceItemClick = { onCloseServiceItemClick(it) },
                        closeServicesOnRefresh = { closeServicesOnRefresh() },
                        closeServicesEvent = { closeServicesEvent() }
                    )
                }
            }
        }
    }


}
