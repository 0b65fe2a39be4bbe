/*
 * Holds two observable values for a contact screen: the language read from PreferenceHelper when
 * the view model is built, and a status that starts at Status.DEFAULT.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.contact_us;

import androidx.compose.runtime.MutableState;
import com.garnolio.fenrilin.utils.Language;

import androidx.compose.runtime.SnapshotStateKt;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.utils.Status;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

public final class ContactUsViewModel extends ViewModel {

    /**
     * Read once from getSelectedLanguage at construction; under the structural equality policy,
     * writing an equal Language is not treated as a change.
     */
    public final MutableState<Language> languageState;

    /**
     * Starts at Status.DEFAULT and uses the same structural equality policy.
     */
    public final MutableState<Status> statusState;

    @Inject
    public ContactUsViewModel(PreferenceHelper preferenceHelper, ResourceProvider resourceProvider) {
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        this.languageState = SnapshotStateKt.mutableStateOf(preferenceHelper.getSelectedLanguage(), SnapshotStateKt.structuralEqualityPolicy());
        this.statusState = SnapshotStateKt.mutableStateOf(Status.DEFAULT, SnapshotStateKt.structuralEqualityPolicy());
    }
}
