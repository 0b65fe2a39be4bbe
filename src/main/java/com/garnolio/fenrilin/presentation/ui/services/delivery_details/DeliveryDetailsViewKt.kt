/*
 * Builds the delivery details form of a service request: a location row at the top, the form body
 * handed to DeliveryDetailsContent inside a scrolling list, and a submit button pinned below the
 * list. The caller owns every MutableState and callback. DeliveryDetailsViewCompose mostly routes
 * them onward, and itself reads only unit, isRecording, selectedPaymentMethod.value and, at click
 * time, stopRecord.value. ImagePlaceHolder draws one picked bitmap with a round delete badge that
 * reports the bitmap's index back through onImageRemoved.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.service.ServicesItem
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.AccentColor
import ui.theme.PermitStatusColors.TextColor
import windowsize.rememberWindowInfo

/**
 * Both unit and unit.unitNo must be non-null when this composes, because both are read through !!
 * and throw otherwise. The error pairs hold a flag and a message, and they are passed down
 * unchanged. Validation happens only through the callbacks given here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeliveryDetailsViewCompose(
    phoneTextState: MutableState<String>,
    emailTextState: MutableState<String>,
    alternateNameTextState: MutableState<String>,
    alternateNumberTextState: MutableState<String>,
    extraDetailsTextState: MutableState<String>,
    expandedPreferredDate: MutableState<Boolean>,
    preferredDateValueState: MutableState<String>,
    preferredDateSelectedIndex: MutableState<Int>,
    expandedPreferredTime: MutableState<Boolean>,
    preferredTimeValueState: MutableState<String>,
    preferredTimeSelectedIndex: MutableState<Int>,
    availableDeliveryDates: MutableState<out List<String>>,
    availableDeliveryDatesFormatted: MutableState<out List<String>>,
    serviceTimeSlots: MutableState<out List<String>>,
    generalError: MutableState<Boolean>,
    phoneTextStateError: MutableState<Pair<Boolean, String>>,
    emailTextStateError: MutableState<Pair<Boolean, String>>,
    preferredDateStateError: MutableState<Pair<Boolean, String>>,
    preferredTimeStateError: MutableState<Pair<Boolean, String>>,
    extraDetailsTextStateError: MutableState<Pair<Boolean, String>>,
    selectedPaymentMethodError: MutableState<Pair<Boolean, String>>,
    unit: Unit?,
    isRecording: Boolean,
    isPlaying: Boolean,
    selectedImageArray: MutableState<ArrayList<Bitmap>>,
    progressStatus: MutableState<Float>,
    progressTextStatus: MutableState<String>,
    record: MutableState<Boolean>,
    stopRecord: MutableState<Boolean>,
    play: MutableState<Boolean>,
    stopPlay: MutableState<Boolean>,
    cancel: MutableState<Boolean>,
    selectedService: MutableState<ServicesItem>,
    selectedPaymentMethod: MutableState<String>,
    validatePhone: () -> kotlin.Unit,
    validateEmail: () -> kotlin.Unit,
    onValidateExtraDetails: () -> kotlin.Unit,
    onSetLocationClick: () -> kotlin.Unit,
    onEditLocationClick: () -> kotlin.Unit,
    onDateSelect: (Int) -> kotlin.Unit,
    onDateClick: () -> kotlin.Unit,
    onTimeSelect: (Int) -> kotlin.Unit,
    onTimeClick: () -> kotlin.Unit,
    onAddImageClick: () -> kotlin.Unit,
    onRemoveImageClick: (Int) -> kotlin.Unit,
    onRecordClick: () -> kotlin.Unit,
    onDeleteVoiceClick: () -> kotlin.Unit,
    validatePaymentMethod: () -> kotlin.Unit,
    placeOrder: () -> kotlin.Unit,
) {
    // remember keeps one FocusRequester across recompositions. It is passed as
    // extraDetailsFocusRequester so the extra details field inside DeliveryDetailsContent can
    // attach to it.
    val focusRequester = remember { FocusRequester() }
    // The current focus manager is handed down together with onPhoneDone and onEmailDone.
    val focusManager = LocalFocusManager.current
    // All paddings on this screen are multiples of windowDimensions.horizontalPadding, so spacing
    // scales with the window size.
    val windowInfo = rememberWindowInfo()
    val dimensions = windowInfo.windowDimensions
    // The outer padding is 1.5 times the base, so a horizontalPadding of 8.dp gives 12.dp on each
    // side.
    Column(
        modifier = Modifier
            .padding(horizontal = dimensions.horizontalPadding * 1.5f)
            .fillMaxSize()
    ) {
        // weight(1f, true) sizes the list to the height left after the button column is measured.
        // With fillMaxSize alone, the list would take the whole height and leave the button no
        // room.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f, true)
        ) {
            // A single item holds the whole form, so the location row and the content scroll
            // together as one block.
            item {
                // The Boolean isRecording only affects the location row. The content's own
                // isRecording receives stopRecord, hasVoiceNote receives play,
                // isVoiceNoteUploading receives record and isVoiceNoteError receives cancel.
                // cashSelected is true only when selectedPaymentMethod.value equals "0".
                // extraDetailsRequired is true only when FlavorParams.APP_ID matches
                // ApplicationID.Brisavan.appID. The date list gets availableDeliveryDatesFormatted
                // as its items and availableDeliveryDates as its selected items, side by side.
                Column {
                    // The tap action and the label both follow isRecording. When it is true, the
                    // row shows the set location text and calls onSetLocationClick. When it is
                    // false, it shows the location text and calls onEditLocationClick.
                    ListItem(
                        headlineContent = {
                            Body2Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(dimensions.horizontalPadding * 2),
                                text = unit?.unitNo!!,
                                color = TextColor,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Start,
                            )
                        },
                        modifier = Modifier.clickable {
                            (if (isRecording) onSetLocationClick else onEditLocationClick).invoke()
                        },
                        supportingContent = {
                            Body2Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = dimensions.horizontalPadding * 2),
                                text = if (isRecording) {
                                    stringResource(R.string.services_delivery_details_set_location)
                                } else {
                                    stringResource(R.string.services_delivery_details_location)
                                },
                                color = AccentColor,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Center,
                            )
                        },
                    )

                    // The rest of the form (phone, e-mail, the date and time lists, extra
                    // details, photos, voice note, payment) under the location row.
                    DeliveryDetailsContent(
                        dimens = windowInfo,
                        phone = phoneTextState,
                        phoneTouched = generalError,
                        phoneError = phoneTextStateError,
                        email = emailTextState,
                        emailError = emailTextStateError,
                        alternateName = alternateNameTextState,
                        alternateNumber = alternateNumberTextState,
                        extraDetailsFocusRequester = focusRequester,
                        extraDetails = extraDetailsTextState,
                        extraDetailsError = extraDetailsTextStateError,
                        extraDetailsRequired = FlavorParams.APP_ID == ApplicationID.Brisavan.appID,
                        onExtraDetailsChanged = onValidateExtraDetails,
                        serviceItem = selectedService,
                        paymentMethodError = selectedPaymentMethodError,
                        cashSelected = selectedPaymentMethod.value == "0",
                        onPaymentMethodCash = SetDurationZeroAction(selectedPaymentMethod, validatePaymentMethod),
                        onPaymentMethodCard = SetDurationOneAction(selectedPaymentMethod, validatePaymentMethod),
                        unit = unit!!,
                        onPhoneDone = validatePhone,
                        focusManager = focusManager,
                        onEmailDone = validateEmail,
                        firstDropDownEnabled = expandedPreferredDate,
                        firstDropDownSelectedIndex = preferredDateSelectedIndex,
                        firstDropDownItems = availableDeliveryDatesFormatted,
                        firstDropDownSelectedItems = availableDeliveryDates,
                        onFirstDropDownSelected = onDateSelect,
                        firstDropDownError = preferredDateStateError,
                        onFirstDropDownOpen = onDateClick,
                        firstDropDownLabel = preferredDateValueState,
                        secondDropDownEnabled = expandedPreferredTime,
                        secondDropDownSelectedIndex = preferredTimeSelectedIndex,
                        secondDropDownItems = serviceTimeSlots,
                        onSecondDropDownSelected = onTimeSelect,
                        secondDropDownError = preferredTimeStateError,
                        onSecondDropDownOpen = onTimeClick,
                        secondDropDownLabel = preferredTimeValueState,
                        images = selectedImageArray,
                        onAddImage = onAddImageClick,
                        onImageRemoved = onRemoveImageClick,
                        onRecordClick = onRecordClick,
                        isRecording = stopRecord,
                        isPlaying = stopPlay,
                        hasVoiceNote = play,
                        playbackProgress = progressStatus,
                        voiceNoteTime = progressTextStatus,
                        isVoiceNoteUploading = record,
                        isVoiceNoteError = cancel,
                        onVoiceNoteDelete = onDeleteVoiceClick,
                        paymentMethod = selectedPaymentMethod,
                        onPaymentMethodChange = validatePaymentMethod,
                    )
                }
            }
        }

        // This column sits outside the LazyColumn, so the submit button stays visible while the
        // form scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensions.horizontalPadding)
        ) {
            // Padding on all sides of an empty Spacer makes it twice the padding tall, so 8.dp
            // gives a 16.dp gap above the button.
            Spacer(modifier = Modifier.padding(dimensions.horizontalPadding))
            // One tap can run two callbacks in a fixed order, as the lines below show.
            SolidOutlinedButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(R.string.submit_request),
                onClick = {
                    if (stopRecord.value || stopRecord.value) {
                        // onRecordClick runs first, and only when stopRecord.value is true.
                        // placeOrder then runs on every tap, whichever branch was taken.
                        onRecordClick.invoke()
                    }
                    placeOrder.invoke()
                },
            )
            Spacer(modifier = Modifier.padding(dimensions.horizontalPadding))
        }
    }
}

/**
 * ImagePlaceHolder keeps no list of its own. It only renders bitmap and passes index to
 * onImageRemoved, and the caller decides what removal means.
 */
@Composable
fun ImagePlaceHolder(bitmap: Bitmap, index: Int, onImageRemoved: (Int) -> kotlin.Unit) {
    val windowInfo = rememberWindowInfo()
    val dimensions = windowInfo.windowDimensions
    Box {
        // The thumbnail is a square a quarter of the screen width wide, so a 360.dp screen gives
        // 90.dp. ContentScale.Crop fills that square without distortion, and the corners are
        // rounded by twice the base padding.
        Image(
            bitmap.asImageBitmap(),
            contentDescription = "picked image",
            modifier = Modifier
                .size(windowInfo.screenWidth / 4)
                .clip(RoundedCornerShape(dimensions.horizontalPadding * 2)),
            contentScale = ContentScale.Crop,
        )
        // Modifiers apply in order. The 27.dp box is inset by top and end padding before it is
        // clipped, bordered and filled, so the accent circle and the tap area cover only the inset
        // part at the top-end corner.
        Image(
            painter = painterResource(id = R.drawable.ic_close_24),
            contentDescription = "delete button",
            modifier = Modifier
                .size(27.dp)
                .padding(top = dimensions.horizontalPadding, end = dimensions.horizontalPadding)
                .align(Alignment.TopEnd)
                .clip(CircleShape)
                .border(1.dp, AccentColor, CircleShape)
                .background(AccentColor, CircleShape)
                .clickable {
                    // The captured index is the position given by the caller. It stays correct
                    // only as long as the caller recomposes with new indices after each removal.
                    onImageRemoved(index)
                },
            contentScale = ContentScale.FillWidth,
        )
    }
}
