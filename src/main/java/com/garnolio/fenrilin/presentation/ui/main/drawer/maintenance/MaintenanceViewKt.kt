/*
 * Renders the maintenance bills screen as one composable: a scrolling area with a unit picker, a
 * total-due card and a table of bills, above a fixed footer with terms text and a pay button. All
 * screen state is passed in as MutableState or SnapshotStateList, so the caller owns it and
 * recomposition follows its changes. Control flows back out through three callbacks: eventType
 * after a unit is picked, onValidateUnit after any pick, and openSheetAction when pay is pressed.
 * The bill list decides which blocks show; an empty list shows the initial hint and a zero total,
 * and a non-empty one shows the table and hints.
 */
package com.garnolio.fenrilin.presentation.ui.main.drawer.maintenance

import androidx.compose.ui.unit.times
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.maintenance.MaintenanceBillItem
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.RoundedDashedContainer
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.dropdown.UnitDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.CardColor
import ui.theme.PermitStatusColors.DividerColor
import ui.theme.PermitStatusColors.HintTextColor
import ui.theme.PermitStatusColors.InitialHintTextColor
import ui.theme.PermitStatusColors.SubtitleTextColor
import ui.theme.PermitStatusColors.TotalCardColor
import windowsize.rememberWindowInfo

/**
 * The composable writes to the hoisted state in two places: unitSelectedIndex and unitState when a
 * unit is picked, and billsList[0].totalCustomerDueAmtAr when that amount starts with a dot. Every
 * other parameter is only read here or handed on to the bill rows.
 */
@Composable
fun MaintenanceViewCompose(
    billsList: SnapshotStateList<MaintenanceBillItem>,
    unitState: MutableState<String>,
    unitSelectedIndex: MutableState<Int>,
    unitsStringsList: List<String>,
    radioState: MutableState<Int>,
    selectedBill: MutableState<MaintenanceBillItem>,
    payButtonStatus: MutableState<Boolean>,
    unitTextStateError: MutableState<Pair<Boolean, String>>,
    initialHint: MutableState<String>,

    eventType: (MaintenanceState) -> Unit,
    openSheetAction: (MaintenanceBillItem) -> Unit,
    onValidateUnit: () -> Unit
) {
    // windowDimensions.verticalPadding is the base unit for nearly all spacing and sizes below,
    // such as the total card height and icon size, which are 10 times it.
    val windowInfo = rememberWindowInfo()
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    // The outer column's horizontal padding adds to the inner padding of the list and the footer,
    // so their content is inset by twice verticalPadding on each side.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding)
    ) {
        // weight(1f) makes the list take only the height left over after the footer column, so the
        // footer stays pinned at the bottom and the list scrolls above it.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding),
        ) {
            item {
                //Units Selection
                Column(modifier = Modifier.fillMaxWidth()) {
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    UnitDropdownMenu(
                        modifier = Modifier
                            .fillMaxWidth(),
                        items = unitsStringsList,
                        selectedIndex = unitSelectedIndex.value,
                        isError = unitTextStateError.value.first,
                        onItemSelected = { selectedIndex: Int, item: String ->
                        if (selectedIndex != 0) {
                            unitSelectedIndex.value = selectedIndex
                            unitState.value = unitsStringsList[selectedIndex]
                            // The event is sent only after both unitSelectedIndex and unitState
                            // hold the new pick, so a handler that reads them sees the current
                            // unit.
                            eventType(MaintenanceState.ListingUnits.INSTANCE)
                        }
                        onValidateUnit()
                    })
                    // Gets the whole pair state; the dropdown above reads only its Boolean to show
                    // the error style.
                    ErrorValidationText(unitTextStateError)
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    SolidCard(
                        modifier = Modifier.fillMaxWidth().height(windowInfo.windowDimensions.verticalPadding * 10),
                        containerColor = TotalCardColor,
                        borderColor = TotalCardColor
                    ) {
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                            Column(modifier = Modifier.padding(16.dp).align(Alignment.CenterVertically)) {
                                Body2Text(
                                    modifier = Modifier,
                                    text = stringResource(id = R.string.maintenance_total_bills),
                                    textColor = Color.Unspecified,
                                    fontWeight = FontWeight.Bold
                                )
                                // Amounts may arrive as ".50"; show them with a leading zero
                                if (billsList.size > 0 && billsList[0].totalCustomerDueAmtAr?.firstOrNull() == '.') {
                                    // The fixed value is written back into the first bill, so on
                                    // the next recomposition the first character is '0' and the
                                    // check no longer matches.
                                    billsList[0].totalCustomerDueAmtAr = "0${billsList[0].totalCustomerDueAmtAr}"
                                }
                                // Only the first bill's totalCustomerDueAmtAr is shown as the
                                // total. For example, a first bill holding "12.50" shows "12.50"
                                // plus the currency string, and an empty list shows "0.00" plus
                                // the currency string.
                                Body2Text(
                                    modifier = Modifier,
                                    text = (if (billsList.size > 0) billsList[0].totalCustomerDueAmtAr + " " + stringResource(id = R.string.utilities_pay_currency) else "0.00 " + stringResource(id = R.string.utilities_pay_currency)),
                                    textColor = CardColor
                                )
                            }
                            Image(
                                painter = painterResource(id = R.drawable.ic_maintenance_bills),
                                contentDescription = stringResource(id = R.string.maintenance_total_bills),
                                modifier = Modifier.size(windowInfo.windowDimensions.verticalPadding * 10),
                            )
                        }
                    }
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // alpha hides the hint when there are no bills but still keeps its space, so
                    // the layout below does not jump when bills arrive.
                    Body2Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .alpha(if (billsList.size > 0) 1f else 0f),
                        text = stringResource(id = R.string.maintenance_total_bills_hint),
                        textColor = SubtitleTextColor,
                        fontWeight = FontWeight.Normal,
                        maxLines = 3
                    )
                }
                Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding * 2))
            }
            item {
                // The initial hint shows only while the list is empty, and its text comes from the
                // caller's initialHint state, so the caller can change the message without
                // touching this layout.
                AnimatedVisibility(
                    visible = billsList.size == 0,
                    modifier = Modifier.padding(top = 3 * windowInfo.windowDimensions.verticalPadding)
                ) {
                    Body2Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = initialHint.value,
                        textColor = InitialHintTextColor,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 3
                    )
                }
            }
            item {
                // The bills table fades in once the list has at least one entry.
                AnimatedVisibility(
                    visible = billsList.size > 0,
                    enter = fadeIn()
                ) {
                    SolidCard(
                        modifier = Modifier.fillMaxWidth().padding(top = windowInfo.windowDimensions.verticalPadding),
                        containerColor = CardColor,
                        borderWidth = 1.dp,
                        borderColor = DividerColor
                    ) {
                        Column {
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(windowInfo.windowDimensions.verticalPadding * 2),
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                Text(
                                    text = stringResource(id = R.string.maintenance_year),
                                    fontWeight = FontWeight.SemiBold,
                                    style = MaterialTheme.typography.titleMedium
                                )
                                Text(
                                    text = stringResource(id = R.string.maintenance_due),
                                    fontWeight = FontWeight.SemiBold,
                                    style = MaterialTheme.typography.titleMedium
                                )
                            }
                            HorizontalDivider(thickness = 1.dp, color = DividerColor)
                            // All rows are composed inside this one lazy item, so they are not
                            // composed lazily one by one. The same radioState, selectedBill and
                            // payButtonStatus are passed to every row, and the pay button below
                            // reads the last two.
                            billsList.forEachIndexed { index, bill ->
                                MaintenanceBillsItem(index, bill, radioState, selectedBill, payButtonStatus)
                                HorizontalDivider(thickness = 1.dp, color = DividerColor)
                            }
                        }
                    }
                }
            }
        }
        // This footer sits outside the LazyColumn, so it never scrolls.
        Column(modifier = Modifier.fillMaxWidth().padding()) {
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
            RoundedDashedContainer(
                modifier = Modifier.padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding / 2))
                    // The request hint appears only when there are bills. The spacers around it
                    // still take their height when it is absent.
                    if (billsList.size > 0) {
                        Body2Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = windowInfo.windowDimensions.verticalPadding * 2, end = windowInfo.windowDimensions.verticalPadding * 2),
                            text = stringResource(id = R.string.maintenance_request_hint),
                            textColor = HintTextColor,
                            style = androidx.compose.material.MaterialTheme.typography.overline,
                            fontWeight = FontWeight.Normal,
                            maxLines = 3
                        )
                    }
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding / 2))
                    // The string is built in two spans: the plain terms hint plus a trailing
                    // space, then underlined link text that carries a "terms" string annotation
                    // holding the chosen URL.
                    val annotatedString = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = HintTextColor
                            )
                        ) {
                            // context.getString is used because the buildAnnotatedString lambda is
                            // not composable, so stringResource cannot be called inside it.
                            append(context.getString(R.string.maintenance_terms_hint) + " ")
                        }
                        // The terms link depends on the build flavor: one URL when
                        // FlavorParams.APP_ID equals ApplicationID.Brisavan.appID, and the other URL
                        // for every other app ID.
                        val termsUrl = if (FlavorParams.APP_ID == ApplicationID.Brisavan.appID) "https://terms.customer.example/app-terms-conditions/" else "https://maker.example/TC.html"
                            // There is no matching pop, so the annotation runs from here to the
                            // end of the string, which covers exactly the underlined text appended
                            // next.
                            pushStringAnnotation(
                                tag = "terms",
                                annotation = termsUrl
                            )

                            withStyle(
                                SpanStyle(
                                    color = HintTextColor,
                                    textDecoration = TextDecoration.Underline
                                )
                            ) {
                                append(context.getString(R.string.maintenance_terms_here_hint))
                            }
                    }

                    // A click looks up "terms" annotations at the tapped character offset. A tap
                    // on the plain hint text finds none, firstOrNull gives null and nothing opens;
                    // a tap on the underlined text finds the annotation and opens its URL.
                    ClickableText(
                        text = annotatedString,
                        style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
                        onClick = { offset ->
                            annotatedString.getStringAnnotations(tag = "terms", start = offset, end = offset).firstOrNull()?.let { annotation ->
                                val url = annotation.item
                                // The URL is passed to the platform URI handler from
                                // LocalUriHandler, which was captured during composition.
                                uriHandler.openUri(url)
                            }
                        })
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding / 2))
                }
            }
            //Pay Button
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
            // The button is enabled by payButtonStatus. Its click reads selectedBill.value at the
            // moment of the press, so the sheet opens with whichever bill is selected then, not
            // the one selected at composition.
            SolidOutlinedButton(
                modifier = Modifier
                    .fillMaxWidth().padding(start = windowInfo.windowDimensions.verticalPadding, end= windowInfo.windowDimensions.verticalPadding)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.utilities_pay),
                enabled = payButtonStatus.value,
                onClick = {
                    openSheetAction.invoke(selectedBill.value)
                },
            )
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
        }
    }
}
