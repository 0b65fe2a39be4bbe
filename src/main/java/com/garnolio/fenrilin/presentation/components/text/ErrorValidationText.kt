package com.garnolio.fenrilin.presentation.components.text

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.PermitStatusColors

/**
 * Shows the message of a field's validation state (first = has error, second = message) under the
 * field; nothing is drawn while the field has no error.
 */
@Composable
fun ErrorValidationText(errorState: MutableState<Pair<Boolean, String>>, modifier: Modifier = Modifier) {
    // Only first decides whether anything is drawn. A message with first false is never shown;
    // first true with an empty message still adds the top padding.
    if (errorState.value.first) {
        Text(
            text = errorState.value.second,
            modifier = modifier.padding(top = 4.dp),
            color = PermitStatusColors.ErrorColor,
            style = MaterialTheme.typography.caption,
        )
    }
}
