/*
 * Builds the body of a violation payment sheet: a read-only amount field with a currency label, a
 * payment-type heading, two selectable payment-method rows and a pay button. All state belongs to
 * the caller and arrives as two MutableState holders. The view reads inputValue to decide whether
 * the amount card appears and what it shows, and writes the chosen method's string into
 * paymentValue. Because the radio buttons read paymentValue, each write recomposes them so the
 * selection moves. The pay button only calls payAction, so the caller reads both states itself
 * when it handles the tap.
 */
package com.garnolio.fenrilin.presentation.ui.violations.brisavan_details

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
import androidx.compose.foundation.layout.wrapContentWidth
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
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.utils.PaymentMethodType
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * inputValue being null hides the whole amount card. paymentValue holds a PaymentMethodType value
 * string, and the sheet compares it by string equality. payAction takes no arguments.
 */
@Composable
fun ViolationPayBottomSheetView(
    inputValue: MutableState<String?>,
    paymentValue: MutableState<String>,
    payAction: (() -> Unit)
) {
    // Used only by the Done keyboard action, to drop focus and dismiss the keyboard.
    val focusManager = LocalFocusManager.current
    // All spacing here derives from verticalSpacing. The side padding is 1.5 times that value, so
    // a spacing of 16.dp gives 24.dp on the start and end.
    val dimension = rememberWindowInfo()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = dimension.windowDimensions.verticalSpacing.times(1.5f),
                end = dimension.windowDimensions.verticalSpacing.times(1.5f)
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding on an empty Spacer pads every side, so the gap it leaves is twice
        // verticalSpacing; with 16.dp that is 32.dp above the amount card.
        Spacer(modifier = Modifier.padding(dimension.windowDimensions.verticalSpacing))
        // The let skips the card entirely when the amount is null, rather than drawing an empty
        // field.
        inputValue.value?.let { input ->
            SolidCard(
                modifier = Modifier.fillMaxWidth(),
                content = {
                    Row(
                        modifier = Modifier.fillMaxWidth()
                    ){
                        // With enabled = false the user cannot focus or type, so the shown amount
                        // comes only from the caller's state. The placeholder "0" appears only
                        // when that string is empty. Taking 85% of the width leaves the remaining
                        // 15% of the row for the currency label.
                        TextField(
                            value = input,
                            onValueChange = {
                                inputValue.value = it
                            },
                            modifier = Modifier.fillMaxWidth(.85f),
                            enabled = false,
                            placeholder = { Text(text = "0") },
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = {
                                    focusManager.clearFocus()
                                }
                            ),
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = PermitStatusColors.fieldBackground,
                                unfocusedContainerColor = PermitStatusColors.fieldBackground,
                                disabledContainerColor = PermitStatusColors.fieldBackground,
                                focusedIndicatorColor = PermitStatusColors.indicator,
                                unfocusedIndicatorColor = PermitStatusColors.fieldBackground,
                                disabledIndicatorColor = PermitStatusColors.fieldBackground,
                                errorIndicatorColor = PermitStatusColors.fieldBackground
                            )
                        )
                        // Centered vertically so the currency label lines up with the text field's
                        // middle rather than its top.
                        Body3Text(
                            modifier = Modifier.align(alignment = Alignment.CenterVertically),
                            text = stringResource(R.string.utilities_pay_currency),
                            color = PermitStatusColors.text,
                            textAlign = TextAlign.Center
                        )
                    }

                }
            )
        }

        // Padding of half the spacing on each side adds up to one full verticalSpacing of gap, for
        // example 16.dp from 8.dp plus 8.dp.
        Spacer(modifier = Modifier
            .padding(dimension.windowDimensions.verticalSpacing.div(2))
        )
        // Align.Start overrides the column's centered alignment, so the heading sits at the start
        // edge.
        Body2Text(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Start),
            text = stringResource(R.string.bills_details_sheet_payment_type),
            color = PermitStatusColors.label,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start
        )
        Spacer(
            modifier = Modifier
                .padding(dimension.windowDimensions.verticalSpacing.div(2))
        )
        // The whole row is clickable, so tapping the label or the logos selects Visa just as the
        // radio does. Both handlers write the same value, so they cannot disagree.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    paymentValue.value = PaymentMethodType.Visa.value
                }
        ){
            // The two 0.5 weights split the row in half: the radio and label take the start half,
            // and the logos take the end half.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.5f),
                verticalAlignment = Alignment.CenterVertically
            ){
                // Selection is derived, not stored. If paymentValue holds a string matching
                // neither type, for example an empty initial value, neither radio shows as
                // selected.
                RadioButton(
                    selected = paymentValue.value == PaymentMethodType.Visa.value,
                    onClick = {
                        paymentValue.value = PaymentMethodType.Visa.value
                    },
                    modifier = Modifier,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = PermitStatusColors.radioSelected,
                        unselectedColor = PermitStatusColors.radioUnselected
                    )
                )
                Body3Text(
                    modifier = Modifier.wrapContentWidth(),
                    text = stringResource(R.string.bills_details_sheet_payment_visa),
                    color = PermitStatusColors.label,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start
                )
            }
            // Arrangement.End pushes the card logos to the far end of their half of the row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.5f),
                horizontalArrangement = Arrangement.End
            ){
                // Both Visa images use a fixed 35.dp box, and ContentScale.Fit keeps each logo's
                // aspect ratio inside it.
                Image(
                    painter = painterResource(R.drawable.visa),
                    contentDescription = "",
                    modifier = Modifier.size(35.dp),
                    contentScale = ContentScale.Fit
                )
                Image(
                    painter = painterResource(R.drawable.visa_secure),
                    contentDescription = "",
                    modifier = Modifier.size(35.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }

        // Mirrors the Visa row, but writes the Valu value on a tap anywhere in the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    paymentValue.value = PaymentMethodType.Valu.value
                }
        ){
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.5f),
                verticalAlignment = Alignment.CenterVertically
            ){
                // True only when paymentValue equals the Valu string exactly. At most one radio is
                // selected at a time, because the two type values are compared against the same
                // single state.
                RadioButton(
                    selected = paymentValue.value == PaymentMethodType.Valu.value,
                    onClick = {
                        paymentValue.value = PaymentMethodType.Valu.value
                    },
                    modifier = Modifier,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = PermitStatusColors.radioSelected,
                        unselectedColor = PermitStatusColors.radioUnselected
                    )
                )
                Body3Text(
                    modifier = Modifier.wrapContentWidth(),
                    text = stringResource(R.string.valu),
                    color = PermitStatusColors.label,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.5f),
                horizontalArrangement = Arrangement.End
            ){
                // A single logo at 70.dp, twice the size of each Visa image, fills this row's end
                // half.
                Image(
                    painter = painterResource(R.drawable.valu),
                    contentDescription = "",
                    modifier = Modifier.size(70.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }

        // The button reads neither state and only forwards the tap. It stays active even when no
        // payment method is selected.
        SolidOutlinedButton(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            text = stringResource(R.string.utilities_pay),
            onClick = { payAction() }
        )

        // Same doubled gap as the top spacer, leaving two times verticalSpacing below the button.
        Spacer(modifier = Modifier
            .padding(dimension.windowDimensions.verticalSpacing)
        )

    }
}
