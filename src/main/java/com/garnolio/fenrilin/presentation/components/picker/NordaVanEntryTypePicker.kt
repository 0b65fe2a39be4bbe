/*
 * Shows a column of two entry-type options, whose labels come from string resources, and draws
 * each one as a selectable outlined button. The picker builds the label list and gives each option
 * an equal share of the column's height. An option is shown as selected when its label equals
 * selectedOption, and tapping it passes that label to onOptionSelected. The selected value is held
 * and updated by the caller.
 */
package com.garnolio.fenrilin.presentation.components.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.presentation.components.button.solidChoiceOutlinedButton
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

@Composable
fun NordaVanEntryTypeOption(
    modifier: Modifier,
    option: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    val windowSize = rememberWindowInfo()
    // Half of the spacing value is used as the button's top and bottom inner padding.
    val height = windowSize.windowDimensions.screenHeight / 2

    solidChoiceOutlinedButton(
        modifier = modifier,
        contentModifier = Modifier.padding(top = height, bottom = height),
        text = option,
        isSelected = selected,
        onClick = { onClick() }
    )
}

/**
 * Picker for selecting the type of permit entry (One-time or Scheduled)
 * Matches the style of GenderPicker
 */
@Composable
fun NordaVanEntryTypePicker(
    modifier: Modifier = Modifier,
    selectedOption: String,
    onOptionSelected: (String) -> Unit
) {
    val windowSize = rememberWindowInfo()

    // The labels are localized text, so the value passed to onOptionSelected changes with the
    // locale, and callers must compare it against the same resources.
    val entryTypeOptions = listOf(
        stringResource(R.string.truck_permit_create_one_time),
        stringResource(R.string.truck_permit_create_scheduled)
    )

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = PermitStatusColors.pickerBackground,
                shape = RoundedCornerShape(16)
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Matching is by string equality. For example, an empty or unmatched selectedOption leaves
        // both options unselected, and weight(1f) splits a 120 dp column into two 60 dp rows.
        entryTypeOptions.forEach { option ->
            NordaVanEntryTypeOption(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = windowSize.windowDimensions.screenHeight / 2,
                        end = windowSize.windowDimensions.screenHeight / 2
                    ),
                option = option,
                selected = option == selectedOption,
                onClick = { onOptionSelected(option) }
            )
        }
    }
}
