/*
 * Draws a three-step progress indicator: a horizontal line with a filled dot at its start, middle
 * and end, and a hollow ring over the current step's dot. Both markers paint into a 10dp canvas,
 * and RegisterProgressView stacks them with the line in one Box, placing each only by alignment.
 */
package com.garnolio.fenrilin.presentation.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

@Composable
fun InnerCircleBorder(modifier: Modifier = Modifier){
    Canvas(modifier = modifier.size(10.dp)) {
        val strokeWidth = size.width * 0.1f
        // On the 10dp canvas, strokeWidth and drawingSize are each 1dp, so the dot radius is 5 - 1
        // - 1 = 3dp, leaving a gap inside the outer ring.
        val drawingSize = size.width * 0.1f
        drawCircle(
            color = PermitStatusColors.ProgressDotColor,
            radius = size.width / 2 - strokeWidth - drawingSize
        )
    }
}

@Composable
fun OuterCircleBorder(modifier: Modifier = Modifier){
    Canvas(modifier = modifier.size(10.dp)) {
        val strokeWidth = size.width * 0.1f
        val outerRadius = size.width / 2
        // Subtracting half the stroke keeps the ring inside the canvas: radius 4.5dp with a 1dp
        // stroke spans 4dp to 5dp.
        drawCircle(
            color = PermitStatusColors.ProgressMarkerColor,
            radius = outerRadius - strokeWidth / 2,
            style = Stroke(width = strokeWidth)
        )
    }
}

@Composable
fun RegisterProgressView(modifier: Modifier = Modifier, progress: Int = 0){
    val windowInfo = rememberWindowInfo()
    Box(modifier = modifier){
            // This Box takes its width from the divider, its widest child, so CenterStart and
            // CenterEnd put markers at the line's ends.
            Box(modifier = Modifier.align(Alignment.Center)) {
                Divider(
                    modifier = Modifier
                        .width(windowInfo.screenWidth / 1.5f)
                        .align(Alignment.Center),
                    color = PermitStatusColors.ProgressLineColor,
                    thickness = 1.dp,
                    startIndent = 0.dp
                )
                InnerCircleBorder(modifier = Modifier.align(Alignment.CenterStart))
                InnerCircleBorder(modifier = Modifier.align(Alignment.Center))
                InnerCircleBorder(modifier = Modifier.align(Alignment.CenterEnd))
                // The ring marks the current step: start, middle or end of the line
                OuterCircleBorder(
                    modifier = Modifier.align(
                        when (progress) {
                            // Any progress outside 0 to 2 falls back to the middle, the same as 1.
                            0 -> Alignment.CenterStart
                            1 -> Alignment.Center
                            2 -> Alignment.CenterEnd
                            else -> Alignment.Center
                        }
                    )
                )
            }
    }
}
