/*
 * Renders the body of a payment bottom sheet: an amount field with a currency label, an optional
 * validation message, a hint, a VISA or VALU payment choice, and a pay button. The caller owns all
 * state through the MutableState parameters. This code writes only inputValue and paymentValue,
 * and only reads billValue and errorValue. The pay button just calls payAction and sets no error
 * state, so whatever code updates errorValue decides which message appears on the next
 * recomposition.
 */
package com.garnolio.fenrilin.presentation.ui.main.drawer.maintenance.bottom_sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Alignment
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.maintenance.MaintenanceBillItem
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.utils.PaymentMethodType
import com.garnolio.fenrilin.utils.ValidateInput
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.CurrencyTextColor
import ui.theme.PermitStatusColors.CursorColor
import ui.theme.PermitStatusColors.ErrorTextColor
import ui.theme.PermitStatusColors.FieldColor
import ui.theme.PermitStatusColors.HintTextColor
import ui.theme.PermitStatusColors.LabelTextColor
import ui.theme.PermitStatusColors.RadioSelectedColor
import ui.theme.PermitStatusColors.RadioUnselectedColor
import ui.theme.PermitStatusColors.ValuRadioColor
import windowsize.rememberWindowInfo

/**
 * minAmount and maxAmount are only printed inside the MIN and MAX messages; no input is checked
 * against them here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MaintenancePayBottomSheet(
    inputValue: MutableState<String>,
    billValue: MutableState<MaintenanceBillItem>,
    errorValue: MutableState<ValidateInput>,
    paymentValue: MutableState<String>,
    minAmount: Double,
    maxAmount: Double,
    payAction: () -> Unit,
) {

    // windowDimensions.verticalPadding is the base unit for every gap in this sheet; the side
    // padding is 1.5 times that unit.
    val windowInfo = rememberWindowInfo()
    // The controller is nullable, so the Done action uses a safe call and simply does nothing when
    // no controller is available.
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = windowInfo.windowDimensions.verticalPadding * 1.5f,
                end = windowInfo.windowDimensions.verticalPadding * 1.5f,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Padding on a Spacer with no size adds the value on each side, so this gap is twice
        // verticalPadding tall.
        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
        SolidCard(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Row(
                modifier = Modifier,
            ) {
                // The field takes 85% of the row so the currency label fits beside it. The
                // indicator colors match the container color, so no underline shows in any state.
                TextField(
                    value = inputValue.value,
                    onValueChange = {
                        // the entered amount may not be longer than the remaining amount
                        if (it.length <= billValue.value.totalRemainingAmount.toString().length)
                            inputValue.value = it
                    },
                    modifier = Modifier.fillMaxWidth(0.85f),
                    placeholder = {
                        Text(text = "0")
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                        },
                    ),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = FieldColor,
                        unfocusedContainerColor = FieldColor,
                        disabledContainerColor = FieldColor,
                        cursorColor = CursorColor,
                        focusedIndicatorColor = FieldColor,
                        unfocusedIndicatorColor = FieldColor,
                        disabledIndicatorColor = FieldColor,
                    ),
                )
                // The currency label is centered vertically against the text field in the same
                // row.
                Body3Text(
                    text = stringResource(id = R.string.utilities_pay_currency),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = CurrencyTextColor,
                    textAlign = TextAlign.Center,
                )
            }
        }
        // Half the unit on each side gives a gap exactly one verticalPadding tall.
        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding / 2))

        // DEFAULT means no message, and the whole block below, including its spacer, is left out.
        // The content below moves up or down as errorValue changes.
        if (errorValue.value != ValidateInput.DEFAULT) {
            Body3Text(
                text = when (errorValue.value) {
                    ValidateInput.ERROR_REQUIRED -> {
                        stringResource(
                            id = R.string.utilities_pay_amount_error_required,
                        )
                    }

                    ValidateInput.ERROR -> {
                        stringResource(id = R.string.utilities_pay_amount_error)
                    }

                    // The Double is put into the text with Kotlin's default formatting. For
                    // example, minAmount 10.0 gives the min label, then " 10.0 ", then the EGP
                    // string.
                    ValidateInput.MIN -> {
                        stringResource(id = R.string.utilities_pay_amount_min_amount) + " $minAmount " + stringResource(
                            id = R.string.EGP,
                        )
                    }

                    // Built the same way as the MIN message, using maxAmount; for example, 5000.0
                    // is printed as "5000.0".
                    ValidateInput.MAX -> {
                        stringResource(id = R.string.utilities_pay_amount_max_amount) + " $maxAmount " + stringResource(
                            id = R.string.EGP,
                        )
                    }

                    else -> ""
                },
                modifier = Modifier
                    .padding(
                        top = windowInfo.windowDimensions.verticalPadding / 2,
                        bottom = windowInfo.windowDimensions.verticalPadding / 2,
                    )
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                color = ErrorTextColor,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding / 2))
        }
        // The hint is always shown, whatever the error state.
        Body3Text(
            text = stringResource(id = R.string.utilities_pay_hint),
            modifier = Modifier.fillMaxWidth(),
            color = HintTextColor,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding / 2))

        // This label starts the payment method section and is aligned to the start edge, unlike
        // the centered text above it.
        Body2Text(
            text = stringResource(id = R.string.bills_details_sheet_payment_type),
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Start),
            color = LabelTextColor,
            textAlign = TextAlign.Start,
        )

        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding / 2))
        // The whole row is clickable, and its handler sets the same value as the radio button, so
        // a tap anywhere in the row selects VISA. Each option is selected by comparing
        // paymentValue as a string with the type's value. If paymentValue holds any other string,
        // neither radio appears selected.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { paymentValue.value = PaymentMethodType.VISA.value },
        ) {
            // The two inner rows each have weight 0.5, so the radio and label take the left half
            // and the card logos take the right half.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.5f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The selected and unselected colors are set, unlike the VALU radio below.
                RadioButton(
                    selected = paymentValue.value == PaymentMethodType.VISA.value,
                    onClick = { paymentValue.value = PaymentMethodType.VISA.value },
                    modifier = Modifier,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = RadioSelectedColor,
                        unselectedColor = RadioUnselectedColor,
                    ),
                )
                Body3Text(
                    text = stringResource(R.string.bills_details_sheet_payment_visa),
                    fontWeight = FontWeight.Normal,
                    modifier = Modifier.wrapContentWidth(),
                    color = LabelTextColor,
                    textAlign = TextAlign.Start,
                )
            }
            // Arrangement.End pushes the two 35dp logos to the far edge of their half.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.5f),
                horizontalArrangement = Arrangement.End,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.mastercard),
                    contentDescription = "",
                    modifier = Modifier.size(35.dp),
                    contentScale = ContentScale.FillWidth,
                )
                // The end padding sits inside the 35dp size, which shrinks this logo's drawing
                // area a little rather than widening the row.
                Image(
                    painter = painterResource(id = R.drawable.visa),
                    contentDescription = "",
                    modifier = Modifier
                        .size(35.dp)
                        .padding(end = 4.dp),
                    contentScale = ContentScale.FillWidth,
                )
            }
        }
        // Same pattern as the VISA row, with PaymentMethodType.VALU.value as the value written on
        // a tap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { paymentValue.value = PaymentMethodType.VALU.value },
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.5f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only selectedColor is overridden here, so the unselected ring uses the default
                // RadioButtonDefaults color.
                RadioButton(
                    selected = paymentValue.value == PaymentMethodType.VALU.value,
                    onClick = { paymentValue.value = PaymentMethodType.VALU.value },
                    modifier = Modifier,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = ValuRadioColor,
                    ),
                )
                Body3Text(
                    text = stringResource(R.string.valu),
                    fontWeight = FontWeight.Normal,
                    modifier = Modifier.wrapContentWidth(),
                    color = LabelTextColor,
                    textAlign = TextAlign.Start,
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.5f),
                horizontalArrangement = Arrangement.End,
            ) {
                // This single logo is 70dp, twice the size of each card logo, and it fills the
                // right half on its own.
                Image(
                    painter = painterResource(id = R.drawable.valu),
                    contentDescription = "",
                    modifier = Modifier.size(70.dp),
                    contentScale = ContentScale.FillWidth,
                )
            }
        }

        // No spacer separates this button from the VALU row. The click forwards straight to
        // payAction, with no check on the amount, the error state or the chosen method here.
        SolidOutlinedButton(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            onClick = {
                payAction()
            },
            text = stringResource(id = R.string.utilities_pay),
        )
        // The bottom gap matches the top gap at twice verticalPadding, which keeps the button
        // clear of the sheet's edge.
        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
    }
}
