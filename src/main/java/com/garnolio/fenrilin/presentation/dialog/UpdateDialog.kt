/*
 * Shows a modal prompt on Material's AlertDialog, with a message above a row of one or two
 * buttons. The caller owns all state: it passes the text and the hidden flag, and gets each user
 * action back through the three callbacks. Nothing here stores a choice or closes the dialog
 * itself. The hidden flag only decides whether the negative button is shown, and the positive
 * button is always present.
 */
package com.garnolio.fenrilin.presentation.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import ui.theme.PermitStatusColors.ButtonColor
import ui.theme.PermitStatusColors.TextColor

/**
 * Each button click calls only its own callback, and taps outside or back presses go to onDismiss,
 * so the dialog stays up until the caller stops composing it.
 */
@Composable
fun UpdateDialog(text: String,
                 hidden: Boolean,
                 onDismiss: () -> Unit,
                 onPositiveActionClick: () -> Unit,
                 onNegativeActionClick: () -> Unit
) {
    // Only the buttons slot is filled, so the message, gaps and buttons all sit in it. The Int in
    // RoundedCornerShape(16) is a percentage, so the corners are rounded by 16 percent of the
    // size.
    androidx.compose.material.AlertDialog(
        onDismissRequest = onDismiss,
        buttons = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                // The message is centred with 8dp side gaps, and text longer than three lines is
                // cut off.
                Body1Text(
                    modifier = Modifier.padding(
                        start = 8.dp,
                        top = 0.dp,
                        end = 8.dp,
                        bottom = 0.dp
                    ).align(Alignment.CenterHorizontally),
                    text = text,
                    color = TextColor,
                    style = MaterialTheme.typography.h5,
                    fontWeight = FontWeight.Medium,
                    maxLines = 3
                )
                // Padding on an empty Spacer sets its size, so 16dp on every side gives a 32dp
                // gap.
                Spacer(modifier = Modifier.padding(16.dp))
                // Both buttons take weight 1, so while both are shown each gets half the row.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The negative action is shown only while the dialog is not in its hidden state
                    AnimatedVisibility(
                        visible = !hidden,
                        modifier = Modifier.weight(1f, true)) {
                        Button(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(0.dp),
                            border = BorderStroke(0.dp, ButtonColor),
                            colors = ButtonDefaults.outlinedButtonColors(
                                backgroundColor = ButtonColor,
                                contentColor = ButtonColor
                            ),
                            onClick = { onNegativeActionClick() }
                        ) {
                            // Fills the button with a shared composable, passing the Button's
                            // RowScope as this.
                            ComposableSingletonsUpdateDialogKt.cancelButtonContent(this)
                        }
                    }
                    Button(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f, true),
                        shape = RoundedCornerShape(0.dp),
                        border = BorderStroke(0.dp, ButtonColor),
                        colors = ButtonDefaults.outlinedButtonColors(
                            backgroundColor = ButtonColor,
                            contentColor = ButtonColor
                        ),
                        onClick = { onPositiveActionClick() }
                    ) {
                        ComposableSingletonsUpdateDialogKt.updateButtonContent(this)
                    }
                }
                // With 8dp padding on each side, this leaves a 16dp gap below the buttons.
                Spacer(modifier = Modifier.padding(8.dp))
            }
        },
        modifier = Modifier.fillMaxWidth().padding(0.dp),
        shape = RoundedCornerShape(16),
    )
}
