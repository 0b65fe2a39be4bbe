/*
 * Holds form state for an assisted listing: unit, rent term, listing, start and end dates, and
 * amount, plus one error pair per checked field. The constructor seeds every observable state,
 * then loads the stored owner properties into units and the unit names into unitNames, putting a
 * placeholder at position 0 of both when there are several units. Each validate method sets its
 * field's error pair, true with a message or false with an empty string, and appends that flag to
 * validationErrors, so the list records each check's outcome in call order.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.assisted_listing;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;

import com.garnolio.fenrilin.domain.common.PropertyItem;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.manager.local.UserUtils;
import com.garnolio.fenrilin.network.request.brokerage.AddRentUnitDetailsRequestModel;
import com.garnolio.fenrilin.utils.Language;
import com.garnolio.fenrilin.utils.Status;
import com.garnolio.marsaBaghush.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import app.util.DateAndTimeUtils;

import androidx.lifecycle.ViewModel;

public final class AssistedListingViewModel extends ViewModel {

    public final MutableState<Language> language;
    /**
     * Pair of a visible flag and a message; it starts hidden with an empty message.
     */
    public final MutableState<Pair<Boolean, String>> infoDialog;

    public final MutableState<Status> status;

    /**
     * Display names for the unit picker; with several units, position 0 holds the select-unit
     * placeholder.
     */
    public final ArrayList<String> unitNames = new ArrayList<>();
    /**
     * Stored properties in load order, with a blank placeholder item prepended in the same
     * several-units case.
     */
    public final ArrayList<PropertyItem> units = new ArrayList<>();

    public final List<String> listingOptions;
    public final MutableIntState selectedListingOptionIndex;
    public final MutableState<Pair<Boolean, String>> listingOptionError;

    public final MutableState<String> unitsState;
    public final MutableIntState selectedUnitIndex;
    public final MutableState<String> listingDate;
    public final MutableState<String> startDate;
    public final MutableState<String> amount;
    public final MutableState<String> endDate;

    /**
     * Each error pair holds whether the field fails first, then the message, which is empty when
     * the field passes.
     */
    public final MutableState<Pair<Boolean, String>> listingDateError;
    public final MutableState<Pair<Boolean, String>> unitError;
    public final MutableState<Pair<Boolean, String>> startDateError;
    public final MutableState<Pair<Boolean, String>> endDateError;

    /** The listing filled in on continue; the fragment hands it to the contact details screen. */
    public final MutableState<AddRentUnitDetailsRequestModel> rentUnitRequest;


    /**
     * For example, calling validateStartDate with an empty start date and then validateUnit with a
     * real unit appends true, then false.
     */
    public final ArrayList<Boolean> validationErrors = new ArrayList<>();
    public final ResourceProvider resourceProvider;
    public final DateAndTimeUtils dateHelper;

    @Inject
    public AssistedListingViewModel(ResourceProvider resourceProvider,
                                    PreferenceHelper preferenceHelper,
                                    UserUtils userUtils, DateAndTimeUtils dateAndTimeUtils) {
        this.resourceProvider = resourceProvider;
        this.dateHelper = dateAndTimeUtils;

        language = SnapshotStateKt.mutableStateOf(preferenceHelper.getSelectedLanguage(), SnapshotStateKt.structuralEqualityPolicy());
        status = SnapshotStateKt.mutableStateOf(Status.DEFAULT, SnapshotStateKt.structuralEqualityPolicy());
        infoDialog = SnapshotStateKt.mutableStateOf(new Pair<>(false, ""), SnapshotStateKt.structuralEqualityPolicy());

        // The order is fixed. selectedListingOptionIndex indexes this list, so valid positions are 0
        // to 3.
        listingOptions = CollectionsKt.listOf(new String[]{"Daily", "Weekly", "Monthly", "Yearly"});
        // -1 means no term is chosen. validateListingOption rejects exactly -1.
        selectedListingOptionIndex = SnapshotIntStateKt.mutableIntStateOf(-1);
        listingOptionError = SnapshotStateKt.mutableStateOf(new Pair<>(Boolean.FALSE, ""), SnapshotStateKt.structuralEqualityPolicy());

        unitsState = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        // Position 0 matches unitNames.get(0), which becomes the initial unitsState.
        selectedUnitIndex = SnapshotIntStateKt.mutableIntStateOf(0);
        listingDate = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        startDate = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        amount = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        endDate = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());

        unitError = SnapshotStateKt.mutableStateOf(new Pair<>(Boolean.FALSE, ""), SnapshotStateKt.structuralEqualityPolicy());
        listingDateError = SnapshotStateKt.mutableStateOf(new Pair<>(Boolean.FALSE, ""), SnapshotStateKt.structuralEqualityPolicy());
        startDateError = SnapshotStateKt.mutableStateOf(new Pair<>(Boolean.FALSE, ""), SnapshotStateKt.structuralEqualityPolicy());
        endDateError = SnapshotStateKt.mutableStateOf(new Pair<>(Boolean.FALSE, ""), SnapshotStateKt.structuralEqualityPolicy());

        rentUnitRequest = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());


        // This runs before getOwnerProperties and getUnitNames are read below.
        userUtils.userPropertiesData(true);
        unitNames.clear();
        List<PropertyItem> fetchedProperty = preferenceHelper.getOwnerProperties();

        // With no stored properties, unitsState stays "" and both lists stay empty.
        if (fetchedProperty != null) {
            units.addAll(fetchedProperty);

            // With several units, a placeholder entry forces an explicit choice
            if (fetchedProperty.size() > 1) {
                unitNames.add(0, resourceProvider.getString(R.string.services_select_unit));
                // The blank item keeps position 0 of units matching the placeholder name.
                units.add(0, new PropertyItem("", null, null, 0, null, null, false, null, null, null, null, ""));
            }

            unitNames.addAll(userUtils.getUnitNames());

            // unitNames must be non-empty here: the placeholder ensures this with several units,
            // and otherwise it depends on getUnitNames. With several units the form starts on the
            // placeholder, which validateUnit rejects until a real unit is picked.
            String initialSelectedValue = unitNames.get(0);
            unitsState.setValue(initialSelectedValue);
        }
    }

    public final void validateStartDate() {
        // An empty start date yields true with the required message; any non-empty text passes,
        // and its format is not checked.
        Pair<Boolean, String> pair = startDate.getValue().length() == 0
                ? new Pair<>(Boolean.TRUE, resourceProvider.getString(R.string.manage_users_end_date_dialog_date_required))
                : new Pair<>(Boolean.FALSE, "");
        startDateError.setValue(pair);
        // The flag is read back from the state just set, so it equals pair's first value.
        validationErrors.add(startDateError.getValue().getFirst());
    }

    /**
     * This check uses the same required-date message as the start and listing dates.
     */
    public final void validateEndDate() {
        Pair<Boolean, String> pair = endDate.getValue().length() == 0
                ? new Pair<>(Boolean.TRUE, resourceProvider.getString(R.string.manage_users_end_date_dialog_date_required))
                : new Pair<>(Boolean.FALSE, "");
        endDateError.setValue(pair);
        validationErrors.add(endDateError.getValue().getFirst());
    }

    public final void validateListingOption() {
        // For example, index -1 gives the rent-term error, while 0 (Daily) through 3 (Yearly)
        // pass.
        Pair<Boolean, String> pair = selectedListingOptionIndex.getIntValue() == -1
                ? new Pair<>(Boolean.TRUE, resourceProvider.getString(R.string.brokerage_rent_term_error))
                : new Pair<>(Boolean.FALSE, "");
        listingOptionError.setValue(pair);
        validationErrors.add(listingOptionError.getValue().getFirst());
    }

    public final void validateListingDate() {
        // Same rule as the other dates: only an empty string fails.
        Pair<Boolean, String> pair = listingDate.getValue().length() == 0
                ? new Pair<>(Boolean.TRUE, resourceProvider.getString(R.string.manage_users_end_date_dialog_date_required))
                : new Pair<>(Boolean.FALSE, "");
        listingDateError.setValue(pair);
        validationErrors.add(listingDateError.getValue().getFirst());
    }

    /**
     * Only the exact placeholder string is rejected. An empty unitsState, left when no properties
     * were stored, passes.
     */
    public final void validateUnit() {
        Object value = unitsState.getValue();
        // Objects.equals compares by value, so a match needs the exact placeholder text that the
        // constructor put into unitsState; a failure shows the unit-required message.
        Pair<Boolean, String> pair = Objects.equals(value, resourceProvider.getString(R.string.services_select_unit))
                ? new Pair<>(Boolean.TRUE, resourceProvider.getString(R.string.manage_users_end_date_dialog_unit_required))
                : new Pair<>(Boolean.FALSE, "");
        unitError.setValue(pair);
        validationErrors.add(unitError.getValue().getFirst());
    }
}
