package com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.serviced_listing;

import a2.v1_2;

import androidx.camera.extensions.a_2;
import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;

import b6.b_2;

import c0.j_2;

import com.garnolio.fenrilin.domain.common.PropertyItem;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.manager.local.UserUtils;
import com.garnolio.fenrilin.utils.Status;
import com.garnolio.marsaBaghush.R;

import app.scroll.m_2;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;

import om.h_2;

import app.util.DateUtils2;

/**
 * Holds the form state for a serviced listing as snapshot states read by the UI. Each error state
 * is a pair of a flag and a message, and the flag is true when the field is invalid.
 */
public final class LannoToViewModel extends ViewModel {
    public final ParcelableSnapshotMutableState selectedLanguage;
    public final ParcelableSnapshotMutableState status;
    public final ParcelableSnapshotMutableState errorMessage;
    public final ArrayList<String> unitNames;
    public final ArrayList<PropertyItem> properties;
    public final List<String> rentTerms;
    public final ParcelableSnapshotMutableIntState selectedRentTerm;
    public final ParcelableSnapshotMutableState rentTermError;
    public final ParcelableSnapshotMutableState selectedUnit;
    public final ParcelableSnapshotMutableIntState selectedUnitIndex;
    public final ParcelableSnapshotMutableState startDate;
    public final ParcelableSnapshotMutableState endDate;
    public final ParcelableSnapshotMutableState details;
    public final ParcelableSnapshotMutableState availableDate;
    public final ParcelableSnapshotMutableState unitError;
    public final ParcelableSnapshotMutableState startDateError;
    public final ParcelableSnapshotMutableState endDateError;
    public final ParcelableSnapshotMutableState availableDateError;
    /**
     * Each validate call appends its error flag here and never clears the list. A caller has to
     * clear it before a round of checks and then look for any true entry.
     */
    public final ArrayList<Boolean> validationResults;
    public final ParcelableSnapshotMutableState selectedItem;
    public final ResourceProvider resourceProvider;
    public final DateUtils2 dateAndTimeUtils;

    @Inject
    public LannoToViewModel(ResourceProvider resourceProvider, PreferenceHelper preferenceHelper, UserUtils userUtils, DateUtils2 dateAndTimeUtils) {
        h_2.f(resourceProvider, "resourceProvider");
        h_2.f(preferenceHelper, "preferenceHelper");
        h_2.f(userUtils, "userUtils");
        h_2.f(dateAndTimeUtils, "dateAndTimeUtils");
        this.resourceProvider = resourceProvider;
        this.dateAndTimeUtils = dateAndTimeUtils;
        this.selectedLanguage = j_2.I(preferenceHelper.getSelectedLanguage());
        this.status = j_2.I(Status.DEFAULT);
        this.errorMessage = j_2.I(new Pair<>(Boolean.FALSE, ""));
        this.unitNames = new ArrayList<>();
        this.properties = new ArrayList<>();
        // A rent term is chosen by its index into this list, so reordering the list changes what a
        // stored index means.
        this.rentTerms = m_2.p(new String[]{"Daily", "Weekly", "Monthly", "Yearly"});
        // -1 means no rent term is chosen yet, and validateRentTerm reports an error for it.
        this.selectedRentTerm = b_2.A(-1);
        this.rentTermError = a_2.d(Boolean.FALSE, "");
        this.selectedUnit = j_2.I("");
        this.selectedUnitIndex = b_2.A(0);
        this.startDate = j_2.I("");
        this.endDate = j_2.I("");
        this.details = j_2.I("");
        this.availableDate = j_2.I("");
        this.unitError = a_2.d(Boolean.FALSE, "");
        this.startDateError = a_2.d(Boolean.FALSE, "");
        this.endDateError = a_2.d(Boolean.FALSE, "");
        this.availableDateError = a_2.d(Boolean.FALSE, "");
        this.validationResults = new ArrayList<>();
        this.selectedItem = j_2.I(null);
        userUtils.userPropertiesData(Boolean.TRUE);
        this.unitNames.clear();
        // When no owner properties are stored, both lists stay empty and selectedUnit keeps its
        // empty default.
        List<PropertyItem> ownerProperties = preferenceHelper.getOwnerProperties();
        if (ownerProperties != null) {
            this.properties.addAll(ownerProperties);
            // With several units a "select unit" placeholder comes first
            if (ownerProperties.size() > 1) {
                this.unitNames.add(0, this.resourceProvider.getString(R.string.services_select_unit));
                // The placeholder gets a blank PropertyItem so that properties and unitNames keep
                // the same indices.
                this.properties.add(0, new PropertyItem("", null, null, null, null, null, null, null, null, null, null, null, 4094, null));
            }
            this.unitNames.addAll(userUtils.getUnitNames());
            // The first entry is the placeholder when there are several units, and the only unit
            // otherwise. This assumes getUnitNames is not empty when there is one property.
            v1_2 selectedUnitState = this.selectedUnit;
            Object obj = this.unitNames.get(0);
            h_2.e(obj, "get(...)");
            selectedUnitState.setValue(obj);
        }
    }

    /**
     * An empty end date is flagged as required. The same rule applies to the start and available
     * dates.
     */
    public final void validateEndDate() {
        Pair<Boolean, String> pair = ((CharSequence) this.endDate.getValue()).length() == 0 ? new Pair<>(Boolean.TRUE, this.resourceProvider.getString(R.string.manage_users_end_date_dialog_date_required)) : new Pair<>(Boolean.FALSE, "");
        v1_2 errorState = this.endDateError;
        errorState.setValue(pair);
        this.validationResults.add((Boolean) ((Pair) errorState.getValue()).a);
    }

    public final void validateAvailableDate() {
        Pair<Boolean, String> pair = ((CharSequence) this.availableDate.getValue()).length() == 0 ? new Pair<>(Boolean.TRUE, this.resourceProvider.getString(R.string.manage_users_end_date_dialog_date_required)) : new Pair<>(Boolean.FALSE, "");
        v1_2 errorState = this.availableDateError;
        errorState.setValue(pair);
        this.validationResults.add((Boolean) ((Pair) errorState.getValue()).a);
    }

    public final void validateRentTerm() {
        Pair<Boolean, String> pair = this.selectedRentTerm.b() == -1 ? new Pair<>(Boolean.TRUE, this.resourceProvider.getString(R.string.brokerage_rent_term_error)) : new Pair<>(Boolean.FALSE, "");
        v1_2 errorState = this.rentTermError;
        errorState.setValue(pair);
        this.validationResults.add((Boolean) ((Pair) errorState.getValue()).a);
    }

    public final void validateStartDate() {
        Pair<Boolean, String> pair = ((CharSequence) this.startDate.getValue()).length() == 0 ? new Pair<>(Boolean.TRUE, this.resourceProvider.getString(R.string.manage_users_end_date_dialog_date_required)) : new Pair<>(Boolean.FALSE, "");
        v1_2 errorState = this.startDateError;
        errorState.setValue(pair);
        this.validationResults.add((Boolean) ((Pair) errorState.getValue()).a);
    }

    public final void validateUnit() {
        // The unit is invalid while the selection still equals the placeholder text. Matching is
        // by string, so it depends on the current locale's resource.
        Pair<Boolean, String> pair = h_2.a(this.selectedUnit.getValue(), this.resourceProvider.getString(R.string.services_select_unit)) ? new Pair<>(Boolean.TRUE, this.resourceProvider.getString(R.string.manage_users_end_date_dialog_unit_required)) : new Pair<>(Boolean.FALSE, "");
        v1_2 errorState = this.unitError;
        errorState.setValue(pair);
        this.validationResults.add((Boolean) ((Pair) errorState.getValue()).a);
    }
}
