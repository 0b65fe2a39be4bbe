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

/**
 * Wraps one choice button; the tap is forwarded unchanged and the option carries no state of its
 * own.
 */
@Composable
fun GenderOption(
    modifier: Modifier,
    gender: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    val widowSize = rememberWindowInfo()
    // windowDimensions.screenHeight is the 8 dp spacing step, not the screen's height; its half
    // (4 dp) serves as vertical content padding here and as horizontal padding in the picker.
    val height = widowSize.windowDimensions.screenHeight / 2

    solidChoiceOutlinedButton(
        modifier = modifier,
        contentModifier = Modifier.padding(top = height, bottom = height),
        text = gender,
        isSelected = selected,
        onClick = { onClick() }
    )
}

/**
 * A picker component that allows users to select a gender option from a column.
 *
 * The component displays three buttons arranged vertically, with labels taken
 * from string resources:
 * - Male
 * - Female
 * - Other
 *
 * Each button takes an equal share of the column's height (via weight) and is
 * padded horizontally.
 *
 * @param modifier Optional modifier for the column container
 * @param selectedGender Currently selected gender. The option whose label equals it is shown as selected.
 * @param onGenderSelected Callback invoked with the label of the tapped option.
 *
 * Example usage:
 * ```
 * var selectedGender by remember { mutableStateOf("") }
 *
 * GenderPicker(
 *     selectedGender = selectedGender,
 *     onGenderSelected = { gender ->
 *         selectedGender = gender
 *     }
 * )
 * ```
 * The component determines window dimensions using rememberWindowInfo()
 * and derives the spacing between buttons from them.
 */
@Composable
fun GenderPicker(
    modifier: Modifier = Modifier,
    selectedGender: String,
    onGenderSelected: (String) -> Unit
) {
    val widowSize = rememberWindowInfo()


    // The labels double as the values sent back to the caller, so the order here is the display
    // order and there is no separate key per option.
    val genderOptions = listOf(
        stringResource(R.string.gender_male),
        stringResource(R.string.gender_female),
        stringResource(R.string.gender_other)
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

        // Selection compares localized labels, so a value saved under another locale, or an empty
        // string, matches no option and nothing shows as selected.
        genderOptions.forEach { gender ->
            GenderOption(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = widowSize.windowDimensions.screenHeight / 2,
                        end = widowSize.windowDimensions.screenHeight / 2
                    ),
                gender = gender,
                selected = gender == selectedGender,
                onClick = { onGenderSelected(gender) }
            )
        }
    }
}
