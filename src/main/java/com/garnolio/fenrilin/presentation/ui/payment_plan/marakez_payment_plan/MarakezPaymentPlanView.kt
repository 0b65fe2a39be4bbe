/*
 * Renders a payment plan screen as one scrolling list: a unit picker with its validation message,
 * a bordered summary card of optional price and fee rows, then one row per installment. All state
 * is hoisted, so the caller owns every MutableState and list passed in, and this view only reads
 * them, apart from the unit picker. When a unit is picked, the view writes the chosen index and
 * its label back into the caller's state. It then invokes the caller's validation and selection
 * callbacks in a fixed order. Recomposition follows any change the caller makes to these states or
 * to the installments list.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.marakez_payment_plan

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.domain.payment_plan.marakez.Installment
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.dropdown.UnitDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo
import com.garnolio.marsaBaghush.R
import java.util.ArrayList

/**
 * The three nullable strings each control one card row; a null value hides that row together with
 * its spacing and divider. The text is shown exactly as given, with no formatting applied here.
 */
@Composable
fun MarakezPaymentPlanView(
    unitValueState: MutableState<String>,
    unitSelectedIndex: MutableState<Int>,
    unitsStringsList: ArrayList<String>,
    unitTextStateError: MutableState<Pair<Boolean, String>>,
    propertyPrice: MutableState<String?>,
    maintenanceDeposit: MutableState<String?>,
    clubhouseFees: MutableState<String?>,
    installmentsStateList: SnapshotStateList<Installment>,
    onValidateUnit: () -> Unit,
    onUnitSelected: () -> Unit,
) {
    // verticalPadding, used throughout for both vertical and horizontal spacing, is read from
    // these window dimensions, so all spacing scales with the window size.
    val windowInfo = rememberWindowInfo()
    // The list has one header item holding the picker and summary card, followed by one item per
    // installment, so only the installments scroll in lazily.
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        item {
            // apply makes the dimensions object the receiver, which is how verticalPadding
            // resolves inside this block without a qualifier.
            windowInfo.windowDimensions.apply {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(verticalPadding * 2))

                    // The dropdown's highlighted entry and error outline are driven by the
                    // caller's state rather than local state, so they stay in step with whatever
                    // the caller's validation decides.
                    UnitDropdownMenu(
                        modifier = Modifier.padding(horizontal = verticalPadding),
                        items = unitsStringsList,
                        selectedIndex = unitSelectedIndex.value,
                        isError = unitTextStateError.value.first,
                        onItemSelected = { index, item ->
                            if (index != 0) {
                                // Both states are written before onValidateUnit is called, so the
                                // validation callback sees the new unit rather than the previous
                                // one.
                                unitSelectedIndex.value = index
                                unitValueState.value = unitsStringsList[index]
                                onValidateUnit()
                            }
                            onUnitSelected()
                        }
                    )

                    // The whole pair is passed in: its Boolean also drives the dropdown's isError,
                    // and its String is the message to show.
                    ErrorValidationText(unitTextStateError)

                    Spacer(modifier = Modifier.height(verticalPadding * 2))

                    // fillMaxSize followed by wrapContentHeight lets the card take the full width
                    // while its height shrinks to fit only the rows that are present.
                    SolidCard(
                        modifier = Modifier
                            .padding(horizontal = verticalPadding * 2)
                            .fillMaxSize()
                            .wrapContentHeight(),
                        containerColor = PermitStatusColors.cardBackground,
                        borderWidth = 1.dp,
                        borderColor = PermitStatusColors.cardBorder
                    ) {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The label gets a weight of 0.7 and the value 0.3, so on a 300dp wide
                            // row the label takes 210dp and the value 90dp, aligned to the end.
                            propertyPrice.value?.let {
                                Spacer(modifier = Modifier.height(verticalPadding))
                                Row(
                                    modifier = Modifier.padding(horizontal = verticalPadding * 2),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Body2Text(
                                        modifier = Modifier.weight(0.7f),
                                        text = stringResource(R.string.payment_plan_property_price),
                                        color = PermitStatusColors.bodyText,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Start
                                    )
                                    Body2Text(
                                        modifier = Modifier.weight(0.3f),
                                        text = it,
                                        color = PermitStatusColors.bodyText,
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.End
                                    )
                                }

                                // A Spacer with padding on all sides and no size is 2 ×
                                // verticalPadding tall, twice the gap placed above the row.
                                Spacer(modifier = Modifier.padding(verticalPadding))
                            }

                            // The divider is drawn above this row whenever it is shown. This
                            // happens even when the property price row is hidden, in which case
                            // the divider sits at the top of the card.
                            maintenanceDeposit.value?.let {
                                Divider(modifier = Modifier.padding())
                                Spacer(modifier = Modifier.height(verticalPadding))
                                Row(
                                    modifier = Modifier.padding(horizontal = verticalPadding * 2),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Body2Text(
                                        modifier = Modifier.weight(0.7f),
                                        text = stringResource(R.string.payment_plan_maintenance_fund),
                                        color = PermitStatusColors.bodyText,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Start
                                    )
                                    Body2Text(
                                        modifier = Modifier.weight(0.3f),
                                        text = it,
                                        color = PermitStatusColors.bodyText,
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.End
                                    )
                                }

                                Spacer(modifier = Modifier.padding(verticalPadding))
                            }

                            // This row follows the same layout as the row above: it has a divider,
                            // a label at weight 0.7 and a value at weight 0.3, and is hidden
                            // entirely when the value is null.
                            clubhouseFees.value?.let {
                                Divider(modifier = Modifier.padding())
                                Spacer(modifier = Modifier.height(verticalPadding))
                                Row(
                                    modifier = Modifier.padding(horizontal = verticalPadding * 2),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Body2Text(
                                        modifier = Modifier.weight(0.7f),
                                        text = stringResource(R.string.payment_plan_clubhouse_fees),
                                        color = PermitStatusColors.bodyText,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Start
                                    )
                                    Body2Text(
                                        modifier = Modifier.weight(0.3f),
                                        text = it,
                                        color = PermitStatusColors.bodyText,
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.End
                                    )
                                }

                                Spacer(modifier = Modifier.padding(verticalPadding))
                            }
                        }
                    }

                    // This gap separates the card from the first installment row.
                    Spacer(modifier = Modifier.height(verticalPadding))
                }
            }
        }

        // Because this is a SnapshotStateList, adding, removing or replacing installments
        // recomposes the list. Each row receives its zero-based position along with the
        // installment.
        itemsIndexed(installmentsStateList) { i, item ->
            MarakezPaymentPlanItemView(i, item)
        }
    }
}
