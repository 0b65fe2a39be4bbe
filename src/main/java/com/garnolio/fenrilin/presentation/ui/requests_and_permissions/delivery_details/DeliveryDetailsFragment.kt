package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import a2.v0_2
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import com.garnolio.fenrilin.domain.common.AdsItem
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.showDatePicker
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsPermissionsState
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsViewModel
import com.garnolio.marsaBaghush.R
import deliverydetails.HiltDeliveryDetailsFragment
import java.io.File
import java.io.IOException
import java.util.Calendar
import vd.AudioPermissions
import app.requests.RequestsPlaybackCompletionListener
import app.requests.RequestsRecordingTimer
import androidx.lifecycle.lifecycleScope
import t1.i0_2

class DeliveryDetailsFragment : HiltDeliveryDetailsFragment() {

    val viewModel by activityViewModels<RequestsViewModel>()

    lateinit var loadingState: v0_2<Boolean>
    lateinit var errorState: v0_2<Boolean>
    lateinit var successState: v0_2<Boolean>
    lateinit var adsState: v0_2<Pair<Boolean, ArrayList<AdsItem>>>
    lateinit var refreshState: v0_2<Boolean>

    lateinit var scaffoldState: i0_2
    val snackBarController = SnackBarController(lifecycleScope)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.mediaPlayer?.run {
            viewModel.resetAudio()
        }

        return this.attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    Scaffold(
                        scaffoldState = scaffoldState,
                        snackbarHost = { scaffoldState },
                        content = {
                            FragmentContainer(modifier = Modifier.padding(paddingValues = it)) {
                                DeliveryDetailsScreen(
                                    modifier = Modifier.fillMaxSize(),
                                    viewModel = viewModel,
                                    loadData = { viewModel.loadAttachments() },
                                    goAllAttachments = {
                                        viewModel.analyticsManager.logEvent("View All Attachments Screen", "Permission")
                                        this@apply.findNavController().navigate(
                                            R.id.navigateToAttachmentsFragment,
                                            Bundle(),
                                            null,
                                        )
                                    },
                                    openStartDatePicker = {
                                        val calendar = Calendar.getInstance().apply {
                                            // Adding zero days leaves the calendar at the current
                                            // moment, so the earliest selectable start date is
                                            // today.
                                            add(Calendar.DAY_OF_YEAR, 0)
                                        }
                                        showDatePicker(
                                            activity = requireActivity(),
                                            callback = { selectedDate ->
                                                viewModel.startDate.value = selectedDate
                                                viewModel.updateDateRange()
                                                viewModel.endDate.value =
                                                    viewModel.resourceProvider.getString(
                                                        R.string.request_delivery_details_end_date,
                                                    )
                                            },
                                            withFutureDatesAvailable = true,
                                            withPastDatesAvailable = false,
                                            startDate = calendar.time,
                                            endDate = null,
                                        )
                                    },
                                    openEndDatePicker = {
                                        if (viewModel.startDate.value != viewModel.resourceProvider.getString(
                                                R.string.request_delivery_details_start_date,
                                            )
                                        ) {
                                            // The end picker opens only after a start date was
                                            // chosen, i.e. when startDate no longer holds its
                                            // placeholder string; its minimum is that start date,
                                            // parsed from the slash format.
                                            showDatePicker(
                                                activity = requireActivity(),
                                                callback = { selectedDate ->
                                                    viewModel.endDate.value = selectedDate
                                                    viewModel.validateEndDate()
                                                },
                                                withFutureDatesAvailable = true,
                                                withPastDatesAvailable = false,
                                                startDate = viewModel.dateUtils.parseSlashDate(
                                                    viewModel.startDate.value as String,
                                                ),
                                                endDate = null,
                                            )
                                        }
                                    },
                                    startRecording = {
                                        val context = requireActivity()

                                        val isRecording = viewModel.isRecording
                                        val recordingProgress = viewModel.recordingProgress
                                        val recordingTime = viewModel.recordingTime

                                        val isPlaying = viewModel.isPlaying
                                        val isPlaybackPaused = viewModel.isPlaybackPaused
                                        val isPlaybackStopped = viewModel.isPlaybackStopped

                                        val isRecordingFinished = viewModel.isRecordingFinished
                                        val isDeleting = viewModel.isDeleting

                                        if (isRecording.value!!) {
                                            // The first branch runs when a recording is flagged as
                                            // in progress: all playback flags are cleared so only
                                            // one of the recording/playback states is set at a
                                            // time.
                                            isRecording.value = false
                                            isRecordingFinished.value = true
                                            isPlaying.value = false
                                            isPlaybackPaused.value = false
                                            isDeleting.value = false
                                            isPlaybackStopped.value = false

                                            // Only the permission check decides between starting
                                            // the recorder and requesting access, and the flags
                                            // were already set to "finished" before it, so a
                                            // denied permission must flip them back below.
                                            if (AudioPermissions.hasAudioPermissions(context)) {
                                                val file = viewModel.context.getExternalFilesDir(Environment.DIRECTORY_MUSIC)
                                                // Each recording gets a freshly generated name in
                                                // the app's external music folder, so older
                                                // recordings are not overwritten; the "!!" fails if
                                                // external storage is unavailable.
                                                viewModel.recordingPath = file!!.absolutePath + "/" + viewModel.fileNameFactory.generateName() + "AudioRecording.M4A"

                                                // resetAudio runs after recordingPath is assigned
                                                // and before prepare, so the recorder it leaves
                                                // behind is expected to target the new path; calling
                                                // it earlier would record to the previous file.
                                                viewModel.resetAudio()
                                                try {
                                                    // If prepare or start throws, the exception is only
                                                    // logged, the timer never starts, and the flags
                                                    // still show a finished recording.
                                                    viewModel.mediaRecorder!!.prepare()
                                                    viewModel.mediaRecorder!!.start()
                                                    recordingProgress.value = 0f
                                                    recordingTime.value = viewModel.formatElapsed(0)
                                                    // The timer is started only after the recorder has
                                                    // started, so progress and elapsed time count from
                                                    // zero at the real start of capture.
                                                    viewModel.recordingTimer = RequestsRecordingTimer(viewModel).start()
                                                } catch (e: IllegalStateException) {
                                                    e.printStackTrace()
                                                } catch (e: IOException) {
                                                    e.printStackTrace()
                                                }
                                            } else {
                                                // Without permission the flags are restored to the
                                                // recording state, so the next tap re-enters this
                                                // branch and retries once access is granted, instead
                                                // of treating an unstarted recording as finished.
                                                AudioPermissions.requestAudioPermissions(context)

                                                isRecording.value = true
                                                isRecordingFinished.value = false
                                                isPlaying.value = false
                                                isPlaybackPaused.value = false
                                                isPlaybackStopped.value = false

                                                recordingProgress.value = 0f

                                                recordingTime.value = viewModel.formatElapsed(0)
                                                recordingTime.value = viewModel.formatElapsed(0)
                                            }
                                        } else if (isRecordingFinished.value!!) {
                                            // Tapping after a finished recording stops any
                                            // playback and moves to the "ready to play" state;
                                            // isPlaybackStopped is set so the UI shows the stopped
                                            // position.
                                            viewModel.stopPlayback()

                                            isRecording.value = false
                                            isRecordingFinished.value = false
                                            isPlaying.value = true
                                            isPlaybackPaused.value = false
                                            isPlaybackStopped.value = true
                                        } else if (isPlaying.value!!) {
                                            // A new MediaPlayer is created for every play tap; the
                                            // previous instance, if any, is not released here.
                                            viewModel.mediaPlayer = MediaPlayer()

                                            try {
                                                viewModel.mediaPlayer!!.setDataSource(viewModel.recordingPath)
                                                viewModel.mediaPlayer!!.prepare()

                                                recordingProgress.value = 0f
                                                recordingTime.value = viewModel.formatElapsed(0)

                                                // The progress runnable is run once after prepare so
                                                // the first progress update happens before playback
                                                // starts.
                                                viewModel.playbackProgressRunnable.run()
                                            } catch (e: IOException) {
                                                e.printStackTrace()
                                            }

                                            // start is called even when setDataSource or prepare
                                            // threw IOException, which then raises
                                            // IllegalStateException from start.
                                            viewModel.mediaPlayer!!.start()
                                            // The completion listener is attached after start; the
                                            // playback state below is what that listener is
                                            // expected to reset when the clip ends.
                                            viewModel.mediaPlayer!!.setOnCompletionListener(
                                                RequestsPlaybackCompletionListener(viewModel),
                                            )

                                            // While audio plays, isPlaybackPaused marks the next
                                            // tap as the stop action.
                                            isRecording.value = false
                                            isRecordingFinished.value = false
                                            isPlaying.value = false
                                            isPlaybackPaused.value = true
                                            isDeleting.value = false
                                            isPlaybackStopped.value = false
                                        } else if (isPlaybackPaused.value!!) {
                                            // A tap during playback returns to the "ready to play"
                                            // state and enables deletion before the player is
                                            // stopped.
                                            isRecording.value = false
                                            isRecordingFinished.value = false
                                            isPlaying.value = true
                                            isPlaybackPaused.value = false
                                            isDeleting.value = true
                                            isPlaybackStopped.value = true

                                            viewModel.stopPlayback()
                                        }
                                    },
                                    deleteRecording = {
                                        File(viewModel.recordingPath).delete()
                                        viewModel.recordingPath = ""

                                        viewModel.mediaPlayer?.run {
                                            // stop and release are wrapped because stop throws
                                            // IllegalStateException if the player was never
                                            // prepared or is already released.
                                            try {
                                                stop()
                                                release()
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }

                                        viewModel.resetAudio()
                                    },
                                    reloadSchedule = {
                                        viewModel.reloadSchedule()
                                    },
                                    resetSelections = {
                                        viewModel.resetSelections()
                                    },
                                )
                            } // END FragmentContainer
                        },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!flag) {
            flag = true

            // The one-time setup clears and rebuilds the shared view-model lists; the view model
            // is activity-scoped, so without flag the lists would be rebuilt and placeholders
            // duplicated on every view recreation.
            viewModel.availableDates.value!!.clear()
            viewModel.dateOptions.value!!.clear()
            viewModel.timeOptions.value!!.clear()

            viewModel.dateSelection.value = Pair(false, "")

            // Index 0 of each option list is always the placeholder prompt, so index 0 means
            // "nothing chosen yet".
            viewModel.dateOptions.value!!.add(
                0,
                viewModel.resourceProvider.getString(R.string.services_delivery_details_preferred_date),
            )

            viewModel.timeOptions.value!!.add(
                0,
                viewModel.resourceProvider.getString(R.string.services_delivery_details_preferred_time),
            )

            viewModel.isPreferredDateSet.value = false
            viewModel.isPreferredTimeSet.value = false
            // The selection is reset to the placeholder entry, matching isPreferredDateSet and
            // isPreferredTimeSet being false.
            viewModel.selectedDate.value = viewModel.dateOptions.value!![0]
            viewModel.selectedDateIndex.value = 0
            viewModel.selectedTime.value = viewModel.timeOptions.value!![0]
            viewModel.selectedTimeIndex.value = 0

            try {
                viewModel.servicesItem?.schedule?.let { schedule ->
                    if (schedule.size > 0) {
                        // Available dates are computed only for a non-empty schedule; otherwise
                        // the lists keep only their placeholders.
                        viewModel.availableDates.value =
                            viewModel.scheduleRepository.serviceDeliveryAvailableDates(schedule)

                        viewModel.availableDates.value!!.forEach { date ->
                            viewModel.dateOptions.value!!.add(viewModel.dateUtils.formatFullDate(date))
                        }

                        // A placeholder is prepended to availableDates only after formatting, so
                        // availableDates and dateOptions share indexes: three dates give four
                        // entries in each, with the prompt at 0.
                        if (viewModel.availableDates.value!!.size > 0) {
                            viewModel.availableDates.value!!.add(
                                0,
                                viewModel.resourceProvider.getString(
                                    R.string.services_delivery_details_preferred_date,
                                ),
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure while building the schedule is only logged, leaving whatever options
                // were added before it.
                e.printStackTrace()
            }

            // Start and end dates hold their placeholder strings until picked; the end-date picker
            // compares against this exact start placeholder.
            viewModel.startDate.value = viewModel.resourceProvider.getString(R.string.request_delivery_details_start_date)
            viewModel.endDate.value = viewModel.resourceProvider.getString(R.string.request_delivery_details_end_date)

            viewModel.showContent(RequestsPermissionsState.DeliveryDetails, id = viewModel.servicesItem?.id)
        }

        // Observers are registered on every view creation, outside the one-time block, because
        // they are bound to viewLifecycleOwner and end with each view.
        observeLoadingStatus()

        viewModel.eventsChannel.observe(
            viewLifecycleOwner,
            Observer { event ->
                event.run {
                    // Each event from the channel re-routes recording progress handling to the
                    // current scaffold's snackbar host.
                    this@DeliveryDetailsFragment.setListenersHandler {
                        return@setListenersHandler this@DeliveryDetailsFragment.viewModel.handleRequestsRecordingProgress(this, scaffoldState.snackbarHostState)
                    }
                }
            },
        )
    }
}
