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
 * Lays out the form and then the dialogs in one centred Box, so the dialogs are drawn above the
 * form.
 */
@Composable
fun DeliveryDetailsSurface(
    paddingValues: PaddingValues,
    fragment: DeliveryDetailsFragment,
    galleryState: MutableState<Boolean>,
    cameraState: MutableState<Boolean>,
    composeView: ComposeView
) {
  Surface(
      modifier = Modifier.padding(paddingValues),
      color = MaterialTheme.colors.background
  ) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
      // The view model's values are passed through as they are, and every user action is routed
      // back to the fragment.
      val viewModel = fragment.viewModel
      // The location counts as missing when either coordinate is absent or blank
      val isLocationMissing = viewModel.unit?.longitude.isNullOrBlank() ||
          viewModel.unit?.latitude.isNullOrBlank()
      Column {
        // These arguments are passed by position, so their order must match DeliveryDetailsView's
        // parameters exactly.
        DeliveryDetailsView(
            viewModel.senderName,
            viewModel.senderPhone,
            viewModel.receiverName,
            viewModel.receiverPhone,
            viewModel.pickupAddress,
            viewModel.dropOffAddress,
            viewModel.packageType,
            viewModel.packageWeight,
            viewModel.packageSize,
            viewModel.deliveryDate,
            viewModel.deliveryTime,
            viewModel.notes,
            viewModel.itemDescription,
            viewModel.paymentMethod,
            viewModel.senderNameError,
            viewModel.senderPhoneError,
            viewModel.receiverNameError,
            viewModel.deliveryDateError,
            viewModel.deliveryTimeError,
            viewModel.receiverPhoneError,
            viewModel.isLoading,
            viewModel.unit,
            isLocationMissing,
            viewModel.isSubmitEnabled,
            viewModel.selectedImages,
            viewModel.packageTypes,
            viewModel.packageSizes,
            viewModel.paymentMethods,
            viewModel.deliveryTimes,
            viewModel.vehicleTypes,
            viewModel.deliveryFee,
            viewModel.currency,
            viewModel.serviceType,
            viewModel.showPriceDetails,
            { fragment.onBackClicked() },
            { fragment.onSubmitClicked() },
            { fragment.onLocationClicked() },
            { composeView.clearFocus() },
            { composeView.requestFocus() },
            { fragment.onAddImageClicked() },
            { fragment.onImageRemoved() },
            { fragment.onPackageTypeClicked() },
            { fragment.onPackageSizeClicked() },
            { fragment.onPaymentMethodClicked() },
            { fragment.onDeliveryTimeClicked() },
            { fragment.onVehicleTypeClicked() },
            { fragment.onDateClicked() },
            { fragment.onTimeClicked() },
            { fragment.onTermsClicked() }
        )
      }
      // This is called after the Column so any dialog it shows sits above the form.
      DeliveryDetailsDialogs(fragment, galleryState, cameraState, composeView)
    }
  }
}
