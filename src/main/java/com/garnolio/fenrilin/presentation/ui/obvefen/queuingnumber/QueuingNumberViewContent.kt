/*
 * Lays out the queue ticket: a large queue number, a dashed separator, and then labelled
 * branch/service and date/time lines, all centred and tinted with PermitStatusColors.contentColor.
 * Each text reads its MutableState value during composition, so an update from the caller redraws
 * that text. Every gap and side padding comes from windowDimensions.verticalPadding, so the
 * spacing follows whatever rememberWindowInfo reports.
 */
package com.garnolio.fenrilin.presentation.ui.obvefen.queuingnumber

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.Body1Text as Header2
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

@Composable
fun QueuingNumberViewContent(
    queueNumberTextState: MutableState<String>,
    branchNameTextState: MutableState<String>,
    serviceTypeTextState: MutableState<String>,
    dateTextState: MutableState<String>,
    timeTextState: MutableState<String>,
    modifier: Modifier = Modifier,
) {
    val windowSize = rememberWindowInfo()
    // A single-item LazyColumn lets the ticket scroll when its content is taller than the screen.
    // The caller's modifier is applied to the inner Column, not to this list.
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        item {
            val dimension = windowSize.windowDimensions
            Column(modifier = modifier) {
                // Modifier.padding on an empty Spacer pads all four sides, so the gap is twice the
                // padding. With verticalPadding at 8.dp, this spacer is 32.dp tall. The horizontal
                // padding on the texts also reuses verticalPadding.
                Spacer(modifier = Modifier.padding(dimension.verticalPadding * 2))
                // The queue number is passed a 100.sp style. The fontScale of 1 set in
                // QueuingNumberContentView keeps it from growing with the user's font setting.
                Header2(
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                        .padding(horizontal = dimension.verticalPadding),
                    text = queueNumberTextState.value,
                    color = PermitStatusColors.contentColor,
                    style = TextStyle(fontSize = 100.sp),
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.padding(dimension.verticalPadding * 2))
                // The Canvas has no height of its own, so size.height inside its vertical padding
                // is 0. The line therefore runs across the full width, midway through a band 2 ×
                // verticalPadding tall. Dashes are 20px on and 24px off at half alpha. Phase 15
                // starts 15px into the first dash, so the line opens with a 5px dash.
                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = dimension.verticalPadding),
                    onDraw = {
                        val path = Path().apply {
                            moveTo(0f, size.height)
                            lineTo(size.width, size.height)
                        }
                        drawPath(
                            path = path,
                            color = PermitStatusColors.contentColor.copy(alpha = .5f),
                            style = Stroke(
                                width = 1.dp.toPx(),
                                pathEffect = PathEffect.dashPathEffect(
                                    intervals = floatArrayOf(20f, 24f),
                                    phase = 15f
                                )
                            )
                        )
                    }
                )
                Spacer(modifier = Modifier.padding(dimension.verticalPadding * 2))
                // The label comes from a string resource, so only the value line below it changes
                // with the states.
                Body3Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                        .padding(horizontal = dimension.verticalPadding),
                    text = stringResource(id = R.string.obvefen_btanch_name),
                    color = PermitStatusColors.contentColor,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
                // Halving the padding gives a gap equal to verticalPadding, which keeps each label
                // close to its value.
                Spacer(modifier = Modifier.padding(dimension.verticalPadding / 2))
                // Joins the two states with " - ". Branch "North" and service "Renewal" show as
                // "North - Renewal". Empty states still leave the separator visible.
                Body2Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                        .padding(horizontal = dimension.verticalPadding),
                    text = "${branchNameTextState.value} - ${serviceTypeTextState.value}",
                    color = PermitStatusColors.contentColor,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                // Three times the padding gives a gap of 6 × verticalPadding, the widest on the
                // ticket, between the branch block and the date block.
                Spacer(modifier = Modifier.padding(dimension.verticalPadding * 3))
                Body3Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                        .padding(horizontal = dimension.verticalPadding),
                    text = stringResource(id = R.string.obvefen_date_and_time),
                    color = PermitStatusColors.contentColor,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.padding(dimension.verticalPadding / 2))
                // Date and time are joined by a bare comma with no space, so "D" and "T" render as
                // "D,T".
                Body2Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                        .padding(horizontal = dimension.verticalPadding),
                    text = "${dateTextState.value},${timeTextState.value}",
                    color = PermitStatusColors.contentColor,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
