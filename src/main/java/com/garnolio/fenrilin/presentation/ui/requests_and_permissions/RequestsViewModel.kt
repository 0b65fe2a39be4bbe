/*
 * Holds the state and logic of a form that files a service request for a unit: contact details,
 * notes, photos, an optional voice note, and date or time fields that depend on the chosen
 * service's type. Compose state fields feed the screen, and onTriggerEvent routes screen events to
 * repository flows that load permissions, check for duplicates or send the request. All three
 * flows write status, and sending also writes resultEvent. submit runs the validate methods, which
 * each append a flag to the shared validationErrors list, and only when no flag is true does it
 * build the multipart request and either raise duplicateWarning or send it. Recording and playback
 * share mediaRecorder, mediaPlayer, handler and progressRunnable, and stopRecording tears down
 * whichever of them is active.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions

import network.Resource
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.compose.runtime.mutableStateOf
import com.garnolio.fenrilin.domain.requests.RequestsAndPermissions
import com.garnolio.fenrilin.domain.service.ServicesItem
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.DeliveryScheduleManager
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.services.OrderDetailsRequestModel
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import requestsdomain.PostRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import social.SocialRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.analytics.AnalyticsLogger
import app.util.DateAndTimeUtils
import app.util.RandomStringGenerator
import app.util.SingleLiveEvent
import app.util.StringUtils
import java.io.File
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Injected collaborators: context is needed to build MediaRecorder on newer API levels,
 * scheduleManager builds time slots, and resourceProvider supplies both the error texts and the
 * placeholder labels that validation compares against.
 */
class RequestsViewModel @Inject constructor(
    val context: Context,
    val preferenceHelper: PreferenceHelper,
    private val repository: PostRepository,
    private val socialRepository: SocialRepository,
    val dateAndTimeUtils: DateAndTimeUtils,
    val resourceProvider: ResourceProvider,
    savedStateHandle: SavedStateHandle,
    val scheduleManager: DeliveryScheduleManager,
    val analytics: AnalyticsLogger,
) :  ViewModel() {

    val language = mutableStateOf(preferenceHelper.selectedLanguage)

    /**
     * Last status from any of the three repository flows; they all write to this one field, so the
     * latest emission wins whichever call produced it.
     */
    val status = mutableStateOf(Status.DEFAULT)
    /**
     * Set by submit instead of sending when duplicateRequest is true.
     */
    val duplicateWarning = mutableStateOf(false)
    val isLoadingPermissions = mutableStateOf(false)

    val isLoadingRequest = mutableStateOf(false)

    var mediaRecorder: MediaRecorder? = null
    var mediaPlayer: MediaPlayer? = null

    var selectedService: ServicesItem? = null

    /**
     * Unit and vendor are read from the SavedStateHandle keys service_unit and service_vendor;
     * either is null when its key is absent, and getPermissions requires the vendor id.
     */
    val selectedUnit = mutableStateOf(savedStateHandle.get<Unit>("service_unit"))
    val selectedVendor =
        mutableStateOf(savedStateHandle.get<ServicesItem>("service_vendor"))

    val permissionItems = SnapshotStateList<ServicesItem>()

    val userMobileNumber = mutableStateOf(preferenceHelper.userMobileNumber)
    val userEmail = mutableStateOf(preferenceHelper.userEmail)
    val notes = mutableStateOf("")
    val isCopied = mutableStateOf(false)
    /**
     * Each validation pair is (hasError, message), with an empty message when there is no error.
     */
    val phoneValidation = mutableStateOf(Pair(false, ""))
    val emailValidation = mutableStateOf(Pair(false, ""))
    val detailsValidation = mutableStateOf(Pair(false, ""))

    val isEditing = mutableStateOf(false)
    val isAccepted = mutableStateOf(false)

    /**
     * Read by submit as day/month/year split on '/', but only when scheduleTimes is empty;
     * otherwise selectedTimeIndex picks one of the server times.
     */
    val preferredDate = mutableStateOf("")
    val selectedTimeIndex = mutableStateOf(0)
    val isDateSelected = mutableStateOf(false)
    val isTimeSelected = mutableStateOf(false)
    val preferredTime = mutableStateOf("")
    val timeSlotIndex = mutableStateOf(0)
    val preferredDateError = mutableStateOf(Pair(false, ""))
    val preferredTimeError = mutableStateOf(Pair(false, ""))

    /**
     * Both dates start as their localized placeholder labels, and validateStartDate and
     * validateEndDate treat an unchanged label as missing.
     */
    val startDate = mutableStateOf(resourceProvider.getString(R.string.request_delivery_details_start_date))
    val endDate = mutableStateOf(resourceProvider.getString(R.string.request_delivery_details_end_date))
    val startDateError = mutableStateOf(Pair(false, ""))
    val endDateError = mutableStateOf(Pair(false, ""))

    /**
     * Shared by all validate methods, each of which appends one flag where true means an error;
     * submit clears it first, so it reflects only the latest attempt.
     */
    val validationErrors = ArrayList<Boolean>()

    /**
     * Rebuilt by updateTimeSlots, whose first entry is always the preferred-time placeholder.
     */
    val timeSlots = mutableStateOf<MutableList<String>>(ArrayList())
    val scheduleTimes = mutableStateOf(ArrayList<String>())

    val deliveryOptions = mutableStateOf(ArrayList<Any>())

    val isRecording = mutableStateOf(false)

    val scheduleSlots = mutableStateOf(ArrayList<String>())

    val attachments = mutableStateOf(ArrayList<MultipartBody.Part>())
    val attachmentsError = mutableStateOf(Pair(false, ""))
    // The previews of the picked images, index for index with attachments.
    val selectedImages = mutableStateOf(ArrayList<Bitmap>())
    val maxImagesReached = mutableStateOf(false)
    val imageRemoved = mutableStateOf(false)

    val hasAudio = mutableStateOf(false)
    /**
     * Path the recorder writes to; while it is empty, submit attaches no voice note at all.
     */
    var audioFilePath = ""
    var audioPart: MultipartBody.Part? = null

    val randomStringGenerator = RandomStringGenerator()
    val recordingProgress = mutableStateOf(0f)
    /**
     * Starts as "0.00", the output of formatRecordingTime for zero seconds.
     */
    val recordingTime = mutableStateOf(formatRecordingTime(0))
    val canRecord = mutableStateOf(true)

    val isRecordingPaused = mutableStateOf(false)

    var duplicateRequest = false

    val isPlayingAudio = mutableStateOf(false)
    val isAudioLoaded = mutableStateOf(false)
    val resetTimeOnStop = mutableStateOf(true)
    val isDeleting = mutableStateOf(false)

    val resultEvent: SingleLiveEvent<Resource<com.garnolio.fenrilin.domain.common.Status>> = SingleLiveEvent()

    /**
     * Cancelled first in stopRecording, before the player or recorder is stopped.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * True only when the build's flavor app ID matches ApplicationID.Brisavan; submit then
     * requires notes of at least five characters.
     */
    val requiresDetails = FlavorParams.APP_ID == ApplicationID.Brisavan.appID

    /**
     * The no-argument Handler binds to the looper of the thread that creates the view model, so
     * progressRunnable runs on that thread.
     */
    val handler = Handler()

    // Updates the playback progress every second while it is scheduled
    val progressRunnable = object : Runnable {
        // Reads the player position in whole seconds and maps it onto a 30-second scale: at 15 s,
        // 15 * 100.0 / 30 / 100 = 0.5. It reposts itself every second until stopRecording removes
        // it, and it skips the update while mediaPlayer is null.
        override fun run() {
            mediaPlayer?.let {
                val currentTime = it.currentPosition / 1000
                recordingProgress.value = (currentTime * 100.0 / 30 / 100).toFloat()
                recordingTime.value = formatRecordingTime(currentTime)
            }
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Despite being suspend, this only starts collecting the flow in viewModelScope and returns at
     * once; each emission updates status and pushes the whole result to resultEvent for a one-time
     * observer.
     */
    suspend fun addNewRequest(
        orderDetailsRequestModel: OrderDetailsRequestModel,
    ) {

        repository.addNewRequest(orderDetailsRequestModel).onEach { result ->
            status.value = result.status
            resultEvent.value = result
        }.launchIn(viewModelScope)

    }

    /**
     * A SUCCESS result takes duplicateRequest from the server flag, falling back to false when the
     * data or flag is missing. ERROR and FAILED clear it, so a failed check never blocks submit.
     * Other states keep the previous value.
     */
    suspend fun checkDuplicatedPermission(permissionId: String) {

        repository.checkDuplicatedPermission(permissionId).onEach { dataState ->

            status.value = dataState.status

            when (dataState.status) {
                Status.SUCCESS -> {
                    val statusData = dataState.data as com.garnolio.fenrilin.domain.common.Status?
                    duplicateRequest = statusData?.duplicateRequestFlag ?: false
                }

                Status.ERROR -> {
                    duplicateRequest = false
                }

                Status.FAILED -> {
                    duplicateRequest = false
                }

                else -> {
                    //Default State
                }
            }

        }.launchIn(viewModelScope)
    }


    /**
     * The vendor id is force-unwrapped, so this throws when no vendor is set; the RefreshingState
     * branch only calls it after checking that the id exists. On SUCCESS the returned items are
     * appended, and nothing here clears permissionItems first.
     */
    suspend fun getPermissions() {

        repository.getPermissions(
            selectedVendor.value?.id!!,
        ).onEach { dataState ->

            status.value = dataState.status

            when (dataState.status) {
                Status.SUCCESS -> {
                    val result = dataState.data as RequestsAndPermissions?
                    result?.permissionItems?.let { permissions ->

                        permissionItems.addAll(
                            permissions
                        )
                    }

                }

                else -> {
                    // Loading State
                }
            }

        }.launchIn(viewModelScope)
    }

    /**
     * Launches a coroutine per event and maps the state to a repository call: RefreshingState
     * reloads permissions, ErrorState sends model as a new request, ContentState checks
     * permissionId for duplicates, and any other state does nothing.
     */
    fun onTriggerEvent(
        servicesEvents: RequestsPermissionsState,
        model: OrderDetailsRequestModel? = null,
        permissionId: String? = null
    ) {
        viewModelScope.launch {
            when (servicesEvents) {

                RequestsPermissionsState.RefreshingState -> {
                    selectedVendor.value?.id?.let {

                        getPermissions()
                    }
                }

                RequestsPermissionsState.ErrorState -> {

                    // model must be non-null for this state; submit always passes the model it
                    // just built.
                    addNewRequest(model!!)

                }

                RequestsPermissionsState.ContentState -> {

                    // With a null permissionId no duplicate check runs and duplicateRequest keeps
                    // its last value.
                    permissionId?.let {
                        checkDuplicatedPermission(permissionId)
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * Creates a new recorder, using the Context constructor on API 31 and later, and resets the
     * progress display; it does not call prepare or start.
     */
    fun startRecording() {
        mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(context)
        } else {
            MediaRecorder()
        }
        mediaRecorder!!.apply {
            // MediaRecorder requires this order: audio source, then output format, then encoder
            // and output file.
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(audioFilePath)
        }
        recordingProgress.value = 0f
        recordingTime.value = formatRecordingTime(0)
    }

    /**
     * Runs every check for the chosen service, and only if none fails builds an
     * OrderDetailsRequestModel of text/plain parts and sends it through onTriggerEvent or raises
     * duplicateWarning.
     */
    fun submit() {

        // Flags from an earlier attempt are dropped so that old errors can't block this one.
        validationErrors.clear()

        validatePhone()
        validateEmail()

        // Photos are required only when the selected service marks images as mandatory; a null
        // service counts as not mandatory.
        if (selectedService?.imageMandatory == true && attachments.value.isEmpty()) {
            attachmentsError.value = Pair(
                true,
                resourceProvider.getString(R.string.attachments_required)
            )
        } else {
            attachmentsError.value = Pair(false, "")
        }
        validationErrors.add(attachmentsError.value.first)

        if (requiresDetails) {
            // Empty notes and notes shorter than five characters get different messages; for
            // example "abcd" (length 4) fails with the minimum-length message.
            detailsValidation.value = if (notes.value.isEmpty()) {
                Pair(
                    true,
                    resourceProvider.getString(R.string.services_delivery_details_extra_details_required)
                )
            } else if (notes.value.length < 5) {
                Pair(
                    true,
                    resourceProvider.getString(R.string.services_delivery_details_extra_details_min)
                )
            } else {
                Pair(false, "")
            }
            validationErrors.add(detailsValidation.value.first)
        }


        // Type is force-unwrapped and matched case-insensitively; "request" and any unlisted type
        // add no extra checks.
        when (selectedService?.type!!.lowercase(Locale.ROOT)) {
            "request" -> {}
            "schedule" -> {
                validatePreferredDate()
                validatePreferredTime()
            }

            "security" -> {
                validateStartDate()
                validateEndDate()
            }
        }

        // The request is built only when every appended flag is false.
        if (!validationErrors.any { it }) {

            // When the file at audioFilePath is missing, an empty text part is still sent under
            // the same "audio" field.
            if (audioFilePath.isNotEmpty()) {
                val file = File(audioFilePath)
                audioPart =
                    if (file.exists()) {
                        // Create a MultipartBody.Part from the file
                        MultipartBody.Part.createFormData(
                            "audio", // This should match the field name in your API
                            file.name, // Filename
                            file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                        )
                    } else {
                        MultipartBody.Part.createFormData(
                            "audio", // This should match the field name in your API
                            "", // Filename
                            "".toRequestBody("text/plain".toMediaType())
                        )
                    }
            }


            // Dates entered as day/month/year are turned into ISO timestamps
            val requestDate = if (selectedService?.type!!.lowercase() == "schedule") {
                // Without server schedule times the typed day/month/year date is rearranged as the
                // comment above describes; with them, the selected server time string is
                // normalized as is.
                dateAndTimeUtils.normalizeIsoDate(
                    if (scheduleTimes.value.size == 0) {
                        val date = preferredDate.value.split("/")
                        "${date[2]}-${date[1]}-${date[0]}T00:00:00.000Z"
                    } else scheduleTimes.value[selectedTimeIndex.value]
                )
            } else ""

            // Only schedule services send a time range; every other type sends an empty string.
            val requestTime = when (selectedService?.type!!.lowercase()) {
                "schedule" -> {
                    preferredTime.value
                }

                else -> {
                    ""
                }
            }

            // For security types the day/month/year value is rearranged into an ISO string before
            // normalizing, relying on validateStartDate having rejected the placeholder label;
            // other types pass the raw value, and a null result becomes an empty string.
            val fromDate = if (selectedService?.type!!.lowercase() == "security") {
                val date = startDate.value.split("/")
                val date1 = "${date[2]}-${date[1]}-${date[0]}T00:00:00.000Z"
                dateAndTimeUtils.normalizeIsoDate(
                    date1
                )
            } else {
                dateAndTimeUtils.normalizeIsoDate(
                    startDate.value
                )
            } ?: ""

            // Same conversion as fromDate, applied to endDate.
            val toDate = if (selectedService?.type!!.lowercase() == "security") {
                val date = endDate.value.split("/")
                val date1 = "${date[2]}-${date[1]}-${date[0]}T00:00:00.000Z"
                dateAndTimeUtils.normalizeIsoDate(
                    date1
                )
            } else {
                dateAndTimeUtils.normalizeIsoDate(
                    endDate.value
                )
            } ?: ""

            // Each text field becomes a text/plain body; a null source value, such as a missing
            // unit, leaves that part null rather than empty.
            attachments.value.let { mediaList ->
                val orderDetailsRequestModel = OrderDetailsRequestModel(
                    images = mediaList,
                    title = selectedService?.title?.toRequestBody("text/plain".toMediaType()),
                    title_ar = selectedService?.titleAr?.toRequestBody("text/plain".toMediaType()),
                    description = notes.value.toRequestBody("text/plain".toMediaType()),
                    type = selectedService?.type?.toRequestBody("text/plain".toMediaType()),
                    permissionId = selectedService?.id?.toRequestBody("text/plain".toMediaType()),
                    category = selectedVendor.value?.title?.toRequestBody("text/plain".toMediaType()),
                    categoryId = selectedVendor.value?.id?.toRequestBody("text/plain".toMediaType()),
                    unit_name = selectedUnit.value?.unitNo?.toRequestBody("text/plain".toMediaType()),
                    unit_id = selectedUnit.value?.id?.toRequestBody("text/plain".toMediaType()),
                    request_time = requestDate?.toRequestBody("text/plain".toMediaType()),
                    time_range = requestTime.toRequestBody("text/plain".toMediaType()),
                    start_date = fromDate.toRequestBody("text/plain".toMediaType()),
                    end_date = toDate.toRequestBody("text/plain".toMediaType()),
                    code = selectedService?.code?.toRequestBody("text/plain".toMediaType()),
                    contact_number = userMobileNumber.value?.toRequestBody("text/plain".toMediaType()),
                    email = userEmail.value.toRequestBody("text/plain".toMediaType()),
                    audio = audioPart,
                    latitude = selectedUnit.value?.latitude?.toRequestBody("text/plain".toMediaType()),
                    longitude = selectedUnit.value?.longitude?.toRequestBody("text/plain".toMediaType())
                )

                // A duplicate found earlier by checkDuplicatedPermission stops the send and only
                // shows the warning.
                if (duplicateRequest) duplicateWarning.value = true
                else
                    onTriggerEvent(
                        servicesEvents = RequestsPermissionsState.ErrorState,
                        model = orderDetailsRequestModel
                    )
            }

        }

    }

    /** Empties what the form holds (note, photos and their parts) once a request is sent. */
    fun resetForm() {
        notes.value = ""
        attachments.value = ArrayList()
        selectedImages.value = ArrayList()
        attachmentsError.value = Pair(false, "")
        maxImagesReached.value = false
    }

    /**
     * Pads single-digit seconds to two digits after "0.": 5 gives "0.05", 12 gives "0.12".
     */
    fun formatRecordingTime(seconds: Int): String {
        return if (seconds >= 10) "0.%s".format(seconds) else "0.0%s".format(seconds)
    }

    /**
     * Rebuilds the time slot list for the selected schedule date and resets the choice to the
     * placeholder entry.
     */
    fun updateTimeSlots() {
        timeSlots.value.clear()
        timeSlots.value = if (scheduleTimes.value.size > 0) {
            // Server-supplied slots for the chosen date win, and the fixed resource list is used
            // when they come back empty or there are no schedule times at all; the schedule is
            // force-unwrapped here.
            scheduleManager.setDeliveryTimeSlots(
                serviceScheduleList = selectedService?.schedule!!,
                selectedDateString = scheduleTimes.value[selectedTimeIndex.value],
            ).ifEmpty {
                resourceProvider.getStringArray(
                    R.array.servicesTimeSlots
                ).toMutableList()
            }

        } else {
            resourceProvider.getStringArray(
                R.array.servicesTimeSlots
            ).toMutableList()

        }
        // Inserting the placeholder at index 0 and selecting it means validatePreferredTime fails
        // until the user picks a real slot.
        timeSlots.value.add(
            0,
            resourceProvider.getString(R.string.services_delivery_details_preferred_time)
        )
        preferredTime.value = timeSlots.value[0]
        timeSlotIndex.value = 0
    }

    /**
     * Stops the player when playback is active and otherwise stops the recorder, then resets
     * progress and stops the progress updates.
     */
    fun stopRecording() {
        try {
            countDownTimer?.cancel()
            if (isPlayingAudio.value) {
                mediaPlayer!!.stop()
                mediaPlayer!!.release()
            } else {
                mediaRecorder!!.stop()
            }
            recordingProgress.value = 0f
            // resetTimeOnStop lets callers keep the last shown time instead of returning it to
            // "0.00".
            if (resetTimeOnStop.value) recordingTime.value = formatRecordingTime(0)
            handler.removeCallbacks(progressRunnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun validateEmail() {
        // Null and empty emails both give the "required" message, while a non-empty value is
        // lowercased and trimmed before the format check.
        emailValidation.value = if (userEmail.value.isNullOrEmpty()) Pair(
            true,
            resourceProvider.getString(
                R.string.register_owner_email_required
            )
        ) else {
            if (StringUtils.isValidEmail(userEmail.value.lowercase(Locale.ROOT).trim())) {
                Pair(
                    false,
                    ""
                )
            } else Pair(
                true,
                resourceProvider.getString(
                    R.string.register_owner_email_format
                )
            )
        }
        validationErrors.add(emailValidation.value.first)

    }

    fun validateEndDate() {
        // Missing means the value still equals its placeholder label; any other text passes.
        endDateError.value =
            if (endDate.value == resourceProvider.getString(R.string.request_delivery_details_end_date)) Pair(
                true, resourceProvider.getString(R.string.request_delivery_details_end_date_required)
            ) else Pair(false, "")
        validationErrors.add(endDateError.value.first)
    }

    fun validatePhone() {
        // A missing number gives the "required" message, and a number that is present but fails
        // isValidPhone gives the format message.
        phoneValidation.value =
            if (!userMobileNumber.value.isNullOrEmpty()) if (StringUtils.isValidPhone(
                    userMobileNumber.value!!.lowercase(Locale.ROOT).trim()
                )
            ) {
                // After a valid check, a leading '0' is removed from the stored number, so the
                // request is sent without it.
                if (userMobileNumber.value!![0] == '0') userMobileNumber.value =
                    userMobileNumber.value!!.substring(1)
                Pair(
                    false,
                    ""
                )
            } else Pair(
                true, resourceProvider.getString(R.string.register_owner_phone_format)
            ) else Pair(true, resourceProvider.getString(R.string.register_owner_phone_required))
        validationErrors.add(phoneValidation.value.first)
    }

    fun validatePreferredDate() {
        // Date errors are found by comparing the value to its localized placeholder label. An
        // empty value also counts as missing when there are no server-provided schedule times.
        preferredDateError.value =
            if (preferredDate.value == resourceProvider.getString(R.string.services_delivery_details_preferred_date) ||
                (preferredDate.value.isEmpty() && scheduleTimes.value.isEmpty())
            ) Pair(
                true,
                resourceProvider.getString(R.string.services_delivery_details_preferred_date_required)
            ) else Pair(false, "")
        validationErrors.add(preferredDateError.value.first)
    }

    fun validatePreferredTime() {
        // Compared against the same placeholder string that updateTimeSlots puts first in the
        // list.
        preferredTimeError.value =
            if (preferredTime.value == resourceProvider.getString(R.string.services_delivery_details_preferred_time)) Pair(
                true,
                resourceProvider.getString(R.string.services_delivery_details_preferred_time_required)
            ) else Pair(false, "")
        validationErrors.add(preferredTimeError.value.first)
    }

    fun validateStartDate() {
        // Same placeholder comparison as validateEndDate, using the start-date label set at
        // construction.
        startDateError.value =
            if (startDate.value == resourceProvider.getString(R.string.request_delivery_details_start_date)) Pair(
                true,
                resourceProvider.getString(R.string.request_delivery_details_start_date_required)
            ) else Pair(false, "")
        validationErrors.add(startDateError.value.first)

    }

    /**
     * Fetches a text attachment into the app's cache and hands its content to [onDownloaded] on the
     * main thread; a failed download shows the error message instead.
     */
    fun downloadAttachment(url: String, activity: android.app.Activity, onDownloaded: (String) -> kotlin.Unit) {
        // Files go to an attachments folder under the activity's cache directory.
        val directory = File(activity.cacheDir, "attachments").absolutePath
        // Named by the hex form of the URL's hashCode, so the same URL always maps to the same
        // file name.
        val fileName = Integer.toHexString(url.hashCode()) + ".txt"
        com.downloader.PRDownloader.download(url, directory, fileName).build()
            .start(object : com.downloader.OnDownloadListener {
                override fun onDownloadComplete() {
                    onDownloaded(File(directory, fileName).readText())
                }

                override fun onError(error: com.downloader.Error) {
                    app.util.StringUtils.showMessage(activity, activity.getString(R.string.pdf_reader_download_error))
                }
            })
    }
}
