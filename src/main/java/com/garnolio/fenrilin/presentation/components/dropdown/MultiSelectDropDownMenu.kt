/*
 * Lets the user pick several items through a dialog of checkbox rows, and shows the confirmed
 * picks as a wrapping row of small cards under a read-only field. Two remembered state lists hold
 * the picks. selectedItems is the confirmed set that the cards show. oldSelectedItems is a working
 * copy that is loaded from selectedItems when the dialog opens and is then edited by the
 * checkboxes. Only the OK button copies the working list back and reports it; Cancel or dismissing
 * the dialog leaves selectedItems as it was. The callback receives labels from itemLabel, not the
 * items themselves.
 */
package com.garnolio.fenrilin.presentation.components.dropdown

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R
import com.garnolio.presentation.components.textfield.SolidTrailingOutlinedTextField
import ui.theme.PermitStatusColors
import ui.theme.PermitStatusColors.buttonColor
import ui.theme.PermitStatusColors.surfaceColor
import ui.theme.PermitStatusColors.textColor
import ui.theme.PermitStatusColors.uncheckedColor
import windowsize.rememberWindowInfo

internal val multiSelectEmptyContent: @Composable() () -> Unit = {
}

internal val multiSelectCancelLabel: @Composable() (RowScope.() -> Unit) = {
    Body2Text(
        modifier = Modifier.padding(8.dp),
        text = stringResource(R.string.cancel),
        maxLines = 3,
        textColor = PermitStatusColors.CancelText,
        fontWeight = FontWeight.Medium,
    )
}

internal val multiSelectOkayLabel: @Composable() (RowScope.() -> Unit) = {
    Body2Text(
        modifier = Modifier.padding(8.dp),
        text = stringResource(R.string.okay),
        maxLines = 3,
        textColor = PermitStatusColors.ConfirmText,
        fontWeight = FontWeight.Medium,
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun <T> MultiSelectDropDownMenu(
    modifier: Modifier = Modifier,
    title: String = "Select Items",
    items: List<T>,
    isError: Boolean = false,
    enabled: Boolean = true,
    helperText:String? = null,
    itemLabel: (T) -> String = { it.toString() }, // Function to transform items to display text
    onSelectionConfirmed: (ArrayList<String>) -> Unit
) {
    // Decides whether the dialog is composed at all; the field's trailing arrow also follows it.
    var expanded by remember { mutableStateOf(false) }
    // Both lists are remembered without a key, so picks survive recomposition and changes to
    // items; they reset only when this composable leaves the composition.
    val selectedItems = remember { mutableStateListOf<T>() }
    // Working copy edited inside the dialog. Because it is a snapshot list, each toggle recomposes
    // the rows that read it.
    val oldSelectedItems =  remember { mutableStateListOf<T>() }
    val windowInfo = rememberWindowInfo()
    val windowDimensions = windowInfo.windowDimensions
    Column {


        // IntrinsicSize.Min keeps the Box at the field's height, so the overlay covers the field
        // and not more.
        Box(
            modifier = modifier.height(IntrinsicSize.Min),
        ) {
            // The field value is always empty; the confirmed picks appear only as the cards below.
            SolidTrailingOutlinedTextField(
                value = "",
                onValueChange = {},
                readOnly = true,
                modifier = Modifier
                    .fillMaxWidth(),
                label = title,
                placeholder = helperText,
                singleLine = true,
                trailingIcon = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                enabled = enabled,
                isError = isError

            )
            // Transparent overlay that opens the selection dialog when the field is tapped
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = windowDimensions.verticalPadding)
                    .clip(MaterialTheme.shapes.extraSmall)
                    .clickable(enabled = enabled) {
                        // Loading the confirmed picks into the working copy before opening
                        // discards edits from an earlier cancelled session, so the dialog always
                        // starts from what was last confirmed. An empty items list leaves the
                        // dialog closed.
                        if (items.isNotEmpty()) {
                            oldSelectedItems.clear()
                            oldSelectedItems.addAll(selectedItems)
                            expanded = true
                        }
                    },
                color = Color.Transparent
            ) {}
        }

        // The gap above the cards is added only when there is at least one card.
        if (selectedItems.isNotEmpty()) {
            Spacer(Modifier.padding(windowDimensions.verticalPadding))
        }
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(windowDimensions.verticalPadding / 2),
            verticalArrangement = Arrangement.spacedBy(windowDimensions.verticalPadding / 2)
        ) {
            // Cards follow the order in which items were checked, not their order in items; for
            // example, checking C and then A shows C before A.
            selectedItems.forEach { item ->
                SolidCard{
                    Body3Text(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(windowDimensions.verticalPadding * 2),
                        text = itemLabel(item),
                        maxLines = 1,
                        color = textColor,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
    // The Dialog exists only while expanded is true. onDismissRequest only closes it, so an
    // outside tap or back press acts like Cancel.
    if (expanded) {
        Dialog(
            onDismissRequest = {
                expanded = false
            },
        ) {
            // Corner radius and tonal elevation are both twice verticalPadding, so they scale with
            // the window dimensions.
            Surface(
                shape = RoundedCornerShape(windowDimensions.verticalPadding * 2),
                color = surfaceColor,
                tonalElevation = windowDimensions.verticalPadding * 2
            ) {
                Column(
                    modifier = Modifier.padding(windowDimensions.verticalPadding * 2)
                ) {

                    Body2Text(
                        modifier = Modifier.padding(bottom = windowDimensions.verticalPadding),
                        text = title,
                        color = textColor,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Start
                    )
                    // The list is capped at a third of screenHeight and scrolls beyond that; for
                    // example, a 900.dp screen gives at most 300.dp.
                    LazyColumn (
                        modifier = Modifier.heightIn(max = windowInfo.screenHeight / 3),
                        state = rememberLazyListState()
                    ){
                        // isSelected reads the working copy, not selectedItems, so the checkboxes
                        // show edits that are not yet confirmed.
                        items(items) { item ->
                            val isSelected = oldSelectedItems.contains(item)
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // Membership uses equals, so equal entries in items share
                                        // one check state, and remove drops only the first equal
                                        // entry.
                                        if (isSelected) {
                                            oldSelectedItems.remove(item)
                                        } else {
                                            oldSelectedItems.add(item)
                                        }
                                    }
                                    .padding(
                                        horizontal = windowDimensions.verticalPadding * 2,
                                        vertical = windowDimensions.verticalPadding
                                    ),
                                verticalAlignment = Alignment.CenterVertically
                            ) {

                                // onCheckedChange is null, so the checkbox takes no clicks itself;
                                // the Row's clickable does the toggling, which makes the whole row
                                // the tap target.
                                Checkbox(
                                    checked = isSelected,
                                    onCheckedChange = null,
                                    colors = CheckboxDefaults.colors(
                                        checkedColor = textColor,
                                        uncheckedColor = uncheckedColor,
                                        checkmarkColor = surfaceColor
                                    )
                                )
                                Spacer(Modifier.padding(windowDimensions.verticalPadding))
                                Body3Text(
                                    modifier = Modifier,
                                    text = itemLabel(item),
                                    color = textColor,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Start
                                )
                            }
                        }
                    }
                    Spacer(Modifier.height(windowDimensions.verticalPadding * 2))
                    Row {
                        // Only closes the dialog. The working copy is reloaded from selectedItems
                        // on the next open, so any edits made in this session are lost.
                        Button(
                            onClick = {
                                expanded = false
                            },
                            modifier = Modifier.fillMaxWidth().weight(1f),
                            shape = RoundedCornerShape(0.dp),
                            border = BorderStroke(0.dp, buttonColor),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = buttonColor,
                                contentColor = buttonColor
                            )
                        ) {
                            Body3Text(
                                text = "Cancel"
                            )
                        }
                        // Replaces the confirmed list with the working copy before mapping labels,
                        // so the callback sees the new set. Example: the confirmed list is [B];
                        // the user checks A and unchecks B, so the working copy becomes [A]; OK
                        // sets selectedItems to [A] and passes [itemLabel(A)].
                        Button(
                            onClick = {
                                selectedItems.clear()
                                selectedItems.addAll(oldSelectedItems)
                                val result = selectedItems.joinToString(", ") { item ->
                                    itemLabel(item)
                                }
                                onSelectionConfirmed(ArrayList(selectedItems.map { itemLabel(it) }))
                                expanded = false
                            },
                            modifier = Modifier.fillMaxWidth().weight(1f),
                            shape = RoundedCornerShape(0.dp),
                            border = BorderStroke(0.dp, buttonColor),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = buttonColor,
                                contentColor = buttonColor
                            )
                        ) {
                            Body3Text(
                                text = "OK"
                            )
                        }
                    }
                    Spacer(Modifier.height(windowDimensions.verticalPadding))
                }

            }

        }
    }
}
