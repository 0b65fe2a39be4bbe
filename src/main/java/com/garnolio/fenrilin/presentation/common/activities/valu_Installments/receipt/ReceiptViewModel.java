/*
 * Holds the state of the installment receipt screen: the receipt data read from SavedStateHandle,
 * a receipt-number event, a status and the user's language. The status and language are Compose
 * snapshot state; the data and the number are LiveData. The status starts at Status.DEFAULT, and
 * the language is read once from preferences when the view model is built, so a later change is
 * not picked up.
 */
package com.garnolio.fenrilin.presentation.common.activities.valu_Installments.receipt;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.SavedStateHandle;

import androidx.compose.runtime.SnapshotStateKt;

import com.garnolio.fenrilin.domain.valu_installments.authentication_receipt.ValuAuthReceiptDataModel;
import com.garnolio.fenrilin.manager.local.CommunitySettings;
import com.garnolio.fenrilin.manager.local.FinancialBlockSettings;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.utils.Language;
import com.garnolio.fenrilin.utils.Status;

import app.util.SingleLiveEvent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiptViewModel extends ViewModel {
    public final SingleLiveEvent<String> receiptNumber;
    public final MutableLiveData<ValuAuthReceiptDataModel> receiptData;
    public final MutableState<Status> status;
    public final MutableState<Language> selectedLanguage;
    /**
     * The resource provider is stored for callers that resolve strings through it.
     */
    public final ResourceProvider resourceProvider;

    @Inject
    public ReceiptViewModel(PreferenceHelper preferenceHelper, ResourceProvider resourceProvider,
                            CommunitySettings communitySettings, FinancialBlockSettings financialBlockSettings,
                            SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        Intrinsics.checkNotNullParameter(communitySettings, "communitySettings");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.resourceProvider = resourceProvider;
        this.selectedLanguage = SnapshotStateKt.mutableStateOf(preferenceHelper.getSelectedLanguage(), SnapshotStateKt.structuralEqualityPolicy());
        // Under structural equality, setting the status to the value it already holds does not
        // notify Compose readers.
        this.status = SnapshotStateKt.mutableStateOf(Status.DEFAULT, SnapshotStateKt.structuralEqualityPolicy());
        // Created empty, so the receipt number has no value until one is posted.
        this.receiptNumber = new SingleLiveEvent<>();
        // With no saved "receipt_data", an empty model is used.
        this.receiptData = savedStateHandle.getLiveData("receipt_data", new ValuAuthReceiptDataModel());
    }
}
