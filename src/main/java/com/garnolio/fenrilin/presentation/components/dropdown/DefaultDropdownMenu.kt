/*
 * Shows a single-choice dropdown as a read-only text field with a transparent clickable layer on
 * top that opens a menu of the items. The field text comes from items[selectedIndex], which the
 * caller passes in. Tapping a row reports the index and item through onItemSelected and closes the
 * menu, so the caller must pass back the new index for the field to change. Only the open/closed
 * flag is kept inside this composable.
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
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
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
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

internal val defaultDropdownEmptyContent: @Composable() () -> Unit = {
}

@Composable
fun <T> DefaultDropdownMenu(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String? = null,
    placeholder: String? = null,
    items: List<T>,
    selectedIndex: Int = -1,
    isError: Boolean = false,
    isRequired: Boolean = false,
    isClearable: Boolean = false,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    onItemSelected: (Int, T) -> Unit,
    itemToString: (T) -> String = { it.toString() },
    canExpand: (() -> Boolean)? = null,
) {
    // Read here only for screenHeight, which caps the menu height below.
    val windowInfo = rememberWindowInfo()
    // Local open/closed flag; it also switches the field's arrow between up and down.
    var expanded by remember { mutableStateOf(false) }

    // IntrinsicSize.Min makes the Box as tall as the field's minimum intrinsic height, so the
    // fillMaxSize overlay below covers the field rather than stretching to the incoming
    // constraints.
    Box(
        modifier = modifier.height(IntrinsicSize.Min)
    ) {
        // A negative or too-large selectedIndex, including the default -1, gives an empty string
        // rather than an exception.
        val selectedItem = items.getOrNull(selectedIndex)?.let(itemToString).orEmpty()
        SolidTrailingOutlinedTextField(
            value = selectedItem,
            onValueChange = { },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            isReadOnly = true,
            textStyle = textStyle,
            label = label,
            placeholder = placeholder,
            isRequired = isRequired,
            isError = isError,
            dropdownIcon = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.ArrowDropDown,
            isClearable = isClearable
        )
        // Transparent overlay over the read-only field that opens the menu on tap
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp)
                .clip(MaterialTheme.shapes.extraSmall)
                .clickable(
                    enabled = enabled,
                    onClick = {
                        if ((canExpand?.invoke() != false) && items.isNotEmpty()) {
                            // Opens only when the list is non-empty and canExpand does not return
                            // false. A null canExpand gives null != false, which is true, so it
                            // allows opening.
                            expanded = true
                        }
                    }
                ),
            color = Color.Transparent,
            content = {}
        )
        // The menu height is capped at half of screenHeight; for example, an 800.dp screen gives
        // at most 400.dp.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .wrapContentHeight(unbounded = true)
                .heightIn(max = windowInfo.screenHeight / 2),
            containerColor = PermitStatusColors.menuContainer
        ) {
            // Rows follow list order, and index is the position in items, matching the meaning of
            // selectedIndex.
            items.forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = {
                        Body3Text(
                            modifier = Modifier,
                            text = itemToString(item),
                            color = PermitStatusColors.itemText,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        )
                    },
                    onClick = {
                        onItemSelected(index, item)
                        expanded = false
                    })
            }
        }
    }
}
