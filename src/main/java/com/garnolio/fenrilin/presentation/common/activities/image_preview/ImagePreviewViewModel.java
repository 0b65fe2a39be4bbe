/*
 * Supplies an image preview screen with its list of images and a share flag, both read as LiveData
 * from SavedStateHandle keys so they survive process recreation. It also captures the user's
 * language as Compose state when built. When the handle lacks "imagesObject", the list is a new
 * empty ArrayList, and a missing "share" defaults to false.
 */
package com.garnolio.fenrilin.presentation.common.activities.image_preview;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.SavedStateHandle;

import androidx.compose.runtime.SnapshotStateKt;

import com.garnolio.fenrilin.domain.common.ImagesObject;
import com.garnolio.fenrilin.manager.local.CommunitySettings;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.utils.Language;
import com.garnolio.fenrilin.utils.Status;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePreviewViewModel extends ViewModel {
    public final MutableLiveData<ArrayList<ImagesObject>> imagesObject;
    public final MutableLiveData<Boolean> shareEnabled;
    public final MutableState<Language> selectedLanguage;
    @Inject
    public ImagePreviewViewModel(SavedStateHandle savedStateHandle,CommunitySettings communitySettings, PreferenceHelper preferenceHelper, ResourceProvider resourceProvider) {
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        Intrinsics.checkNotNullParameter(savedStateHandle,"savedStateHandle");
        Intrinsics.checkNotNullParameter(communitySettings,"communitySettings");
        // The language is read once here, so a later preference change is not reflected unless
        // this state is written.
        this.selectedLanguage = SnapshotStateKt.mutableStateOf(preferenceHelper.getSelectedLanguage(), SnapshotStateKt.structuralEqualityPolicy());
        SnapshotStateKt.mutableStateOf(Status.DEFAULT, SnapshotStateKt.structuralEqualityPolicy());
        // The LiveData is bound to the handle key, so setting its value also updates the saved
        // state under "imagesObject".
        this.imagesObject = savedStateHandle.getLiveData("imagesObject", new ArrayList<>());
        this.shareEnabled = savedStateHandle.getLiveData("share", false);
        savedStateHandle.getLiveData("swipe", false);

    }
}
