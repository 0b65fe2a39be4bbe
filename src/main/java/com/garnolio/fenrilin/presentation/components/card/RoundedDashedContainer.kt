/*
 * Draws a box with a rounded filled background and a thin dashed rounded outline, then places the
 * given content inside it. The fill, the padding and the outline are one modifier chain on a
 * single Box, and the order of that chain decides where the outline lands.
 */
package com.garnolio.fenrilin.presentation.components.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme.PermitStatusColors

@Composable
fun RoundedDashedContainer(
    modifier: Modifier = Modifier,
    backgroundColor: Color = PermitStatusColors.Surface,
    contentPadding: Dp = 0.dp,
    borderColor: Color = PermitStatusColors.DashedBorder,
    cornerRadius: Dp = 16.dp,
    content: @Composable () -> Unit,
) {
    // The background comes before padding, so it fills the full bounds. drawBehind comes after
    // padding, so its size is the inner area: with contentPadding 8.dp the dashes sit 8.dp inside
    // the fill edge, and with the default 0.dp they trace it.
    Box(
        modifier = modifier
            .background(color = backgroundColor, shape = RoundedCornerShape(cornerRadius))
            .padding(contentPadding)
            .drawBehind {
                // The width is given in dp and converted for the current density. The stroke is
                // centred on the rectangle edge, so half of it falls outside the drawn size.
                val strokeWidth = 0.5.dp.toPx()
                // Dash and gap are raw pixels, not dp, so unlike the stroke width they do not
                // scale with density; 25 on and 20 off repeat every 45 px.
                val dashLength = 25f
                val spaceLength = 20f

                val pathEffect = PathEffect.dashPathEffect(
                    floatArrayOf(dashLength, spaceLength),
                    0f,
                )

                // Uses the same cornerRadius as the background shape, so the outline follows the
                // fill's curve.
                val radiusPx = cornerRadius.toPx()

                // drawBehind paints before the content, so children that reach the edge cover the
                // dashes.
                drawRoundRect(
                    color = borderColor,
                    topLeft = Offset(0f, 0f),
                    size = size,
                    cornerRadius = CornerRadius(radiusPx, radiusPx),
                    style = Stroke(
                        width = strokeWidth,
                        pathEffect = pathEffect,
                    ),
                )
            },
    ) {
        content()
    }
}
