/*
 * Renders the body of a payment sheet: an amount field bound to the caller's inputValue state, a
 * validation message chosen from the caller's errorValue state, and a choice between card and ValU
 * held in local state. The caller owns the amount text and the error state and passes both in as
 * MutableState, so writes from the field, or from whatever validation the caller runs, appear on
 * the next recomposition. The payment choice is a string, "0" for card and "1" for ValU, that
 * starts at "0". It reaches the caller only when the pay button hands the state object itself to
 * onPayClick.
 */
package com.garnolio.fenrilin.presentation.ui.bills.payment_bottomsheet

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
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
 * Holds no fields. Callers need an instance to reach the composable member, which shares the class
 * name.
 */
class PaymentBottomSheetView {
    /**
     * Lint flags a method named like its class as a possible mistaken constructor, so that warning
     * is suppressed. amount works as a mode switch: only the value 1 makes the field editable and
     * shows the hint, while null or any other number leaves the field disabled, still showing
     * whatever inputValue holds. minAmount is used only to build the MIN message.
     */
    @SuppressLint("NotConstructor")
    @Composable
    fun PaymentBottomSheetView(
        inputValue: MutableState<String>,
        errorValue: MutableState<ValidateInput>,
        amount: Int?,
        minAmount: Double,
        showPaymentMethod: Boolean = true,
        onPayClick: (paymentMethod: MutableState<String>) -> Unit,
    ) {
        // Every gap and side inset below is derived from this one verticalPadding value taken from
        // rememberWindowInfo.
        val dims = rememberWindowInfo().windowDimensions
        // This can be null when no software keyboard controller is available, which is why onDone
        // uses a safe call.
        val keyboardController = LocalSoftwareKeyboardController.current
        // remember keeps the choice across recompositions but not across a configuration change or
        // the sheet leaving composition, so the selection falls back to card ("0").
        val paymentMethod = remember { mutableStateOf("0") }
        // The side insets are 1.5 times the vertical padding, e.g. a verticalPadding of 8.dp gives
        // 12.dp on each side.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = dims.verticalPadding * 1.5f,
                    end = dims.verticalPadding * 1.5f
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Padding on an empty Spacer applies to all four sides, so each of these gaps is twice
            // verticalPadding tall, e.g. 16.dp for 8.dp.
            Spacer(modifier = Modifier.padding(dims.verticalPadding))
            Body2Text(
                text = stringResource(R.string.bills_details_sheet_payment_enter_amount),
                color = PermitStatusColors.titleText,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                modifier = Modifier
            )
            Spacer(modifier = Modifier.padding(dims.verticalPadding))
            SolidCard(
                modifier = Modifier
            ) {
                Row {
                    // At 0.85 of the row width, the field leaves the remaining 15% for the
                    // currency label. Every keystroke is written straight into the caller's state
                    // with no filtering here; KeyboardType.Number only picks which keyboard is
                    // offered. All indicator colours and the disabled container match the field
                    // background, so the field has no underline and looks the same when amount is
                    // not 1.
                    TextField(
                        value = inputValue.value,
                        onValueChange = { inputValue.value = it },
                        modifier = Modifier.fillMaxWidth(0.85f),
                        enabled = amount == 1,
                        placeholder = { Text(text = "0") },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = PermitStatusColors.fieldBackground,
                            unfocusedContainerColor = PermitStatusColors.fieldBackground,
                            disabledContainerColor = PermitStatusColors.fieldBackground,
                            cursorColor = PermitStatusColors.fieldCursor,
                            focusedIndicatorColor = PermitStatusColors.fieldBackground,
                            unfocusedIndicatorColor = PermitStatusColors.fieldBackground,
                            disabledIndicatorColor = PermitStatusColors.fieldBackground
                        )
                    )
                    // Centred vertically against the taller text field within the row.
                    Body3Text(
                        text = stringResource(R.string.utilities_pay_currency),
                        color = PermitStatusColors.currencyText,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                }
            }

            // visible is fixed to true, so this block is always composed, and only the message
            // text inside it changes as errorValue changes.
            AnimatedVisibility(
                visible = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                enter = fadeIn(initialAlpha = 0.4f),
                exit = fadeOut(animationSpec = tween(250))
            ) {
                Spacer(modifier = Modifier.padding(dims.verticalPadding))
                Body3Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    text = when (errorValue.value) {
                        // Each validation state maps to one message; NONE gives an empty string.
                        ValidateInput.NONE -> ""
                        ValidateInput.REQUIRED -> stringResource(R.string.utilities_pay_amount_error_required)
                        ValidateInput.INVALID -> stringResource(R.string.utilities_pay_amount_error)
                        // The minimum is inserted with Double's default formatting between two
                        // string resources, e.g. minAmount 10.0 yields "<min text> 10.0 <EGP
                        // text>".
                        ValidateInput.MIN -> "${stringResource(R.string.utilities_pay_amount_min_amount)} $minAmount ${
                            stringResource(
                                R.string.EGP
                            )
                        }"

                        ValidateInput.MAX -> stringResource(R.string.utilities_pay_amount_max_amount)
                        // The ValU minimum message shows only while the selected method equals
                        // PaymentMethodType.Valu.id; with any other selection this state shows
                        // nothing. paymentMethod is read here, so tapping a radio re-evaluates the
                        // message.
                        ValidateInput.MIN_VALUE -> if (paymentMethod.value != PaymentMethodType.Valu.id) "" else stringResource(
                            R.string.bills_details_sheet_min_amount_valu
                        )
                        else -> ""
                    },
                    color = PermitStatusColors.errorText,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.padding(dims.verticalPadding))
            }
            // This uses the same test as the field's enabled flag, so the hint appears only when
            // the amount can be typed.
            if (amount == 1) {
                Body3Text(
                    text = stringResource(R.string.utilities_pay_hint),
                    color = PermitStatusColors.hintText,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.padding(dims.verticalPadding))
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start,
            ) {
                // This is the heading for the payment options, aligned to the start edge like the
                // amount heading.
                Body2Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Start),
                    text = stringResource(R.string.bills_details_sheet_payment_type),
                    color = PermitStatusColors.titleText,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.padding(dims.verticalPadding))
                Column(
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The card option is always offered; ValU only when showPaymentMethod is set.
                    ConstraintLayout(
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // Each ref ties one child's constrainAs block to the others; the label
                        // hangs off the radio's end.
                        val (visaRadio, visaCardView, visaImage, visaExtraImage) = createRefs()
                        // This vertical guideline sits at 20% of the row width, so the card logos
                        // start at a fixed spot however wide the label text is.
                        val imageGuideline = createGuidelineFromStart(0.2f)
                        // The selection is compared with "0", the value the state starts with, so
                        // this option is selected by default.
                        RadioButton(
                            selected = paymentMethod.value == "0",
                            onClick = { paymentMethod.value = "0" },
                            modifier = Modifier.constrainAs(visaRadio) {
                                start.linkTo(parent.start)
                                bottom.linkTo(parent.bottom)
                                top.linkTo(parent.top)
                            },
                            colors = RadioButtonDefaults.colors(
                                selectedColor = PermitStatusColors.radioSelected,
                                unselectedColor = PermitStatusColors.radioUnselected
                            )
                        )
                        Body3Text(
                            modifier = Modifier
                                .wrapContentSize()
                                .constrainAs(visaCardView) {
                                    start.linkTo(visaRadio.end)
                                    bottom.linkTo(parent.bottom)
                                    top.linkTo(parent.top)
                                },
                            text = stringResource(R.string.bills_details_sheet_payment_visa),
                            color = PermitStatusColors.titleText,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Start
                        )
                        // The logo is 35.dp wide; FillWidth scales its height to keep the image's
                        // aspect ratio.
                        Image(
                            painter = painterResource(id = R.drawable.amwal_alart),
                            contentDescription = "",
                            modifier = Modifier
                                .width(35.dp)
                                .constrainAs(visaImage) {
                                    start.linkTo(imageGuideline)
                                    bottom.linkTo(parent.bottom)
                                    top.linkTo(parent.top)
                                },
                            contentScale = ContentScale.FillWidth
                        )
                        Image(
                            painter = painterResource(id = R.drawable.visa),
                            contentDescription = "",
                            modifier = Modifier
                                .width(35.dp)
                                .constrainAs(visaExtraImage) {
                                    // Linked to both the first logo's end and the parent's end,
                                    // this logo is centred in the space between them, because that
                                    // is ConstraintLayout's default bias when both sides are
                                    // constrained.
                                    start.linkTo(visaImage.end)
                                    bottom.linkTo(parent.bottom)
                                    end.linkTo(parent.end)
                                    top.linkTo(parent.top)
                                },
                            contentScale = ContentScale.FillWidth
                        )

                    }
                    // When this is false no ValU row is composed, so from this sheet the selection
                    // can only stay "0".
                    if (showPaymentMethod) {
                        ConstraintLayout(
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            // The ValU row mirrors the card row without a guideline; its single
                            // logo is placed by its end edge alone.
                            val (valuRadio, valu, valuImage) = createRefs()
                            // Writes "1". The MIN_VALUE message compares against
                            // PaymentMethodType.Valu.id, not against this literal.
                            RadioButton(
                                selected = paymentMethod.value == "1",
                                onClick = { paymentMethod.value = "1" },
                                modifier = Modifier.constrainAs(valuRadio) {
                                    start.linkTo(parent.start)
                                    bottom.linkTo(parent.bottom)
                                    top.linkTo(parent.top)
                                },
                                colors = RadioButtonDefaults.colors(
                                    selectedColor = PermitStatusColors.radioSelected,
                                    unselectedColor = PermitStatusColors.radioUnselected
                                )
                            )
                            Body3Text(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .constrainAs(valu) {
                                        start.linkTo(valuRadio.end)
                                        bottom.linkTo(parent.bottom)
                                        top.linkTo(parent.top)
                                    },
                                text = stringResource(R.string.valu),
                                color = PermitStatusColors.titleText,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Start
                            )
                            Image(
                                painter = painterResource(id = R.drawable.valu),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(70.dp)
                                    .constrainAs(valuImage) {
                                        // Only the end edge is linked horizontally, so the 70.dp
                                        // logo sits flush with the row's right edge and is centred
                                        // vertically.
                                        bottom.linkTo(parent.bottom)
                                        top.linkTo(parent.top)
                                        end.linkTo(parent.end)
                                    },
                                contentScale = ContentScale.FillWidth
                            )

                        }
                    }
                }
            }
            Spacer(modifier = Modifier.padding(dims.verticalPadding))
            // The MutableState itself is passed, not its value, so the callback reads the option
            // selected at tap time and can also write to it. Nothing here checks inputValue or
            // errorValue before calling.
            SolidOutlinedButton(
                text = stringResource(R.string.bills_details_pay),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                onClick = {
                    onPayClick(paymentMethod)
                })
            // This gap keeps the button off the bottom edge of the sheet; it uses the same doubled
            // verticalPadding as the other spacers.
            Spacer(modifier = Modifier.padding(dims.verticalPadding))
        }
    }
}
