package com.garnolio.fenrilin.presentation.ui.authentication.contact_us;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import androidx.compose.runtime.SnapshotStateKt;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.utils.Status;

import javax.inject.Inject;

import intrinsics.Intrinsics;

import androidx.lifecycle.ViewModel;

/**
 * View model for the contact-us screen. It exposes Compose state that can be observed during
 * composition.
 */
public final class ContactUsViewModel extends ViewModel {

    public final ParcelableSnapshotMutableState languageState;

    public final ParcelableSnapshotMutableState statusState;

    @Inject
    public ContactUsViewModel(PreferenceHelper preferenceHelper, ResourceProvider resourceProvider) {
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        // The language is read once, at construction. Changes made to the preference later do not
        // reach this state.
        this.languageState = SnapshotStateKt.mutableStateOf(preferenceHelper.getSelectedLanguage(), SnapshotStateKt.structuralEqualityPolicy());
        this.statusState = SnapshotStateKt.mutableStateOf(Status.DEFAULT, SnapshotStateKt.structuralEqualityPolicy());
    }
}
