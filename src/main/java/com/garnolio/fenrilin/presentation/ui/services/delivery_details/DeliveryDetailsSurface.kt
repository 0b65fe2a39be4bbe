/*
 * Lays out the delivery details screen: a padded surface in the background colour, holding a
 * centred box with the form column and, after it, the dialog layer. The form reads and writes the
 * view model's MutableState fields directly, so field values live in the view model's state rather
 * than in this composable. User actions are reported through small action classes built from the
 * fragment or the ComposeView.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

/**
 * The gallery and camera flags are received only to be handed to DeliveryDetailsDialogs; the form
 * itself is never given them.
 */
@Composable
fun DeliveryDetailsSurface(
    paddingValues: PaddingValues,
    fragment: DeliveryDetailsFragment,
    galleryState: MutableState<Boolean>,
    cameraState: MutableState<Boolean>,
    composeView: ComposeView
) {
  // The scaffold's padding is applied here so the content keeps clear of the area the Scaffold
  // reserves.
  Surface(
      modifier = Modifier.padding(paddingValues),
      color = MaterialTheme.colors.background
  ) {
    // DeliveryDetailsDialogs is composed after the Column inside this Box, so anything it draws in
    // place is layered over the form and centred.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
      // Example: with unit null, both safe calls give null and the flag is true; with longitude
      // "12.5" and latitude "" it is also true. Only two non-blank strings give false, and the
      // flag is recomputed on each recomposition.
      val viewModel = fragment.viewModel
      // The location counts as missing when either coordinate is absent or blank
      val isLocationMissing = viewModel.unit?.longitude.isNullOrBlank() ||
          viewModel.unit?.latitude.isNullOrBlank()
      // Most arguments pass the MutableState objects themselves, so the form can both read and
      // write them. isPlaying and isRecording pass plain Booleans read in this pass.
      // onSetLocationClick and onEditLocationClick each get their own NavigateToAddUnitLocation
      // built from composeView, and every action object is created anew on each recomposition.
      Column {
        // The view model's own state and the screen's lambda classes, by name (this flavour has
        // no courier form: ServicesViewModel orders a service by phone, e-mail, slot and unit).
        DeliveryDetailsViewCompose(
            phoneTextState = viewModel.phoneNumber,
            emailTextState = viewModel.email,
            alternateNameTextState = viewModel.fullName,
            alternateNumberTextState = viewModel.addressLine,
            extraDetailsTextState = viewModel.extraDetails,
            expandedPreferredDate = viewModel.isEmailValid,
            preferredDateValueState = viewModel.preferredDate,
            preferredDateSelectedIndex = viewModel.selectedDateIndex,
            expandedPreferredTime = viewModel.isDateSelected,
            preferredTimeValueState = viewModel.preferredTime,
            preferredTimeSelectedIndex = viewModel.selectedTimeIndex,
            availableDeliveryDates = viewModel.slotDays,
            availableDeliveryDatesFormatted = viewModel.allSlotDays,
            serviceTimeSlots = viewModel.timeSlots,
            generalError = fragment.isError,
            phoneTextStateError = viewModel.phoneError,
            emailTextStateError = viewModel.emailError,
            preferredDateStateError = viewModel.preferredDateError,
            preferredTimeStateError = viewModel.preferredTimeError,
            extraDetailsTextStateError = viewModel.extraDetailsError,
            selectedPaymentMethodError = viewModel.paymentMethodError,
            unit = viewModel.unit,
            isRecording = isLocationMissing,
            isPlaying = viewModel.isPlayingAudio.value,
            selectedImageArray = viewModel.pendingServiceIds,
            progressStatus = viewModel.playbackProgress,
            progressTextStatus = viewModel.playbackTime,
            record = viewModel.isRecording,
            stopRecord = viewModel.isRecordingPaused,
            play = viewModel.isPlayingAudio,
            stopPlay = viewModel.isPlaybackReady,
            cancel = viewModel.isAudioPrepared,
            selectedService = viewModel.selectedService,
            selectedPaymentMethod = viewModel.paymentMethod,
            validatePhone = ValidatePhoneAction(fragment),
            validateEmail = ValidateEmailAction(fragment),
            onValidateExtraDetails = ValidateExtraDetailsAction(fragment),
            onSetLocationClick = NavigateToAddUnitLocation(composeView),
            onEditLocationClick = NavigateToAddUnitLocation(composeView),
            onDateSelect = OnDateSelected(fragment),
            onDateClick = OnDatePickerClick(fragment),
            onTimeSelect = OnTimeSelected(fragment),
            onTimeClick = ToggleSlotDays(fragment),
            onAddImageClick = ShowDetailsAction(fragment),
            onRemoveImageClick = RemoveServiceAction(fragment),
            onRecordClick = AudioRecordingToggle(fragment),
            onDeleteVoiceClick = DeleteRecordingAction(fragment),
            validatePaymentMethod = ValidatePaymentMethodAction(fragment),
            placeOrder = PlaceOrderAction(fragment),
        )
      }
      // This is composed on every pass, independent of the form, so a dialog flag set by any form
      // action shows its dialog on the next recomposition.
      DeliveryDetailsDialogs(fragment, galleryState, cameraState, composeView)
    }
  }
}
