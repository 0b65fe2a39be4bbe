/*
 * Gathers the first registration step's choices (district, community and unit number) into
 * caller-owned state holders and reports each change through callbacks, so validation and data
 * loading stay with the caller. Choosing a district stores its index, then calls
 * onCommunitySelected with that index and name, and then onCityChanged. The community dropdown is
 * filled from the districts parameter, a nullable list of Community, and has no items while it is
 * null. Each field's error flag is the first element of its Pair, and ErrorValidationText shows it
 * under the field. Below the scrolling list come the optional communityInfo line and the proceed
 * button.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.add_community_district

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.domain.authentication.Community
import com.garnolio.fenrilin.domain.authentication.District
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.dropdown.DefaultDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

/**
 * The first registration step: the district (city), its community and the unit number in a list
 * that takes the space above the registration info line and the proceed button. Picking a
 * district hands its index to onCommunitySelected, which loads that district's communities.
 */
@Composable
fun AddCommunityView(
    cityIndex: MutableIntState,
    communityIndex: MutableIntState,
    communityInfo: MutableState<String?>,
    unitNumber: MutableState<String>,
    unitNumberError: MutableState<Pair<Boolean, String>>,
    cityError: MutableState<Pair<Boolean, String>>,
    communityError: MutableState<Pair<Boolean, String>>,
    cities: List<District>,
    districts: List<Community>?,
    onCityChanged: () -> Unit,
    onCommunityChanged: () -> Unit,
    onUnitNumberChanged: () -> Unit,
    onSubmit: () -> Unit,
    onCommunitySelected: (Int, String) -> Unit
) {
    // The window-dependent padding serves as both the side padding and the spacer size between
    // fields, so spacing grows and shrinks with the window.
    val windowInfo = rememberWindowInfo()
    val focusManager = LocalFocusManager.current
    val padding = windowInfo.windowDimensions.verticalPadding
    Column(modifier = Modifier.fillMaxSize().padding(start = padding, end = padding)) {
        // weight(1f, true) gives the list only the height left after the info text and the button
        // are measured; without the weight, fillMaxSize on this first child would take the whole
        // column and push the button out of view.
        LazyColumn(modifier = Modifier.fillMaxSize().weight(1f, true)) {
            // All fields share one item, so the list scrolls them as a single block.
            item {
                Spacer(modifier = Modifier.padding(padding))
                // Labels map one for one onto cities, with a null name shown as an empty string,
                // so the dropdown index is also the index into cities. For example, picking the
                // third district stores 2 in cityIndex before onCommunitySelected(2, name) and
                // onCityChanged run, so both callbacks see the new index.
                DefaultDropdownMenu(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.register_district),
                    items = cities.map { it.name.orEmpty() },
                    selectedIndex = cityIndex.intValue,
                    isError = cityError.value.first,
                    onItemSelected = { index, name ->
                        cityIndex.intValue = index
                        onCommunitySelected(index, name)
                        onCityChanged()
                    }
                )
                // The whole error state is passed, so the text follows the same flag that colours
                // the dropdown.
                ErrorValidationText(cityError)
                Spacer(modifier = Modifier.padding(padding))
                // Only the index is kept from a community pick; the name argument is ignored, and
                // onCommunityChanged runs after the index is stored.
                DefaultDropdownMenu(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.register_community),
                    items = districts?.map { it.name.orEmpty() } ?: listOf(),
                    selectedIndex = communityIndex.intValue,
                    isError = communityError.value.first,
                    onItemSelected = { index, _ ->
                        communityIndex.intValue = index
                        onCommunityChanged()
                    }
                )
                ErrorValidationText(communityError)
                Spacer(modifier = Modifier.padding(padding))
                // Each keystroke re-runs onUnitNumberChanged only while an error is shown, so an
                // error clears as soon as the input passes, while an untouched field is not
                // flagged mid-typing. The Done key always validates and then clears focus.
                SolidOutlinedTextField(
                    value = unitNumber.value,
                    onValueChange = {
                        unitNumber.value = it
                        if (unitNumberError.value.first) onUnitNumberChanged()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.add_unit_number_hint),
                    placeholder = stringResource(R.string.add_unit_number_hint),
                    isError = unitNumberError.value.first,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        onUnitNumberChanged()
                        focusManager.clearFocus()
                    }),
                    singleLine = true
                )
                ErrorValidationText(unitNumberError)
            }
        }
        // A null communityInfo leaves out the line entirely; any non-null text is centred between
        // the list and the button.
        communityInfo.value?.let {
            Body3Text(
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(start = padding, end = padding),
                text = it,
                textAlign = TextAlign.Center
            )
        }
        // Focus is cleared before onSubmit so the keyboard closes before whatever the submit
        // handler shows; this button runs no field check itself.
        SolidOutlinedButton(
            modifier = Modifier.fillMaxWidth().padding(padding),
            text = stringResource(R.string.proceed),
            onClick = {
                focusManager.clearFocus()
                onSubmit()
            }
        )
    }
}
