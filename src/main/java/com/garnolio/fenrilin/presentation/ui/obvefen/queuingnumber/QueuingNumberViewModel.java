/*
 * Builds the queuing-number screen's state from navigation arguments held in the SavedStateHandle.
 * The constructor reads an appointment item, a branch name and a fromConfirmation flag, and turns
 * every missing value into an empty string. It wraps each result in a Compose MutableState.
 * Compose code that reads these fields recomposes when one is set to a value that is not
 * structurally equal to the old one.
 */
package com.garnolio.fenrilin.presentation.ui.obvefen.queuingnumber;

import androidx.compose.runtime.MutableState;
import com.garnolio.fenrilin.utils.Language;
import androidx.lifecycle.SavedStateHandle;

import androidx.compose.runtime.SnapshotStateKt;

import com.garnolio.fenrilin.domain.obvefen.AppointmentDataItem;
import com.garnolio.fenrilin.domain.obvefen.BranchItem;
import com.garnolio.fenrilin.domain.obvefen.ServiceObveFenItem;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.utils.Status;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class QueuingNumberViewModel extends ViewModel {

    /**
     * Seeded from the stored language preference at construction.
     */
    public final MutableState<Language> selectedLanguage;

    public final ResourceProvider resourceProvider;

    public final MutableState<Status> status;

    public final MutableState<String> ticketNumber;

    public final MutableState<String> serviceName;

    public final MutableState<String> appointmentDay;

    public final MutableState<String> appointmentTime;

    public final MutableState<String> branchName;

    @Inject
    public QueuingNumberViewModel(PreferenceHelper preferenceHelper, ResourceProvider resourceProvider, SavedStateHandle savedStateHandle) {
        boolean branchNameEmpty;
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.resourceProvider = resourceProvider;
        this.selectedLanguage = SnapshotStateKt.mutableStateOf(preferenceHelper.getSelectedLanguage(), SnapshotStateKt.structuralEqualityPolicy());
        this.status = SnapshotStateKt.mutableStateOf(Status.DEFAULT, SnapshotStateKt.structuralEqualityPolicy());
        AppointmentDataItem appointmentDataItem = (AppointmentDataItem) savedStateHandle.get("appointmentData");
        if (appointmentDataItem == null) {
            // A missing appointmentData argument is replaced by an item with all six fields null,
            // so each field below falls back to an empty string.
            appointmentDataItem = new AppointmentDataItem(null, null, null, null, null, null);
        }
        String passedBranchName = (String) savedStateHandle.get("branchName");
        // str2 is the empty default first for the branch name argument and then for the service
        // name; reassigning it later does not change passedBranchName, which already holds its own
        // reference.
        String str2 = "";
        if (passedBranchName == null) {
            passedBranchName = str2;
        }
        Boolean fromConfirmationArg = (Boolean) savedStateHandle.get("fromConfirmation");
        // A missing fromConfirmation argument counts as false.
        boolean fromConfirmation = fromConfirmationArg != null ? fromConfirmationArg.booleanValue() : false;
        String ticketNumber = appointmentDataItem.getTicketNumber();
        if (ticketNumber == null) {
            ticketNumber = str2;
        }
        this.ticketNumber = SnapshotStateKt.mutableStateOf(ticketNumber, SnapshotStateKt.structuralEqualityPolicy());
        ServiceObveFenItem service = appointmentDataItem.getService();
        String name = service != null ? service.getName() : null;
        if (name != null) {
            str2 = name;
        }
        this.serviceName = SnapshotStateKt.mutableStateOf(str2, SnapshotStateKt.structuralEqualityPolicy());
        String appointmentDay = appointmentDataItem.getAppointmentDay();
        // str3 is the empty default for the day and the time, and is reused as the branch name
        // result below.
        String str3 = "";
        if (appointmentDay == null) {
            appointmentDay = str3;
        }
        this.appointmentDay = SnapshotStateKt.mutableStateOf(appointmentDay, SnapshotStateKt.structuralEqualityPolicy());
        String appointmentTime = appointmentDataItem.getAppointmentTime();
        if (appointmentTime == null) {
            appointmentTime = str3;
        }
        this.appointmentTime = SnapshotStateKt.mutableStateOf(appointmentTime, SnapshotStateKt.structuralEqualityPolicy());
        BranchItem branch = appointmentDataItem.getBranch();
        String name2 = branch != null ? branch.getName() : null;
        // An empty name counts as missing here, the same as a null name or a null branch.
        if (name2 == null || name2.length() == 0) {
            branchNameEmpty = true;
        } else {
            branchNameEmpty = false;
        }
        // An empty branch name falls back to the passed-in one only when coming from the confirmation screen
        if (branchNameEmpty && fromConfirmation) {
            str3 = passedBranchName;
        } else {
            // Example: a branch name "Main" gives "Main" whatever the flag; a branch name "" with
            // fromConfirmation false gives ""; a null branch with fromConfirmation true gives the
            // branchName argument, or "" if that argument was absent.
            BranchItem branch2 = appointmentDataItem.getBranch();
            if (branch2 != null) {
                String name3 = branch2.getName();
                if (name3 != null) {
                    str3 = name3;
                }
            }
        }
        this.branchName = SnapshotStateKt.mutableStateOf(str3, SnapshotStateKt.structuralEqualityPolicy());
    }
}
