/*
 * Renders the expected handover date block: a bold label and the given date side by side, a note
 * beneath saying the date may change, and spacing above and below. All spacing derives from the
 * window's vertical padding value, which is doubled for the horizontal insets. The class holds its
 * inputs and draws them when invoked as a composable.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.my_payment_plan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.WindowInfo

internal class HandoverDateSection(
    private val dimens: WindowInfo,
    private val handoverDate: String,
) {
    @Composable
    operator fun invoke() {
        Column(Modifier.fillMaxWidth()) {
            Spacer(Modifier.height(dimens.windowDimensions.verticalPadding))
            // Weights split the row's width 70/30, and with fill true each text gets exactly its
            // share, e.g. a 300 dp row gives the label 210 dp and the date 90 dp.
            Row(
                Modifier.padding(
                start = dimens.windowDimensions.verticalPadding.times(2),
                end = dimens.windowDimensions.verticalPadding.times(2),
            )
            ) {
                Body2Text(
                    text = stringResource(R.string.payment_plan_expected_handover_date),
                    modifier = Modifier.weight(0.7f, true),
                    color = PermitStatusColors.labelColor,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                )
                Body2Text(
                    text = handoverDate,
                    modifier = Modifier.weight(0.3f, true),
                    color = PermitStatusColors.valueColor,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.End,
                )
            }
            // Uses the same doubled horizontal inset as the row above, so the note's start edge
            // lines up with the label.
            Body3Text(
                text = stringResource(R.string.payment_plan_expected_handover_date_subject_to_change),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimens.windowDimensions.verticalPadding.times(2),
                        end = dimens.windowDimensions.verticalPadding.times(2),
                    ),
                color = PermitStatusColors.labelColor,
                textAlign = TextAlign.Start,
            )
            // Matches the top spacer so the section has equal space above and below.
            Spacer(Modifier.height(dimens.windowDimensions.verticalPadding))
        }
    }
}
