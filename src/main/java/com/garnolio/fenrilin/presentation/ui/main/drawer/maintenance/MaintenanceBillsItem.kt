package com.garnolio.fenrilin.presentation.ui.main.drawer.maintenance

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.maintenance.MaintenanceBillItem
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.red as CoreRed
import windowsize.rememberWindowInfo

/**
 * Draws one selectable bill row. radioState holds the index of the checked row, so each row must
 * get a distinct ind from its list.
 */
@Composable
fun MaintenanceBillsItem(
    ind:Int, billItem: MaintenanceBillItem, radioState: MutableState<Int>,
    selectedBill : MutableState<MaintenanceBillItem>, payButtonStatus : MutableState<Boolean>,

    ) {
    val windowInfo = rememberWindowInfo()
    // windowDimensions.screenWidth is the 8 dp spacing step (rememberWindowInfo leaves it at its
    // default), so the row is padded 4 dp above and below on any screen.
    val verticalMargin = windowInfo.windowDimensions.screenWidth / 2

    // Starts disabled, so a null amount or one exactly "0" stays unselectable. Any other amount is
    // enabled unless it starts with '-'.
    var isDisabled:Boolean = true

    //Disable selection when the balance is zero or negative
    if( billItem.totalRemainingAmount != "0" )
        // An empty totalRemainingAmount has no first character and leaves the row enabled.
        isDisabled = billItem.totalRemainingAmount?.firstOrNull() == '-'

    // Only the row whose ind equals radioState.value shows as selected. Clicking a row sets this
    // index, stores its bill and turns the pay button on.
    val isChecked = radioState.value == ind
    val isLpf = billItem.type.equals("LPF", false)

    Row(
        modifier = Modifier.fillMaxWidth().padding(
            top = verticalMargin,
            bottom = verticalMargin
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        //RadioBtn
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart
        ) {
            //Radio Btn
            RadioButton(
                selected = isChecked,
                onClick = {
                    radioState.value = ind
                    selectedBill.value = billItem
                    payButtonStatus.value = true
                },
                enabled = !isDisabled,
                modifier = Modifier.alpha(
                    alpha = if(isDisabled) 0f else 1f
                ),
                colors = RadioButtonDefaults.colors(
                    selectedColor = CoreRed,
                ),
            )

        }

        Row (
            modifier = Modifier.weight(8f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ){

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                //Bill year, or the LPF label
                if(billItem.year != null) {
                    // For an LPF bill the label replaces the year, but it is still shown only when
                    // year is non-null.
                    Body2Text(
                        modifier = Modifier,
                        text = if (isLpf) stringResource(R.string.maintenance_lpf) else billItem.year.toString(),
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colors.onSurface,
                    )
                }

                //Invoice Amt
                Body2Text(
                    modifier = Modifier,
                    text = String.format(stringResource(R.string.maintenance_invoice_amount), billItem.totalDueAmountAr),
                    color = MaterialTheme.colors.onSurface,
                )

                //Total Remaining Amt || Balance
                var totalRemainingAmountAr = billItem.totalRemainingAmountAr
                if(totalRemainingAmountAr != null) {

                    //Prefix a leading zero when the amount starts with a decimal point
                    if( billItem.totalRemainingAmount?.firstOrNull() == '.' ){
                        // Mutates the shared billItem during composition, so later checks in this
                        // pass and every later recomposition see the zero-prefixed value. The
                        // local totalRemainingAmountAr is updated too, so this pass shows the
                        // amount with the leading zero.
                        billItem.totalRemainingAmount = "0"+billItem.totalRemainingAmount
                        totalRemainingAmountAr = "0"+totalRemainingAmountAr
                        billItem.totalRemainingAmountAr = totalRemainingAmountAr
                    }

                    // Zero or negative balances use onSurface and due balances use the error
                    // color, following the same rule that disables the radio and picks the icon.
                    Body2Text(
                        modifier = Modifier,
                        text = totalRemainingAmountAr,
                        color = if (billItem.totalRemainingAmount?.firstOrNull() == '-' || billItem.totalRemainingAmount == "0") MaterialTheme.colors.onSurface else MaterialTheme.colors.error,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }

        //Warning icon while a balance is due, check icon when it is zero or negative
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart,
        ) {

            // The contentDescription stays the same for both icons, so the check and warning
            // states are not told apart by it.
            Image(
                painter = painterResource(
                    id = if (billItem.totalRemainingAmount == "0" || billItem.totalRemainingAmount?.firstOrNull() =='-') R.drawable.ic_maintenance_check else R.drawable.ic_maintenance_warning
                ),
                contentDescription = stringResource(R.string.maintenance_total_bills),
                modifier = Modifier
                    .size(15.dp),
                contentScale = ContentScale.Fit,
            )

        }
    }
}
