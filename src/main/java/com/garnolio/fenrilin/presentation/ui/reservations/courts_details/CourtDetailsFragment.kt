/*
 * Shows one reservation category's courts and time slots in Compose, and turns the user's court
 * and slot choices into a reservation request. onResume sends the POST event on every resume. The
 * composed screen reads the view model's state, and its callbacks change the view model's courts,
 * slots and selectedSlots directly. The confirm callback sends CheckServerTime, and the serverTime
 * observer in onViewCreated answers it: it fills reservationRequest and fires loadingEvents, which
 * navigates on, or it shows a snackbar or the server-time dialog. scaffoldState and
 * showServerTimeErrorDialog are lateinit fields set during composition, so the observers that use
 * them depend on setContent having composed at least once.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.courts_details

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.navigation.HiltCourtDetailsFragmentBase
import app.navigation.NavigateToInfoDetailsDirections
import app.navigation.media.NavigateToImagePreviewDirections
import app.navigation.media.NavigateToPDFPreviewDirections
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.network.response.reservation.courts.CourtSlotDetailsResponseModel
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.reservations.ReservationsActivity
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import app.util.SingleLiveEvent
import app.util.StringUtils
import extensions.openLink
import helpers.hideKeyboard
import helpers.refreshOnResume
import events.CourtsDetailsEvent
import java.util.Locale

class CourtDetailsFragment : HiltCourtDetailsFragmentBase() {
    /**
     * Scoped to this fragment through viewModels(), so the state below lives as long as the
     * fragment's view model.
     */
    val viewModel: CourtDetailsViewModel by viewModels()
    lateinit var reservationDialogShown: MutableState<Boolean>

    /**
     * Assigned on each composition; the errorMessages observer checks isInitialized because a
     * message can arrive before the first composition.
     */
    lateinit var scaffoldState: ScaffoldState
    /**
     * Snackbars launch in the fragment's lifecycleScope, so they are cancelled with the fragment.
     */
    val snackBarController =
        SnackBarController(lifecycleScope)
    /**
     * Assigned only inside setContent; the serverTime observer writes it, so a server-time result
     * must not arrive before the first composition.
     */
    lateinit var showServerTimeErrorDialog: MutableState<Boolean>

    /**
     * Runs on the first show and again whenever the user returns from a later screen, so the POST
     * event is sent each time.
     */
    override fun onResume() {
        super.onResume()
        hideKeyboard(this)
        refreshOnResume(this)
        viewModel.onTriggerEvent(CourtsDetailsEvent.POST)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {

                setContent {
                    // remember keeps the view model's state object across recompositions; reading
                    // .value below subscribes the composition to changes.
                    val language = remember { viewModel.currentLanguage }
                    val loadingStatus = remember { viewModel.loadingStatus }

                    val contentStatus = remember { viewModel.contentStatus }
                    // rememberScaffoldState returns the same instance on recomposition, so this
                    // field keeps pointing at the live scaffold state.
                    scaffoldState = rememberScaffoldState()

                    reservationDialogShown = remember { mutableStateOf(false) }
                    // loadingStatus.value is read here, so this body recomposes on each change and
                    // posts the new value to the fragment's inherited loadingStatus.
                    this@CourtDetailsFragment.loadingStatus.postValue(loadingStatus.value)

                    showServerTimeErrorDialog = remember { mutableStateOf(false) }
                    FenriLinTheme(
                        lang = language.value,
                        status = loadingStatus.value,
                        scaffoldState = scaffoldState
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState.snackbarHostState }
                        ) { paddingValues ->
                            Surface(
                                modifier = Modifier.padding(paddingValues),
                                color = MaterialTheme.colors.background
                            ) {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Column {
                                        // The content is built only when contentStatus is not
                                        // LOADING; category!! throws if the category is still null
                                        // at that point.
                                        if (contentStatus.value != Status.LOADING) {
                                            val courts = remember { viewModel.courts }
                                            val category = remember { viewModel.category!! }
                                            val slots = remember { viewModel.slots }
                                            val activity = requireActivity()
                                            val startDate = remember { viewModel.startCalendar.time }
                                            val endDate = remember { viewModel.endCalendar.time }
                                            val selectedDate = remember { viewModel.selectedDate }
                                            val calendarExpanded = remember { viewModel.isCalendarExpanded }
                                            CourtDetailsView(
                                                loadingStatus,
                                                courts,
                                                category,
                                                slots,
                                                activity,
                                                startDate,
                                                endDate,
                                                selectedDate,
                                                calendarExpanded,
                                                { viewModel.fetchCourtSlots() },
                                                { court ->
                                                    val updatedCourts = viewModel.courts
                                                    // Marks only the tapped court as defaultSelection
                                                    // and stores its index. For ids [5, 7, 9] and a tap
                                                    // on 7, the flags become false, true, false, the
                                                    // index becomes 1 and selectedCourtId becomes "7".
                                                    updatedCourts.forEachIndexed { index, item ->
                                                        item.defaultSelection = item.id == court.id
                                                        // The tapped court's index is kept, so a reload
                                                        // picks the same court again.
                                                        if (item.id == court.id) viewModel.selectedCourtIndex.value = index
                                                    }
                                                    // updatedCourts is the same list as
                                                    // viewModel.courts, so the flags were already
                                                    // changed in place; this assignment writes back the
                                                    // same reference.
                                                    viewModel.courts = updatedCourts
                                                    viewModel.selectedCourtId.value = court.id.toString()
                                                    // Reloads the slots for the newly selected court.
                                                    viewModel.fetchCourtSlots()
                                                },
                                                { slot ->
                                                    if (viewModel.category!!.maxTimeSlots!! > viewModel.selectedSlots.size ||
                                                        slot.selected
                                                    ) {
                                                        var selectedIndex = 0
                                                        // mapIndexed is used only for its side effects and
                                                        // its result is dropped. It flips the matching
                                                        // slot's flag and records its position;
                                                        // selectedIndex stays 0 when no id matches.
                                                        viewModel.slots.mapIndexed { index, item ->
                                                            if (item.id == slot.id) {
                                                                item.selected = !slot.selected
                                                                selectedIndex = index
                                                            }
                                                        }
                                                        // Put the toggled slot back at its position, then sync the selection
                                                        viewModel.slots.remove(slot)
                                                        viewModel.slots.add(selectedIndex, slot)
                                                        // Removes every unselected slot from selectedSlots
                                                        // and adds only the toggled slot if it is now
                                                        // selected, so the other chosen slots stay as they
                                                        // are.
                                                        viewModel.slots.forEach { item ->
                                                            if (!item.selected) {
                                                                viewModel.selectedSlots.remove(item)
                                                            } else if (item.id == slot.id) {
                                                                viewModel.selectedSlots.add(item)
                                                            }
                                                        }
                                                    } else {
                                                        // Posted to errorMessages, whose observer in
                                                        // onViewCreated shows it as a snackbar.
                                                        viewModel.errorMessages.postValue(
                                                            viewModel.context.getString(R.string.reservation_max_time_slots)
                                                        )
                                                    }
                                                },
                                                { url -> openFile(url) },
                                                { requireContext().openLink(it) },
                                                { StringUtils.openDialer(requireContext(), it) },
                                                { viewModel.onTriggerEvent(CourtsDetailsEvent.CheckServerTime) }
                                            )
                                        }
                                    }
                                    // Set by the serverTime observer when the server time is out
                                    // of range. onDismiss is empty, so only the action clears the
                                    // flag, and that action also pops this screen off the back
                                    // stack.
                                    if (showServerTimeErrorDialog.value) {
                                        SimpleInfoDialog(
                                            detail = viewModel.context.getString(R.string.server_time_title_error),
                                            infoText = viewModel.context.getString(R.string.server_time_message_error),
                                            actionText = viewModel.context.getString(R.string.okay),
                                            onDismiss = {},
                                            onActionClick = {
                                                showServerTimeErrorDialog.value = false
                                                this@apply.findNavController().popBackStack()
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
    }

    /**
     * Wires the observers that act on the view model's results once the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!flag) {
            flag = true
        }
        observeLoadingStatus()
        (activity as ReservationsActivity).binding!!.labelTextView.text =
            viewModel.category?.titleName ?: getString(R.string.reservations)

        // A true value opens the info details screen with the prepared request and the category's
        // terms link, or an empty string when there is none.
        viewModel.loadingEvents.observe(viewLifecycleOwner) {
            if (it) {
                findNavController().navigate(
                    NavigateToInfoDetailsDirections(
                        viewModel.reservationRequest.value,
                        viewModel.category?.reservationTCLink ?: ""
                    )
                )
            }
        }
        viewModel.errorMessages.observe(viewLifecycleOwner) { message ->
            if (::scaffoldState.isInitialized) snackBarController.showSnackBar(
                scaffoldState = scaffoldState,
                message = message,
                actionLabel = viewModel.context.getString(R.string.okay)
            )
        }
        // The reservation is only prepared while the server time is inside the allowed range
        viewModel.serverTime.observe(viewLifecycleOwner) { resource ->
            if (resource?.status == Status.SUCCESS) {
                val status = resource.data
                if (status?.serverTimeInRange != null) {
                    if (status.serverTimeInRange == true) {
                        viewModel.apply {
                            // addAppointmentSuccess is set to true only just before it is posted;
                            // the empty-selection branch never posts it.
                            var addAppointmentSuccess = false

                            var errorMessage = ""
                            if (selectedSlots.isNotEmpty()) {
                                // Fills the shared reservationRequest in place with the court,
                                // day, unit and slots. selectedUnit!! throws if no unit has been
                                // chosen.
                                reservationRequest.value.apply {
                                    courtId = selectedCourtId.value
                                    day = apiDate
                                    unitId = selectedUnit!!.id
                                    unitName = selectedUnit!!.unitNo
                                    // Each selected slot becomes a CourtSlotDetailsResponseModel,
                                    // with startTime copied into start_time and _id taken from id.
                                    slots = ArrayList(
                                        selectedSlots.map {
                                            CourtSlotDetailsResponseModel(
                                                _id = it.id,
                                                available = it.available,
                                                cost = it.cost,
                                                duration = it.duration,
                                                start_time = it.startTime
                                            )
                                        }
                                    )
                                }
                                addAppointmentSuccess = true

                                // Posting true triggers the loadingEvents observer above, which
                                // navigates to the info details screen.
                                loadingEvents.postValue(addAppointmentSuccess)
                            } else {
                                // Confirming with no slots selected shows this message in a
                                // snackbar and does not navigate.
                                errorMessage =
                                    context.getString(R.string.reservation_empty_time_slots)
                                errorMessages.postValue(errorMessage)
                            }

                        }
                    } else {

                        showServerTimeErrorDialog.value = true
                    }
                }
            }
        }
    }

    /**
     * Chooses the preview by file extension, ignoring case. Locale.ROOT keeps the lowercasing
     * independent of the device language. For example, "plan.PDF" goes to the PDF preview, while
     * "photo.jpg" goes to the image preview.
     */
    private fun openFile(url: String) {
        if (!url.lowercase(Locale.ROOT).endsWith(".pdf") && !url.lowercase(Locale.ROOT).endsWith(".csv")) {
            // Any URL that does not end in .pdf or .csv is treated as one image, and the same URL
            // is used for each URL field of ImagesObject.
            val images = listOf(ImagesObject(url, url, url, "360", "450", imageType = 1, heigh = 450))
            // Index 0 opens the preview at the only image in the array.
            findNavController().navigate(NavigateToImagePreviewDirections(images.toTypedArray(), 0))
            return
        }
        // Both PDF and CSV files open in the PDF preview, titled with the category name;
        // category!! throws if the category is null.
        findNavController().navigate(
            NavigateToPDFPreviewDirections(
                url,
                "${viewModel.category!!.titleName}"
            )
        )
    }

}
