/*
 * Builds a location confirmation dialog as one column: an optional title, an optional subtitle and
 * a row of up to two text buttons. All of these go in the AlertDialog buttons slot, so this code
 * sets the layout rather than the dialog's title and text slots. Each string is independent, and a
 * null string removes its element. The caller learns the user's choice only through the three
 * callbacks: the distance label triggers the negative one and the address label the positive one.
 */
package com.garnolio.fenrilin.presentation.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import ui.theme.PermitStatusColors

/**
 * onDismiss runs on a dismiss request, not on either button. maxLines limits only the subtitle,
 * because the title and both button labels are fixed at three lines.
 */
@Composable
fun CheckLocationDialog(
    title: String? = null,
    subTitle: String? = null,
    address: String? = null,
    distance: String? = null,
    titleColor: Color = PermitStatusColors.DefaultTextColor,
    subTitleColor: Color = PermitStatusColors.DefaultTextColor,
    maxLines: Int = 3,
    onDismiss: () -> Unit,
    onPositiveActionClick: () -> Unit,
    onNegativeActionClick: () -> Unit
) {
    // Turning off the platform default width lets fillMaxWidth with 24dp start and end padding set
    // the width. The dialog then spans the screen minus 48dp instead of the platform's narrower
    // default.
    AlertDialog(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = 24.dp,
                end = 24.dp
            ),
        shape = RoundedCornerShape(16.dp),
        properties = DialogProperties(usePlatformDefaultWidth = false),
        onDismissRequest = {
            onDismiss()
        },
        buttons = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(0.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // Leaves an 8dp gap above the first visible element.
                Spacer(modifier = Modifier.height(8.dp))

                // A null title adds nothing. An empty title is still composed but stays hidden
                // because of the visible check below.
                title?.let {
                    // When the title changes from empty to non-empty, it fades in from 40% opacity
                    // rather than from fully transparent.
                    AnimatedVisibility(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .align(Alignment.CenterHorizontally),
                        visible = it.isNotEmpty(),
                        enter = fadeIn(initialAlpha = 0.4f)
                    ) {
                        // fillMaxWidth followed by wrapContentWidth centres the text across the
                        // full dialog width.
                        Body1Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding()
                                .wrapContentWidth(Alignment.CenterHorizontally),
                            text = it,
                            color = titleColor,
                            style = MaterialTheme.typography.h5,
                            fontWeight = FontWeight.Bold,
                            maxLines = 3
                        )
                    }
                }
                // Unlike the title, an empty subtitle is not filtered out here; only null removes
                // it.
                subTitle?.let {
                    Body2Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                        text = it,
                        color = subTitleColor,
                        fontWeight = FontWeight.Medium,
                        maxLines = maxLines
                    )
                }

                // Negative action on the left, positive action on the right
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(0.dp)
                ) {
                    // Both buttons have weight 1. With both strings present, each gets half the
                    // row. With only one, that button fills the row. With neither, the row is
                    // empty.
                    distance?.let {
                        // The background, the content colour and the zero-width border all use
                        // ButtonColor, so the button draws as a flat block. Only the label's own
                        // colour makes its text readable.
                        OutlinedButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .align(Alignment.CenterVertically),
                            shape = RoundedCornerShape(0.dp),
                            border = BorderStroke(0.dp, PermitStatusColors.ButtonColor),
                            colors = ButtonDefaults.outlinedButtonColors(
                                backgroundColor = PermitStatusColors.ButtonColor,
                                contentColor = PermitStatusColors.ButtonColor
                            ),
                            onClick = {
                                onNegativeActionClick()
                            }
                        ) {
                            // DeadlineColor is set directly on the text, so the distance label
                            // contrasts with the ButtonColor background.
                            Body2Text(
                                modifier = Modifier.padding(8.dp),
                                text = it,
                                color = PermitStatusColors.DeadlineColor,
                                fontWeight = FontWeight.Bold,
                                maxLines = 3
                            )
                        }
                    }
                    // Tapping this label confirms the dialog through onPositiveActionClick.
                    address?.let {
                        OutlinedButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .align(Alignment.CenterVertically),
                            shape = RoundedCornerShape(0.dp),
                            border = BorderStroke(0.dp, PermitStatusColors.ButtonColor),
                            colors = ButtonDefaults.outlinedButtonColors(
                                backgroundColor = PermitStatusColors.ButtonColor,
                                contentColor = PermitStatusColors.ButtonColor
                            ),
                            onClick = {
                                onPositiveActionClick()
                            }
                        ) {
                            // AdmitColor sets this label apart from the DeadlineColor of the left
                            // button.
                            Body2Text(
                                modifier = Modifier.padding(8.dp),
                                text = it,
                                color = PermitStatusColors.AdmitColor,
                                fontWeight = FontWeight.Bold,
                                maxLines = 3
                            )
                        }
                    }
                }

                // A Spacer with no size but 8dp padding on every side is 16dp tall, so the bottom
                // gap is larger than the 8dp gap at the top.
                Spacer(modifier = Modifier.padding(8.dp))

            }
        }
    )
}
