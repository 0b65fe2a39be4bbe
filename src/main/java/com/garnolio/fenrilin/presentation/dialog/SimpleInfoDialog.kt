/*
 * Shows a modal dialog with an optional status icon, an optional bold detail line, a message and
 * one full-width action button. All of the content sits in the AlertDialog's buttons slot, inside
 * a single LazyColumn item, and title and text are null, so that one Column sets the whole layout.
 * A tap outside or a back press calls onDismiss, and the button calls onActionClick. Neither
 * callback hides the dialog here, so the caller must stop composing it.
 */
package com.garnolio.fenrilin.presentation.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors

/**
 * success is three-state: true shows a check icon, false shows a failure icon, and null shows no
 * icon. textColor colours only the detail line and messageColor only infoText. lines caps only the
 * message; the detail and the button label are fixed at three lines.
 */
@Composable
fun SimpleInfoDialog(
    infoText: String,
    detail: String? = null,
    textColor: Color = PermitStatusColors.DefaultText,
    messageColor: Color = PermitStatusColors.DefaultText,
    success: Boolean? = null,
    actionText: String,
    onDismiss: () -> Unit,
    onActionClick: () -> Unit,
    lines: Int = 3
) {
    // fillMaxWidth lets the dialog take the full width the window allows, rather than sizing to
    // its content.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        modifier = Modifier
            .fillMaxWidth()
            .padding(0.dp),
        buttons = {
            LazyColumn {
                // The content is one item, so the LazyColumn measures it as a single block and
                // scrolls it as a whole when it is taller than the dialog.
                item {
                    Column(
                        modifier = Modifier.padding(0.dp),
                    ) {
                        // A Spacer of zero size with 8dp padding on every side takes up 16dp of
                        // height, so each such Spacer adds a 16dp gap.
                        Spacer(modifier = Modifier.padding(8.dp))

                        // Status icon: check for success, cross for failure, none when unknown
                        if (success == true) {
                            // The size is applied before the padding, so the 60dp box keeps 4dp on
                            // each side and the drawable is cropped into the inner 52dp square.
                            Image(
                                painter = painterResource(R.drawable.ic_check_circle),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(60.dp)
                                    .padding(4.dp)
                                    .align(Alignment.CenterHorizontally),
                                contentScale = ContentScale.Crop,
                                alignment = Alignment.Center,
                            )
                        } else if (success == false) {
                            Image(
                                painter = painterResource(R.drawable.ic_failed),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(60.dp)
                                    .padding(4.dp)
                                    .align(Alignment.CenterHorizontally),
                                contentScale = ContentScale.Crop,
                                alignment = Alignment.Center,
                            )
                        }

                        Spacer(modifier = Modifier.padding(8.dp))

                        // A null detail skips the block entirely, and an empty one keeps
                        // AnimatedVisibility hidden. The fade from 0.4 alpha plays when the detail
                        // turns from empty to non-empty while the dialog stays shown.
                        detail?.let {
                            AnimatedVisibility(
                                visible = it.isNotEmpty(),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(8.dp)
                                    .align(Alignment.CenterHorizontally),
                                enter = fadeIn(initialAlpha = 0.4f)
                            ) {
                                // The detail is shown in bold with the body1 style and is cut at
                                // three lines whatever the lines argument is.
                                Body1Text(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 0.dp, end = 0.dp)
                                        .align(Alignment.CenterHorizontally),
                                    text = it,
                                    textColor = textColor,
                                    textStyle = MaterialTheme.typography.body1,
                                    fontWeight = FontWeight.Bold,
                                    maxLine = 3
                                )
                            }
                        }

                        // The main message always shows, and lines sets its limit; the default is
                        // 3.
                        Body2Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(8.dp),
                            text = infoText,
                            textColor = messageColor,
                            fontWeight = FontWeight.Medium,
                            maxLine = lines
                        )

                        Spacer(modifier = Modifier.padding(8.dp))

                        // The button's content colour equals its background, so the label sets its
                        // own ActionText colour to stay readable. The 0dp border and square
                        // corners make it a flat bar.
                        OutlinedButton(
                            onClick = { onActionClick() },
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally),
                            shape = RoundedCornerShape(0.dp),
                            border = BorderStroke(0.dp, PermitStatusColors.ActionBackground),
                            colors = ButtonDefaults.outlinedButtonColors(
                                backgroundColor = PermitStatusColors.ActionBackground,
                                contentColor = PermitStatusColors.ActionBackground
                            ),
                        ) {
                            Body2Text(
                                modifier = Modifier.padding(8.dp),
                                text = actionText,
                                textColor = PermitStatusColors.ActionText,
                                fontWeight = FontWeight.Bold,
                                maxLine = 3
                            )
                        }

                        // Gives a 16dp gap below the button, matching the gap above the icon.
                        Spacer(modifier = Modifier.padding(8.dp))
                    }
                }
            }
        },
        title = null,
        text = null,
        shape = RoundedCornerShape(16.dp),
    )
}
