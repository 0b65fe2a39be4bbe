/*
 * Renders a scrollable details screen for one ZalvoTecDetailsData entry, and draws it only while
 * apiStatus holds Status.SUCCESS. Most inputs arrive as MutableState objects, and this composable
 * only reads them. Taps leave through the callback lambdas, so any change to favorite, enable
 * flags or data has to be written back by whoever owns those states. The content runs top to
 * bottom: a round logo, then title and category, then an action row, then optional text cards for
 * description, address, hours and days, then an optional deal banner and an optional image
 * gallery. Nearly every size is a multiple of the window dimensions from rememberWindowInfo, so
 * spacing scales with the window.
 */
package com.garnolio.fenrilin.presentation.ui.discover.details

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import com.garnolio.fenrilin.domain.discover.ZalvoTecDetailsData
import com.garnolio.fenrilin.domain.discover.Deal
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.utils.Language
import com.garnolio.fenrilin.utils.Status
import ui.theme.PermitStatusColors as color
import windowsize.WindowInfo
import windowsize.rememberWindowInfo

/**
 * Reading each state's value in the body subscribes this composable to it, so a new value written
 * from outside recomposes the screen, while hideFavorite is a plain Boolean that only changes when
 * the caller passes a different argument.
 */
@Composable
fun ZalvoTecDetailsViewCompose(
   apiStatus: MutableState<Status>,
   language: MutableState<Language>,
   zalvoTecData: MutableState<ZalvoTecDetailsData>,
   enableCall: MutableState<Boolean>,
   enableLocation: MutableState<Boolean>,
   enableWebsite: MutableState<Boolean>,
   hideFavorite: Boolean,
   onCallClick: () -> Unit,
   onLocationClick: () -> Unit,
   onFavoriteClick: () -> Unit,
   onWebsiteClick: () -> Unit,
   onTermsClick: (Deal) -> Unit,
   onImageClick: (Int) -> Unit
) {
   // All paddings below are multiples of windowDimensions.verticalPadding; for example, if it is
   // 8.dp, the 1.5f side inset is 12.dp and each action card asks for 48.dp square.
   val theme: WindowInfo = rememberWindowInfo()
   // Any status other than SUCCESS falls to the empty else branch, so no loading or error content
   // is drawn here and the area stays blank.
   when (apiStatus.value) {
      Status.SUCCESS -> {
         LazyColumn(
            modifier = Modifier.fillMaxSize()
         ) {
            // All sections sit in a single item, so the LazyColumn scrolls them as one block
            // rather than composing each section lazily.
            item {
               // This inset of verticalPadding * 1.5f on both sides applies to every child below,
               // and the deal banner and text padding add further inset inside it.
               Column(
                  modifier = Modifier
                      .fillMaxWidth()
                      .wrapContentHeight()
                      .padding(start = theme.windowDimensions.verticalPadding * 1.5f, end = theme.windowDimensions.verticalPadding * 1.5f)
               ) {
                  // Padding on an empty Spacer applies to all four sides, so it occupies twice the
                  // given value in each direction: verticalPadding / 2 gives a gap of one
                  // verticalPadding, e.g. 8.dp. The same rule sizes every Spacer in this file.
                  Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding / 2))

                  // The logo URL serves as the data and as both cache keys, so later loads of the
                  // same URL can be served from memory or disk. Placeholder and error use the same
                  // drawable, so a loading, failed or absent logo look alike.
                  AsyncImage(
                     model = ImageRequest.Builder(LocalContext.current)
                         .data(zalvoTecData.value.tempLogo?.resized_300Url)
                         .crossfade(true)
                         .placeholder(com.garnolio.marsaBaghush.R.drawable.place_holder)
                         .error(com.garnolio.marsaBaghush.R.drawable.place_holder)
                         .diskCacheKey(zalvoTecData.value.tempLogo?.resized_300Url)
                         .memoryCacheKey(zalvoTecData.value.tempLogo?.resized_300Url)
                         .memoryCachePolicy(CachePolicy.ENABLED)
                         .diskCachePolicy(CachePolicy.ENABLED)
                         .build(),
                     contentDescription = stringResource(com.garnolio.marsaBaghush.R.string.content_description),
                     modifier = Modifier
                         .size(theme.screenWidth / 4)
                         .clip(CircleShape)
                         .align(Alignment.CenterHorizontally)
                         .border(1.dp, color.outline, CircleShape),
                     placeholder = painterResource(com.garnolio.marsaBaghush.R.drawable.place_holder),
                     contentScale = ContentScale.Crop
                  )

                  // The logo is a quarter of the screen width, e.g. 100.dp on a 400.dp screen;
                  // clip precedes border, so the crop is circular and the outline follows the
                  // circle.
                  Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding / 2))

                  // The title is skipped only when null; an empty string still composes an empty
                  // centered line. Longer titles wrap to at most two lines.
                  zalvoTecData.value.title?.let {
                     Body1Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = theme.windowDimensions.verticalPadding / 2, end = theme.windowDimensions.verticalPadding / 2),
                        text = it,
                        maxLines = 2,
                        color = color.primary,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                     )
                  }
                  // Category follows the same null rule and two-line limit as the title, in the
                  // smaller Body3Text style.
                  zalvoTecData.value.category?.let {
                     Body3Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = theme.windowDimensions.verticalPadding / 2, end = theme.windowDimensions.verticalPadding / 2),
                        text = it,
                        maxLines = 2,
                        color = color.primary,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                     )
                  }

                  // Spacer of two verticalPadding separates the header from the action row.
                  Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding))

                  // Row weights split the width left after the spacers in proportion to weight:
                  // with all three cards the button gets 0.65 / 1.1, about 59 percent, and without
                  // the favorite card 0.65 / 0.95, about 68 percent.
                  Row(
                     modifier = Modifier
                         .wrapContentWidth()
                         .align(Alignment.CenterHorizontally)
                  ) {
                     // Both the enabled flag and the onClick guard read enableWebsite, so
                     // onWebsiteClick runs only while it is true.
                     OutlinedButton(
                        onClick = {
                           if (enableWebsite.value) onWebsiteClick()
                        },
                        modifier = Modifier.weight(0.65f),
                        enabled = enableWebsite.value,
                        shape = RoundedCornerShape(theme.windowDimensions.verticalPadding * 2),
                        colors = ButtonDefaults.outlinedButtonColors(
                           containerColor = color.buttonBackground,
                           contentColor = color.buttonContent,
                           disabledContainerColor = color.disabled,
                           disabledContentColor = color.disabled
                        ),
                        border = BorderStroke(0.dp, if (enableWebsite.value) color.buttonBorder else color.disabled)
                     ) {
                        // The label color is set directly to buttonText, so the text color does
                        // not follow the disabledContentColor given to the button.
                        Body3Text(
                           modifier = Modifier.padding(theme.windowDimensions.verticalPadding / 2),
                           text = stringResource(com.garnolio.marsaBaghush.R.string.discover_visit_website),
                           color = color.buttonText,
                           fontWeight = FontWeight.Medium,
                        )
                     }

                     // Inside the Row this spacer adds one verticalPadding of horizontal gap
                     // between neighbours; it also has that height, which the row absorbs.
                     Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding / 2))

                     // The card is always clickable, but onCallClick runs only while enableCall is
                     // true; otherwise the tap is swallowed.
                     SolidCard(
                        modifier = Modifier
                            .weight(0.15f)
                            .size(theme.windowDimensions.verticalPadding * 6)
                            .clickable { if (enableCall.value) onCallClick() }
                     ) {
                        // The tint is decided by contact_number, not by enableCall: a null or
                        // blank number greys the icon, whatever the state of the tap guard.
                        Icon(
                           painter = painterResource(com.garnolio.marsaBaghush.R.drawable.ic_phone),
                           contentDescription = null,
                           modifier = Modifier
                               .padding(theme.windowDimensions.verticalPadding * 1.5f)
                               .align(Alignment.CenterVertically),
                           tint = if (zalvoTecData.value.contact_number.isNullOrBlank()) color.disabled else color.primary
                        )
                     }

                     Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding / 2))

                     // Same pattern as the call card: clickable always, with onLocationClick gated
                     // by enableLocation.
                     SolidCard(
                        modifier = Modifier
                            .weight(0.15f)
                            .size(theme.windowDimensions.verticalPadding * 6)
                            .clickable { if (enableLocation.value) onLocationClick() }
                     ) {
                        // The tint greys out when locationLink is null or blank, again separate
                        // from enableLocation.
                        Icon(
                           painter = painterResource(com.garnolio.marsaBaghush.R.drawable.ic_location),
                           contentDescription = null,
                           modifier = Modifier
                               .padding(theme.windowDimensions.verticalPadding * 1.5f)
                               .align(Alignment.CenterVertically),
                           tint = if (zalvoTecData.value.locationLink.isNullOrBlank()) color.disabled else color.primary
                        )
                     }

                     // The favorite card is never shown in the Brisavan flavor
                     if (FlavorParams.APP_ID != ApplicationID.Brisavan.appID && !hideFavorite) {
                        // The spacer sits inside the condition, so hiding the favorite card leaves
                        // no trailing gap after the location card.
                        Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding / 2))

                        // No enable flag guards this tap; every click is forwarded, and toggling
                        // favorite is left to the caller.
                        SolidCard(
                           modifier = Modifier
                               .weight(0.15f)
                               .size(theme.windowDimensions.verticalPadding * 6)
                               .clickable { onFavoriteClick() }
                        ) {
                           // The icon turns red once the caller's data has favorite set to true
                           // and stays primary otherwise.
                           Icon(
                              painter = painterResource(com.garnolio.marsaBaghush.R.drawable.ic_discover_favorite_dark),
                              contentDescription = null,
                              modifier = Modifier
                                  .padding(theme.windowDimensions.verticalPadding * 1.5f)
                                  .align(Alignment.CenterVertically),
                              tint = if (zalvoTecData.value.favorite) color.red else color.primary
                           )
                        }
                     }
                  }

                  Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding))

                  // The description card is skipped only when null; a blank description still
                  // shows the heading over empty text.
                  zalvoTecData.value.description?.let {
                     SolidCard(modifier = Modifier.fillMaxWidth()) {
                        Column(modifier = Modifier.fillMaxWidth()) {
                           // Top and bottom spacers inside the card give one verticalPadding of
                           // inner padding around heading and body.
                           Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding))
                           // Heading and body share the same 1.5f side inset, so the two texts
                           // line up on the start edge.
                           Body2Text(
                              modifier = Modifier.padding(start = theme.windowDimensions.verticalPadding * 1.5f, end = theme.windowDimensions.verticalPadding * 1.5f),
                              text = stringResource(com.garnolio.marsaBaghush.R.string.discover_description),
                              color = color.primary,
                              fontWeight = FontWeight.SemiBold,
                              textAlign = TextAlign.Start,
                           )
                           Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding / 2))
                           Body3Text(
                              modifier = Modifier.padding(start = theme.windowDimensions.verticalPadding * 1.5f, end = theme.windowDimensions.verticalPadding * 1.5f),
                              text = it,
                              color = color.primary,
                              fontWeight = FontWeight.Normal,
                              textAlign = TextAlign.Start,
                           )
                           Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding))
                        }
                     }
                  }

                  // This spacer stays even when description is null, so each missing card still
                  // leaves its gap, and two missing cards in a row stack two gaps.
                  Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding))

                  // The address card takes its text from location and has the same layout and null
                  // rule as the description card.
                  zalvoTecData.value.location?.let {
                     SolidCard(modifier = Modifier.fillMaxWidth()) {
                        Column(modifier = Modifier.fillMaxWidth()) {
                           Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding))
                           Body2Text(
                              modifier = Modifier.padding(start = theme.windowDimensions.verticalPadding * 1.5f, end = theme.windowDimensions.verticalPadding * 1.5f),
                              text = stringResource(com.garnolio.marsaBaghush.R.string.discover_address),
                              color = color.primary,
                              fontWeight = FontWeight.SemiBold,
                              textAlign = TextAlign.Start,
                           )
                           Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding / 2))
                           Body3Text(
                              modifier = Modifier.padding(start = theme.windowDimensions.verticalPadding * 1.5f, end = theme.windowDimensions.verticalPadding * 1.5f),
                              text = it,
                              color = color.primary,
                              fontWeight = FontWeight.Normal,
                              textAlign = TextAlign.Start,
                           )
                           Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding))
                        }
                     }
                  }

                  // As above, this gap remains when location is null.
                  Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding))

                  // The working hours card repeats the same heading-and-body layout.
                  zalvoTecData.value.working_hours?.let {
                     SolidCard(modifier = Modifier.fillMaxWidth()) {
                        Column(modifier = Modifier.fillMaxWidth()) {
                           Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding))
                           Body2Text(
                              modifier = Modifier.padding(start = theme.windowDimensions.verticalPadding * 1.5f, end = theme.windowDimensions.verticalPadding * 1.5f),
                              text = stringResource(com.garnolio.marsaBaghush.R.string.discover_working_hours),
                              color = color.primary,
                              fontWeight = FontWeight.SemiBold,
                              textAlign = TextAlign.Start,
                           )
                           Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding / 2))
                           Body3Text(
                              modifier = Modifier.padding(start = theme.windowDimensions.verticalPadding * 1.5f, end = theme.windowDimensions.verticalPadding * 1.5f),
                              text = it,
                              color = color.primary,
                              fontWeight = FontWeight.Normal,
                              textAlign = TextAlign.Start,
                           )
                           Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding))
                        }
                     }
                  }

                  // Unlike the three cards above, the leading spacer is inside let, so a null
                  // working_days adds no gap.
                  zalvoTecData.value.working_days?.let {
                     Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding))
                     // The card gets a bare Modifier, while its inner Column asks for full width,
                     // so the card's width comes from that Column.
                     SolidCard(modifier = Modifier) {
                        Column(modifier = Modifier.fillMaxWidth()) {
                           Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding))
                           Body2Text(
                              modifier = Modifier.padding(start = theme.windowDimensions.verticalPadding * 1.5f, end = theme.windowDimensions.verticalPadding * 1.5f),
                              text = stringResource(com.garnolio.marsaBaghush.R.string.discover_working_days),
                              color = color.primary,
                              fontWeight = FontWeight.SemiBold,
                              textAlign = TextAlign.Start,
                           )
                           Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding / 2))
                           Body3Text(
                              modifier = Modifier.padding(start = theme.windowDimensions.verticalPadding * 1.5f, end = theme.windowDimensions.verticalPadding * 1.5f),
                              text = it,
                              color = color.primary,
                              fontWeight = FontWeight.Normal,
                              textAlign = TextAlign.Start,
                           )
                           Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding))
                        }
                     }
                  }

                  // The whole deal block, including the terms link, appears only when the deal has
                  // a non-blank resized detail image URL; a deal without one renders nothing.
                  zalvoTecData.value.deal?.let {
                     if (!(it.detailImageView?.resized_300Url.isNullOrBlank())) {
                        Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding))
                        // The heading takes weight 1f, so it fills the remaining width and pushes
                        // the terms link to the row's end, truncated to one line if needed.
                        Row(
                           modifier = Modifier,
                           verticalAlignment = Alignment.CenterVertically
                        ) {
                           Body2Text(
                              modifier = Modifier.weight(1f),
                              text = stringResource(com.garnolio.marsaBaghush.R.string.discover_offers_deals),
                              maxLines = 1,
                              color = color.primary,
                              fontWeight = FontWeight.SemiBold,
                              textAlign = TextAlign.Start,
                           )
                           // Tapping anywhere in this inner row, text or arrow, passes the whole
                           // Deal object to onTermsClick.
                           Row(
                              modifier = Modifier.clickable { onTermsClick(it) },
                              horizontalArrangement = Arrangement.Center
                           ) {
                              Body3Text(
                                 modifier = Modifier.align(Alignment.CenterVertically),
                                 text = stringResource(com.garnolio.marsaBaghush.R.string.register_owner_application_terms_conditions),
                                 color = color.primary,
                                 fontWeight = FontWeight.Normal,
                                 textAlign = TextAlign.Start,
                              )
                              Icon(
                                 imageVector = Icons.Filled.KeyboardArrowRight,
                                 contentDescription = null,
                                 modifier = Modifier.align(Alignment.CenterVertically),
                                 tint = color.primary
                              )
                           }
                        }

                        Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding / 2))
                        // The banner card is inset by half a verticalPadding on each side within
                        // the column.
                        SolidCard(
                           modifier = Modifier.padding(start = theme.windowDimensions.verticalPadding / 2, end = theme.windowDimensions.verticalPadding / 2)
                        ) {
                           // FillWidth scales the image to the card's width while keeping its
                           // aspect ratio, so the banner height follows the image; the orEmpty
                           // fallback is not reached because blank URLs were filtered above.
                           GenericImage(
                              modifier = Modifier.fillMaxWidth(),
                              model = it.detailImageView?.resized_300Url.orEmpty(),
                              contentScale = ContentScale.FillWidth,
                           )
                        }
                     }
                  }

                  // The emptiness check runs on the raw list, so if every image lacks a resized
                  // URL the heading and an empty row still appear.
                  zalvoTecData.value.images?.let {
                     if (it.isNotEmpty()) {
                        Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding))
                        // The gallery heading is limited to a single line.
                        Body2Text(
                           modifier = Modifier,
                           text = stringResource(com.garnolio.marsaBaghush.R.string.discover_gallery),
                           maxLines = 1,
                           color = color.primary,
                           fontWeight = FontWeight.SemiBold,
                           textAlign = TextAlign.Start,
                        )

                        Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding))
                        // Thumbnails are spaced by verticalSpacing and are each a quarter of the
                        // screen width square, e.g. 100.dp on a 400.dp screen, so roughly three
                        // and a half fit before the row scrolls.
                        LazyRow(
                           modifier = Modifier,
                           horizontalArrangement = Arrangement.spacedBy(theme.windowDimensions.verticalSpacing)
                        ) {
                           // Only images that have a resized URL are shown
                           val imageUrls = zalvoTecData.value.images
                              ?.mapNotNull { image -> image.resized_300Url }
                              ?: emptyList()

                           // The index passed to onImageClick is a position in imageUrls, the
                           // filtered list. When some images have a null resized_300Url, it no
                           // longer matches the position of the same image in
                           // zalvoTecData.value.images.
                           itemsIndexed(imageUrls) { index, url ->
                              GenericImage(
                                 modifier = Modifier
                                     .size(theme.screenWidth / 4)
                                     .clip(RoundedCornerShape(theme.windowDimensions.verticalPadding * 2))
                                     .clickable { onImageClick(index) },
                                 model = url.orEmpty(),
                                 contentScale = ContentScale.Crop,
                              )
                           }
                        }
                     }
                  }

                  // The final spacer leaves one verticalPadding of bottom margin, so the last
                  // section does not end flush with the end of the scroll.
                  Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding))
               }
            }
         }
      }
      else -> {

      }
   }
}
