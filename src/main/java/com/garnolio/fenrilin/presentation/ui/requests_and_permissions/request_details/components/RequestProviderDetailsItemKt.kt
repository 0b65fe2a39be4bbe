/*
 * Renders one service request as a card with a localized title and category, a translated status
 * label, dates chosen by request type, the unit name, an optional creation date and description,
 * and a rating for approved or closed requests. Every input except lang is a MutableState that is
 * read through .value during composition, so the card recomposes when the caller replaces the item
 * or any date string. Dates arrive as ready-made strings; the composable only decides which ones
 * to show from pType. Text choice is a plain exact comparison of lang with "en".
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.request_details.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Spacer

import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServicePostsItem
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.dialog.rate_dialog.RateView
import com.garnolio.fenrilin.utils.RequestsTypes
import com.garnolio.marsaBaghush.R

import ui.theme.PermitStatusColors

import windowsize.rememberWindowInfo

import java.util.Locale

/**
 * Callers must pass date strings already formatted for display, because they are shown as given
 * with no parsing or labels added here.
 */
@Composable
fun RequestProviderItemCompose(
    requestItem: MutableState<OpenAndCloseServicePostsItem>,
    dateFrom: MutableState<String>,
    dateTo: MutableState<String>,
    appointmentDate: MutableState<String>,
    creationDate : MutableState<String>,
    lang: String,
) {
    // The window dimensions supply the horizontal and vertical paddings used throughout the card,
    // so spacing follows the current window size class.
    val windowInfo = rememberWindowInfo()

    SolidCard(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = windowInfo.windowDimensions.horizontalPadding,
                    end = windowInfo.windowDimensions.horizontalPadding
                )
        ) {

            // The content column takes 90% of the row width, leaving the rest of the row empty
            // after the horizontal padding.
            Column(
                modifier = Modifier.fillMaxWidth(.9f)
            ) {

                // Only the exact value "en" picks the English title; any other lang, such as "fr"
                // or "EN", takes the other branch.
                val title = if (lang == "en") {
                    requestItem.value.title ?: ""
                }else{
                    // Falls back in order from titleAr to title to an empty string, so an item
                    // with only an English title still shows a heading in the other language.
                    requestItem.value.titleAr ?: requestItem.value.title ?: ""
                }

                Body2Text(
                    modifier = Modifier.padding(vertical = windowInfo.windowDimensions.verticalPadding),
                    text = title,
                    fontWeight = FontWeight.Bold,
                    color = PermitStatusColors.TextPrimary
                )

                // Uses the same language rule and fallback chain as the title, applied to the
                // category fields.
                val categoryName = if (lang == "en") {
                    requestItem.value.categoryName ?: ""
                }else{
                    requestItem.value.categoryNameAr ?: requestItem.value.categoryName ?: ""
                }

                Body2Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = categoryName,
                    fontWeight = FontWeight.Medium,
                    color = PermitStatusColors.TextPrimary
                )


                // The status label and its value sit side by side in one row, with vertical
                // padding separating them from the category above and the dates below.
                Row(modifier = Modifier.padding(vertical = windowInfo.windowDimensions.verticalPadding)) {
                    //Services Status
                    Body3Text(
                        modifier = Modifier
                            .wrapContentWidth(),
                        text = stringResource(R.string.services_status),
                        fontWeight = FontWeight.Normal,
                        color = PermitStatusColors.TextPrimary,
                    )

                    val DOESOT_KNOW = RequestsTypes.LISTING

                    // Status is lowercased with a fixed English locale, so "In Progress" or
                    // "CLOSED" match the lowercase cases and locale-specific casing rules cannot
                    // change the letters.
                    val statusText = when (requestItem.value.status?.lowercase(Locale("en"))) {
                        "open" -> {
                            stringResource(R.string.requests_status_open)
                        }

                        "in progress" -> {
                            stringResource(R.string.requests_status_in_progress)
                        }

                        "closed" -> {
                            stringResource(R.string.requests_status_close)
                        }

                        "re-opened" -> {
                            stringResource(R.string.requests_status_reopened)
                        }

                        "rejected" -> {
                            stringResource(R.string.requests_status_rejected)
                        }

                        "approved" -> {
                            stringResource(R.string.requests_status_approved)
                        }

                        else -> {
                            // Unmatched statuses are shown raw, for example "Pending" stays
                            // "Pending"; a null status turns into the text "null", because
                            // Kotlin's toString on a null value returns that word.
                            requestItem.value.status.toString()
                        }
                    }

                    Body3Text(
                        modifier = Modifier
                            .wrapContentWidth(),
                        text = statusText,
                        fontWeight = FontWeight.Normal,
                        color = PermitStatusColors.StatusText,
                    )
                }

                //Date from - Date to
                AnimatedVisibility(
                    visible = requestItem.value.pType == "security"
                ) {
                    // Shown only when pType is exactly "security", with an animated entry and exit
                    // when it changes; this nested column takes 90% of the parent column, about
                    // 81% of the row. The appointment date below uses a plain if for "request" or
                    // "schedule", so it appears and disappears without animation.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(.9f),
                    ) {

                        // The from date and the to date are each on their own full-width line, one
                        // above the other.
                        Body3Text(
                            modifier = Modifier
                                .fillMaxWidth(),
                            text = dateFrom.value,
                            fontWeight = FontWeight.Normal,
                            color = PermitStatusColors.TextPrimary,
                        )

                        Body3Text(
                            modifier = Modifier
                                .fillMaxWidth(),
                            text = dateTo.value,
                            fontWeight = FontWeight.Normal,
                            color = PermitStatusColors.TextPrimary,
                        )

                    }
                }

                //Appointment Date
                if (
                    requestItem.value.pType == "request"
                    || requestItem.value.pType == "schedule"
                ) {
                    //date
                    Body3Text(
                        modifier = Modifier
                            .fillMaxWidth(),
                        text = appointmentDate.value,
                        fontWeight = FontWeight.Normal,
                        color = PermitStatusColors.TextPrimary,
                    )
                }



                // The unit row is always shown; a null unit or unitName fills the string template
                // with "null" next to the label.
                Row(modifier = Modifier.fillMaxWidth()) {
                    Body3Text(
                        modifier = Modifier
                            .wrapContentWidth(),
                        text = stringResource(R.string.services_unit),
                        fontWeight = FontWeight.Normal,
                        color = PermitStatusColors.TextPrimary,
                    )
                    //Unit Number
                    Body3Text(
                        modifier = Modifier
                            .wrapContentWidth(),
                        text = "${requestItem.value.unit?.unitName}",
                        fontWeight = FontWeight.Normal,
                        color = PermitStatusColors.TextPrimary,
                    )
                }

                // An empty creation date string hides this line, so callers can pass "" to leave
                // it out.
                if(creationDate.value.isNotEmpty())
                {
                    //creation date
                    Body3Text(
                        modifier = Modifier
                            .fillMaxWidth(),
                        text = creationDate.value,
                        fontWeight = FontWeight.Normal,
                        color = PermitStatusColors.TextPrimary,
                    )
                }

                //Description
                if( !requestItem.value.description.isNullOrEmpty()) {

                    // The label and the description share one row, each wrapping to its own width.
                    Row(modifier = Modifier.fillMaxWidth()) {
                        Body3Text(
                            modifier = Modifier
                                .wrapContentWidth(),
                            text = stringResource(R.string.detail),
                            fontWeight = FontWeight.Normal,
                            color = PermitStatusColors.TextPrimary,
                        )
                        // The isNullOrEmpty check above guarantees a non-null, non-empty
                        // description here.
                        Body3Text(
                            modifier = Modifier
                                .wrapContentWidth(),
                            text = requestItem.value.description.toString(),
                            fontWeight = FontWeight.Normal,
                            color = PermitStatusColors.TextPrimary,
                        )
                    }
                }

                // The status is lowercased the same way as in the label mapping, so "Approved" and
                // "CLOSED" both qualify for the rating.
                if (requestItem.value.status?.lowercase(Locale("en")) == "approved" || requestItem.value.status?.lowercase(Locale("en")) == "closed") {
                    //RateCard, shown only for an actual rating (0 and -1 mean not rated)
                    if (requestItem.value.rate != 0 && requestItem.value.rate != -1) {
                        // A null rate skips the view through let; the rating is converted to Int
                        // for RateView, and an empty click handler keeps it display-only.
                        requestItem.value.rate?.let { rate ->
                            RateView(onClickAction = {}, rate = rate.toInt())
                        }
                    }
                }

                // A zero-size Spacer with padding on every side adds vertical space of twice
                // verticalPadding below the content, because the padding is applied at both top
                // and bottom.
                Spacer(
                    Modifier.padding(
                        windowInfo.windowDimensions.verticalPadding
                    )
                )
            }
        }
    }

}
