/*
 * Holds the Compose state for a profile screen, seeded from PreferenceHelper and then refreshed
 * from repository flows. onTriggerEvent launches a coroutine that runs either getProfile or
 * updateProfilePicture, and logout works the same way through AuthRepository. Each of these
 * collects its flow in viewModelScope and copies every emission's status into the shared status
 * field. Upload results go to pictureUpdateResult, and the returned image addresses are saved to
 * preferences. Logout emissions are posted to logoutResult.
 */
package com.garnolio.fenrilin.presentation.ui.profile.profile_view

import app.analytics.AnalyticsLogger
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.AuthRepository
import com.garnolio.fenrilin.domain.profile.ProfileDataModel
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.authentication.RefreshTokenRequestModel
import com.garnolio.fenrilin.presentation.ui.profile.ProfileActivity
import com.garnolio.fenrilin.repository.profile.ProfileRepository
import com.garnolio.fenrilin.utils.Status
import event.ProfileEvent
import network.Resource
import okhttp3.MultipartBody
import android.graphics.Bitmap
import app.util.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.garnolio.fenrilin.domain.common.Status as StatusResponse

class ProfileViewModel @Inject constructor(
    val preferenceHelper: PreferenceHelper,
    private val repository: ProfileRepository,
    private val authRepository: AuthRepository,
    val resourceProvider: ResourceProvider,
    val analytics: AnalyticsLogger
) : ViewModel() {

    /**
     * These fields start from stored preferences, so the screen shows the last known values before
     * any fetch completes.
     */
    val selectedLanguage = mutableStateOf(preferenceHelper.selectedLanguage)
    /**
     * All three flows write this field, so it holds the status of whichever emission arrived last.
     */
    val status: MutableState<Status> = mutableStateOf(Status.DEFAULT)
    // The stored image address, or the picked photo's bitmap until it is uploaded
    val resizedProfileImage = mutableStateOf<Any?>(preferenceHelper.getResizedProfileImage())
    val userName = mutableStateOf(preferenceHelper.userName)
    val unitName = mutableStateOf(preferenceHelper.getUserProperty())
    val description = mutableStateOf<String?>(null)


    private val initialLoading = mutableStateOf(false)
    val isLoading = mutableStateOf(false)

    val profileImage = mutableStateOf<String?>(null)
    val errorMessage = mutableStateOf<String?>(null)

    // The picked photos, as upload parts and as bitmaps for the preview
    val imageParts = mutableStateOf(arrayListOf<MultipartBody.Part>())
    val imageBitmaps = mutableStateOf(arrayListOf<Bitmap>())
    val pictureUpdateResult = SingleLiveEvent<Resource<StatusResponse>>()
    var profileDataModel: ProfileDataModel = ProfileDataModel()
    val logoutResult = MutableLiveData<Resource<StatusResponse>>()

    val loadingEvent = SingleLiveEvent<Boolean>()


    /**
     * Returns as soon as launchIn starts the collector, and collection goes on in viewModelScope.
     * Each call starts another collector.
     */
    suspend fun getProfile() {
        repository.getProfile()
            .onEach { dataState ->
                status.value = dataState.status
                if (dataState.status == Status.SUCCESS) {
                    // Loading or error emissions, or a SUCCESS without data, leave the cached
                    // model and fields unchanged.
                    dataState.data?.let { it: ProfileDataModel ->
                        profileDataModel = it
                        // Kotlin's nullable string concatenation writes a missing part as the text
                        // "null", so a null lastname with firstname "Ana" gives "Ana null".
                        userName.value =
                            profileDataModel.profileUserDataModel?.firstname + " " +profileDataModel.profileUserDataModel?.lastname
                        unitName.value = profileDataModel.profileUserDataModel?.propertiesDataModel?.defaultProperty?.unitName
                        description.value = profileDataModel.profileUserDataModel?.description
                        // On every successful load this clears the companion flag on
                        // ProfileActivity.
                        ProfileActivity.returnToMain = false
                    }
                }
            }.launchIn(viewModelScope)
    }


    private suspend fun updateProfilePicture(ak: String, filePart: MultipartBody.Part) {
        repository.uploadImage(ak, filePart)
            .onEach { result ->
                status.value = result.status
                // postValue can be called from any thread, and it publishes every emission,
                // including non-success ones.
                pictureUpdateResult.postValue(result)
                if (result.status == Status.SUCCESS) {
                    // Images are saved only when the response message contains "success" in any
                    // case; a SUCCESS status with any other message leaves the stored images
                    // unchanged.
                    val r = result.data?.takeIf {
                        it.message?.contains("success", ignoreCase = true) == true
                    }
                    r?.images?.let {
                        preferenceHelper.saveOriginalProfileImage(it.original)
                        preferenceHelper.saveResizedProfileImage(it.resized_160Url)
                    }
                }
            }
            .launchIn(viewModelScope)
    }


    /**
     * FetchProfile ignores ak and filePart. UpdateProfilePicture needs both to be non-null,
     * because the !! operators throw a NullPointerException inside the launched coroutine
     * otherwise.
     */
    fun onTriggerEvent(event: ProfileEvent, ak: String?, filePart: MultipartBody.Part?) {
        viewModelScope.launch {
            when (event) {
                ProfileEvent.FetchProfile -> {
                    getProfile()
                }

                ProfileEvent.UpdateProfilePicture -> {
                    updateProfilePicture(ak!!, filePart!!)
                }
            }
        }
    }

    /**
     * The outer launch ends once launchIn has started the collector, which then keeps running in
     * viewModelScope.
     */
    fun logout(refreshToken: RefreshTokenRequestModel) {
        viewModelScope.launch {
            authRepository.logout(refreshToken).onEach {
                // Each emission is posted to logoutResult before status is updated.
                logoutResult.postValue(it)
                status.value = it.status
            }.launchIn(viewModelScope)
        }
    }
}
