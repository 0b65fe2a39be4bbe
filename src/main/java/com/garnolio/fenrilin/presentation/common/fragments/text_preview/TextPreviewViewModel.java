/*
 * Holds a text preview screen's content as Compose state, taken from the "stringUrl" navigation
 * argument, along with the language stored in preferences. Because both are MutableState, the
 * screen can replace either value later and recompose.
 */
package com.garnolio.fenrilin.presentation.common.fragments.text_preview;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.SavedStateHandle;

import androidx.compose.runtime.SnapshotStateKt;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.utils.Language;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

public final class TextPreviewViewModel extends ViewModel {

    /**
     * Starts as the raw argument value; an empty string when the argument is absent.
     */
    public final MutableState<String> text;

    public final MutableState<Language> selectedLanguage;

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
        // The argument is stored in state as it is, with no loading or parsing in this class.
        String stringUrl = savedStateHandle.get("stringUrl");
        text = SnapshotStateKt.mutableStateOf(
                stringUrl != null ? stringUrl : "", SnapshotStateKt.structuralEqualityPolicy());
    }
}
