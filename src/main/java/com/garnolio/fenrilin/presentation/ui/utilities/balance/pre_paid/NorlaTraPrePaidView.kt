/*
 * Shows the balance of a prepaid utility meter as one Compose screen that reads its data from
 * caller-owned MutableState holders. Reading those states during composition makes the screen
 * redraw when the caller replaces the balance, unit or utility value. A null balance sends the
 * user back through navigateUp. Otherwise a scrollable card lists the service type, meter serial,
 * unit number, last reading date and balance, and each row is skipped when its value is null. The
 * two buttons hand control back to the caller: one marks the utility as prepaid and opens details,
 * and the other raises the payment bottom-sheet flag.
 */
package com.garnolio.fenrilin.presentation.ui.utilities.balance.pre_paid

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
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
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo
import java.util.Locale

/**
 * Only two inputs are written here: utility.value.memberType is set on the details click, and
 * showBottomSheetOfPayment is set to true on the pay click. Every other state is only read.
 * Navigation happens solely through the two callbacks, and showPayment decides whether the bottom
 * payment block is composed at all.
 */
@SuppressLint("NotConstructor")
@Composable
fun NorlaTraPrePaidView(
    balance: MutableState<Balance?>,
    showPayment: Boolean,
    unit: MutableState<Unit>,
    utility: MutableState<Utility>,
    showBottomSheetOfPayment: MutableState<Boolean>,
    navigateUp: () -> kotlin.Unit,
    onViewBillsDetailsClick: () -> kotlin.Unit,
) {

    // Every gap and inset on this screen is derived from windowDimensions.verticalPadding, so all
    // spacing scales together with the window size.
    val windowInfo = rememberWindowInfo()

    // A null balance triggers navigation away; the call runs from an effect, so it fires once
    // while the value stays null; nothing below renders in that case
    // because the next check also requires a non-null balance.
    if (balance.value == null) {
        // The key is the constant true, so the effect is not relaunched by recomposition. If
        // balance later becomes non-null and then null again, this branch leaves and re-enters
        // composition, and navigateUp is launched once more.
        LaunchedEffect(true) { navigateUp() }
    }

    // The whole screen is gated on serviceType, not just on balance. A non-null Balance whose
    // serviceType is null renders nothing, and the effect above does not fire for it either.
    if (balance.value?.serviceType != null) {
        // Side and top insets are one and a half times the base padding; for example, a 16.dp base
        // gives 24.dp. No bottom inset is applied, and the trailing spacer in the payment block
        // supplies that space instead.
        val factor = windowInfo.windowDimensions.verticalPadding * 1.5f
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = factor, end = factor, top = factor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // weight(1f) gives the list only the height left after the payment block is measured.
            // The card therefore scrolls while the pay section stays fixed at the bottom of the
            // screen.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(
                        weight = 1f,
                        fill = true
                    )
            ) {
                // All content sits in a single item, so the lazy list serves only as a scroll
                // container and does not recycle any rows.
                item {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        // A padding-only Spacer is padded on every side, so its height is twice
                        // the base padding; a 16.dp base gives a 32.dp gap above the card.
                        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                        SolidCard(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // Horizontal insets inside the card reuse the vertical padding value,
                            // so the card's side margins match the screen's vertical rhythm.
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally,
                                modifier = Modifier
                                    .padding(
                                        start = windowInfo.windowDimensions.verticalPadding,
                                        end = windowInfo.windowDimensions.verticalPadding
                                    )
                            ) {

                                // A fixed 2.dp strip at the top of the card; its width has no
                                // visible effect inside a Column.
                                Spacer(
                                    modifier = Modifier
                                        .size(
                                            width = windowInfo.windowDimensions.verticalPadding,
                                            height = 2.dp
                                        )
                                )

                                // Service type
                                balance.value?.serviceType?.let { serviceType ->
                                    Body2Text(
                                        modifier = Modifier.fillMaxWidth(),
                                        text = if (serviceType.lowercase(Locale.ROOT) == "ELECTRICITY".lowercase(
                                                Locale.ROOT
                                            )
                                        ) {
                                            // The comparison ignores case under Locale.ROOT, so
                                            // "electricity" and "Electricity" both select the
                                            // electricity label.
                                            stringResource(R.string.utilities_electricity)
                                        } else {
                                            // Any other service type string falls through to the
                                            // water label; no third label exists here.
                                            stringResource(R.string.utilities_water)
                                        },
                                        color = PermitStatusColors.TextPrimary,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Start
                                    )
                                    // This gap always appears, because the gate above already
                                    // guarantees a non-null serviceType.
                                    Spacer(
                                        modifier = Modifier
                                            .size(
                                                width = windowInfo.windowDimensions.verticalPadding,
                                                height = 2.dp
                                            )
                                    )
                                }

                                // Meter serial
                                balance.value?.meterSerial?.let { msg ->
                                    Row(
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically,
                                        modifier = Modifier.fillMaxWidth()
                                    ) {

                                        // The label and the value in this row each carry weight
                                        // 1f, so the row is split evenly: the label is
                                        // left-aligned in the first half and the value
                                        // right-aligned in the second.
                                        Body3Text(
                                            modifier = Modifier.weight(
                                                weight = 1f,
                                                fill = true
                                            ),
                                            text = stringResource(R.string.utilities_meter_serial),
                                            color = PermitStatusColors.TextPrimary,
                                            fontWeight = FontWeight.Medium,
                                            textAlign = TextAlign.Start
                                        )

                                        // weight decides this text's width; the fillMaxWidth
                                        // applied before it does not widen it beyond its half of
                                        // the row.
                                        Body3Text(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .weight(
                                                    weight = 1f,
                                                    fill = true
                                                ),
                                            text = msg,
                                            color = PermitStatusColors.TextPrimary,
                                            fontWeight = FontWeight.Medium,
                                            textAlign = TextAlign.End
                                        )
                                    }
                                }

                                // Unit
                                unit.value.unitNo?.let { msg ->
                                    Row(
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically,
                                        modifier = Modifier.fillMaxWidth()
                                    ) {
                                        // The unit number comes from the separate unit state
                                        // rather than the balance, so this row can appear or
                                        // disappear independently of the balance fields.
                                        Body3Text(
                                            modifier = Modifier.weight(1f, fill = true),
                                            text = stringResource(R.string.utilities_unit),
                                            color = PermitStatusColors.TextPrimary,
                                            fontWeight = FontWeight.Medium,
                                            textAlign = TextAlign.Start
                                        )

                                        Body3Text(
                                            modifier = Modifier.fillMaxWidth().weight(1f, fill = true),
                                            text = msg,
                                            color = PermitStatusColors.TextPrimary,
                                            fontWeight = FontWeight.Medium,
                                            textAlign = TextAlign.End
                                        )
                                    }
                                }

                                // Last reading date
                                balance.value?.lastReadingDate?.let { last_reading_date ->
                                    Row(
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically,
                                        modifier = Modifier.fillMaxWidth()
                                    ) {
                                        // The date string is shown exactly as the Balance holds
                                        // it; no parsing or reformatting is done here.
                                        Body3Text(
                                            modifier = Modifier.weight(1f, fill = true),
                                            text = stringResource(R.string.utilities_last_reading_date),
                                            color = PermitStatusColors.TextPrimary,
                                            fontWeight = FontWeight.Medium,
                                            textAlign = TextAlign.Start
                                        )

                                        Body3Text(
                                            modifier = Modifier.fillMaxWidth().weight(1f, fill = true),
                                            text = last_reading_date,
                                            color = PermitStatusColors.TextPrimary,
                                            fontWeight = FontWeight.Medium,
                                            textAlign = TextAlign.End
                                        )
                                    }
                                }

                                // Half the base padding on each side gives a total height equal to
                                // the base; a 16.dp base gives 16.dp before the balance row.
                                Spacer(
                                    modifier = Modifier
                                        .padding(
                                            windowInfo.windowDimensions.verticalPadding / 2
                                        )
                                )

                                // Balance
                                balance.value?.actualBalance?.let { actual_balance ->
                                    Row(
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically,
                                        modifier = Modifier.fillMaxWidth()
                                    ) {

                                        // Only an explicit true selects the due color. A false or
                                        // null flag, or a balance that has just become null, shows
                                        // the not-due color.
                                        val balanceColor = if (balance.value?.isTotalDue == true) {
                                            PermitStatusColors.BalanceDue
                                        } else {
                                            PermitStatusColors.BalanceNotDue
                                        }

                                        Body3Text(
                                            modifier = Modifier.weight(1f, fill = true),
                                            text = stringResource(R.string.utilities_balance),
                                            color = PermitStatusColors.TextPrimary,
                                            fontWeight = FontWeight.Bold,
                                            textAlign = TextAlign.Start
                                        )

                                        // The string template uses the value's own toString, so no
                                        // currency symbol, rounding or grouping is added here.
                                        Body3Text(
                                            modifier = Modifier.fillMaxWidth().weight(1f, fill = true),
                                            text = "$actual_balance",
                                            color = balanceColor,
                                            fontWeight = FontWeight.Bold,
                                            textAlign = TextAlign.End
                                        )
                                    }
                                    // This trailing gap is emitted only together with the balance
                                    // row, so the card ends without it when actualBalance is null.
                                    Spacer(
                                        modifier = Modifier
                                            .size(
                                                width = windowInfo.windowDimensions.verticalPadding,
                                                height = 2.dp
                                            )
                                    )
                                }
                            }
                        }

                        // Separates the card from the details button with the same doubled-padding
                        // gap used above the card.
                        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                        // memberType is written on the shared Utility object before the callback
                        // runs, so whatever handles onViewBillsDetailsClick already sees PREPAID.
                        // Swapping these two steps would expose the previous member type to that
                        // handler.
                        SolidOutlinedButton(
                            modifier = Modifier.fillMaxWidth()
                                .align(Alignment.CenterHorizontally),
                            text = stringResource(R.string.utilities_view_balance_details),
                            contentColor = PermitStatusColors.ActionText,
        onClick = {
                            utility.value.memberType = UtilitiesMemberType.PREPAID
                            onViewBillsDetailsClick.invoke()
                        })
                    }
                }
            }

            // Bottom pay
            if (showPayment) {
                // This block sits outside the LazyColumn, so it never scrolls with the card. When
                // showPayment is false it is not composed, and the list takes the full height.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // The note text is centred across the full width, above the pay button.
                    Footnotes(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.utilities_pay_pre_note),
                        color = PermitStatusColors.TextPrimary,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // The click only sets the flag to true and never clears it here. Resetting it
                    // is left to whoever owns showBottomSheetOfPayment, so a second tap while it
                    // is already true changes nothing.
                    SolidOutlinedButton(
                        modifier = Modifier.fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                        text = stringResource(R.string.utilities_pay_pre),
        onClick = {
                        showBottomSheetOfPayment.value = true
                    })

                    // With no bottom padding on the outer Column, this spacer is the only space
                    // between the pay button and the screen edge.
                    Spacer(
                        modifier = Modifier
                            .padding(
                                windowInfo.windowDimensions.verticalPadding
                            )
                    )
                }
            }
        }
    }
}
