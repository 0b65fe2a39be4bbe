/*
 * Draws the delivery details screen and the dialogs and pickers layered above it. The form gets
 * the view model's states plus callbacks that write those states or call the fragment. Each
 * overlay is composed only while its flag is true. Several of these flags are the same state
 * objects as view model fields, because ThemeContent assigns them that way. Setting a field such
 * as imageLimit or termsState to true opens the matching dialog, and setting it back to false
 * closes it.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.presentation.dialog.ComposeConfirmDialog
import com.garnolio.fenrilin.presentation.dialog.ImageChooserDialog
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.dialog.SubmitAdsDialog
import com.garnolio.fenrilin.presentation.permissions.camera.ComposeFullCamera
import com.garnolio.fenrilin.presentation.permissions.gallery.GallerySelect
import com.garnolio.marsaBaghush.R
import helpers.toast

@Composable
fun DeliveryDetailsFragmentContent(f: DeliveryDetailsFragment, showGallery: MutableState<Boolean>, showCamera: MutableState<Boolean>, composeView: ComposeView) {

    Box(modifier = Modifier.fillMaxSize()) {
        Column {
            // Two callbacks here open dialogs. showImageDialog is the same state as imageLimit, so
            // setting imageLimit to true opens the image chooser below. showTermsDialog is the
            // same state as termsState, so setting termsState to true opens the terms dialog.
            DeliveryDetailsView(
                f.viewModel.item,
                f.viewModel.loadingState,
                f.viewModel.errorState,
                f.viewModel.successState,
                f.viewModel.languageState,
                f.viewModel.pickupAddress,
                f.viewModel.pickupBuilding,
                f.viewModel.pickupFloor,
                f.viewModel.pickupApartment,
                f.viewModel.pickupPhone,
                f.viewModel.dropOffAddress,
                f.viewModel.dropOffBuilding,
                f.viewModel.dropOffFloor,
                f.viewModel.dropOffApartment,
                f.viewModel.dropOffPhone,
                f.viewModel.receiverName,
                f.viewModel.itemDescription,
                f.viewModel.pickupDate,
                f.viewModel.pickupTime,
                f.viewModel.pickupAddressError,
                f.viewModel.dropOffAddressError,
                f.viewModel.notes,
                f.viewModel.paymentMethod,
                f.viewModel.deliveryFee,
                f.viewModel.pickupPhoneError,
                f.viewModel.dropOffPhoneError,
                f.viewModel.receiverNameError,
                f.viewModel.images,
                f.viewModel.selectedImage,
                f.viewModel.imageToRemove,
                f.viewModel.termsAccepted,
                f.viewModel.submitEnabled,
                f.viewModel.isSubmitting,
                f.viewModel.pickupLocation,
                f.viewModel.dropOffLocation,
                f.viewModel.maxReached,
                f.viewModel.imageLimit,
                f.viewModel.termsState,
                { f.navigateBack(composeView) },
                { f.viewModel.imageLimit.value = true },
                { f.viewModel.termsState.value = true },
                { f.openPickupLocation() },
                { f.openDropOffLocation() },
                { f.openDatePicker() },
                { f.openTimePicker() },
                { f.viewModel.removeImage() },
                { f.viewModel.validatePickup() },
                { f.viewModel.validateDropOff() },
                { f.viewModel.validateReceiver() },
                { f.viewModel.calculateFee() },
                { f.submitOrder() }
            )
        }

        // showImageDialog is viewModel.imageLimit, so this branch runs after the form's add-image
        // callback sets it to true.
        if (f.showImageDialog.value) {
            // The chooser is not shown once the image limit is reached
            if (f.viewModel.images.value.size >= 8) {
                f.viewModel.imageLimit.value = false
                f.viewModel.maxReached.value = true
                f.requireContext().toast(f.viewModel.resources.getString(R.string.post_create_maximum_indicator))
                // Box is inline, so this return leaves DeliveryDetailsFragmentContent itself. The
                // overlays below are not composed in this pass.
                return
            }

            // The first lambda only closes the chooser. The other two also close it, then raise
            // showGallery or showCamera so the matching picker below takes over.
            ImageChooserDialog(
                { f.viewModel.imageLimit.value = false },
                {
                    f.viewModel.imageLimit.value = false
                    showGallery.value = true
                },
                {
                    f.viewModel.imageLimit.value = false
                    showCamera.value = true
                })
        }

        if (f.showTermsDialog.value) {
            // The OK action does nothing; dismissing clears termsState, which is the same state as
            // showTermsDialog, and that closes the dialog.
            SimpleInfoDialog(
                infoText = f.viewModel.item?.terms!!,
                detail = f.viewModel.resources.getString(R.string.request_delivery_details_terms_and_conditions),
                actionText = stringResource(R.string.okay),
                onActionClick = {},
                onDismiss = {
                    f.viewModel.termsState.value = false
                },
                textAlign = TextAlign.Justify
            )
        }

        if (showGallery.value) {
            // The 8 passed in matches the limit checked for the chooser. The flag is cleared
            // before the selection is handed to the fragment, so the picker leaves the screen on
            // the next pass.
            GallerySelect(8, { selected ->
                showGallery.value = false
                f.onImagesSelected(selected, composeView)
            }, remember(showGallery) { ImageDialogDismiss(showGallery) })
        }

        if (showCamera.value) {
            // This works like the gallery branch: capture or dismiss clears showCamera, and only
            // capture forwards the image to the fragment.
            ComposeFullCamera(
                onDismiss = remember(showCamera) { CameraDismiss(showCamera) },
                onImageCaptured = { image ->
                    showCamera.value = false
                    f.onImageCaptured(image, composeView)
                }
            )
        }

        // The pair's first value controls visibility and the second is the order number.
        // ThemeContent starts it as (false, null). Nothing here resets it; dismissing only calls
        // onOrderSubmitted.
        if (f.showOrderSubmitDialog.value.first) {
            SubmitAdsDialog(
                title = stringResource(R.string.request_delivery_details_order_success_title),
                infoText = stringResource(R.string.request_delivery_details_order_success_message),
                orderNumber = f.showOrderSubmitDialog.value.second,
                onActionClick = {},
                onDismiss = {
                    f.onOrderSubmitted()
                }
            )
        }

        if (f.showDuplicateServiceDialog.value) {
            // All three actions just clear duplicateState, which is the same state as
            // showDuplicateServiceDialog. Proceed and cancel therefore both only close the dialog
            // here.
            ComposeConfirmDialog(
                title = stringResource(R.string.services_duplicate_request_flag_title),
                message = stringResource(R.string.services_duplicate_request_flag_message),
                positiveLabel = stringResource(R.string.proceed),
                negativeLabel = stringResource(R.string.cancel),
                onNegativeActionClick = {
                    f.viewModel.duplicateState.value = false
                },
                onPositiveActionClick = {
                    f.viewModel.duplicateState.value = false
                },
                onDismiss = {
                    f.viewModel.duplicateState.value = false
                }
            )
        }

        // This keeps the shouldReset state object itself. When it reads true it is written back to
        // false at once, and the write schedules another composition with the flag cleared.
        val resetState = remember { f.viewModel.shouldReset }
        if (resetState.value) {
            f.viewModel.shouldReset.value = false
        }
    }
}
