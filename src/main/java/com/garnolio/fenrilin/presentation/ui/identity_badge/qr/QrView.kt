/*
 * Draws an identity badge screen with Jetpack Compose, inside a single scrolling list item. A card
 * shows the user's name, unit and user type over a colored strip, and a square photo card overlaps
 * the card's top edge. Two status icons sit at the top right, with the progress message and the QR
 * bitmap below them and a row of two logos at the end. The composable reads every MutableState
 * holder it is given and never writes to any of them, so the caller drives recomposition by
 * assigning new values. A null anywhere in the badge item's chains drops that text or the photo,
 * while the spacing around it stays.
 */
package com.garnolio.fenrilin.presentation.ui.identity_badge.qr

import android.annotation.SuppressLint
import android.graphics.Bitmap

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest

import com.garnolio.fenrilin.domain.identity_badge.MivoDorItem
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R

import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

@SuppressLint("NotConstructor")
@Composable
fun QrView(
    apiStatus: MutableState<Status>,
    mivoDor: MutableState<MivoDorItem?>,
    limitedProfile: MutableState<Boolean?>,
    progressTextStatus: MutableState<String>,
    qrImage: MutableState<Bitmap?>,
    communityLogo: String,
    stripColor: MutableState<Color>
) {


    // windowInfo.windowDimensions.verticalPadding is the base unit for nearly all spacing and
    // sizing below. For example, the start and end padding here is twice that unit, so a 16dp unit
    // leaves 32dp on each side.
    val windowInfo = rememberWindowInfo()
    // The list holds one item. It gives the screen scrolling, since the badge card, the fixed
    // 350dp QR image and the logos can together be taller than the window.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = windowInfo.windowDimensions.verticalPadding * 2,
                end = windowInfo.windowDimensions.verticalPadding * 2
            )
    ) {

        item {
            //QR Code
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Padding on all sides of an empty Spacer adds to both its width and its height.
                // This one is therefore 4 units tall (2 above plus 2 below), which is 32dp for an
                // 8dp unit.
                Spacer(
                    modifier = Modifier.padding(
                        windowInfo.windowDimensions.verticalPadding * 2
                    )
                )

                // The Box stacks three children in order: the details card, the icon column at the
                // top end and the photo card at the top center. Later children draw over earlier
                // ones, so the photo sits on top of the card.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {

                    // The 5-unit top padding is half the photo card's 10-unit size, so the photo
                    // straddles the card's top edge. For an 8dp unit, the photo is 80dp tall and
                    // the card begins 40dp down.
                    SolidCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = windowInfo.windowDimensions.verticalPadding * 5
                            )
                            .align(Alignment.TopCenter)
                    ) {
                        // The strip Box uses matchParentSize, so it takes the size of the details
                        // Column and does not change the card's measured size.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                        ) {

                            // Colored strip drawn behind the badge details
                            Box(
                                modifier = Modifier.matchParentSize()
                            ) {
                                // The strip is a colored band, one sixth of the screen height,
                                // across the top of the card. Its color comes from stripColor, so
                                // reassigning that state recolors it.
                                Surface(
                                    color = stripColor.value,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(windowInfo.screenHeight / 6)
                                ) {
                                }
                            }

                            // A transparent background keeps the strip visible behind the text,
                            // which is drawn after it and therefore on top.
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color.Transparent),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {

                                // This spacer is 7 units tall (3.5 on each side). It clears the 5
                                // units of photo that reach into the card and leaves a 2-unit gap,
                                // for example 56dp against 40dp for an 8dp unit.
                                Spacer(
                                    modifier = Modifier.padding(
                                        windowInfo.windowDimensions.verticalPadding * 3.5f
                                    )
                                )

                                // The name is shown only when the item, its user and the name are
                                // all non-null. The spacers around it are emitted either way, so a
                                // missing line still leaves its gap.
                                mivoDor.value?.user?.name?.let { userName ->
                                    Body1Text(
                                        text = userName,
                                        modifier = Modifier
                                            .align(Alignment.CenterHorizontally),
                                        color = PermitStatusColors.TextColor,
                                        fontWeight = FontWeight.SemiBold,
                                        textAlign = TextAlign.Start
                                    )
                                }

                                // Half a unit of padding on each side gives one unit of height
                                // between the name and the unit line.
                                Spacer(
                                    modifier = Modifier.padding(
                                        windowInfo.windowDimensions.verticalPadding / 2
                                    )
                                )
                                // The unit name follows the same null rule as the user name: the
                                // whole chain must be non-null for it to appear.
                                mivoDor.value?.unit?.unitName?.let { unit ->
                                    Body2Text(
                                        text = unit,
                                        modifier = Modifier
                                            .align(Alignment.CenterHorizontally),
                                        color = PermitStatusColors.TextColor,
                                        fontWeight = FontWeight.SemiBold,
                                        textAlign = TextAlign.Start
                                    )
                                }
                                Spacer(
                                    modifier = Modifier.padding(
                                        windowInfo.windowDimensions.verticalPadding / 2
                                    )
                                )
                                // The user type follows the same rule and reads from the user
                                // object, as the name does.
                                mivoDor.value?.user?.userTypeName?.let { userType ->
                                    Body2Text(
                                        text = userType,
                                        modifier = Modifier
                                            .align(Alignment.CenterHorizontally),
                                        color = PermitStatusColors.TextColor,
                                        fontWeight = FontWeight.SemiBold,
                                        textAlign = TextAlign.Start
                                    )
                                }

                                // This spacer gives 2 units of bottom margin inside the card below
                                // the last text line.
                                Spacer(
                                    modifier = Modifier.padding(
                                        windowInfo.windowDimensions.verticalPadding
                                    )
                                )

                            }
                        }
                    }

                    // Limited / blocked profile indicators
                    Column(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(end = windowInfo.windowDimensions.verticalPadding * 2)
                    ) {
                        // A zero alpha hides the icon but keeps its 35dp slot. The blocked icon
                        // below it therefore stays in the same place whether or not this one
                        // shows. A null limitedProfile counts as not limited.
                        Image(
                            painter = painterResource(R.drawable.ic_limited_profile),
                            contentDescription = null,
                            modifier = Modifier
                                .size(35.dp)
                                .clip(CircleShape),
                            alpha = if (limitedProfile.value == true) 1.0f else 0.0f
                        )
                        Spacer(
                            modifier = Modifier.padding(
                                windowInfo.windowDimensions.verticalPadding
                            )
                        )
                        // Only a financialBlock of exactly 1 shows this icon. Any other number, a
                        // null field or a null item leaves it invisible.
                        Image(
                            painter = painterResource(R.drawable.ic_blocked_profile),
                            contentDescription = null,
                            modifier = Modifier
                                .size(35.dp)
                                .clip(CircleShape),
                            alpha = if (mivoDor.value?.financialBlock == 1) 1.0f else 0.0f
                        )
                    }

                    // The photo card is a square 10 units on a side, with a 2-unit corner radius,
                    // no elevation and a 4dp border. It is aligned TopCenter, the same as the
                    // details card, so both share a center line.
                    Card(
                        modifier = Modifier
                            .size(windowInfo.windowDimensions.verticalPadding * 10)
                            .align(Alignment.TopCenter),
                        shape = RoundedCornerShape(windowInfo.windowDimensions.verticalPadding * 2),
                        colors = CardDefaults.cardColors(containerColor = PermitStatusColors.CardColor),
                        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                        border = BorderStroke(4.dp, PermitStatusColors.BorderColor)
                    ) {
                        // With no image the card stays empty and shows only its container color.
                        // Otherwise the image string and the person placeholder resource are
                        // passed to GenericImage, cropped to fill the square.
                        mivoDor.value?.user?.image?.let { image ->
                            GenericImage(
                                Modifier,
                                image,
                                ContentScale.Crop,
                                R.drawable.placeholder_person
                            )
                        }
                    }
                }

                Spacer(
                    modifier = Modifier.padding(
                        windowInfo.windowDimensions.verticalPadding * 2
                    )
                )

                // The progress text is always placed, even when its value is empty, so the QR
                // image below keeps a steady position.
                Body1Text(
                    text = progressTextStatus.value,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    color = PermitStatusColors.TextColor,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start
                )

                // The QR Bitmap from state is the model for Coil's request, with crossfade and
                // memory caching enabled. ContentScale.FillWidth scales it to the full 350dp width
                // of its square box.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(qrImage.value)
                        .crossfade(true)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .build(),
                    contentDescription = stringResource(R.string.content_description),
                    modifier = Modifier
                        .size(350.dp)
                        .align(Alignment.CenterHorizontally),
                    contentScale = ContentScale.FillWidth
                )

                // One unit of padding on each side puts 2 units between the QR image and the logo
                // row.
                Spacer(
                    modifier = Modifier.padding(
                        windowInfo.windowDimensions.verticalPadding
                    )
                )

                // App and community logos
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both logos carry weight(1f), so the row splits its width into two equal
                    // halves and centers each image in its own half.
                    Image(
                        painter = painterResource(R.drawable.app_logo),
                        contentDescription = null,
                        modifier = Modifier
                            .weight(1f)
                            .width(40.dp)
                            .height(100.dp),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Fit
                    )
                    // The community logo string is handed to Coil's rememberAsyncImagePainter. The
                    // painter is remembered across recompositions, and a new string starts a new
                    // load.
                    Image(
                        painter = rememberAsyncImagePainter(communityLogo),
                        contentDescription = null,
                        modifier = Modifier
                            .weight(1f)
                            .size(60.dp),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }
}
