/*
 * ViewModel behind a manual rental-listing form. It holds Compose snapshot state for each input:
 * unit, unit type, bedrooms, bathrooms, rent term, features, price, dates and unit number. The
 * constructor resolves the option labels into localized strings and loads the owner's properties
 * into a unit picker. Each validate method reads one input and writes a (hasError, message) pair
 * into that input's error state, which the UI can observe. It also appends the error flag to
 * validationResults, so a caller can run the validators it needs and then inspect the collected
 * flags.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.manual_listing;


import androidx.compose.runtime.MutableIntState;

import androidx.compose.runtime.SnapshotIntStateKt;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.collections.CollectionsKt;

import android.graphics.Bitmap;

import com.garnolio.fenrilin.domain.common.PropertyItem;
import com.garnolio.fenrilin.utils.Language;
import com.garnolio.fenrilin.manager.local.CommunitySettings;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.manager.local.UserUtils;
import com.garnolio.fenrilin.utils.Status;
import com.garnolio.marsaBaghush.R;


import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import app.util.DateAndTimeUtils;

import androidx.compose.runtime.MutableState;

/**
 * Each input has a MutableState or MutableIntState and, for the validated ones, a matching error
 * state. Reads and writes go through getValue/setValue or getIntValue, so Compose readers
 * recompose when a value changes.
 */
public final class ObbeTixViewModel extends ViewModel {
    public final PreferenceHelper preferenceHelper;

    public final ResourceProvider resourceProvider;

    public final UserUtils userUtils;
    public final DateAndTimeUtils dateAndTimeUtils;

    /**
     * Initialised from the language stored in PreferenceHelper when the ViewModel is created;
     * later changes to the preference are not picked up here.
     */
    public final MutableState<Language> selectedLanguage;
    public final MutableState<Status> status;
    /**
     * Holds the display text of the chosen unit, not an index. validateUnitSelection compares this
     * text with the localized "select unit" label.
     */
    public final MutableState<String> selectedUnit;
    /**
     * Unlike the other index states, this one starts at 0 rather than -1. None of the validators
     * here check it.
     */
    public final MutableIntState selectedIndex;
    /**
     * The four index states use -1 to mean nothing chosen yet, and their validators flag exactly
     * that value. A chosen index i points into the matching option list; for bedrooms, index 2
     * means bedroomOptions.get(2), which is "3".
     */
    public final MutableIntState selectedUnitTypeIndex;
    public final MutableIntState selectedBedroomsIndex;
    public final MutableIntState selectedBathroomsIndex;
    public final MutableIntState selectedRentTermIndex;
    /**
     * Holds the chosen feature labels. validateFeatures only checks whether this list is empty,
     * not which labels it contains.
     */
    public final MutableState<ArrayList<String>> selectedFeatures;

    /**
     * Filled by the constructor. When there is more than one property, index 0 is the localized
     * "select unit" prompt and real names follow.
     */
    public final ArrayList<String> unitNames;
    /**
     * Kept the same length offset as unitNames: when the prompt is inserted into unitNames, an
     * empty PropertyItem is inserted at index 0 here too.
     */
    public final ArrayList<PropertyItem> properties;

    /**
     * Options "1" to "10" held as strings. The selected index is zero-based, so index 0 is one
     * bedroom and index 9 is ten. Bathrooms use the same scheme.
     */
    public final List<String> bedroomOptions;
    public final List<String> bathroomOptions;
    /**
     * String resource IDs, resolved once in the constructor into unitTypeNames in the same order.
     * The ID list and the name list therefore share indices: six unit types and four rent terms.
     */
    public final ArrayList<Integer> unitTypeLabels;
    public final List<Integer> rentTermLabels;
    /**
     * Keys are English labels and values are the labels in the current locale. featureNames lists
     * the same localized labels in the same order as the pairs here.
     */
    public final Map<String, String> featureTranslations;

    public final ArrayList<String> unitTypeNames;
    public final ArrayList<String> rentTermNames;
    public final ArrayList<String> featureNames;

    public final MutableState<String> price;
    public final MutableState<String> areaText;
    public final MutableState<String> unitNumber;
    public final MutableState<String> endDate;
    public final MutableState<String> startDate;

    /**
     * In each error pair, first is true when the field fails and second is the message to show. A
     * passing field gets (false, "").
     */
    public final MutableState<Pair<Boolean, String>> unitSelectionError;
    public final MutableState<Pair<Boolean, String>> unitTypeError;
    public final MutableState<Pair<Boolean, String>> bedroomsError;
    public final MutableState<Pair<Boolean, String>> bathroomsError;
    public final MutableState<Pair<Boolean, String>> rentTermError;
    public final MutableState<Pair<Boolean, String>> priceError;
    public final MutableState<Pair<Boolean, String>> endDateError;
    public final MutableState<Pair<Boolean, String>> startDateError;
    public final MutableState<Pair<Boolean, String>> featuresError;
    public final MutableState<Pair<Boolean, String>> unitNumberError;
    /**
     * One Boolean is appended per validator call, in call order. A true entry means that check
     * failed. Entries build up across calls because each validator only adds.
     */
    public final ArrayList<Boolean> validationResults;
    public final MutableState isAvailable;
    public final MutableState isNegotiable;
    public final MutableState<ArrayList<Bitmap>> imageUris;
    public final MutableState documentUris;
    public final MutableState isFeatured;
    public final MutableState pendingAction;

    /**
     * Dependencies are supplied by injection. CommunitySettings is accepted but not stored or used
     * in the body shown.
     */
    @Inject
    public ObbeTixViewModel(
            PreferenceHelper preferenceHelper,
            ResourceProvider resourceProvider,
            UserUtils userUtils,
            DateAndTimeUtils dateAndTimeUtils,
            CommunitySettings communitySettings) {
        super();
        this.preferenceHelper = preferenceHelper;
        this.resourceProvider = resourceProvider;
        this.userUtils = userUtils;
        this.dateAndTimeUtils = dateAndTimeUtils;
        // Every object state uses structuralEqualityPolicy. Setting a value equal to the current
        // one, such as a fresh Pair(false, ""), does not count as a change for Compose.
        this.selectedLanguage = SnapshotStateKt.mutableStateOf(preferenceHelper.getSelectedLanguage(), SnapshotStateKt.structuralEqualityPolicy());
        this.status = SnapshotStateKt.mutableStateOf(Status.DEFAULT, SnapshotStateKt.structuralEqualityPolicy());
        this.selectedUnit = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        this.selectedIndex = SnapshotIntStateKt.mutableIntStateOf(0);
        // -1 in each index state means unselected, which is what the bedroom, bathroom, rent-term
        // and unit-type validators test for.
        this.selectedUnitTypeIndex = SnapshotIntStateKt.mutableIntStateOf(-1);
        this.selectedBedroomsIndex = SnapshotIntStateKt.mutableIntStateOf(-1);
        this.selectedBathroomsIndex = SnapshotIntStateKt.mutableIntStateOf(-1);
        this.selectedRentTermIndex = SnapshotIntStateKt.mutableIntStateOf(-1);
        this.selectedFeatures = SnapshotStateKt.mutableStateOf(new ArrayList<>(), SnapshotStateKt.structuralEqualityPolicy());
        this.unitNames = new ArrayList<>();
        this.properties = new ArrayList<>();
        this.bedroomOptions = CollectionsKt.listOf(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"});
        this.bathroomOptions = CollectionsKt.listOf(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"});
        this.unitTypeLabels = CollectionsKt.arrayListOf(new Integer[]{ Integer.valueOf(R.string.brokerage_unit_type_studio), Integer.valueOf(R.string.brokerage_unit_type_apartment), Integer.valueOf(R.string.brokerage_unit_type_townhouse), Integer.valueOf(R.string.brokerage_unit_type_villa), Integer.valueOf(R.string.brokerage_unit_type_chalet), Integer.valueOf(R.string.brokerage_unit_type_cabin)});
        this.rentTermLabels = CollectionsKt.listOf(new Integer[]{ Integer.valueOf(R.string.brokerage_rent_term_daily), Integer.valueOf(R.string.brokerage_rent_term_weekly), Integer.valueOf(R.string.brokerage_rent_term_monthly), Integer.valueOf(R.string.brokerage_rent_term_yearly)});
        // English feature name mapped to its localized label
        this.featureTranslations = MapsKt.mapOf(new Pair[]{new Pair(resourceProvider.getEnglishString(R.string.brokerage_unit_feature_ac), resourceProvider.getString(R.string.brokerage_unit_feature_ac)), new Pair(resourceProvider.getEnglishString(R.string.brokerage_unit_feature_washer_dryer), resourceProvider.getString(R.string.brokerage_unit_feature_washer_dryer)), new Pair(resourceProvider.getEnglishString(R.string.brokerage_unit_feature_dishwasher), resourceProvider.getString(R.string.brokerage_unit_feature_dishwasher)), new Pair(resourceProvider.getEnglishString(R.string.brokerage_unit_feature_refrigerator), resourceProvider.getString(R.string.brokerage_unit_feature_refrigerator)), new Pair(resourceProvider.getEnglishString(R.string.brokerage_unit_feature_stove), resourceProvider.getString(R.string.brokerage_unit_feature_stove)), new Pair(resourceProvider.getEnglishString(R.string.brokerage_unit_feature_microwave), resourceProvider.getString(R.string.brokerage_unit_feature_microwave)), new Pair(resourceProvider.getEnglishString(R.string.brokerage_unit_feature_internet), resourceProvider.getString(R.string.brokerage_unit_feature_internet)), new Pair(resourceProvider.getEnglishString(R.string.brokerage_unit_feature_garden), resourceProvider.getString(R.string.brokerage_unit_feature_garden)), new Pair(resourceProvider.getEnglishString(R.string.brokerage_unit_feature_parking), resourceProvider.getString(R.string.brokerage_unit_feature_parking)), new Pair(resourceProvider.getEnglishString(R.string.brokerage_unit_feature_gym), resourceProvider.getString(R.string.brokerage_unit_feature_gym)), new Pair(resourceProvider.getEnglishString(R.string.brokerage_unit_feature_pool), resourceProvider.getString(R.string.brokerage_unit_feature_pool)), new Pair(resourceProvider.getEnglishString(R.string.brokerage_unit_feature_elevator), resourceProvider.getString(R.string.brokerage_unit_feature_elevator)), new Pair(resourceProvider.getEnglishString(R.string.brokerage_unit_feature_balcony), resourceProvider.getString(R.string.brokerage_unit_feature_balcony)), new Pair(resourceProvider.getEnglishString(R.string.brokerage_unit_feature_storage), resourceProvider.getString(R.string.brokerage_unit_feature_storage)), new Pair(resourceProvider.getEnglishString(R.string.brokerage_unit_feature_furnished), resourceProvider.getString(R.string.brokerage_unit_feature_furnished)), new Pair(resourceProvider.getEnglishString(R.string.brokerage_unit_feature_maids), resourceProvider.getString(R.string.brokerage_unit_feature_maids)), new Pair(resourceProvider.getEnglishString(R.string.brokerage_unit_feature_tv), resourceProvider.getString(R.string.brokerage_unit_feature_tv)), new Pair(resourceProvider.getEnglishString(R.string.brokerage_unit_feature_pet), resourceProvider.getString(R.string.brokerage_unit_feature_pet)), new Pair(resourceProvider.getEnglishString(R.string.brokerage_unit_feature_secuirty), resourceProvider.getString(R.string.brokerage_unit_feature_secuirty))});
        // Maps each resource ID to its localized string. The capacity hint is the list size, or 10
        // when the Iterable has no size. The result is copied into an ArrayList so order matches
        // unitTypeLabels.
        Iterable unitTypeIds = this.unitTypeLabels;
        Collection unitTypeStrings = new ArrayList(CollectionsKt.collectionSizeOrDefault(unitTypeIds, 10));
        Iterator iterator = unitTypeIds.iterator();
        while (iterator.hasNext()) {
            unitTypeStrings.add(resourceProvider.getString(((Number) iterator.next()).intValue()));
        }
        this.unitTypeNames = new ArrayList(unitTypeStrings);
        // Same resolution as for unit types, applied to the four rent-term IDs, giving
        // rentTermNames in the same order.
        Iterable rentTermIds = this.rentTermLabels;
        Collection rentTermStrings = new ArrayList(CollectionsKt.collectionSizeOrDefault(rentTermIds, 10));
        Iterator iterator2 = rentTermIds.iterator();
        while (iterator2.hasNext()) {
            rentTermStrings.add(resourceProvider.getString(((Number) iterator2.next()).intValue()));
        }
        this.rentTermNames = new ArrayList(rentTermStrings);
        // Localized labels in the same order as the featureTranslations pairs, used as the list of
        // choices shown to the user.
        this.featureNames = CollectionsKt.arrayListOf(new String[]{resourceProvider.getString(R.string.brokerage_unit_feature_ac), resourceProvider.getString(R.string.brokerage_unit_feature_washer_dryer), resourceProvider.getString(R.string.brokerage_unit_feature_dishwasher), resourceProvider.getString(R.string.brokerage_unit_feature_refrigerator), resourceProvider.getString(R.string.brokerage_unit_feature_stove), resourceProvider.getString(R.string.brokerage_unit_feature_microwave), resourceProvider.getString(R.string.brokerage_unit_feature_internet), resourceProvider.getString(R.string.brokerage_unit_feature_garden), resourceProvider.getString(R.string.brokerage_unit_feature_parking), resourceProvider.getString(R.string.brokerage_unit_feature_gym), resourceProvider.getString(R.string.brokerage_unit_feature_pool), resourceProvider.getString(R.string.brokerage_unit_feature_elevator), resourceProvider.getString(R.string.brokerage_unit_feature_balcony), resourceProvider.getString(R.string.brokerage_unit_feature_storage), resourceProvider.getString(R.string.brokerage_unit_feature_furnished), resourceProvider.getString(R.string.brokerage_unit_feature_maids), resourceProvider.getString(R.string.brokerage_unit_feature_tv), resourceProvider.getString(R.string.brokerage_unit_feature_pet), resourceProvider.getString(R.string.brokerage_unit_feature_secuirty)});
        this.price = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        this.areaText = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        this.unitNumber = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        this.endDate = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        this.startDate = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        // Every error state starts as (false, ""), so no message is shown until a validator runs.
        this.unitSelectionError = SnapshotStateKt.mutableStateOf(new Pair(Boolean.FALSE, ""), SnapshotStateKt.structuralEqualityPolicy());
        this.unitTypeError = SnapshotStateKt.mutableStateOf(new Pair(false, ""), SnapshotStateKt.structuralEqualityPolicy());
        this.bedroomsError = SnapshotStateKt.mutableStateOf(new Pair(false, ""), SnapshotStateKt.structuralEqualityPolicy());
        this.bathroomsError = SnapshotStateKt.mutableStateOf(new Pair(false, ""), SnapshotStateKt.structuralEqualityPolicy());
        this.rentTermError = SnapshotStateKt.mutableStateOf(new Pair(false, ""), SnapshotStateKt.structuralEqualityPolicy());
        this.priceError = SnapshotStateKt.mutableStateOf(new Pair(false, ""), SnapshotStateKt.structuralEqualityPolicy());
        this.endDateError = SnapshotStateKt.mutableStateOf(new Pair(false, ""), SnapshotStateKt.structuralEqualityPolicy());
        this.startDateError = SnapshotStateKt.mutableStateOf(new Pair(false, ""), SnapshotStateKt.structuralEqualityPolicy());
        this.featuresError = SnapshotStateKt.mutableStateOf(new Pair(false, ""), SnapshotStateKt.structuralEqualityPolicy());
        this.unitNumberError = SnapshotStateKt.mutableStateOf(new Pair(false, ""), SnapshotStateKt.structuralEqualityPolicy());
        // Starts empty and is filled only by the validate methods.
        this.validationResults = new ArrayList<>();
        Calendar.getInstance();
        Calendar.getInstance();
        this.isAvailable = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
        this.isNegotiable = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
        this.imageUris = SnapshotStateKt.mutableStateOf(new ArrayList<>(), SnapshotStateKt.structuralEqualityPolicy());
        this.documentUris = SnapshotStateKt.mutableStateOf(new ArrayList<>(), SnapshotStateKt.structuralEqualityPolicy());
        this.isFeatured = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
        this.pendingAction = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        userUtils.userPropertiesData(Boolean.TRUE);
        // Both lists are cleared before loading, even though they were just created empty.
        this.unitNames.clear();
        this.properties.clear();
        // Owner properties come from stored preferences. When this returns null, both lists stay
        // empty and selectedUnit stays "". In that case validateUnitSelection reports no error,
        // because "" differs from the prompt label.
        List<PropertyItem> propertyDetailsList = preferenceHelper.getOwnerProperties();
        if (propertyDetailsList != null) {
            this.properties.addAll(propertyDetailsList);
            // The prompt is added only when there is a choice to make. With 3 properties,
            // unitNames becomes [prompt, n1, n2, n3] and properties becomes [empty, p1, p2, p3].
            // With exactly 1 property, neither list gets the extra entry.
            if (propertyDetailsList.size() > 1) {
                this.unitNames.add(0, resourceProvider.getString(R.string.services_select_unit));
                // Empty entry that lines up with the "select unit" label
                this.properties.add(0, new PropertyItem("", null, null, 0, null, null, false, null, null, null, null, ""));
            }
            // Unit names come from UserUtils rather than from propertyDetailsList. They are
            // appended after the optional prompt.
            this.unitNames.addAll(userUtils.getUnitNames());
            // Preselects the first entry. With several properties that is the prompt, so
            // validateUnitSelection fails until the user picks a unit. With one property it is
            // that unit's name, which passes straight away.
            this.selectedUnit.setValue(this.unitNames.get(0));
        }
    }

    /**
     * Fails only when no bathroom count has been picked (index -1). Any index 0 to 9 passes. The
     * failure message is the same generic number error used for bedrooms and the unit number.
     */
    public final void validateBathrooms() {
        // The Pair is built first and then written to the state. The flag appended to
        // validationResults is read back from that state, so it is the value just set.
        Pair bathroomsValidation = this.selectedBathroomsIndex.getIntValue() == -1 ? new Pair(Boolean.TRUE, this.resourceProvider.getString(R.string.brokerage_number_error)) : new Pair(Boolean.FALSE, "");
        this.bathroomsError.setValue(bathroomsValidation);
        ((ArrayList) this.validationResults).add(((Pair) this.bathroomsError.getValue()).getFirst());
    }

    /**
     * Same check as validateBathrooms, applied to the bedroom index. The flag goes into the shared
     * validationResults list.
     */
    public final void validateBedrooms() {
        Pair bedroomsValidation = this.selectedBedroomsIndex.getIntValue() == -1 ? new Pair(Boolean.TRUE, this.resourceProvider.getString(R.string.brokerage_number_error)) : new Pair(Boolean.FALSE, "");
        this.bedroomsError.setValue(bedroomsValidation);
        ((ArrayList) this.validationResults).add(((Pair) this.bedroomsError.getValue()).getFirst());
    }

    /**
     * Checks only that the start date text is non-empty. It checks neither the format nor whether
     * it comes before the end date. Any text, even " ", passes.
     */
    public final void validateStartDate() {
        Pair startDateValidation;
        if (this.startDate.getValue().length() == 0) {
            startDateValidation = new Pair(Boolean.TRUE, this.resourceProvider.getString(R.string.manage_users_end_date_dialog_date_required));
        } else {
            startDateValidation = new Pair(Boolean.FALSE, "");
        }
        // The start and end date errors use the same "date required" message.
        MutableState mutableState = this.startDateError;
        mutableState.setValue(startDateValidation);
        ((ArrayList) this.validationResults).add(((Pair) this.startDateError.getValue()).getFirst());
    }

    /**
     * Passes for any non-empty text. "0" and "abc" are both accepted, because no numeric parsing
     * happens here.
     */
    public final void validatePrice() {
        Pair priceValidation;
        if (this.price.getValue().length() == 0) {
            priceValidation = new Pair(Boolean.TRUE, this.resourceProvider.getString(R.string.brokerage_price_error));
        } else {
            priceValidation = new Pair(Boolean.FALSE, "");
        }
        this.priceError.setValue(priceValidation);
        ((ArrayList) this.validationResults).add(((Pair) this.priceError.getValue()).getFirst());
    }

    /**
     * Fails when no feature has been picked. One selected label, for example the localized
     * air-conditioning label, is enough to pass.
     */
    public final void validateFeatures() {
        Pair featuresValidation = ((ArrayList) this.selectedFeatures.getValue()).isEmpty() ? new Pair(Boolean.TRUE, this.resourceProvider.getString(R.string.brokerage_property_features_error)) : new Pair(Boolean.FALSE, "");
        this.featuresError.setValue(featuresValidation);
        ((ArrayList) this.validationResults).add(((Pair) this.featuresError.getValue()).getFirst());
    }

    /**
     * Fails while the rent-term index is -1. Indices 0 to 3 map to daily, weekly, monthly and
     * yearly through rentTermNames.
     */
    public final void validateRentTerm() {
        Pair rentTermValidation = this.selectedRentTermIndex.getIntValue() == -1 ? new Pair(Boolean.TRUE, this.resourceProvider.getString(R.string.brokerage_rent_term_error)) : new Pair(Boolean.FALSE, "");
        this.rentTermError.setValue(rentTermValidation);
        ((ArrayList) this.validationResults).add(((Pair) this.rentTermError.getValue()).getFirst());
    }

    /**
     * Like validateStartDate, this tests only that the text is non-empty and shares the same
     * message. It does not compare the end date with the start date.
     */
    public final void validateEndDate() {
        Pair endDateValidation;
        if (this.endDate.getValue().length() == 0) {
            endDateValidation = new Pair(Boolean.TRUE, this.resourceProvider.getString(R.string.manage_users_end_date_dialog_date_required));
        } else {
            endDateValidation = new Pair(Boolean.FALSE, "");
        }
        MutableState mutableState = this.endDateError;
        mutableState.setValue(endDateValidation);
        ((ArrayList) this.validationResults).add(((Pair) this.endDateError.getValue()).getFirst());
    }

    /**
     * Fails only on empty text. Its message is the same number error used by the bedroom and
     * bathroom checks.
     */
    public final void validateUnitNumber() {
        Pair unitNumberValidationState;
        if (this.unitNumber.getValue().length() == 0) {
            unitNumberValidationState = new Pair(Boolean.TRUE, this.resourceProvider.getString(R.string.brokerage_number_error));
        } else {
            unitNumberValidationState = new Pair(Boolean.FALSE, "");
        }
        MutableState mutableState = this.unitNumberError;
        mutableState.setValue(unitNumberValidationState);
        ((ArrayList) this.validationResults).add(((Pair) this.unitNumberError.getValue()).getFirst());
    }

    /**
     * The check is string equality with the localized prompt. Selecting any other name, or having
     * "" when no properties were loaded, counts as a valid selection.
     */
    public final void validateUnitSelection() {
        // The prompt label is fetched again on each call. The comparison uses the same locale that
        // the constructor used when inserting the prompt.
        Pair selectedUnitSate = Intrinsics.areEqual(this.selectedUnit.getValue(), this.resourceProvider.getString(R.string.services_select_unit)) ? new Pair(Boolean.TRUE, this.resourceProvider.getString(R.string.manage_users_end_date_dialog_unit_required)) : new Pair(Boolean.FALSE, "");
        this.unitSelectionError.setValue(selectedUnitSate);
        ((ArrayList) this.validationResults).add(((Pair) this.unitSelectionError.getValue()).getFirst());
    }

    /**
     * Fails while the unit-type index is -1. Any index 0 to 5 passes and names the type at that
     * position in unitTypeNames.
     */
    public final void validateUnitType() {
        Pair unitTypeValidationState = this.selectedUnitTypeIndex.getIntValue() == -1 ? new Pair(Boolean.TRUE, this.resourceProvider.getString(R.string.brokerage_rent_unit_type_error)) : new Pair(Boolean.FALSE, "");
        MutableState mutableState = this.unitTypeError;
        mutableState.setValue(unitTypeValidationState);
        ((ArrayList) this.validationResults).add(((Pair) this.unitTypeError.getValue()).getFirst());
    }
}
