package com.garnolio.fenrilin.presentation.components.textfield

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import ui.theme.PermitStatusColors

/** The palette colours of the app's outlined fields: a filled field with no visible border. */
@Composable
fun solidOutlinedTextFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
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
    focusedTrailingIconColor = PermitStatusColors.TextPrimary,
    unfocusedTrailingIconColor = PermitStatusColors.TextPrimary,
    focusedLabelColor = PermitStatusColors.TextSecondary,
    unfocusedLabelColor = PermitStatusColors.TextSecondary,
    disabledLabelColor = PermitStatusColors.TextSecondary,
    focusedPlaceholderColor = PermitStatusColors.TextSecondary,
    unfocusedPlaceholderColor = PermitStatusColors.TextSecondary,
    disabledPlaceholderColor = PermitStatusColors.TextSecondary,
)

/** The app's outlined text field with an optional label and placeholder. */
@Composable
fun SolidOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    label: String? = null,
    placeholder: String? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    colors: TextFieldColors = solidOutlinedTextFieldColors(),
) {
    // RoundedCornerShape(Int) is a percentage of the smaller side: a 56dp high field gets about a
    // 9dp radius. errorBorderColor is left at the default, so an error outline shows while other
    // borders blend into the background. With singleLine true the field keeps one line whatever
    // maxLines says.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        label = label?.let { { Text(text = it, color = PermitStatusColors.LabelText, style = MaterialTheme.typography.labelMedium) } },
        placeholder = placeholder?.let { { Text(text = it, color = PermitStatusColors.hintText, style = MaterialTheme.typography.labelMedium) } },
        trailingIcon = trailingIcon,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        shape = RoundedCornerShape(16),
        colors = colors,
    )
}

/**
 * The outlined field for passwords: the text is masked until the trailing icon turns
 * passwordVisibility on, and a second tap masks it again.
 */
@Composable
fun SolidPasswordOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    passwordVisibility: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    label: String? = null,
    placeholder: String? = null,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
) {
    // The visibility state belongs to the caller, so it lasts as long as the caller keeps it.
    // Reading it here recomposes the field on each toggle. Text style and trailing icon are fixed.
    SolidOutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        label = label,
        placeholder = placeholder,
        trailingIcon = {
            IconButton(onClick = { passwordVisibility.value = !passwordVisibility.value }) {
                // The same lock icon is drawn whether the text is masked or shown. The description
                // falls back from label to placeholder to an empty string.
                Icon(imageVector = Icons.Filled.Lock, contentDescription = label ?: placeholder ?: "")
            }
        },
        isError = isError,
        visualTransformation = if (passwordVisibility.value) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
    )
}
