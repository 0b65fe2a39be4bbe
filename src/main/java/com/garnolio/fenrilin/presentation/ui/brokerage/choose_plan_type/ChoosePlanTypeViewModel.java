/*
 * Holds observable state for choosing a brokerage plan type: the stored language, a load status,
 * the selected listing type and a service item position. Every state uses structural equality, so
 * writing a value equal to the current one does not count as a change. The constructor only seeds
 * values; nothing in this class changes them afterwards.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.choose_plan_type;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;


import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.utils.BrokerageListingType;
import com.garnolio.fenrilin.utils.Language;
import com.garnolio.fenrilin.utils.Status;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import kotlin.Pair;

public final class ChoosePlanTypeViewModel extends ViewModel {


    public final MutableState<Language> languageState;
    public final MutableState<Status> statusState;
    public final MutableState<BrokerageListingType> selectedTypeState;
    public final MutableState<Pair<Boolean, Integer>> serviceItemPositionState;

    @Inject
    public ChoosePlanTypeViewModel(PreferenceHelper preferenceHelper, ResourceProvider resourceProvider) {
        languageState = SnapshotStateKt.mutableStateOf(preferenceHelper.getSelectedLanguage(), SnapshotStateKt.structuralEqualityPolicy());
        statusState = SnapshotStateKt.mutableStateOf(Status.DEFAULT, SnapshotStateKt.structuralEqualityPolicy());
        SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
        // Null until a listing type is chosen.
        selectedTypeState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        // Both parts of the pair start null.
        serviceItemPositionState = SnapshotStateKt.mutableStateOf(new Pair<>(null, null), SnapshotStateKt.structuralEqualityPolicy());
    }

}
