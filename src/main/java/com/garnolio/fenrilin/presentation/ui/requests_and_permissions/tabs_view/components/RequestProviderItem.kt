/*
 * Draws one request or service post as a clickable card row for a list. It shows the title and
 * category in English or Arabic, a status line, date lines that depend on the type, the unit name,
 * a read-only rating when one applies, and an optional trailing arrow. Tapping the card sends the
 * fixed action "open" and the item to the caller, which decides what happens next. The language
 * state is read during composition, so changing its value redraws the text. All spacing is a
 * multiple of the one verticalPadding value from the window info.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServicePostsItem
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.dialog.rate_dialog.RateView
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo
import com.garnolio.fenrilin.utils.Language
import com.garnolio.marsaBaghush.R
import java.util.Locale

/**
 * isVisible only shows or hides the trailing arrow icon, never the card itself.
 */
@Composable
fun RequestProviderItemCompose(
    language: MutableState<Language>,
    requestItem: OpenAndCloseServicePostsItem,
    isVisible: Boolean,
    onRequestItemClick: (String, OpenAndCloseServicePostsItem) -> Unit,
) {
    val windowInfo = rememberWindowInfo()
    // The outer padding is full verticalPadding at start and end but half at top and bottom. With
    // verticalPadding at 8.dp, that gives 8.dp sides, 4.dp top and bottom, and an 8.dp gap between
    // stacked cards.
    SolidCard(
        modifier = Modifier
            .padding(
                windowInfo.windowDimensions.verticalPadding,
                windowInfo.windowDimensions.verticalPadding / 2,
                windowInfo.windowDimensions.verticalPadding,
                windowInfo.windowDimensions.verticalPadding / 2,
            )
            .fillMaxWidth()
            .clickable {
                // The action string is always "open" here, so a caller that branches on it only
                // ever gets that case from this item.
                onRequestItemClick("open", requestItem)
            }

    ) {
        Row(
            modifier = Modifier
                .padding(
                    start = windowInfo.windowDimensions.verticalPadding * 2,
                    end = windowInfo.windowDimensions.verticalPadding
                )
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Taking 90% of the row's width leaves the last 10% for the arrow icon placed after
            // this column.
            Column(
                modifier = Modifier
                    .padding(start = windowInfo.windowDimensions.verticalPadding / 2)
                    .fillMaxWidth(.9f)
            ) {
                // A Spacer sized only by padding on all sides is twice verticalPadding tall. For
                // example, 8.dp gives 16.dp of top space.
                Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                Body2Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = if(language.value.code == "en"){
                        requestItem.title ?:""
                    }else{
                        // The Arabic branch falls back to the English title and then to an empty
                        // string, so a missing translation still shows text.
                        requestItem.titleAr?: requestItem.title?: ""
                    },
                    color = PermitStatusColors.colorH,
                    fontWeight = FontWeight.ExtraBold,
                    maxLines = 5
                )
                // The category uses the same language choice and the same fallback order as the
                // title.
                Body2Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = if(language.value.code == "en"){
                        requestItem.categoryName ?:""
                    }else{
                        requestItem.categoryNameAr?: requestItem.categoryName?: ""
                    },
                    color = PermitStatusColors.colorH,
                    fontWeight = FontWeight.Medium,
                    maxLines = 5
                )
                Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding * 2))
                Row(
                    modifier = Modifier,
                ) {
                    Body3Text(
                        modifier = Modifier
                            .wrapContentWidth(),
                        text = stringResource(id = R.string.services_status),
                        color = PermitStatusColors.colorH,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 5
                    )
                    // When requestStatus is null, only the status label is drawn, with no value
                    // beside it.
                    requestItem.requestStatus?.let {
                        Body3Text(
                            modifier = Modifier
                                .fillMaxWidth(),
                            text = it,
                            color = PermitStatusColors.colorK,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 5
                        )
                    }
                }
                // This match is case-sensitive and not lowercased, so a type of "Security" or null
                // hides both date lines.
                AnimatedVisibility(visible = requestItem.type.equals("security")) {
                    Column(modifier = Modifier.fillMaxWidth(.9f)) {
                        requestItem.dateFrom?.let {
                            Body3Text(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                text = it,
                                color = PermitStatusColors.colorH,
                                fontWeight = FontWeight.SemiBold,
                                maxLines = 5
                            )
                        }
                        requestItem.dateTo?.let {
                            Body3Text(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                text = it,
                                color = PermitStatusColors.colorH,
                                fontWeight = FontWeight.SemiBold,
                                maxLines = 5
                            )
                        }
                    }
                }
                // Here the type is lowercased with Locale.ROOT, so "Request" or "SCHEDULE" also
                // match. A null type leaves both checks false.
                AnimatedVisibility(
                    visible = requestItem.type?.lowercase(Locale.ROOT)
                        .equals("request") || requestItem.type?.lowercase(Locale.ROOT)
                        .equals("schedule")
                ) {
                    requestItem.appointmentDate?.let {
                        Body3Text(
                            modifier = Modifier
                                .fillMaxWidth(),
                            text = it,
                            color = PermitStatusColors.colorH,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 5
                        )
                    }
                }
                // The unit label from resources is joined straight to unitName, with no separator
                // added in code.
                Body3Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = stringResource(id = R.string.services_unit) + requestItem.unit?.unitName,
                    color = PermitStatusColors.colorH,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 5
                )
                // The rating is shown only for approved or closed requests that carry a real rate
                AnimatedVisibility(
                    visible = (requestItem.status.toString().lowercase(Locale("en")) == "approved" ||
                            requestItem.status.toString().lowercase(Locale("en")) == "closed") && (requestItem.rate != 0 && requestItem.rate != -1),
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                ) {
                    // The visibility check lowercases status.toString(), so a null status becomes
                    // "null" and fails. Status "Closed" with rate 4 shows the stars. A null rate
                    // passes the 0 and -1 test, but this let then draws nothing.
                    requestItem.rate?.let {
                        Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding * 2))
                        // With enable false and an empty click action, the rating is display-only.
                        RateView(
                            rate = it,
                            enable = false,
                            showLabel = false,
                            onClickAction = {

                            }
                        )
                    }
                }
                // The bottom space is one verticalPadding, half of the space at the top.
                Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))
            }
            // The icon fills whatever width is left beside the 90% text column.
            AnimatedVisibility(visible = isVisible) {
                Icon(
                    imageVector = Icons.Default.ArrowDropDown,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    tint = PermitStatusColors.colorH,
                )
            }
        }
    }
}
