/*
 * Builds one lazy-list item for a payment plan: a unit dropdown with its validation text, optional
 * account, description and note sections around a plan summary card that is always drawn, a
 * heading, then a row of two buttons. The caller owns the shared state through the MutableState
 * parameters, which the dropdown both reads and writes. Each optional section is omitted together
 * with its trailing spacer when its text is empty or null. The buttons only forward clicks to the
 * caller's lambdas.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.my_payment_plan

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.dropdown.UnitDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.WindowInfo

/**
 * Declared on LazyItemScope, so it can only be called from inside a lazy list's item block. The
 * first value of validationState drives the dropdown's error styling.
 */
@Composable()
internal fun LazyItemScope.MyPaymentPlanItem(
    config: WindowInfo,
    unitOptions: ArrayList<String>,
    selectedIndex: MutableState<Int>,
    validationState: MutableState<Pair<Boolean, String>>,
    accountNumber: String,
    description: String,
    note: String?,
    unitText: MutableState<String>,
    onUnitSelected: () -> Unit,
    onDropdownDismiss: () -> Unit,
    title: String,
    amount: Float,
    label: String,
    value: String,
    weight: Float,
    subtitle: String,
    noteLabel: String,
    onCancelClick: () -> Unit,
    onConfirmClick: () -> Unit
) {
    // One spacing value, verticalPadding, sets both vertical gaps and horizontal insets. It is
    // doubled for the text rows and the button corner radius.
    val dimensions = config.windowDimensions
    Column(modifier = Modifier.fillMaxSize()) {
        Spacer(modifier = Modifier.height(dimensions.verticalPadding))
        // On selection, the index is stored first and then used to look up unitText in
        // unitOptions, so the index must fall within that list. onUnitSelected runs before
        // onDropdownDismiss.
        UnitDropdownMenu(
            modifier = Modifier.padding(horizontal = dimensions.verticalPadding), items = unitOptions, selectedIndex = selectedIndex.value, isError = validationState.value.first,
            onItemSelected = { index, _ ->
                selectedIndex.value = index
                unitText.value = unitOptions[index]
                onUnitSelected()
                onDropdownDismiss()
            }
        )
        // Takes the whole state rather than only its flag, so it sees the same pair the dropdown
        // reads.
        ErrorValidationText(errorState = validationState)
        // A padding-sized Spacer in a Column gets top plus bottom padding as its height. With
        // verticalPadding at 8dp, that makes a 16dp gap, twice the height-based spacers.
        Spacer(modifier = Modifier.padding(dimensions.verticalPadding))
        // The account row is drawn only when there is a non-empty account number.
        if (accountNumber.isNotEmpty()){
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensions.verticalPadding * 2)
            ) {
                val accountTitle = stringResource(R.string.payment_plan_account_id)
                // Weights 0.7 and 0.3 split the row, so the title gets 70% of the width and the
                // right-aligned number gets 30%.
                Body2Text(
                    modifier = Modifier.weight(.7f), text = accountTitle, color = PermitStatusColors.textColor, fontWeight = FontWeight.Medium, textAlign = TextAlign.Start
                )
                Body2Text(
                    modifier = Modifier.weight(.3f), text = accountNumber, color = PermitStatusColors.textColor, fontWeight = FontWeight.Medium, textAlign = TextAlign.End
                )
            }
        }
        Spacer(modifier = Modifier.height(dimensions.verticalPadding))
        // An empty description drops the card and its padding spacer. The height spacer above it
        // always stays.
        if (description.isNotEmpty()){
            SolidCard(modifier = Modifier
                .padding(horizontal = dimensions.verticalPadding)
                .fillMaxWidth()
                .wrapContentHeight(), containerColor = PermitStatusColors.cardBackground, borderWidth = 1.dp, borderColor = PermitStatusColors.cardShadow) {
                // HandoverDateSection returns a composable lambda, and the trailing () invokes it
                // here, inside the card's content.
                HandoverDateSection(config, description)()
            }
            Spacer(modifier = Modifier.padding(dimensions.verticalPadding))
        }
        // The summary card is drawn unconditionally, whatever the values passed in.
        SolidCard(modifier = Modifier
            .padding(horizontal = dimensions.verticalPadding)
            .fillMaxWidth()
            .wrapContentHeight(), containerColor = PermitStatusColors.cardBackground, borderWidth = 1.dp, borderColor = PermitStatusColors.cardShadow) {
            MyPaymentPlanContent(config, title, amount, label, value, weight, subtitle)
        }
        Spacer(modifier = Modifier.height(dimensions.verticalPadding))
        // isNullOrEmpty covers both null and "". Its contract smart-casts note to a non-null
        // String for the call below.
        if (!note.isNullOrEmpty()){
            SolidCard(modifier = Modifier
                .padding(horizontal = dimensions.verticalPadding)
                .fillMaxWidth()
                .wrapContentHeight(), containerColor = PermitStatusColors.cardBackground, borderWidth = 1.dp, borderColor = PermitStatusColors.cardShadow) {
                PaymentPlanDetailsContent(config, note, noteLabel)
            }
            Spacer(modifier = Modifier.padding(dimensions.verticalPadding))
        }
        val myPaymentPlanTitle = stringResource(R.string.payment_plan_my)
        Body2Text(
            modifier = Modifier.padding(horizontal = dimensions.verticalPadding * 2), text = myPaymentPlanTitle, color = PermitStatusColors.textColor, fontWeight = FontWeight.Medium, textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(dimensions.verticalPadding))
        Row(modifier = Modifier
            .padding(horizontal = dimensions.verticalPadding)) {
            // Both buttons have weight 1f, so they share the row equally; fillMaxWidth does not
            // override the weight. The end and start paddings add up to a gap of twice
            // verticalPadding between them.
            Button(onClick = { onCancelClick() }, modifier = Modifier
                .fillMaxWidth()
                .padding(end = dimensions.verticalPadding)
                .align(Alignment.CenterVertically)
                .weight(1f),
                shape = RoundedCornerShape(dimensions.verticalPadding * 2),
                border = BorderStroke(0.dp, MaterialTheme.colors.primary),
                colors = ButtonDefaults.buttonColors(backgroundColor = PermitStatusColors.buttonBackground)) {
                // The button's content is chosen by the composable from config alone, not from any
                // of the item's data.
                PropertyPaymentPlanButtonContent(config)
            }
            Button(onClick = { onConfirmClick() }, modifier = Modifier
                .fillMaxWidth()
                .padding(start = dimensions.verticalPadding)
                .align(Alignment.CenterVertically)
                .weight(1f),
                shape = RoundedCornerShape(dimensions.verticalPadding * 2),
                border = BorderStroke(0.dp, MaterialTheme.colors.primary),
                colors = ButtonDefaults.buttonColors(backgroundColor = PermitStatusColors.buttonBackground)) {
                // Same layout as the first button; only the content composable and the click
                // lambda differ.
                FundPaymentPlanButtonContent(config)
            }
        }
    }
}
