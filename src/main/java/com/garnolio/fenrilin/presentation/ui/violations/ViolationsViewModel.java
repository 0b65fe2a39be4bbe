/*
 * Injected ViewModel for the violations screens. Its constructor takes preferences, resources,
 * saved state and an analytics logger, and reads the selected language from the preferences while
 * it is built. It declares no other members.
 */
package com.garnolio.fenrilin.presentation.ui.violations;

import androidx.lifecycle.SavedStateHandle;

import app.analytics.AnalyticsLogger;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.utils.Status;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.SnapshotStateKt;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

public final class ViolationsViewModel extends ViewModel {
    @Inject
    public ViolationsViewModel(PreferenceHelper preferenceHelper,
                               ResourceProvider resourceProvider,
                               SavedStateHandle savedStateHandle,
                               AnalyticsLogger analytics) {
        super();
        // Each check throws as soon as a null dependency is passed, before the preferences are
        // read.
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        // structuralEqualityPolicy compares values with equals, so assigning an equal value does
        // not count as a change.
        SnapshotStateKt.mutableStateOf(preferenceHelper.getSelectedLanguage(), SnapshotStateKt.structuralEqualityPolicy());
        SnapshotStateKt.mutableStateOf(Status.DEFAULT, SnapshotStateKt.structuralEqualityPolicy());
    }
}
