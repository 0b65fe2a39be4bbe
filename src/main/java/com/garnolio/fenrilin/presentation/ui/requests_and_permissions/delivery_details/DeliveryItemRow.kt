/*
 * Draws one row of controls from states the caller owns: an action icon whose drawable follows the
 * stopping, playing and recording flags, an optional progress bar, an optional caption and a
 * delete icon, with spacers between them. While composing, the row only reads these states; only
 * the delete click writes them, and it resets them before handing over to onDelete.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.activity.u_2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.n_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.d_2 as coilPainter
import com.garnolio.fenrilin.presentation.components.text.Footnotes as PermitStatusDateCaption
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors as StatusColor
import ui.theme.PermitStatusColors
import windowsize.WindowInfo
import x1.v_2

internal class DeliveryItemRow(
    private val theme: WindowInfo,
    private val onPlayClick: () -> Unit,
    private val isStopping: MutableState<Boolean>?,
    private val isPlaying: MutableState<Boolean>?,
    private val isRecording: MutableState<Boolean>?,
    private val progress: MutableState<Float>?,
    private val caption: MutableState<String>?,
    private val canDelete: MutableState<Boolean>?,
    private val isSelected: MutableState<Boolean>?,
    private val onDelete: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        val alphaMod: Modifier = n_2
            .f(Modifier)
            .padding(
                top = theme.windowDimensions.verticalPadding.times(2),
                bottom = theme.windowDimensions.verticalPadding.times(2)
            )
        // Weights share the width left after unweighted children: with all four weighted children
        // present they total 1.6, so the bar gets 1.0/1.6, about 62%, and each icon or caption
        // 12.5%; without the bar each of the other three gets a third.
        Row(
            modifier = alphaMod,
            horizontalArrangement = Arrangement.e,
            verticalAlignment = Alignment.k
        ) {
            u_2.b(
                Modifier.padding(theme.windowDimensions.verticalPadding.div(2))
            )
            // Its click only calls onPlayClick and changes no flag, so the drawable changes only
            // when the caller updates these states.
            Icon(
                painter = coilPainter.a(
                    when {
                        // Cases are checked in order and a null state counts as false: stopping
                        // beats playing, recording also shows the stop drawable, and playing with
                        // recording shows the play drawable; only with all three off does the
                        // record drawable show.
                        isStopping?.value == true -> R.drawable.services_stop_ic
                        isPlaying?.value == true -> R.drawable.services_play_ic
                        isRecording?.value == true -> R.drawable.services_stop_ic
                        else -> R.drawable.services_record_ic
                    }
                ),
                contentDescription = "",
                modifier = n_2
                    .e(
                        n_2.o(Modifier, 28.dp),
                        0.2f
                    )
                    .weight(0.2f, fill = true)
                    .clickable { onPlayClick() },
                tint = PermitStatusColors.accent
            )
            u_2.b(
                Modifier.padding(theme.windowDimensions.verticalPadding.div(2))
            )
            // The bar appears only when a progress state is given; reading its value here makes a
            // new value recompose the row, and the indicator expects it in 0f to 1f.
            progress?.value?.let { progress ->
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = n_2
                        .e(Modifier, 1.0f)
                        .weight(1.0f, fill = true),
                    color = PermitStatusColors.accent,
                    trackColor = PermitStatusColors.progressTrack,
                    strokeCap = v_2.b,
                )
            }
            u_2.b(
                Modifier.padding(theme.windowDimensions.verticalPadding.div(2))
            )
            // The caption likewise needs a state and wraps to at most three lines within its 0.2
            // weight.
            caption?.value?.let { caption ->
                PermitStatusDateCaption(
                    modifier = n_2
                        .e(Modifier, 0.2f)
                        .weight(0.2f, fill = true),
                    text = caption,
                    color = PermitStatusColors.captionText,
                    maxLines = 3,
                )
            }
            u_2.b(
                Modifier.padding(theme.windowDimensions.verticalPadding.div(2))
            )
            // Delete is clickable only while canDelete holds true, and a null canDelete disables
            // it; the click marks the row selected and clears the playback flags and canDelete
            // before calling onDelete, so the callback sees the reset states and a second tap is
            // blocked until canDelete is set again.
            Icon(
                painter = coilPainter.a(
                    R.drawable.services_delete_ic
                ),
                contentDescription = "",
                modifier = n_2
                    .e(
                        n_2.o(Modifier, 28.dp),
                        0.2f
                    )
                    .weight(0.2f, fill = true)
                    .clickable(
                        enabled = canDelete?.value == true,
                        onClick = {
                            isSelected?.value = true
                            isStopping?.value = false
                            isPlaying?.value = false
                            isRecording?.value = false
                            canDelete?.value = false
                            this@DeliveryItemRow.onDelete()
                        }
                    ),
                tint = StatusColor.deleteTint
            )

        }
    }
}
