/*
 * Draws one row of audio controls: a record/stop/play icon, a progress bar, a text label and a
 * delete icon, separated by gaps taken from WindowInfo. Every value shown comes from MutableState
 * fields that the caller owns, so the row recomposes when they change. The first icon only
 * forwards taps to onClick and leaves all state changes to the caller. The delete icon resets the
 * flags itself before it calls onDelete.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.res.painterResource
import com.garnolio.fenrilin.presentation.components.text.Footnotes
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.WindowInfo

internal class DeliveryDetailsPlaybackRow(
    private val windowInfo: WindowInfo,
    private val onClick: () -> Unit,
    private val recordingState: MutableState<Boolean>,
    private val stopState: MutableState<Boolean>,
    private val pausedState: MutableState<Boolean>,
    private val progressState: MutableState<Float>,
    private val textState: MutableState<String>,
    private val replayState: MutableState<Boolean>,
    private val playingState: MutableState<Boolean>,
    private val onDelete: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        // Top and bottom padding are each twice verticalPadding; the Float-times-Dp form relies on
        // the imported times operator.
        val rowModifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 2.0f.times(windowInfo.windowDimensions.verticalPadding),
                bottom = 2.0f.times(windowInfo.windowDimensions.verticalPadding),
            )
        val horizontalArrangementStart = Arrangement.Start
        val centerVertically = Alignment.CenterVertically
        Row(
            modifier = rowModifier,
            horizontalArrangement = horizontalArrangementStart,
            verticalAlignment = centerVertically,
        ) {
            // The leading gap is twice verticalPadding; the vertical padding value also sets every
            // horizontal gap in this row.
            Spacer(modifier = Modifier.width(windowInfo.windowDimensions.verticalPadding * 2))
            // The icon is chosen by checking recording, then stop, then paused. Recording shows
            // stop, otherwise stop shows play, otherwise paused shows stop, otherwise record. With
            // stop and paused both true the play icon wins, because stop is checked first.
            Icon(
                painter = painterResource(
                    if (recordingState.value)
                        R.drawable.services_stop_ic
                    else if (stopState.value) {
                        R.drawable.services_play_ic
                    } else if (pausedState.value) {
                        R.drawable.services_stop_ic
                    } else {
                        R.drawable.services_record_ic
                    }
                ),
                contentDescription = "",
                modifier = Modifier
                    .size(28.dp)
                    .fillMaxHeight(0.2f)
                    .weight(0.2f)
                    .clickable { onClick() },
                tint = PermitStatusColors.accentColor,
            )
            // A Spacer with only padding gets half the gap on each side, so its width equals
            // verticalPadding.
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding / 2))
            // The bar has weight 1.0 against 0.2 for each icon and for the text, so it takes the
            // largest share of the width left after the gaps. Progress is read through a lambda
            // and is expected as a fraction from 0 to 1.
            LinearProgressIndicator(
                progress = { progressState.value },
                modifier = Modifier
                    .fillMaxHeight(1.0f)
                    .weight(1.0f),
                color = PermitStatusColors.accentColor,
                trackColor = PermitStatusColors.trackColor,
                strokeCap = StrokeCap.Round,
            )
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding / 2))
            // Shows textState as it is, wrapped to at most three lines.
            Footnotes(
                modifier = Modifier
                    .fillMaxHeight(0.2f)
                    .weight(0.2f),
                text = (textState.value),
                color = PermitStatusColors.footnoteColor,
                maxLines = 3,
            )
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding / 2))
            // Delete is enabled only while replayState is true. A tap sets playingState to true
            // and recording, stop, paused and replay to false before onDelete runs. As a result
            // the first icon falls back to record, and this icon disables itself until replayState
            // is set again.
            Icon(
                painter = painterResource(R.drawable.services_delete_ic),
                contentDescription = "",
                modifier = Modifier
                    .size(28.dp)
                    .fillMaxHeight(0.2f)
                    .weight(0.2f)
                    .clickable(
                        enabled = replayState.value,
                        onClick = {
                            playingState.value = true
                            recordingState.value = false
                            stopState.value = false
                            pausedState.value = false
                            replayState.value = false
                            onDelete()
                        },
                    ),
                tint = PermitStatusColors.accentColor,
            )
        }
    }
}
