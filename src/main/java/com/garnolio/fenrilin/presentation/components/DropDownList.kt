/*
 * Wraps Material's exposed dropdown box so that a caller-owned expanded flag and selected index
 * drive a full-width menu of strings. The caller supplies the anchor through content and gets
 * every state change back through callbacks. Nothing is stored here, so closing the menu after a
 * pick or a dismiss is left to the handlers.
 */
package com.garnolio.fenrilin.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShowExposedDropdownMenuBox(expanded: Boolean, selectedIndex: Int, items: List<String>, onExpandedChange: (Boolean) -> Unit, onSelect: (Int) -> Unit, onDismissRequest: () -> Unit, content: @Composable () -> Unit) {
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = remember(onExpandedChange,expanded){{ _: Boolean -> onExpandedChange(expanded)}},
        modifier = Modifier.fillMaxWidth()
    ) {
        content()
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = remember(onDismissRequest){{ onDismissRequest() }},
            modifier = Modifier.wrapContentHeight(Alignment.CenterVertically).fillMaxWidth()
        ) {
            // Items keep their list order; the one whose index equals selectedIndex gets black
            // subtitle1 text and all others dark gray subtitle2, so an index outside the list
            // highlights none.
            items.forEachIndexed { index, item ->
                DropdownMenuItem(
                    content = {
                        Text(
                            text =item,
                            color = if (selectedIndex == index) Color.Black else Color.DarkGray,
                            textAlign = TextAlign.Start,
                            style = if (selectedIndex == index) MaterialTheme.typography.subtitle1 else MaterialTheme.typography.subtitle2,
                            modifier = Modifier.fillMaxWidth()
                        )
                    },
                    onClick = remember(onSelect,index){{ onSelect(index)
                    }},
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
