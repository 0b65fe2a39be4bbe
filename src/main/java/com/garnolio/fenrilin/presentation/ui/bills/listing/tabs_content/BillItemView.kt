/*
 * Renders one invoice as a full-width card that passes the same invoice back to the caller when
 * tapped. A column that takes most of the width stacks the optional description, the optional
 * coloured due date and the amount, which is always shown, with equal spacers between them. An
 * arrow icon sits to the right of the column. All spacing comes from the dimensions returned by
 * rememberWindowInfo.
 */
package com.garnolio.fenrilin.presentation.ui.bills.listing.tabs_content

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.domain.bills.Invoice
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo
import com.garnolio.marsaBaghush.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight

@SuppressLint("NotConstructor")
@Composable
fun BillItemView(
    invoice: Invoice,
    onInvoiceClick: (Invoice) -> Unit
) {

    // Read once here and shared by the row padding and every spacer below, so all gaps stay in
    // proportion to each other.
    val windowInfo = rememberWindowInfo()
    val dims = windowInfo.windowDimensions

    SolidCard(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember {
                    // Remembered so the same source survives recomposition; because indication is
                    // null, a tap shows no ripple or other visual feedback.
                    MutableInteractionSource()
                },
                indication = null,
            ) {
                // Hands back the invoice this item was built from, so the caller needs no index
                // lookup.
                onInvoiceClick(invoice)
            }
    ) {
        Row(
            modifier = Modifier
                .padding(dims.verticalPadding)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Takes 90% of the row width; Row measures its children in order, so the arrow icon's
            // fillMaxWidth then fills only the remaining 10%.
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.9f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Half the vertical padding on every side makes the spacer one full vertical
                // padding tall, for example 8 above plus 8 below when the padding is 16.
                Spacer(modifier = Modifier.padding(dims.verticalPadding / 2))

                /**
                 * description
                 */
                invoice.invoiceDescription?.let {
                    // Skipped when the description is null, but the spacers around it still
                    // render, so the gap there doubles.
                    Body3Text(
                        text = it,
                        modifier = Modifier.fillMaxWidth(),
                        color = PermitStatusColors.upcoming,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Start
                    )
                }

                Spacer(modifier = Modifier.padding(dims.verticalPadding / 2))

                /**
                 * due date
                 */
                invoice.invoiceDueDateAndColor?.let { pair ->
                    pair.first?.let { dueDate ->
                        pair.second?.let {
                            // Drawn only when the pair and both of its parts are non-null; the
                            // boolean picks the colour, with true giving the upcoming colour and
                            // false the overdue one.
                            Body3Text(
                                text = dueDate,
                                modifier = Modifier.fillMaxWidth(),
                                color = if (it)
                                    PermitStatusColors.upcoming
                                else
                                    PermitStatusColors.overdue,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start,
                            )
                        }
                    }

                }

                // Drawn even when the due date is absent, which doubles the gap above the amount.
                Spacer(modifier = Modifier.padding(dims.verticalPadding / 2))

                /**
                 * amount
                 */
                Body3Text(
                    text = "${stringResource(R.string.EGP)} ${invoice.invoiceAmountFormatted}",
                    modifier = Modifier,
                    color = PermitStatusColors.upcoming,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start,
                )

                // Trailing spacer that matches the leading one, so the text block has equal space
                // above and below.
                Spacer(modifier = Modifier.padding(dims.verticalPadding / 2))

            }

            // A decorative cue with no content description, so accessibility services pass over
            // it; taps are handled by the whole card.
            Icon(
                Icons.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(),
                tint = PermitStatusColors.upcoming
            )


        }
    }


}
