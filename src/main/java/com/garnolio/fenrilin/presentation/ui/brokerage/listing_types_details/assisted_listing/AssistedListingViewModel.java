package com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.assisted_listing;

import androidx.camera.extensions.a_2;
import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;

import c0.j_2;

import com.garnolio.fenrilin.domain.common.PropertyItem;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.manager.local.UserUtils;
import com.garnolio.fenrilin.utils.Status;
import com.garnolio.marsaBaghush.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Pair;

import app.util.DateUtils2;

import androidx.lifecycle.ViewModel;

public final class AssistedListingViewModel extends ViewModel {

    public final ParcelableSnapshotMutableState languageState;
    public final ParcelableSnapshotMutableState validationState;

    public final ParcelableSnapshotMutableState statusState;

    public final ArrayList<String> unitNames = new ArrayList<>();
    public final ArrayList<PropertyItem> ownerProperties = new ArrayList<>();

    public final List<String> rentTerms;
    public final ParcelableSnapshotMutableIntState selectedRentTermIndex;
    public final ParcelableSnapshotMutableState rentTermErrorState;

    public final ParcelableSnapshotMutableState unitState;
    public final ParcelableSnapshotMutableIntState selectedUnitPosition;
    public final ParcelableSnapshotMutableState moveInDateState;
    public final ParcelableSnapshotMutableState startDateState;
    public final ParcelableSnapshotMutableState notesState;
    public final ParcelableSnapshotMutableState endDateState;

    public final ParcelableSnapshotMutableState moveInDateErrorState;
    public final ParcelableSnapshotMutableState unitErrorState;
    public final ParcelableSnapshotMutableState startDateErrorState;
    public final ParcelableSnapshotMutableState endDateErrorState;

    public final ParcelableSnapshotMutableState selectedPropertyState;


    /**
     * Every validate call appends its error flag, where TRUE means invalid. Nothing in this class
     * clears the list, so flags accumulate across runs.
     */
    public final ArrayList<Boolean> validationResults = new ArrayList<>();
    public final ResourceProvider resourceProvider;
    public final DateUtils2 dateAndTimeUtils;

    @Inject
    public AssistedListingViewModel(ResourceProvider resourceProvider,
                                    PreferenceHelper preferenceHelper,
                                    UserUtils userUtils, DateUtils2 dateAndTimeUtils) {
        this.resourceProvider = resourceProvider;
        this.dateAndTimeUtils = dateAndTimeUtils;

        languageState = j_2.I(preferenceHelper.getSelectedLanguage());
        statusState = j_2.I(Status.DEFAULT);
        validationState = j_2.I(new Pair<>(false, ""));

        // The order is fixed. selectedRentTermIndex indexes this list, so valid positions are 0 to
        // 3.
        rentTerms = d1.m_2.p(new String[]{"Daily", "Weekly", "Monthly", "Yearly"});
        // -1 means no term is chosen. validateRentTerm rejects exactly -1.
        selectedRentTermIndex = b6.b_2.A(-1);
        rentTermErrorState = a_2.d(Boolean.FALSE, "");

        unitState = j_2.I("");
        // Position 0 matches unitNames.get(0), which becomes the initial unitState.
        selectedUnitPosition = b6.b_2.A(0);
        moveInDateState = j_2.I("");
        startDateState = j_2.I("");
        notesState = j_2.I("");
        endDateState = j_2.I("");

        // In each error pair, the first element TRUE marks an error and the second holds the
        // message. Empty means no message.
        unitErrorState = a_2.d(Boolean.FALSE, "");
        moveInDateErrorState = a_2.d(Boolean.FALSE, "");
        startDateErrorState = a_2.d(Boolean.FALSE, "");
        endDateErrorState = a_2.d(Boolean.FALSE, "");

        selectedPropertyState = j_2.I(null);


        userUtils.userPropertiesData(true);
        unitNames.clear();
        List<PropertyItem> fetchedProperty = preferenceHelper.getOwnerProperties();

        // With no stored properties, unitState stays "" and both lists stay empty.
        if (fetchedProperty != null) {
            ownerProperties.addAll(fetchedProperty);

            // With several units, a placeholder entry forces an explicit choice
            if (fetchedProperty.size() > 1) {
                unitNames.add(0, resourceProvider.getString(R.string.services_select_unit));
                // A blank property is inserted at 0 together with the placeholder name, so both
                // lists shift by one together.
                ownerProperties.add(0, new PropertyItem("", null, null, null
                        , null, null, null, null, null, null, null, null));
            }

            // The unit names come from userUtils, not from fetchedProperty.
            unitNames.addAll(userUtils.getUnitNames());

            // With one property, its unit is preselected. With several, the placeholder is. This
            // needs at least one name, or get(0) throws IndexOutOfBoundsException.
            String initialSelectedValue = unitNames.get(0);
            unitState.setValue(initialSelectedValue);
        }
    }

    /**
     * Only an empty start date is rejected. Any non-empty text passes, and it is not compared with
     * the end date.
     */
    public final void validateStartDate() {
        Pair pair = ((CharSequence) startDateState.getValue()).length() == 0
                ? new Pair<>(Boolean.TRUE, resourceProvider.getString(R.string.manage_users_end_date_dialog_date_required))
                : new Pair<>(Boolean.FALSE, "");
        startDateErrorState.setValue(pair);
        ((ArrayList) validationResults).add(((Pair) startDateErrorState.getValue()).a);
    }

    /**
     * This check uses the same required-date message as the start and move-in dates.
     */
    public final void validateEndDate() {
        Pair pair = ((CharSequence) endDateState.getValue()).length() == 0
                ? new Pair<>(Boolean.TRUE, resourceProvider.getString(R.string.manage_users_end_date_dialog_date_required))
                : new Pair<>(Boolean.FALSE, "");
        endDateErrorState.setValue(pair);
        ((ArrayList) validationResults).add(((Pair) endDateErrorState.getValue()).a);
    }

    public final void validateRentTerm() {
        Pair pair = selectedRentTermIndex.b() == -1
                ? new Pair<>(Boolean.TRUE, resourceProvider.getString(R.string.brokerage_rent_term_error))
                : new Pair<>(Boolean.FALSE, "");
        rentTermErrorState.setValue(pair);
        ((ArrayList) validationResults).add(((Pair) rentTermErrorState.getValue()).a);
    }

    public final void validateMoveInDate() {
        Pair pair = ((CharSequence) moveInDateState.getValue()).length() == 0
                ? new Pair<>(Boolean.TRUE, resourceProvider.getString(R.string.manage_users_end_date_dialog_date_required))
                : new Pair<>(Boolean.FALSE, "");
        moveInDateErrorState.setValue(pair);
        ((ArrayList) validationResults).add(((Pair) moveInDateErrorState.getValue()).a);
    }

    /**
     * Only the exact placeholder string is rejected. An empty unitState, left when no properties
     * were stored, passes.
     */
    public final void validateUnit() {
        Object value = unitState.getValue();
        Pair pair = Objects.equals(value, resourceProvider.getString(R.string.services_select_unit))
                ? new Pair<>(Boolean.TRUE, resourceProvider.getString(R.string.manage_users_end_date_dialog_unit_required))
                : new Pair<>(Boolean.FALSE, "");
        unitErrorState.setValue(pair);
        ((ArrayList) validationResults).add(((Pair) unitErrorState.getValue()).a);
    }
}
