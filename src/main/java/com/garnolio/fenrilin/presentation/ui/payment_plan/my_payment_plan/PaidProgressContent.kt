/*
 * Draws the paid-share progress bar and its percentage label side by side inside the caller's
 * ConstraintLayout. The bar's end is linked to the label's start and the label's start to the
 * bar's end, so the two share one row and the bar runs up to the label.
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

@Composable
internal fun ConstraintLayoutScope.PaidProgressContent(progress: Float) {
    // floatingActionButton anchors the bar and floatingActionIcon the label. Both refs belong to
    // the enclosing layout.
    val (floatingActionButton, floatingActionIcon) = createRefs()

    LinearProgressIndicator(
        progress = progress,
        modifier = Modifier
            .fillMaxSize()
            .constrainAs(floatingActionButton) {
                start.linkTo(parent.start, margin = 4.dp)
                end.linkTo(floatingActionIcon.start)
                top.linkTo(parent.top, margin = 8.dp)
                bottom.linkTo(parent.bottom, margin = 8.dp)
                // Width comes from the start and end links, so the bar fills from the start margin up
                // to wherever the label's constraints leave room.
                width = Dimension.fillToConstraints
            },
        color = PermitStatusColors.ProgressColor,
        backgroundColor = PermitStatusColors.ProgressTrackColor,
    )
    // Prints progress times 100, truncated by toInt: 0.456 gives 45%, and 0.999 gives 99% rather
    // than 100%.
    Body3Text(
        modifier = Modifier.constrainAs(
            floatingActionIcon
        ) {
            start.linkTo(floatingActionButton.end)
            end.linkTo(parent.end, margin = 4.dp)
            // Opposed links to the bar's bottom and top center the label vertically on the bar.
            top.linkTo(floatingActionButton.bottom)
            bottom.linkTo(floatingActionButton.top)
        },
        text = "${(progress * 100).toInt()}%",
        textColor = PermitStatusColors.TextColor,
        textAlign = TextAlign.End,
    )
}
