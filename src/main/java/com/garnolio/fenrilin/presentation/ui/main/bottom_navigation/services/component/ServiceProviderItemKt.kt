/*
 * Draws one service entry in the services list as a card: a round vendor image, the category name,
 * a status line, a schedule line and a unit line, plus a star rating for closed services. It also
 * has an extra button that fades in and out. Every value comes from the service item and the
 * caller's parameters, and the function holds no state of its own beyond the remembered window
 * info. The `type` value decides both the status label and whether the rating appears. The `lang`
 * value picks the name field, and `visible` controls the button.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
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
import com.garnolio.fenrilin.utils.Language
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.OnPrimary
import ui.theme.PermitStatusColors.OnSurface
import ui.theme.PermitStatusColors.WarningState
import windowsize.rememberWindowInfo

@Composable
fun ServiceProviderItem(
    service: OpenAndCloseServicePostsItem,
    type: ServiceState,
    lang: String,
    schedule: String?,
    visible: Boolean,
    onServiceItemClick: () -> Unit
) {
    // Window info supplies the horizontal padding, spacing and screen width, so the card's size
    // follows the current window class.
    val windowInfo = rememberWindowInfo()
    // This padding is applied twice, outside the card and again inside the row, so the content
    // sits two padding widths in from each screen edge.
    val padding = windowInfo.windowDimensions.horizontalPadding
    // The whole card is the click target and reports taps only through `onServiceItemClick`. The
    // caller decides what a tap does.
    SolidCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = padding)
            .clickable { onServiceItemClick() }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = padding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same URL is used as the request data and as both cache keys, so memory and disk
            // entries are looked up by that URL. The place-holder drawable covers loading and
            // failed loads.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(service.vendorImages?.resized_160Url)
                    .crossfade(true)
                    .placeholder(R.drawable.place_holder)
                    .error(R.drawable.place_holder)
                    .memoryCacheKey(service.vendorImages?.resized_160Url)
                    .diskCacheKey(service.vendorImages?.resized_160Url)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .build(),
                contentDescription = stringResource(R.string.content_description),
                modifier = Modifier
                    .size(windowInfo.screenWidth / 6)
                    .align(Alignment.CenterVertically)
                    .clip(CircleShape),
                placeholder = painterResource(R.drawable.place_holder),
                contentScale = ContentScale.Crop
            )
            // Padding on an empty spacer adds on both sides, so the gap after the image is twice
            // `spacing.medium` wide.
            Spacer(modifier = Modifier.padding(windowInfo.spacing.medium))
            // In a row, this column takes 90 percent of the width left after the image and gap.
            // The rest is left to the animated button.
            Column(modifier = Modifier.fillMaxWidth(0.9F)) {
                Spacer(modifier = Modifier.height(windowInfo.spacing.medium))
                val language = Language.ARABIC
                // The elvis operator binds only to the else branch. With `lang` equal to "en`",
                // the English name is used, or "" if it is null. With any other value, the Arabic
                // name is used, then the English name, then "". For example, `lang`="ar" with a
                // null Arabic name shows the English name.
                Body2Text(
                    modifier = Modifier,
                    text =
                    if (lang == "en") service.categoryName.orEmpty() else service.categoryNameAr
                        ?: service.categoryName.orEmpty(),
                    color = OnPrimary,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start
                )
                // Half of `spacing.medium` separates each of the detail rows below.
                Spacer(modifier = Modifier.height(windowInfo.spacing.medium / 2))
                Row(modifier = Modifier) {
                    Body3Text(
                        modifier = Modifier.wrapContentWidth(),
                        text = stringResource(R.string.services_status),
                        color = OnPrimary,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                    // The value is drawn in `OnSurface` while its label uses `OnPrimary`, so the
                    // status stands apart from the text before it.
                    Body3Text(
                        modifier = Modifier.wrapContentWidth(),
                        text = stringResource(
                            when (type) {
                                // The open tab's items, new providers and all other services show
                                // the in-progress label; every other state, including closed
                                // services, shows the closed label.
                                ServiceState.Open, ServiceState.NewProviders, ServiceState.AllOtherServices ->
                                    R.string.services_status_in_progress

                                else -> R.string.services_status_closed
                            }
                        ),
                        color = OnSurface,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                }
                Spacer(modifier = Modifier.height(windowInfo.spacing.medium / 2))
                Row(modifier = Modifier) {
                    Body3Text(
                        modifier = Modifier.wrapContentWidth(),
                        text = stringResource(R.string.services_schedule),
                        color = OnPrimary,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                    // When the schedule is null or empty, only the schedule label is drawn and no
                    // value follows it.
                    if (!schedule.isNullOrEmpty())
                        Body3Text(
                            modifier = Modifier.wrapContentWidth(),
                            text = schedule,
                            color = OnPrimary,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start
                        )
                }
                Spacer(modifier = Modifier.height(windowInfo.spacing.medium / 2))
                Row(modifier = Modifier) {
                    Body3Text(
                        modifier = Modifier.wrapContentWidth(),
                        text = stringResource(R.string.services_unit),
                        color = OnPrimary,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                    // The unit name is read through a safe call, so a missing unit object does not
                    // throw.
                    Body3Text(
                        modifier = Modifier.wrapContentWidth(),
                        text = service.unit?.unitName.toString(),
                        color = OnPrimary,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                }

                // 0 and -1 mean the service has not been rated
                if (type == ServiceState.Closed) {
                    // Only closed services reach this check, so open or new-provider cards never
                    // show a rating even when they carry a rate.
                    if (service.rate != 0 && service.rate != -1) {
                        // A null rate also draws nothing, like 0 and -1.
                        service.rate?.let {
                            // With `enable` false, no label and an empty click action, the stars
                            // are display-only.
                            RateView(
                                rate = it,
                                enable = false,
                                showLabel = false,
                                onClickAction = { }
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(windowInfo.spacing.medium / 2))
            }
            // The button enters and leaves with an animation whenever the caller toggles
            // `visible`, instead of appearing at once.
            AnimatedVisibility(visible = visible) {
                ElevatedButton(
                    onClick = {},
                    contentPadding = PaddingValues(vertical = 4.dp, horizontal = 8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = WarningState),
                ) {
                    // White text on the `WarningState` container color, with tight content padding
                    // to keep the button small beside the details.
                    Body2Text(text = stringResource(R.string.services_now), color = Color.White)
                }
            }
        }
    }
}
