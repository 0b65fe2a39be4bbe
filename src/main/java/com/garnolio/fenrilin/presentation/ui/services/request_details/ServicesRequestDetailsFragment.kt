/*
 * Shows the details of one service request in Compose and lets the user comment, page through
 * comments, open images, and cancel, re-open or rate the request. The composable reads state
 * holders from ServicesViewModel. Each button only flips one of those holders, and the dialog that
 * holder shows then sends a ServiceState event through onTriggerEvent. Results come back through
 * the reOpenSuccess, cancelSuccess, rateSuccess and boolEvent LiveData observed in onViewCreated,
 * which show a snackbar or toast, reload, navigate or finish the activity. The scaffoldState field
 * is the shared link that lets those observers show snackbars.
 */
package com.garnolio.fenrilin.presentation.ui.services.request_details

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.ComposeConfirmDialog
import com.garnolio.fenrilin.presentation.dialog.rate_dialog.ComposeRateDialog
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.ServiceState
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.services.ServicesViewModel
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme as AppScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import com.garnolio.fenrilin.presentation.base.BaseFragment
import app.fragments.NavigateToImagePreviewAction
import app.util.DateAndTimeUtils as DateUtils
import app.util.SingleLiveEvent
import app.util.StringUtils

/**
 * Builds its content as a ComposeView handed to attachComposeView, and wires view-model results to
 * navigation and messages in onViewCreated.
 */
class ServicesRequestDetailsFragment : app.fragments.ComponentFragment() {

    /**
     * Assigned inside setContent on each composition. It is read both by the rate dialog and by
     * the LiveData observers in onViewCreated.
     */
    lateinit var scaffoldState: ScaffoldState
    /**
     * Obtained with viewModels(), so the view model is scoped to this fragment and keeps its state
     * across configuration changes.
     */
    private val viewModel by viewModels<ServicesViewModel>()
    /**
     * Snackbar coroutines run in the fragment's lifecycleScope given here, not in a composition
     * scope, so observers can call it too.
     */
    private val snackBarController =
        SnackBarController(lifecycleScope)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {

                // remember keeps the same holder reference across recompositions, while reading
                // .value below still subscribes this content to changes.
                val language = remember { viewModel.language }
                val status = remember { viewModel.status }
                // The rate dialog is shown while the view model's reopenEnabled holder is true.
                // The next two holders likewise drive the cancel and re-open confirm dialogs
                // further down.
                val showRate = viewModel.reopenEnabled
                val isRefreshing = viewModel.isRefreshing
                val isCommentLoading = viewModel.isCommentLoading

                // The scaffold state is kept in a field so the LiveData observers in onViewCreated
                // can show snackbars outside composition. A re-open result that arrives before
                // setContent has run shows no snackbar.
                scaffoldState = rememberScaffoldState()
                // Copies the current status into the inherited loadingStatus on every
                // recomposition that reads status.
                loadingStatus.value = status.value

                // The theme receives the language, the status and the scaffold state, so all
                // content below is drawn under them.
                AppScaffoldTheme(
                    language.value,
                    status.value,
                    scaffoldState
                ) {
                    Scaffold(
                        scaffoldState = scaffoldState,
                        snackbarHost = { scaffoldState },
                        content = { it ->
                            Surface(modifier = Modifier.padding(it), color = MaterialTheme.colors.background) {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Column {

                                        // A null or empty plannedDate gives the not-scheduled
                                        // text. Otherwise the result is the formatted date, then "
                                        // - ", then the same value formatted again with the
                                        // pattern "hh : mm a".
                                        val dateAndTime =
                                            if (viewModel.selectedPost.value.plannedDate.isNullOrEmpty()) stringResource(
                                                R.string.services_not_schedule
                                            )
                                            else (DateUtils.formatDateDefault(
                                                viewModel.dateAndTimeUtils,
                                                viewModel.selectedPost.value.plannedDate
                                            ) + " - " + DateUtils.formatDateDefault(
                                                viewModel.dateAndTimeUtils,
                                                viewModel.selectedPost.value.plannedDate,
                                                "hh : mm a"
                                            ))


                                        // isDisabled stays false unless the post has a
                                        // statusLastUpdated and the stored user has a
                                        // reOpenClosedRequestsLimit. It is then true only while
                                        // statusLastUpdated plus limit days still lies after the
                                        // current time.
                                        var isDisabled = false
                                        if (viewModel.selectedPost.value.statusLastUpdated != null && viewModel.preferenceHelper.getUser()?.reOpenClosedRequestsLimit != null) {
                                            val limit =
                                                viewModel.preferenceHelper.getUser()?.reOpenClosedRequestsLimit!!

                                            // The 'Z' is quoted, so it is matched as a literal
                                            // character and the time is read in the default time
                                            // zone.
                                            val dateFormatter: SimpleDateFormat =
                                                SimpleDateFormat(
                                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                                    Locale.getDefault()
                                                )

                                            // The calendar starts at the current time. It is
                                            // overwritten below only when parsing succeeds.
                                            val calendar =
                                                Calendar.getInstance(Locale.getDefault())

                                            // A parse failure, or a null result hitting !!, is
                                            // caught and printed. The calendar then keeps the
                                            // current time, so adding any positive limit makes
                                            // isDisabled true.
                                            try {
                                                val dateTime =
                                                    dateFormatter.parse(viewModel.selectedPost.value.statusLastUpdated)
                                                calendar.time = dateTime!!
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }

                                            // Worked case: last updated on day 10 with limit 7
                                            // gives day 17. On day 15 the calendar is after now
                                            // and isDisabled is true; on day 18 it is false.
                                            calendar.add(Calendar.DATE, limit)
                                            // A fresh Calendar instance is taken for now. With a
                                            // limit of 0 or less the shifted time is not after it,
                                            // so the result is false.
                                            isDisabled =
                                                calendar.after(Calendar.getInstance(Locale.getDefault()))

                                        }
                                        // Every callback here only updates view-model state or
                                        // navigates. Cancel, re-open and rate first copy
                                        // selectedPost into cancelTargetPost and then raise their
                                        // dialog flag. The view-details callback sets boolEvent,
                                        // which the observer in onViewCreated turns into
                                        // navigation. For an image click, a null image navigates
                                        // with an empty array and any other image with a
                                        // one-element array. Pagination sends ServicesDetails.
                                        ServicesRequestDetailsView(
                                            viewModel.status,
                                            viewModel.comments,
                                            viewModel.selectedPost,
                                            viewModel.servicesDetail,
                                            viewModel.isFormNotified,
                                            viewModel.isCommentEnabled,
                                            viewModel.lastCommentIndex,
                                            viewModel.commentText,
                                            viewModel.rateEnabled,
                                            viewModel.servicePageIndex,
                                            viewModel.servicePageSize,

                                            pagination = {
                                                viewModel.onTriggerEvent(
                                                    ServiceState.ServicesDetails
                                                )
                                            },
                                            formattedPlannedDate = dateAndTime,
                                            isReOpenable = isDisabled,
                                            lang = viewModel.preferenceHelper.selectedLanguage.code,
                                            type = viewModel.getStatusAction(),
                                            onImageClick = { imagesObject ->
                                                val list = mutableListOf<ImagesObject>()
                                                if (imagesObject != null)
                                                    list.add(imagesObject)
                                                findNavController().navigate(
                                                    NavigateToImagePreviewAction(list.toTypedArray())
                                                )
                                            },
                                            onCancelOrderClick = {
                                                viewModel.cancelTargetPost.value =
                                                    viewModel.selectedPost.value
                                                isRefreshing.value = true
                                            },
                                            onReOpenClick = {
                                                viewModel.cancelTargetPost.value =
                                                    viewModel.selectedPost.value
                                                isCommentLoading.value = true
                                            },
                                            onViewDetailsClick = {
                                                viewModel.boolEvent.value = true
                                            },
                                            onRateClick = {
                                                viewModel.cancelTargetPost.value =
                                                    viewModel.selectedPost.value
                                                showRate.value = true

                                            },
                                            validateToComment = {
                                                if (viewModel.commentText.value.trim().length > 0) {
                                                    // Reached only when the comment text has something
                                                    // left after trimming. A text of "   " trims to
                                                    // empty and takes the else branch.
                                                    viewModel.trackEvent("Comment On A Service")
                                                    // Commenting is turned off and the validation flag
                                                    // cleared before AddComment is sent, so the form is
                                                    // reset while the request runs.
                                                    viewModel.isCommentEnabled.value = false
                                                    viewModel.isFormNotified.value = false
                                                    viewModel.onTriggerEvent(
                                                        ServiceState.AddComment
                                                    )
                                                } else {
                                                    // A blank comment is not sent. Only the
                                                    // form-notified flag is raised.
                                                    viewModel.isFormNotified.value = true
                                                }

                                            }
                                        )
                                    }
                                    // The rate dialog closes only through dismiss or a submit with
                                    // a rate above 0.
                                    if (showRate.value) {
                                        ComposeRateDialog(viewModel.resourceProvider.getString(R.string.services_request_details_dialog_rate_title),
                                            onDismiss = {
                                                showRate.value = false
                                            }, onClickSubmit = { rate, comment ->
                                                if (rate > 0) {
                                                    // With a positive rate the dialog is hidden, and
                                                    // rate and comment are stored in the view model
                                                    // before RateRequest is sent. The outcome arrives
                                                    // through rateSuccess.
                                                    showRate.value = false
                                                    viewModel.rateValue.value = rate
                                                    viewModel.rateComment.value = comment
                                                    viewModel.trackEvent("Rate A Closed Service")
                                                    viewModel.onTriggerEvent(
                                                        ServiceState.RateRequest
                                                    )

                                                } else {
                                                    // A rate of 0 keeps the dialog open and shows the
                                                    // validation snackbar through the shared scaffold
                                                    // state.
                                                    snackBarController.showSnackBar(
                                                        scaffoldState = scaffoldState,
                                                        message = viewModel.resourceProvider.getString(
                                                            R.string.services_request_details_dialog_rate_validation
                                                        ),
                                                        actionLabel = viewModel.resourceProvider.getString(
                                                            R.string.ok
                                                        )
                                                    )
                                                }

                                            })
                                    }

                                    // Opened by onCancelOrderClick. Yes, no and dismiss all close
                                    // it, but only yes sends CancelRequest, whose result arrives
                                    // through cancelSuccess.
                                    if (isRefreshing.value) {
                                        // The empty second argument passes no text for that slot
                                        // of the dialog.
                                        ComposeConfirmDialog(
                                            viewModel.resourceProvider.getString(R.string.services_view_order_detail_cancel_dialog_title),
                                            "",
                                            viewModel.resourceProvider.getString(R.string.yes),
                                            viewModel.resourceProvider.getString(R.string.no),
                                            onNegativeActionClick = {
                                                isRefreshing.value = false
                                            },
                                            onPositiveActionClick = {
                                                isRefreshing.value = false
                                                viewModel.trackEvent("Cancel A Service")

                                                viewModel.onTriggerEvent(
                                                    ServiceState.CancelRequest
                                                )
                                            },
                                            onDismiss = {
                                                isRefreshing.value = false
                                            }
                                        )
                                    }

                                    // Opened by onReOpenClick. Only the positive action sends
                                    // ReOpenRequest, whose result is handled by the reOpenSuccess
                                    // observer.
                                    if (isCommentLoading.value) {
                                        ComposeConfirmDialog(
                                            viewModel.resourceProvider.getString(R.string.services_request_details_dialog_re_open_service),
                                            "",
                                            viewModel.resourceProvider.getString(R.string.yes),
                                            viewModel.resourceProvider.getString(R.string.no),
                                            onNegativeActionClick = {
                                                isCommentLoading.value = false
                                            },
                                            onPositiveActionClick = {
                                                isCommentLoading.value = false

                                                viewModel.trackEvent("Re-open Service")
                                                viewModel.onTriggerEvent(
                                                    ServiceState.ReOpenRequest
                                                )
                                            },
                                            onDismiss = {
                                                isCommentLoading.value = false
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

    /**
     * Observers are registered with viewLifecycleOwner, so they are removed when the view is
     * destroyed and added again on the next onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flag is set on first creation. observeLoadingStatus and the observers below still run
        // on every onViewCreated.
        if (!flag) {
            flag = true
        }
        observeLoadingStatus()
        // A true value shows the success snackbar and reloads the details. A false value shows a
        // snackbar only when the view-model status is FAILED; any other status shows nothing.
        viewModel.reOpenSuccess.observe(viewLifecycleOwner, {
            if (it) {
                if (::scaffoldState.isInitialized) snackBarController.showSnackBar(
                    scaffoldState,
                    viewModel.resourceProvider.getString(R.string.services_request_details_dialog_re_open_success),
                    viewModel.resourceProvider.getString(R.string.okay)
                )
                // Sends ServicesDetails, the same event pagination uses, so the screen stays open
                // after a re-open, whereas cancel and rate finish the activity.
                viewModel.onTriggerEvent(ServiceState.ServicesDetails)
            } else {
                // Only a FAILED status produces a message on this path.
                if (viewModel.status.value == Status.FAILED) {
                    snackBarController.showSnackBar(
                        scaffoldState,
                        viewModel.resourceProvider.getString(R.string.services_view_order_detail_rate_dialog_failed),
                        viewModel.resourceProvider.getString(R.string.okay)
                    )
                }
            }
        })
        // After a successful cancel a toast is shown, the stored request data may be updated, and
        // the hosting activity is finished.
        viewModel.cancelSuccess.observe(viewLifecycleOwner, {
            if (it) {
                StringUtils.showToast(
                    requireActivity(),
                    viewModel.resourceProvider.getString(R.string.services_view_order_detail_cancel_dialog_success)
                )
                // Bundle.getBoolean returns false for a missing key, so absent
                // "is_form_notification" counts as false. Null arguments give null, which is not
                // equal to false, so that case skips the update.
                if (arguments?.getBoolean("is_form_notification") == false) {
                    // The status is lower-cased with an English locale, so the stored text does
                    // not depend on the device language.
                    viewModel.preferenceHelper.setOrClearRequestData(
                        true,
                        viewModel.selectedPost.value.status?.lowercase(
                            Locale("en")
                        )
                    )
                }
                // The activity is finished after the toast call and the preference update, so the
                // request data is written before the screen closes.
                requireActivity().finish()


            } else {
                if (viewModel.status.value == Status.FAILED) {
                    snackBarController.showSnackBar(
                        scaffoldState,
                        viewModel.resourceProvider.getString(R.string.services_view_order_detail_cancel_dialog_failed),
                        viewModel.resourceProvider.getString(R.string.okay)
                    )
                }
            }

        })
        // Follows the same steps as the cancel observer: toast, conditional preference update,
        // then finishing the activity. On false it shows a snackbar only for a FAILED status.
        viewModel.rateSuccess.observe(viewLifecycleOwner, {
            if (it) {
                StringUtils.showToast(
                    requireActivity(),
                    viewModel.resourceProvider.getString(R.string.services_request_details_rate)
                )
                // The same rule applies as on the cancel path: a missing key counts as false,
                // while missing arguments skip the update.
                if (arguments?.getBoolean("is_form_notification") == false) {
                    viewModel.preferenceHelper.setOrClearRequestData(
                        true,
                        viewModel.selectedPost.value.status?.lowercase(
                            Locale("en")
                        )
                    )
                }
                // Closing the activity ends this flow, so nothing after a successful rate runs on
                // this screen.
                requireActivity().finish()
            } else {
                if (viewModel.status.value == Status.FAILED) {
                    snackBarController.showSnackBar(
                        scaffoldState,
                        viewModel.resourceProvider.getString(R.string.services_request_details_dialog_re_open_failed),
                        viewModel.resourceProvider.getString(R.string.okay)
                    )
                }
            }
        })
        // Only a true value navigates. Any false emission is ignored.
        viewModel.boolEvent.observe(viewLifecycleOwner, {
            if (it) {
                // The selected post is passed to the order-details destination under the
                // "route_args" key of the bundle.
                val bundle = bundleOf("route_args" to viewModel.selectedPost.value)
                findNavController().navigate(R.id.navigation_services_order_details, bundle)

            }
        })
    }
}
