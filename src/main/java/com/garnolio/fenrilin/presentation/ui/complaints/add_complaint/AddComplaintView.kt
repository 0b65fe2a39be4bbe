/*
 * Renders a form for filing a complaint about a unit: a unit-number header beside a location
 * button, an optional location card, a multi-line details field and a horizontal strip of picked
 * images led by an add tile, with a submit button below the scrolling area. The caller owns all
 * the state and passes it in as MutableState or plain values. The view writes only the details
 * text itself and reports every other action through callbacks. Each details edit stores the new
 * text first and then calls onValidateExtraDetails, whose verdict comes back through
 * extraDetailsTextStateError. ImagePlaceHolder draws one picked bitmap with a remove badge and
 * reports its list index.
 */
package com.garnolio.fenrilin.presentation.ui.complaints.add_complaint

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.RoundedDashedContainer
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.AccentColor
import ui.theme.PermitStatusColors.CardBackgroundColor
import ui.theme.PermitStatusColors.Primary900
import windowsize.rememberWindowInfo

/**
 * Lays out the complaint form from caller-owned state. unitForNewComplaint.value.unitNo must be
 * non-null, because the `!!` below throws a NullPointerException otherwise. Image removal passes
 * back the position in selectedImageArray.value, not the position in the row.
 */
@Composable()
fun AddComplaintView(
    locationText: String?,
    extraDetailsTextState: MutableState<String>,
    selectedImageArray: MutableState<ArrayList<Bitmap>>,
    extraDetailsTextStateError: MutableState<Pair<Boolean, String>>,
    unitForNewComplaint: MutableState<com.garnolio.fenrilin.domain.service.Unit>,
    isLocationSet: Boolean,
    onSetLocationClick: () -> Unit,
    onEditLocationClick: () -> Unit,
    onValidateExtraDetails: () -> Unit,
    onAddImageClick: () -> Unit,
    onSubmit: () -> Unit,
    onRemoveImageClick: (index: Int) -> Unit
) {
    // Remembered so the same requester survives recomposition. It is attached only to the details
    // text field.
    val focusRequester = remember { FocusRequester() }
    val windowInfo = rememberWindowInfo()
    // Used by both the keyboard Done action and the submit button to drop focus from the details
    // field.
    val focusManager = LocalFocusManager.current

    // The start and end insets use verticalPadding as they stand. The bottom button column applies
    // the same insets again inside this one.
    Column(
        Modifier
            .padding(
                start = windowInfo.windowDimensions.verticalPadding,
                end = windowInfo.windowDimensions.verticalPadding,
            )
            .fillMaxSize()
    ) {
        // weight(1f) gives the list only the height left after the button column below is
        // measured, so the submit button stays on screen while the form scrolls.
        LazyColumn(
            Modifier
                .fillMaxSize()
                .padding(windowInfo.windowDimensions.verticalPadding)
                .weight(1f),
        ) {
            // The whole form is a single lazy item, so it is composed as one block rather than row
            // by row.
            item {
                Column(Modifier.fillMaxWidth()) {
                    // A Spacer with only padding and no size takes the padding on both sides, so
                    // each of these gaps is twice verticalPadding. For example, 8.dp of padding
                    // gives a 16.dp gap.
                    Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    Row {
                        // The weights 2f and 1f split the row's width 2:1 between the unit number
                        // and the location card.
                        RoundedDashedContainer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(2f)
                        ) {
                            Body2Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(windowInfo.windowDimensions.verticalPadding * 2),
                                text = unitForNewComplaint.value.unitNo!!,
                                textColor = Primary900,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Start
                            )
                        }
                        Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                        SolidCard(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .clickable {
                                    // The flag decides the route: when isLocationSet is true the
                                    // tap goes to onSetLocationClick, otherwise to
                                    // onEditLocationClick. The label below is picked by the same
                                    // flag, so text and action always change together.
                                    if (isLocationSet) onSetLocationClick() else onEditLocationClick()
                                },
                            containerColor = CardBackgroundColor
                        ) {
                            Body2Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        top = windowInfo.windowDimensions.verticalPadding * 2,
                                        bottom = windowInfo.windowDimensions.verticalPadding * 2
                                    ),
                                text = if (isLocationSet) {
                                    stringResource(R.string.services_delivery_details_set_location)
                                } else {
                                    stringResource(R.string.services_delivery_details_location)
                                },
                                textColor = AccentColor,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                    // Only null hides the card. An empty string still shows an empty card.
                    if (locationText != null) {
                        Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                        SolidCard(modifier = Modifier) {
                            Body2Text(
                                modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding * 2),
                                text = locationText,
                                textColor = Primary900,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start
                            )
                        }
                    }
                    Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // Text entry is single-source: the field shows extraDetailsTextState.value and
                    // each keystroke writes that state before validating, so the validator always
                    // sees the latest text.
                    SolidOutlinedTextField(
                        value = extraDetailsTextState.value,
                        onValueChange = {
                            extraDetailsTextState.value = it
                            onValidateExtraDetails()
                        },
                        modifier = Modifier
                            .height(windowInfo.screenHeight / 5)
                            .focusRequester(focusRequester),
                        label = stringResource(R.string.services_delivery_details_extra_details_label),
                        placeholder = stringResource(R.string.services_delivery_details_extra_details),
                        isError = extraDetailsTextStateError.value.first,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                onValidateExtraDetails()
                                focusManager.clearFocus(false)
                            }
                        ),
                        singleLine = false
                    )
                    ErrorValidationText(extraDetailsTextStateError)
                    Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding * 2))
                    // Body3Text takes weight(1f), so it fills the width left over after the
                    // label's wrapped width and centers its text in that space.
                    Row(Modifier.fillMaxSize()) {
                        Body2Text(
                            modifier = Modifier
                                .wrapContentWidth()
                                .padding(),
                            text = stringResource(R.string.complaints_image),
                            textColor = Primary900,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center
                        )
                        Body3Text(
                            modifier = Modifier
                                .wrapContentWidth()
                                .padding()
                                .weight(1f),
                            text = stringResource(R.string.post_create_maximum_indicator),
                            textColor = Primary900,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // Tiles are spaced by horizontalPadding, while each tile's corners use
                    // verticalPadding.
                    LazyRow(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.spacedBy(windowInfo.windowDimensions.horizontalPadding)
                    ) {
                        // The add tile is always the first item, so picked bitmaps start at the
                        // second row position while their indices still start at 0. The tile at
                        // the third position removes index 1.
                        item {
                            Image(
                                painter = painterResource(R.drawable.placeholder_add),
                                contentDescription = "picked image",
                                modifier = Modifier
                                    .size(windowInfo.screenWidth / 4)
                                    .clip(RoundedCornerShape(windowInfo.windowDimensions.verticalPadding * 2))
                                    .clickable { onAddImageClick() },
                                contentScale = ContentScale.Crop
                            )
                        }
                        // Reading selectedImageArray.value here ties this row to the state, so it
                        // redraws when a new list is assigned to it. map copies the elements into
                        // a new list for this pass. Items carry no keys, so they are identified by
                        // position.
                        itemsIndexed(selectedImageArray.value.map { it }) { index, bitmap ->
                            ImagePlaceHolder(
                                bitmap = bitmap,
                                index = index,
                                onRemoveImageClick = { onRemoveImageClick(index) }
                            )
                        }
                    }
                }
            }
        }

        // Outside the LazyColumn, so the button never scrolls away with the form.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = windowInfo.windowDimensions.verticalPadding,
                    end = windowInfo.windowDimensions.verticalPadding,
                )
        ) {
            Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
            SolidOutlinedButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(R.string.submit_request),
                onClick = {
                    focusManager.clearFocus(false)
                    onSubmit()
                }
            )
            Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
        }
    }
}

/**
 * Shows one picked bitmap as a square thumbnail a quarter of the screen width wide, with a
 * circular remove badge overlaid at its top-end corner. Tapping the badge reports the index it was
 * given.
 */
@Composable()
public fun ImagePlaceHolder(
    bitmap: Bitmap,
    index: Int,
    onRemoveImageClick: (index: Int) -> Unit
) {
    val windowInfo = rememberWindowInfo()

    // Box stacks its children, so the badge draws on top of the thumbnail and can align itself to
    // the corner.
    Box {
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = "picked image",
            modifier = Modifier
                .size(windowInfo.screenWidth / 4)
                .clip(RoundedCornerShape(windowInfo.windowDimensions.verticalPadding * 2)),
            contentScale = ContentScale.Crop
        )

        // The modifier order sets the badge's look. size fixes a 27.dp box, padding then shrinks
        // the area that the later clip, border, background and clickable act on. With 8.dp of
        // padding the circle is 19.dp, inset from the top and end edges, and taps in the padded
        // strip do nothing.
        Image(
            painter = painterResource(R.drawable.ic_close_24),
            contentDescription = "delete button",
            modifier = Modifier
                .size(27.dp)
                .padding(
                    top = windowInfo.windowDimensions.verticalPadding,
                    end = windowInfo.windowDimensions.verticalPadding
                )
                .align(Alignment.TopEnd)
                .clip(CircleShape)
                .border(1.dp, AccentColor, CircleShape)
                .background(AccentColor, CircleShape)
                .clickable { onRemoveImageClick(index) },
            contentScale = ContentScale.FillWidth
        )
    }
}
