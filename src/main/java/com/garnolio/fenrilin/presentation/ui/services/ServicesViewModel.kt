/*
 * Drives a service-ordering screen by holding Compose state for the chosen service, its item list,
 * the picked order items, contact fields, date and time slots, and a voice note. onTriggerEvent
 * starts repository calls whose flows are collected in viewModelScope and written back into that
 * state: getSubServices fills serviceItems and servicesResponse, and getTimeSlots fills slotDays.
 * placeOrder reads slotDays together with the form fields and runs every validator, and each
 * validator appends its result to the shared validationResults list. The order is built and
 * dispatched only after servicesResponse has been set and is not flagged as a duplicate.
 */
package com.garnolio.fenrilin.presentation.ui.services

import permission.AudioPermissionHelper
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import android.content.Context
import android.location.Location
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import app.analytics.AnalyticsLogger
import app.util.DateAndTimeUtils
import app.util.RandomStringGenerator
import app.util.SingleLiveEvent
import app.util.StringUtils
import com.google.gson.Gson
import com.garnolio.fenrilin.domain.service.Services
import com.garnolio.fenrilin.domain.service.ServicesItem
import com.garnolio.fenrilin.domain.service.TimeSlots
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.DeliveryScheduleManager
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.services.LocationRequestModel
import com.garnolio.fenrilin.network.request.services.OrderDetailsRequestModel
import com.garnolio.fenrilin.network.request.services.ServiceOrderItemRequestModel
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import servicesdomain.ServiceCatalogRepository
import media.MediaRecorderFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.Resource
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.Locale
import javax.inject.Inject
import androidx.lifecycle.ViewModel

/**
 * The SavedStateHandle is read only while the fields below are initialised, for the
 * "service_vendor" and "service_unit" entries, and is not kept.
 */
class ServicesViewModel @Inject constructor(
    val context: Context,
    val preferenceHelper: PreferenceHelper,
    private val repository: ServiceCatalogRepository,
    val dateAndTimeUtils: DateAndTimeUtils,
    val resourceProvider: ResourceProvider,
    savedStateHandle: SavedStateHandle,
    val scheduleManager: DeliveryScheduleManager,
    private val analytics: AnalyticsLogger,
) : ViewModel() {

    /**
     * Read once from preferences at construction, so later preference changes are not picked up
     * here.
     */
    var selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)

    var status = mutableStateOf(Status.DEFAULT)

    /**
     * Falls back to a default-constructed ServicesItem when the handle holds no "service_vendor"
     * entry.
     */
    val selectedService = mutableStateOf<ServicesItem>(savedStateHandle.get("service_vendor")
        ?: ServicesItem())

    /**
     * May be null; placeOrder then sends null unit, latitude and longitude parts, and
     * setUnitLocation updates coordinates only on a non-null unit.
     */
    val unit = savedStateHandle.get<Unit>("service_unit")

    /**
     * Filled by getSubServices, which appends to any earlier contents, and edited in place by
     * updateItemQuantity.
     */
    val serviceItems = mutableStateListOf<ServicesItem>()

    /**
     * Items the user has chosen; placeOrder maps each one to a request item and submits nothing
     * while this list is empty.
     */
    val orderItems = mutableStateListOf<ServicesItem>()

    /**
     * Set true by placeOrder when servicesResponse carries duplicateRequestFlag == true, in place
     * of sending the order.
     */
    val duplicateOrderDialogVisible = mutableStateOf(false)

    val pendingLocationState = mutableStateOf<Pair<Boolean, ServicesItem?>>(Pair(false, null))

    /**
     * Stays null until getSubServices receives a success with data or an error/failed status;
     * placeOrder stops before dispatch while it is null.
     */
    var servicesResponse: Services? = null
    val isSubmitting = mutableStateOf(false)

    val timeSlotsLoading = mutableStateOf(false)

    /**
     * First is visibility and second is the message; getTimeSlots sets it when the slot list is
     * empty or the request fails.
     */
    val timeSlotsDialog = mutableStateOf(Pair(false, ""))


    // Contact details
    val phoneNumber = mutableStateOf(preferenceHelper.userMobileNumber.orEmpty())
    val email = mutableStateOf(preferenceHelper.userEmail)

    val fullName = mutableStateOf("")
    val addressLine = mutableStateOf("")
    val extraDetails = mutableStateOf("")

    val isAddressVisible = mutableStateOf<Boolean>(false)

    // Validation errors
    val phoneError = mutableStateOf(Pair(false, ""))
    /**
     * Each error holder pairs a shown flag with its message; the validators set it and also push
     * the flag into validationResults.
     */
    val emailError = mutableStateOf(Pair(false, ""))
    val extraDetailsError = mutableStateOf(Pair(false, ""))

    // Validation flags
    val isPhoneValid = mutableStateOf(false)
    val isEmailValid = mutableStateOf(false)

    // Preferred date/time
    val preferredDate = mutableStateOf("")
    /**
     * Index into slotDays; prepareTimeSlots and placeOrder read slotDays[selectedDateIndex], so it
     * must be in range whenever slotDays is non-empty.
     */
    val selectedDateIndex = mutableStateOf(0)
    val isTimeValid = mutableStateOf(false)
    val isDateSelected = mutableStateOf(false)

    val preferredTime = mutableStateOf("")
    /**
     * Reset to 0 by prepareTimeSlots, where index 0 is the placeholder prompt and not a real slot.
     */
    val selectedTimeIndex = mutableStateOf(0)

    // Date/time errors
    val preferredDateError = mutableStateOf(Pair(false, ""))
    val preferredTimeError = mutableStateOf(Pair(false, ""))

    // Aggregated validation results
    val validationResults = arrayListOf<Boolean>()


    // Time slot lists
    val timeSlots = mutableStateOf(mutableListOf<String>())
    /**
     * Distinct slot days gathered by getTimeSlots. Whether it is empty decides whether placeOrder
     * parses typed date text and whether prepareTimeSlots uses the schedule or the static string
     * array.
     */
    val slotDays = mutableStateOf(mutableListOf<String>())
    /**
     * Receives all of slotDays after each successful slot load, added on top of whatever it
     * already holds.
     */
    val allSlotDays = mutableStateOf(mutableListOf<String>())
    val timeSlotsResponse = mutableStateOf<TimeSlots?>(null)
    /**
     * Sent as the slotId part of the order request.
     */
    val deliveryNotes = mutableStateOf<String?>(null)
    /**
     * fromDate and toDate are passed as the range to repository.getTimeSlots.
     */
    val fromDate = mutableStateOf<String?>(null)
    val toDate = mutableStateOf<String?>(null)


    // Location flows
    val currentLocation = MutableStateFlow(Location(""))
    val selectedLocation = MutableStateFlow(Location(""))
    /**
     * Emits true once setUnitLocation gets a success response whose message is exactly "success".
     */
    val locationUpdateEvents = SingleLiveEvent<Boolean>()

    val isOrderDialogVisible = mutableStateOf(false)
    val isDetailsVisible = mutableStateOf(false)
    val isServiceRemoved = mutableStateOf(false)

    // Service IDs and recording state
    val pendingServiceIds = mutableStateOf(arrayListOf<android.graphics.Bitmap>())
    /**
     * Sent as the images field of the order request.
     */
    val serviceIds = mutableStateOf(arrayListOf<MultipartBody.Part>())
    val isRecording = mutableStateOf(false)

    /**
     * Output file for startRecording and source of the audio part in placeOrder; when empty,
     * placeOrder leaves audioPart unchanged.
     */
    var audioFilePath = ""
    /**
     * Assigned only when audioFilePath is non-empty, so otherwise it keeps its previous value,
     * which starts as null.
     */
    private var audioPart: MultipartBody.Part? = null
    var mediaRecorder: MediaRecorder? = null
    var mediaPlayer: MediaPlayer? = null
    val randomStringGenerator = RandomStringGenerator()

    /**
     * Cancelled by stopMedia; it is not created anywhere in this class.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Fraction of a 30-second clip, written once per second by progressTicker.
     */
    val playbackProgress = mutableStateOf(0f)
    /**
     * Starts as "0.00", the text formatProgress gives for 0.
     */
    val playbackTime = mutableStateOf(formatProgress(0))
    val isPlaybackEnabled = mutableStateOf(true)
    val isRecordingPaused = mutableStateOf(false)
    val isPlayingAudio = mutableStateOf(false)

    val isAudioPrepared = mutableStateOf(false)
    /**
     * When false, stopMedia leaves the elapsed-time label as it was instead of resetting it.
     */
    val resetTimeOnStop = mutableStateOf(true)
    val isPlaybackReady = mutableStateOf(false)


    /**
     * placeOrder validates it only for services that allow card delivery; otherwise, on the
     * Brisavan flavor, it assigns "1".
     */
    val paymentMethod = mutableStateOf("")
    val paymentMethodError = mutableStateOf(Pair(false, ""))

    /**
     * Receives every response emitted by addNewService, whatever its status.
     */
    val orderResultEvents = SingleLiveEvent<Resource<com.garnolio.fenrilin.domain.common.Status>?>()


    /**
     * Computed once from the flavor ID; placeOrder also compares FlavorParams.APP_ID directly,
     * which gives the same result.
     */
    private val isBrisavanApp: Boolean =
        FlavorParams.APP_ID == ApplicationID.Brisavan.appID
    val locationRequestState =
        mutableStateOf(Pair(false, LocationRequestModel()))


    // Analytics
    fun logAnalyticsEvent(event: String) {
        // Every event is logged under the same fixed screen name.
        analytics.logEvent(event, "Manage Issues and Services")
    }


    /**
     * On API 31 and above the permission helper runs before the recorder factory, while older
     * versions use the no-argument constructor. The recorder is only configured here; prepare and
     * start are not called in this method.
     */
    fun startRecording() {
        mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AudioPermissionHelper.ensurePermission()
            MediaRecorderFactory.create(context)
        } else {
            MediaRecorder()
        }

        mediaRecorder?.apply {
            // MediaRecorder needs the audio source set before the output format, and the format
            // before the encoder, or it throws an IllegalStateException.
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
            setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            setOutputFile(audioFilePath)
        }
        // Resets the progress display so a new recording starts from "0.00".
        playbackProgress.value = 0f
        playbackTime.value = formatProgress(0)
    }

    // Time formatting for progress
    fun formatProgress(selectedProgress: Int): String = if (selectedProgress >= 10) {
        String.format("0.%s", selectedProgress)
    } else {
        String.format("0.0%s", selectedProgress)
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this ViewModel.
     */
    val progressHandler = Handler()
    /**
     * currentPosition is in milliseconds and is cut to whole seconds; progress * 100.0 / 30 / 100
     * equals seconds / 30, so 15 s gives 0.5. The ticker reposts itself every second, even while
     * mediaPlayer is null, until stopMedia removes it.
     */
    val progressTicker = object : Runnable {
        override fun run() {
            mediaPlayer?.let { player ->
                val progress = player.currentPosition / 1000
                playbackProgress.value = (progress * 100.0 / 30 / 100).toFloat()
                playbackTime.value = formatProgress(progress)
            }
            progressHandler.postDelayed(this, 1000L)
        }
    }

    // Place order
    fun placeOrder() {
        logAnalyticsEvent("Order A Service")
        // Every validator appends to this list, so leftover flags from an earlier attempt would
        // block the order unless it is cleared first.
        validationResults.clear()
        validatePhone()
        validateEmail()
        validatePreferredDate()
        validatePreferredTime()
        // Extra details are validated only for one app flavor
        if (isBrisavanApp) {
            validateExtraDetails()
        }
        // Payment method is validated only when the selected service allows card delivery
        val isCreditCardDeliveryAllowed = selectedService.value.creditCardDelivery == true
        if (isCreditCardDeliveryAllowed) {
            validatePaymentMethod()
        } else if (FlavorParams.APP_ID == ApplicationID.Brisavan.appID) {
            paymentMethod.value = "1"
        }
        // The order is valid only if no validator appended true; for example [false, false, true,
        // false] blocks it. All error fields are still updated, so the user sees every failure at
        // once.
        val isValid = !validationResults.any { it }
        if (isValid && orderItems.isNotEmpty()) {
            // Quantity is sent as text; id, title, cost and externalId pass through unchanged.
            val items = orderItems.map { it ->
                ServiceOrderItemRequestModel(
                    it.id, it.title, it.qty.toString(), it.cost, it.externalId
                )
            }
            // The Brisavan flavor sends the preferred date text as entered, without parsing or
            // normalising it.
            val date = if (FlavorParams.APP_ID == ApplicationID.Brisavan.appID) {
                preferredDate.value
            } else {
                // With no server slot days the date is parsed from the "/" text, read as
                // day/month/year, e.g. "05/03/2024" becomes "2024-03-05T00:00:00.000Z"; text with
                // fewer than three parts marks the date as required and stops the order.
                val normalized = if (slotDays.value.size == 0) {
                    val dateText = preferredDate.value.split("/")
                    if (dateText.size < 3) {
                        preferredDateError.value = Pair(
                            true,
                            resourceProvider.getString(R.string.services_delivery_details_preferred_date_required)
                        )
                        return
                    }
                    "${dateText[2]}-${dateText[1]}-${dateText[0]}T00:00:00.000Z"
                } else {
                    // With server slot days, the selected slot day string is used directly instead
                    // of the typed text.
                    slotDays.value[selectedDateIndex.value]
                }
                dateAndTimeUtils.normalizeIsoDate(normalized)
            }
            // Convert file to MultipartBody
            if (audioFilePath.isNotEmpty()) {
                val file = File(audioFilePath)
                val partName = "audio"
                audioPart = if (file.exists()) {
                    MultipartBody.Part.createFormData(
                        partName, file.name,
                        file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                    )
                } else {
                    MultipartBody.Part.createFormData(partName, "", "".toRequestBody("text/plain".toMediaType()))
                }
            }
            // Each text field is wrapped as a text/plain RequestBody. Nullable sources such as the
            // unit fields or the service title stay null instead of becoming empty bodies.
            val order = OrderDetailsRequestModel(
                images = serviceIds.value,
                category = resourceProvider.getString(R.string.services_delivery_details_place_title)
                    .toRequestBody("text/plain".toMediaType()),
                title_ar = selectedService.value.titleAr?.toRequestBody("text/plain".toMediaType()),
                description = extraDetails.value.toRequestBody("text/plain".toMediaType()),
                title = selectedService.value.title?.toRequestBody("text/plain".toMediaType()),
                categoryId = selectedService.value.id?.toRequestBody("text/plain".toMediaType()),
                unit_name = unit?.unitNo?.toRequestBody("text/plain".toMediaType()),
                unit_id = unit?.id?.toRequestBody("text/plain".toMediaType()),
                request_time = date?.toRequestBody("text/plain".toMediaType()),
                serviceTimeRange = preferredTime.value
                    .toRequestBody("text/plain".toMediaType()),
                contact_number = phoneNumber.value
                    .toRequestBody("text/plain".toMediaType()),
                email = email.value
                    .toRequestBody("text/plain".toMediaType()),
                items = Gson().toJson(items).toRequestBody("text/plain".toMediaType()),
                location = addressLine.value
                    .toRequestBody("text/plain".toMediaType()),
                alternativeUserName = fullName.value
                    .toRequestBody("text/plain".toMediaType()),
                paymentMethod = paymentMethod.value
                    .toRequestBody("text/plain".toMediaType()),
                vendorName = selectedService.value.vendor?.name?.toRequestBody("text/plain".toMediaType()),
                audio = audioPart,
                latitude = unit?.latitude?.toRequestBody("text/plain".toMediaType()),
                longitude = unit?.longitude?.toRequestBody("text/plain".toMediaType()),
                slotId = deliveryNotes.value?.toRequestBody("text/plain".toMediaType())
            )
            // With no servicesResponse yet, nothing is sent and no message is shown.
            servicesResponse?.let {
                // a duplicate request shows the duplicate order dialog instead of submitting
                val isDuplicate = it.duplicateRequestFlag
                if (isDuplicate == true) {
                    duplicateOrderDialogVisible.value = true
                    return
                }
                // Dispatches to addNewService through the ServicesActionOne branch of
                // onTriggerEvent.
                onTriggerEvent(ServicesAction.ServicesActionOne, orderRequest = order)
            }
        }
    }

    // Prepare time slots based on schedule + date
    fun prepareTimeSlots() {
        // Empties the current list before it is replaced, so any holder of the old list sees it
        // empty.
        timeSlots.value.clear()
        val list = if (slotDays.value.size > 0) {
            // Uses the selected service's schedule, which must be non-null here, together with the
            // chosen slot day.
            scheduleManager.setDeliveryTimeSlots(
                selectedService.value.schedule!!,
                slotDays.value[selectedDateIndex.value]
            )
        } else {
            resourceProvider.getStringArray(R.array.servicesTimeSlots).toMutableList()
        }
        timeSlots.value = list
        // The prompt string is inserted at index 0 and selected, so validatePreferredTime reports
        // an error until the user picks a real slot.
        timeSlots.value.add(
            0,
            resourceProvider.getString(R.string.services_delivery_details_preferred_time)
        )
        preferredTime.value = timeSlots.value[0]
        selectedTimeIndex.value = 0
    }


    // Stop playback or recording
    fun stopMedia() {
        // isPlayingAudio decides whether the player or the recorder is stopped. Any exception,
        // such as stopping a recorder that never started, is printed and skips the progress reset
        // and the removal of the ticker.
        try {
            countDownTimer?.cancel()
            if (isPlayingAudio.value) {
                mediaPlayer!!.stop()
                mediaPlayer!!.release()
            } else {
                mediaRecorder!!.stop()
            }
            playbackProgress.value = 0f
            if (resetTimeOnStop.value) {
                playbackTime.value = formatProgress(0)
            }
            progressHandler.removeCallbacks(progressTicker)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // Update quantity of selected service item
    fun updateItemQuantity(item: ServicesItem, qty_flag: Int, count: Int) {
        // Precondition: item must be in serviceItems under equals(); a missing item gives index -1
        // and the assignment throws.
        val index = serviceItems.indexOf(item)
        serviceItems[index] = serviceItems[index].copy(qty = count)
        // With a non-zero qty_flag the order entry is found by exact id match and updated, or
        // removed when count is 0. With 0 the passed item itself gets the new qty and is appended.
        // For example, flag 0 and count 1 adds the item, flag 1 and count 3 updates it, and flag 1
        // and count 0 removes it.
        if (qty_flag != 0) {
            val st = orderItems.find { st -> st.id.equals(item.id, ignoreCase = false) } ?: return
            if (count == 0) {
                orderItems.remove(st)
                return
            }
            val jindex = orderItems.indexOf(st)
            orderItems[jindex] = orderItems[jindex].copy(qty = count)
        } else {
            item.qty = count
            orderItems.add(item)
        }
    }

    // Validate email field
    fun validateEmail() {
        // Lower-casing and trimming apply only to the format check; the stored email text is not
        // changed.
        emailError.value = when {
            email.value.isEmpty() -> Pair(
                true,
                resourceProvider.getString(R.string.register_owner_email_required)
            )

            !StringUtils.isValidEmail(email.value.lowercase(Locale.ROOT).trim()) -> Pair(
                true,
                resourceProvider.getString(R.string.register_owner_email_format)
            )

            else -> Pair(false, "")
        }
        validationResults.add(emailError.value.first)
    }

    // Validate extra details
    fun validateExtraDetails() {
        extraDetailsError.value = when {
            extraDetails.value.isEmpty() -> Pair(
                true,
                resourceProvider.getString(R.string.services_delivery_details_extra_details_required)
            )

            // Any non-empty text under five characters is rejected; for example "fix" has length
            // 3.
            extraDetails.value.length < 5 -> Pair(
                true,
                resourceProvider.getString(R.string.services_delivery_details_extra_details_min)
            )

            else -> Pair(false, "")
        }
        validationResults.add(extraDetailsError.value.first)
    }

    // Validate payment method
    fun validatePaymentMethod() {
        paymentMethodError.value = when {
            paymentMethod.value.isEmpty() -> Pair(
                true,
                resourceProvider.getString(R.string.services_delivery_details_payment_method_required)
            )

            else -> Pair(false, "")
        }
        validationResults.add(paymentMethodError.value.first)
    }

    // Validate phone number
    fun validatePhone() {
        // A valid number has one leading zero stripped from the field itself, so "0501234567"
        // becomes "501234567". Each call strips at most one zero.
        phoneError.value = when {
            phoneNumber.value.isEmpty() -> Pair(
                true,
                resourceProvider.getString(R.string.register_owner_phone_required)
            )

            !StringUtils.isValidPhone(phoneNumber.value.lowercase(Locale.ROOT).trim()) -> Pair(
                true,
                resourceProvider.getString(R.string.register_owner_phone_format)
            )

            else -> {
                if (phoneNumber.value[0] == '0') {
                    phoneNumber.value = phoneNumber.value.substring(1, phoneNumber.value.length)
                }
                Pair(false, "")
            }
        }
        validationResults.add(phoneError.value.first)
    }

    // Validate preferred date, time
    fun validatePreferredDate() {
        // An error is raised only when the text equals the placeholder string; any other text,
        // including an empty one, passes.
        preferredDateError.value = when (preferredDate.value) {
            resourceProvider.getString(R.string.services_delivery_details_preferred_date) -> Pair(
                true,
                resourceProvider.getString(R.string.services_delivery_details_preferred_date_required)
            )

            else -> Pair(false, "")
        }
        validationResults.add(preferredDateError.value.first)
    }

    fun validatePreferredTime() {
        // Compares against the placeholder that prepareTimeSlots puts at index 0 of timeSlots.
        preferredTimeError.value = when (preferredTime.value) {
            resourceProvider.getString(R.string.services_delivery_details_preferred_time) -> Pair(
                true,
                resourceProvider.getString(R.string.services_delivery_details_preferred_time_required)
            )

            else -> Pair(false, "")
        }
        validationResults.add(preferredTimeError.value.first)
    }

    // Repo calls

    private suspend fun addNewService(orderDetails: OrderDetailsRequestModel) {
        // The flow is collected in a separate viewModelScope coroutine, so this function returns
        // at once. Each emission updates status and the event, and any status other than SUCCESS
        // is logged under the failure event.
        repository.addNewService(orderDetails).onEach { response ->
            status.value = response.status
            orderResultEvents.setValue(response)
            val analyticsEvent = if (response.status == Status.SUCCESS) {
                "Services Request succeeded"
            } else {
                "Services Request failed"
            }
            logAnalyticsEvent(analyticsEvent)
        }.launchIn(viewModelScope)
    }

    private suspend fun getSubServices() {
        // Needs a non-null service id; the default ServicesItem fallback would have to carry one.
        repository.getSubServices(selectedService.value.id!!).onEach { response ->
            status.value = response.status
            when (response.status) {
                Status.SUCCESS -> {
                    val result = response.data
                    result?.services?.apply {
                        // Appends, so calling this twice adds the same services twice to
                        // serviceItems.
                        serviceItems.addAll(this)
                    }
                    result?.apply {
                        servicesResponse = this
                    }
                }

                // Sets a response with duplicateRequestFlag false, so placeOrder can still submit
                // after the sub-service load fails.
                Status.ERROR, Status.FAILED -> {
                    // in case response is null or error returns
                    servicesResponse = Services(duplicateRequestFlag = false)
                }

                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun getTimeSlots() {
        repository.getTimeSlots(fromDate.value, toDate.value).onEach { response ->
            status.value = response.status
            when (response.status) {
                Status.SUCCESS -> {
                    val result = response.data
                    result?.apply {
                        timeSlotsResponse.value = this
                    }
                    // An empty or missing slot list shows the empty-slots dialog; the days loop
                    // below then adds nothing.
                    if (result?.slots.isNullOrEmpty()) {
                        timeSlotsDialog.value = Pair(
                            true,
                            resourceProvider.getString(R.string.services_delivery_details_empty_time_slots_dialog)
                        )
                        timeSlotsLoading.value = false
                    }
                    try {
                        // collecting the distinct slot days from the time slots response
                        val itr = timeSlotsResponse.value?.slots?.iterator()
                        itr?.apply {
                            while (this.hasNext()) {
                                val date = this.next().slotDay
                                date?.apply {
                                    // The contains check keeps each day once, in order of first
                                    // appearance in the response.
                                    if (!slotDays.value.contains(date)) {
                                        slotDays.value.add(date)
                                    }
                                }
                            }
                        }
                        // Runs only if the loop finished, since an exception skips straight to the
                        // catch.
                        allSlotDays.value.addAll(slotDays.value)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                Status.ERROR, Status.FAILED -> {
                    timeSlotsDialog.value = Pair(
                        true,
                        resourceProvider.getString(R.string.services_delivery_details_failed_time_slots_dialog)
                    )
                    // A failed load sets timeSlotsLoading to true, while an empty successful load
                    // sets it to false.
                    timeSlotsLoading.value = true
                }

                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun setUnitLocation(units: LocationRequestModel) {
        repository.setUnitLocation(units).onEach { response ->
            status.value = response.status
            when (response.status) {
                Status.SUCCESS -> {
                    val model = response.data
                    // Kotlin's nullable equals returns false for a null message, and the
                    // comparison is case-sensitive.
                    if (model?.message.equals("success", ignoreCase = false)) {
                        // Writes the new coordinates into the shared unit, so a later placeOrder
                        // sends them as latitude and longitude.
                        unit?.latitude = units.latitude
                        unit?.longitude = units.longitude
                        locationUpdateEvents.setValue(true)
                    }
                }

                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    // Dispatch actions
    fun onTriggerEvent(
        servicesEvents: ServicesAction,
        locationRequest: LocationRequestModel? = null,
        orderRequest: OrderDetailsRequestModel? = null,
    ) {
        // Each call launches a coroutine that only starts a flow collection and ends soon after.
        viewModelScope.launch {
            when (servicesEvents) {
                // ServicesActionOne requires orderRequest and ServicesActionFour requires
                // locationRequest; a null argument throws through the !! operator.
                ServicesAction.ServicesActionOne -> addNewService(orderRequest!!)
                ServicesAction.ServicesActionTwo -> getSubServices()
                is ServicesAction.ServicesActionThree -> getTimeSlots()
                ServicesAction.ServicesActionFour -> setUnitLocation(locationRequest!!)
            }
        }
    }
}
