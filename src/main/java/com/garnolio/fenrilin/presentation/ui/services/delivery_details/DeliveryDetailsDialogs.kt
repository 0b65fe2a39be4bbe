/*
 * Picks, on each recomposition, which dialogs and pickers the delivery details screen composes. It
 * reads flags in the fragment's view model, the fragment's adsState, and the gallery and camera
 * flags passed in. The image chooser leads to the gallery or the camera through those two flags,
 * and ImageSelectedHandler clears the flag when an image arrives. The later checks are
 * independent, so several dialogs can be composed in one pass.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.presentation.dialog.ComposeConfirmDialog
import com.garnolio.fenrilin.presentation.dialog.ImageChooserDialog
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.dialog.SubmitAdsDialog
import com.garnolio.fenrilin.presentation.permissions.camera.ComposeFullCamera
import com.garnolio.fenrilin.presentation.permissions.gallery.GallerySelect
import com.garnolio.marsaBaghush.R
import app.util.StringUtils

@Composable
fun DeliveryDetailsDialogs(
    fragment: DeliveryDetailsFragment,
    galleryState: MutableState<Boolean>,
    cameraState: MutableState<Boolean>,
    composeView: ComposeView
) {
  val viewModel = fragment.viewModel
  if (viewModel.isDetailsVisible.value) {
    // With 6 or more pending images, the chooser is swapped for the order dialog. Writing these
    // states triggers another pass, in which isDetailsVisible is already false.
    if (viewModel.pendingServiceIds.value.size >= 6) {
      viewModel.isDetailsVisible.value = false
      viewModel.isOrderDialogVisible.value = true
      StringUtils.toast(
          fragment.requireContext(),
          viewModel.resourceProvider.getString(R.string.post_create_maximum_indicator)
      )
      // Image limit reached: nothing else is shown in this pass
      return
    }
    ImageChooserDialog(
        HideDetails(fragment),
        HideDetailsAndSetFlag(fragment, galleryState),
        HideDetailsAndSetFlagAlt(fragment, cameraState)
    )
  }
  // ImageSelectedHandler first sets the flag it is given to false, so one accepted image closes
  // the picker; a rejected format closes it here instead.
  if (galleryState.value) {
    // The gallery gives one image a pick; a format it does not take is not added.
    GallerySelect(
        { _, fileUriNotSupported, file ->
          if (fileUriNotSupported) galleryState.value = false
          else ImageSelectedHandler(composeView, fragment, galleryState)(file)
        },
        remember(galleryState) { ImageDialogDismissAction(galleryState) }
    )
  }
  if (cameraState.value) {
    // Unlike the dismiss action, the capture handler is not remembered and is rebuilt on every
    // recomposition.
    ComposeFullCamera(
        onDismiss = remember(cameraState) { ImageDialogDismissAction(cameraState) },
        onImageCaptured = ImageSelectedHandler(
            composeView,
            fragment,
            cameraState,
        )
    )
  }

  // adsState pairs a show flag with a value that is passed as the dialog's fourth argument.
  if (fragment.adsState.value.first) {
    SubmitAdsDialog(
        stringResource(R.string.request_delivery_details_order_success_title),
        stringResource(R.string.services_delivery_details_order_success_message),
        stringResource(R.string.ok),
        fragment.adsState.value.second,
        NoOpAction,
        FinishActivity(fragment)
    )
  }
  if (viewModel.duplicateOrderDialogVisible.value) {
    ComposeConfirmDialog(
        title = stringResource(R.string.services_duplicate_request_flag_title),
        message = stringResource(R.string.services_duplicate_request_flag_message),
        positiveLabel = stringResource(R.string.proceed),
        negativeLabel = stringResource(R.string.cancel),
        onPositiveActionClick = ConfirmDuplicateOrder(fragment),
        onNegativeActionClick = DismissAndFinish(fragment),
        onDismiss = ResetDuplicateOrderDialog(fragment)
    )
  }
  if (viewModel.timeSlotsLoading.value) {
    SimpleInfoDialog(
        (viewModel.timeSlotsDialog.value.second),
        actionText = stringResource(R.string.proceed),
        onActionClick = ClearTimeSlotsLoading(fragment),
        onDismiss = ClearTimeSlotsLoadingOnDismiss(fragment)
    )
  }
  // remember keeps the first isServiceRemoved state object. Reading its value subscribes this
  // composable, so a true value is set straight back to false, and that write schedules one more
  // recomposition.
  val refreshRequested = remember { viewModel.isServiceRemoved }
  if (refreshRequested.value) {
    viewModel.isServiceRemoved.value = false
  }
}
