/*
 * Draws a labelled outlined button inside a translucent rounded frame, with both layers sharing
 * one onClick and one enabled flag. The caller styles three layers separately: columnModifier goes
 * to the outer Column, modifier to the framing Box, and textModifier to the label.
 */
package com.garnolio.fenrilin.presentation.components.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.fillMaxWidth
import ui.theme.PermitStatusColors

/**
 * The label's colour comes from contentColor, not from colors, because the Text sets its colour
 * explicitly. colors still decides the button's fill and its disabled look. textStyle defaults to
 * the theme's body1, read when the composable runs.
 */
@Composable
fun SolidOutlinedButton(
    modifier: Modifier = Modifier,
    columnModifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    text: String,
    backgroundColor: Color = PermitStatusColors.ButtonBackground,
    contentColor: Color = PermitStatusColors.ButtonContent,
    textStyle: TextStyle = MaterialTheme.typography.body1,
    fontWeight: FontWeight = FontWeight.Medium,
    textAlign: TextAlign = TextAlign.Center,
    enabled: Boolean = true,
    onClick: () -> Unit,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(
        backgroundColor = PermitStatusColors.ButtonBackground,
        contentColor = PermitStatusColors.ButtonBackground,
    ),
) {
    // The Column holds only the framed button, so columnModifier places the whole control. The
    // frame's 2dp padding plus the button's own 4dp puts the outline 6dp inside the frame on each
    // side and 1dp at top and bottom. copy(alpha = 0.5f) replaces the alpha rather than scaling
    // it, so an opaque colour and a 20% colour both end up at 50%.
    Column(
        modifier = columnModifier
    ) {

        // Translucent rounded frame around the button that also reacts to clicks
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(16.dp))
                .background(backgroundColor.copy(alpha = 0.5f))
                .clickable(enabled = enabled, onClick = onClick)
                .padding(horizontal = 2.dp, vertical = 1.dp)
        ) {

            // The outer Box and this button both call onClick, so a tap on the 2dp/1dp frame and a
            // tap on the button each fire it once. The Box's clickable follows enabled, so the
            // frame does not fire onClick when the button is disabled.
            OutlinedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp),
                onClick = onClick,
                enabled = enabled,
                shape = RoundedCornerShape(12.dp),
                border = BorderStroke(0.dp, backgroundColor.copy(alpha = 0.5f)),
                colors = colors,
            ) {
                // The separate fontWeight and textAlign arguments override the matching fields of
                // textStyle. For example, FontWeight.Medium wins over body1's weight unless the
                // caller passes another weight.
                Text(
                    modifier = textModifier,
                    text = text,
                    color = contentColor,
                    fontWeight = fontWeight,
                    style = textStyle,
                    textAlign = textAlign
                )
            }
        }
    }
}
