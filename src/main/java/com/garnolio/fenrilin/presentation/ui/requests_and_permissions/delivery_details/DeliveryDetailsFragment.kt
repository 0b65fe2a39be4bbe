/*
 * Shows the delivery details form of a request in Compose and connects each of its callbacks to
 * the activity-scoped RequestsViewModel: start and end date pickers, a single button that records
 * and plays back a voice note, image picking from the gallery or camera, a link to all attachments
 * and a schedule reload. onCreateView builds the Scaffold and the screen. onViewCreated then
 * resets the form once, fills the preferred date lists from the selected service's schedule, asks
 * for the content and observes the result of the submitted request. The recording, playback and
 * form state are all held in the view model rather than the fragment, so they outlive this
 * fragment's view.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.runtime.MutableState
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.garnolio.fenrilin.presentation.dialog.ImageChooserDialog
import com.garnolio.fenrilin.presentation.permissions.camera.ComposeFullCamera
import com.garnolio.fenrilin.presentation.permissions.gallery.GalleryMultiSelect
import androidx.navigation.fragment.findNavController as findFragmentNavController
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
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
import permission.AudioPermissions
import app.requests.RequestsPlaybackCompletionListener
import app.requests.RequestsRecordingTimer
import androidx.lifecycle.lifecycleScope
import app.util.DateAndTimeUtils
import com.garnolio.fenrilin.utils.Status

/**
 * Fragment for the delivery details step. It holds only Compose state holders and the snackbar
 * controller; the form data itself is read from and written to the shared view model.
 */
class DeliveryDetailsFragment : HiltDeliveryDetailsFragment() {

    /**
     * Scoped to the activity, so the same RequestsViewModel instance and its form values are
     * shared with the other request screens in that activity and survive this fragment's view
     * being destroyed.
     */
    val viewModel by activityViewModels<RequestsViewModel>()

    /**
     * These lateinit holders are declared without an initial value, so reading one before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var loadingState: MutableState<Boolean>
    lateinit var errorState: MutableState<Boolean>
    lateinit var successState: MutableState<Boolean>
    lateinit var adsState: MutableState<Pair<Boolean, ArrayList<AdsItem>>>
    lateinit var refreshState: MutableState<Boolean>

    /**
     * Assigned inside setContent during composition, so it stays uninitialized until the first
     * composition runs; the result observer checks isInitialized before showing a snackbar for
     * that reason.
     */
    lateinit var scaffoldState: ScaffoldState
    /**
     * Built when the fragment is constructed and given the fragment's lifecycleScope, not the
     * view's, so it exists before any view does.
     */
    val snackBarController = SnackBarController(lifecycleScope)

    /**
     * Builds the Compose hierarchy. If the view model still holds a MediaPlayer from an earlier
     * visit, startRecording is called before any content is set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.mediaPlayer?.run {
            viewModel.startRecording()
        }

        return this.attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // rememberScaffoldState returns the same remembered object on recomposition,
                    // so reassigning the field on every pass keeps it pointing at the state the
                    // Scaffold actually uses.
                    scaffoldState = rememberScaffoldState()
                    // These three remembered flags decide which overlay is drawn after the screen:
                    // the source chooser, the gallery or the camera. At most one is set at a time,
                    // because each click handler clears the flag it came from. They survive
                    // recomposition but not recreation of the view.
                    val showImageDialog = remember { mutableStateOf(false) }
                    val showGallery = remember { mutableStateOf(false) }
                    val showCamera = remember { mutableStateOf(false) }
                    // The Scaffold hosts the snackbar used for failed results, and its content
                    // padding is passed on to the screen.
                    Scaffold(
                        scaffoldState = scaffoldState,
                        snackbarHost = { SnackbarHost(it) },
                        content = {
                                DeliveryDetailsScreen(
                                    modifier = Modifier.padding(paddingValues = it).fillMaxSize(),
                                    viewModel = viewModel,
                                    loadData = { viewModel.onTriggerEvent(RequestsPermissionsState.ContentState, permissionId = viewModel.selectedService?.id) },
                                    goAllAttachments = {
                                        viewModel.analytics.logEvent("View All Attachments Screen", "Permission")
                                        this@apply.findNavController().navigate(
                                            R.id.navigateToAttachmentsFragment,
                                            Bundle(),
                                            null,
                                        )
                                    },
                                    openStartDatePicker = {
                                        val calendar = Calendar.getInstance().apply {
                                            // Adding zero days leaves the calendar at now, so the
                                            // earliest date the start picker offers is today. A
                                            // new start date then resets the end date to its
                                            // placeholder text, so an end date chosen before it is
                                            // cleared.
                                            add(Calendar.DAY_OF_YEAR, 0)
                                        }
                                        showDatePicker(
                                            activity = requireActivity(),
                                            callback = { selectedDate ->
                                                viewModel.startDate.value = selectedDate
                                                viewModel.validateStartDate()
                                                viewModel.endDate.value =
                                                    viewModel.resourceProvider.getString(
                                                        R.string.request_delivery_details_end_date,
                                                    )
                                            },
                                            startDateEnabled = true,
                                            endDateEnabled = false,
                                            startDate = calendar.time,
                                            endDate = null,
                                        )
                                    },
                                    openEndDatePicker = {
                                        if (viewModel.startDate.value != viewModel.resourceProvider.getString(
                                                R.string.request_delivery_details_start_date,
                                            )
                                        ) {
                                            // This picker is reached only after the start date is
                                            // no longer the placeholder text. The chosen start
                                            // string is parsed as a slash date and becomes the
                                            // earliest selectable end, so the end cannot precede
                                            // the start. The cast requires startDate to hold a
                                            // String.
                                            showDatePicker(
                                                activity = requireActivity(),
                                                callback = { selectedDate ->
                                                    viewModel.endDate.value = selectedDate
                                                    viewModel.validateEndDate()
                                                },
                                                startDateEnabled = true,
                                                endDateEnabled = false,
                                                startDate = DateAndTimeUtils.parseSlashDate(
                                                    viewModel.startDate.value as String,
                                                ),
                                                endDate = null,
                                            )
                                        }
                                    },
                                    startRecording = {
                                        val context = requireActivity()

                                        // The view model's names for the four states a tap moves
                                        // through: ready to record, recording, ready to play, playing.
                                        val isRecording = viewModel.canRecord
                                        val recordingProgress = viewModel.recordingProgress
                                        val recordingTime = viewModel.recordingTime

                                        val isPlaying = viewModel.isAudioLoaded
                                        val isPlaybackPaused = viewModel.isPlayingAudio
                                        val isPlaybackStopped = viewModel.isRecordingPaused

                                        val isRecordingFinished = viewModel.isRecording
                                        val isDeleting = viewModel.isDeleting

                                        if (isRecording.value) {
                                            // Branch for the "ready to record" state. The flags
                                            // move to "recording" first, before the permission
                                            // check and before the recorder starts.
                                            isRecording.value = false
                                            isRecordingFinished.value = true
                                            isPlaying.value = false
                                            isPlaybackPaused.value = false
                                            isDeleting.value = false
                                            isPlaybackStopped.value = false

                                            // Only the permission check decides between starting
                                            // the recorder and requesting access, and the flags
                                            // were already set to "finished" before it, so a
                                            // denied permission or a recorder that fails to start
                                            // must flip them back below.
                                            if (AudioPermissions.hasAudioPermissions(context)) {
                                                // The new file sits in the app's external music
                                                // directory, with a random string in front of a
                                                // fixed suffix, as in <music
                                                // dir>/<random>AudioRecording.M4A. The playback
                                                // branch later reads that same path back.
                                                val file = viewModel.context.getExternalFilesDir(Environment.DIRECTORY_MUSIC)
                                                viewModel.audioFilePath = file!!.absolutePath + "/" + viewModel.randomStringGenerator.randomString() + "AudioRecording.M4A"

                                                // startRecording runs after audioFilePath is assigned
                                                // and before prepare, so the recorder it leaves
                                                // behind is expected to target the new path; calling
                                                // it earlier would record to the previous file.
                                                viewModel.startRecording()
                                                try {
                                                    // If prepare or start throws, the exception is
                                                    // logged, the timer never starts, and the flags go
                                                    // back to ready to record, as without permission.
                                                    viewModel.mediaRecorder!!.prepare()
                                                    viewModel.mediaRecorder!!.start()
                                                    // Progress and the displayed time restart from zero.
                                                    // The countdown timer is stored on the view model,
                                                    // where code outside this method can reach it.
                                                    recordingProgress.value = 0f
                                                    recordingTime.value = viewModel.formatRecordingTime(0)
                                                    viewModel.countDownTimer = RequestsRecordingTimer(viewModel).start()
                                                } catch (e: IllegalStateException) {
                                                    e.printStackTrace()
                                                    isRecording.value = true
                                                    isRecordingFinished.value = false
                                                } catch (e: IOException) {
                                                    e.printStackTrace()
                                                    isRecording.value = true
                                                    isRecordingFinished.value = false
                                                }
                                            } else {
                                                // The permission is requested while the flags are
                                                // put back to "ready to record" and the counters are
                                                // zeroed. Once access is granted, the user has to
                                                // tap again to start recording.
                                                AudioPermissions.requestAudioPermissions(context)

                                                isRecording.value = true
                                                isRecordingFinished.value = false
                                                isPlaying.value = false
                                                isPlaybackPaused.value = false
                                                isPlaybackStopped.value = false

                                                recordingProgress.value = 0f

                                                recordingTime.value = viewModel.formatRecordingTime(0)
                                                recordingTime.value = viewModel.formatRecordingTime(0)
                                            }
                                        } else if (isRecordingFinished.value) {
                                            // Branch for "recording". The recorder is stopped
                                            // through the view model, and the flags move to "ready
                                            // to play" with isRecordingPaused set.
                                            viewModel.stopRecording()

                                            isRecording.value = false
                                            isRecordingFinished.value = false
                                            isPlaying.value = true
                                            isPlaybackPaused.value = false
                                            isPlaybackStopped.value = true
                                        } else if (isPlaying.value) {
                                            // Branch for "ready to play". A new MediaPlayer
                                            // replaces the reference in the view model and reads
                                            // the file at audioFilePath. prepare is synchronous,
                                            // so start below only runs on a player that is already
                                            // prepared.
                                            viewModel.mediaPlayer = MediaPlayer()

                                            try {
                                                viewModel.mediaPlayer!!.setDataSource(viewModel.audioFilePath)
                                                viewModel.mediaPlayer!!.prepare()

                                                recordingProgress.value = 0f
                                                recordingTime.value = viewModel.formatRecordingTime(0)

                                                // progressRunnable is run once directly, right after
                                                // progress and time are reset to zero.
                                                viewModel.progressRunnable.run()
                                            } catch (e: IOException) {
                                                e.printStackTrace()
                                                viewModel.mediaPlayer!!.release()
                                                viewModel.mediaPlayer = null
                                                // Returning from the lambda leaves every flag
                                                // unchanged, still "ready to play", so the next tap
                                                // creates a fresh player and tries again.
                                                return@DeliveryDetailsScreen
                                            }

                                            // start is reached only when setDataSource and prepare
                                            // succeeded; after an IOException the player is
                                            // released and playback does not start.
                                            viewModel.mediaPlayer!!.start()
                                            // The completion listener is attached after start and
                                            // receives the view model, so the end of playback is
                                            // handled there instead of in this fragment.
                                            viewModel.mediaPlayer!!.setOnCompletionListener(
                                                RequestsPlaybackCompletionListener(viewModel),
                                            )

                                            // Only the "playing" flag (isPlayingAudio) stays set,
                                            // and deletion is switched off while the audio plays.
                                            isRecording.value = false
                                            isRecordingFinished.value = false
                                            isPlaying.value = false
                                            isPlaybackPaused.value = true
                                            isDeleting.value = false
                                            isPlaybackStopped.value = false
                                        } else if (isPlaybackPaused.value) {
                                            // A tap during playback stops the player (the view
                                            // model stops the player while isPlayingAudio is still
                                            // set), then returns to the "ready to play" state and
                                            // enables deletion.
                                            viewModel.stopRecording()
                                            // From here the state machine can go back to "playing"
                                            // on the next tap, or the recording can be deleted.
                                            isRecording.value = false
                                            isRecordingFinished.value = false
                                            isPlaying.value = true
                                            isPlaybackPaused.value = false
                                            isDeleting.value = true
                                            isPlaybackStopped.value = true
                                        }
                                    },
                                    deleteRecording = {
                                        File(viewModel.audioFilePath).delete()
                                        viewModel.audioFilePath = ""

                                        viewModel.mediaPlayer?.run {
                                            // Any exception from stopping or releasing the player
                                            // is only printed, so the following startRecording
                                            // call still runs.
                                            try {
                                                stop()
                                                release()
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }

                                        viewModel.startRecording()
                                    },
                                    reloadSchedule = {
                                        viewModel.updateTimeSlots()
                                    },
                                    pickImage = showImageDialog,
                                    removeImage = RemoveImageHandler(this@DeliveryDetailsFragment),
                                )
                                // The add-image tile asks where the images come from: the gallery
                                // (up to 8 at once) or the camera.
                                if (showImageDialog.value) ImageChooserDialog(
                                    onDismiss = { showImageDialog.value = false },
                                    onGalleryClick = { showImageDialog.value = false; showGallery.value = true },
                                    onCameraClick = { showImageDialog.value = false; showCamera.value = true },
                                )
                                if (showGallery.value) GalleryMultiSelect(8,
                                    ImagesPickedHandler(showGallery, this@apply, this@DeliveryDetailsFragment)) { showGallery.value = false }
                                if (showCamera.value) ComposeFullCamera(onDismiss = { showCamera.value = false },
                                    onImageCaptured = ImageLoadedHandler(showCamera, this@apply, this@DeliveryDetailsFragment))
                        },
                    )
                }
            }
        }
    }

    /**
     * The form reset runs only while flag is false, and it sets flag first. The observers below
     * sit outside that guard, so they are registered again each time a view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!flag) {
            flag = true

            // The old date, slot and time lists are emptied so that the placeholders added next
            // land at index 0.
            viewModel.scheduleTimes.value.clear()
            viewModel.scheduleSlots.value.clear()
            viewModel.timeSlots.value.clear()

            // Index 0 of each list holds the placeholder text, so a selected index of 0 means
            // "nothing chosen yet". That matches the false isDateSelected and isTimeSelected
            // values set just below.
            viewModel.scheduleSlots.value.add(
                0,
                viewModel.resourceProvider.getString(R.string.services_delivery_details_preferred_date),
            )

            viewModel.timeSlots.value.add(
                0,
                viewModel.resourceProvider.getString(R.string.services_delivery_details_preferred_time),
            )

            viewModel.isDateSelected.value = false
            viewModel.isTimeSelected.value = false
            // Preferred date and time start as the placeholders at index 0, together with indexes
            // of zero.
            viewModel.preferredDate.value = viewModel.scheduleSlots.value[0]
            viewModel.selectedTimeIndex.value = 0
            viewModel.preferredTime.value = viewModel.timeSlots.value[0]
            viewModel.timeSlotIndex.value = 0

            try {
                // No dates are added when there is no selected service, when it has no schedule,
                // or when the schedule is empty. In every one of those cases scheduleSlots keeps
                // only its placeholder.
                viewModel.selectedService?.schedule?.let { schedule ->
                    if (schedule.size > 0) {
                        // The list cleared above is replaced by the available dates computed from
                        // the schedule. Each date is then formatted and appended to scheduleSlots
                        // after the placeholder.
                        viewModel.scheduleTimes.value =
                            viewModel.scheduleManager.serviceDeliveryAvailableDates(schedule)

                        viewModel.scheduleTimes.value.forEach { date ->
                            viewModel.scheduleSlots.value.add(viewModel.dateAndTimeUtils.formatFullDate(date))
                        }

                        // Putting a placeholder in front of scheduleTimes as well keeps its
                        // indexes in step with scheduleSlots. For example, with three available
                        // dates d1, d2 and d3, the slots become [placeholder, f(d1), f(d2), f(d3)]
                        // and the times become [placeholder, d1, d2, d3], so a picked index of 2
                        // refers to d2 in both lists.
                        if (viewModel.scheduleTimes.value.size > 0) {
                            viewModel.scheduleTimes.value.add(
                                0,
                                viewModel.resourceProvider.getString(
                                    R.string.services_delivery_details_preferred_date,
                                ),
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure while building the schedule is only printed. Whatever was added before
                // the exception stays in the lists, and the date reset and content load below
                // still run.
                e.printStackTrace()
            }

            // The placeholder strings set here are exactly what openEndDatePicker compares
            // against, so the end date picker stays closed until a start date has been picked.
            viewModel.startDate.value = viewModel.resourceProvider.getString(R.string.request_delivery_details_start_date)
            viewModel.endDate.value = viewModel.resourceProvider.getString(R.string.request_delivery_details_end_date)

            // This asks for the screen content for the selected service's id, the same call
            // loadData makes from the screen.
            viewModel.onTriggerEvent(RequestsPermissionsState.ContentState, permissionId = viewModel.selectedService?.id)
        }

        // Called on every view creation, outside the one-time guard.
        observeLoadingStatus()

        // The result of the submitted request: the resident goes back to the requests, whose open
        // tab reloads (the stored status asks it to); a failure is told on the snackbar.
        viewModel.resultEvent.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                // A success clears the form in the view model and stores request data with the
                // "open" value before popping back. Because inclusive is false, the requests
                // destination itself remains on the back stack.
                Status.SUCCESS -> {
                    viewModel.resetForm()
                    viewModel.preferenceHelper.setOrClearRequestData(true, "open")
                    findFragmentNavController().popBackStack(R.id.navigation_requests_and_permissions, false)
                }
                // Failures are shown only once the Scaffold has composed, because before that
                // scaffoldState is not set. A null message falls back to the "okay" text, which is
                // also the action label. Any other status is ignored.
                Status.FAILED, Status.ERROR -> if (::scaffoldState.isInitialized) snackBarController.showSnackBar(
                    scaffoldState = scaffoldState,
                    message = result.message ?: getString(R.string.okay),
                    actionLabel = getString(R.string.okay),
                )
                else -> {}
            }
        }
    }
}
