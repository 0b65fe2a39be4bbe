/*
 * Renders one service request as a card, with a round vendor image on the left and a column of
 * text rows beside it for the category, schedule, unit and status, plus a RateView for finished
 * requests. The caller passes in the request item, its ServiceState, a language code and an
 * optional schedule string. The lang value picks which category name is shown. The type value
 * picks the status label and decides whether the rating appears. Image size and paddings come from
 * rememberWindowInfo, so the layout scales with the current window.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServicePostsItem
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.dialog.rate_dialog.RateView
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.ServiceState
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * Apart from the remembered window info, everything shown comes from the parameters, so the caller
 * must pass an updated schedule and type for the card to change.
 */
@Composable
fun ServiceRequestDetailsItem(
    service: OpenAndCloseServicePostsItem,
    type: ServiceState,
    lang: String,
    schedule: String?
){
    // windowInfo supplies screenWidth, which sizes the image, and windowDimensions, whose paddings
    // are reused by the rows below.
    val windowInfo = rememberWindowInfo()
    val dim = windowInfo.windowDimensions
    SolidCard(
        modifier = Modifier.fillMaxWidth(),
        ) {
        // The image is one sixth of the screen width, so 60 dp on a 360 dp screen, and it is
        // centered vertically while the other children align to the top. The resized URL is both
        // the data and the disk and memory cache key, and the place_holder drawable is also the
        // error image.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dim.horizontalPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        )
        {

            /*  ========  image ========   */


            AsyncImage(
                modifier = Modifier
                    .size(windowInfo.screenWidth/6)
                    .align(Alignment.CenterVertically)
                    .clip(CircleShape),
                model = ImageRequest.Builder(LocalContext.current)
                    .data(service.vendorImages?.resized_160Url)
                    .crossfade(true)
                    .placeholder(R.drawable.place_holder)
                    .error(R.drawable.place_holder)
                    .diskCacheKey(service.vendorImages?.resized_160Url)
                    .memoryCacheKey(service.vendorImages?.resized_160Url)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .build(),
                contentDescription = stringResource(R.string.content_description),
                placeholder = painterResource(R.drawable.place_holder)
            )

            // A Spacer sized only by padding on all sides gets twice dim.verticalPadding in width,
            // which separates the image from the text.
            Spacer(modifier = Modifier.padding(dim.verticalPadding))

            // The column takes 90 percent of the width left after the image and spacer.
            Column(
                modifier = Modifier.fillMaxWidth(0.9f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // For "en" only categoryName is used. Any other lang prefers categoryNameAr, then
                // falls back to categoryName, then to an empty string.
                Body2Text(
                    modifier = Modifier.padding(dim.verticalPadding),
                    text =
                    if (lang == "en") {
                        service.categoryName ?: ""
                    } else {
                        service.categoryNameAr ?: service.categoryName ?: ""
                    },
                    color = PermitStatusColors.textColor,
                    fontWeight = FontWeight.Medium,
                )

                Row(modifier = Modifier.padding(horizontal = dim.verticalPadding, vertical = 2.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Body3Text(
                        modifier = Modifier.wrapContentWidth(),
                        text = stringResource(id = R.string.services_schedule),
                        color = PermitStatusColors.textColor,
                        fontWeight = FontWeight.Normal
                    )
                    // The schedule label is always drawn. The value is added only when schedule is
                    // neither null nor empty, so otherwise the label stands alone.
                    if(!schedule.isNullOrEmpty()) {
                        Body3Text(
                            modifier = Modifier.wrapContentWidth(),
                            text = schedule,
                            color = PermitStatusColors.textColor,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
                Row(modifier = Modifier.padding(horizontal = dim.verticalPadding, vertical = 2.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Body3Text(
                        modifier = Modifier.wrapContentWidth(),
                        text = stringResource(id = R.string.services_unit),
                        color = PermitStatusColors.textColor,
                        fontWeight = FontWeight.Normal
                    )
                    // Calling toString on the null-safe chain gives the literal text "null" when
                    // unit or unitName is null.
                    Body3Text(
                        modifier = Modifier.wrapContentWidth(),
                        text = service.unit?.unitName.toString(),
                        color = PermitStatusColors.textColor,
                        fontWeight = FontWeight.Normal
                    )
                }


                // Unlike the rows above, this row has no horizontal padding, so it starts at the
                // column's edge.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Body3Text(
                        modifier = Modifier.wrapContentWidth(),
                        text = stringResource(id = R.string.services_status),
                        color = PermitStatusColors.textColor,
                        fontWeight = FontWeight.Normal
                    )
                    // Open and InProgress both show the in-progress label, and every other state
                    // shows the closed label.
                    Body3Text(
                        modifier = Modifier.wrapContentWidth(),
                        text =if(type == ServiceState.InProgress || type == ServiceState.Open){
                            stringResource(id = R.string.services_status_in_progress)
                        }else{
                            stringResource(id = R.string.services_status_closed)
                        },
                        color = PermitStatusColors.statusColor,
                        fontWeight = FontWeight.Normal
                    )
                }


                // The rating shows only for Closed or Completed, and only when rate is not 0, -1
                // or null. For example, a rate of 4 draws RateView with 4, while -1 draws nothing.
                // The empty onClickAction makes the view display only.
                if(type == ServiceState.Closed || type == ServiceState.Completed) {
                    if(service.rate != 0 && service.rate != -1) {
                        if (service.rate != null) {
                            RateView(rate = service.rate!!.toInt(), onClickAction = {})
                        }
                    }
                }

                // This trailing spacer adds room below the last row inside the card.
                Spacer(modifier = Modifier.padding(dim.verticalPadding))
            }
        }
    }
}
