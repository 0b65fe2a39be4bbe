/*
 * Renders one violation as a clickable card: a header row with a type icon, type and category
 * titles and a status, then an optional description and two dates. Each optional field of
 * Violation is null-checked, so a null value drops its text, while the status label and the
 * spacers always render. Type and status strings are matched case-insensitively against a few
 * known values to pick localized text, an icon and a color. Unknown values are shown as they
 * arrive. All spacing is derived from the window's vertical padding.
 */
package com.garnolio.fenrilin.presentation.ui.violations.listing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.violations.Violation
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import ui.theme.PermitStatusColors
import ui.theme.PermitStatusColors as StatusColor
import windowsize.rememberWindowInfo
import com.garnolio.marsaBaghush.R
import java.util.Locale

/**
 * The caller owns selection handling; this composable only reports which violation was tapped and
 * keeps no state of its own.
 */
@Composable
fun ViolationItemView(
    violation: Violation,
    onItemSelected: ((Violation) -> Unit)
) {
    // Every gap and inset below is a multiple or fraction of this one value, so the layout scales
    // with window size.
    val padding = rememberWindowInfo().windowDimensions.verticalPadding

    SolidCard(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onItemSelected(violation)
            }
    ) {

        // The horizontal inset is twice the vertical unit; with a padding of 8.dp the content sits
        // 16.dp from each card edge.
        Column(modifier = Modifier.padding(horizontal = padding * 2)) {
            // Padding on an empty Spacer applies to both sides, so this gap is twice the padding
            // tall: 16.dp for a padding of 8.dp.
            Spacer(modifier = Modifier.padding(padding))
            Row {
                violation.type?.let {
                    // Lowercasing lets "Warning" and "WARNING" match too. Any other type gets no
                    // icon, and a null type skips the icon entirely, but the spacer after it still
                    // renders.
                    when (it.lowercase()) {
                        "warning" -> Icon(
                            painter = painterResource(id = R.drawable.ic_violation_warning),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.CenterVertically),
                            tint = StatusColor.IconTint
                        )

                        "penalty" -> Icon(
                            painter = painterResource(id = R.drawable.ic_violation_penalty),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.CenterVertically),
                            tint = StatusColor.IconTint
                        )
                    }
                }
                // Inside the Row this adds padding/2 on each side, giving a horizontal gap of one
                // full padding between icon and text.
                Spacer(modifier = Modifier.padding(padding / 2))
                // This column and the status row both have weight 1f, so they split the width left
                // after the icon and spacer equally.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    violation.type?.let {
                        // Known types map to localized strings; an unknown type is displayed
                        // verbatim instead of being hidden.
                        val text = when (it.lowercase()) {
                            "penalty" -> stringResource(id = R.string.violations_type_penalty)
                            "warning" -> stringResource(id = R.string.violations_type_warning)
                            else -> it
                        }
                        Body2Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = text,
                            fontWeight = FontWeight.SemiBold,
                            color = PermitStatusColors.Default,
                            textAlign = TextAlign.Start
                        )
                    }
                    // A category is shown only when present, beneath the type title.
                    violation.categoryName?.let {
                        Body2Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = it,
                            fontWeight = FontWeight.Normal,
                            color = PermitStatusColors.Default,
                            textAlign = TextAlign.Start
                        )
                    }
                }
                // Arrangement.End pushes the status label and value to the right edge of their
                // half of the header.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    horizontalArrangement = Arrangement.End
                ) {
                    // The "status:" label renders even when the status itself is null, leaving the
                    // label with no value.
                    Body3Text(
                        text = stringResource(id = R.string.violations_status) + ":",
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(end = padding / 2),
                        fontWeight = FontWeight.Normal,
                        color = PermitStatusColors.Default,
                        textAlign = TextAlign.Start
                    )
                    violation.status?.let {
                        // Matching is case-insensitive, so "No Action" and "no action" both pick
                        // the localized no-action text.
                        val text = when (it.lowercase()) {
                            "pending" -> stringResource(id = R.string.violations_status_Pending)
                            "no action" -> stringResource(id = R.string.violations_status_no_action)
                            "resolved" -> stringResource(id = R.string.violations_status_resolved)
                            "deleted" -> stringResource(id = R.string.violations_status_deleted)
                            else -> it
                        }

                        // An unrecognized status reuses the Deleted color while still showing its
                        // raw text.
                        val color = when (it.lowercase()) {
                            "pending" -> PermitStatusColors.Pending
                            "no action" -> PermitStatusColors.NoAction
                            "resolved" -> PermitStatusColors.Resolved
                            "deleted" -> PermitStatusColors.Deleted
                            else -> PermitStatusColors.Deleted

                        }

                        Body3Text(
                            modifier = Modifier.wrapContentWidth(),
                            text = text,
                            fontWeight = FontWeight.Normal,
                            color = color,
                            textAlign = TextAlign.Start
                        )
                    }
                }
            }

            // Separates the header row from the description and date lines below it.
            Spacer(modifier = Modifier.padding(padding))
            violation.description?.let {
                // A blank description is skipped along with its trailing spacer, so no empty gap
                // is left.
                if (it.isNotBlank()) {
                    // The description is capped at two lines to keep cards a similar height in the
                    // list.
                    Body2Text(
                        modifier = Modifier,
                        text = it,
                        maxLines = 2,
                        fontWeight = FontWeight.Normal,
                        color = PermitStatusColors.Default,
                        textAlign = TextAlign.Start
                    )
                    Spacer(modifier = Modifier.padding(padding))
                }
            }
            // Unlike the violation date, the issued date is only null-checked, so a blank value
            // still prints the label followed by an empty value.
            violation.dateIssued?.let {
                Body3Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = "${stringResource(id = R.string.violations_date_issued)}: $it",
                    fontWeight = FontWeight.Normal,
                    color = PermitStatusColors.Default,
                    textAlign = TextAlign.Start
                )
            }

            // A half-padding gap, which is one padding tall in total, keeps the two date lines
            // visually grouped.
            Spacer(modifier = Modifier.padding(padding / 2))

            // This date is shown only when non-null and not blank.
            violation.violationDate?.let {
                if (it.isNotBlank()) {
                    Body3Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = "${stringResource(id = R.string.violations_date)}: $it",
                        fontWeight = FontWeight.Normal,
                        color = PermitStatusColors.Default,
                        textAlign = TextAlign.Start
                    )
                }
            }

            // Bottom inset, matching the top spacer.
            Spacer(modifier = Modifier.padding(padding))

        }
    }
}
