/*
 * Renders a screen for picking services from one vendor, with a scrolling list on top and a fixed
 * view-cart button beneath it. The caller owns all state: the view reads the selected service's
 * vendor, the service list, the cart list and the API status, and it changes none of them itself.
 * Quantity changes from each row pass unchanged through onUpdateQty, and a tap on the enabled cart
 * button calls onViewCartClick. Both services and cartItems are force-unwrapped, so callers must
 * pass non-null lists even though the types allow null. Every gap and inset is derived from the
 * window's verticalPadding.
 */
package com.garnolio.fenrilin.presentation.ui.services.add_services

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.theme.PermitStatusColors.BorderColor
import ui.theme.PermitStatusColors.CartActiveColor
import ui.theme.PermitStatusColors.CartActiveTextColor
import ui.theme.PermitStatusColors.CartInactiveColor
import ui.theme.PermitStatusColors.CartInactiveTextColor
import ui.theme.PermitStatusColors.TextColor
import com.garnolio.fenrilin.domain.service.ServicesItem
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

@SuppressLint("NotConstructor")
@Composable
fun AddServicesView(
    apiStatus: MutableState<Status>,
    services: SnapshotStateList<ServicesItem>?,
    cartItems: SnapshotStateList<ServicesItem>?,
    selectedService: MutableState<ServicesItem>,
    isSelected: Boolean?,
    onViewCartClick: () -> Unit,
    onShowInfoClick: (ServicesItem) -> Unit,
    onUpdateQty: (ServicesItem, Int, Int) -> Unit,
) {
    // Each padding and spacer below is a multiple or fraction of verticalPadding, so the layout
    // keeps its proportions as that value changes with window size.
    val windowSize = rememberWindowInfo()
    val windowDimensions = windowSize.windowDimensions
    // Start, top and end each get 1.5 times verticalPadding, for example 12.dp when
    // verticalPadding is 8.dp, and the bottom gets none.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = windowDimensions.verticalPadding * 1.5f,
                top = windowDimensions.verticalPadding * 1.5f,
                end = windowDimensions.verticalPadding * 1.5f,
            )
    ) {


        // weight(1f) gives the list all the height left after the cart bar is measured, so the
        // button stays pinned at the bottom while the list scrolls.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f, fill = true),
        ) {

            // A single leading item holds the vendor card and then either the column header or the
            // empty message, so these scroll together with the service rows.
            item {


                // The vendor card is shown only when the vendor name is non-blank. Inside it the
                // name is force-unwrapped, and a null description is shown as empty text.
                if (!selectedService.value.vendor?.name.isNullOrBlank()) {
                    SolidCard(
                        modifier = Modifier
                    ) {

                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(
                                    start = windowDimensions.verticalPadding * 2f,
                                    end = windowDimensions.verticalPadding * 2f
                                )
                        ) {
                            Spacer(Modifier.height(windowDimensions.verticalPadding))
                            //vendor name and image
                            Row(
                                modifier = Modifier.fillMaxWidth()
                            ) {

                                // The avatar is clipped to a 35.dp circle, and a missing vendor,
                                // image set or URL gives it an empty model string.
                                GenericImage(
                                    modifier = Modifier
                                        .size(35.dp)
                                        .clip(CircleShape),
                                    model = selectedService.value.vendor?.images?.resized_300Url.orEmpty()
                                )

                                Spacer(Modifier.width(windowDimensions.verticalPadding * 2f))

                                Column(
                                    modifier = Modifier.fillMaxWidth()
                                ) {
                                    //vendor name
                                    Body2Text(
                                        text = selectedService.value.vendor?.name!!,
                                        textColor = TextColor,
                                        fontWeight = FontWeight.SemiBold,
                                        textAlign = TextAlign.Start,
                                        modifier = Modifier.fillMaxWidth()
                                    )
                                    // A Spacer sized by padding gets that padding on both sides,
                                    // so verticalPadding / 3 yields a gap of two thirds of
                                    // verticalPadding, about 5.3.dp when verticalPadding is 8.dp.
                                    Spacer(Modifier.padding(windowDimensions.verticalPadding / 3))
                                    //vendor description
                                    Body2Text(
                                        modifier = Modifier.fillMaxSize(),
                                        text = selectedService.value.vendor?.description.orEmpty(),
                                        textColor = TextColor,
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.Start
                                    )
                                }
                            }
                            Spacer(Modifier.height(windowDimensions.verticalPadding))
                        }
                    }
                    Spacer(
                        Modifier.height(windowDimensions.verticalPadding * 1.5f)
                    )
                }

                // The header row appears only for a non-empty list, and the !! means a null
                // services list throws here instead of showing the empty message.
                if (services?.size!! > 0) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = windowDimensions.verticalPadding * 2f,
                                end = windowDimensions.verticalPadding * 2f,
                            )
                    ) {
                        Body2Text(
                            text = stringResource(id = R.string.services),
                            textColor = TextColor,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Start,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f, fill = true)
                        )
                        // With weights 1 and 0.5, the services label takes two thirds of the row
                        // and the price label one third, right-aligned and pulled in by half a
                        // verticalPadding at its end.
                        Body2Text(
                            text = stringResource(id = R.string.services_view_order_detail_est_price),
                            textColor = TextColor,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.End,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(0.5f, fill = true)
                                .padding(
                                    end = windowDimensions.verticalPadding / 2f
                                )
                        )
                    }
                    // Padding on both sides makes this gap twice verticalPadding, which separates
                    // the header from the first service row.
                    Spacer(modifier = Modifier.padding(windowDimensions.verticalPadding))

                } else {
                    // While the status is LOADING an empty list shows nothing at all, so the
                    // unavailable message appears only once the status is something other than
                    // LOADING.
                    if (apiStatus.value != Status.LOADING) {
                        // fillParentMaxSize sizes this item to the list's viewport, so the
                        // vertically centred message sits in the middle of the visible area rather
                        // than at the top.
                        Column(
                            modifier = Modifier.fillParentMaxSize(),
                            verticalArrangement = Arrangement.Center
                        ) {
                            EmptyListText(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .fillMaxWidth(),
                                text = stringResource(id = R.string.add_service_unavailable_service)
                            )
                        }
                    }
                }


            }

            // The same non-empty check guards the rows. Each key is item.id!!, so every service
            // needs a non-null id, and because Compose rejects duplicate keys within one lazy
            // list, the ids must also be unique.
            if (services?.size!! > 0) {
                itemsIndexed(
                    services,
                    key = { _, item -> item.id!! }
                ) { _, item ->
                    ServiceItemView(
                        serviceItem = item,
                        isAlternative = isSelected,
                        showInfoClick = { onShowInfoClick(item) },
                        onUpdateQty = { itemService, serviceIndex, serviceQuantity ->
                            onUpdateQty(itemService, serviceIndex, serviceQuantity)
                        }

                    )
                    // Padding on both sides makes this gap between rows twice verticalPadding
                    // tall.
                    Spacer(modifier = Modifier.padding(windowDimensions.verticalPadding))
                }
            }
        }
        // display view cart button
        Column(
            modifier = Modifier
                .padding(
                    start = windowDimensions.verticalPadding,
                    end = windowDimensions.verticalPadding
                )
                .fillMaxWidth()
        ) {
            Spacer(modifier = Modifier.padding(windowDimensions.verticalPadding))
            // The box is a rounded frame tinted with the active or inactive cart colour at 50%
            // alpha and inset by a quarter of verticalPadding, so a band of that tint shows around
            // the button. The !! here also lets Kotlin smart-cast cartItems to non-null, which is
            // why the later reads use plain cartItems.size.
            Box(
                Modifier
                    .clip(RoundedCornerShape(windowDimensions.verticalPadding * 2f))
                    .background(
                        (if (cartItems?.size!! > 0) CartActiveColor else CartInactiveColor).copy(alpha = 0.5f)
                    )
                    .padding(
                        horizontal = windowDimensions.verticalPadding / 4,
                        vertical = windowDimensions.verticalPadding / 4
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The button is disabled while the cart is empty, so onViewCartClick can fire only
                // when at least one item is in it, and the disabled container colour then takes
                // the place of the active one.
                OutlinedButton(
                    onClick = {
                        /**
                         *  Go to cart view screen
                         **/
                        onViewCartClick()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = windowDimensions.verticalPadding / 2f,
                            end = windowDimensions.verticalPadding / 2f
                        ),
                    enabled = cartItems.size > 0,
                    shape = RoundedCornerShape(windowDimensions.verticalPadding * 1.5f),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = CartActiveColor,
                        contentColor = CartActiveColor,
                        disabledContainerColor = CartInactiveColor
                    ),
                    border = BorderStroke(0.dp, BorderColor.copy(alpha = 0.5f))
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = windowDimensions.verticalPadding / 4)
                    ) {
                        // The count label shows the cart size in parentheses, so three items give
                        // "( 3 )". Both labels switch to the inactive text colour when the cart is
                        // empty.
                        Body2Text(
                            text = "( ${cartItems.size} )",
                            textColor = if (cartItems.size > 0) CartActiveTextColor else CartInactiveTextColor,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                        )
                        // The caption takes 90% of the row width that is left after the count
                        // label.
                        Body2Text(
                            text = stringResource(id = R.string.services_view_cart),
                            textColor = if (cartItems.size > 0) CartActiveTextColor else CartInactiveTextColor,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth(0.9f)
                        )

                    }
                }
            }
            // This trailing spacer is the screen's only bottom gap, since the outer column adds no
            // bottom padding.
            Spacer(modifier = Modifier.height(windowDimensions.verticalPadding))
        }

    }

}
