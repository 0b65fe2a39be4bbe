/*
 * Shows one complaint's details in a Compose screen hosted by a fragment. It passes
 * ComplaintsViewModel state and callbacks into RequestDetailsView, and opens the rate and delete
 * dialogs through the view model's isRate and isDelete flags. User actions become
 * ComplaintCategory events sent via onTriggerEvent. Their outcomes come back through the
 * deleteSuccess and rateSuccess LiveData observed in onViewCreated, which show a toast or
 * snackbar, navigate away or reload the details. The first load is started from the item_id and
 * is_form_notification arguments, and scaffoldState exists only once the composition has run.
 */
package com.garnolio.fenrilin.presentation.ui.complaints.complaint_details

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.ComposeConfirmDialog
import com.garnolio.fenrilin.presentation.dialog.rate_dialog.ComposeRateDialog
import com.garnolio.fenrilin.presentation.ui.complaints.ComplaintCategory
import com.garnolio.fenrilin.presentation.ui.complaints.ComplaintsViewModel
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import complaints.ComplaintDetailsFragmentBase
import complaints.ImagePreviewDirections
import app.util.SingleLiveEvent as SingleLiveData
import helpers.showToast

/**
 * Screen state lives in the shared ComplaintsViewModel, so every dialog and list redraws when its
 * Compose state changes rather than through fragment fields.
 */
class ComplaintDetailsFragment : ComplaintDetailsFragmentBase() {

    /**
     * Assigned inside setContent, so any use before the first composition throws; the rate-success
     * path checks isInitialized first.
     */
    lateinit var scaffoldState: ScaffoldState
    val viewModel: ComplaintsViewModel by viewModels()
    /**
     * Snackbars are launched in the fragment's lifecycleScope, so they can be shown from LiveData
     * observers outside the composition.
     */
    val snackBarController = SnackBarController(lifecycleScope)

    /**
     * The ComposeView is built inside attachComposeView, and onViewCreated then wires the
     * observers and the first data request.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {
                // remember keeps the same state holders across recompositions; reading .value
                // further down is what subscribes this block to their changes.
                val language = remember { viewModel.language }
                val status = remember { viewModel.status }
                // Stored in the fragment field so the observers in onViewCreated can reach the
                // same ScaffoldState that Scaffold uses.
                scaffoldState = rememberScaffoldState()
                (loadingStatus as SingleLiveData<Status>).value = status.value
                FenriLinTheme(lang = language.value, status = status.value, scaffoldState = scaffoldState) {
                    Scaffold(
                        scaffoldState = scaffoldState,
                        // Snackbars are not drawn by a host here
                        snackbarHost = { scaffoldState }
                    ) { paddingValues ->
                        Surface(
                            modifier = Modifier.padding(paddingValues),
                            color = MaterialTheme.colors.background
                        ) {
                            Box(modifier = Modifier.fillMaxSize()) {
                                Column {
                                    // Arguments are positional, so the order must match
                                    // RequestDetailsView's parameters; the trailing lambdas are
                                    // retry, image preview, delete, rate and send comment.
                                    RequestDetailsView(
                                        viewModel.status,
                                        viewModel.commentsList,
                                        viewModel.complaintDetails,
                                        viewModel.commentError,
                                        viewModel.commentEnabled,
                                        viewModel.commentIndex,
                                        viewModel.selectedComplaint.value,
                                        viewModel.commentText,
                                        viewModel.rateVisible,
                                        viewModel.commentsPage,
                                        viewModel.unitsPage,
                                        {
                                            // Retry simply re-requests the complaint details.
                                            viewModel.onTriggerEvent(ComplaintCategory.GetComplaintDetails, null)
                                        },
                                        viewModel.preferenceHelper.selectedLanguage.code,
                                        viewModel.currentComplaintType(),
                                        { image: ImagesObject? ->
                                            val images = ArrayList<ImagesObject>()
                                            // A null image still navigates, with an empty array
                                            // passed to the preview.
                                            if (image != null) {
                                                images.add(image)
                                            }
                                            // Navigates through the ComposeView's own
                                            // NavController, found from the view this block is
                                            // applied to.
                                            this@apply.findNavController()
                                                .navigate(ImagePreviewDirections(images.toTypedArray()))
                                        },
                                        {
                                            // Only raises the flag; the confirm dialog below
                                            // appears on the next recomposition.
                                            viewModel.isDelete.value = true
                                        },
                                        {
                                            // Opens ComposeRateDialog on recomposition; nothing is
                                            // sent until a rating is submitted.
                                            viewModel.isRate.value = true
                                        },
                                        {
                                            // Whitespace-only text counts as empty, so "   " trims
                                            // to "" and only sets the error flag.
                                            if (viewModel.commentText.value.trim().isNotEmpty()) {
                                                // commentEnabled is switched off and the error
                                                // cleared before AddComment is dispatched, so the
                                                // view model reads commentText as entered.
                                                viewModel.commentEnabled.value = false
                                                viewModel.commentError.value = false
                                                viewModel.onTriggerEvent(ComplaintCategory.AddComment, null)
                                            } else {
                                                // The text is left as typed; only the error flag
                                                // changes.
                                                viewModel.commentError.value = true
                                            }
                                        }
                                    )
                                }
                                // The dialog stays in the composition while isRate is true, and
                                // each close path clears the flag.
                                if (viewModel.isRate.value) {
                                    ComposeRateDialog(
                                        viewModel.resourceProvider.getString(R.string.services_request_details_dialog_rate_title),
                                        {
                                            // Dismissing discards the rating and comment without
                                            // sending anything.
                                            viewModel.isRate.value = false
                                        },
                                        { rating: Int, comment: String ->
                                            if (rating > 0) {
                                                // A rating of 0 keeps the dialog open and shows the
                                                // validation snackbar. For a rating of 4, the value
                                                // and comment are stored on the view model before
                                                // RateRequest is triggered, which reads them there.
                                                viewModel.isRate.value = false
                                                viewModel.ratingValue.intValue = rating
                                                viewModel.extraDetails.value = comment
                                                viewModel.analytics.logEvent("Rate A Request", "Issues")
                                                viewModel.onTriggerEvent(ComplaintCategory.RateRequest, null)
                                            } else {
                                                // This snackbar uses the ScaffoldState assigned
                                                // during composition, which must already exist
                                                // because the dialog is on screen.
                                                snackBarController.showSnackBar(
                                                    scaffoldState = scaffoldState,
                                                    message = viewModel.resourceProvider.getString(R.string.services_request_details_dialog_rate_validation),
                                                    actionLabel = viewModel.resourceProvider.getString(R.string.ok)
                                                )
                                            }
                                        }
                                    )
                                }
                                // Every button, and dismissal, clears isDelete; only the positive
                                // button triggers DeleteComplaint.
                                if (viewModel.isDelete.value) {
                                    ComposeConfirmDialog(
                                        viewModel.resourceProvider.getString(R.string.complaint_detail_delete_dialog_title),
                                        "",
                                        viewModel.resourceProvider.getString(R.string.yes),
                                        viewModel.resourceProvider.getString(R.string.no),
                                        onDismiss = {
                                            viewModel.isDelete.value = false
                                        },
                                        onPositiveActionClick = {
                                            viewModel.isDelete.value = false
                                            viewModel.onTriggerEvent(ComplaintCategory.DeleteComplaint, null)
                                        },
                                        onNegativeActionClick = {
                                            viewModel.isDelete.value = false
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
     * added again if the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!flag) {
            flag = true
        }
        observeLoadingStatus()
        // A false value shows the failure snackbar only when status is FAILED; otherwise nothing
        // happens.
        viewModel.deleteSuccess.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess) {
                requireActivity().showToast(viewModel.resourceProvider.getString(R.string.complaint_detail_delete_dialog_success))
                // With arguments present and is_form_notification false, the request data is
                // marked with "delete" and the back stack is popped. With no arguments, or when
                // opened from a notification, the whole activity is finished instead.
                if (arguments != null && !requireArguments().getBoolean("is_form_notification")) {
                    viewModel.preferenceHelper.setOrClearRequestData(true, "delete")
                    findNavController().popBackStack()
                } else {
                    // Finishing leaves this screen and its activity entirely rather than returning
                    // to an earlier destination.
                    requireActivity().finish()
                }
            } else if (viewModel.status.value == Status.FAILED) {
                // Uses scaffoldState without an initialization check, relying on the composition
                // having run before a failed delete is reported.
                snackBarController.showSnackBar(
                    scaffoldState = scaffoldState,
                    message = viewModel.resourceProvider.getString(R.string.complaint_detail_delete_dialog_failed),
                    actionLabel = viewModel.resourceProvider.getString(R.string.okay)
                )
            }
        }

        // Mirrors the delete observer: success shows a message and refreshes, failure shows a
        // snackbar only when status is FAILED.
        viewModel.rateSuccess.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess) {
                // The isInitialized guard skips the message if no composition has set
                // scaffoldState yet, but the refresh below still runs.
                if (::scaffoldState.isInitialized) snackBarController.showSnackBar(
                    scaffoldState = scaffoldState,
                    message = viewModel.resourceProvider.getString(R.string.services_request_details_rate),
                    actionLabel = viewModel.resourceProvider.getString(R.string.okay)
                )
                // Reloads the details so the screen shows the rating that was just submitted.
                viewModel.onTriggerEvent(
                    ComplaintCategory.GetComplaintDetails,
                    null
                )
            } else if (viewModel.status.value == Status.FAILED) {
                // Shown only when the overall status is FAILED, so a false value with any other
                // status is ignored.
                snackBarController.showSnackBar(
                    scaffoldState = scaffoldState,
                    message = viewModel.resourceProvider.getString(R.string.services_view_order_detail_rate_dialog_failed),
                    actionLabel = viewModel.resourceProvider.getString(R.string.okay)
                )
            }
        }

        // Without arguments, or with an empty bundle, no details request is made from here.
        if (arguments != null && !requireArguments().isEmpty) {
            // The ratingIndex is 0 when the screen was opened from a notification and -1
            // otherwise.
            viewModel.ratingIndex.intValue =
                if (arguments?.getBoolean("is_form_notification") == true) 0 else -1
            // Writes the id into the complaintItem's existing value, so GetComplaintDetails below
            // reads the id from that object.
            viewModel.complaintItem.value.id = arguments?.getString("item_id") ?: String()
            // Starts the first load after the id is set, so this order must be kept.
            viewModel.onTriggerEvent(
                ComplaintCategory.GetComplaintDetails,
                null
            )
        }
    }
}
