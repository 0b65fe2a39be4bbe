/*
 * Builds the delivery-details screen in Compose, in two layers. A class sets up the fragment's
 * shared UI states, scaffold state and theme, then shows the scaffold. A large form composable,
 * placed in a lazy list item, lays out every input. The form owns no state: each value, flag and
 * error pair comes from its caller as a MutableState or callback. It reads them, writes the
 * dropdown expanded flags, or passes them to handler objects, and each error pair's first element
 * drives its field's isError while the whole pair goes to ErrorValidationText below that field.
 * Small private composables render the unit, the cash card, the dropdown labels, the photo row and
 * the voice-note row.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import android.graphics.Bitmap
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.service.ServicesItem
import com.garnolio.fenrilin.domain.service.Unit as ServiceUnit
import com.garnolio.fenrilin.presentation.components.ShowExposedDropdownMenuBox
import com.garnolio.fenrilin.presentation.components.card.RoundedDashedContainer
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.text.Footnotes
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R
import kotlin.Pair
import ui.theme.PermitStatusColors
import windowsize.WindowInfo

/**
 * Holds the screen's root composable and binds the fragment's UI state fields during composition,
 * so those fields point at the very states this composition reads.
 */
class DeliveryDetailsContent(
    private val fragment: DeliveryDetailsFragment,
    private val composeView: ComposeView
) {
    /**
     * Every recomposition reruns the assignments below, but remember hands back the same objects,
     * so the fragment's fields keep one set of states instead of being swapped for fresh ones.
     */
    @Composable
    operator fun invoke() {
        // Remembers the view model's holders, not snapshots of their values, so the .value reads
        // further down see the current language and status each time this runs.
        val language = remember { fragment.viewModel.selectedLanguage }
        val statusBar = remember { fragment.viewModel.status }

        // Both flags start false and reach the scaffold as galleryState and cameraState;
        // remembering them here keeps their values across recompositions.
        val isSheetDismissRequired = remember { mutableStateOf(false) }
        val isSheetOpenRequired = remember { mutableStateOf(false) }
        // rememberScaffoldState keeps one scaffold state across recompositions, and storing it on
        // the fragment gives fragment code the same state the theme's scaffold is given below.
        fragment.scaffoldState = rememberScaffoldState()

        // Forward the current status to the status event before building the screen
        fragment.loadingStatus.setValue(statusBar.value)
        // These start idle (not loading, not refreshing, no error, not empty) and are created
        // once; the fragment fields expose them to code outside this composable.
        fragment.isLoading = remember { mutableStateOf(false) }
        fragment.isRefreshing = remember { mutableStateOf(false) }
        // Starts as (false, null), meaning nothing loaded; ResourceObserver replaces it with
        // (true, ad items) when a resource succeeds.
        fragment.adsState = remember { mutableStateOf(Pair(false, null)) }
        fragment.isError = remember { mutableStateOf(false) }
        fragment.isEmpty = remember { mutableStateOf(false) }

        // The theme receives the language and status values read in this pass plus the shared
        // scaffold state, and wraps the scaffold that holds the form.
        FenriLinScaffoldTheme(language = language.value, status = statusBar.value, scaffoldState = fragment.scaffoldState) {
            DeliveryDetailsScaffold(fragment = fragment, galleryState = isSheetDismissRequired, cameraState = isSheetOpenRequired, composeView = composeView)
        }
    }
}

/** Delivery details form, shown as a list item inside [DeliveryDetailsViewCompose]. */
@Composable
internal fun LazyItemScope.DeliveryDetailsContent(
    dimens: WindowInfo,
    phone: MutableState<String>,
    phoneTouched: MutableState<Boolean>,
    phoneError: MutableState<Pair<Boolean, String>>,
    email: MutableState<String>,
    emailError: MutableState<Pair<Boolean, String>>,
    alternateName: MutableState<String>,
    alternateNumber: MutableState<String>,
    extraDetailsFocusRequester: FocusRequester,
    extraDetails: MutableState<String>,
    extraDetailsError: MutableState<Pair<Boolean, String>>,
    extraDetailsRequired: Boolean,
    onExtraDetailsChanged: () -> Unit,
    serviceItem: MutableState<ServicesItem>,
    paymentMethodError: MutableState<Pair<Boolean, String>>,
    cashSelected: Boolean,
    onPaymentMethodCash: () -> Unit,
    onPaymentMethodCard: () -> Unit,
    unit: ServiceUnit,
    onPhoneDone: () -> Unit,
    focusManager: FocusManager,
    onEmailDone: () -> Unit,
    firstDropDownEnabled: MutableState<Boolean>,
    firstDropDownSelectedIndex: MutableState<Int>,
    firstDropDownItems: MutableState<out List<String>>,
    firstDropDownSelectedItems: MutableState<out List<String>>,
    onFirstDropDownSelected: (Int) -> Unit,
    firstDropDownError: MutableState<Pair<Boolean, String>>,
    onFirstDropDownOpen: () -> Unit,
    firstDropDownLabel: MutableState<String>,
    secondDropDownEnabled: MutableState<Boolean>,
    secondDropDownSelectedIndex: MutableState<Int>,
    secondDropDownItems: MutableState<out List<String>>,
    onSecondDropDownSelected: (Int) -> Unit,
    secondDropDownError: MutableState<Pair<Boolean, String>>,
    onSecondDropDownOpen: () -> Unit,
    secondDropDownLabel: MutableState<String>,
    images: MutableState<ArrayList<Bitmap>>,
    onAddImage: () -> Unit,
    onImageRemoved: (Int) -> Unit,
    onRecordClick: () -> Unit,
    isRecording: MutableState<Boolean>,
    isPlaying: MutableState<Boolean>,
    hasVoiceNote: MutableState<Boolean>,
    playbackProgress: MutableState<Float>,
    voiceNoteTime: MutableState<String>,
    isVoiceNoteUploading: MutableState<Boolean>,
    isVoiceNoteError: MutableState<Boolean>,
    onVoiceNoteDelete: () -> Unit,
    paymentMethod: MutableState<String>,
    onPaymentMethodChange: () -> Unit,
) {
    // Blocks follow a fixed top-to-bottom order: unit and cash, phone, email, alternate name and
    // number, the two dropdowns, extra details, photos, voice note, then payment; spacers of
    // verticalPadding separate them.
    Column(Modifier.fillMaxWidth()) {
        Spacer(
            modifier = Modifier.padding(
                dimens.windowDimensions.verticalPadding
            )
        )
        Row {
            // Weights 2f and 1f split the width left after the spacer two to one; for example 300
            // of free width gives the unit container 200 and the cash card 100.
            RoundedDashedContainer(

                modifier = Modifier.fillMaxWidth().weight(2f),
            ) {
                deliveryDetailsUnitInfo(unit = unit, windowInfo = dimens)
            }
            /** Cash container **/
            Spacer(
                modifier = Modifier.padding(
                    dimens.windowDimensions.verticalPadding / 2
                )
            )
            // A tap toggles by reading cashSelected: true calls onPaymentMethodCard, false calls
            // onPaymentMethodCash, so the caller must update cashSelected for the next tap to go
            // the other way.
            SolidCard(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clickable { if (cashSelected) onPaymentMethodCard() else onPaymentMethodCash() },
                containerColor = PermitStatusColors.surface
            ) {
                // Only the font weight depends on cashSelected here; the click lives on the card's
                // modifier above.
                deliveryDetailsCashOption(
                    windowInfo = dimens,
                    cashSelected = cashSelected
                )
            }
        }
        /** Phone **/
        Spacer(
            modifier = Modifier.padding(
                dimens.windowDimensions.verticalPadding
            )
        )
        // Changes go to DeliveryTextChangeHandler with the value, touched flag and error pair, and
        // Next hands onPhoneDone, the same flag and pair and the focus manager to
        // DeliveryDismissHandler; isError reads only the pair's first element.
        SolidOutlinedTextField(
            value = phone.value,
            onValueChange = DeliveryTextChangeHandler(phone, phoneTouched, phoneError),
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.services_delivery_details_phone),
            placeholder = stringResource(R.string.services_delivery_details_phone),
            isError = phoneError.value.first,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(
                onNext = DeliveryDismissHandler(onPhoneDone, phoneTouched, phoneError, focusManager)
            ),
            singleLine = true,
        )

        ErrorValidationText(errorState = phoneError)
        /** Email **/
        Spacer(
            modifier = Modifier.padding(
                dimens.windowDimensions.verticalPadding
            )
        )
        // Mirrors the phone field with the Email keyboard, but uses the fallback change handler
        // and the alternate dismiss handler, both given emailError.
        SolidOutlinedTextField(
            value = email.value,
            onValueChange = DeliveryTextChangeFallbackHandler(email, phoneTouched, emailError),
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.register_owner_email_placeholder),
            placeholder = stringResource(R.string.register_owner_email_placeholder),
            isError = emailError.value.first,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(
                onNext = DeliveryDismissHandlerAlt(onEmailDone, phoneTouched, emailError, focusManager)
            ),
            singleLine = true,
        )
        ErrorValidationText(errorState = emailError)
        /** Alternate Name **/
        Spacer(
            modifier = Modifier.padding(
                dimens.windowDimensions.verticalPadding
            )
        )
        // Alternate name has no error state: its handler gets only the value and the touched flag,
        // and Next moves focus straight down with no callback.
        SolidOutlinedTextField(
            value = alternateName.value,
            onValueChange = DeliveryTextChangeClearFlagHandler(alternateName, phoneTouched),
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.services_delivery_details_alternate_name),
            placeholder = stringResource(R.string.services_delivery_details_alternate_name),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
            singleLine = true,
        )
        /** Alternate Number **/
        Spacer(
            modifier = Modifier.padding(
                dimens.windowDimensions.verticalPadding
            )
        )
        // Last field in the keyboard chain, so it uses Done and clears focus instead of moving on,
        // which normally hides the soft keyboard.
        SolidOutlinedTextField(
            value = alternateNumber.value,
            onValueChange = DeliveryTextChangeClearFlagHandler(alternateNumber, phoneTouched),
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.services_delivery_details_alternate_number),
            placeholder = stringResource(R.string.services_delivery_details_alternate_number),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            singleLine = true,
        )
        Spacer(
            modifier = Modifier.padding(
                dimens.windowDimensions.verticalPadding
            )
        )
        // Both columns use fillMaxWidth(0.5f) and weight(1f); in a Row the equal weights decide
        // the split, so each list gets the same share of the width left after the spacer.
        Row {
            Column(modifier = Modifier.fillMaxWidth(0.5f).weight(1f)) {
                // The expanded flag comes only from firstDropDownEnabled; taps reach
                // onExpandedChange and dismissals reach CollapseMenuAction, which is built with
                // that same flag.
                ShowExposedDropdownMenuBox(
                    expanded = firstDropDownEnabled.value,
                    selectedIndex = firstDropDownSelectedIndex.value,
                    items = firstDropDownItems.value,
                    // the date list only opens when there are dates to choose from
                    onExpandedChange = {
                        if (firstDropDownSelectedItems.value.size > 0) {
                            // The gate checks firstDropDownSelectedItems, not the shown
                            // firstDropDownItems: at size 0 a tap leaves the flag alone, and at
                            // size 3 the flag becomes the opposite of the value the box passed in.
                            firstDropDownEnabled.value = !it
                        }
                    },
                    onSelect = onFirstDropDownSelected,
                    onDismissRequest = CollapseMenuAction(firstDropDownEnabled),
                    content = { firstDropDownLabelItem(dimens, onFirstDropDownOpen, firstDropDownLabel) }
                )
                ErrorValidationText(errorState = firstDropDownError)
            }
            Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding / 2))
            Column(modifier = Modifier.fillMaxWidth(0.5f).weight(1f)) {
                // Unlike the first list, opening is decided by ExpandedChangeHandler, which is
                // given this list's items, the first list's selected index and this list's
                // expanded flag.
                ShowExposedDropdownMenuBox(
                    expanded = secondDropDownEnabled.value,
                    selectedIndex = secondDropDownSelectedIndex.value,
                    items = secondDropDownItems.value,
                    onExpandedChange = ExpandedChangeHandler(
                        items = secondDropDownItems,
                        selectedIndex = firstDropDownSelectedIndex,
                        expanded = secondDropDownEnabled
                    ),
                    onSelect = onSecondDropDownSelected,
                    onDismissRequest = CollapseMenuAction(secondDropDownEnabled),
                    content = { secondDropDownLabelItem(dimens, onSecondDropDownOpen, secondDropDownLabel) }
                )
                ErrorValidationText(errorState = secondDropDownError)

            }
        }
        /** Extra details **/
        Spacer(
            modifier = Modifier.padding(
                dimens.windowDimensions.verticalPadding
            )
        )
        // Multi-line box one fifth of the screen height tall, so a screenHeight of 800 gives 160;
        // the focus requester lets the caller move focus here through extraDetailsFocusRequester.
        SolidOutlinedTextField(
            value = extraDetails.value,
            onValueChange = QueryChangeHandler(
                extraDetails, extraDetailsRequired,
                onExtraDetailsChanged
            ),
            modifier = Modifier
                .height(dimens.screenHeight / 5)
                .focusRequester(extraDetailsFocusRequester),
            label = stringResource(R.string.services_delivery_details_extra_details_label),
            placeholder = stringResource(R.string.services_delivery_details_extra_details),
            isError = extraDetailsError.value.first,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            singleLine = false
        )
        ErrorValidationText(errorState = extraDetailsError)
        /** Images **/
        Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding * 2))
        // The title wraps its own width while the limit text takes weight(1f), so the limit text
        // fills the remaining width and centres within it.
        Row(modifier = Modifier.fillMaxSize()) {
            Body2Text(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 0.dp),
                text = stringResource(R.string.services_delivery_details_image),
                textColor = PermitStatusColors.primary,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            Body3Text(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 0.dp)
                    .weight(1f),
                text = stringResource(R.string.post_create_maximum_indicator),
                fontWeight = FontWeight.Bold,
                textColor = PermitStatusColors.primary,
                textAlign = TextAlign.Center
            )
        }
        Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding))
        // Items are spaced by horizontalSpacing, with no spacing before the first or after the
        // last.
        LazyRow(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(dimens.windowDimensions.horizontalSpacing)
        ) {
            // Builds a DeliveryDetailsPhotosRow from these and invokes it with this LazyRow's
            // scope, so the add tile and photos are emitted as lazy items here.
            deliveryDetailsImageItems(
                images = images,
                windowInfo = dimens,
                onAddImage = onAddImage,
                onImageRemoved = onImageRemoved
            )
        }
        /** Voice note **/
        Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding * 2))
        Body2Text(
            modifier = Modifier,
            text = stringResource(R.string.services_delivery_details_recording),
            textColor = PermitStatusColors.primary,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding))
        SolidCard(modifier = Modifier) {
            // deliveryDetailsVoiceNote passes these on positionally to DeliveryDetailsPlaybackRow
            // in a different order (record click second, error before uploading), so a change to
            // either signature must keep the two orders matched.
            deliveryDetailsVoiceNote(
                windowInfo = dimens,
                isRecording = isRecording,
                isPlaying = isPlaying,
                hasVoiceNote = hasVoiceNote,
                playbackProgress = playbackProgress,
                voiceNoteTime = voiceNoteTime,
                isVoiceNoteUploading = isVoiceNoteUploading,
                isVoiceNoteError = isVoiceNoteError,
                onVoiceNoteDelete = onVoiceNoteDelete,
                onRecordClick = onRecordClick,
            )
        }
        Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding / 2))
        // align(CenterHorizontally) works here because the footnote is a direct child of the
        // Column.
        Footnotes(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(R.string.services_delivery_details_voice_note_limit),
            color = PermitStatusColors.primary,
            textAlign = TextAlign.Center
        )
        /** Payment Method **/
        Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding * 2))
        // creditCardDelivery is compared with true, so a null or false value hides the whole
        // payment section, error text included.
        if (serviceItem.value.creditCardDelivery == true) {
            Body2Text(
                modifier = Modifier,
                text = stringResource(R.string.services_delivery_details_payment_method),
                textColor = PermitStatusColors.primary,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start
            )
            /** Cash option **/
            Row(modifier = Modifier.fillMaxWidth()) {
                // The radios compare paymentMethod with the strings "0" and "1": "0" checks cash,
                // "1" checks card, and any other value checks neither. They read paymentMethod
                // while the cash card above reads cashSelected, so the caller must keep the two in
                // step.
                RadioButton(
                    selected = paymentMethod.value == "0",
                    onClick = SetDurationZeroAction(
                        paymentMethod, onPaymentMethodChange
                    ),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    colors = RadioButtonDefaults.colors(selectedColor = PermitStatusColors.surface)
                )
                // Only the radio is given an onClick in this row; the label fills the remaining
                // width.
                Body2Text(modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .fillMaxWidth(), text = stringResource(R.string.services_delivery_details_payment_method_cash), textColor = PermitStatusColors.primary, textAlign = TextAlign.Start)
            }
            /** Card option **/
            Row {
                RadioButton(
                    selected = paymentMethod.value == "1",
                    onClick = SetDurationOneAction(
                        paymentMethod, onPaymentMethodChange
                    ),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    colors = RadioButtonDefaults.colors(selectedColor = PermitStatusColors.surface)
                )
                Body2Text(modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .fillMaxWidth(), text = stringResource(R.string.services_delivery_details_payment_method_card), textColor = PermitStatusColors.primary, textAlign = TextAlign.Start)
            }
            // Sits inside the credit-card branch, so an error set while the section is hidden is
            // never shown.
            ErrorValidationText(errorState = paymentMethodError)
        }
    }
}

/** The resident's unit, as the order names it. */
@Composable
private fun deliveryDetailsUnitInfo(unit: ServiceUnit, windowInfo: WindowInfo) {
    // orEmpty turns a null unit number into empty text instead of failing.
    Body2Text(
        modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding),
        text = unit.unitNo.orEmpty(),
        textColor = PermitStatusColors.primary,
        fontWeight = FontWeight.SemiBold,
    )
}

/** The cash card beside the unit: its label, bold while cash is the chosen method. */
@Composable
private fun deliveryDetailsCashOption(windowInfo: WindowInfo, cashSelected: Boolean) {
    // Uses the same verticalPadding as the unit text beside it, so both cards' text lines up.
    Body2Text(
        modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding),
        text = stringResource(R.string.services_delivery_details_payment_method_cash),
        textColor = PermitStatusColors.primary,
        fontWeight = if (cashSelected) FontWeight.Bold else FontWeight.Normal,
        textAlign = TextAlign.Center,
    )
}

/** The date list's field: shows the picked date (or its prompt); a tap opens the choice. */
@Composable
private fun firstDropDownLabelItem(windowInfo: WindowInfo, onOpen: () -> Unit, label: MutableState<String>) =
    dropDownLabel(windowInfo, onOpen, label)

/** The time list's field, as the date's. */
@Composable
private fun secondDropDownLabelItem(windowInfo: WindowInfo, onOpen: () -> Unit, label: MutableState<String>) =
    dropDownLabel(windowInfo, onOpen, label)

/**
 * Shared body of both dropdown fields: a full-width card whose tap calls onOpen and whose text is
 * read from label.value, so the caller relabels the field by writing that state.
 */
@Composable
private fun dropDownLabel(windowInfo: WindowInfo, onOpen: () -> Unit, label: MutableState<String>) {
    SolidCard(Modifier.fillMaxWidth().clickable(onClick = onOpen)) {
        Body2Text(
            modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding),
            text = label.value,
            textColor = PermitStatusColors.primary,
        )
    }
}

/** The photos row: the add tile, then each picked photo with its remove badge. */
private fun LazyListScope.deliveryDetailsImageItems(
    images: MutableState<ArrayList<Bitmap>>,
    windowInfo: WindowInfo,
    onAddImage: () -> Unit,
    onImageRemoved: (Int) -> Unit,
) = DeliveryDetailsPhotosRow(images, windowInfo, onAddImage, onImageRemoved)(this)

/** The voice note's row: record/stop/play button, progress, time and delete. */
@Composable
private fun deliveryDetailsVoiceNote(
    windowInfo: WindowInfo,
    isRecording: MutableState<Boolean>,
    isPlaying: MutableState<Boolean>,
    hasVoiceNote: MutableState<Boolean>,
    playbackProgress: MutableState<Float>,
    voiceNoteTime: MutableState<String>,
    isVoiceNoteUploading: MutableState<Boolean>,
    isVoiceNoteError: MutableState<Boolean>,
    onVoiceNoteDelete: () -> Unit,
    onRecordClick: () -> Unit,
) = DeliveryDetailsPlaybackRow(
    windowInfo, onRecordClick, isRecording, hasVoiceNote, isPlaying, playbackProgress, voiceNoteTime,
    isVoiceNoteError, isVoiceNoteUploading, onVoiceNoteDelete
)()
