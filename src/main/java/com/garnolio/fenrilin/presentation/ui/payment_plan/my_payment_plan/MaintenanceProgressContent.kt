/*
 * Draws a horizontal progress bar with a whole-number percentage label to its right, inside the
 * ConstraintLayout that calls it. The bar fill and the printed number both come from the same
 * progress fraction.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.my_payment_plan

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import ui.theme.PermitStatusColors

/**
 * Must be called from a ConstraintLayout content block, because createRefs and parent belong to
 * that scope. The progress fraction 0.456 prints 45%, since toInt drops the .6. The text is not
 * clamped, so 1.2 prints 120%.
 */
@Composable
internal fun ConstraintLayoutScope.MaintenanceProgressContent(progress: Float) {
    // floatingActionButton anchors the bar and floatingActionIcon anchors the label.
    val (floatingActionButton, floatingActionIcon) = createRefs()

    LinearProgressIndicator(
        progress = progress,
        modifier = Modifier
            .fillMaxSize()
            .constrainAs(floatingActionButton) {
                start.linkTo(parent.start, margin = 4.dp)
                top.linkTo(parent.top, margin = 8.dp)
                bottom.linkTo(parent.bottom, margin = 8.dp)
                width = Dimension.fillToConstraints
            },
        color = PermitStatusColors.ProgressColor,
        backgroundColor = PermitStatusColors.ProgressTrackColor,
    )
    Body3Text(
        modifier = Modifier.constrainAs(
            floatingActionIcon
        ) {
            start.linkTo(floatingActionButton.end)
            end.linkTo(parent.end, margin = 4.dp)
            // With its top linked to the bar's bottom and its bottom to the bar's top, the label
            // is centered between the bar's two edges, level with it.
            top.linkTo(floatingActionButton.bottom)
            bottom.linkTo(floatingActionButton.top)
        },
        text = "${(progress * 100).toInt()}%",
        textColor = PermitStatusColors.TextColor,
        textAlign = TextAlign.End,
    )
}
