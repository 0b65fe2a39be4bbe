/*
 * Renders one order's details as a single scrolling list. The list starts with a provider header
 * from ServiceProviderItemDetails, then a heading row for the summary and estimated-price columns,
 * then one row per entry in service.items. A final-price row comes last, but only for some states.
 * Every row splits its width between a start-aligned label and a price using weights 1f and 0.5f.
 * All gaps and insets are multiples of windowInfo.windowDimensions.verticalPadding, so spacing
 * follows the window size.
 */
package com.garnolio.fenrilin.presentation.ui.services.request_details.orderDetails

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.garnolio.fenrilin.domain.service.open_close.Item
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServicePostsItem
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.ServiceState
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.component.ServiceProviderItemDetails
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo
import com.garnolio.marsaBaghush.R

@Composable
fun ProductDetailsItemView(
    service: OpenAndCloseServicePostsItem,
    type: ServiceState, lang: String,
    formattedRequestDate: String,
    formattedPlannedDate: String,
) {
    
    // Every padding and spacer below is derived from verticalPadding in this value, including the
    // horizontal insets.
    val windowInfo = rememberWindowInfo()
    // Side insets reuse the vertical padding doubled. If verticalPadding is 8.dp, the list is
    // inset 16.dp on each side, and each row adds another 16.dp, so row text starts 32.dp from the
    // edge.
    val defaultPaddingHorizontal = windowInfo.windowDimensions.verticalPadding * 2
    val textColor: Color = PermitStatusColors.bodyTextColor
    // Zero top and bottom padding lets each padding call below name all four sides while adding
    // only horizontal space.
    val defaultPaddingVertical = 0.dp
    
    LazyColumn(
        modifier = Modifier
            .padding(
                start = defaultPaddingHorizontal,
                top = defaultPaddingVertical,
                end = defaultPaddingHorizontal,
                bottom = defaultPaddingVertical
            )
    ) {
        
        item {
            ServiceProviderItemDetails(service, type, lang, formattedPlannedDate, formattedRequestDate)
            // This gap under the header is 1.5 times verticalPadding, for example 12.dp when
            // verticalPadding is 8.dp.
            Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding * 1.5f))
        }
        
        item {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = windowInfo.windowDimensions.verticalPadding * 2,
                        top = defaultPaddingVertical,
                        end = windowInfo.windowDimensions.verticalPadding * 2,
                        bottom = defaultPaddingVertical
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With weights 1f and 0.5f, the label takes two thirds of the row width and the
                // price column takes one third. The item rows and the final-price row use the same
                // split, so their columns line up under these headings.
                Body2Text(
                    modifier = Modifier.weight(1f, fill = true),
                    text = stringResource(R.string.services_view_order_detail_summary),
                    color = textColor,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Start
                )
                Body2Text(
                    modifier = Modifier.weight(0.5f, fill = true),
                    text = stringResource(R.string.services_view_order_detail_est_price),
                    color = textColor,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.End
                )
            }
            
            Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding * 2f))
        }
        
        // When items is null, no item rows are emitted, and the final-price block is skipped too
        // because it sits inside this let. An empty list still emits the final-price block.
        service.items?.let {
            // The index is ignored; rows are built only from each Item.
            itemsIndexed(it) { _, item: Item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = windowInfo.windowDimensions.verticalPadding * 2,
                            top = defaultPaddingVertical,
                            end = windowInfo.windowDimensions.verticalPadding * 2,
                            bottom = defaultPaddingVertical
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Body3Text(
                        modifier = Modifier.weight(1f, fill = true),
                        text = item.name.toString(),
                        color = textColor,
                        maxLines = 4,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                    Body3Text(
                        modifier = Modifier.weight(0.5f, fill = true),
                        text = " (x${item.quantity}) ${item.price}",
                        color = textColor,
                        maxLines = 4,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.End
                    )
                }
               // Padding on a Spacer applies to all four sides, so each gap is twice
               // verticalPadding tall, for example 16.dp when verticalPadding is 8.dp.
               Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
            }
            
            item {
                Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                // Completed orders always reach this row. Closed orders reach it only when
                // finalPrice is non-null, and any other state shows no final price.
                if (type == ServiceState.Completed || (type == ServiceState.Closed && service.finalPrice != null)) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = windowInfo.windowDimensions.verticalPadding * 2,
                                top = defaultPaddingVertical,
                                end = windowInfo.windowDimensions.verticalPadding * 2,
                                bottom = defaultPaddingVertical
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        
                        Body2Text(
                            modifier = Modifier.fillMaxWidth().weight(1f, fill = true),
                            text = stringResource(R.string.services_view_order_detail_final_price),
                            color = textColor,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Start
                        )

                        // The amount is followed by the localized currency string from
                        // R.string.EGP, so a finalPrice of 1200 shows 1200 and then that string.
                        Body2Text(
                            modifier = Modifier.weight(0.5f, fill = true),
                            text = "${service.finalPrice} ${stringResource(R.string.EGP)}",
                            color = textColor,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        )
                    }
                    // This trailing gap exists only when the final-price row is shown. Otherwise
                    // the list ends after the spacer above the condition.
                    Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                }
                
            }
        }
    }
}
