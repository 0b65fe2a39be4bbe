/*
 * Holds the two pieces of Compose state an onboarding screen observes: the language read from
 * PreferenceHelper at construction, and a status that starts at DEFAULT.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.onboarding;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;


import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.utils.Language;
import com.garnolio.fenrilin.utils.Status;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class OnBoardingViewModel extends ViewModel {

    public final MutableState<Language> selectedLanguage;
    public final MutableState<Status> status;

    @Inject
    public OnBoardingViewModel(PreferenceHelper preferenceHelper, ResourceProvider resourceProvider) {
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        // The language is read once, so a later preference change shows here only if this state is
        // set again.
        this.selectedLanguage = SnapshotStateKt.mutableStateOf(preferenceHelper.getSelectedLanguage(), SnapshotStateKt.structuralEqualityPolicy());
        this.status = SnapshotStateKt.mutableStateOf(Status.DEFAULT, SnapshotStateKt.structuralEqualityPolicy());
    }
}
