/*
 * Renders a display-only card summarising one service request. It shows the category name in the
 * requested language, then the schedule, unit and open-or-closed status, an optional requested
 * date, the time range and the author's phone, an optional description and, for finished requests,
 * a rating view. Every row is a label plus value pair stacked in a single column. All spacing
 * comes from the current window dimensions, so the card scales with screen size. The card keeps no
 * state and exposes no callbacks; the caller supplies everything through the parameters.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServicePostsItem
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.dialog.rate_dialog.RateView
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.ServiceState
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

@Composable
fun ServiceProviderItemDetails(
    service: OpenAndCloseServicePostsItem,
    type: ServiceState,
    lang: String,
    schedule: String?,
    requestedDate: String?
) {
    // Both paddings come from the window info, so one card looks proportionate on compact and wide
    // screens; later gaps use a third of the vertical value to pack detail rows tighter than the
    // title.
    val windowDimensions = rememberWindowInfo().windowDimensions
    val horizontalPadding = windowDimensions.horizontalPadding
    val verticalPadding = windowDimensions.verticalPadding
    SolidCard(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = horizontalPadding, end = horizontalPadding)
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Spacer(modifier = Modifier.height(verticalPadding))
                // Only the exact value "en" selects categoryName. Any other lang prefers
                // categoryNameAr, then falls back to categoryName, then to an empty string. For
                // example, lang "fr" with categoryNameAr null shows categoryName.
                Body2Text(modifier = Modifier.fillMaxWidth(), text = if (lang == "en") service.categoryName ?: "" else service.categoryNameAr ?: service.categoryName ?: "", color = PermitStatusColors.Default, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Start)

                Spacer(modifier = Modifier.height(verticalPadding))
                Row(modifier = Modifier.fillMaxWidth()) {
                    Body3Text(modifier = Modifier.wrapContentWidth(), text = stringResource(R.string.services_schedule), color = PermitStatusColors.Default, fontWeight = FontWeight.Normal, textAlign = TextAlign.Start)
                    // The schedule label always appears, but its value is added only when schedule
                    // is non-null and non-empty, so an empty schedule leaves the label standing
                    // alone.
                    schedule?.takeIf { it.isNotEmpty() }?.let { Body3Text(modifier = Modifier.wrapContentWidth(), text = it, color = PermitStatusColors.Default, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Start) }
                }

                Spacer(modifier = Modifier.height(verticalPadding))
                Row(modifier = Modifier.fillMaxWidth()) {
                    Body3Text(modifier = Modifier.wrapContentWidth(), text = stringResource(R.string.services_unit), color = PermitStatusColors.Default, fontWeight = FontWeight.Normal, textAlign = TextAlign.Start)
                    Body3Text(modifier = Modifier.wrapContentWidth(), text = service.unit?.unitName.toString(), color = PermitStatusColors.Default, fontWeight = FontWeight.Normal, textAlign = TextAlign.Start)
                }

                // From here on, rows are separated by verticalPadding / 3. With a vertical padding
                // of 12, that gives a 4-unit gap instead of 12.
                Spacer(modifier = Modifier.height(verticalPadding / 3))
                Row(modifier = Modifier.fillMaxWidth()) {
                    Body3Text(modifier = Modifier.wrapContentWidth(), text = stringResource(R.string.services_status), color = PermitStatusColors.Default, fontWeight = FontWeight.Normal, textAlign = TextAlign.Start)

                    // Status is derived by exclusion: any state other than Pending and InProgress,
                    // such as Completed or Closed, is shown as closed. A newly added ServiceState
                    // will therefore display as closed unless it is added to this check.
                    val isClosed = type != ServiceState.Pending && type != ServiceState.InProgress
                    // The value uses the highlight colour so it stands out from the
                    // default-coloured label beside it.
                    val statusText = if (isClosed) stringResource(R.string.services_status_closed) else stringResource(R.string.services_status_in_progress)

                    Body3Text(modifier = Modifier.wrapContentWidth(), text = statusText, color = PermitStatusColors.Highlight, fontWeight = FontWeight.Normal, textAlign = TextAlign.Start)
                }
                HorizontalDivider(modifier = Modifier.padding(verticalPadding / 3))
                // The requested-date row is skipped only when the value is null; an empty string
                // still produces the label with a blank value.
                requestedDate?.let {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        Body3Text(modifier = Modifier.wrapContentWidth(), text = stringResource(R.string.services_requested_date), color = PermitStatusColors.Default, fontWeight = FontWeight.Normal, textAlign = TextAlign.Start)
                        Body3Text(modifier = Modifier.wrapContentWidth(), text = it, color = PermitStatusColors.Default, fontWeight = FontWeight.Normal, textAlign = TextAlign.Start)
                    }
                }

                Spacer(modifier = Modifier.height(verticalPadding / 3))
                Row(modifier = Modifier.fillMaxWidth()) {
                    Body3Text(modifier = Modifier.wrapContentWidth(), text = stringResource(R.string.services_time_range), color = PermitStatusColors.Default, fontWeight = FontWeight.Normal, textAlign = TextAlign.Start)
                    Body3Text(modifier = Modifier.wrapContentWidth(), text = service.timeRange.toString(), color = PermitStatusColors.Default, fontWeight = FontWeight.Normal, textAlign = TextAlign.Start)
                }

                Spacer(modifier = Modifier.height(verticalPadding / 3))
                Row(modifier = Modifier.fillMaxWidth()) {
                    Body3Text(modifier = Modifier.wrapContentWidth(), text = stringResource(R.string.services_delivery_details_phone), color = PermitStatusColors.Default, fontWeight = FontWeight.Normal, textAlign = TextAlign.Start)
                    // Only the first element of the author's mobile is shown, taken through
                    // firstOrNull, so any further numbers are not displayed.
                    Body3Text(modifier = Modifier.wrapContentWidth(), text = service.author?.mobile?.firstOrNull().toString(), color = PermitStatusColors.Default, fontWeight = FontWeight.Normal, textAlign = TextAlign.Start)
                }
                HorizontalDivider(modifier = Modifier.padding(verticalPadding / 3))

                // The description row and its trailing spacer appear together, and only for a
                // non-null, non-empty description, so no empty gap is left when it is absent.
                service.description?.takeIf { it.isNotEmpty() }?.let {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        Body3Text(modifier = Modifier.wrapContentWidth(), text = stringResource(R.string.services_delivery_details_request_extra_details), color = PermitStatusColors.Default, fontWeight = FontWeight.Normal, textAlign = TextAlign.Start)
                        Body3Text(modifier = Modifier.wrapContentWidth(), text = it, color = PermitStatusColors.Default, fontWeight = FontWeight.Normal, textAlign = TextAlign.Start)
                    }
                    Spacer(modifier = Modifier.height(verticalPadding / 3))
                }

                // The rating is limited to finished requests; Pending and InProgress never show
                // it, whatever rate holds.
                if (type == ServiceState.Completed || type == ServiceState.Closed) {
                    // Ratings of 0 and -1 are not shown
                    if (service.rate != 0 && service.rate != -1) {
                        // A null rate is also skipped here. The view is read-only: it is disabled,
                        // has no label and has an empty click action. For example, rate 4 renders
                        // a RateView with 4.
                        service.rate?.let { rate ->
                            RateView(
                                rate = rate.toInt(),
                                enable = false,
                                showLabel = false,
                                onClickAction = { }
                            )
                        }
                    }
                }
                // This closing divider is drawn for every state, so it follows either the rating
                // or, when no rating is shown, the description or phone section directly.
                HorizontalDivider(modifier = Modifier.padding(verticalPadding / 3))
            }
        }
    }
}
