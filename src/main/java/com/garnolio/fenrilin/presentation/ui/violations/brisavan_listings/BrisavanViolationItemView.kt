/*
 * Renders one violation as a full-width, tappable card, and a tap anywhere on it passes the same
 * Violation back through onItemSelected. Inside, two rows sit between half-padding spacers: the
 * first holds an icon, the issue date and the case number, and the second holds the subtype and
 * the payment amount. Each text block appears only when its field is non-null. Horizontal insets
 * and spacing come from the remembered window dimensions.
 */
package com.garnolio.fenrilin.presentation.ui.violations.brisavan_listings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.garnolio.fenrilin.domain.violations.Violation
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R

import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * Holds no state of its own, so what happens on selection is left entirely to the caller's
 * callback.
 */
@Composable
fun BrisavanViolationItemView(
    violation: Violation,
    onItemSelected: (Violation) -> Unit
) {
    // The one verticalPadding value serves as the side inset and, halved, as every gap; for
    // example, 16.dp padding gives 8.dp spacers.
    val windowInfo = rememberWindowInfo()
    // Because clickable sits on the card's own modifier, taps on blank areas also fire the
    // callback with the violation captured at composition.
    SolidCard(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                onClick = { onItemSelected(violation) }
            )
    ) {
        // Padding is applied only at start and end; vertical spacing comes from the explicit
        // spacers at the top and bottom of this column.
        Column(
            modifier = Modifier.padding(
                start = windowInfo.windowDimensions.verticalPadding,
                end = windowInfo.windowDimensions.verticalPadding
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(
                modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding / 2)
            )
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Color.Unspecified keeps the drawable's own colors instead of tinting it, and the
                // null contentDescription marks the icon as decorative for accessibility services.
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterVertically),
                    painter = painterResource(id = R.drawable.ic_violation_penalty),
                    tint = Color.Unspecified,
                    contentDescription = null
                )
                Spacer(
                    modifier = Modifier.width(windowInfo.windowDimensions.verticalPadding / 2)
                )
                // The date and case-number blocks each take weight(1f), so when both are present
                // they split the width left after the icon equally, and when one is null the other
                // takes all of it.
                violation.createdDate?.let { createdDate ->
                    Body3Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        text = "${stringResource(id = R.string.violations_date_issued)}: $createdDate",
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start,
                        color = PermitStatusColors.primary
                    )
                }
                // The inner row pushes the label and the number to the right edge; the label's
                // trailing space separates it from the number, which is drawn in the secondary
                // color.
                violation.caseNumber?.let { caseNumber ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        horizontalArrangement = Arrangement.End
                    ) {
                        Body3Text(
                            modifier = Modifier.wrapContentWidth(),
                            text = "${stringResource(id = R.string.violations_case_number)} ",
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start,
                            color = PermitStatusColors.primary
                        )
                        Body3Text(
                            modifier = Modifier,
                            text = caseNumber,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start,
                            color = PermitStatusColors.secondary
                        )
                    }
                }
            }

            Spacer(
                modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding / 2)
            )
            // This row uses the same equal-weight split, so a missing subtype or rate lets the
            // other field fill the row.
            Row {
                // Limited to three lines with an ellipsis, so long subtypes cannot stretch the
                // card indefinitely.
                violation.subType?.let { subType ->
                    Body3Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        text = subType,
                        fontWeight = FontWeight.Medium,
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Start,
                        color = PermitStatusColors.primary
                    )
                }
                // The rate is passed as a format argument to the payment-amount string resource,
                // so its final wording and placement come from that resource.
                violation.rate?.let { rate ->
                    Body3Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        text = stringResource(
                            id = R.string.violation_payment_amount,
                            rate
                        ),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.End,
                        color = PermitStatusColors.primary
                    )
                }
            }
            // Mirrors the top spacer, so the content keeps equal top and bottom gaps inside the
            // card.
            Spacer(
                modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding / 2)
            )
        }
    }
}
