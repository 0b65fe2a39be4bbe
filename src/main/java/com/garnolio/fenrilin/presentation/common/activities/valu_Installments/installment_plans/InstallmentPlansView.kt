/*
 * Draws a scrollable form for picking an installment plan, showing amounts that the caller owns as
 * MutableState values. The flip amount and cashback fields are the only editable inputs. Each edit
 * writes straight into the caller's state and toggles isUpdateAvailable. When a field loses focus,
 * the view either reports both values through onUpdate or puts back the last value it reported.
 * Tapping a tenure slot in the grid marks a plan as chosen, forwards that slot, copies its admin
 * fees into the fees field and unlocks the final button that calls onNext.
 */
package com.garnolio.fenrilin.presentation.common.activities.valu_Installments.installment_plans

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.garnolio.fenrilin.domain.valu_installments.check_bnpl.ValuInstallmentTenureModel
import com.garnolio.fenrilin.presentation.components.gridItems
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.ButtonBackgroundColor
import ui.theme.PermitStatusColors.ButtonContentColor
import ui.theme.PermitStatusColors.ButtonDisabledColor
import ui.theme.PermitStatusColors.LabelTextColor
import ui.theme.PermitStatusColors.ReadOnlyFieldColor
import ui.theme.PermitStatusColors.SelectedSlotColor
import ui.theme.PermitStatusColors.SlotBackgroundColor

/**
 * All state is hoisted: the caller owns every MutableState except adminFees when it is omitted, in
 * which case the default is remembered inside this composition and only this view writes it.
 * onUpdate always receives the current flip amount and cashback strings as typed, unparsed.
 * onSelectInstallmentSlots receives the tapped slot unchanged.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun InstallmentPlansView(
    totalAmount: MutableState<String>,
    financedAmount: MutableState<String>,
    adminFees : MutableState<String> = remember { mutableStateOf("0") },
    flipAmount : MutableState<String>,
    cashback: MutableState<String>,
    valuInstallmentSlots: SnapshotStateList<ValuInstallmentTenureModel>,
    isInstallmentSlotsSelected: MutableState<Boolean>,
    isUpdateAvailable: MutableState<Boolean>,
    onSelectInstallmentSlots: (ValuInstallmentTenureModel) -> Unit,
    onNext: () -> Unit,
    onUpdate: (flipAmount: String, cashback: String) -> Unit
) {
    // Nullable on hosts without a software keyboard, hence the safe calls when hiding it on Done
    // and on slot taps.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Last values sent through onUpdate; restored when the user leaves a field without a valid change
    val rememberedFlipAmount = remember { mutableStateOf(flipAmount.value) }
    // remember has no key here, so both snapshots take the incoming values once, on first
    // composition. After that, only the focus handlers below change them; later changes the caller
    // makes to flipAmount or cashback do not refresh them.
    val rememberedCashback = remember { mutableStateOf(cashback.value) }

    // The layout is built from three lazy sections in order: one item holding the whole form, a
    // grid of slot buttons, then one item holding the next button. The form and the button
    // therefore scroll together with the slots.
    LazyColumn(modifier = Modifier
        .wrapContentSize()
        .padding(start = 14.dp, end = 14.dp)) {
            // Every field and label sits in this single item, so they are composed and laid out as
            // one block rather than lazily one by one.
            item {
                Spacer(modifier = Modifier.padding(10.dp))
                Text(
                    text = stringResource(R.string.valu_installments_total_amount),
                    modifier = Modifier
                        .padding(start = 0.dp, end = 0.dp, bottom = 6.dp)
                        .wrapContentWidth(Alignment.Start)
                        .fillMaxWidth(),
                    color = LabelTextColor,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.overline
                )
                // With enabled = false the field takes no focus or typing. It only mirrors
                // totalAmount, so its onValueChange is not reached from user input.
                OutlinedTextField(
                    value = totalAmount.value.toString(),
                    onValueChange = {
                        totalAmount.value = it
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    enabled = false,
                    readOnly = false,
                    textStyle = TextStyle(color = MaterialTheme.colors.surface),
                    placeholder = { Text(text = stringResource(R.string.valu_installments_total_amount)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onDone = {}),
                    singleLine = true,
                    shape = RoundedCornerShape(16.dp),
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        backgroundColor = ReadOnlyFieldColor,
                        cursorColor = Color.Black,
                        disabledBorderColor = ReadOnlyFieldColor
                    )
                )
                Spacer(modifier = Modifier.padding(8.dp))
                Text(
                    text = stringResource(R.string.valu_installments_flip),
                    modifier = Modifier
                        .padding(start = 0.dp, end = 0.dp, bottom = 6.dp)
                        .wrapContentWidth(Alignment.Start)
                        .fillMaxWidth(),
                    color = LabelTextColor,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.overline
                )
                // Each keystroke stores the text in the caller's state and sets isUpdateAvailable
                // from this field alone. Clearing it turns the flag off even if cashback was
                // edited just before, and typing any character turns it on again.
                OutlinedTextField(
                    value = flipAmount.value,
                    onValueChange = {
                        flipAmount.value = it
                        isUpdateAvailable.value = flipAmount.value.isNotEmpty()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp)
                        .onFocusChanged {
                            // Runs whenever the field's focus state changes to unfocused, which is
                            // when the user moves to another field or the focus is cleared.
                            if (!it.isFocused) {
                                // Trace with a snapshot of "1000". Typing "1500" and leaving calls
                                // onUpdate("1500", current cashback) and moves the snapshot to
                                // "1500". Clearing the field makes the flag false, so "1000" is
                                // restored. Retyping "1000" equals the snapshot, so the value is
                                // restored with no call.
                                if (isUpdateAvailable.value && flipAmount.value != rememberedFlipAmount.value) {
                                    onUpdate(flipAmount.value, cashback.value)
                                    rememberedFlipAmount.value = flipAmount.value
                                } else {
                                    // This revert also fires when the flag was switched off by
                                    // clearing the cashback field. That discards a different flip
                                    // value the user typed but did not send.
                                    flipAmount.value = rememberedFlipAmount.value
                                }
                            }
                        },
                    readOnly = false,
                    textStyle = TextStyle(color = MaterialTheme.colors.surface),
                    placeholder = { Text(text = stringResource(R.string.valu_installments_flip)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
                    singleLine = true,
                    shape = RoundedCornerShape(16.dp),
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        backgroundColor = Color.White,
                        cursorColor = Color.Black
                    )
                )
                Spacer(modifier = Modifier.padding(8.dp))
                Text(
                    text = stringResource(R.string.valu_installments_cashback_amount),
                    modifier = Modifier
                        .padding(start = 0.dp, end = 0.dp, bottom = 8.dp)
                        .wrapContentWidth(Alignment.Start)
                        .fillMaxWidth(),
                    color = LabelTextColor,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.overline
                )
                // Same edit-then-blur pattern as the flip field. Its ImeAction is Done rather than
                // Next, and Done hides the keyboard instead of moving focus.
                OutlinedTextField(
                    value =  cashback.value,
                    onValueChange = {
                        cashback.value = it
                        isUpdateAvailable.value = cashback.value.isNotEmpty()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp)
                        .onFocusChanged {
                            // Both operands test the same property, so the block runs exactly when
                            // the field is unfocused.
                            if (!it.isFocused && !it.isFocused) {
                                // Only the cashback snapshot advances here. rememberedFlipAmount
                                // keeps its older value even though flipAmount.value is sent in
                                // the same call, so a later blur of the flip field compares
                                // against that older value.
                                if (isUpdateAvailable.value && cashback.value != rememberedCashback.value) {
                                    onUpdate(flipAmount.value, cashback.value)
                                    rememberedCashback.value = cashback.value
                                } else {
                                    cashback.value = rememberedCashback.value
                                }
                            }
                        },
                    readOnly = false,
                    textStyle = TextStyle(color = MaterialTheme.colors.surface),
                    placeholder = { Text(text = stringResource(R.string.valu_installments_cashback_amount)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                    singleLine = true,
                    shape = RoundedCornerShape(16.dp),
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        backgroundColor = Color.White,
                        cursorColor = Color.Black
                    )
                )
                Spacer(modifier = Modifier.padding(8.dp))
                Text(
                    text = stringResource(R.string.valu_installments_financed_amount),
                    modifier = Modifier
                        .padding(start = 0.dp, end = 0.dp, bottom = 6.dp)
                        .wrapContentWidth(Alignment.Start)
                        .fillMaxWidth(),
                    color = LabelTextColor,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.overline
                )
                // Shown disabled and filled only from financedAmount. The view never derives it
                // from the other fields, so it changes only when the caller updates that state,
                // typically in response to onUpdate.
                OutlinedTextField(
                    value = financedAmount.value,
                    onValueChange = { financedAmount.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    enabled = false,
                    readOnly = false,
                    textStyle = TextStyle(color = MaterialTheme.colors.surface),
                    placeholder = { Text(text = stringResource(R.string.valu_installments_financed_amount)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
                    singleLine = true,
                    shape = RoundedCornerShape(16.dp),
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        backgroundColor = ReadOnlyFieldColor,
                        cursorColor = Color.Black,
                        disabledBorderColor = ReadOnlyFieldColor
                    )
                )
                Spacer(modifier = Modifier.padding(8.dp))
                Text(
                    text = stringResource(R.string.valu_installments_purchase_fees),
                    modifier = Modifier
                        .padding(start = 0.dp, end = 0.dp, bottom = 6.dp)
                        .wrapContentWidth(Alignment.Start)
                        .fillMaxWidth(),
                    color = LabelTextColor,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.overline
                )
                // Disabled display of adminFees. Its value is replaced by the tapped slot's
                // adminFees in the grid's click handler below.
                OutlinedTextField(
                    value = adminFees.value,
                    onValueChange = { adminFees.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    enabled = false,
                    readOnly = false,
                    textStyle = TextStyle(color = MaterialTheme.colors.surface),
                    placeholder = { Text(text = stringResource(R.string.valu_installments_purchase_fees)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
                    singleLine = true,
                    shape = RoundedCornerShape(16.dp),
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        backgroundColor = ReadOnlyFieldColor,
                        cursorColor = Color.Black,
                        disabledBorderColor = ReadOnlyFieldColor
                    )

                )
                Spacer(modifier = Modifier.padding(8.dp))
                // Sends the current field values without waiting for a blur. It is enabled only
                // while isUpdateAvailable is true. Pressing it leaves both remembered snapshots
                // unchanged, so a later blur still compares against the values reported earlier.
                OutlinedButton(
                    onClick = {
                        onUpdate(flipAmount.value, cashback.value)
                    }, modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 2.dp, end = 2.dp),
                    enabled = isUpdateAvailable.value,
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = ButtonBackgroundColor,
                        contentColor = ButtonContentColor,
                        disabledBackgroundColor = ButtonDisabledColor,
                        disabledContentColor = ButtonDisabledColor
                    )
                ) {
                    Text(
                        text = stringResource(R.string.valu_installments_plans),
                    )
                }
                Spacer(modifier = Modifier.padding(8.dp))
                // Section title placed directly above the slot grid.
                Text(
                    text = stringResource(R.string.valu_installments_plans),
                    modifier = Modifier.padding(start = 0.dp, end = 0.dp),
                    color = LabelTextColor,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.subtitle1
                )
                Spacer(modifier = Modifier.padding(8.dp))
            }

            // Reading the SnapshotStateList during composition subscribes this view to its
            // changes, so replacing or editing slots recomposes the grid. toList hands gridItems a
            // plain copy taken at that moment.
            gridItems(valuInstallmentSlots.toList()) { slot ->
                OutlinedButton(
                    onClick = {
                        isInstallmentSlotsSelected.value = true
                        onSelectInstallmentSlots(slot)
                        adminFees.value = slot.adminFees.toString()
                        keyboardController?.hide()
                    },
                    modifier = Modifier
                        .heightIn(min = 60.dp, max = 70.dp)
                        .fillMaxWidth()
                        .padding(4.dp),
                    shape = RoundedCornerShape(16.dp),
                    border = BorderStroke(1.dp, if (slot.selected) SelectedSlotColor else ButtonDisabledColor),
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = if (slot.selected) SelectedSlotColor else SlotBackgroundColor,
                        contentColor = MaterialTheme.colors.surface
                    )
                ) {
                    Column(modifier = Modifier.fillMaxSize()) {
                        // A tenor of exactly 1 uses R.string.month. Any other value, including 0,
                        // uses R.string.months. So 1 renders as "1" plus the month string, and 6
                        // renders as "6" plus the months string.
                        Text(
                            text = "${slot.tenorMonth} ${
                                if (slot.tenorMonth == 1) stringResource(R.string.month)
                                else stringResource(R.string.months)
                            }",
                            modifier = Modifier.fillMaxWidth(),
                            color = if (slot.selected) MaterialTheme.colors.onSurface else MaterialTheme.colors.surface,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.overline
                        )
                        // The monthly amount is slot.emi rendered as is, then the separator
                        // string, then the singular month string. For example, an emi of 500 shows
                        // "500", the separator and the month text, whatever the tenor. Visible
                        // overflow lets long amounts draw past the button's 60 to 70 dp height
                        // bounds instead of being clipped.
                        Text(
                            text = "${slot.emi} ${stringResource(R.string.valu_installments_separator)} ${stringResource(R.string.month)}",
                            modifier = Modifier.fillMaxWidth(),
                            color = if (slot.selected) MaterialTheme.colors.onSurface else MaterialTheme.colors.surface,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Visible,
                            style = MaterialTheme.typography.h6
                        )
                    }
                }
            }
            // Footer item that follows the last grid row, padded by a 14 dp spacer.
            item {
                Spacer(modifier = Modifier.padding(14.dp))
                // A single reference is created for the button, which is pinned to the layout's
                // bottom with 4 dp and inset 16 dp from each side on top of its own 2 dp padding.
                ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                    val (nextButton) = createRefs()
                    OutlinedButton(
                        onClick = {
                            onNext()
                                  },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 2.dp, end = 2.dp)
                            .constrainAs(nextButton) {
                                bottom.linkTo(parent.bottom, margin = 4.dp)
                                start.linkTo(parent.start, margin = 16.dp)
                                end.linkTo(parent.end, margin = 16.dp)
                            },
                        enabled = isInstallmentSlotsSelected.value,
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = ButtonBackgroundColor,
                            contentColor = ButtonContentColor,
                            disabledBackgroundColor = ButtonDisabledColor,
                            disabledContentColor = ButtonDisabledColor
                        )
                    ) {
                        Text(text = stringResource(R.string.valu_installments_plans))
                    }
                }
            }
        }
}
