/*
 * Holds the Compose state for a form where an owner picks one of their units, a rent term, and
 * start, end and available dates, and it checks those fields. The constructor fills the parallel
 * unitNames and properties lists from the stored owner properties and preselects the first name.
 * Each validate method writes a flag-and-message pair into its own error state, which the UI can
 * observe. It also appends that flag to validationResults, so after a round of calls a true entry
 * anywhere means at least one field failed. Error texts and the unit placeholder come from
 * ResourceProvider string resources.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.serviced_listing;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;



import com.garnolio.fenrilin.domain.common.PropertyItem;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.manager.local.UserUtils;
import com.garnolio.fenrilin.utils.Status;
import com.garnolio.fenrilin.utils.Language;
import com.garnolio.marsaBaghush.R;

import kotlin.collections.CollectionsKt;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;
import com.garnolio.fenrilin.network.request.brokerage.AddRentUnitDetailsRequestModel;

import kotlin.jvm.internal.Intrinsics;

import app.util.DateAndTimeUtils;

public final class LannoToViewModel extends ViewModel {
    public final MutableState<Language> selectedLanguage;
    public final MutableState<Status> status;
    public final MutableState<Pair<Boolean, String>> errorMessage;
    /**
     * Display names for the unit picker; index i lines up with properties[i] because the
     * placeholder is inserted at index 0 of both lists together.
     */
    public final ArrayList<String> unitNames;
    public final ArrayList<PropertyItem> properties;
    /**
     * Fixed, untranslated labels that selectedRentTerm indexes into; for example, 2 means Monthly.
     */
    public final List<String> rentTerms;
    /**
     * -1 means no term has been picked yet, which validateRentTerm reports as an error.
     */
    public final MutableIntState selectedRentTerm;
    /**
     * Each error pair is (shown, message): first is true when the field failed, second holds the
     * localized text, and (false, "") means no error.
     */
    public final MutableState<Pair<Boolean, String>> rentTermError;
    public final MutableState<String> selectedUnit;
    public final MutableIntState selectedUnitIndex;
    public final MutableState<String> startDate;
    public final MutableState<String> endDate;
    public final MutableState<String> details;
    public final MutableState<String> availableDate;
    public final MutableState<Pair<Boolean, String>> unitError;
    public final MutableState<Pair<Boolean, String>> startDateError;
    public final MutableState<Pair<Boolean, String>> endDateError;
    public final MutableState<Pair<Boolean, String>> availableDateError;
    /**
     * Gets one Boolean per validate call, true meaning that field failed; entries are only ever
     * appended here.
     */
    public final ArrayList<Boolean> validationResults;
    public final MutableState<AddRentUnitDetailsRequestModel> selectedItem;
    public final ResourceProvider resourceProvider;
    public final DateAndTimeUtils dateAndTimeUtils;

    @Inject
    public LannoToViewModel(ResourceProvider resourceProvider, PreferenceHelper preferenceHelper, UserUtils userUtils, DateAndTimeUtils dateAndTimeUtils) {
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(userUtils, "userUtils");
        Intrinsics.checkNotNullParameter(dateAndTimeUtils, "dateAndTimeUtils");
        this.resourceProvider = resourceProvider;
        this.dateAndTimeUtils = dateAndTimeUtils;
        this.selectedLanguage = SnapshotStateKt.mutableStateOf(preferenceHelper.getSelectedLanguage(), SnapshotStateKt.structuralEqualityPolicy());
        this.status = SnapshotStateKt.mutableStateOf(Status.DEFAULT, SnapshotStateKt.structuralEqualityPolicy());
        this.errorMessage = SnapshotStateKt.mutableStateOf(new Pair<>(Boolean.FALSE, ""), SnapshotStateKt.structuralEqualityPolicy());
        this.unitNames = new ArrayList<>();
        this.properties = new ArrayList<>();
        this.rentTerms = CollectionsKt.listOf(new String[]{"Daily", "Weekly", "Monthly", "Yearly"});
        this.selectedRentTerm = SnapshotIntStateKt.mutableIntStateOf(-1);
        this.rentTermError = SnapshotStateKt.mutableStateOf(new Pair<>(Boolean.FALSE, ""), SnapshotStateKt.structuralEqualityPolicy());
        this.selectedUnit = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        // Starts at 0, matching selectedUnit, which is set to unitNames[0] below.
        this.selectedUnitIndex = SnapshotIntStateKt.mutableIntStateOf(0);
        this.startDate = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        this.endDate = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        this.details = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        this.availableDate = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        this.unitError = SnapshotStateKt.mutableStateOf(new Pair<>(Boolean.FALSE, ""), SnapshotStateKt.structuralEqualityPolicy());
        this.startDateError = SnapshotStateKt.mutableStateOf(new Pair<>(Boolean.FALSE, ""), SnapshotStateKt.structuralEqualityPolicy());
        this.endDateError = SnapshotStateKt.mutableStateOf(new Pair<>(Boolean.FALSE, ""), SnapshotStateKt.structuralEqualityPolicy());
        this.availableDateError = SnapshotStateKt.mutableStateOf(new Pair<>(Boolean.FALSE, ""), SnapshotStateKt.structuralEqualityPolicy());
        this.validationResults = new ArrayList<>();
        this.selectedItem = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        // Called before the stored owner properties and unit names are read below.
        userUtils.userPropertiesData(Boolean.TRUE);
        this.unitNames.clear();
        List<PropertyItem> ownerProperties = preferenceHelper.getOwnerProperties();
        // With no stored properties, both lists stay empty and selectedUnit stays "".
        if (ownerProperties != null) {
            this.properties.addAll(ownerProperties);
            // With several units a "select unit" placeholder comes first
            if (ownerProperties.size() > 1) {
                this.unitNames.add(0, this.resourceProvider.getString(R.string.services_select_unit));
                // An empty PropertyItem keeps properties aligned with unitNames, so index 0 of
                // both is the placeholder.
                this.properties.add(0, new PropertyItem("", null, null, 0, null, null, false, null, null, null, null, ""));
            }
            this.unitNames.addAll(userUtils.getUnitNames());
            // With two properties the names become [placeholder, name1, name2] and selection
            // starts on the placeholder, which validateUnit rejects until a real unit is picked.
            // With one property there is no placeholder, so that unit is preselected.
            this.selectedUnit.setValue(this.unitNames.get(0));
        }
    }

    public final void validateEndDate() {
        // An empty string is the only failing value; any non-empty text passes without being
        // parsed as a date.
        Pair<Boolean, String> pair = this.endDate.getValue().length() == 0 ? new Pair<>(Boolean.TRUE, this.resourceProvider.getString(R.string.manage_users_end_date_dialog_date_required)) : new Pair<>(Boolean.FALSE, "");
        MutableState errorState = this.endDateError;
        errorState.setValue(pair);
        // The flag is read back from the state just written, so the list entry matches what the UI
        // shows.
        this.validationResults.add((Boolean) ((Pair) errorState.getValue()).getFirst());
    }

    public final void validateAvailableDate() {
        // Uses the same date-required message as the start and end date checks.
        Pair<Boolean, String> pair = this.availableDate.getValue().length() == 0 ? new Pair<>(Boolean.TRUE, this.resourceProvider.getString(R.string.manage_users_end_date_dialog_date_required)) : new Pair<>(Boolean.FALSE, "");
        MutableState errorState = this.availableDateError;
        errorState.setValue(pair);
        this.validationResults.add((Boolean) ((Pair) errorState.getValue()).getFirst());
    }

    public final void validateRentTerm() {
        // Only the -1 sentinel fails; any other index, such as 0 for Daily, clears the error.
        Pair<Boolean, String> pair = this.selectedRentTerm.getIntValue() == -1 ? new Pair<>(Boolean.TRUE, this.resourceProvider.getString(R.string.brokerage_rent_term_error)) : new Pair<>(Boolean.FALSE, "");
        MutableState errorState = this.rentTermError;
        errorState.setValue(pair);
        this.validationResults.add((Boolean) ((Pair) errorState.getValue()).getFirst());
    }

    public final void validateStartDate() {
        Pair<Boolean, String> pair = this.startDate.getValue().length() == 0 ? new Pair<>(Boolean.TRUE, this.resourceProvider.getString(R.string.manage_users_end_date_dialog_date_required)) : new Pair<>(Boolean.FALSE, "");
        MutableState errorState = this.startDateError;
        errorState.setValue(pair);
        this.validationResults.add((Boolean) ((Pair) errorState.getValue()).getFirst());
    }

    public final void validateUnit() {
        // Fails only when the chosen text equals the placeholder string, which is resolved again
        // here from resources. A unit whose name matched that text exactly would fail too.
        Pair<Boolean, String> pair = Intrinsics.areEqual(this.selectedUnit.getValue(), this.resourceProvider.getString(R.string.services_select_unit)) ? new Pair<>(Boolean.TRUE, this.resourceProvider.getString(R.string.manage_users_end_date_dialog_unit_required)) : new Pair<>(Boolean.FALSE, "");
        MutableState errorState = this.unitError;
        errorState.setValue(pair);
        this.validationResults.add((Boolean) ((Pair) errorState.getValue()).getFirst());
    }
}
