/*
 * Renders a screen where the user sees their name, a round of profile-image choices and a proceed
 * button, with a skip link and a title at the top. The caller owns three pieces of state: the
 * selected image Uri, the decoded bitmap and a placeholder flag. During composition the Uri, when
 * set, is decoded into the bitmap, and a present bitmap is drawn in a card and clears the
 * placeholder flag. Otherwise the placeholder drawable is shown. Taps on skip, choose image and
 * proceed are only forwarded to the caller's lambdas, and the layout nests a second
 * ConstraintLayout so the content column stays above a bottom-pinned button.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.set_profile_picture

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo
import java.io.IOException

/**
 * The caller keeps ownership of imageUri, bitmap and placeholderVisibility. This composable reads
 * imageUri and writes bitmap and placeholderVisibility, so changing imageUri from outside is what
 * makes a new image appear on the next recomposition.
 */
@Composable
fun SetProfilePictureView(
    username: String,
    imageUri: MutableState<Uri?>,
    bitmap: MutableState<Bitmap?>,
    placeholderVisibility: MutableState<Boolean>,
    onSkipClick: () -> Unit,
    onChooseImageClick: () -> Unit,
    onProceedClick: () -> Unit
) {
    // All spacing comes from windowDimensions.buttonPadding, and image size comes from
    // screenWidth, so every margin here scales with that one value.
    val windowInfo = rememberWindowInfo()
    // The context is needed only for its contentResolver, which both decode paths use to open the
    // Uri.
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxSize()) {
        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.buttonPadding))
        ConstraintLayout(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Each createRefs() call returns a fresh set of references, and only the first element
            // of each set is taken.
            val (skipText) = createRefs()
            val (titleText) = createRefs()
            val (nestedLayout) = createRefs()
            Body2Text(
                modifier = Modifier
                    .clickable { onSkipClick() }
                    .constrainAs(skipText) {
                        // Skip sits in the top-end corner, inset by twice buttonPadding on both
                        // axes.
                        top.linkTo(parent.top, windowInfo.windowDimensions.buttonPadding * 2)
                        end.linkTo(parent.end, windowInfo.windowDimensions.buttonPadding * 2)
                    },
                text = stringResource(id = R.string.skip),
                color = PermitStatusColors.actionText,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
            Body2Text(
                modifier = Modifier.constrainAs(titleText) {
                    // The title shares skip's top margin, so both sit on one row. Its start and
                    // end both link to the parent, which centres it across the full width rather
                    // than against the skip text.
                    top.linkTo(parent.top, windowInfo.windowDimensions.buttonPadding * 2)
                    start.linkTo(parent.start, windowInfo.windowDimensions.buttonPadding * 2)
                    end.linkTo(parent.end, windowInfo.windowDimensions.buttonPadding * 2)
                },
                text = stringResource(id = R.string.set_profile_image),
                color = PermitStatusColors.primaryText,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
            // Nested layout fills the size below the title row so the content column can be
            // bounded above the proceed button.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .constrainAs(nestedLayout) {
                        top.linkTo(titleText.bottom)
                        bottom.linkTo(parent.bottom)
                        // Height is the span between the title's bottom and the outer layout's
                        // bottom. For example, a 700-unit-tall parent with the title bottom at 60
                        // gives a 640-unit nested layout.
                        height = Dimension.fillToConstraints
                    }
            ) {
                // Both references come from one call because the content column constrains itself
                // to the proceed button's top.
                val (content, proceedButton) = createRefs()
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(content) {
                            // The column is inset by one buttonPadding from the start, end and top
                            // of the nested layout. The bottom link below gives the same gap above
                            // the button area.
                            start.linkTo(parent.start, windowInfo.windowDimensions.buttonPadding)
                            end.linkTo(parent.end, windowInfo.windowDimensions.buttonPadding)
                            top.linkTo(parent.top, windowInfo.windowDimensions.buttonPadding)
                            // Content is bottomed against the top of the proceed button's Box below.
                            bottom.linkTo(proceedButton.top, windowInfo.windowDimensions.buttonPadding)
                            centerHorizontallyTo(parent)
                        }
                ) {
                    // Decoding runs inside composition, so every recomposition while a Uri is set
                    // decodes the image again and writes bitmap.value. The decode is synchronous
                    // on the main thread; a Uri that cannot be opened or decoded leaves no bitmap.
                    imageUri.value?.let {
                        //create bitmap
                        bitmap.value = try {
                            // ImageDecoder exists only from API 28 (P), so older devices fall back
                            // to MediaStore.Images.Media.getBitmap with the same resolver and Uri.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                MediaStore.Images.Media.getBitmap(
                                    context.contentResolver,
                                    it
                                )

                            } else {
                                // createSource wraps the resolver and Uri. Nothing is read until
                                // decodeBitmap runs.
                                val source =
                                    ImageDecoder.createSource(context.contentResolver, it)
                                ImageDecoder.decodeBitmap(source)
                            }
                        } catch (e: IOException) {
                            null
                        }
                    }
                    // This block runs whenever bitmap holds a value, whether it was just decoded
                    // or was already set by the caller while imageUri is null. Setting the flag to
                    // false here is a state write during composition, and nothing in this view
                    // ever sets it back to true.
                    bitmap.value?.let { btm ->
                        placeholderVisibility.value = false
                        SolidCard(
                            modifier = Modifier.align(Alignment.CenterHorizontally)
                        ) {
                            // The image is a square one third of the screen width, e.g. 360 wide
                            // gives 120. Crop fills that square and cuts off the overflow instead
                            // of letting the image leave empty bands.
                            Image(
                                bitmap = btm.asImageBitmap(),
                                contentDescription = "profile image placeholder",
                                modifier = Modifier
                                    .size(windowInfo.screenWidth / 3)
                                    .background(Color(0xFFEFF0F0))
                                    .align(Alignment.CenterHorizontally),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                    // The flag is read after the bitmap block, so when a bitmap exists the flag is
                    // already false and only one card shows. If the bitmap is null but the flag
                    // was cleared earlier, neither card is drawn.
                    if (placeholderVisibility.value) {
                        SolidCard(
                            modifier = Modifier.align(Alignment.CenterHorizontally)
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.placeholder_person),
                                contentDescription = "profile image placeholder",
                                modifier = Modifier
                                    .size(windowInfo.screenWidth / 3)
                                    .align(Alignment.CenterHorizontally),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                    // The username has padding on the start, top and end but none at the bottom.
                    // The Spacer that follows supplies the gap before the choose-image action.
                    Body2Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = windowInfo.windowDimensions.buttonPadding,
                                top = windowInfo.windowDimensions.buttonPadding,
                                end = windowInfo.windowDimensions.buttonPadding
                            ),
                        text = username,
                        color = PermitStatusColors.primaryText,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                    // A Spacer with padding on all sides takes up twice buttonPadding in height.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.buttonPadding))
                    // Padding comes before clickable in the chain, so the tap area covers only the
                    // text itself and not its doubled padding.
                    Body2Text(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(windowInfo.windowDimensions.buttonPadding * 2)
                            .clickable { onChooseImageClick() }
                            .align(Alignment.CenterHorizontally),
                        text = stringResource(id = R.string.choose_image),
                        color = PermitStatusColors.actionText,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                }
                // Proceed button pinned to the bottom of the screen
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(proceedButton) { bottom.linkTo(parent.bottom) },
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // Box spans the width at the bottom of the nested layout, which keeps the
                    // button at the bottom on any height.
                    SolidOutlinedButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = windowInfo.windowDimensions.buttonPadding * 2,
                                vertical = windowInfo.windowDimensions.buttonPadding * 2
                            ),
                        text = stringResource(id = R.string.proceed),
                        onClick = onProceedClick
                    )
                }
            }
        }
    }
}
