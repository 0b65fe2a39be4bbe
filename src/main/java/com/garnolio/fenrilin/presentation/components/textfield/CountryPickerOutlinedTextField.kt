/*
 * Renders an outlined phone-number text field whose leading icon is a country-code picker,
 * inflated from an XML layout and hosted through AndroidView. The caller owns the text: it arrives
 * as value and edits go back out through onValueChange. The dial code travels on a separate
 * channel, onCountryCodeChange, which is called once when the picker view is created and then by
 * CountryPickerCallback on each country change. Default colors all come from PermitStatusColors.
 */
package com.garnolio.fenrilin.presentation.components.textfield

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.viewinterop.AndroidView
import com.hbb20.CountryCodePicker
import com.garnolio.marsaBaghush.R
import countrypicker.CountryPickerCallback
import ui.theme.PermitStatusColors
import transformation.PrefixTransformation

/**
 * onCountryCodeChange has no default, so every caller must handle the dial code. maxLines defaults
 * from singleLine, so singleLine = true gives 1 line and false gives no limit.
 */
@Composable
fun CountryPickerOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    label: String? = null,
    placeholder: String? = null,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Phone,
        imeAction = ImeAction.Done
    ),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    showPrefix: Boolean = false,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(
        focusedTextColor = PermitStatusColors.TextColor,
        unfocusedTextColor = PermitStatusColors.TextColor,
        disabledTextColor = PermitStatusColors.SecondaryColor,
        focusedContainerColor = PermitStatusColors.ContainerColor,
        unfocusedContainerColor = PermitStatusColors.ContainerColor,
        disabledContainerColor = PermitStatusColors.ContainerColor,
        errorContainerColor = PermitStatusColors.ContainerColor,
        cursorColor = PermitStatusColors.TextColor,
        errorCursorColor = PermitStatusColors.SecondaryColor,
        focusedBorderColor = PermitStatusColors.ContainerColor,
        unfocusedBorderColor = PermitStatusColors.TextColor,
        disabledBorderColor = PermitStatusColors.TextColor,
        errorBorderColor = PermitStatusColors.SecondaryColor,
        focusedLeadingIconColor = PermitStatusColors.TextColor,
        unfocusedLeadingIconColor = PermitStatusColors.TextColor,
        disabledLeadingIconColor = PermitStatusColors.SecondaryColor,
        errorLeadingIconColor = PermitStatusColors.SecondaryColor,
        focusedTrailingIconColor = PermitStatusColors.SecondaryColor,
        unfocusedTrailingIconColor = PermitStatusColors.SecondaryColor,
        disabledTrailingIconColor = PermitStatusColors.SecondaryColor,
        errorTrailingIconColor = PermitStatusColors.SecondaryColor,
        focusedLabelColor = PermitStatusColors.SecondaryColor
    ),
    clickable: Boolean = true,
    onCountryCodeChange: (String) -> Unit,
    ) {
    // While the field is empty, the placeholder is shown as a prefix
    val visualTransformation: VisualTransformation =
        if (showPrefix && value.isEmpty()) PrefixTransformation(placeholder.orEmpty()) else VisualTransformation.None
    // The Int overload is a percentage of the smaller side, so a 56dp tall field gets corners of
    // about 9dp (56 × 0.16 = 8.96).
    val shape = RoundedCornerShape(16)
    // The picker view is rebuilt only when clickability or the callback changes
    val countryPickerFactory: (Context) -> View = remember(clickable, onCountryCodeChange) {
        {
            // With a null root the view has no parent, so AndroidView can attach it. The layout_
            // attributes on the XML root are not applied.
            val view = LayoutInflater.from(it).inflate(R.layout.country_picker, null, false)
            // This relies on R.layout.country_picker containing a view with the countryCodePicker
            // id.
            val countryPicker = view.findViewById<CountryCodePicker>(R.id.countryCodePicker)
            countryPicker.apply {
                // The listener is registered before any selection is read, so every later change
                // goes to onCountryCodeChange through CountryPickerCallback.
                setOnCountryChangeListener(
                    CountryPickerCallback(onCountryCodeChange, countryPicker)
                )
                // isClickable comes from clickable, which is also a remember key, so this value is
                // fixed for each factory instance.
                isClickable = clickable
            }
            // This reports the picker's initial selection straight away, before the user
            // interacts, so the caller's state holds a code from the start. For example, a default
            // country with code 44 is sent as "+44".
            onCountryCodeChange(countryPicker.selectedCountryCodeWithPlus)
            view
        }
    }

    // The text field only forwards the text; the country code never passes through value or
    // onValueChange.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        label = {
            label?.let {
                // The label text always uses the hint color and labelMedium style, whatever
                // textStyle is. A null label emits nothing.
                Text(
                    text = it,
                    color = PermitStatusColors.HintTextColor,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        },
        placeholder = {
            placeholder?.let {
                // The same placeholder string also feeds the prefix transformation when showPrefix
                // is set.
                Text(
                    text = it,
                    color = PermitStatusColors.HintTextColor,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        },
        leadingIcon = { AndroidView(factory = countryPickerFactory, modifier = Modifier) },
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        shape = shape,
        colors = colors
    )
}
