/*
 * Wraps content in a flat Material Card with a chosen color, shape and border, with elevation
 * fixed at 0.dp so no shadow is drawn.
 */
package com.garnolio.fenrilin.presentation.components.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

@Composable
fun SolidCard(
    modifier: Modifier = Modifier,
    containerColor: Color = PermitStatusColors.Surface,
    shape: Shape = RoundedCornerShape(16.dp),
    borderWidth: Dp = 0.dp,
    borderColor: Color = PermitStatusColors.Surface,
    content: @Composable () -> Unit,
) {
    rememberWindowInfo()

    // borderColor defaults to the same color as containerColor, so with default arguments the
    // border blends into the background.
    Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = containerColor,
        border = BorderStroke(borderWidth, borderColor),
        elevation = 0.dp,
    ) {
        content()
    }
}
