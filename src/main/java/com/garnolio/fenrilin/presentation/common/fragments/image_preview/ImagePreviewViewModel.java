/*
 * Reads the image preview screen's arguments from the SavedStateHandle into read-only fields, and
 * sets up two pieces of Compose state: the language stored in preferences and a status that starts
 * at DEFAULT. The image array is also exposed as a list, so readers get an empty list rather than
 * null when no images were passed. The share and swipe flags stay null when their arguments are
 * absent.
 */
package com.garnolio.fenrilin.presentation.common.fragments.image_preview;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.SavedStateHandle;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.collections.ArraysKt;

import com.garnolio.fenrilin.domain.common.ImagesObject;
import com.garnolio.fenrilin.manager.local.CommunitySettings;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.utils.Language;
import com.garnolio.fenrilin.utils.Status;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

public final class ImagePreviewViewModel extends ViewModel {

    public final MutableState<Language> selectedLanguage;
    public final MutableState<Status> status;
    public final ImagesObject[] imagesObjects;
    public final Boolean shareEnabled;
    public final Boolean swipeEnabled;
    public final int initialIndex;
    public final List<ImagesObject> images;


    @Inject
    public ImagePreviewViewModel(
            SavedStateHandle savedStateHandle,
            CommunitySettings communitySettings,
            PreferenceHelper preferenceHelper,
            ResourceProvider resourceProvider
    ) {
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        Intrinsics.checkNotNullParameter(communitySettings, "communitySettings");
        // With the structural equality policy, writing a value equal to the current one does not
        // count as a change and causes no recomposition.
        selectedLanguage = SnapshotStateKt.mutableStateOf(preferenceHelper.getSelectedLanguage(), SnapshotStateKt.structuralEqualityPolicy());
        status = SnapshotStateKt.mutableStateOf(Status.DEFAULT, SnapshotStateKt.structuralEqualityPolicy());
        imagesObjects = savedStateHandle.get("imagesObject");
        shareEnabled = savedStateHandle.get("share");
        swipeEnabled = savedStateHandle.get("swipe");
        Integer num = savedStateHandle.get("index");
        // A missing index falls back to 0, the first image.
        initialIndex = num != null ? num.intValue() : 0;
        // ArraysKt.toList gives an immutable List view of the array contents.
        List<ImagesObject> list = imagesObjects != null ? ArraysKt.toList(imagesObjects) : null;
        // A null array becomes a new empty ArrayList, so images is never null even though
        // imagesObjects can be.
        images = list != null ? list : new ArrayList<>();
    }
}
