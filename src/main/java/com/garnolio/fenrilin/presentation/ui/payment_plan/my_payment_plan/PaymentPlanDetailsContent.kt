/*
 * Renders a full-width block with two rows. The first row puts a resource label beside the
 * caller's amount text. The second row shows a resource label followed directly by the update
 * date. A spacer of one base vertical padding sits above and below the rows, and both rows are
 * inset from the sides by twice that padding.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.my_payment_plan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import ui.theme.PermitStatusColors
import com.garnolio.marsaBaghush.R
import windowsize.WindowInfo

/**
 * amountText and updateDate are shown exactly as passed, because no formatting or validation
 * happens here.
 */
@Composable
internal fun PaymentPlanDetailsContent(theme: WindowInfo, amountText: String, updateDate: String) {

    // Every spacer height and horizontal inset in this block is derived from this single vertical
    // padding value.
    val screenDimension = theme.windowDimensions

    Column(Modifier.fillMaxWidth()) {

        Spacer(modifier = Modifier.height(screenDimension.verticalPadding))

        // The weights 0.7 and 0.3 split the row's inner width 70/30. For example, 200 dp left
        // after padding gives the label 140 dp and the amount 60 dp.
        Row(
            Modifier.padding(
                start = screenDimension.verticalPadding * 2,
                end = screenDimension.verticalPadding * 2
            )
        ) {

            Body2Text(
                modifier = Modifier.weight(0.7f),
                text = stringResource(id = R.string.payment_plan_late_payment_fees),
                textColor = PermitStatusColors.secondaryText,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start
            )

            // The end alignment pushes the amount against the right inset, so it lines up under
            // the amounts of any stacked blocks.
            Body2Text(
                Modifier.weight(0.3f),
                text = amountText,
                textColor = PermitStatusColors.primaryText,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.End
            )
        }

        // This row uses the same start and end inset as the row above, so the date line starts
        // where the fees label starts.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = screenDimension.verticalPadding * 2,
                    end = screenDimension.verticalPadding * 2
                )
        ) {

            // The date is concatenated straight onto the resource string with no separator, so any
            // space or colon must already be in the string or in updateDate.
            Body2Text(
                modifier = Modifier.wrapContentWidth(),
                text = stringResource(id = R.string.payment_plan_late_update_date) + updateDate,
                textColor = PermitStatusColors.secondaryText,
                textAlign = TextAlign.Start
            )
        }

        // This spacer matches the top spacer, so the block has equal space above and below.
        Spacer(modifier = Modifier.height(screenDimension.verticalPadding))
    }
}
