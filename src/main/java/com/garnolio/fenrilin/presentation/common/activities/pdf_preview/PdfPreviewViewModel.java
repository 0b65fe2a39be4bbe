/*
 * Exposes the URL, file name and share flag of a PDF preview as LiveData tied to SavedStateHandle
 * keys. A missing URL or file name becomes "", so observers get an empty string rather than null.
 */
package com.garnolio.fenrilin.presentation.common.activities.pdf_preview;

import androidx.lifecycle.SavedStateHandle;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class PdfPreviewViewModel extends ViewModel {
    public final MutableLiveData<String> url, fileName;
    public final MutableLiveData<Boolean> shareEnabled;

    @Inject
    public PdfPreviewViewModel(PreferenceHelper preferenceHelper, ResourceProvider resourceProvider, SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.url = savedStateHandle.getLiveData("url", "");
        this.fileName = savedStateHandle.getLiveData("fileName", "");
        // Unlike the image preview, sharing is on unless "share" is passed as false.
        this.shareEnabled = savedStateHandle.getLiveData("share", true);
    }
}
