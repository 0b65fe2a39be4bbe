/*
 * Shows a post-paid utility balance as a scrolling card with a pinned footer, built from the state
 * holders the caller passes in. The caller owns the balance, unit, utility and bottom-sheet flags.
 * The screen reads the first three and writes back only to the utility's member type and to the
 * bottom-sheet flag. A null balance makes the screen render nothing and navigate up once. Every
 * other row appears only when its own field is non-null. Spacing is derived from the current
 * window dimensions, so all gaps scale with the window size.
 */
package com.garnolio.fenrilin.presentation.ui.utilities.balance.post_paid

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import windowsize.rememberWindowInfo
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.domain.utilities.Balance
import com.garnolio.fenrilin.domain.utilities.Utility
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.Footnotes
import com.garnolio.fenrilin.utils.UtilitiesMemberType
import com.garnolio.marsaBaghush.R
import java.util.Locale
import ui.theme.PermitStatusColors.BalanceNotDue as BalanceColor
import ui.theme.PermitStatusColors.ButtonTextColor
import ui.theme.PermitStatusColors.TextColor
import ui.theme.PermitStatusColors.BalanceDue as TotalDueColor

/**
 * Renders the screen, or triggers navigateUp when there is no balance to show. Actions are
 * reported through the two callbacks and the bottom-sheet flag; no result is returned.
 */
@SuppressLint("NotConstructor")
@Composable
fun NorlaTraPostPaidView(
    balance: MutableState<Balance?>,
    showFooter: Boolean,
    unit: MutableState<Unit>,
    utility: MutableState<Utility>,
    showBottomSheetOfPayment: MutableState<Boolean>,
    navigateUp: () -> kotlin.Unit,
    onViewBillsDetailsClick: () -> kotlin.Unit
) {
    // Window info supplies verticalPadding, the single base unit from which every padding and
    // spacer size on this screen is computed.
    val windowInfo = rememberWindowInfo()
    // There is no early return here, so composition continues after scheduling the effect. The
    // serviceType chain below then yields null, and nothing else is drawn.
    if (balance.value == null) {
        // The constant key means the effect starts once while this branch stays in composition,
        // rather than on every recomposition. navigateUp is therefore invoked once per null
        // period.
        LaunchedEffect(true) {
            navigateUp()
        }
    }
    // The whole screen is gated on both balance and serviceType being non-null. A balance whose
    // serviceType is null shows a blank screen without navigating up, because the effect above
    // only checks balance itself.
    balance.value?.serviceType?.let { serviceType ->
        val paddingHorizontal = windowInfo.windowDimensions.verticalPadding
        val paddingVertical = windowInfo.windowDimensions.verticalPadding
        // Outer margin is 1.5 times the base unit; for example, a 16.dp verticalPadding gives
        // 24.dp. It is applied to start, top and end only, so the bottom edge relies on the
        // footer's trailing spacer.
        val paddingXL = paddingVertical * 1.5f
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = paddingXL, top = paddingXL, end = paddingXL)
        ) {
            // weight(1F) makes the list take all height left over after the footer is measured.
            // The footer therefore stays fixed at the bottom while the card and button scroll
            // above it.
            LazyColumn(modifier = Modifier
                .fillMaxSize()
                .weight(1F, fill = true)) {
                // All scrolling content sits in one item, so the list acts as a plain scroll
                // container rather than recycling rows.
                item {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Padding on an empty Spacer pads every side, so this gap is twice
                        // paddingVertical tall; 16.dp gives 32.dp.
                        Spacer(modifier = Modifier.padding(paddingVertical))
                        SolidCard(
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            Column(
                                modifier = Modifier.padding(
                                    start = paddingHorizontal, end = paddingHorizontal
                                ),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Spacer(
                                    modifier = Modifier.size(
                                        width = paddingHorizontal, height = 2.dp
                                    )
                                )
                                // The comparison lowercases both sides with Locale.ROOT, so
                                // "ELECTRICITY", "Electricity" or "electricity" all pick the
                                // electricity label. Locale.ROOT keeps the result independent of
                                // the device language. Any other value, including an empty string,
                                // falls through to the water label.
                                balance.value?.serviceType?.let { serviceType ->

                                    Body2Text(
                                        modifier = Modifier.fillMaxWidth(),
                                        content = stringResource(
                                            if (serviceType.lowercase(Locale.ROOT) ==
                                                "ELECTRICITY".lowercase(Locale.ROOT)
                                            ) R.string.utilities_electricity else R.string.utilities_water
                                        ),
                                        color = TextColor,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Start
                                    )
                                    Spacer(
                                        modifier = Modifier.size(
                                            width = paddingHorizontal, height = 2.dp
                                        )
                                    )
                                }
                                // Each detail row splits its width evenly between a start-aligned
                                // label and an end-aligned value through equal weights. The row is
                                // omitted entirely when its value is null.
                                balance.value?.meterSerial?.let { meterSerial ->
                                    Row(modifier = Modifier.fillMaxWidth()) {
                                        // The label and value texts each take half of the row's
                                        // width.
                                        Body3Text(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .weight(1f, fill = true),
                                            content = stringResource(
                                                R.string.utilities_meter_serial
                                            ),
                                            color = TextColor,
                                            fontWeight = FontWeight.Medium,
                                            textAlign = TextAlign.Start
                                        )
                                        Body3Text(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .weight(1f, fill = true),
                                            content = meterSerial,
                                            color = TextColor,
                                            fontWeight = FontWeight.Medium,
                                            textAlign = TextAlign.End
                                        )
                                    }
                                }

                                // The unit number comes from the unit state, not from the balance.
                                // It can therefore appear even though every other detail row
                                // depends on the balance.
                                unit.value.unitNo?.let { unitNo ->
                                    Row(modifier = Modifier.fillMaxWidth()) {
                                        Body3Text(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .weight(1f, fill = true),
                                            content = stringResource(
                                                R.string.utilities_unit
                                            ),
                                            color = TextColor,
                                            fontWeight = FontWeight.Medium,
                                            textAlign = TextAlign.Start
                                        )
                                        Body3Text(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .weight(1f, fill = true),
                                            content = unitNo,
                                            color = TextColor,
                                            fontWeight = FontWeight.Medium,
                                            textAlign = TextAlign.End
                                        )
                                    }
                                }

                                // The last reading date is displayed exactly as the balance holds
                                // it, with no parsing or formatting here.
                                balance.value?.lastReadingDate?.let { lastReadingDate ->
                                    Row(modifier = Modifier.fillMaxWidth()) {
                                        Body3Text(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .weight(1f, fill = true),
                                            content = stringResource(
                                                R.string.utilities_last_reading_date
                                            ),
                                            color = TextColor,
                                            fontWeight = FontWeight.Medium,
                                            textAlign = TextAlign.Start
                                        )
                                        Body3Text(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .weight(1f, fill = true),
                                            content = lastReadingDate,
                                            color = TextColor,
                                            fontWeight = FontWeight.Medium,
                                            textAlign = TextAlign.End
                                        )
                                    }
                                }

                                // Because padding applies on all sides, half of verticalPadding
                                // per side produces a gap equal to one full verticalPadding.
                                Spacer(
                                    modifier = Modifier.padding(
                                        windowInfo.windowDimensions.verticalPadding / 2
                                    )
                                )

                                // The amount row and its trailing spacer exist only when
                                // actualBalance is non-null.
                                balance.value?.actualBalance?.let { actualBalance ->
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top,

                                        ) {
                                        // The label switches between "total due" and "balance" by
                                        // isTotalDue. When isTotalDue is null the label is
                                        // skipped, and the amount becomes the row's only weighted
                                        // child, taking the full width aligned to the end.
                                        balance.value?.isTotalDue?.let { isTotalDue ->
                                            Body3Text(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .weight(1f, fill = true),
                                                content = stringResource(
                                                    if (isTotalDue) R.string.utilities_total_due else R.string.utilities_balance
                                                ),
                                                color = TextColor,
                                                fontWeight = FontWeight.Bold,
                                                textAlign = TextAlign.Start
                                            )
                                        }
                                        // The amount is shown through toString() with no currency
                                        // or decimal formatting. Its colour uses the due colour
                                        // only when isTotalDue is exactly true; false and null
                                        // both use the not-due colour.
                                        Body3Text(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .weight(1f, fill = true),
                                            content = actualBalance.toString(),
                                            color = if (balance.value?.isTotalDue == true) TotalDueColor else BalanceColor,
                                            fontWeight = FontWeight.Bold,
                                            textAlign = TextAlign.End
                                        )
                                    }
                                    Spacer(
                                        modifier = Modifier.size(
                                            width = windowInfo.windowDimensions.verticalPadding,
                                            height = 2.dp
                                        )
                                    )
                                }
                            }
                        }

                        //START OF VIEW BILLS
                        Spacer(modifier = Modifier.padding(paddingVertical))
                        // The button writes POSTPAID into the held utility object before invoking
                        // the callback, so the handler already sees the updated member type. The
                        // property is changed on the existing object; utility.value is not
                        // replaced.
                        SolidOutlinedButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally),
                            text = stringResource(R.string.utilities_view_bills_details),
                            contentColor = ButtonTextColor,
                            onClick = {
                                utility.value.memberType = UtilitiesMemberType.POSTPAID
                                onViewBillsDetailsClick.invoke()
                            })
                        //END OF VIEW BILLS
                    }
                }
            }
            //START OF FOOTER
            if (showFooter) {
                // The footer sits outside the LazyColumn and is shown only when showFooter is
                // true, so it never scrolls with the card.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.padding(paddingVertical))
                    // The payment note is centred across the full footer width.
                    Footnotes(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.utilities_pay_note),
                        color = TextColor,
                        textAlign = TextAlign.Center
                    )

                    Spacer(
                        modifier = Modifier.padding(
                            paddingVertical
                        )
                    )
                    // The pay button appears whenever isTotalDue is non-null, whether it is true
                    // or false. Tapping it only sets the bottom-sheet flag; the caller watching
                    // that state is what opens the payment sheet.
                    balance.value?.isTotalDue?.let { isTotalDue ->
                        SolidOutlinedButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally),
                            text = stringResource(R.string.utilities_pay),
                            onClick = {
                                showBottomSheetOfPayment.value = true
                            })
                    }
                    // This trailing gap provides the screen's bottom margin, which the outer
                    // Column omits.
                    Spacer(
                        modifier = Modifier.padding(
                            paddingVertical
                        )
                    )
                }
            }
            //END OF FOOTER
        }
    }
}
