/*
 * Holds two Compose states for the shop screen: the language read from preferences when the view
 * model is created, and a status starting at DEFAULT.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.shop;

import androidx.compose.runtime.MutableState;
import com.garnolio.fenrilin.utils.Language;

import androidx.compose.runtime.SnapshotStateKt;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.utils.Status;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

public final class ShopViewModel extends ViewModel {
    public final MutableState<Status> status;
    public final MutableState<Language> selectedLanguage;

    @Inject
    public ShopViewModel(PreferenceHelper preferenceHelper, ResourceProvider resourceProvider) {
        super();
        // Read once at construction; a later change in preferences shows here only if something
        // writes this state. Structural equality means writing an equal language notifies no
        // reader.
        selectedLanguage = SnapshotStateKt.mutableStateOf(preferenceHelper.getSelectedLanguage(), SnapshotStateKt.structuralEqualityPolicy());
        status = SnapshotStateKt.mutableStateOf(Status.DEFAULT, SnapshotStateKt.structuralEqualityPolicy());
    }
}
