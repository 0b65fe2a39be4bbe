/*
 * Shows one request's details as a Compose screen inside a fragment and turns user actions into
 * events sent to RequestsViewDetailsModel through onTriggerEvent. The composition keeps local
 * flags that decide which dialog, picker or camera is on screen. The view model holds the shared
 * data: status, comments, comment text, rating and the list of image parts to upload.
 * onViewCreated fires the first load and observes the view model's LiveData results, then answers
 * with toasts, snackbars, the loading overlay or navigation. Snackbars go through the
 * ScaffoldState field, which the composition assigns.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.request_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import ui.requests.hilt.HiltRequestDetailsFragment
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.ComposeConfirmDialog
import com.garnolio.fenrilin.presentation.dialog.ImageChooserDialog
import com.garnolio.fenrilin.presentation.dialog.rate_dialog.ComposeRateDialog
import com.garnolio.fenrilin.presentation.permissions.camera.ComposeFullCamera
import com.garnolio.fenrilin.presentation.permissions.gallery.GallerySelect
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsPermissionsState
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import app.attachments.NavigateToImagePreviewAction
import app.util.ImageSharer
import helpers.hideKeyboard
import helpers.hideLoading
import helpers.showLoading
import helpers.showToast
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Fragment whose Compose content and LiveData observers share the view model, the snackbar
 * controller and the dialog flags declared below.
 */
class RequestDetailsFragment : HiltRequestDetailsFragment() {
    /**
     * Obtained with viewModels(), so the view model is scoped to this fragment and outlives
     * recreation of its view.
     */
    val viewModel: RequestsViewDetailsModel by viewModels()
    /**
     * Built with the fragment's lifecycleScope, so snackbar coroutines are bound to the fragment's
     * lifecycle rather than the view's.
     */
    val snackBarController = SnackBarController(lifecycleScope)
    /**
     * Set from inside setContent, so this field holds the same remembered state the image chooser
     * dialog reads. It is unset until the first composition runs.
     */
    lateinit var showImageDialog: MutableState<Boolean>
    /**
     * Controls the confirm dialog that appears after a gallery pick or camera capture has added an
     * image part to viewModel.selectedImages.
     */
    lateinit var showImageUploadDialog: MutableState<Boolean>
    /**
     * Assigned during composition and read by both the Scaffold and the snackbar calls in the
     * observers.
     */
    lateinit var scaffoldState: ScaffoldState

    /**
     * Returns the ComposeView built here, handed through attachComposeView. Every dialog and
     * picker on this screen is drawn from this one composition.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the state object read on the first composition. Reading
                    // language.value later still follows that object's changes.
                    val language = remember { viewModel.selectedLanguage }
                    val status = remember { viewModel.status }
                    // Local flags owned by this composition: each one shows a dialog or picker
                    // while true, and that dialog's callbacks set it back to false.
                    val requestCancelled = remember { mutableStateOf(false) }
                    val showGallery = remember {
                        mutableStateOf(false)
                    }
                    val showCamera = remember {
                        mutableStateOf(false)
                    }
                    val rating = remember { mutableStateOf(false) }
                    // Reassigned on every composition, but remember returns the same state objects
                    // each time, so the fields keep pointing at one stable instance.
                    showImageDialog = remember { mutableStateOf(false) }
                    showImageUploadDialog = remember { mutableStateOf(false) }
                    // The snackbar calls in onViewCreated observers use this scaffoldState; a
                    // rating result delivered before the first composition shows no snackbar.
                    scaffoldState = rememberScaffoldState()
                    // Copies the current status into loadingStatus on each recomposition that
                    // reads status.
                    loadingStatus.value = status.value
                    FenriLinScaffoldTheme(
                        language = language.value, status = status.value, scaffoldState = scaffoldState
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState.snackbarHostState },
                            content = { paddingValues ->
                                Surface(
                                    modifier = Modifier.padding(paddingValues),
                                    color = MaterialTheme.colors.background
                                ) {
                                    Box(modifier = Modifier.fillMaxSize()) {
                                        // The details column is drawn only while status is
                                        // SUCCESS. The dialogs below sit beside it in the same
                                        // Box, so they can appear in any status and are drawn over
                                        // it.
                                        if (status.value == Status.SUCCESS) {
                                            Column {
                                                // The callbacks passed after the state arguments
                                                // are, in order: select a comment, ask to cancel,
                                                // open rating, send the comment, open the image
                                                // chooser and preview an image.
                                                RequestDetails(
                                                    viewModel.status,
                                                    viewModel.comments,
                                                    viewModel.requestDetails,
                                                    viewModel.commentText,
                                                    viewModel.isRateVisible,
                                                    viewModel.commentError,
                                                    remember { mutableStateOf(true) },
                                                    viewModel.lastCommentIndex,
                                                    viewModel.selectedPost,
                                                    viewModel.fromDateText,
                                                    viewModel.toDateText,
                                                    viewModel.dateText,
                                                    viewModel.creationDateText,
                                                    viewModel.getRequestsTab(),
                                                    viewModel.preferenceHelper.selectedLanguage.code,
                                                    viewModel.pageNumber,
                                                    viewModel.commentIndex,
                                                    { item ->
                                                        viewModel.selectedComment.value = item
                                                        // Stores the chosen comment before firing
                                                        // DismissedState, so the view model reads the new
                                                        // selectedComment when it handles the event.
                                                        viewModel.onTriggerEvent(RequestsPermissionsState.DismissedState)
                                                    },
                                                    {
                                                        // Opens the cancel confirm dialog. The cancel event
                                                        // is only sent if the user then answers yes.
                                                        requestCancelled.value = true
                                                        viewModel.analytics.logEvent("Cancel A Permission", "Permission")
                                                    },
                                                    {
                                                        // Opens the rating dialog drawn below.
                                                        rating.value = true
                                                    },
                                                    {
                                                        // A comment made only of whitespace counts as empty
                                                        // and sets commentError instead of sending.
                                                        if (viewModel.commentText.value.trim().isNotEmpty()) {
                                                            viewModel.commentError.value = false
                                                            viewModel.onTriggerEvent(RequestsPermissionsState.LoadingState)
                                                        } else {
                                                            viewModel.commentError.value = true
                                                        }
                                                    },
                                                    {
                                                        // Writes through the field, which points at the same
                                                        // state the dialog check below reads.
                                                        showImageDialog.value = true
                                                    },
                                                    { image ->
                                                        val images = ArrayList<ImagesObject>()
                                                        // A null image gives an empty array, so the preview
                                                        // screen is still opened but with no images.
                                                        if (image != null) {
                                                            images.add(image)
                                                        }
                                                        // Uses the ComposeView's own NavController lookup,
                                                        // which finds the controller through the view
                                                        // hierarchy.
                                                        this@apply.findNavController()
                                                            .navigate(NavigateToImagePreviewAction(images.toTypedArray()))
                                                    }
                                                )
                                            }
                                        }
                                        // Submitting with a rate of 0 or less keeps the dialog
                                        // open and shows a validation snackbar. For example,
                                        // rateValue 3 closes it and stores 3, while rateValue 0
                                        // leaves it open.
                                        if (rating.value) {
                                            //Rating dialog
                                            ComposeRateDialog(
                                                message = getString(R.string.services_request_details_dialog_rate_title),
                                                onDismiss = {
                                                    rating.value = false
                                                },
                                                onClickSubmit = { rateValue, comment ->
                                                    if (rateValue > 0) {
                                                        // The rating and its text are written to the view
                                                        // model before ConfirmedState is fired, so the event
                                                        // handler sees these values.
                                                        rating.value = false
                                                        viewModel.rating.value = rateValue
                                                        viewModel.ratingText.value = comment
                                                        viewModel.analytics.logEvent("Rate A Request", "Permission")
                                                        viewModel.onTriggerEvent(RequestsPermissionsState.ConfirmedState)
                                                    } else {
                                                        // This snackbar uses the field set during
                                                        // composition, which has already run because this
                                                        // dialog is part of it.
                                                        snackBarController.showSnackBar(
                                                            scaffoldState = scaffoldState,
                                                            message = getString(R.string.services_request_details_dialog_rate_validation),
                                                            actionLabel = getString(R.string.ok)
                                                        )
                                                    }
                                                })
                                        }
                                        if (requestCancelled.value) {
                                            // The message is an empty string, so only the title
                                            // states the question. Yes fires EmptyState; dismiss
                                            // and no only close the dialog.
                                            ComposeConfirmDialog(title = getString(R.string.request_delivery_details_cancel_request_dialog_title),
                                                message = "",
                                                positiveLabel = getString(R.string.yes),
                                                negativeLabel = getString(R.string.no),
                                                onDismiss = {
                                                    requestCancelled.value = false
                                                },
                                                onPositiveActionClick = {
                                                    requestCancelled.value = false
                                                    viewModel.onTriggerEvent(RequestsPermissionsState.EmptyState)
                                                },
                                                onNegativeActionClick = {
                                                    requestCancelled.value = false
                                                })
                                        }
                                        // Choosing gallery or camera sets the matching picker flag
                                        // and closes this dialog in the same callback, so only one
                                        // of them shows at a time.
                                        if (showImageDialog.value) {
                                            ImageChooserDialog(
                                                onDismiss = {
                                                    showImageDialog.value = false
                                                },
                                                onGalleryClick = {
                                                    showGallery.value = true
                                                    showImageDialog.value = false
                                                },
                                                onCameraClick = {
                                                    showCamera.value = true
                                                    showImageDialog.value = false
                                                },
                                            )
                                        }
                                        // onDismiss does nothing, so the user must pick a button.
                                        // OK sends CancelledState to upload the collected parts.
                                        // Cancel removes only the most recently added part, and
                                        // does nothing if the list is empty.
                                        if (showImageUploadDialog.value) {
                                            ComposeConfirmDialog(title = getString(R.string.request_delivery_details_upload_image_title),
                                                message = getString(R.string.request_delivery_details_upload_image_message),
                                                positiveLabel = getString(R.string.ok),
                                                negativeLabel = getString(R.string.cancel),
                                                onDismiss = {},
                                                onPositiveActionClick = {
                                                    showImageUploadDialog.value = false
                                                    viewModel.onTriggerEvent(RequestsPermissionsState.CancelledState)
                                                },
                                                onNegativeActionClick = {
                                                    showImageUploadDialog.value = false
                                                    viewModel.selectedImages.value.removeLastOrNull()
                                                })
                                        }
                                        // The picker flag is cleared first in both callbacks, so
                                        // the picker closes whether the pick succeeds, fails or is
                                        // abandoned.
                                        if (showGallery.value) {
                                            GallerySelect(
                                                { uri, hasFormatError, file ->
                                                    showGallery.value = false
                                                    // A format error shows a snackbar and adds nothing.
                                                    // An empty or null URI path also adds nothing and
                                                    // shows no dialog.
                                                    if (hasFormatError) {
                                                        snackBarController.showSnackBar(
                                                            scaffoldState = scaffoldState,
                                                            message = getString(R.string.image_format_error),
                                                            actionLabel = getString(R.string.okay)
                                                        )
                                                    } else if (!uri.path.isNullOrEmpty()) {
                                                        // Reads the picked file as a bitmap using its
                                                        // orientation before recompressing.
                                                        val bitmap = ImageSharer.imageTools.loadOrientedBitmap(file)
                                                        // The picked image is decoded and saved again at
                                                        // quality 80, and the upload sends the saved copy.
                                                        val compressedFile = ImageSharer.ImageTools.saveJpegToCache(bitmap, this@apply.context, 80)
                                                        // Adds to the list held inside the state rather than
                                                        // replacing it, so the parts accumulate across
                                                        // picks.
                                                        viewModel.selectedImages.value.add(
                                                            MultipartBody.Part.createFormData(
                                                                "image", compressedFile.name,
                                                                compressedFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                                                            )
                                                        )
                                                        // Raised only after a part has been added, so the
                                                        // upload dialog's cancel button always has a part to
                                                        // remove.
                                                        showImageUploadDialog.value = true
                                                    }
                                                },
                                                { showGallery.value = false }
                                            )
                                        }
                                        // Same path as the gallery branch, minus the format and
                                        // URI checks: the captured file is recompressed at quality
                                        // 80, added as an "image" form part, and the upload dialog
                                        // is raised.
                                        if (showCamera.value) {
                                            // The camera flag is cleared before the file is
                                            // processed, so the camera closes even if processing
                                            // goes wrong.
                                            ComposeFullCamera(
                                                onDismiss = { showCamera.value = false },
                                                onImageCaptured = { file ->
                                                    showCamera.value = false
                                                    val bitmap = ImageSharer.imageTools.loadOrientedBitmap(file)
                                                    val compressedFile = ImageSharer.ImageTools.saveJpegToCache(bitmap, this@apply.context, 80)
                                                    viewModel.selectedImages.value.add(
                                                        MultipartBody.Part.createFormData(
                                                            "image", compressedFile.name,
                                                            compressedFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                                                        )
                                                    )
                                                    showImageUploadDialog.value = true
                                                }
                                            )
                                        }
                                    }
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * Registers the observers against viewLifecycleOwner, so they are removed when the view is
     * destroyed and registered again on the next onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flag is set before the event fires, so a later onViewCreated that finds it true skips
        // this first RetryState load.
        if (!flag) {
            flag = true
            viewModel.onTriggerEvent(
                RequestsPermissionsState.RetryState
            )
        }

        // Started before the LiveData observers below are registered.
        observeLoadingStatus()
        // Observe the data
        viewModel.requestCancelled.observe(viewLifecycleOwner, Observer { success ->
            if (success) {
                // On success the toast is shown before leaving the screen in both branches.
                requireActivity().showToast(
                    getString(R.string.requests_detail_cancel_dialog_success)
                )
                // Missing arguments or a missing key both count as not true, so the else branch
                // runs and pops back instead of finishing the activity.
                if (arguments?.getBoolean("is_form_notification") == true) {
                    requireActivity().finish()
                } else {
                    // The status is lowercased with an English locale, so the result does not
                    // depend on the device's language. For example, "OPEN" becomes "open".
                    viewModel.preferenceHelper.setOrClearRequestData(
                        true, viewModel.selectedPost.value.status?.lowercase(Locale("en"))
                    )
                    // Pops this fragment off the back stack.
                    findNavController().popBackStack()
                }
            } else {
                // A false result shows the failure snackbar only when status is FAILED. In any
                // other status nothing is shown.
                if (viewModel.status.value == Status.FAILED)
                    snackBarController.showSnackBar(
                        scaffoldState = scaffoldState,
                        message = getString(R.string.requests_detail_cancel_dialog_failed),
                        actionLabel = getString(R.string.okay)
                    )
            }
        })
        // Shows the loading overlay and hides the keyboard while a comment is being sent, then
        // removes the overlay on success, FAILED or ERROR. A null state or any other status does
        // nothing.
        viewModel.commentResult.observe(viewLifecycleOwner, Observer { commentState ->
            when (commentState?.status) {
                Status.LOADING -> {
                    showLoading()
                    hideKeyboard()
                }

                // The result is stored on the view model only on success, before the overlay is
                // hidden.
                Status.SUCCESS -> {
                    viewModel.pendingCommentResult.value = commentState
                    hideLoading()
                }

                Status.FAILED, Status.ERROR -> {
                    hideLoading()
                }

                else -> {}
            }
        })
        // A true value shows a confirmation snackbar and reloads the request with RetryState. A
        // false value shows the failure snackbar only when status is FAILED.
        viewModel.requestUpdated.observe(viewLifecycleOwner, Observer { dataUpdated ->
            if (dataUpdated) {
                // The snackbar is skipped if no composition has created scaffoldState yet. The
                // RetryState reload below still fires.
                if (::scaffoldState.isInitialized) snackBarController.showSnackBar(
                    scaffoldState = scaffoldState,
                    message = getString(R.string.services_request_details_rate),
                    actionLabel = getString(R.string.okay)
                )
                // Fires the same RetryState event as the first load.
                viewModel.onTriggerEvent(
                    RequestsPermissionsState.RetryState
                )
            }else{
                // In any status other than FAILED, a false update shows nothing.
                if (viewModel.status.value == Status.FAILED)
                    snackBarController.showSnackBar(
                        scaffoldState = scaffoldState,
                        message = getString(R.string.services_view_order_detail_rate_dialog_failed),
                        actionLabel = getString(R.string.okay)
                    )

            }
        })
    }

}
