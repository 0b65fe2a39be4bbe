/*
 * Renders one row of a service list: a tappable title on the left, and on the right a price or
 * warranty label above a quantity stepper. The row keeps no state of its own. The quantity shown
 * comes from serviceItem.qty, and the stepper buttons only report the current and proposed
 * quantity through onUpdateQty, so the row changes only when the caller recomposes it with an
 * updated item. Horizontal spacing is built from multiples of the window's verticalPadding.
 */
package com.garnolio.fenrilin.presentation.ui.services.add_services

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.service.ServicesItem
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo
import ui.theme.PermitStatusColors
import androidx.compose.ui.graphics.Color

/**
 * isAlternative is nullable, and only an explicit true, together with warranty == true, switches
 * the label to the warranty text, so null behaves like false.
 */
@Composable
fun ServiceItemView(
    serviceItem: ServicesItem,
    isAlternative: Boolean?,
    showInfoClick: () -> Unit,
    onUpdateQty: (ServicesItem, Int, Int) -> Unit
){
    // The window's verticalPadding is the base unit for all spacing here: the row's side padding
    // is twice it, and the gap after the title is built from three times it.
    val windowInfo = rememberWindowInfo()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = windowInfo.windowDimensions.verticalPadding * 2,
                end = windowInfo.windowDimensions.verticalPadding * 2
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ){
        // When titleName is null, no title is drawn, so the weighted price column becomes the only
        // weighted child and takes all the remaining width.
        serviceItem.titleName?.let{
            // With weight 1 against the column's 0.5, the title gets about two thirds of the width
            // left after the spacer, and tapping anywhere on it calls showInfoClick.
            Body2Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, true)
                    .clickable { showInfoClick() },
                "ⓘ ${serviceItem.titleName}",
                maxLines = 2,
                fontWeight = FontWeight.SemiBold,
                color = PermitStatusColors.TextPrimary,
                textAlign = TextAlign.Start,
            )
        }
        // Padding on an empty Spacer applies on every side, so its width is 2 × 3 ×
        // verticalPadding, which is six times the base unit.
        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding * 3))

        Column(
            modifier = Modifier
                .weight(0.5f, true)
                .wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            // For example, warranty true with isAlternative true shows the warranty string, while
            // warranty true with isAlternative null falls back to cost.toString().
            val attachedText = if (serviceItem.warranty == true && isAlternative == true) stringResource(
                id = R.string.add_service_under_warranty) else serviceItem.cost.toString()
            // The colour test repeats the label's condition, so the warranty text and the warranty
            // colour always appear together.
            Body3Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = windowInfo.windowDimensions.verticalPadding / 2,
                        bottom = 0.dp
                    ),
                attachedText,
                maxLines = 2,
                fontWeight = FontWeight.SemiBold,
                color = if (serviceItem.warranty == true && isAlternative == true) PermitStatusColors.TextWarranty else PermitStatusColors.TextPrimary,
                textAlign = TextAlign.End,
            )
            // This spacer adds two thirds of verticalPadding between the label and the stepper,
            // because the padding is applied on both sides.
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding / 3))
            // The three stepper children each have weight 1, and each icon is also fixed at 35dp.
            Row(
                modifier = Modifier.wrapContentSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                Icon(
                    painter = painterResource(
                        id = R.drawable.ic_services_decrement,
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .weight(1f, true)
                        .size(35.dp)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            // Subtract 1 from the count, never going below zero
                            if(serviceItem.qty > 0){
                                // The old value is passed alongside the new one so the caller
                                // receives both. At qty 0 a tap sends no callback.
                                onUpdateQty(serviceItem, serviceItem.qty, serviceItem.qty - 1)
                            }
                        },
                    tint = Color.Unspecified
                )
                // The text shows serviceItem.qty as it was passed in, so it stays the same after a
                // tap until the caller supplies an item with the new quantity.
                Body3Text(
                    modifier = Modifier
                        .weight(1f, true)
                        .align(Alignment.CenterVertically),
                    text = serviceItem.qty.toString(),
                    color = PermitStatusColors.TextPrimary,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                )
                // The row sets no upper limit: every tap sends qty + 1 to the callback.
                Icon(
                    painter = painterResource(R.drawable.ic_services_increment),
                    contentDescription = "",
                    modifier = Modifier
                        .weight(1f, true)
                        .size(35.dp)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            // Add 1 to the count
                            onUpdateQty(serviceItem, serviceItem.qty, serviceItem.qty + 1)

                        },
                    tint = Color.Unspecified
                )
            }
        }
    }
}
