/*
 * Shows a modal dialog that asks the user to pick an image from the gallery or the camera, or to
 * close it. Every choice is only passed to the caller through the three lambdas, and nothing here
 * stores state. The caller decides whether the dialog is on screen by composing it or not, so each
 * callback must change that caller state if the dialog should go away.
 */
package com.garnolio.fenrilin.presentation.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors

/**
 * Stateless composable. Closing happens only when the caller stops calling this function, usually
 * from within onDismiss.
 */
@Composable
fun ImageChooserDialog(
    onDismiss: () -> Unit,
    onGalleryClick: () -> Unit,
    onCameraClick: () -> Unit
) {
    // The title and text slots are left empty, so the heading and all three buttons are laid out
    // by hand in one Column inside the buttons slot. This keeps the spacing and the full-width
    // buttons under this code's control.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        buttons = {
            Column {
                // Top margin. It matches the 16dp spacer at the bottom so the column is padded
                // evenly.
                Spacer(modifier = Modifier.height(16.dp))
                // The heading is centred by TextAlign.Center across the full width, not by the
                // Column alignment.
                Body1Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, end = 0.dp)
                        .align(Alignment.CenterHorizontally),
                    text = stringResource(id = R.string.select_from),
                    color = PermitStatusColors.Title,
                    style = MaterialTheme.typography.subtitle1,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                // Padding on an empty Spacer grows it on both sides, so 8dp here gives a 16dp gap
                // between items.
                Spacer(modifier = Modifier.padding(8.dp))
                // Tapping Gallery does not call onDismiss. If the dialog should close after a
                // gallery pick, onGalleryClick must hide it.
                Button(
                    onClick = { onGalleryClick() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp),
                    shape = RoundedCornerShape(0.dp),
                    border = BorderStroke(0.dp, PermitStatusColors.Border),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = PermitStatusColors.ButtonBackground,
                        contentColor = MaterialTheme.colors.surface
                    )
                ) {
                    Body1Text(text = stringResource(id = R.string.gallery), color = PermitStatusColors.Title)
                }
                Spacer(modifier = Modifier.padding(8.dp))
                // Tapping Camera also leaves the dialog open unless onCameraClick hides it.
                Button(
                    onClick = { onCameraClick() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp),
                    shape = RoundedCornerShape(0.dp),
                    border = BorderStroke(0.dp, PermitStatusColors.Border),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = PermitStatusColors.ButtonBackground,
                        contentColor = MaterialTheme.colors.surface
                    )
                ) {
                    Body1Text(text = stringResource(id = R.string.camera), color = PermitStatusColors.Title)
                }
                Spacer(modifier = Modifier.padding(8.dp))
                // Close calls the same onDismiss as a back press or a tap outside (see
                // DialogProperties), so all three ways of cancelling behave the same for the
                // caller.
                Button(
                    onClick = { onDismiss() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp),
                    shape = RoundedCornerShape(0.dp),
                    border = BorderStroke(0.dp, PermitStatusColors.Border),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = PermitStatusColors.ButtonBackground,
                        contentColor = MaterialTheme.colors.surface
                    )
                ) {
                    Body1Text(text = stringResource(id = R.string.close), color = PermitStatusColors.Title)
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(0.dp),
        shape = RoundedCornerShape(16.dp),
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
    )
}
