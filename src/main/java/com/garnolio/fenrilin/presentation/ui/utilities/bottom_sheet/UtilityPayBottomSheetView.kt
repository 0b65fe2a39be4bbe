/*
 * Renders the amount entry and payment method choice of a utility payment sheet as one Compose
 * column. The caller owns three MutableState holders: the typed amount, the chosen payment method
 * value and the validation result. This view writes the first two on user input and only reads the
 * third. Nothing here validates the amount or changes error, so validation lives outside this
 * view. The pay button just calls onPayClick, which then reads the shared states.
 */
package com.garnolio.fenrilin.presentation.ui.utilities.bottom_sheet

import androidx.compose.ui.text.font.FontWeight
import android.annotation.SuppressLint

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.utils.PaymentMethodType
import com.garnolio.fenrilin.utils.ValidateInput
import com.garnolio.marsaBaghush.R

import ui.theme.PermitStatusColors

import windowsize.rememberWindowInfo

/**
 * Keeps no state of its own beyond the keyboard controller, so writing any of the passed
 * MutableState values from inside or outside causes a recomposition that redraws the field, the
 * error text and the radio selection. minAmount and maxAmount are only shown in the MIN and MAX
 * messages and are never compared with the input here.
 */
@SuppressLint("NotConstructor")
@Composable
fun UtilityPayBottomSheetView(
    inputValue: MutableState<String>,
    paymentValue:MutableState<String>,
    error :MutableState<ValidateInput> ,
    showValuOption :Boolean,
    minAmount:Double,
    maxAmount:Double,
    onPayClick:() -> Unit,
){
    // The size-dependent verticalPadding is reused as the column's horizontal inset (times 1.5)
    // and as the size of every spacer below.
    val windowInfo = rememberWindowInfo()
    // Nullable when no software keyboard controller is available, so the Done action uses a safe
    // call and then has no effect.
    val keyboardController = LocalSoftwareKeyboardController.current
    val dimensions = windowInfo.windowDimensions
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(start = dimensions.verticalPadding * 1.5f,
            end = dimensions.verticalPadding * 1.5f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Spacer(modifier = Modifier.padding(dimensions.verticalPadding))
        SolidCard(
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth()
            ){
                // Stores the raw text exactly as typed. KeyboardType.Number only chooses the
                // keyboard layout and does not filter characters, so inputValue can still hold
                // text that is not a number. The indicator colors match the container so no
                // underline shows. The 0.85 width leaves the rest of the row to the currency
                // label.
                TextField (
                    value = inputValue.value,
                    modifier = Modifier.fillMaxWidth(0.85f),
                    onValueChange = { inputValue.value = it },
                    placeholder = { Text(text = "0") },
                    keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done, keyboardType = KeyboardType.Number),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = PermitStatusColors.fieldBackground,
                        unfocusedContainerColor = PermitStatusColors.fieldBackground,
                        disabledContainerColor = PermitStatusColors.fieldBackground,
                        cursorColor = PermitStatusColors.cursor,
                        focusedIndicatorColor = PermitStatusColors.fieldBackground,
                        unfocusedIndicatorColor = PermitStatusColors.fieldBackground,
                        disabledIndicatorColor = PermitStatusColors.fieldBackground
                    ),
                )
                // Vertically centred so the currency label lines up with the text field's baseline
                // area rather than its top.
                Body3Text(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    text = stringResource(R.string.utilities_pay_currency),
                    color = PermitStatusColors.currencyText,
                    textAlign = TextAlign.Center )
            }
        }
        // Used as an expression: each ValidateInput value maps to a message string, which is then
        // passed into let. DEFAULT and SUCCESS both map to an empty string.
        when(error.value) {
            ValidateInput.DEFAULT ->{""
            }
            // EMPTY and INVALID use fixed localized messages with no numbers in them.
            ValidateInput.EMPTY ->{
                stringResource(R.string.utilities_pay_amount_error_required)
            }
            ValidateInput.INVALID ->{
                stringResource(R.string.utilities_pay_amount_error)
            }

            ValidateInput.SUCCESS ->{""

            }
            // Double interpolation keeps the decimal point, so minAmount 10.0 gives the min label,
            // then " 10.0 ", then the EGP label.
            ValidateInput.MIN ->{
                "${stringResource(R.string.utilities_pay_amount_min_amount)} ${minAmount} ${stringResource(R.string.EGP)}"
            }
            // Built the same way as MIN but uses maxAmount. For example, 5000.0 is shown as
            // "5000.0".
            ValidateInput.MAX ->{
                "${stringResource(R.string.utilities_pay_amount_max_amount)} ${maxAmount} ${stringResource(R.string.EGP)}"
            }
            else ->{""
            }
        }.let { errorMessage ->
            if(error.value != ValidateInput.DEFAULT)
            {
                // Only DEFAULT hides this text. SUCCESS still draws an empty line with its top and
                // bottom padding, so the layout below shifts down by that padding whenever the
                // state leaves DEFAULT.
                Body3Text(
                    modifier = Modifier.padding(
                        top = dimensions.verticalPadding / 2f,
                        bottom = dimensions.verticalPadding / 2f
                    ).fillMaxWidth().align(Alignment.CenterHorizontally),
                    text = errorMessage,
                    color = PermitStatusColors.error,
                    textAlign = TextAlign.Center
                )
            }
        }
        // Always shown, whatever the validation state.
        Body3Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.utilities_pay_hint),
            color = PermitStatusColors.hint,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.padding( dimensions.verticalPadding/2f))
        // Heading for the payment method rows below it.
        Body2Text(
            modifier = Modifier.fillMaxWidth().align(Alignment.Start),
            text = stringResource(R.string.bills_details_sheet_payment_type),
            color = PermitStatusColors.primaryText,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start,
        )
        Spacer(modifier = Modifier.padding( dimensions.verticalPadding/2f))
        //CreditCard Option
        Row(modifier = Modifier.fillMaxWidth().clickable {
            paymentValue.value = PaymentMethodType.CREDIT_CARD.value
        })
        {
            // The two inner rows each take weight 0.5, so the radio and label fill the left half
            // and the logos are pushed to the right edge of the right half.
            Row(
                modifier = Modifier.fillMaxWidth().weight(0.5f),
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    RadioButton(
                        selected = paymentValue.value == PaymentMethodType.CREDIT_CARD.value,
                        onClick = {
                            paymentValue.value = PaymentMethodType.CREDIT_CARD.value

                        },
                        modifier = Modifier,
                        colors = RadioButtonDefaults.colors(
                            selectedColor = PermitStatusColors.radioSelected,
                            unselectedColor = PermitStatusColors.radioUnselected
                        ),
                    )

                    Body3Text(
                        modifier = Modifier.wrapContentSize(),
                        text = stringResource(R.string.bills_details_sheet_payment_visa),
                        color = PermitStatusColors.primaryText,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                    )
                }
            )

            Row(
                modifier = Modifier.fillMaxWidth().weight(0.5f),
                horizontalArrangement = Arrangement.End
            ){
                // Both card logos share one 35 dp box size. The end padding on the second logo
                // shrinks its drawn area inside that box.
                Image(
                    painter = painterResource(R.drawable.visa),
                    contentDescription = "",
                    modifier = Modifier.size(35.dp),
                    contentScale = ContentScale.FillWidth
                )

                Image(
                    painter = painterResource(R.drawable.mastercard),
                    contentDescription = "",
                    modifier = Modifier.size(35.dp).padding(end=4.dp),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
        //Valu Option
        if(showValuOption)
        {
            // Built only when showValuOption is true. It mirrors the credit card row: the row
            // click and the radio both set the VALU value.
            Row(modifier = Modifier.fillMaxWidth().clickable {
                paymentValue.value = PaymentMethodType.VALU.value
            }){
                Row(
                    modifier = Modifier.fillMaxWidth().weight(0.5f),
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        RadioButton(
                            selected = paymentValue.value == PaymentMethodType.VALU.value,
                            onClick = {
                                paymentValue.value = PaymentMethodType.VALU.value

                            },
                            modifier = Modifier,
                            colors = RadioButtonDefaults.colors(
                                selectedColor = PermitStatusColors.radioSelected,
                                unselectedColor = PermitStatusColors.radioUnselected
                            ),

                        )
                        Body3Text(
                            modifier = Modifier.wrapContentSize(),
                            text = stringResource(R.string.valu),
                            color = PermitStatusColors.primaryText,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start,
                        )
                    }
                )

                Row(
                    modifier = Modifier.fillMaxWidth().weight(0.5f),
                    horizontalArrangement = Arrangement.End
                ){
                    // The single Valu logo uses a 70 dp box, twice the size of each card logo, to
                    // fill the right half.
                    Image(
                        painter = painterResource(R.drawable.valu),
                        contentDescription = "",
                        modifier = Modifier.size(70.dp),
                        contentScale = ContentScale.FillWidth

                    )
                }
            }
        }

        Spacer(modifier = Modifier.padding(dimensions.verticalPadding))
        // The button passes no arguments. The caller reads inputValue and paymentValue, and sets
        // error, from inside onPayClick.
        SolidOutlinedButton(
            text = stringResource(R.string.utilities_pay),
            modifier = Modifier
                .fillMaxWidth().align(Alignment.CenterHorizontally),
            onClick = { onPayClick() } )

        // Bottom spacing so the button does not sit flush against the sheet's lower edge.
        Spacer(modifier = Modifier.padding(dimensions.verticalPadding) )
    }



}
