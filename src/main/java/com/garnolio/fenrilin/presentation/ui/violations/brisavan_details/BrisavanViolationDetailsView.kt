/*
 * Shows one violation as a scrolling card above a fixed bottom action area. The card shows the
 * issue date, case number, sub type, rate and description, and each appears only when its value is
 * present. The bottom area shows a pay button when payable is true and a disclaimer footnote
 * otherwise. All spacing comes from the window's verticalPadding, so the layout scales with window
 * size. The view keeps no state of its own, and the caller decides what paying does through onPay.
 */
package com.garnolio.fenrilin.presentation.ui.violations.brisavan_details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.violations.Violation
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.Footnotes
import windowsize.rememberWindowInfo
import ui.theme.PermitStatusColors
import ui.theme.PermitStatusColors as StatusColor
import com.garnolio.marsaBaghush.R

/**
 * Stateless, so it redraws purely from violation on each recomposition. onPay is called with no
 * arguments on every click of the pay button.
 */
@Composable
internal fun BrisavanViolationDetailsView(
    violation: Violation,
    onPay: () -> Unit
) {
    val windowDimensions = rememberWindowInfo().windowDimensions
    // The side margin is 1.5 times the vertical padding, so a verticalPadding of 16.dp gives 24.dp
    // on each side.
    val horizontalPadding = windowDimensions.verticalPadding * 1.5f

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = horizontalPadding, end = horizontalPadding)
    ) {
        // weight(1f, true) gives the list only the height left after the bottom Column is
        // measured. The pay button or disclaimer therefore stays pinned below, and only the card
        // scrolls.
        LazyColumn(modifier = Modifier.fillMaxSize().weight(1f, true)) {
            // A single item holds the whole card, so the LazyColumn serves as a scroll container
            // rather than a list of rows.
            item {
                SolidCard(modifier = Modifier.fillMaxWidth()) {
                    Column(
                        modifier = Modifier.padding(
                            start = windowDimensions.verticalPadding,
                            end = windowDimensions.verticalPadding
                        )
                    ) {
                        Spacer(modifier = Modifier.height(windowDimensions.verticalPadding * 2))
                        // Header row with the icon, a gap, then the date and the case number.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_violation_penalty),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp).align(Alignment.CenterVertically),
                                tint = StatusColor.iconTint
                            )
                            // The gap after the icon is twice verticalPadding, so 16.dp padding
                            // gives a 32.dp gap.
                            Spacer(modifier = Modifier.size(windowDimensions.verticalPadding * 2))
                            // The date and the case number each take weight 1 when present, so
                            // together they split the remaining width evenly. If only one is
                            // present it gets all of that width, and if both are null the row
                            // holds just the icon and this gap.
                            violation.createdDate?.let { createdDate ->
                                Body3Text(
                                    modifier = Modifier.fillMaxWidth().weight(1f, true),
                                    text = "${stringResource(R.string.violations_date_issued)}: $createdDate",
                                    color = PermitStatusColors.textPrimary,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Start
                                )
                            }
                            // The inner row pushes the label and value to the right edge of their
                            // half. The label ends with a space to keep it apart from the number.
                            violation.caseNumber?.let { caseNumber ->
                                Row(
                                    modifier = Modifier.fillMaxWidth().weight(1f, true),
                                    horizontalArrangement = Arrangement.End
                                ) {
                                    Body3Text(
                                        modifier = Modifier.wrapContentWidth(),
                                        text = "${stringResource(R.string.violations_case_number)} ",
                                        color = PermitStatusColors.textPrimary,
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.Start
                                    )
                                    // The case number uses the accent colour to set it apart from
                                    // its label.
                                    Body3Text(
                                        modifier = Modifier,
                                        text = caseNumber,
                                        color = PermitStatusColors.textAccent,
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.Start
                                    )
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(windowDimensions.verticalPadding * 2))
                        Row {
                            // The sub type is bold and wraps to at most two lines without an
                            // ellipsis. It shares the row width equally with the rate when both
                            // are present.
                            violation.subType?.let { subType ->
                                Body3Text(
                                    modifier = Modifier.fillMaxWidth().weight(1f, true),
                                    text = subType,
                                    overflow = TextOverflow.Visible,
                                    color = PermitStatusColors.textPrimary,
                                    maxLines = 2,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Start
                                )
                            }
                            // The rate is passed as the format argument of
                            // violation_payment_amount and is right-aligned. If subType is null,
                            // the rate takes the full row.
                            violation.rate?.let {
                                Body3Text(
                                    modifier = Modifier.fillMaxWidth().weight(1f, true),
                                    text = stringResource(R.string.violation_payment_amount, it),
                                    color = PermitStatusColors.textPrimary,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.End
                                )
                            }
                        }
                        // Padding on an empty Spacer sizes it to twice verticalPadding in each
                        // direction, giving a vertical gap of 2 × verticalPadding.
                        Spacer(modifier = Modifier.padding(windowDimensions.verticalPadding))
                        // The heading and text are shown only for a non-null, non-blank
                        // description. A whitespace-only string hides both, not just the body.
                        violation.brisavanDescription?.let { description ->
                            if (description.isBlank().not()) {
                                Body2Text(
                                    modifier = Modifier.fillMaxWidth(),
                                    text = stringResource(R.string.violation_description),
                                    color = PermitStatusColors.textPrimary,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Start
                                )
                                Spacer(modifier = Modifier.height(8.dp))
                                Body3Text(
                                    modifier = Modifier.fillMaxWidth(),
                                    text = description,
                                    color = PermitStatusColors.textPrimary,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Start
                                )
                                // This bottom gap exists only when the description is shown.
                                // Otherwise the card ends after the gap at 121.
                                Spacer(modifier = Modifier.size(windowDimensions.verticalPadding * 2))
                            }
                        }
                    }
                }
            }
        }
        // Placed outside the LazyColumn, so this area never scrolls away.
        Column(modifier = Modifier.fillMaxWidth()) {
            Spacer(modifier = Modifier.padding(windowDimensions.verticalPadding))
            // payable is a nullable Boolean, so both null and false lead to the disclaimer instead
            // of the button.
            if (violation.payable == true) {
                SolidOutlinedButton(
                    modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                    text = stringResource(R.string.violation_pay),
                    onClick = { onPay() }
                )
            } else {
                Footnotes(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(windowDimensions.verticalPadding),
                    text = stringResource(R.string.violation_pay_disclaimer),
                    textAlign = TextAlign.Center
                )
            }
            // Keeps a margin between the button or disclaimer and the bottom edge.
            Spacer(modifier = Modifier.padding(windowDimensions.verticalPadding))
        }
    }
}
