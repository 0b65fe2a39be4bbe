/*
 * Holds the post creation screen's state as Compose states and sends the post. onTrigger submits
 * postRequest through the repository. It copies each emitted result into status and uploadResult.
 * The other fields are public state that the screen can read and write.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_create

import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.post_social.PostRequestModel
import com.garnolio.fenrilin.utils.Status
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.Resource
import okhttp3.MultipartBody
import social.SocialRepository
import javax.inject.Inject

class PostCreateViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    val resourceProvider: ResourceProvider,
    private val postCreateRepository: SocialRepository,
) : ViewModel() {

    /**
     * This value is read once when the ViewModel is built.
     */
    val language = mutableStateOf(preferenceHelper.selectedLanguage)

    val status = mutableStateOf(Status.DEFAULT)

    val title = mutableStateOf("")

    val isSubmitting = mutableStateOf(false)

    /**
     * The same instance is sent on every onTrigger call, so it must hold the post's content before
     * that call.
     */
    val postRequest = PostRequestModel()


    /**
     * This stays null until the first result is emitted.
     */
    val uploadResult = mutableStateOf<Resource<com.garnolio.fenrilin.domain.common.Status>?>(null)

    /**
     * The picked images: the bitmaps shown as thumbnails and, at the same index, their upload
     * parts.
     */
    val pickedBitmaps = mutableStateOf(ArrayList<Bitmap>())

    val images = mutableStateOf(ArrayList<MultipartBody.Part>())

    /** Raised when a picked image is removed, since the lists change in place. */
    val imagesChanged = mutableStateOf(false)

    val triggerEvent = MutableLiveData<Boolean>()

    private val errorMessage = mutableStateOf<String?>(null)

    val isLoading = mutableStateOf(false)

    val isEnabled = mutableStateOf(false)

    val successMessage = mutableStateOf<String?>(null)

    /**
     * Each call calls createPost again and starts a new collection, so calling twice submits
     * twice.
     */
    fun onTrigger() {
        viewModelScope.launch {
            // Collecting in viewModelScope stops when the ViewModel is cleared.
            postCreateRepository.createPost(postRequest).onEach { result ->
                status.value = result.status
                // The whole result is kept so the screen can read more than the status.
                uploadResult.value = result

            }.launchIn(viewModelScope)
        }
    }



}
