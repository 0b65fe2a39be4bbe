/*
 * Single-choice dropdown built like DefaultDropdownMenu, but with its own outlined-field color set
 * and a highlighted current row. The caller owns the selection: the field shows
 * items[selectedIndex] through itemText, and tapping a row reports the index and item through
 * onItemSelected and closes the menu. Only the open flag lives here. There is no canExpand hook;
 * only an empty list or enabled = false keeps the menu closed.
 */
package com.garnolio.fenrilin.presentation.components.dropdown

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.presentation.components.textfield.SolidTrailingOutlinedTextField
import windowsize.rememberWindowInfo as rememberScreenSize
import ui.theme.PermitStatusColors

internal val unitDropdownEmptyContent: @Composable() () -> Unit = {
}

@Composable
fun <T> UnitDropdownMenu(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String? = null,
    supportingText: String? = null,
    items: List<T>,
    selectedIndex: Int = -1,
    isError: Boolean = false,
    showTrailingIcon: Boolean = true,
    isReadOnly: Boolean = false,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    onItemSelected: (index: Int, item: T) -> Unit,
    itemText: (T) -> String = { it.toString() },
) {
    // Used only for screenHeight, which caps the menu height.
    val screenSize = rememberScreenSize()
    // Local open flag; it also switches the trailing arrow between up and down.
    var expanded by remember { mutableStateOf(false) }
    // An out-of-range selectedIndex, including the default -1, gives empty field text and leaves
    // no row highlighted.
    val text = items.getOrNull(selectedIndex)?.let(itemText).orEmpty()
    // Text and borders use Base in every state except disabled, which uses Muted, and labels are
    // Muted in all states. Error states get the same values as unfocused ones, so these colors do
    // not set error text, borders or labels apart.
    val colors = OutlinedTextFieldDefaults.colors(
        focusedTextColor = PermitStatusColors.Base,
        unfocusedTextColor = PermitStatusColors.Base,
        disabledTextColor = PermitStatusColors.Muted,
        errorTextColor = PermitStatusColors.Base,

        focusedContainerColor = PermitStatusColors.Container,
        unfocusedContainerColor = PermitStatusColors.Container,
        disabledContainerColor = PermitStatusColors.Container,
        errorContainerColor = PermitStatusColors.Container,

        cursorColor = PermitStatusColors.Container,
        errorCursorColor = PermitStatusColors.Container,
        focusedLeadingIconColor = PermitStatusColors.Container,

        focusedBorderColor = PermitStatusColors.Base,
        unfocusedBorderColor = PermitStatusColors.Base,
        disabledBorderColor = PermitStatusColors.Muted,
        errorBorderColor = PermitStatusColors.Base,

        focusedTrailingIconColor = PermitStatusColors.Base,
        unfocusedTrailingIconColor = PermitStatusColors.Muted,
        disabledTrailingIconColor = PermitStatusColors.Muted,
        errorTrailingIconColor = PermitStatusColors.Muted,

        focusedLabelColor = PermitStatusColors.Muted,
        unfocusedLabelColor = PermitStatusColors.Muted,
        disabledLabelColor = PermitStatusColors.Muted,
        errorLabelColor = PermitStatusColors.Muted,
    )
    // IntrinsicSize.Min keeps the Box at the field's height, so the fillMaxSize overlay covers
    // just the field.
    Box(modifier = modifier.height(IntrinsicSize.Min)) {
        SolidTrailingOutlinedTextField(
            value = text,
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            readOnly = true,
            textStyle = textStyle,
            label = label,
            supportingText = supportingText,
            showTrailingIcon = showTrailingIcon,
            trailingIcon = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
            isError = isError,
            isReadOnly = isReadOnly,
            colors = colors
        )
        // Transparent overlay that opens the menu when the field is tapped
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp)
                .clip(MaterialTheme.shapes.extraSmall)
                .clickable(enabled = enabled) {
                    // Opening depends only on enabled and on a non-empty list; isReadOnly and
                    // showTrailingIcon do not affect it.
                    if (items.isNotEmpty()) {
                        expanded = true
                    }
                },
            color = Color.Transparent
        ) { }
        // The height is capped at half of screenHeight; for example, a 720.dp screen gives 360.dp.
        // The row whose index equals selectedIndex is drawn in Accent and bold, and the others in
        // Muted at normal weight.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .wrapContentHeight(unbounded = true)
                .heightIn(max = screenSize.screenHeight / 2),
            containerColor = PermitStatusColors.Base
        ) {
            // Rows are labelled with itemText, so the field and the menu rows
            // show the same text for the same item.
            items.forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = {
                        Body3Text(
                            modifier = Modifier,
                            text = itemText(item),
                            color = if (index == selectedIndex) PermitStatusColors.Accent else PermitStatusColors.Muted,
                            fontWeight = if (index == selectedIndex) FontWeight.Bold
                            else FontWeight.Normal,
                            textAlign = TextAlign.Start
                        )
                    },
                    onClick = {
                        onItemSelected(index, item)
                        expanded = false
                    }
                )
            }
        }
    }
}
