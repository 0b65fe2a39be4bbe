/*
 * Keeps a list of likes entries and fills in each entry's profile images from the social
 * repository. getImagesAction walks the current list and calls getUserImages once per entry. Each
 * call collects the repository flow in viewModelScope, and on a success writes the returned image
 * objects into every entry whose user_id matches the member. Each emitted resource is then
 * published to userImages. The likes list must already be set when getImagesAction runs, or no
 * images are requested.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.view_likes

import com.garnolio.fenrilin.domain.common.ProfileImage
import com.garnolio.fenrilin.domain.social.LikesItem
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.utils.Status
import social.SocialRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.Resource
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject

class ViewLikesViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    resourceProvider: ResourceProvider,
    private val socialRepository: SocialRepository
) : ViewModel() {
    /**
     * Entries are changed in place by getUserImages, so this LiveData does not emit when images
     * arrive.
     */
    val likes = MutableLiveData<ArrayList<LikesItem>>()
    val query = MutableLiveData<String>()
    val userImages = MutableLiveData<Resource<ProfileImage>>()

    init {
        query.value = ""
        // Status holder is created but not kept
        mutableStateOf(Status.DEFAULT)
    }

    /**
     * Returns once collection is launched; results arrive later through the flow.
     */
    suspend fun getUserImages(memberId: String, memberType: String) {
        socialRepository.getProfileImage(memberId, memberType).onEach { resource ->
            if (resource.status == Status.SUCCESS) {
                if (likes.value != null) {
                    for ((index, item) in likes.value.orEmpty().withIndex()) {
                        // Entries with a null user_id are skipped; a match sets every entry for that
                        // member, not just the first.
                        if (item.user_id?.equals(memberId) == true) {
                            likes.value!![index].imagesObject = resource.data?.imagesObjects
                        }
                    }
                }
            }
            // Runs for every status, not only success, and after the list update, so an observer
            // of a success sees the entries already updated.
            userImages.value = resource
        }.launchIn(viewModelScope)
    }

    fun getImagesAction() {
        viewModelScope.launch {
            if (likes.value != null) {
                for (item in likes.value.orEmpty()) {
                    val memberId = item.user_id.toString()
                    val memberType = item.memberType.toString()
                    getUserImages(memberId, memberType)
                }
            }
        }
    }
}
