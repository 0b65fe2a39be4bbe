/*
 * Backs a post-details screen by loading one post, picked by the item id and type in the saved
 * state, then its comments, then profile images for the author and each commenter, and exposing
 * the results as Compose state and LiveData. Every action goes through onTriggerEvent, which
 * launches a coroutine and maps a TimelineAction to one repository call. Each call collects a
 * repository Flow in viewModelScope and writes the emitted Resource into the matching field.
 * Loading is chained: post details start the author image lookup, whose success starts the comment
 * load, whose non-empty result starts the commenter image lookups. A successful add or delete of a
 * comment reloads comments the same way, and the shared status field holds whatever the most
 * recent emission reported.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details

import android.annotation.SuppressLint
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnolio.fenrilin.domain.common.CommentsItem
import com.garnolio.fenrilin.domain.social.LikesItem
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.domain.social.Posts
import com.garnolio.fenrilin.manager.local.CommunitySettings
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.TimelineAction
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import app.analytics.AnalyticsLogger
import network.Resource
import app.util.SingleLiveEvent
import social.SocialRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * savedStateHandle supplies item_id, item_type and is_form_notification, which decide which post
 * is requested.
 */
class PostDetailsViewModel @Inject constructor(
    val preferenceHelper: PreferenceHelper,
    val socialRepository: SocialRepository,
    savedStateHandle: SavedStateHandle,
    val resourceProvider: ResourceProvider,
    val communitySettings: CommunitySettings,
    val analytics: AnalyticsLogger
) : ViewModel() {
    val selectedLanguage =
        mutableStateOf(preferenceHelper.selectedLanguage)
    val status =
        mutableStateOf(Status.DEFAULT)
    val userId = preferenceHelper.userId
    val postPair = mutableStateOf(Pair(false, PostItem()))
    val commentPair =
        mutableStateOf(Pair(false, CommentsItem()))
    val post = mutableStateOf(PostItem())
    val commentText =
        mutableStateOf("")
    val isFirstLoad =
        mutableStateOf(true)
    /**
     * Values set with postValue reach the main thread later, so reading value before that dispatch
     * returns null; buildPostRequest copies indexState.value straight into the request.
     */
    val pageNumber = SingleLiveEvent<String>().apply { postValue("0") }
    val indexState = SingleLiveEvent<String>().apply { postValue("-1") }
    /**
     * comments is the observable list the UI reads; commentList mirrors it as a plain list and
     * drives the Save step that fetches each commenter's image.
     */
    val comments = mutableStateListOf<CommentsItem>()
    val isCommentsLoaded = SingleLiveEvent<Boolean>().apply { postValue(false) }
    val searchText = SingleLiveEvent<String>()
    /**
     * An item_id of "-1" means there is no post to load, and onTriggerEvent checks for it before
     * calling getPostDetails.
     */
    val itemId = savedStateHandle.getLiveData("item_id", "-1")
    val itemType = savedStateHandle.getLiveData("item_type", "discussion")
    /**
     * A form notification gives request index "0"; false or a missing flag gives "-1".
     */
    val formIndex: Int = if (savedStateHandle.get<Boolean>("is_form_notification") == true) 0 else -1
    val stateFlow = mutableStateOf(false)
    val commentList = arrayListOf<CommentsItem>()
    val postsState =
        mutableStateOf<Posts?>(null)
    /**
     * Resource here wraps the domain Status payload, which carries a message, unlike the utils
     * Status used for loading state.
     */
    val likeState =
        mutableStateOf<Resource<com.garnolio.fenrilin.domain.common.Status>?>(null)
    val commentsResponse =
        mutableStateOf<Resource<Posts>?>(null)
    val joinState =
        mutableStateOf<Resource<com.garnolio.fenrilin.domain.common.Status>?>(null)
    val reportEvents = MutableLiveData<Resource<com.garnolio.fenrilin.domain.common.Status>?>(null)
    val deleteEvents = MutableLiveData<Resource<com.garnolio.fenrilin.domain.common.Status>?>(null)
    val likesPair = SingleLiveEvent<Pair<ArrayList<LikesItem>, String>>()
    /**
     * Holds the latest join or like Resource together with the label string chosen for it.
     */
    val joinPair = mutableStateOf<Pair<Resource<com.garnolio.fenrilin.domain.common.Status>?, String?>?>(null)
    val addCommentResponse =
        mutableStateOf<Resource<com.garnolio.fenrilin.domain.common.Status>?>(null)
    val commentIndex =
        mutableStateOf(-1)
    /**
     * Tracks only the post-details request and stays null until that request starts.
     */
    val loadStatus =
        mutableStateOf<Status?>(null)


    init {
        // Delete maps to getPostDetails, so construction starts the load chain whenever an item id
        // was supplied.
        onTriggerEvent(TimelineAction.Delete.INSTANCE)
    }

    @SuppressLint("CheckResult")
    suspend fun addComment(model: PostActionRequestModel?) {
        analytics.logEvent("Timeline Comment", "Timeline")
        // The !! operators require the current post to have a postId and a publicId and the model
        // to be non-null; otherwise a NullPointerException is thrown before any request.
        socialRepository.addCommentDetails(post.value.postId!!, post.value.publicId!!, model!!)
            .onEach {
                status.value = it.status
                addCommentResponse.value = it
                if (it.status == Status.SUCCESS) {
                    analytics.logEvent("Timeline Comment Succeeded", "Timeline")
                    // Reloads comments with a request built from the current post, so the added
                    // comment is shown.
                    onTriggerEvent(
                        TimelineAction.Load.INSTANCE,
                        buildPostRequest(post.value)
                    )
                } else {
                    analytics.logEvent("Timeline Comment Failed", "Timeline")
                }
            }.launchIn(viewModelScope)
    }

    suspend fun deleteComment(model: PostActionRequestModel?) {
        analytics.logEvent("Timeline Delete Comment", "Timeline")
        socialRepository.deleteComment(model!!)
            .onEach {
                status.value = it.status
                if (it.status == Status.SUCCESS) {
                    analytics.logEvent("Timeline Delete Comment Succeeded", "Timeline")
                    // Same comment reload as after adding, with the request index taken from
                    // indexState.
                    onTriggerEvent(
                        TimelineAction.Load.INSTANCE,
                        buildPostRequest(post.value)
                    )
                } else {
                    analytics.logEvent("Timeline Delete Comment Failed", "Timeline")
                }
            }.launchIn(viewModelScope)
    }

    suspend fun deletePost(model: PostActionRequestModel?) {
        analytics.logEvent("Timeline Delete Post", "Timeline")
        socialRepository.deletePost(model!!).onEach {
            status.value = it.status
            // Every emission, including loading and error ones, is posted so observers can react
            // to each stage of the deletion.
            deleteEvents.postValue(it)
        }.launchIn(viewModelScope)
    }

    @SuppressLint("CheckResult")
    private suspend fun getPostDetails() {
        PostActionRequestModel().apply {
            id = itemId.value.toString()
            flag = "false"
            type = itemType.value.toString()
            index = formIndex.toString()
        }.let {
            // Set before collecting so the UI shows loading until the first emission overwrites
            // it.
            loadStatus.value = Status.LOADING
            socialRepository.postDetails(
               it
            ).onEach {
                loadStatus.value = it.status
                // Non-success emissions only update loadStatus; the post state keeps its previous
                // value.
                if (it.status != Status.SUCCESS) return@onEach
                it.data?.apply {
                    postsState.value = this
                    post?.apply {
                        // For discussions, likeFlag becomes true if any like's user_id equals the
                        // stored user id; this code only ever sets it to true.
                        if (itemType.value!! == "discussion") {
                            likes?.forEach { like ->
                                if (like.user_id == preferenceHelper.userId) {
                                    likeFlag = true
                                }
                            }
                        }
                        // Qualified because, inside these apply blocks, an unqualified post
                        // resolves to the received data rather than the view model's state.
                        this@PostDetailsViewModel.post.value = this
                        // isAuthor = true makes the lookup also attach the images to the post
                        // author and then start the comment load; a null id or member type is sent
                        // as the text "null".
                        getProfileImages(
                            post?.author?.userId.toString(),
                            post?.author?.memberType.toString(), true
                        )
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    @SuppressLint("CheckResult")
    suspend fun joinEvent(eventId: String, model: PostActionRequestModel?) {
        socialRepository.joinEvent(eventId, model!!)
            .onEach {
                status.value = it.status
                joinState.value = it
                if (it.status == Status.SUCCESS) {
                    val response = it.data
                    if (response != null) {
                        // Success needs both a SUCCESS Resource and a message containing
                        // "success"; any other message logs a failure and leaves joinPair
                        // unchanged.
                        if (response.message?.contains("success") == true) {
                            analytics.logEvent("Timeline Like Succeeded", "Timeline")
                            joinPair.value = Pair(joinState.value, resourceProvider.getString(R.string.bottom_sheet_dialog_going))
                        } else {
                            analytics.logEvent("Timeline Like Failed", "Timeline")
                        }
                    }
                } else {
                    analytics.logEvent("Timeline Like Failed", "Timeline")
                }
            }.launchIn(
                viewModelScope
            )
    }

    @SuppressLint("CheckResult")
    suspend fun likePost(model: PostActionRequestModel?) {
        socialRepository.likePost(model!!)
            .onEach {
                status.value = it.status
                likeState.value = it
                if (it.status == Status.SUCCESS) {
                    val response = it.data
                    if (response != null) {
                        if (response.message?.contains("success") == true) {
                            analytics.logEvent("Timeline Like Succeeded", "Timeline")
                            // Shares joinPair with joinEvent and differs only in the Resource
                            // stored and the label string.
                            joinPair.value = Pair(likeState.value, resourceProvider.getString(R.string.bottom_sheet_dialog_like))
                        } else {
                            analytics.logEvent("Timeline Like Failed", "Timeline")
                        }
                    }
                } else {
                    analytics.logEvent("Timeline Like Failed", "Timeline")
                }
            }.launchIn(
                viewModelScope
            )
    }

    suspend fun loadCommentsOfPost(model: PostActionRequestModel?) {
        socialRepository.loadCommentPost(model).onEach {
            status.value = it.status
            commentsResponse.value = it
            if (it.status == Status.SUCCESS) {
                if (it.data != null) {
                    // A successful response with no comments list is treated as empty; a null data
                    // object skips this block and is handled by the size check further down.
                    if (commentsResponse.value?.data?.comments?.isNotEmpty() == true) {
                        // Both lists are replaced, not appended, so they hold exactly the comments
                        // from this response.
                        comments.clear()
                        commentList.clear()
                        comments.addAll(commentsResponse.value?.data?.comments!!)
                        commentList.addAll(
                            commentsResponse.value?.data?.comments!!
                        )
                        // commentsCount is set on the current PostItem in place; for example, 5
                        // returned comments set it to 5.
                        post.value.commentsCount = commentsResponse.value?.data?.comments!!.size
                    } else {
                        // This runs before the lists are cleared below, so it takes the previous
                        // count minus one: 3 comments shown before an empty response give 2, and
                        // none give -1.
                        commentIndex.value = comments.size - 1
                    }
                }
                // Covers both an empty list and null data by emptying the lists; otherwise Save
                // fetches each commenter's image.
                if (commentsResponse.value?.data?.comments.isNullOrEmpty()) {
                    comments.clear()
                    commentList.clear()
                } else {
                    onTriggerEvent(TimelineAction.Save.INSTANCE, null)
                }
            }
        }.launchIn(viewModelScope)
    }

    @SuppressLint("CheckResult")
    suspend fun reportPost(model: PostActionRequestModel?) {
        analytics.logEvent("Timeline Report Post", "Timeline")
        socialRepository.reportPost(model!!).onEach {
            status.value = it.status
            // As with deletion, every emission is posted, so observers see loading, success and
            // error states of the report.
            reportEvents.postValue(it)
        }.launchIn(viewModelScope)
    }

    // eventId is only needed for TimelineAction.Comment.INSTANCE (join event)
    fun onTriggerEvent(
        postEvents: TimelineAction,
        model: PostActionRequestModel? = null,
        eventId: String? = null
    ) {
        // Each call starts its own coroutine and returns at once, so triggers fired from inside
        // Flow collectors run alongside them.
        viewModelScope.launch {
            // The handlers are: Delete loads post details, Save fetches commenter images, Hide
            // likes, Load loads comments, Comment joins an event, Share deletes a comment, Open
            // reports, Like deletes the post, and Refresh adds a comment; any other action does
            // nothing.
            when (postEvents) {
                TimelineAction.Delete.INSTANCE -> {
                    if (itemId.value != "-1") {
                        getPostDetails()
                    }
                }

                TimelineAction.Save.INSTANCE -> {
                    commentList.forEach {
                        // One image request is made per comment, so a user with several comments
                        // is fetched several times; user_id and memberType must be non-null for
                        // the !! operators.
                        getProfileImages(it.user_id!!, it.memberType!!, false)
                    }
                }

                TimelineAction.Hide.INSTANCE -> {
                    likePost(model)
                }

                TimelineAction.Load.INSTANCE -> {
                    // A null model makes Load a no-op.
                    model?.apply {
                        loadCommentsOfPost(this)
                    }
                }

                TimelineAction.Comment.INSTANCE -> {
                    // eventId must be non-null here, or !! throws.
                    joinEvent(eventId!!, model)
                }

                TimelineAction.Share.INSTANCE -> {
                    deleteComment(model)
                }

                TimelineAction.Open.INSTANCE -> {
                    reportPost(model)
                }

                TimelineAction.Like.INSTANCE -> {
                    deletePost(model)
                }

                TimelineAction.Refresh.INSTANCE -> {
                    addComment(model)
                }

                else -> {}
            }
        }
    }

    fun buildPostRequest(item: PostItem): PostActionRequestModel {
        val model = PostActionRequestModel()
        model.flag = "new"
        // referenceId wins when present: a null or empty referenceId with postId "42" gives id
        // "42", and referenceId "7" gives "7".
        model.id = if (item.referenceId.isNullOrEmpty()) item.postId else item.referenceId
        model.type = item.postType
        // indexState is first posted as "-1".
        model.index = indexState.value
        return model
    }

    @SuppressLint("CheckResult")
    suspend fun getProfileImages(userId: String, memberType: String, isAuthor: Boolean) {
        socialRepository.getProfileImage(
            userId,memberType
        ).onEach {
            if (it.status == Status.SUCCESS) {
                val images = it.data?.imagesObjects
                // Only the author lookup attaches images to the post and restarts the comment
                // load, so commenter lookups do not trigger further reloads.
                if (isAuthor) {
                    this.post.value?.apply {
                        author?.images = it.data?.imagesObjects
                    }
                    onTriggerEvent(
                        TimelineAction.Load.INSTANCE,
                        buildPostRequest(this.post.value)
                    )
                }

                // Every comment by this user receives the images, on author lookups too; assigning
                // a copy instead of mutating the item lets the snapshot list notify the UI.
                comments.forEachIndexed { index, item ->
                    if (userId == item.user_id) {
                        comments[index] = item.copy(userImagesObject = images)
                    }
                }
            }
        }.launchIn(viewModelScope)
    }
}
