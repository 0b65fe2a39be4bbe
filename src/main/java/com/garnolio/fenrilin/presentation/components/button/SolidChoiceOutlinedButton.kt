/*
 * Renders a rounded, outlined choice button with a centered title and an optional subtitle beneath
 * it. Its colors come from the selected and enabled flags unless the caller passes them. The main
 * composable works out its default border, text and background colors from those flags and places
 * a Column inside OutlinedButton. The lowercase variant forwards only a title, a selection state
 * and a click handler, leaving every other parameter at its default.
 */
package com.garnolio.fenrilin.presentation.components.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dimension.appDimensions
import ui.theme.PermitStatusColors as AppColors

/**
 * Default values may read earlier parameters, so borderColor, textColor, subColor and buttonColors
 * follow selected and enabled unless passed explicitly.
 */
@Composable
fun SolidChoiceOutlinedButton(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    selected: Boolean = true,
    enabled: Boolean = true,
    textTitle: String,
    borderColor: Color = if (selected) AppColors.SelectedChoice else AppColors.UnselectedChoice,
    textColor: Color = if (enabled) {
        if (selected) AppColors.OnSelectedChoice else AppColors.OnUnselectedChoice
    } else {
        // A disabled button always uses DisabledText, whatever selected is; for example,
        // selected=true with enabled=false gives DisabledText, not OnSelectedChoice.
        AppColors.DisabledText
    },
    textStyle: TextStyle = MaterialTheme.typography.body1,
    fontWeight: FontWeight? = FontWeight.SemiBold,
    textAlign: TextAlign = TextAlign.Center,
    subModifier: Modifier = Modifier,
    subText: String? = null,
    subColor: Color = if (enabled) {
        if (selected) AppColors.OnSelectedChoice else AppColors.OnUnselectedChoice
    } else {
        AppColors.DisabledText
    },
    subStyle: TextStyle = MaterialTheme.typography.body2,
    subFontWeight: FontWeight? = FontWeight.Normal,
    subTextAlign: TextAlign = TextAlign.Center,
    onClick: () -> Unit,
    buttonColors: ButtonColors = ButtonDefaults.outlinedButtonColors(
        backgroundColor = if (selected) AppColors.SelectedChoice else AppColors.UnselectedChoice,
        contentColor = if (selected) AppColors.SelectedChoice else AppColors.UnselectedChoice
    )
) {
    val dimensions = appDimensions()
    // The default border color equals the default background color, so the stroke blends in. The
    // corner radius is twice spacing.small; for example, 4.dp gives 8.dp corners.
    OutlinedButton(
        onClick = { onClick() },
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(dimensions.spacing.small * 2),
        border = BorderStroke(0.dp, borderColor),
        colors = buttonColors,
    ) {
        Column(
            modifier = contentModifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The color set explicitly here decides the title color, not the contentColor from
            // buttonColors.
            Text(
                text = textTitle,
                modifier = textModifier.align(Alignment.CenterHorizontally),
                color = textColor,
                fontWeight = fontWeight,
                textAlign = textAlign,
                style = textStyle
            )
            // When subText is null, only the title is drawn.
            if (subText != null) {
                Text(
                    text = subText,
                    modifier = subModifier.align(Alignment.CenterHorizontally),
                    color = subColor,
                    fontWeight = subFontWeight,
                    textAlign = subTextAlign,
                    style = subStyle
                )
            }
        }
    }
}

/** SolidChoiceOutlinedButton with just a title, selected by selected or isSelected. */
@Composable
fun solidChoiceOutlinedButton(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    text: String,
    selected: Boolean = false,
    isSelected: Boolean = selected,
    onClick: () -> Unit,
) {
    // isSelected defaults to selected, so callers may pass either one; when both are given,
    // isSelected wins. The button stays enabled and has no subtitle.
    SolidChoiceOutlinedButton(
        modifier = modifier,
        contentModifier = contentModifier,
        selected = isSelected,
        textTitle = text,
        onClick = onClick
    )
}
