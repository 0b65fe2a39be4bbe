/*
 * Seeds Compose-observable state for the discover screen from the navigation arguments held in a
 * SavedStateHandle. Each of the four domain objects and the community id string is read under its
 * own key and wrapped in a MutableState with structural equality, so writing a value equal to the
 * current one notifies no readers. The selected category and the offers list are kept as plain
 * final fields that are read once. The constructor is the only place any value is read from the
 * handle; after that, state changes only when callers write to the MutableState fields.
 */
package com.garnolio.fenrilin.presentation.ui.discover;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.internal.Intrinsics;

import com.garnolio.fenrilin.domain.discover.ZalvoTecData;
import com.garnolio.fenrilin.domain.discover.Categories;
import com.garnolio.fenrilin.domain.discover.CategoryItem;
import com.garnolio.fenrilin.domain.discover.Deals;
import com.garnolio.fenrilin.domain.discover.Zones;
import com.garnolio.fenrilin.manager.local.ResourceProvider;

import androidx.compose.runtime.SnapshotStateKt;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

public final class DiscoverViewModel extends ViewModel {
    public final CategoryItem selectedCategory;
    public final MutableState<Categories> categoryState;
    public final MutableState<Zones> zoneState;
    public final MutableState<ZalvoTecData> zalvoTecState;
    public final MutableState<Deals> dealsState;
    public final ArrayList<Deals> offersDeals;
    public final MutableState<String> searchCommunityIdState;

    @Inject
    public DiscoverViewModel(final ResourceProvider resourceProvider, SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");

        // Unlike the MutableState fields below, these two get no default object: each stays null
        // when the handle has no entry for its key.
        this.selectedCategory = (CategoryItem) savedStateHandle.get("discover_category");
        this.offersDeals = (ArrayList<Deals>) savedStateHandle.get("discover_offers_deals");
        // Missing saved-state entries fall back to empty default instances
        Categories categories = (Categories) savedStateHandle.get("category_item");
        // structuralEqualityPolicy compares old and new values with equals, so assigning a
        // Categories equal to the current one triggers no recomposition.
        this.categoryState = SnapshotStateKt.mutableStateOf(categories == null
                ? new Categories()
                : categories, SnapshotStateKt.structuralEqualityPolicy());
        Zones zones = (Zones) savedStateHandle.get("zone_item");
        this.zoneState = SnapshotStateKt.mutableStateOf(zones == null
                ? new Zones()
                : zones, SnapshotStateKt.structuralEqualityPolicy());
        ZalvoTecData data = (ZalvoTecData) savedStateHandle.get("zalvoTecData");
        this.zalvoTecState = SnapshotStateKt.mutableStateOf(data == null
                ? new ZalvoTecData() : data, SnapshotStateKt.structuralEqualityPolicy());
        Deals deals = (Deals) savedStateHandle.get("deal_Data");
        this.dealsState = SnapshotStateKt.mutableStateOf(deals == null
                ? new Deals() : deals, SnapshotStateKt.structuralEqualityPolicy());
        // The id falls back to a newly created String, so searchCommunityIdState starts non-null
        // even when the key was never set.
        String searchCommunityId = (String) savedStateHandle.get("search_comm_id");
        this.searchCommunityIdState = SnapshotStateKt.mutableStateOf(
                searchCommunityId == null ? new String() : searchCommunityId, SnapshotStateKt.structuralEqualityPolicy());
    }
}
