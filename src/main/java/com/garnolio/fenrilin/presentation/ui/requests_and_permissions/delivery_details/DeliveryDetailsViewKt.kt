/*
 * Builds the delivery details form: a scrollable list of input sections above a fixed submit
 * button, all driven by state holders and callbacks that the caller owns. The function keeps no
 * state of its own except a remembered FocusRequester, and each section reads and writes the
 * passed MutableState objects directly. The value of selectedIndex decides which sections appear,
 * so changing it through the first radio group recomposes the list with a different set of groups.
 * Submitting runs onRecordClick only when isValid holds true, and then always calls placeOrder.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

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
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.service.ServicesItem
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.utils.Language
import com.garnolio.marsaBaghush.R
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.Pair
import ui.theme.PermitStatusColors.CloseButtonColor
import windowsize.rememberWindowInfo

/**
 * Most holders are nullable. A null holder reads as null, so a visibility test such as
 * selectedIndex?.value == 2 is then false and that section stays hidden. What each selectedIndex
 * value shows: 1 shows the start and end date pair, 2 the second radio group, 3 the date-and-hour
 * group plus the voice note, and 4 the security note.
 */
@Composable
fun DeliveryDetailsView(
    serviceItem : ServicesItem?,
    selectedService: MutableState<ServicesItem>,
    unit: MutableState<com.garnolio.fenrilin.domain.service.Unit?>,
    isRequired : Boolean,
    languageState: MutableState<Language>?,
    phoneState : MutableState<String>?,
    emailState : MutableState<String>?,
    extraDetailsState : MutableState<String>?,
    phoneError: MutableState<Pair<Boolean, String>?>?,
    emailError: MutableState<Pair<Boolean, String>?>?,
    extraDetailsError: MutableState<Pair<Boolean, String>?>?,
    dropdownExpanded: MutableState<Boolean>?,
    scheduleText: MutableState<String>?,
    selectedIndex:  MutableState<Int?>?,
    secondDropdownExpanded: MutableState<Boolean>?,
    secondText: MutableState<String>?,
    secondSelectedIndex:  MutableState<Int?>?,
    primaryText: MutableState<String>?,
    secondaryText: MutableState<String>?,
    dropdownError: MutableState<Pair<Boolean, String>?>?,
    secondDropdownError: MutableState<Pair<Boolean, String>?>?,
    continueError: MutableState<Pair<Boolean, String>?>?,
    primaryError: MutableState<Pair<Boolean, String>?>?,
    imageError: MutableState<Pair<Boolean, String>?>?,
    selectedOptions: MutableState<List<String>?>?,
    dropdownOptions: MutableState<List<String>>?,
    secondDropdownOptions: MutableState<List<String>>?,
    images: MutableState<ArrayList<Bitmap>>?,
    isVoiceNoteSaved: MutableState<Boolean?>? ,
    isValid : MutableState<Boolean?>?,
    isPlaying :  MutableState<Boolean?>?,
    hasRecording:  MutableState<Boolean?>?,
    isRecordingEnabled :  MutableState<Boolean?>?,
    recordProgress:  MutableState<Float?>?,
    voiceNotePath:  MutableState<String?>?,
    isUploading :  MutableState<Boolean?>?,
    showVoiceNote :  MutableState<Boolean?>?,
    showSecurityNote :  MutableState<Boolean?>?,
    onAttachmentsClick: () -> Unit,
    validatePhone : () -> Unit,
    validateEmail: () -> Unit,
    placeOrder :() -> Unit,
    preformRemoveAction: (Int) -> Unit,
    scheduledPreferredDataSelect: (Int) -> Unit,
    scheduledPreferredDataClick: () -> Unit,
    scheduledPreferredTimeSelect: (Int) -> Unit,
    scheduledPreferredTimeClick: () -> Unit,
    securityStartDataClick : () -> Unit,
    securityEndDateClick : () ->Unit,
    onRecordClick: () -> Unit,
    onDeleteVoiceClick:() -> Unit
) {
    // The window's verticalPadding is reused for the horizontal insets, for the gaps between
    // sections and for the spacers around the button, so this one value sets all the spacing.
    val windowInfo = rememberWindowInfo()
    val windowDimensions = windowInfo.windowDimensions
    // Remembered so the same FocusRequester survives recomposition. It is shared by both radio
    // groups, the more-details group and the image grid.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val calendar: Calendar = Calendar.getInstance()
    calendar.add(Calendar.DAY_OF_YEAR, 0)

    Column(
        modifier = Modifier.padding().fillMaxSize()
    ) {
        // weight(1f) gives the list only the height left after the button column is measured, so
        // the button stays on screen however long the form grows.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .padding(start = windowDimensions.verticalPadding, end = windowDimensions.verticalPadding)
        ) {
            // Every section sits in a single item, so the list composes them together and scrolls
            // them as one block.
            item {
                DeliveryDetailsTextFields(isRequired,unit, languageState, selectedService, serviceItem , phoneState, emailState, extraDetailsState, phoneError, emailError, extraDetailsError,validateEmail,windowInfo, validatePhone, focusManager,onAttachmentsClick)
                ComposeUtils.applySpacerVertical(windowDimensions.verticalPadding)
                // Shown only when isRequired is true, and selections are reported to
                // scheduledPreferredDataSelect. The selectedIndex holder it receives is the one
                // that every later visibility check reads.
                DeliveryExpandableRadioGroup(windowDimensions,dropdownExpanded = dropdownExpanded,dropdownText = scheduleText, selectedIndex = selectedIndex, focusRequester = focusRequester, label = stringResource(id = R.string.choose_one, Locale.getDefault().language) , dropdownOptions = dropdownOptions, selectedOptions = selectedOptions, errorState = dropdownError, visible = isRequired , onClick = scheduledPreferredDataSelect, onMoreDetailsClick =scheduledPreferredDataClick, null)
                ComposeUtils.applySpacerVertical(windowDimensions.verticalPadding)
                // Appears only while selectedIndex is 2. It shares the selectedOptions holder and
                // the focusRequester with the first group.
                SecondDeliveryExpandableRadioGroup(windowDimensions,dropdownExpanded = secondDropdownExpanded,dropdownText = secondText, selectedIndex = secondSelectedIndex, focusRequester = focusRequester, label = stringResource(id = R.string.choose_one, Locale.getDefault().language) , dropdownOptions = secondDropdownOptions, selectedOptions = selectedOptions, errorState = secondDropdownError, visible = selectedIndex?.value == 2  , onClick = scheduledPreferredTimeSelect, onMoreDetailsClick =scheduledPreferredTimeClick, null)
                ComposeUtils.applySpacerVertical(windowDimensions.verticalPadding)
                // Shown for index 3. It reuses the first group's dropdownExpanded flag and
                // primaryText, and its click goes to securityStartDataClick, the same handler the
                // start date below uses.
                DeliveryExpandableDateGroup(windowDimensions,dropdownExpanded ,primaryText, stringResource(id = R.string.provide_date_and_hour, Locale.getDefault().language), selectedOptions, continueError, selectedIndex?.value == 3, onEventClick = securityStartDataClick )
                ComposeUtils.applySpacerVertical(windowDimensions.verticalPadding)
                // Two spacers in a row leave a double gap before the security dates.
                ComposeUtils.applySpacerVertical(windowDimensions.verticalPadding)
                // The start and end date pair appears only for index 1. Each click is wired to its
                // own handler.
                DeliverySecurityDateGroup(windowDimensions, primaryText, stringResource(id = R.string.start_date, Locale.getDefault().language), stringResource(id = R.string.end_date, Locale.getDefault().language), selectedOptions, primaryError, selectedIndex?.value == 1, onStartDateClick =securityStartDataClick  , onEndDateClick = securityEndDateClick)
                ComposeUtils.applySpacerVertical(windowDimensions.verticalPadding)
                // Always visible. It shares dropdownExpanded with the first radio group, and
                // shares both extraDetailsState and extraDetailsError with the text fields above.
                DeliveryMoreDetailsExpandableGroup(windowDimensions, dropdownText = secondaryText, dropdownExpanded, true, focusRequester, stringResource(id = R.string.additional_text) , onTextFieldClicked = extraDetailsState, errorState = extraDetailsError)
                ComposeUtils.applySpacerVertical(windowDimensions.verticalPadding)

                // Lays images out three per row. A removal reports the image's index to
                // preformRemoveAction, and isUploading is passed in as the picked flag.
                AttachedImages(windowDimensions,focusRequester = focusRequester, images = images, picked = isUploading , errorState = imageError, column = 3, onImageRemoved = preformRemoveAction, showVoiceNote = showVoiceNote, hasRecording = hasRecording)

                // The voice note is only for index 3. recordProgress feeds two values: duration
                // truncates it, so 2.7 becomes 2, and a null holder or null value gives 0 for
                // both. Play and pause do nothing here.
                if ( selectedIndex?.value == 3){
                    ComposeUtils.applySpacerVertical(windowDimensions.verticalPadding)
                    ComposeUtils.applyCustomSpacer(8)
                    AddVoiceNoteComponent(isValid, isPlaying, hasRecording, isRecordingEnabled, dimens = windowDimensions, 0, duration = recordProgress?.value?.toLong() ?: 0L, progress = recordProgress?.value ?: 0f, playAudio = voiceNotePath, onPlayPause = {}, stringDelivery = true, onRecordClick = onRecordClick, onDeleteRecording = onDeleteVoiceClick)
                }
                // Either condition alone shows the note, so showSecurityNote can turn it on for
                // any index.
                if (selectedIndex?.value == 4 || showSecurityNote?.value == true) {
                    ComposeUtils.applySpacerVertical(windowDimensions.verticalPadding)
                    SecurityNote(windowDimensions)
                }
                ComposeUtils.applySpacerVertical(windowDimensions.verticalPadding)
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = windowDimensions.verticalPadding, end = windowDimensions.verticalPadding)
        ) {
            // padding on an empty Spacer applies to every side, so it takes twice verticalPadding
            // in height: 16dp gives a 32dp gap.
            Spacer(modifier = Modifier.padding(windowDimensions.verticalPadding))
            SolidOutlinedButton(
                modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.submit_request) ,
                onClick = {
                    if (isValid?.value == true){
                        // Runs only when isValid is exactly true; null and false skip it.
                        // placeOrder is called in every case, and always after this step.
                        onRecordClick()
                    }
                    placeOrder()
                }
            )
            Spacer(modifier = Modifier.padding(windowDimensions.verticalPadding))
        }
    }
}
