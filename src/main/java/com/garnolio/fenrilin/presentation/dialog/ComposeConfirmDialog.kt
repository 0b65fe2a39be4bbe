/*
 * Shows a confirmation dialog whose whole body (status icon, title, message and up to two action
 * buttons) is laid out inside AlertDialog's buttons slot, so this code controls spacing and order
 * instead of the dialog's own title and text slots. Each optional part is composed only when its
 * argument is non-null, and isSuccess chooses a check icon, a failure icon or none. Button taps
 * and dismiss requests are passed straight to the caller's lambdas. The function keeps no state
 * and never hides itself, so the caller must stop composing it to close the dialog.
 */
package com.garnolio.fenrilin.presentation.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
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
import androidx.compose.ui.window.DialogProperties
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors

/**
 * isSuccess defaults to null, meaning no icon. maxLines limits only the message; the title and
 * both button labels are fixed at three lines.
 */
@Composable
fun ComposeConfirmDialog(
    title: String?,
    message: String?,
    positiveLabel: String?,
    negativeLabel: String?,
    isSuccess: Boolean? = null,
    titleColor: Color = PermitStatusColors.textDefault,
    messageColor: Color = PermitStatusColors.textDefault,
    maxLines: Int = 3,
    onDismiss: () -> Unit,
    onPositiveActionClick: () -> Unit,
    onNegativeActionClick: () -> Unit,
) {
    // Under the default DialogProperties, a back press or a tap outside the dialog raises
    // onDismissRequest. That only calls onDismiss, so the dialog stays up until the caller removes
    // it.
    AlertDialog(onDismissRequest = { onDismiss() },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 24.dp, end = 24.dp),
        shape = RoundedCornerShape(size = 16.dp),
        properties = DialogProperties(),
        buttons = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(0.dp)
            ) {
                // A zero-size Spacer with 8.dp padding on every side takes 16dp vertically, which
                // gives the top gap before the icon or title.
                Spacer(modifier = Modifier.padding(8.dp))
                // Status icon is shown only when the result is known
                if (isSuccess == true) {
                    // The 60dp height includes 4dp padding above and below, so the check drawable
                    // is cropped into a 52dp-high box centred in the column.
                    Image(
                        painter = painterResource(id = R.drawable.ic_check_circle),
                        contentDescription = "",
                        modifier = Modifier
                            .height(60.dp)
                            .padding(4.dp)
                            .align(Alignment.CenterHorizontally),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop
                    )
                } else if (isSuccess == false) {
                    // Same sizing as the success icon, using the failure drawable. When isSuccess
                    // is null neither branch runs and no icon space is reserved.
                    Image(
                        painter = painterResource(id = R.drawable.ic_failed),
                        contentDescription = "",
                        modifier = Modifier
                            .height(60.dp)
                            .padding(4.dp)
                            .align(Alignment.CenterHorizontally),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop
                    )
                }
                // A null title skips this block entirely. An empty title still composes
                // AnimatedVisibility, but with visible false nothing is drawn. If the title later
                // becomes non-empty it fades in starting from 40% alpha.
                title?.let {
                    AnimatedVisibility(
                        visible = title.isNotEmpty(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .align(Alignment.CenterHorizontally),
                        enter = fadeIn(initialAlpha = 0.4f)
                    ) {
                        // Uses subtitle1 with SemiBold weight and a fixed three-line limit,
                        // whatever maxLines the caller passes.
                        Body1Text(
                            Modifier
                                .fillMaxWidth()
                                .padding(start = 0.dp, end = 0.dp)
                                .align(Alignment.CenterHorizontally),
                            text = title,
                            color = titleColor,
                            style = MaterialTheme.typography.subtitle1,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 3
                        )
                    }
                }

                // Only a null message is omitted. An empty string still composes a Body2Text that
                // keeps its 8dp padding.
                message?.let {
                    Body2Text(
                        Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                        text = message,
                        color = messageColor,
                        maxLines = maxLines,
                        fontWeight = FontWeight.Normal,
                    )
                }
                // Gives 16dp of space between the text and the button row.
                Spacer(modifier = Modifier.padding(8.dp))
                // Both buttons use weight(1f, fill = true), so a lone button spans the full width
                // and two buttons split it evenly.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(0.dp)
                ) {
                    // The negative button is composed first, so it sits on the left in a
                    // left-to-right layout.
                    negativeLabel?.let {
                        // A square shape and a zero-width border make adjacent buttons meet edge
                        // to edge. The label's visible colour comes from the Body2Text color
                        // argument, not from this contentColor.
                        OutlinedButton(
                            onClick = { onNegativeActionClick() }, shape = RoundedCornerShape(
                                size = 0.dp
                            ), modifier = Modifier
                                .fillMaxWidth()
                                .weight(
                                    1f, true
                                )
                                .align(Alignment.CenterVertically),
                            border = BorderStroke(0.dp, PermitStatusColors.buttonBackground),
                            colors = ButtonDefaults.outlinedButtonColors(
                                backgroundColor = PermitStatusColors.buttonBackground,
                                contentColor = PermitStatusColors.buttonBackground
                            )
                        ) {
                            // The label carries its own clickable with the same callback. A tap on
                            // the text is handled there, and a tap on the rest of the button goes
                            // through onClick, so each tap calls onNegativeActionClick once.
                            Body2Text(
                                Modifier
                                    .wrapContentWidth()
                                    .weight(
                                        1f, true
                                    )
                                    .align(Alignment.CenterVertically)
                                    .clickable(onClick = { onNegativeActionClick() }),
                                text = negativeLabel,
                                color = PermitStatusColors.negativeAction,
                                maxLines = 3,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                    // The positive button is composed after the negative one, so it appears on the
                    // right. When negativeLabel is null it takes the whole row.
                    positiveLabel?.let {
                        OutlinedButton(
                            onClick = { onPositiveActionClick() }, shape = RoundedCornerShape(
                                size = 0.dp
                            ), modifier = Modifier
                                .fillMaxWidth()
                                .weight(
                                    1f, true
                                )
                                .align(Alignment.CenterVertically),
                            border = BorderStroke(0.dp, PermitStatusColors.buttonBackground),
                            colors = ButtonDefaults.outlinedButtonColors(
                                backgroundColor = PermitStatusColors.buttonBackground,
                                contentColor = PermitStatusColors.buttonBackground
                            )
                        ) {
                            // Mirrors the negative label, coloured with positiveAction and calling
                            // onPositiveActionClick from both the text and the button.
                            Body2Text(
                                Modifier
                                    .wrapContentWidth()
                                    .weight(
                                        1f, true
                                    )
                                    .align(Alignment.CenterVertically)
                                    .clickable(onClick = { onPositiveActionClick() }),
                                text = positiveLabel,
                                color = PermitStatusColors.positiveAction,
                                maxLines = 3,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                }
                // Adds a 16dp bottom gap below the buttons, matching the top spacer.
                Spacer(modifier = Modifier.padding(8.dp))
            }
        })
}
