package com.garnolio.fenrilin.presentation.ui.brokerage.onboarding;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import c0.j_2;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.utils.Status;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import om.h_2;

/**
 * Exposes only the saved language and a load status for the onboarding screen.
 */
public final class OnBoardingViewModel extends ViewModel {

    public final ParcelableSnapshotMutableState selectedLanguage;
    public final ParcelableSnapshotMutableState status;

    @Inject
    public OnBoardingViewModel(PreferenceHelper preferenceHelper, ResourceProvider resourceProvider) {
        h_2.f(preferenceHelper, "preferenceHelper");
        h_2.f(resourceProvider, "resourceProvider");
        // The language is read once at construction and does not follow later preference changes.
        this.selectedLanguage = j_2.I(preferenceHelper.getSelectedLanguage());
        this.status = j_2.I(Status.DEFAULT);
    }
}
