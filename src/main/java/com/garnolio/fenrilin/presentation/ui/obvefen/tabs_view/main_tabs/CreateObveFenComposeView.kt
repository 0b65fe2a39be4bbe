/*
 * Renders a form with a unit dropdown and a centre dropdown in a scrolling area, and a proceed
 * button held below it. All state belongs to the caller. The view writes only the unit index, the
 * unit value and the centre index, then calls the validation callbacks. Unit index 0 works as an
 * unselected placeholder: picking it writes nothing but still runs unit validation. While index 0
 * is the current unit, the centre dropdown's canExpand callback returns false. The Boolean in each
 * error pair sets the dropdown's error styling, and the whole pair goes to ErrorValidationText.
 */
package com.garnolio.fenrilin.presentation.ui.obvefen.tabs_view.main_tabs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.domain.obvefen.CenterItem
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.dropdown.DefaultDropdownMenu
import com.garnolio.fenrilin.presentation.components.dropdown.UnitDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

/**
 * This is the form for creating a ObveFen: pick a unit, then a centre, then proceed. The caller
 * owns all the state passed in. This view only writes the selected indices and the unit value, and
 * calls the callbacks to validate.
 */
@Composable
fun CreateObveFenComposeView(
    unitValueState: MutableState<String>,
    selectedUnitIndexState: MutableState<Int>?,
    unitsStringsList: List<String>,
    centerSelectedIndex: MutableIntState,
    centerStringsList: State<List<CenterItem>?>,
    unitTextStateError: MutableState<Pair<Boolean, String>>,
    centerTextStateError: MutableState<Pair<Boolean, String>>,
    onUnitSelected: () -> Unit,
    onValidateUnit: () -> Unit,
    onValidateCenters: () -> Unit,
    onProceed: () -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // verticalPadding from the window info is the one spacing value used for both the horizontal
    // insets and the spacer sizes in this view.
    val windowInfo = rememberWindowInfo()
    val columnModifier = Modifier
        .fillMaxSize()
        .padding(
            start = windowInfo.windowDimensions.verticalPadding,
            end = windowInfo.windowDimensions.verticalPadding
        )
    Column(modifier = columnModifier) {
        // weight(1f) gives the list only the height left after the button column is measured, so
        // the button stays on screen however long the form grows.
        LazyColumn(modifier = Modifier.fillMaxSize().weight(1f)) {
            item {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))

                    // When the caller passes null for the index state, the unit dropdown is left
                    // out entirely, but the unit error text below still renders.
                    selectedUnitIndexState?.value?.let { unitIndex ->
                        val unitTextISError by unitTextStateError

                        UnitDropdownMenu(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = windowInfo.windowDimensions.verticalPadding,
                                    end = windowInfo.windowDimensions.verticalPadding
                                ),
                            items = unitsStringsList,
                            selectedIndex = unitIndex,
                            isError = unitTextISError.first,
                            onItemSelected = { index, selectedItem ->
                                when (index) {
                                    // Index 0 is the placeholder entry, so no state is written.
                                    // onValidateUnit still runs after the when, so choosing the
                                    // placeholder can still show the unit error.
                                    0 -> { // do nothing

                                    }
                                    else -> {
                                        selectedUnitIndexState.value = index
                                        // The unit value mirrors the chosen label; choosing index
                                        // 2 stores unitsStringsList[2]. onUnitSelected runs after
                                        // both writes, so it sees the new index and value.
                                        unitValueState.value = unitsStringsList[index]
                                        onUnitSelected()
                                    }
                                }
                                onValidateUnit()
                            }
                        )
                    }
                    ErrorValidationText(errorState = unitTextStateError)

                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))

                    // Reading these through delegates during composition makes this block
                    // recompose when the centre index, the centre list or the error pair changes.
                    val centerSelectedIndex1 by centerSelectedIndex
                    val centers1 by centerStringsList
                    val centerTextStateError1 by centerTextStateError
                    // A null centre list gives an empty dropdown. Only names are passed, so a
                    // selected index maps back to centers1 by position.
                    val correctCenterList = centers1?.map { it.name } ?: emptyList()
                    // Keyed on the state object and the callback, so the same lambda instance is
                    // kept across recompositions. Unlike the unit dropdown, any centre index,
                    // including 0, is written before validation.
                    val onItemSelected = remember(centerSelectedIndex, onValidateCenters) {
                        { index: Int, _: String ->
                            centerSelectedIndex.intValue = index
                            onValidateCenters()
                        }
                    }
                    // The unit index is read when the dropdown asks, not during composition. With
                    // unit index 0, this runs unit validation and blocks expansion. With a null
                    // index state, the check is false, so the centres can open.
                    val onValidate = remember(selectedUnitIndexState, onValidateUnit) {
                        {
                            if (selectedUnitIndexState?.value == 0) {
                                onValidateUnit.invoke()
                                false
                            } else true
                        }
                    }
                    DefaultDropdownMenu(
                        modifier = Modifier
                            .padding(
                                start = windowInfo.windowDimensions.verticalPadding,
                                end = windowInfo.windowDimensions.verticalPadding
                            ),
                        label = stringResource(R.string.obvefen_select_center),
                        items = correctCenterList,
                        enabled = true,
                        selectedIndex = centerSelectedIndex1,
                        isError = centerTextStateError1.first,
                        onItemSelected = onItemSelected,
                        canExpand = onValidate
                    )

                    ErrorValidationText(errorState = centerTextStateError)
                }
            }
        }

        // This column sits outside the LazyColumn, so scrolling the form never moves the proceed
        // button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding()
        ) {
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))

            // The click clears focus and hides the soft keyboard before calling onProceed. If no
            // keyboard controller is available, the hide step is skipped.
            SolidOutlinedButton(
                modifier = Modifier
                    .padding(
                        start = windowInfo.windowDimensions.verticalPadding,
                        end = windowInfo.windowDimensions.verticalPadding
                    )
                    .align(Alignment.End)
                ,
                text = stringResource(R.string.proceed),
                onClick = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    onProceed.invoke()
                }
            )

            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
        }

    }

}
