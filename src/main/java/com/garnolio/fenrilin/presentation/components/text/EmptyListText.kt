package com.garnolio.fenrilin.presentation.components.text

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.theme.PermitStatusColors

/** The centred message a list shows when it has no items. */
@Composable
fun EmptyListText(text: String, modifier: Modifier = Modifier) {
    // Full width is what lets TextAlign.Center centre across the row. The caller's modifier comes
    // first, then width and padding.
    Text(
        text = text,
        modifier = modifier.fillMaxWidth().padding(16.dp),
        color = PermitStatusColors.emptyStateText,
        style = MaterialTheme.typography.body1,
        textAlign = TextAlign.Center,
    )
}
