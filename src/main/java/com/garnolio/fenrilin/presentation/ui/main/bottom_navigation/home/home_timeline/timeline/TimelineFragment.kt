/*
 * Binds the timeline view model's state into TimelineView on each composition and turns the view's
 * callbacks back into view-model requests or navigation. The paging cursor lives in the view model
 * and is handed to the view as lastPostId and lastPostType. Likes, joins and reports come back as
 * results paired with a post id, which the view consumes. Two LiveData values link the view and
 * the fragment: createPost turns the create button on or off from canPostGeneralDiscussion, and
 * createPostNavigation carries the view's request to open post creation.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import app.timeline.nav.HiltTimelineFragmentBase
import app.timeline.nav.NavigateToImagePreviewDirections
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.social.LikesItem
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.PostDetailsActivity
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.view_likes.ViewLikesViewModel
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import extensions.openLink
import launcher.openActivity
import network.Resource

/**
 * The whole community timeline (main_graph's navigation_timeline, opened from the home screen
 * with its "position" argument): TimelineView over TimelineViewModel's posts, paged as the list
 * nears its end, with like, join, report, delete, likes sheet and post details.
 */
class TimelineFragment : HiltTimelineFragmentBase() {

    /**
     * Scoped to this fragment, unlike the activity-scoped actionsViewModel below.
     */
    val viewModel: TimelineViewModel by viewModels()
    // Shared with ViewLikesFragment, which reads the likes from it.
    val actionsViewModel: ViewLikesViewModel by activityViewModels()

    /**
     * Starts false, so the create button stays off until canPostGeneralDiscussion reports true.
     */
    private val createPost = MutableLiveData(false)
    /**
     * Set to true by the view to ask for the post-creation screen; the observer resets it to false
     * before navigating.
     */
    private val createPostNavigation = MutableLiveData<Boolean>()

    /**
     * The casts of likedPost, reportedPost and posts to MutableState types are unchecked; this
     * hides those warnings.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {
                val apiStatus = remember { mutableStateOf(Status.DEFAULT) }
                // Remembered once but overwritten on every composition, using DEFAULT while the
                // view model's status is null.
                apiStatus.value = viewModel.profileImagesStatus.value ?: Status.DEFAULT
                val isRefreshing = remember {
                    // True only while that status is LOADING; derivedStateOf recomposes readers
                    // only when this boolean flips, not on every status change.
                    derivedStateOf { viewModel.profileImagesStatus.value == Status.LOADING }
                }
                val maxCapacity = remember { mutableStateOf(false) }
                // A null hasMore is treated as no further page.
                maxCapacity.value = viewModel.hasMore.value ?: false
                // The position argument is read on the first composition only; it is -1 when the
                // argument or the whole arguments bundle is missing.
                val scrollPosition = remember { mutableStateOf(arguments?.getInt("position", -1) ?: -1) }
                // Passed to the view as postImagesArray and read by the image-preview navigation
                // below, so both use the same list.
                val postImages = remember { mutableStateOf(ArrayList<ImagesObject>()) }
                // A finished like or join, or report, as the view model pairs it with its post.
                val updateSocialAction =
                    viewModel.likedPost as MutableState<Pair<Resource<com.garnolio.fenrilin.domain.common.Status>, String>?>
                val updateReportAction =
                    viewModel.reportedPost as MutableState<Pair<Resource<com.garnolio.fenrilin.domain.common.Status>, String>?>
                // Starts null and exists only in this composition; the view model never sees it.
                val updateLikeAction = remember { mutableStateOf<Pair<Int, PostItem>?>(null) }
                loadingStatus.value = apiStatus.value

                // getTimeLine sends TimelineAction.Report.INSTANCE, the same event the tests send
                // to fetch the next page. A null or empty link is ignored. The image preview gets
                // the current images copied into an array, together with share, swipe and index.
                // Tapping a post's text opens PostDetailsActivity with item_id and item_type, the
                // keys PostDetailsViewModel reads from its SavedStateHandle.
                TimelineView().TimelineView(
                    apiStatus = apiStatus,
                    isRefreshing = isRefreshing,
                    createPost = createPost,
                    // The view model's list is the ArrayList it was created with.
                    postsList = viewModel.posts as MutableState<ArrayList<PostItem>>,
                    scrollPosition = scrollPosition,
                    tag = TimelineFragment::class.simpleName,
                    createPostNavigation = createPostNavigation,
                    maxCapacity = maxCapacity,
                    // The next page starts after the last post the list shows: timeline(flag, date)
                    // reads the flag from lastPostId and the date from lastPostType.
                    postsFlag = viewModel.lastPostId,
                    postsDate = viewModel.lastPostType,
                    currentUserId = viewModel.preferenceHelper.userId,
                    isLoggedIn = viewModel.preferenceHelper.isLoggedIn(),
                    postImagesArray = postImages,
                    updateSocialAction = updateSocialAction,
                    updateReportAction = updateReportAction,
                    updateLikeAction = updateLikeAction,
                    refresh = { viewModel.refresh() },
                    getTimeLine = { viewModel.onTriggerEvent(TimelineAction.Report.INSTANCE) },
                    onDeletePost = { viewModel.requestDelete(it) },
                    reportPostClick = { viewModel.requestReport(it) },
                    likePostClick = { viewModel.requestLike(it) },
                    joinEventClick = { viewModel.requestJoin(it) },
                    navigateToWebView = { link -> if (!link.isNullOrEmpty()) requireContext().openLink(link) },
                    navigateToImagePreviewFragment = { share, swipe, index ->
                        findNavController().navigate(
                            NavigateToImagePreviewDirections(
                                postImages.value.toTypedArray(), share, swipe, index
                            )
                        )
                    },
                    likesActionEvent = { showLikes(it, "likes") },
                    goingActionEvent = { showLikes(it, "going") },
                    onClickOnPostText = { post ->
                        requireActivity().openActivity(
                            PostDetailsActivity::class.java,
                            bundleOf("item_id" to post.postId, "item_type" to post.postType)
                        )
                    },
                )
            }
        }
    }

    /**
     * A null likes list becomes an empty one; query is "likes" or "going" from the two callers
     * above, and both go through the same listener.
     */
    private fun showLikes(likes: ArrayList<LikesItem>?, query: String) {
        TimelineLikesListener(this)(Pair(likes ?: ArrayList(), query))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Anything other than an exact true, null included, hides the create button.
        viewModel.canPostGeneralDiscussion.observe(viewLifecycleOwner) { createPost.value = it == true }
        // A successful delete reloads the timeline, which no longer lists the post.
        viewModel.deleteResult.observe(viewLifecycleOwner) {
            // Only a SUCCESS whose message equals "success" in any letter case reloads, so
            // "Success" reloads; a SUCCESS with another message or null data leaves the list as it
            // is.
            if (it?.status == Status.SUCCESS && it.data?.message.equals("success", false)) viewModel.refresh()
        }
        // Observed on the view's lifecycle, and LiveData hands a new observer the last value;
        // resetting to false first keeps a later view from opening the screen again.
        createPostNavigation.observe(viewLifecycleOwner) {
            if (it == true) {
                createPostNavigation.value = false
                findNavController().navigate(R.id.navigation_post_create)
            }
        }
    }
}
