/*
 * Loads a paged social timeline, adds each page's posts to the inherited posts list, and fills in
 * author profile images from a cache or by queueing fetches. User actions (delete, like, join,
 * report) build a PostActionRequestModel and go through onTriggerEvent. That method launches a
 * coroutine and sends each TimelineAction to a private method. Each of those collects a repository
 * flow in viewModelScope, publishes every emitted Resource into Compose state or LiveData, and
 * copies its status into homeStatus. Paging position is kept in lastPostId and lastPostType, which
 * refresh() resets to "0" before reloading; init starts the first load.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import repository.AuthRepository
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.domain.social.LikesItem
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.domain.social.Posts
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.LimitedProfileSettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.BaseHomeViewModel
import com.garnolio.fenrilin.utils.Status as ResultStatus
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.Resource
import social.SocialRepository
import app.analytics.AnalyticsLogger
import app.util.SingleLiveEvent

/**
 * Every constructor dependency is passed unchanged to BaseHomeViewModel.
 */
class TimelineViewModel @Inject constructor(
    preferenceHelper: PreferenceHelper,
    socialRepository: SocialRepository,
    authenticationRepository: AuthRepository,
    savedStateHandle: SavedStateHandle,
    resourceProvider: ResourceProvider,
    communitySettings: CommunitySettings,
    settings: LimitedProfileSettings,
    analytics: AnalyticsLogger,
) : BaseHomeViewModel(
    preferenceHelper,
    socialRepository,
    authenticationRepository,
    savedStateHandle,
    resourceProvider,
    communitySettings,
    settings,
    analytics,
) {
    /**
     * Read from the SavedStateHandle key "position" with a default of -1, so a successful load
     * with no saved position sets page to 0.
     */
    val position = savedStateHandle.getLiveData("position", -1)
    val page = mutableStateOf(-1)
    val images = mutableStateOf(emptyList<ImagesObject>())
    /**
     * A value of "0" marks a first-page load, the only case in which getTimeline drives
     * profileImagesStatus.
     */
    val lastPostId = SingleLiveEvent("0")
    val lastPostType = SingleLiveEvent("0")
    val postDialogState = mutableStateOf(Pair(false, PostItem()))
    /**
     * Holds every Resource the timeline flow emits, including LOADING and error states, not only
     * successes.
     */
    val timelineResult: MutableState<Resource<Posts>?> = mutableStateOf(null)
    val likeResult: MutableState<Resource<Status>?> = mutableStateOf(null)
    val joinResult: MutableState<Resource<Status>?> = mutableStateOf(null)
    val reportResult: MutableState<Resource<Status>?> = mutableStateOf(null)
    /**
     * deletePost writes this with setValue, which LiveData accepts only on the main thread;
     * viewModelScope's default dispatcher is the main one.
     */
    val deleteResult: MutableLiveData<Resource<Status>> = MutableLiveData(null)
    /**
     * Pairs a successful like or join result with the post's idPost; likePost and joinEvent both
     * write it.
     */
    val likedPost: MutableState<Pair<Resource<Status>?, String>?> = mutableStateOf(null)
    val reportedPost: MutableState<Pair<Resource<Status>?, String>?> = mutableStateOf(null)
    val pendingPost: MutableState<Any?> = mutableStateOf(null)
    val pageId = SingleLiveEvent<String>()
    val likesResult = SingleLiveEvent<Pair<ArrayList<LikesItem>, String>>()
    /**
     * Stays null until the first successful page arrives.
     */
    val hasMore = mutableStateOf<Boolean?>(null)

    /**
     * Returns as soon as the flow is launched, and results arrive later through deleteResult. A
     * null model throws at the !!.
     */
    private suspend fun deletePost(model: PostActionRequestModel?) {
        analytics.logEvent("Timeline Delete Post", "Timeline")
        socialRepository.deletePost(model!!).onEach {
            deleteResult.setValue(it)
            homeStatus.value = it.status
        }.launchIn(viewModelScope)
    }

    private suspend fun getTimeline() {
        analytics.logEvent("View Timeline", "Timeline")
        // Only a first-page load shows the profile-image loading state; later pages leave it
        // unchanged.
        if (lastPostId.value.equals("0")) profileImagesStatus.value = ResultStatus.LOADING
        socialRepository.timeline(lastPostId.value!!, lastPostType.value!!).onEach { state ->
            timelineResult.value = state
            if (lastPostId.value.equals("0")) profileImagesStatus.value = state.status
            // The answer ends the page's scroll request, so the list may ask for the next page
            if (state.status != ResultStatus.LOADING) lastPostId.value = "0"
            if (state.status == ResultStatus.SUCCESS) {
                val posts = state.data
                posts?.posts?.forEach { item ->
                    // Reuse a cached profile image; otherwise queue the author for fetching
                    if (item.author?.images == null) {
                        // Looks up the cache by userId; on a hit, return@forEach skips queuing
                        // that author.
                        profileImagesCache.find { it.first == item.author?.userId }?.second?.let {
                            item.author?.images = it
                            return@forEach
                        }
                    }
                    // An author without an id or member type (e.g. the management's) has no picture to fetch
                    displayPairs.add(Pair(item.author?.userId ?: return@forEach, item.author?.memberType ?: return@forEach))
                }
                // Removes repeated (userId, memberType) pairs, so an author with several posts on
                // the page is fetched once per Save.
                if (displayPairs.isNotEmpty()) displayPairs = ArrayList(displayPairs.distinct())
                // True only when maxCapacity equals the string "true"; a null maxCapacity, data or
                // result gives false.
                hasMore.value = timelineResult.value?.data?.maxCapacity.equals("true")
                // New posts are appended, in a new list so the list's cards see them. refresh() starts
                // from a new empty list (not the shown one emptied) so a reload does not duplicate posts.
                this.posts.value = ArrayList(this.posts.value).apply { addAll(posts?.posts!!) }
                // Save calls fetchProfileImages once for each pair now in displayPairs.
                onTriggerEvent(TimelineAction.Save.INSTANCE)
                // Example: a saved position of 2 gives page 3.
                page.value = position.value!! + 1
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Takes the page id as a separate path value and logs its outcome under the same like
     * analytics events as likePost.
     */
    private suspend fun joinEvent(pageId: String, model: PostActionRequestModel) {
        socialRepository.joinEvent(pageId, model).onEach {
            joinResult.value = it
            homeStatus.value = it.status
            if (it.status == ResultStatus.SUCCESS) {
                it.data?.let { result ->
                    if (result.message.equals("success")) {
                        analytics.logEvent("Timeline Like Succeeded", "Timeline")
                        likedPost.value = Pair(joinResult.value, model.idPost!!)
                    } else analytics.logEvent("Timeline Like Failed", "Timeline")
                }
            } else analytics.logEvent("Timeline Like Failed", "Timeline")
        }.launchIn(viewModelScope)
    }

    private suspend fun likePost(model: PostActionRequestModel) {
        socialRepository.likePost(model).onEach {
            likeResult.value = it
            homeStatus.value = it.status
            if (it.status == ResultStatus.SUCCESS) {
                it.data?.let { result ->
                    if (result.message.equals("success")) {
                        analytics.logEvent("Timeline Like Succeeded", "Timeline")
                        // This pairs the result with idPost so the matching post can be updated.
                        // A null idPost throws.
                        likedPost.value = Pair(likeResult.value, model.idPost!!)
                    } else analytics.logEvent("Timeline Like Failed", "Timeline")
                }
            } else analytics.logEvent("Timeline Like Failed", "Timeline")
        }.launchIn(viewModelScope)
    }

    /**
     * reportedPost carries model.id, which requestReport fills with the post's postId. A null
     * model throws.
     */
    private suspend fun reportPost(model: PostActionRequestModel?) {
        analytics.logEvent("Timeline Report Post", "Timeline")
        socialRepository.reportPost(model!!).onEach {
            reportResult.value = it
            homeStatus.value = it.status
            if (it.status == ResultStatus.SUCCESS) {
                it.data?.let { result ->
                    if (result.message.equals("success")) reportedPost.value = Pair(reportResult.value, model.id!!)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Maps actions as follows: Report loads the timeline, Like deletes, Save fetches profile
     * images, Hide likes, Comment joins and Open reports. Each call launches its own coroutine.
     * Hide needs a model, and Comment needs both a model and a referenceId, or they throw. Any
     * other action does nothing.
     */
    fun onTriggerEvent(timelineEvents: TimelineAction, model: PostActionRequestModel? = null, referenceId: String? = null) {
        viewModelScope.launch {
            when (timelineEvents) {
                TimelineAction.Report.INSTANCE -> getTimeline()
                TimelineAction.Like.INSTANCE -> deletePost(model)
                TimelineAction.Save.INSTANCE -> displayPairs.forEach { fetchProfileImages(it.first, it.second) }
                TimelineAction.Hide.INSTANCE -> likePost(model!!)
                TimelineAction.Comment.INSTANCE -> joinEvent(referenceId!!, model!!)
                TimelineAction.Open.INSTANCE -> reportPost(model)
                else -> Unit
            }
        }
    }

    /**
     * Acts only when the signed-in user wrote the post; otherwise it returns Unit. The request is
     * keyed by referenceId and postType.
     */
    fun requestDelete(postItem: PostItem) =
        if (preferenceHelper.userId.equals(postItem.author?.userId)) PostActionRequestModel().apply {
            id = postItem.referenceId
            type = postItem.postType
        }.let {
            onTriggerEvent(TimelineAction.Like.INSTANCE, it)
        } else Unit

    /**
     * Returns a new list, so callers can change it without touching the images state.
     */
    fun getImages(): ArrayList<ImagesObject> {
        val list = ArrayList<ImagesObject>()
        images.value.forEach {
            list.add(it)
        }
        return list
    }

    /**
     * referenceId is sent as the page id. user_status is "not" when likeFlag is false and "going"
     * otherwise, while status is always "going".
     */
    fun requestJoin(postItem: PostItem) {
        PostActionRequestModel().apply {
            idPost = postItem.postId
            status = "going"
            user_status = if (postItem.likeFlag.not()) "not" else "going"
        }.let { onTriggerEvent(TimelineAction.Comment.INSTANCE, it, postItem.referenceId) }
    }

    /**
     * count is the current number of likes as a string; for example, 3 likes gives "3", and a null
     * likes list gives "0".
     */
    fun requestLike(postItem: PostItem) {
        onTriggerEvent(
            TimelineAction.Hide.INSTANCE,
            PostActionRequestModel(type = postItem.postType, idPost = postItem.postId, flag = "true", count = (postItem.likes?.size ?: 0).toString())
        )
    }

    /**
     * Puts in a new empty list and resets the cursor to "0" before reloading, so the next load is
     * treated as a first page.
     */
    fun refresh() {
        posts.value = ArrayList()
        lastPostId.value = "0"
        lastPostType.value = "0"
        updateGeneralDiscussionPermission()
        onTriggerEvent(TimelineAction.Report.INSTANCE)
    }

    /**
     * Reporting is allowed only on other users' posts; for the user's own posts it returns Unit
     * without a request.
     */
    fun requestReport(postItem: PostItem) =
        if (preferenceHelper.userId.equals(postItem.author?.userId)) Unit else PostActionRequestModel().apply {
            id = postItem.postId
            type = postItem.postType
        }.let {
            onTriggerEvent(TimelineAction.Open.INSTANCE, it)
        }

    /**
     * Refreshes the discussion permission and starts the first timeline load when the view model
     * is created.
     */
    init {
        updateGeneralDiscussionPermission()
        onTriggerEvent(TimelineAction.Report.INSTANCE)
    }
}
