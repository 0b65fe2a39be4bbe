/*
 * Draws a scrollable identity badge screen from a MivoDorItem: a card with a coloured strip
 * holding the user's name and type, then the unit name beside an image loaded from imageUrl, and a
 * round photo layered above the card with optional blocked and limited markers. One button drives
 * a five-second countdown held in remembered local state. A LaunchedEffect keyed on the time left
 * and the counting flag moves the countdown forward in 100 ms steps, rewrites the button label and
 * calls outOfRange when counting stops. A click first checks the badge content length, then either
 * starts the countdown and calls handleOnConnectButtonClick, or calls showErrorDialog.
 */
package com.garnolio.fenrilin.presentation.ui.identity_badge.galneto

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
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.garnolio.fenrilin.domain.identity_badge.MivoDorItem
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.Footnotes
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.delay
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * Stateless towards its caller except for limitedProfile and stripColor, which the caller owns.
 * Reading their value here makes this composable recompose whenever the caller changes them. The
 * countdown state is remembered locally, so it survives recomposition but is lost when this
 * composable leaves the composition.
 */
@Composable
fun GalnetoView(
    item: MivoDorItem?,
    title: String?,
    imageUrl: String?,
    limitedProfile: MutableState<Boolean?>,
    stripColor: MutableState<Color>,
    handleOnConnectButtonClick: () -> Unit,
    showErrorDialog: () -> Unit,
    outOfRange: () -> Unit
) {
    // Every gap and padding on the screen is a multiple of
    // dimens.windowDimensions.verticalSpacing, so spacing scales with the window class this
    // returns.
    val dimens = rememberWindowInfo()

    // Both labels are resolved during composition so the LaunchedEffect and the click handler can
    // use them as plain strings.
    val openGate = stringResource(id = R.string.identity_badge_open_gate)
    val connectAgain = stringResource(id = R.string.identity_badge_connect_again)

    // The label starts as the open-gate text and is replaced only by the effect below, either with
    // the countdown text or with the open-gate text again.
    val buttonText = remember { mutableStateOf(openGate) }

    val timeLeft = remember { mutableStateOf(5000L) } // 5 seconds countdown
    // Counting runs only while this flag is true. The button's enabled state is its inverse, so
    // the button is disabled for the whole countdown.
    val isCountingDown = remember { mutableStateOf(false) }

    // Set to the fraction of the 5000 ms that remains, from 1.0 down to 0.0.
    val progress = remember { mutableStateOf(1.0f) }

    // Every change of the time left restarts the effect, so each launch runs one 100 ms step
    LaunchedEffect(timeLeft.value, isCountingDown.value) {
        // This branch also runs on the first composition, when isCountingDown is still false, so
        // outOfRange is invoked then as well as when a countdown reaches zero. Writing
        // isCountingDown to false changes a key when it was true, which relaunches the effect into
        // this same branch.
        if (timeLeft.value <= 0 || !isCountingDown.value) {
            isCountingDown.value = false // Reset state after countdown ends
            buttonText.value = openGate
            outOfRange()
        } else {
            // Writing timeLeft after the delay changes the key, which cancels this finished launch
            // and starts the next step. The countdown needs no loop because each 100 ms step
            // re-triggers the effect.
            delay(100)
            timeLeft.value -= 100

            val tempBuilder = StringBuilder()
            tempBuilder.append(connectAgain)
            tempBuilder.append(" ")
            // Integer division by 1000 truncates the seconds shown. For example, 4900 shows 4,
            // 1000 shows 1 and 900 shows 0, so the label reads 4 for most of the first second.
            tempBuilder.append((timeLeft.value / 1000))

            buttonText.value = tempBuilder.toString()

            // For example, after the first step 4900 / 5000 gives 0.98. The divisor matches the
            // 5000 reset value used by the button.
            progress.value = timeLeft.value.toFloat() / 5000
        }
    }

    // One lazy item holds the whole badge, so the list only adds scrolling for screens shorter
    // than the content.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .fillMaxWidth()
            .padding(
                start = dimens.windowDimensions.verticalSpacing * 2,
                end = dimens.windowDimensions.verticalSpacing * 2
            )
    ) {
        item {
            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // Padding on an empty Spacer sets its size, so this gap is twice the given value
                // in each direction.
                Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalSpacing * 2))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // The top padding pushes the card down inside the Box. The photo Box drawn
                    // later in the same Box then sits above the card's upper area instead of
                    // inside it.
                    SolidCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = dimens.windowDimensions.verticalSpacing * 24
                            )
                            .align(Alignment.TopCenter)
                    ) {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // This gap makes room inside the card for the lower part of the
                            // overlapping photo before the coloured strip begins.
                            Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalSpacing * 9))
                            // The strip colour comes from the caller's state, so changing
                            // stripColor recolours only this band on the next recomposition.
                            Surface(
                                modifier = Modifier.fillMaxWidth(),
                                color = stripColor.value
                            ) {
                                Column(
                                    modifier = Modifier.fillMaxSize(),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalSpacing * 2))
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // The weighted label takes the remaining width so the
                                        // user-type label sits at the end of the row. This mirrors
                                        // the layout of the value row below.
                                        Body3Text(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .weight(1f)
                                                .padding(
                                                    start = dimens.windowDimensions.verticalSpacing,
                                                    end = dimens.windowDimensions.verticalSpacing
                                                ),
                                            text = stringResource(id = R.string.identity_badge_badge_user_name),
                                            color = PermitStatusColors.LabelText,
                                            fontWeight = FontWeight.Normal,
                                            textAlign = TextAlign.Start
                                        )
                                        Body3Text(
                                            modifier = Modifier.padding(
                                                start = dimens.windowDimensions.verticalSpacing,
                                                end = dimens.windowDimensions.verticalSpacing
                                            ),
                                            text = stringResource(id = R.string.identity_badge_badge_user_type),
                                            color = PermitStatusColors.LabelText,
                                            fontWeight = FontWeight.Normal,
                                            textAlign = TextAlign.Start
                                        )
                                    }
                                    Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalSpacing * 2))
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // Each value is drawn only when item, user and the field
                                        // are all non-null. A missing name leaves its slot empty
                                        // and lets the user type take the row's width.
                                        item?.user?.name?.let {
                                            Body2Text(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .weight(1f)
                                                    .padding(
                                                        start = dimens.windowDimensions.verticalSpacing,
                                                        end = dimens.windowDimensions.verticalSpacing
                                                    ),
                                                text = it,
                                                color = PermitStatusColors.LabelText,
                                                fontWeight = FontWeight.Bold,
                                                textAlign = TextAlign.Start
                                            )
                                        }
                                        // The user type is capped at two lines and ends with an
                                        // ellipsis so a long value cannot grow the strip without
                                        // limit.
                                        item?.user?.userTypeName?.let {
                                            Body2Text(
                                                modifier = Modifier.padding(
                                                    start = dimens.windowDimensions.verticalSpacing,
                                                    end = dimens.windowDimensions.verticalSpacing
                                                ),
                                                text = it,
                                                maxLines = 2,
                                                overflow = TextOverflow.Ellipsis,
                                                color = PermitStatusColors.LabelText,
                                                fontWeight = FontWeight.Bold,
                                                textAlign = TextAlign.Start
                                            )
                                        }
                                    }
                                    Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalSpacing * 2))
                                }
                            }
                            Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalSpacing))
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1f)
                                        .padding(
                                            start = dimens.windowDimensions.verticalSpacing,
                                            end = dimens.windowDimensions.verticalSpacing
                                        )
                                ) {
                                    Body3Text(
                                        modifier = Modifier,
                                        text = stringResource(id = R.string.identity_badge_badge_unit_name),
                                        color = PermitStatusColors.LabelText,
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.Start
                                    )
                                    // Like the user fields, the unit name is skipped when item,
                                    // unit or unitName is null, leaving only its label.
                                    item?.unit?.unitName?.let {
                                        Body2Text(
                                            modifier = Modifier,
                                            text = it,
                                            color = PermitStatusColors.LabelText,
                                            fontWeight = FontWeight.Bold,
                                            textAlign = TextAlign.Start
                                        )
                                    }
                                }
                                // Coil loads imageUrl asynchronously into a fixed 60 dp box, and
                                // ContentScale.Fit keeps the whole image visible inside it.
                                Image(
                                    painter = rememberAsyncImagePainter(imageUrl),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(
                                            start = dimens.windowDimensions.verticalSpacing,
                                            end = dimens.windowDimensions.verticalSpacing
                                        )
                                        .size(60.dp),
                                    alignment = Alignment.Center,
                                    contentScale = ContentScale.Fit
                                )
                            }
                            Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalSpacing))
                        }
                    }

                    // The photo and both status markers sit inside this block, so none of them
                    // appear when the user has no image.
                    item?.user?.image?.let { image ->
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                        ) {
                            // A 300 dp circular card clips the photo to a round shape with a
                            // coloured border and no elevation. It is centred horizontally in the
                            // outer Box, above the card.
                            Card(
                                modifier = Modifier
                                    .size(300.dp)
                                    .align(Alignment.Center),
                                shape = CircleShape,
                                colors = CardDefaults.cardColors(containerColor = PermitStatusColors.PhotoBackground),
                                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                                border = BorderStroke(6.dp, PermitStatusColors.PhotoBorder)
                            ) {
                                // The arguments are passed by position: the image source, crop
                                // scaling to fill the circle, and a person drawable given as the
                                // placeholder.
                                GenericImage(
                                    Modifier,
                                    image,
                                    ContentScale.Crop,
                                    R.drawable.placeholder_person
                                )
                            }

                            // Only the value 1 shows the blocked marker. Any other value,
                            // including null, draws nothing.
                            when (item?.financialBlock) {
                                1 -> {
                                    Row(
                                        modifier = Modifier.align(Alignment.BottomStart)
                                    ) {
                                        // The leading spacer shifts the blocked icon in from the
                                        // start edge of the photo Box.
                                        Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalSpacing * 5))
                                        Image(
                                            painter = painterResource(R.drawable.ic_blocked_profile),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .size(65.dp)
                                                .clip(CircleShape)
                                        )
                                    }
                                }
                            }

                            // Only an explicit true shows the limited marker; false and null both
                            // hide it. The trailing spacer in the row shifts the icon in from the
                            // end edge.
                            if (limitedProfile.value == true) {
                                Row(
                                    modifier = Modifier.align(Alignment.BottomEnd)
                                ) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_limited_profile),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(70.dp)
                                            .clip(CircleShape)
                                            .background(Color.Black)
                                    )
                                    Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalSpacing * 5))
                                }
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalSpacing))
                // A click counts only while the button is enabled, that is, while no countdown is
                // running.
                OutlinedButton(
                    onClick = {
                        // The badge content is only accepted with 19 to 29 characters
                        if (item?.content?.length in 19..29) {
                            // A countdown that has finished leaves timeLeft at or below 0, so
                            // pressing the button again resets it to 5000 ms and starts counting.
                            if (timeLeft.value <= 0) {
                                timeLeft.value = 5000L
                                isCountingDown.value = true
                            } else {
                                // Because clicks arrive only while not counting, this toggle turns
                                // counting on and resumes from the current time left. On the first
                                // press that value is still the initial 5000.
                                isCountingDown.value = !isCountingDown.value
                            }
                            // Runs after the countdown state is set, on every click that passes
                            // the length check, whichever branch above was taken.
                            handleOnConnectButtonClick()
                        } else {
                            // A null item or null content makes the range check false as well, so
                            // those cases also reach the error dialog.
                            showErrorDialog()
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    enabled = !isCountingDown.value,
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = PermitStatusColors.ButtonBackground,
                        contentColor = PermitStatusColors.ButtonContent,
                        disabledContainerColor = PermitStatusColors.ButtonBackground,
                        disabledContentColor = PermitStatusColors.ButtonContent
                    ),
                    border = BorderStroke(0.dp, PermitStatusColors.ButtonBorder)
                ) {
                    // The label shows whatever the effect last wrote, either the open-gate text or
                    // the reconnect text followed by whole seconds left.
                    Body2Text(
                        modifier = Modifier.padding(dimens.windowDimensions.verticalSpacing),
                        text = buttonText.value,
                        color = PermitStatusColors.ButtonText,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                    )
                }
                Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalSpacing))
                // Below the button, a centred footnote shows a warning text taken from a string
                // resource.
                Footnotes(
                    modifier = Modifier.padding(dimens.windowDimensions.verticalSpacing),
                    text = stringResource(id = R.string.galneto_id_warning),
                    color = PermitStatusColors.LabelText,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalSpacing * 2))
                // The app logo is drawn into a fixed 300 by 120 dp area with Fit scaling, so it
                // keeps its proportions whatever the source size.
                Image(
                    painter = painterResource(R.drawable.app_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .height(120.dp)
                        .width(300.dp)
                        .align(Alignment.CenterHorizontally),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}
