/*
 * Builds the add-community form as a single lazy-list item, in this order: a centered heading, a
 * district dropdown, a community dropdown and a unit-number text field, each followed by its
 * validation text. The values live in caller-owned State objects. The content reads them while
 * composing, writes selections and typed text back, and then hands control to the supplied
 * callbacks. Each error state is a pair. Its first value drives the field's error styling, and the
 * whole pair goes to ErrorValidationText. The community dropdown shows only what communities
 * holds, and it treats null as an empty list.
 */
package com.garnolio.fenrilin.presentation.ui.manage_properties.add_community

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.domain.authentication.Community
import com.garnolio.fenrilin.domain.authentication.District
import com.garnolio.fenrilin.presentation.components.dropdown.DefaultDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R
import windowsize.WindowInfo
import ui.theme.PermitStatusColors

/**
 * Implemented as a function of LazyListScope so it can be passed directly as the content of a lazy
 * column. Every write to the MutableState fields lands in state the caller also holds.
 */
class AddCommunityLazyContent(
    private val dimens: WindowInfo,
    private val districts: State<List<District>>,
    private val selectedDistrictIndex: MutableIntState,
    private val districtError: MutableState<Pair<Boolean, String>>,
    private val onDistrictSelected: (Int, String) -> Unit,
    private val onDistrictDismiss: () -> Unit,
    private val communities: State<List<Community>?>,
    private val selectedCommunityIndex: MutableIntState,
    private val communityError: MutableState<Pair<Boolean, String>>,
    private val onCommunityDismiss: () -> Unit,
    private val unitNumber: MutableState<String>,
    private val unitError: MutableState<Pair<Boolean, String>>,
    private val onUnitAction: () -> Unit,
    private val focusManager: FocusManager,
    private val onFinish: SoftwareKeyboardController?
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Everything goes into one item, so the form is composed and scrolled as one block rather
        // than field by field.
        lazyColumn.item {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // A Spacer with no size of its own gets its size from padding on all sides. A
                // verticalPadding of 8.dp therefore yields a 16.dp gap, and the doubled one below
                // gives 32.dp.
                Spacer(
                    Modifier.padding(dimens.windowDimensions.verticalPadding)
                )

                Body1Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = stringResource(R.string.community_and_unit_info),
                    color = PermitStatusColors.bodyText,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                Spacer(
                    Modifier.padding(dimens.windowDimensions.verticalPadding * 2)
                )

                // Null district names become empty strings rather than being dropped, so each menu
                // index still equals the position in districts. On selection, onDistrictSelected
                // runs before the index is stored, and onDistrictDismiss runs last.
                DefaultDropdownMenu(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.register_district),
                    items = districts.value.map { it.name.orEmpty() },
                    selectedIndex = selectedDistrictIndex.intValue,
                    isError = districtError.value.first,
                    onItemSelected = { index, option ->
                        /** handle selected item **/
                        onDistrictSelected(index, option)
                        selectedDistrictIndex.intValue = index
                        onDistrictDismiss()
                    }
                )

                // Takes the whole district error pair, while isError above reads only its first
                // value.
                ErrorValidationText(
                    errorState = districtError
                )

                Spacer(
                    Modifier.padding(dimens.windowDimensions.verticalPadding)
                )

                /** Community Dropdown menu **/
                DefaultDropdownMenu(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.register_community),
                    items = communities.value?.map { it.name.orEmpty() } ?: emptyList(),
                    selectedIndex = selectedCommunityIndex.intValue,
                    isError = communityError.value.first,
                    onItemSelected = { index, _ ->
                        /** handle selected item **/
                        selectedCommunityIndex.intValue = index
                        onCommunityDismiss()
                    }
                )

                // Nothing in this content resets communityError or districtError; clearing them is
                // left to the callbacks.
                ErrorValidationText(
                    errorState = communityError
                )

                Spacer(
                    Modifier.padding(dimens.windowDimensions.verticalPadding)
                )

                // Each edit stores the text and resets unitError to Pair(false, ""), so the error
                // styling drops as soon as the user types.
                SolidOutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = unitNumber.value,
                    onValueChange = {
                        unitNumber.value = it
                        unitError.value = Pair(false, "")
                    },
                    placeholder = stringResource(R.string.add_unit_number_hint),
                    label = stringResource(R.string.add_unit_number_hint),
                    isError = unitError.value.first,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = {
                        onUnitAction()
                        if (!unitError.value.first) {
                            // unitError is read only after onUnitAction returns. If that callback
                            // sets an error, focus and the keyboard stay where they are. Otherwise
                            // focus moves down and the keyboard, when present, is hidden.
                            focusManager.moveFocus(FocusDirection.Down)
                            onFinish?.hide()
                        }
                    }),
                    singleLine = true
                )
                ErrorValidationText(
                    errorState = unitError
                )
            }
        }
    }
}
