package com.garnolio.fenrilin.presentation.common.fragments.text_preview;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.lifecycle.SavedStateHandle;

import androidx.compose.runtime.SnapshotStateKt;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

/**
 * Holds the text shown on the preview screen and the chosen language.
 */
public final class TextPreviewViewModel extends ViewModel {

    public final ParcelableSnapshotMutableState text;

    public final ParcelableSnapshotMutableState selectedLanguage;

    @Inject
    public TextPreviewViewModel(
            PreferenceHelper preferenceHelper,
            ResourceProvider resourceProvider,
            SavedStateHandle savedStateHandle
    ) {
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        selectedLanguage = SnapshotStateKt.mutableStateOf(
                preferenceHelper.getSelectedLanguage(), SnapshotStateKt.structuralEqualityPolicy()
        );
        // The argument key is stringUrl; when it is missing the screen shows an empty string
        // instead of failing.
        String stringUrl = (String) savedStateHandle.b("stringUrl");
        text = SnapshotStateKt.mutableStateOf(
                stringUrl != null ? stringUrl : "", SnapshotStateKt.structuralEqualityPolicy());
    }
}
