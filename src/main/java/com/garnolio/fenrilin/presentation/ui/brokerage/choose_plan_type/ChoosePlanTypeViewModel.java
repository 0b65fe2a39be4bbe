package com.garnolio.fenrilin.presentation.ui.brokerage.choose_plan_type;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import c0.j_2;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.utils.Status;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import kotlin.Pair;

/**
 * All state is seeded once in the constructor. The language is read from preferences here and not
 * re-read later.
 */
public final class ChoosePlanTypeViewModel extends ViewModel {


    public final ParcelableSnapshotMutableState languageState;
    public final ParcelableSnapshotMutableState statusState;
    public final ParcelableSnapshotMutableState selectedTypeState;
    public final ParcelableSnapshotMutableState serviceItemPositionState;

    @Inject
    public ChoosePlanTypeViewModel(PreferenceHelper preferenceHelper, ResourceProvider resourceProvider) {
        languageState = j_2.I(preferenceHelper.getSelectedLanguage());
        statusState = j_2.I(Status.DEFAULT);
        j_2.I(false);
        selectedTypeState = j_2.I(null);
        // Both halves of the pair start as null until a position is stored.
        serviceItemPositionState = j_2.I(new Pair<>(null, null));
    }

}
