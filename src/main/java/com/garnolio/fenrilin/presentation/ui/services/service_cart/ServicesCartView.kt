/*
 * Shows the service cart as a scrolling list above a continue button kept at the bottom of the
 * screen. The caller owns the items list and both callbacks. Each row is drawn by
 * ServicesCartItemView, and its quantity edits go unchanged to onUpdateQty. A tap on the button
 * goes to onContinueClick. The item count is read on every recomposition to choose headers or the
 * empty message, to enable the button and to pick its colours, so changes to the SnapshotStateList
 * redraw all three.
 */
package com.garnolio.fenrilin.presentation.ui.services.service_cart

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.service.ServicesItem
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo
import com.garnolio.marsaBaghush.R

/**
 * items must not be null, because each size check uses !! and throws NullPointerException on null.
 * editable is passed unchanged to every row. onUpdateQty receives the row's item with its new and
 * old quantity.
 */
@SuppressLint("NotConstructor")
@Composable
fun ServicesCartView(
    items: SnapshotStateList<ServicesItem>?, editable: Boolean?,
    onUpdateQty: (item: ServicesItem, newValue: Int, oldValue: Int) -> Unit,
    onContinueClick: () -> Unit
) {
    // windowDimensions.verticalPadding is the base unit for every gap and corner radius below, so
    // spacing scales with the window size.
    val windowInfo = rememberWindowInfo()
    val dimensions = windowInfo.windowDimensions
    Column(
        modifier = Modifier.fillMaxSize().padding(start = dimensions.verticalPadding * 1.5f, top = dimensions.verticalPadding * 1.5f, end = dimensions.verticalPadding * 1.5f)
    ) {
        // weight(1f) gives the list all the height the button column leaves, which keeps the
        // button at the bottom even when the cart is short.
        LazyColumn(modifier = Modifier.fillMaxSize().weight(1f)) {
            // Column titles when the cart has items, otherwise the empty-cart message
            item {
                // The first lazy item is always present. It holds the column titles when the cart
                // has rows and the empty-cart text when it has none.
                if (items?.size!! > 0) {
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .padding(start = dimensions.verticalPadding * 2, end = dimensions.verticalPadding * 2)
                    ) {
                        Body2Text(
                            modifier = Modifier.fillMaxWidth().weight(1f, true),
                            text = stringResource(R.string.services),
                            color = PermitStatusColors.headerTextColor,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start
                        )
                        // The weights 1 and 0.5 split the row about 2:1. In a 300dp row, the
                        // services title gets about 200dp and the estimated-price title about
                        // 100dp, less its own end padding.
                        Body2Text(
                            modifier = Modifier.fillMaxWidth()
                                .padding(end = dimensions.verticalPadding / 2)
                                .weight(0.5f, true),
                            text = stringResource(R.string.services_view_order_detail_est_price),
                            color = PermitStatusColors.headerTextColor,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.End
                        )
                    }
                    Spacer(
                        modifier = Modifier.padding(dimensions.verticalPadding)
                    )
                } else {
                    // fillParentMaxWidth stretches the empty message across the LazyColumn's
                    // width, not just the width of its text.
                    Column(
                        modifier = Modifier.fillParentMaxWidth(),
                        verticalArrangement = Arrangement.Center
                    ) {
                        EmptyListText(
                            modifier = Modifier.wrapContentSize().fillMaxWidth(),
                            text = stringResource(R.string.add_service_cart_is_empty)
                        )
                    }
                }
            }
            // Rows are added only when the cart is non-empty, so an empty cart shows nothing but
            // the message above.
            if (items?.size!! > 0) {
                // Keying rows by item id keeps each row's composition tied to its item when rows
                // are added, removed or reordered. Every id must be non-null, and Compose rejects
                // duplicate keys in one list.
                itemsIndexed(items = items, key = { _, item -> item.id!! }) { index, item ->
                    ServicesCartItemView(
                        servicesItem = item,
                        editable = editable,
                        onUpdateQty = { itemService, newValue, oldValue ->
                            onUpdateQty.invoke(itemService, newValue, oldValue)
                        }
                    )
                    // A gap of one verticalPadding follows every row, including the last one.
                    Spacer(
                        modifier = Modifier.padding(dimensions.verticalPadding)
                    )
                }
            }
        }
        Column(modifier = Modifier.padding(start = dimensions.verticalPadding, end = dimensions.verticalPadding).fillMaxWidth()) {
            Spacer(
                modifier = Modifier.padding(dimensions.verticalPadding)
            )

            // A rounded, half-transparent frame around the button, in the active colour when the
            // cart has items and the inactive colour otherwise.
            Box(
                modifier = Modifier.clip(RoundedCornerShape(dimensions.verticalPadding * 2)).background(
                    (if (items?.size!! > 0)
                        PermitStatusColors.activeColor
                    else
                        PermitStatusColors.inactiveColor).copy(alpha = 0.5f)
                ).padding(horizontal = dimensions.verticalPadding / 4, vertical = dimensions.verticalPadding / 4)
            ) {
                // The button is enabled only while the cart has at least one item, so
                // onContinueClick never fires for an empty cart.
                OutlinedButton(
                    onClick = {
                        onContinueClick.invoke()
                    },
                    modifier = Modifier.fillMaxWidth().padding(start = dimensions.verticalPadding / 2, end = dimensions.verticalPadding / 2),
                    enabled = items.size > 0,
                    shape = RoundedCornerShape(dimensions.verticalPadding * 1.5f),
                    colors = ButtonDefaults.buttonColors(containerColor = PermitStatusColors.activeColor, contentColor = PermitStatusColors.activeColor),
                    border = BorderStroke(0.dp, PermitStatusColors.borderColor.copy(alpha = 0.5f))
                ) {
                    // The label colour follows the same non-empty test as the enabled flag, so the
                    // text looks disabled exactly when the button is.
                    Body2Text(
                        modifier = Modifier.padding(vertical = dimensions.verticalPadding / 4).fillMaxWidth(),
                        text = stringResource(R.string.add_service_continue_to_delivery_details),
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        color =
                        if (items.size > 0)
                            PermitStatusColors.activeTextColor
                        else
                            PermitStatusColors.inactiveTextColor
                    )
                }
            }
        }
        // Leaves one verticalPadding of space below the button.
        Spacer(modifier = Modifier.height(dimensions.verticalPadding))
    }

}
