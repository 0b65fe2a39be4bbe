/*
 * Holds state for the latest-launches screen. The selected language and a status are Compose
 * snapshot state, and the launches data is LiveData kept in the SavedStateHandle. All three are
 * set once in the constructor. Because both states use structural equality, assigning a value
 * equal to the current one does not count as a change.
 */
package com.garnolio.fenrilin.presentation.ui.public_area_brisavan.latest_launches;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.SavedStateHandle;

import com.garnolio.fenrilin.domain.public_area.brisavan.LatestLaunches;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.utils.Language;
import com.garnolio.fenrilin.utils.Status;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import androidx.compose.runtime.SnapshotStateKt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

@HiltViewModel
public final class LatestLaunchesViewModel extends ViewModel {
    public final MutableLiveData<LatestLaunches> latestLaunches;

    public final MutableState<Language> selectedLanguage;

    public final MutableState<Status> status;


    @Inject
    public LatestLaunchesViewModel(PreferenceHelper preferenceHelper, ResourceProvider resourceProvider, SavedStateHandle savedStateHandle) {
        super();
        // The language is read from preferences only here, so a later preference change reaches
        // this state only if something assigns it.
        this.selectedLanguage = SnapshotStateKt.mutableStateOf(preferenceHelper.getSelectedLanguage(), SnapshotStateKt.structuralEqualityPolicy());
        this.status = SnapshotStateKt.mutableStateOf(Status.DEFAULT, SnapshotStateKt.structuralEqualityPolicy());
        // Stored in the SavedStateHandle under "latestLaunches" with an empty LatestLaunches as
        // the initial value, every field null.
        this.latestLaunches = savedStateHandle.getLiveData("latestLaunches", new LatestLaunches(null, null, null, null, null, null, null, null, null, null, null, null));
    }
}
