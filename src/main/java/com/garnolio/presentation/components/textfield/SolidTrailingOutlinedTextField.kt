/*
 * Wraps Material 3's OutlinedTextField with the app's label and hint colors, label typography,
 * corners rounded by 16 percent, and optional password masking. The caller owns the text through
 * value and onValueChange. The clear button therefore only calls onValueChange with an empty
 * string and relies on the caller to pass the new value back.
 */
package com.garnolio.presentation.components.textfield

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import com.garnolio.fenrilin.presentation.components.textfield.solidOutlinedTextFieldColors
import ui.theme.PermitStatusColors

/**
 * The app's outlined field with an icon at its end: trailingIcon (or dropdownIcon) while
 * showTrailingIcon is on, or, for a clearable field holding text, a clear button that empties it.
 * A required field marks its label with "*"; readOnly and isReadOnly both make it read-only.
 */
@Composable
fun SolidTrailingOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isReadOnly: Boolean = false,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    label: String? = null,
    placeholder: String? = null,
    supportingText: String? = null,
    isRequired: Boolean = false,
    isError: Boolean = false,
    trailingIcon: ImageVector? = null,
    dropdownIcon: ImageVector? = null,
    showTrailingIcon: Boolean = true,
    isClearable: Boolean = false,
    isPassword: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = false,
    colors: TextFieldColors = solidOutlinedTextFieldColors(),
) {
    // trailingIcon wins when both icons are given; dropdownIcon is used only when trailingIcon is
    // null.
    val icon = trailingIcon ?: dropdownIcon
    // label, placeholder and supportingText become composable slots only when they are non-null; a
    // null leaves that slot empty. For example, label "Name" with isRequired shows "Name *".
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly || isReadOnly,
        textStyle = textStyle,
        label = label?.let { { Text(text = if (isRequired) "$it *" else it, color = PermitStatusColors.LabelText, style = MaterialTheme.typography.labelMedium) } },
        placeholder = placeholder?.let { { Text(text = it, color = PermitStatusColors.hintText, style = MaterialTheme.typography.labelMedium) } },
        supportingText = supportingText?.let { { Text(text = it, style = MaterialTheme.typography.labelSmall) } },
        trailingIcon = when {
            // The clear case is checked first. A clearable field holding text shows the clear
            // button even when showTrailingIcon is on and an icon is set. For example, with
            // isClearable true and value "ab", the clear button shows; once the value is "", the
            // icon rule below applies.
            isClearable && value.isNotEmpty() -> {
                { IconButton(onClick = { onValueChange("") }) { Icon(imageVector = Icons.Filled.Clear, contentDescription = null) } }
            }
            // When no icon is available or showTrailingIcon is off, and the clear case does not
            // apply, the slot is null and nothing trails the text.
            showTrailingIcon && icon != null -> {
                { Icon(imageVector = icon, contentDescription = null) }
            }
            else -> null
        },
        isError = isError,
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        shape = RoundedCornerShape(16),
        colors = colors,
    )
}
