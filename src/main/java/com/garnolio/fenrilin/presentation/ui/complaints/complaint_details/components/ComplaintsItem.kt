/*
 * Renders one complaint as a clickable card for a list. The card shows the category name in the
 * chosen language, the unit name and a localized status label. A read-only star rating appears
 * only for closed complaints that have a positive rate. A trailing arrow animates in or out with
 * `visible`. Paddings come from the current window size, and every tap is passed to
 * `onComplaintClick`.
 */
package com.garnolio.fenrilin.presentation.ui.complaints.complaint_details.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.domain.complaints.all_complaints.ComplaintsItem
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.dialog.rate_dialog.RateView
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.StatusColor
import ui.theme.PermitStatusColors.TextPrimaryColor
import windowsize.rememberWindowInfo
import java.util.Locale

@Composable
fun ComplaintItemCompose(
    complaintItem: ComplaintsItem,
    lang: String,
    visible: Boolean,
    onComplaintClick: () -> Unit,
) {
    // The paddings scale with the window size class, so the same card fits phones and larger
    // screens without fixed dimensions.
    val windowInfo = rememberWindowInfo()
    val horizontalPadding = windowInfo.windowDimensions.horizontalPadding
    val verticalPadding = windowInfo.windowDimensions.verticalPadding

    // Horizontal padding is applied here outside the card, and again on all sides of the inner
    // Row, so the content is inset twice horizontally.
    val modifier = Modifier.fillMaxWidth().padding(start = horizontalPadding, end = horizontalPadding)

    SolidCard(
        modifier = modifier
            .clickable { onComplaintClick() },
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontalPadding),
                verticalAlignment = Alignment.CenterVertically

            ) {
                // The text column takes 90% of the row width, which leaves the last 10% for the
                // arrow icon.
                Column(
                    modifier = Modifier.fillMaxWidth(fraction = 0.9f),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Any language other than "en" prefers categoryAr and falls back to category.
                    // If both are null, toString() on the null category shows the text "null",
                    // while the English branch shows an empty string instead.
                    val text =
                        if (lang == "en") complaintItem.category ?: ""
                        else complaintItem.categoryAr ?: complaintItem.category.toString()

                    Body2Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = text,
                        textColor = TextPrimaryColor,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Start,
                    )
                    // Padding on an empty Spacer applies to both sides, so verticalPadding 16.dp
                    // gives 8.dp top plus 8.dp bottom, a gap of 16.dp.
                    Spacer(modifier = Modifier.padding(verticalPadding / 2))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        // The localized label and the value wrap their content and sit side by
                        // side, so the value starts right after the label text.
                        Body3Text(
                            modifier = Modifier.wrapContentWidth(),
                            text = stringResource(id = R.string.services_unit),
                            textAlign = TextAlign.Start,
                            textColor = TextPrimaryColor,
                            fontWeight = FontWeight.Normal
                        )
                        // A missing unit or unitName is turned into the text "null" by toString()
                        // rather than hidden.
                        Body3Text(
                            modifier = Modifier.wrapContentWidth(),
                            text = complaintItem.unit?.unitName.toString(),
                            textAlign = TextAlign.Start,
                            textColor = TextPrimaryColor,
                            fontWeight = FontWeight.Normal
                        )
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {

                        Body3Text(
                            modifier = Modifier.wrapContentWidth(),
                            text = stringResource(id = R.string.services_status),
                            textAlign = TextAlign.Start,
                            textColor = TextPrimaryColor,
                            fontWeight = FontWeight.Normal
                        )
                        // The status is lowercased with an English locale, so "In Progress"
                        // becomes "in progress" and matches even on devices whose locale
                        // lowercases letters differently. Unrecognized statuses are shown as
                        // received.
                        Body3Text(
                            modifier = Modifier.wrapContentWidth(),
                            fontWeight = FontWeight.Normal,
                            text = when (complaintItem.status.toString().lowercase(Locale("en"))) {
                                //open,in progress  close, Re-opened rejected
                                "open" -> stringResource(id = R.string.requests_status_open)
                                "in progress" -> stringResource(id = R.string.requests_status_in_progress)
                                "closed" -> stringResource(id = R.string.requests_status_close)
                                "re-opened" -> stringResource(id = R.string.requests_status_reopened)
                                "rejected" -> stringResource(id = R.string.requests_status_rejected)
                                "approved" -> stringResource(id = R.string.requests_status_approved)
                                else -> complaintItem.status.toString()
                            },
                            textAlign = TextAlign.Start,
                            textColor = StatusColor
                        )
                    }
                    Spacer(modifier = Modifier.padding(verticalPadding / 2))

                    // The rating is shown only for the "closed" status, using the same
                    // case-insensitive comparison as the status label.
                    if (complaintItem.status.toString()
                            .lowercase(Locale("en")) == "closed"
                    ) {
                        // A rate of -1, 0 or null draws nothing, so only positive values reach
                        // RateView.
                        when (complaintItem.rate) {
                            -1, 0, null -> {}
                            else -> {
                                // The let re-reads rate as a non-null local value before passing
                                // it on. RateView is display-only: input is disabled, the label is
                                // hidden and the change callback is empty.
                                complaintItem.rate?.let { rate ->
                                    RateView(
                                        rate = rate,
                                        enable = false,
                                        showLabel = false,
                                    ) {}
                                }
                            }
                        }
                    }
                }


                // Visibility is controlled by the caller, and changes animate instead of making
                // the row jump.
                AnimatedVisibility(visible = visible) {
                    // A null contentDescription makes accessibility services skip this decorative
                    // arrow. fillMaxWidth makes it fill the remaining width of the row.
                    Icon(
                        imageVector = Icons.Outlined.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth(),
                        tint = TextPrimaryColor
                    )
                }

            }

        })
}
