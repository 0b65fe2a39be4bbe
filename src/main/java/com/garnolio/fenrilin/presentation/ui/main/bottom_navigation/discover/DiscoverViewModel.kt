/*
 * Loads discover categories and deals from the repository for two listings, inside and general,
 * and exposes them as Compose state. A mode switch calls an event handler, which launches a flow
 * collection that writes each emission into the state fields. Both listings share one status
 * field, and each listing has its own category and deal lists.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.discover


import zalvotec.ZalvoTecRepository
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.garnolio.fenrilin.domain.discover.BusinessCategories
import com.garnolio.fenrilin.domain.discover.CategoryItem
import com.garnolio.fenrilin.domain.discover.Deals
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.Status
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.analytics.AnalyticsLogger

class DiscoverViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    val repository: ZalvoTecRepository,
    resourceProvider: ResourceProvider,
    val analytics: AnalyticsLogger,
    communitySettings: CommunitySettings,
): ViewModel() {
    /**
     * Read once from preferences at construction and not refreshed from there afterwards.
     */
    val selectedLanguage: MutableState<com.garnolio.fenrilin.utils.Language> = mutableStateOf(preferenceHelper.selectedLanguage)
    /**
     * Shared by both listings, so it shows the status of whichever flow emitted last.
     */
    val status = mutableStateOf(Status.DEFAULT)
    val categoryItems = mutableStateOf(ArrayList<CategoryItem>())
    val insideCategoryItems = mutableStateOf(ArrayList<CategoryItem>())
    val deals = mutableStateOf(ArrayList<Deals>())
    val insideDeals = mutableStateOf(ArrayList<Deals>())
    val showDiscoverInOut = communitySettings.showDiscoverInOut()
    /**
     * Starts at -1, which matches neither mode, so the first setSelectedMode call from init always
     * triggers a load.
     */
    private var selectedMode = -1

    init {
        // Mode 0 loads the inside listing, mode 1 the general listing
        setSelectedMode(if (showDiscoverInOut) 0 else 1)
    }

    /**
     * Returns once the collection is launched in viewModelScope, not when the data arrives; each
     * call starts another collector.
     */
    suspend fun getZalvoTecCategories() {
        repository.getZalvoTecCategories().onEach {
            status.value = it.status
            if (it.status == Status.SUCCESS) {
                // Null data skips the update; data of any other type makes this cast throw.
                val response = it.data as BusinessCategories?
                if (response != null) {
                    val categoryItem = response.categoryItem
                    // Empties the previous list object before the state points at the new one; on
                    // non-success emissions both lists keep their old contents.
                    categoryItems.value.clear()
                    categoryItems.value = categoryItem
                    deals.value = response.deals
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Same flow handling as getZalvoTecCategories, but writes only the inside fields and the
     * shared status.
     */
    suspend fun getZalvoTecCategoriesInside() {
        repository.getZalvoTecCategoriesInside().onEach {
            status.value = it.status
            if (it.status == Status.SUCCESS) {
                val response = it.data as BusinessCategories?
                if (response != null) {
                    val categoryItem = response.categoryItem
                    insideCategoryItems.value.clear()
                    insideCategoryItems.value = categoryItem
                    insideDeals.value = response.deals
                }
            }
        }.launchIn(viewModelScope)
    }

    fun setSelectedMode(mode: Int) {
        // Repeating the current mode does nothing. For example, after init picks 0,
        // setSelectedMode(0) is ignored, while setSelectedMode(1) loads the general listing.
        // Values other than 0 or 1 leave the mode unchanged.
        if (mode != selectedMode) {
            when(mode) {
                0 -> {
                    selectedMode = mode
                    onTriggerEvent(DiscoverEvent.LoadDiscover)
                }
                1 -> {
                    selectedMode = mode
                    onTriggerEvent(DiscoverEvent.RefreshDiscover)
                }
                else -> {}
            }
        }
    }

    fun onTriggerEvent(event: DiscoverEvent) {
        // Logged on every call, whichever event is passed.
        analytics.logEvent("View Discover Categories", "Discover")
        viewModelScope.launch {
            if (event == DiscoverEvent.LoadDiscover) {
                getZalvoTecCategoriesInside()
            } else if (event == DiscoverEvent.RefreshDiscover) {
                getZalvoTecCategories()
            }
        }
    }
}
