/*
 * Renders a Material 3 outlined text field with one fixed colour scheme, optional label and
 * placeholder text, and optional leading and trailing icons. Every input is passed straight to
 * OutlinedTextField, and the caller owns the text state through value and onValueChange. While
 * value is empty, the placeholder string is also handed to PlaceholderTransformation.
 */
package com.garnolio.fenrilin.presentation.components.textfield

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import app.util.PlaceholderTransformation
import ui.theme.PermitStatusColors

/**
 * maxLines defaults from singleLine, so singleLine = true gives 1 and false gives Int.MAX_VALUE.
 * In the default colors, every border colour equals the container colour, so the outline matches
 * the fill when focused, unfocused or disabled. The error border colour is not overridden and
 * keeps the OutlinedTextFieldDefaults value.
 */
@Composable
fun SolidLabeledOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    onTrailingIconClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    label: String? = null,
    placeholder: String? = null,
    showLeadingIcon: Boolean = false,
    showTrailingIcon: Boolean = false,
    leadingIconPainter: ImageVector = Icons.Filled.Clear,
    trailingIconPainter: ImageVector = Icons.Filled.Clear,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(
        focusedTextColor = PermitStatusColors.TextPrimary,
        unfocusedTextColor = PermitStatusColors.TextPrimary,
        disabledTextColor = PermitStatusColors.TextSecondary,
        focusedContainerColor = PermitStatusColors.FieldBackground,
        unfocusedContainerColor = PermitStatusColors.FieldBackground,
        disabledContainerColor = PermitStatusColors.FieldBackground,
        errorContainerColor = PermitStatusColors.FieldBackground,
        focusedBorderColor = PermitStatusColors.FieldBackground,
        unfocusedBorderColor = PermitStatusColors.FieldBackground,
        disabledBorderColor = PermitStatusColors.FieldBackground,
        focusedLeadingIconColor = PermitStatusColors.TextPrimary,
        unfocusedLeadingIconColor = PermitStatusColors.TextPrimary,
        disabledLeadingIconColor = PermitStatusColors.TextSecondary,
        focusedTrailingIconColor = PermitStatusColors.TextPrimary,
        unfocusedTrailingIconColor = PermitStatusColors.TextPrimary,
        disabledTrailingIconColor = PermitStatusColors.TextSecondary,
        focusedLabelColor = PermitStatusColors.TextSecondary,
        unfocusedLabelColor = PermitStatusColors.TextSecondary,
        disabledLabelColor = PermitStatusColors.TextSecondary,
        focusedPlaceholderColor = PermitStatusColors.TextSecondary,
        unfocusedPlaceholderColor = PermitStatusColors.TextSecondary,
        disabledPlaceholderColor = PermitStatusColors.TextSecondary
    )
) {
    // RoundedCornerShape(16) takes an Int, which is a percentage of the shorter side. A 56dp-tall
    // field therefore gets corners of about 9dp.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        label = {
            label?.let {
                // The label slot always receives a lambda, which draws nothing when label is null.
                // The explicit LabelText colour is set on the Text itself, so the label colours
                // passed in colors do not reach this text.
                Text(
                    text = it,
                    color = PermitStatusColors.LabelText,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        },
        placeholder = {
            placeholder?.let {
                // This is the same string that the visual transformation receives when value is
                // empty. It uses the same LabelText colour and labelMedium style as the label.
                Text(
                    text = it,
                    color = PermitStatusColors.LabelText,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        },
        leadingIcon = {
            if (showLeadingIcon) {
                // contentDescription falls back from label to placeholder, then to an empty
                // string. For example, with label null and placeholder "Search", the icon is
                // described as "Search".
                Icon(
                    painter = rememberVectorPainter(leadingIconPainter),
                    contentDescription = label ?: placeholder ?: "",
                    tint = PermitStatusColors.TextPrimary
                )
            }
        },
        trailingIcon = {
            if (showTrailingIcon) {
                // The click only invokes onTrailingIconClick and does not change value. Any
                // clearing must happen in the caller, which then passes a new value back in.
                IconButton(onClick = { onTrailingIconClick() }) {
                    // The description stays "Clear" even when trailingIconPainter is set to a
                    // different icon.
                    Icon(
                        painter = rememberVectorPainter(trailingIconPainter),
                        contentDescription = "Clear",
                        tint = PermitStatusColors.TextPrimary
                    )
                }
            }
        },
        isError = isError,
        // While the field is empty the placeholder is rendered through the visual transformation
        visualTransformation = if (value.isEmpty()) {
            // A null placeholder is passed as an empty string. This branch is chosen again on each
            // recomposition, so typing the first character switches the field to
            // VisualTransformation.None.
            PlaceholderTransformation(placeholder.orEmpty())
        } else VisualTransformation.None,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        shape = RoundedCornerShape(16),
        colors = colors
    )
}
