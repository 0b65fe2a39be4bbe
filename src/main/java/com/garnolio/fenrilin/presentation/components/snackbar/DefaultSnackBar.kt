/*
 * Displays the messages queued on the given SnackbarHostState as Material snackbars with 8dp
 * padding and surface-coloured text. A TextButton is added only when the current snackbar data has
 * an action label. Clicking that button calls the caller-supplied onDismiss callback.
 */
package com.garnolio.fenrilin.presentation.components.snackbar

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun DefaultSnackBar(
    state: SnackbarHostState,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
) {
    // SnackbarHost calls this lambda with the state's current snackbar data, so the content below
    // is composed only while a message is being shown.
    SnackbarHost(
        hostState = state,
        modifier = modifier
    ) { data ->
        Snackbar(
            modifier = Modifier.padding(8.dp),
            action = {
                data.actionLabel?.let {
                    // Reached only for a non-null actionLabel, which becomes the button text.
                    // Closing the snackbar is left to onDismiss.
                    TextButton(onClick = onDismiss) {
                        Text(
                            text = it,
                            color = MaterialTheme.colors.surface,
                            style = MaterialTheme.typography.button
                        )
                    }
                }
            },
        ) {
            // Both texts use the surface colour so they stand out against the snackbar background.
            // The message uses body2 and the action uses the button style.
            Text(
                text = data.message,
                color = MaterialTheme.colors.surface,
                style = MaterialTheme.typography.body2
            )
        }
    }
}
