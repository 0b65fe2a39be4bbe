/*
 * Holds Compose snapshot state for a payment screen: a URL, a file name, a note and a styled
 * status text, with the resource provider kept for callers. Each value starts empty, the three
 * strings as "" and the status as null, and changes only when something outside writes to these
 * holders, which Compose then observes.
 */
package com.garnolio.fenrilin.presentation.common.activities.accept_payment;

import android.text.Spanned;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.SnapshotStateKt;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.utils.Status;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class AcceptPaymentViewModel extends ViewModel {
    public final ResourceProvider resourceProvider;
    /**
     * The structural equality policy means writing a string equal to the current one does not
     * notify readers or cause recomposition.
     */
    public final MutableState<String> paymentUrl, paymentFileName, paymentNote;
    public final MutableState<Spanned> paymentStatus;

    @Inject
    public AcceptPaymentViewModel(PreferenceHelper preferenceHelper, ResourceProvider resourceProvider) {
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        this.resourceProvider = resourceProvider;
        SnapshotStateKt.mutableStateOf(preferenceHelper.getSelectedLanguage(), SnapshotStateKt.structuralEqualityPolicy());
        SnapshotStateKt.mutableStateOf(Status.DEFAULT, SnapshotStateKt.structuralEqualityPolicy());
        paymentUrl = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        paymentFileName = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        paymentNote = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        // The status starts null, so any reader must handle a missing status until one is set.
        paymentStatus = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    }
}
