/*
 * View model state for a screen that picks and uploads a profile picture, exposed as Compose state
 * and single-fire events. A picture part is stored in profilePicture; onTrigger then starts the
 * upload for the "me" user. Each result the repository emits is copied into profileResponse and
 * status for the UI.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.set_profile_picture

import com.garnolio.fenrilin.utils.Language
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.analytics.AnalyticsLogger
import app.util.SingleLiveEvent
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import repository.AuthRepository
import com.garnolio.fenrilin.utils.Status
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.Resource
import okhttp3.MultipartBody
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class SetProfilePictureViewModel @Inject constructor(
    val preferenceHelper: PreferenceHelper,
    val repository: AuthRepository,
    val resourceProvider: ResourceProvider,
    val analytics: AnalyticsLogger
) : ViewModel() {
    var isSubmitting = false
    /**
     * Read once from preferenceHelper when the view model is created.
     */
    val language: MutableState<Language> = mutableStateOf(preferenceHelper.selectedLanguage)
    val status: MutableState<Status> = mutableStateOf(Status.DEFAULT)
    val error: MutableState<String?> = mutableStateOf(null)
    val message: MutableState<String?> = mutableStateOf(null)
    val isLoading: MutableState<Boolean> = mutableStateOf(true)
    val isNextEnabled: MutableState<Boolean> = mutableStateOf(false)
    val trigger = SingleLiveEvent<Boolean>()

    val title = ""
    val subtitle = ""

    /**
     * Must be assigned before onTrigger, or reading it throws UninitializedPropertyAccessException
     * inside the launched coroutine.
     */
    lateinit var profilePicture: MultipartBody.Part

    /**
     * Stays null until the upload emits its first Resource. Its Status type comes from the domain
     * package, unlike the status field above.
     */
    val profileResponse: MutableState<Resource<com.garnolio.fenrilin.domain.common.Status>?> = mutableStateOf(null)

    // The picture chosen on the screen: the chooser dialog, the preview and whether one was picked
    val showImageDialog = mutableStateOf(false)
    val imageUri: MutableState<Uri?> = mutableStateOf(null)
    val errorImage: MutableState<Bitmap?> = mutableStateOf(null)
    val placeHolderImage = mutableStateOf(true)
    var imageSelected = false

    // Set true when the resident asks to upload before picking a picture
    val uploadError = SingleLiveEvent<Boolean>()

    // Uploads the picture for the current user and mirrors each emitted result into the UI state
    private suspend fun updateProfile() {
        // launchIn collects in a separate job in viewModelScope, so this returns at once.
        // Collection is cancelled when the view model is cleared.
        repository.updateProfilePicture("me", profilePicture).onEach {
            profileResponse.value = it
            status.value = it.status
        }.launchIn(viewModelScope)
    }

    /**
     * Each call starts a separate upload and collection.
     */
    fun onTrigger() {
        viewModelScope.launch {
            updateProfile()
        }
    }
}
