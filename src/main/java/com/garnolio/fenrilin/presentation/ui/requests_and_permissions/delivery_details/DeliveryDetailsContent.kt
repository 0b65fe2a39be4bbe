/*
 * Draws the detail page of a chosen permission together with its request form.
 * DeliveryDetailsContent lays out the service title, the current attachment's title and the
 * linkified description. When documents are attached, it adds a tappable bar whose label comes
 * from AttachmentsCountText. DeliveryDetailsScreen puts that block at the top of a scrolling
 * column and the form fields, bound to RequestsViewModel state, below it. The submit button sits
 * under the scrolling part. Work the screen cannot do itself, such as loading, the date pickers,
 * recording, reloading the schedule and removing images, comes in as callbacks from its host.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.service.ServicesItem
import com.garnolio.fenrilin.presentation.components.LinkifyText
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.utils.Language
import androidx.compose.material.MaterialTheme
import ui.theme.PermitStatusColors
import windowsize.WindowInfo
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.runtime.SideEffect
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.dropdown.UnitDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.fenrilin.presentation.dialog.ComposeConfirmDialog
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsViewModel
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo
import java.util.Locale

/**
 * A null languageState gives a null code, which is not "en", so the Arabic titles are used; each
 * text then falls back to the plain title and finally to an empty string.
 */
@Composable
fun DeliveryDetailsContent(
    theme: WindowInfo, languageState: MutableState<Language>?,
    item: ServicesItem?,
    currentAttachment: MutableState<ServicesItem?>,
    onAttachmentClick: () -> Unit
) {
    Column(Modifier) {
        // The spacer has no size of its own, so padding on every side makes it twice the vertical
        // padding tall.
        Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding))
        // English shows the plain title; any other language prefers the Arabic one
        Body1Text(
            modifier = Modifier.padding(
                horizontal = theme.windowDimensions.verticalPadding,
                vertical = 0.dp
            ),
            color = PermitStatusColors.textColor,
            text = if (languageState?.value?.code == "en") item?.title ?: ""
            else item?.titleAr ?: item?.title ?: "",
            fontWeight = FontWeight.Bold,
            maxLines = 5
        )

        // Same language rule as the title above, applied to currentAttachment instead of item; a
        // null current value shows an empty line.
        Body3Text(
            modifier = Modifier.padding(
                horizontal = theme.windowDimensions.verticalPadding,
                vertical = 0.dp
            ),
            color = PermitStatusColors.textColor,
            text = if (languageState?.value?.code == "en") currentAttachment.value?.title
                ?: ""
            else currentAttachment.value?.titleAr ?: currentAttachment.value?.title
                    ?: "",
            fontWeight = FontWeight.Normal,
            maxLines = 5
        )
        Spacer(modifier = Modifier.height(theme.windowDimensions.verticalPadding))
        // maxLines of Int.MAX_VALUE with visible overflow shows the whole description however long
        // it is; the screen's scrolling column takes up the extra height.
        LinkifyText(
            modifier = Modifier.padding(
                horizontal = theme.windowDimensions.verticalPadding,
                vertical = 0.dp
            ),
            text = item?.description ?: "",
            color = PermitStatusColors.textColor,
            style = MaterialTheme.typography.body2,
            textAlign = TextAlign.Start,
            maxLines = Int.MAX_VALUE,
            overflow = TextOverflow.Visible
        )
        Spacer(modifier = Modifier.height(theme.windowDimensions.verticalPadding))
        // A null document list counts as 0 and hides the bar, so AttachmentsCountText is only
        // reached with at least one document.
        if ((item?.attachedDocuments?.size ?: 0) > 0) {
            // The whole bar is clickable, so a tap anywhere on it calls onAttachmentClick, which
            // the screen wires to goAllAttachments.
            Surface(
                color = PermitStatusColors.attachmentBackground,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onAttachmentClick)
            ) {
                AttachmentsCountText(item = item, theme = theme)
            }
        }
    }

}

/**
 * The request form of the chosen permission: its title, description and attachments, the
 * resident's phone and e-mail, the dates its type asks for (a start and end date for "security",
 * a preferred date and time slot for "schedule"), a note, the picked images, a voice note and the
 * submit button. Every field writes the view model's state; submit runs the view model's checks
 * and sends it. The add-image tile sets [pickImage]; the fragment's pickers fill the view model's
 * images in place, so the screen is drawn again whenever its host is.
 */
@NonSkippableComposable
@Composable
fun DeliveryDetailsScreen(
    modifier: Modifier = Modifier,
    viewModel: RequestsViewModel,
    loadData: () -> Unit,
    goAllAttachments: () -> Unit,
    openStartDatePicker: () -> Unit,
    openEndDatePicker: () -> Unit,
    startRecording: () -> Unit,
    deleteRecording: () -> Unit,
    reloadSchedule: () -> Unit,
    pickImage: MutableState<Boolean>,
    removeImage: (Int) -> Unit,
) {
    val windowInfo = rememberWindowInfo()
    val padding = windowInfo.windowDimensions.verticalPadding
    // Locale.ROOT keeps the lowercasing free of the device language; under a Turkish locale
    // "SECURITY" would otherwise lose the dot on its i and miss "security". With no selected
    // service the type is null, and neither date section is shown.
    val type = viewModel.selectedService?.type?.lowercase(Locale.ROOT)
    // Keyed on Unit, loadData runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { loadData() }

    Column(modifier) {
        // weight(1f) gives the scrolling part the height left over after the submit button, so the
        // button stays on screen below it.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            // The attachment state is remembered without keys, so it keeps the service selected at
            // first composition even if selectedService later changes.
            DeliveryDetailsContent(windowInfo, viewModel.language, viewModel.selectedService,
                remember { mutableStateOf(viewModel.selectedService) }, goAllAttachments)
            Column(Modifier.padding(horizontal = padding)) {
                // A null mobile number shows as an empty field; the first element of the
                // validation pair drives the error look.
                SolidOutlinedTextField(
                    value = viewModel.userMobileNumber.value.orEmpty(),
                    onValueChange = { viewModel.userMobileNumber.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.services_delivery_details_phone),
                    isError = viewModel.phoneValidation.value.first,
                    singleLine = true,
                )
                ErrorValidationText(viewModel.phoneValidation)
                SolidOutlinedTextField(
                    value = viewModel.userEmail.value,
                    onValueChange = { viewModel.userEmail.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.services_delivery_details_email),
                    isError = viewModel.emailValidation.value.first,
                    singleLine = true,
                )
                ErrorValidationText(viewModel.emailValidation)
                // Only "security" requests show the start and end date fields; disabled fields
                // take no focus or keyboard, and the clickable modifier opens the matching picker.
                if (type == "security") {
                    // The date fields open the pickers; they are not typed into.
                    SolidOutlinedTextField(
                        value = viewModel.startDate.value,
                        onValueChange = {},
                        modifier = Modifier.fillMaxWidth().clickable(onClick = openStartDatePicker),
                        enabled = false,
                        isError = viewModel.startDateError.value.first,
                    )
                    ErrorValidationText(viewModel.startDateError)
                    SolidOutlinedTextField(
                        value = viewModel.endDate.value,
                        onValueChange = {},
                        modifier = Modifier.fillMaxWidth().clickable(onClick = openEndDatePicker),
                        enabled = false,
                        isError = viewModel.endDateError.value.first,
                    )
                    ErrorValidationText(viewModel.endDateError)
                }
                // Picking index 2 sets isDateSelected to true and picking the prompt at 0 sets it
                // to false; reloadSchedule is called only after index, date and flag are written.
                if (type == "schedule") {
                    // Index 0 of both lists is the prompt; a new date reloads that date's slots.
                    UnitDropdownMenu(
                        items = viewModel.scheduleSlots.value,
                        selectedIndex = viewModel.selectedTimeIndex.value,
                        isError = viewModel.preferredDateError.value.first,
                        onItemSelected = { index, item ->
                            viewModel.selectedTimeIndex.value = index
                            viewModel.preferredDate.value = item
                            viewModel.isDateSelected.value = index != 0
                            reloadSchedule()
                        },
                    )
                    ErrorValidationText(viewModel.preferredDateError)
                    // The time list reloads nothing when a slot is picked; choosing the prompt at
                    // index 0 clears isTimeSelected.
                    UnitDropdownMenu(
                        items = viewModel.timeSlots.value,
                        selectedIndex = viewModel.timeSlotIndex.value,
                        isError = viewModel.preferredTimeError.value.first,
                        onItemSelected = { index, item ->
                            viewModel.timeSlotIndex.value = index
                            viewModel.preferredTime.value = item
                            viewModel.isTimeSelected.value = index != 0
                        },
                    )
                    ErrorValidationText(viewModel.preferredTimeError)
                }
                // The note field sets no singleLine, so it can grow over several lines.
                SolidOutlinedTextField(
                    value = viewModel.notes.value,
                    onValueChange = { viewModel.notes.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.services_delivery_details_extra_details_label),
                    isError = viewModel.detailsValidation.value.first,
                )
                ErrorValidationText(viewModel.detailsValidation)
                Spacer(Modifier.padding(padding))
                // The row's items are built from the selected images, the max-images flag, the
                // attachments error, the pickImage flag and the remove callback, spaced by the
                // window's horizontal padding.
                LazyRow(horizontalArrangement = Arrangement.spacedBy(windowInfo.windowDimensions.horizontalPadding),
                    content = BitmapsLazyRowContent(viewModel.selectedImages, windowInfo, viewModel.maxImagesReached,
                        viewModel.attachmentsError, pickImage, removeImage))
                // A removed image asks for this redraw; the flag is then cleared.
                if (viewModel.imageRemoved.value) SideEffect { viewModel.imageRemoved.value = false }
                // The attachments error appears under the image row, next to the images it
                // concerns.
                ErrorValidationText(viewModel.attachmentsError)
                Spacer(Modifier.padding(padding))
                // One button walks the voice note through record, stop, play and stop; the
                // recorded note can be deleted.
                SolidOutlinedButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.services_delivery_details_recording) + " " + viewModel.recordingTime.value,
                    onClick = startRecording,
                )
                // The delete button appears only while a recorded note is loaded.
                if (viewModel.isAudioLoaded.value) {
                    SolidOutlinedButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.delete),
                        onClick = deleteRecording,
                    )
                }
            }
        }
        // Placed outside the scrolling column, so it stays pinned under the form.
        SolidOutlinedButton(
            modifier = Modifier.fillMaxWidth().padding(padding),
            text = stringResource(R.string.submit_request),
            onClick = { viewModel.submit() },
        )
    }

    // The duplicate check found an open request of this permission: the resident may send it anyway.
    if (viewModel.duplicateWarning.value) {
        // Proceed hides the dialog and clears duplicateRequest before calling submit again;
        // dismissing or cancelling only hides it and leaves the form unchanged.
        ComposeConfirmDialog(
            title = stringResource(R.string.services_duplicate_request_flag_title),
            message = stringResource(R.string.services_duplicate_request_flag_message),
            positiveLabel = stringResource(R.string.proceed),
            negativeLabel = stringResource(R.string.cancel),
            onDismiss = { viewModel.duplicateWarning.value = false },
            onPositiveActionClick = {
                viewModel.duplicateWarning.value = false
                viewModel.duplicateRequest = false
                viewModel.submit()
            },
            onNegativeActionClick = { viewModel.duplicateWarning.value = false },
        )
    }
}
