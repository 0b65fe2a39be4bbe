/*
 * Renders the manual listing form as one lazy-list item, laid out top to bottom as: unit and unit
 * type, bedrooms and bathrooms, rent term and price, from and to fields, extra details, property
 * features, tenant count, and finally the image strip. The caller owns every value as a
 * MutableState or MutableIntState. Each input handler writes straight into the matching holder and
 * then calls its on...Change callback, so the callback already sees the new value. Each validation
 * holder is a (isError, message) pair: its first element sets the field's error styling, and the
 * whole holder is passed to ErrorValidationText below that field.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.manual_listing

import android.graphics.Bitmap
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.dropdown.DefaultDropdownMenu
import com.garnolio.fenrilin.presentation.components.dropdown.MultiSelectDropDownMenu
import com.garnolio.fenrilin.presentation.components.dropdown.UnitDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R
import com.garnolio.presentation.components.textfield.SolidTrailingOutlinedTextField
import ui.theme.PermitStatusColors
import windowsize.WindowInfo

/**
 * Declared on LazyItemScope, so it can only be called from inside a lazy list's item block. It
 * keeps no state of its own: every selection index, text and error pair comes from the caller and
 * is written back to it, so recreating the composable loses nothing. Any index a dropdown reports
 * must be valid for the list passed with it, because the unit handler indexes unitOptions
 * directly.
 */
@Composable
fun LazyItemScope.Content(
    layoutConfig: WindowInfo,
    unitOptions: ArrayList<String>,
    unitSelection: MutableIntState,
    unitValidation: MutableState<Pair<Boolean, String>>,
    unitTypeOptions: ArrayList<String>,
    unitTypeSelection: MutableIntState,
    unitTypeValidation: MutableState<Pair<Boolean, String>>,
    onUnitTypeChange: () -> Unit,
    extraDetails: MutableState<String>,
    extraDetailsFocusRequester: FocusRequester,
    extraDetailsController: SoftwareKeyboardController?,
    propertyFeatures: ArrayList<String>,
    propertyFeaturesValidation: MutableState<Pair<Boolean, String>>,
    selectedPropertyFeatures: MutableState<ArrayList<String>>,
    onPropertyFeaturesChange: () -> Unit,
    tenetsNumber: MutableState<String>,
    onTenetsNumberChange: () -> Unit,
    tenetsNumberValidation: MutableState<Pair<Boolean, String>>,
    selectedUnit: MutableState<String>,
    onUnitChange: () -> Unit,
    bedroomsList: List<String>,
    bedroomsSelection: MutableIntState,
    bedroomsValidation: MutableState<Pair<Boolean, String>>,
    onBedroomsChange: () -> Unit,
    bathroomsList: List<String>,
    bathroomsSelection: MutableIntState,
    bathroomsValidation: MutableState<Pair<Boolean, String>>,
    onBathroomsChange: () -> Unit,
    rentTermsList: List<String>,
    rentTermSelection: MutableIntState,
    rentTermValidation: MutableState<Pair<Boolean, String>>,
    onRentTermChange: () -> Unit,
    priceText: MutableState<String>,
    priceValidation: MutableState<Pair<Boolean, String>>,
    onPriceChange: () -> Unit,
    focusManager: FocusManager,
    fromLocation: MutableState<String>,
    onFromClick: () -> Unit,
    fromLocationValidation: MutableState<Pair<Boolean, String>>,
    toLocation: MutableState<String>,
    onToClick: () -> Unit,
    toLocationValidation: MutableState<Pair<Boolean, String>>,
    selectedImages: MutableState<ArrayList<Bitmap>>,
    onAddImages: () -> Unit,
    onImageRemove: (Int) -> Unit,
) {
    // Outer horizontal inset reuses the vertical-spacing value, so side margins scale with the
    // same window class as the gaps between sections.
    val padding = layoutConfig.windowDimensions.verticalSpacing
    // The gap between LazyRow items.
    val space = layoutConfig.windowDimensions.verticalSpacing
    // Only horizontal insets are applied here; top and bottom are zero, so vertical rhythm comes
    // entirely from the Spacers between sections.
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(start = padding, top = 0.dp, end = padding, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // padding() with one value pads all four sides, so a Spacer padded by verticalSpacing / 2
        // is verticalSpacing tall and wide; with a verticalSpacing of 16.dp the gap is 16.dp.
        Spacer(modifier = Modifier.padding(layoutConfig.windowDimensions.verticalSpacing / 2f))

        // The title gets its own start and end padding on top of the Column's inset, so its text
        // sits 2 × padding from each screen edge before being centred horizontally.
        Body2Text(
            modifier = Modifier.padding(start = padding, end = padding)
                .align(Alignment.CenterHorizontally),
            text = stringResource(R.string.brokerage_manual_listing_title),
            color = PermitStatusColors.titleColor,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start,
        )

        // Full verticalSpacing on every side, so this gap is twice the one above the title; 16.dp
        // spacing gives 32.dp here.
        Spacer(modifier = Modifier.padding(layoutConfig.windowDimensions.verticalSpacing))

        //// Unit

        val unitSelectionObserver by unitSelection
        // Reading through the delegate inside this composable subscribes it, so setting
        // unitSelection or unitValidation from outside redraws the menu with the new index and
        // error flag.
        val unitValidationObserver by unitValidation

        // Selecting a unit updates two holders, the index and the option's text in selectedUnit,
        // before onUnitChange runs, so the callback reads both in sync. unitOptions[index] throws
        // if the menu reports an index outside the list.
        UnitDropdownMenu(
            modifier = Modifier.fillMaxWidth(),
            items = unitOptions,
            selectedIndex = unitSelectionObserver,
            isError = unitValidationObserver.first,
            onItemSelected = { index, _ ->
                unitSelection.intValue = index
                selectedUnit.value = unitOptions[index]
                onUnitChange()
            },
        )

        // Receives the holder itself rather than the observed pair, so the error text follows
        // later changes to unitValidation without this function reading it again.
        ErrorValidationText(
            errorState = unitValidation,
        )

        Spacer(modifier = Modifier.padding(layoutConfig.windowDimensions.verticalSpacing))

        val unitTypeLabel = stringResource(R.string.brokerage_unit_type)

        val unitTypeSelectionObserver by unitTypeSelection
        val unitTypeValidationObserver by unitTypeValidation

        // Unlike the unit menu, only the index is stored here; any mapping back to a string in
        // unitTypeOptions is left to the caller.
        DefaultDropdownMenu(
            modifier = Modifier.fillMaxWidth(),
            label = unitTypeLabel,
            items = unitTypeOptions,
            selectedIndex = unitTypeSelectionObserver,
            isError = unitTypeValidationObserver.first,
            enabled = true,
            onItemSelected = { index, _ ->
                unitTypeSelection.intValue = index
                onUnitTypeChange()
            },
        )

        ErrorValidationText(
            errorState = unitTypeValidation,
        )

        Spacer(modifier = Modifier.padding(layoutConfig.windowDimensions.verticalSpacing))

        // Both columns ask for 0.5f width but also carry weight(1f, true). In a Row the weights
        // split the width left after the Spacer, so the two halves come out equal.
        Row(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.fillMaxWidth(0.5f).weight(1f, true)) {
                val bedroomsLabel = stringResource(R.string.brokerage_bedrooms)

                val bedroomsSelectionObserver by bedroomsSelection
                val bedroomsValidationObserver by bedroomsValidation

                // Stores only the chosen index in bedroomsSelection before onBedroomsChange,
                // following the same write-then-notify order as the other dropdowns.
                DefaultDropdownMenu(
                    modifier = Modifier.fillMaxWidth(),
                    label = bedroomsLabel,
                    items = bedroomsList,
                    selectedIndex = bedroomsSelectionObserver,
                    isError = bedroomsValidationObserver.first,
                    enabled = true,
                    onItemSelected = { index, _ ->
                        bedroomsSelection.intValue = index
                        onBedroomsChange()
                    },
                )

                ErrorValidationText(
                    errorState = bedroomsValidation,
                )
            }

            // Sitting between weighted columns, this Spacer is measured first; padding on all
            // sides of verticalSpacing / 2 makes it verticalSpacing wide, and the columns share
            // what remains.
            Spacer(modifier = Modifier.padding(layoutConfig.windowDimensions.verticalSpacing / 2f))

            Column(modifier = Modifier.fillMaxWidth(0.5f).weight(1f, true)) {
                val bathroomsLabel = stringResource(R.string.brokerage_bathrooms)

                val bathroomSelectionObserver by bathroomsSelection
                val bathroomValidationObserver by bathroomsValidation

                // Same pattern as bedrooms: the index goes into bathroomsSelection, then
                // onBathroomsChange is called.
                DefaultDropdownMenu(
                    modifier = Modifier.fillMaxWidth(),
                    label = bathroomsLabel,
                    items = bathroomsList,
                    selectedIndex = bathroomSelectionObserver,
                    isError = bathroomValidationObserver.first,
                    enabled = true,
                    onItemSelected = { index, _ ->
                        bathroomsSelection.intValue = index
                        onBathroomsChange()
                    },
                )

                ErrorValidationText(
                    errorState = bathroomsValidation,
                )
            }
        }

        Spacer(modifier = Modifier.padding(layoutConfig.windowDimensions.verticalSpacing))

        Row(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.fillMaxWidth(0.5f).weight(1f, true)) {
                val rentTermLabel = stringResource(R.string.brokerage_rent_term)
                val rentTermSelectionObserver by rentTermSelection
                val rentTermValidationObserver by rentTermValidation
                // Rent term mirrors the bedrooms menu: the index is written to rentTermSelection
                // and onRentTermChange is notified immediately.
                DefaultDropdownMenu(
                    modifier = Modifier.fillMaxWidth(),
                    label = rentTermLabel,
                    items = rentTermsList,
                    selectedIndex = rentTermSelectionObserver,
                    isError = rentTermValidationObserver.first,
                    enabled = true,
                    onItemSelected = { index, _ ->
                        rentTermSelection.intValue = index
                        onRentTermChange()
                    },
                )

                ErrorValidationText(
                    errorState = rentTermValidation,
                )
            }

            Spacer(modifier = Modifier.padding(layoutConfig.windowDimensions.verticalSpacing / 2f))

            Column(modifier = Modifier.fillMaxWidth(0.5f).weight(1f, true)) {
                val selectedPriceObserver by priceText
                val validationStateObserver by priceValidation
                val selectedPriceLabel = stringResource(R.string.services_price)
                val placeholder = stringResource(R.string.brokerage_price_placeholder)

                // Every keystroke is stored unfiltered in priceText and reported to onPriceChange;
                // KeyboardType.Number only picks the soft keyboard layout, so the text is not
                // guaranteed to be numeric.
                SolidOutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = selectedPriceObserver,
                    onValueChange = {
                        priceText.value = it
                        onPriceChange()
                    },
                    label = selectedPriceLabel,
                    placeholder = placeholder,
                    isError = validationStateObserver.first,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        priceValidation.value = Pair(false, "")
                        focusManager.clearFocus()
                        onPriceChange()
                    }),
                )

                ErrorValidationText(
                    errorState = priceValidation,
                )
            }
        }

        Spacer(modifier = Modifier.padding(layoutConfig.windowDimensions.verticalSpacing))

        Row(modifier = Modifier.fillMaxWidth()) {
            // weight(1f) defaults to fill = true, so this pair of columns splits the row width the
            // same way as the rows above.
            Column(modifier = Modifier.fillMaxWidth(0.5f).weight(1f)) {

                val selectedAddressObserver by fromLocation
                val locationLabel = stringResource(R.string.brokerage_from)
                // Placeholder and label use the same string resource, so an empty field shows the
                // same text in both places.
                val exLocation = stringResource(R.string.brokerage_from)
                val startLocationSelectionObserver by fromLocationValidation

                // Typing updates fromLocation and clears its error directly, without calling any
                // change callback; onFromClick is wired only through the clickable modifier.
                SolidTrailingOutlinedTextField(
                    modifier = Modifier.fillMaxWidth().clickable { onFromClick() },
                    label = locationLabel,
                    value = selectedAddressObserver,
                    placeholder = exLocation,
                    onValueChange = {
                        fromLocation.value = it
                        fromLocationValidation.value = Pair(false, "")
                    },
                    isError = startLocationSelectionObserver.first,
                    trailingIcon = Icons.Default.DateRange,
                    enabled = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                    readOnly = false,
                )

                // Shows the pair that the text handler resets to (false, ""), so typing hides any
                // message set for the from field.
                ErrorValidationText(
                    errorState = fromLocationValidation,
                )
            }

            // This gap is based on horizontalPadding rather than verticalSpacing: padding of
            // horizontalPadding / 2 on each side makes it horizontalPadding wide.
            Spacer(modifier = Modifier.padding(layoutConfig.windowDimensions.horizontalPadding / 2))

            Column(modifier = Modifier.fillMaxWidth(0.5f).weight(1f)) {
                val endAddressObserver by toLocation
                val locationLabelEnd = stringResource(R.string.brokerage_to)
                val exLocationEnd = stringResource(R.string.brokerage_to)
                val endLocationSelectionObserver by toLocationValidation

                // Same behaviour as the from field: edits go to toLocation and reset
                // toLocationValidation, and onToClick is attached only through clickable.
                SolidTrailingOutlinedTextField(
                    modifier = Modifier.fillMaxWidth().clickable { onToClick() },
                    label = locationLabelEnd,
                    value = endAddressObserver,
                    placeholder = exLocationEnd,
                    onValueChange = {
                        toLocation.value = it
                        toLocationValidation.value = Pair(false, "")
                    },
                    isError = endLocationSelectionObserver.first,
                    trailingIcon = Icons.Default.DateRange,
                    enabled = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                    readOnly = false,
                )

                ErrorValidationText(
                    errorState = toLocationValidation,
                )
            }
        }

        // Spacing from here down switches to horizontalPadding, so these gaps are twice
        // horizontalPadding tall.
        Spacer(modifier = Modifier.padding(layoutConfig.windowDimensions.horizontalPadding))

        val extraDetailsObserver by extraDetails

        // The box height is a fifth of the screen height; an 800.dp screen gives 160.dp.
        // extraDetailsFocusRequester lets the caller move focus into this field. Input is stored
        // with no callback or validation, and Done only hides the keyboard, doing nothing when the
        // controller is null.
        SolidOutlinedTextField(
            modifier = Modifier
                .fillMaxWidth()
                .height(layoutConfig.screenHeight / 5)
                .focusRequester(extraDetailsFocusRequester),
            value = extraDetailsObserver,
            onValueChange = { extraDetails.value = it },
            label = stringResource(R.string.brokerage_extra_details_label),
            placeholder = stringResource(R.string.brokerage_extra_details),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { extraDetailsController?.hide() }),
        )

        Spacer(modifier = Modifier.padding(layoutConfig.windowDimensions.horizontalPadding))

        //// Property Features

        val propertyFeaturesLabel = stringResource(R.string.brokerage_property_features)
        val propertyFeaturesValidationObserver by propertyFeaturesValidation

        // The dropdown is given the options list but not selectedPropertyFeatures, so it does not
        // read the stored selection back from this state. On confirm, the chosen items are copied
        // into a new ArrayList, so later changes to the list the dropdown passed cannot change the
        // stored selection; onPropertyFeaturesChange runs after the copy.
        MultiSelectDropDownMenu(
            modifier = Modifier.fillMaxWidth(),
            title = propertyFeaturesLabel,
            items = propertyFeatures,
            isError = propertyFeaturesValidationObserver.first,
            onSelectionConfirmed = {
                selectedPropertyFeatures.value = ArrayList(it)
                onPropertyFeaturesChange()
            },
        )

        // Shows the feature-selection error kept in propertyFeaturesValidation; nothing in this
        // function resets that pair.
        ErrorValidationText(
            errorState = propertyFeaturesValidation,
        )

        Spacer(modifier = Modifier.padding(layoutConfig.windowDimensions.horizontalPadding))

        //// Tenets Number

        val tenetsNumberSelectionObserver by tenetsNumber

        val tenetsNumberLabel = stringResource(R.string.brokerage_tenets_number)
        // Label and placeholder share one resource, as in the from and to fields.
        val tenetsNumberPlaceholder = stringResource(R.string.brokerage_tenets_number)
        val tenetsNumberValidationObserver by tenetsNumberValidation

        // The raw text is stored on every change, then onTenetsNumberChange runs. The Phone
        // keyboard type only shapes the on-screen keys. Done follows the price field's order:
        // clear the error, release focus, then notify.
        SolidOutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = tenetsNumberSelectionObserver,
            onValueChange = {
                tenetsNumber.value = it
                onTenetsNumberChange()
            },
            label = tenetsNumberLabel,
            placeholder = tenetsNumberPlaceholder,
            isError = tenetsNumberValidationObserver.first,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                tenetsNumberValidation.value = Pair(false, "")
                focusManager.clearFocus()
                onTenetsNumberChange()
            }),
        )

        ErrorValidationText(
            errorState = tenetsNumberValidation,
        )

        Spacer(modifier = Modifier.padding(layoutConfig.windowDimensions.horizontalPadding))

        //// Unit Images

        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(
                    start = layoutConfig.windowDimensions.horizontalPadding,
                    end = layoutConfig.windowDimensions.horizontalPadding,
                ),
        ) {
            // This header keeps its natural width, while the Body3Text after it takes all
            // remaining row width through weight(1f) and centres its text within that space.
            Body2Text(
                modifier = Modifier.wrapContentWidth().padding(horizontal = 0.dp, vertical = 0.dp),
                text = stringResource(R.string.services_delivery_details_image),
                color = PermitStatusColors.labelColor,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )

            // A quarter of horizontalPadding on every side makes a gap half of horizontalPadding
            // wide between the two header texts.
            Spacer(modifier = Modifier.padding(layoutConfig.windowDimensions.horizontalPadding / 4))

            Body3Text(
                modifier = Modifier.wrapContentWidth().padding(horizontal = 0.dp, vertical = 0.dp).weight(1f),
                text = stringResource(R.string.brokerage_manual_listing_maximum_indicator),
                color = PermitStatusColors.labelColor,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            )
        }

        // Separates the image header from the image strip by twice horizontalPadding vertically.
        Spacer(modifier = Modifier.padding(layoutConfig.windowDimensions.horizontalPadding))

        //Get list of selected images (Bitmaps)

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(space),
            // Image tiles, the add action and removal by index are all built by ImageRowContent
            // from selectedImages; onImageRemove receives the position in that list.
            content = ImageRowContent(selectedImages, layoutConfig.windowDimensions, onAddImages, onImageRemove),
        )

        // Adds trailing space after the image strip, so the end of the form does not touch the
        // next list item or the screen edge.
        Spacer(modifier = Modifier.padding(layoutConfig.windowDimensions.horizontalPadding))
    }
}
