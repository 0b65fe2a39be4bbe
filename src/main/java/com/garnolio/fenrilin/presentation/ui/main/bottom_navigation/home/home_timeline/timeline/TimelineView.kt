/*
 * Draws a pull-to-refresh post timeline: an optional create-post link, a loading shimmer, then a
 * lazy list of post cards. All state is held by the caller and passed in as Compose states or
 * LiveData, and the view writes some of it back. It clears a pending scroll request after starting
 * the scroll. When the list nears its end it sets the paging flag and cursor and calls
 * getTimeLine. It patches postsList when a like or report succeeds and then clears that action.
 * Card events go straight to the caller's lambdas.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.social.LikesItem
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components.TimelineItem
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components.TimelineLoadingShimmer
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.launch
import network.Resource
import androidx.lifecycle.MutableLiveData
import ui.theme.PermitStatusColors.CreatePostTextColor

/**
 * Only holds the composable below, so callers create an instance to call it.
 */
class TimelineView {

    /**
     * The method shares its class's name, which lint would otherwise report as looking like a
     * misplaced constructor.
     */
    @SuppressLint("NotConstructor")
    @Composable
    fun TimelineView(
        apiStatus: MutableState<Status>,
        isRefreshing: State<Boolean>,
        createPost: MutableLiveData<Boolean>,
        postsList: MutableState<ArrayList<PostItem>>,
        scrollPosition: MutableState<Int>,
        tag: String?,
        createPostNavigation: MutableLiveData<Boolean>,
        maxCapacity: MutableState<Boolean>,
        postsFlag: MutableLiveData<String>,
        postsDate: MutableLiveData<String>,
        currentUserId: String?,
        isLoggedIn: Boolean,
        postImagesArray: MutableState<ArrayList<ImagesObject>>,
        updateSocialAction: MutableState<Pair<Resource<com.garnolio.fenrilin.domain.common.Status>, String>?>,
        updateReportAction: MutableState<Pair<Resource<com.garnolio.fenrilin.domain.common.Status>, String>?>,
        updateLikeAction: MutableState<Pair<Int, PostItem>?>,
        refresh: () -> Unit,
        getTimeLine: () -> Unit,
        onDeletePost: (PostItem) -> Unit,
        reportPostClick: (PostItem) -> Unit,
        likePostClick: (PostItem) -> Unit,
        joinEventClick: (PostItem) -> Unit,
        navigateToWebView: (String?) -> Unit,
        navigateToImagePreviewFragment: (Boolean, Boolean, Int) -> Unit,
        likesActionEvent: (ArrayList<LikesItem>?) -> Unit,
        goingActionEvent: (ArrayList<LikesItem>?) -> Unit,
        onClickOnPostText: (PostItem) -> Unit,
    ) {
        // Shared by the LazyColumn and the scroll request below, so a scroll started here moves
        // the list on screen.
        val listState = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()
        // Seeded from the caller's refresh flag; reading isRefreshing.value here makes this
        // composable recompose when that flag changes.
        val state = rememberSwipeRefreshState(isRefreshing.value)


        SwipeRefresh(
            state = state,
            onRefresh = {
                refresh()
            },
        ) {
            // -1 means there is no pending scroll request
            val position = scrollPosition.value
            if (position != -1) {
                coroutineScope.launch {
                    // The second argument is a pixel offset past the item's start, scaled by the
                    // index: a request for item 10 ends 40 px past that item's top.
                    listState.animateScrollToItem(position, position * 4)
                }
                // Reset at once, before the animation ends, so the next recomposition does not
                // start the same scroll again.
                scrollPosition.value = -1
            }

            Column(modifier = Modifier) {
                Spacer(modifier = Modifier.height(4.dp))
                ConstraintLayout(
                    modifier = Modifier
                        .padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
                ) {
                    val (createPostRef, createPostTextRef) = createRefs()
                    Column(
                        modifier = Modifier.constrainAs(createPostTextRef) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        }
                    ) {
                        // The LiveData must already hold a value when this first composes, or the
                        // non-null assertion throws.
                        AnimatedVisibility(
                            visible = createPost.value!!,
                            modifier = Modifier,
                            enter = fadeIn(initialAlpha = 0.4f),
                            exit = fadeOut(animationSpec = tween(durationMillis = 250)),
                        ) {
                            Text(
                                text = stringResource(R.string.home_create_post),
                                modifier = Modifier.clickable {
                                    // Only signals the caller; navigation to the create screen
                                    // happens wherever this LiveData is observed.
                                    createPostNavigation.setValue(true)
                                },
                                color = CreatePostTextColor,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.caption,
                            )
                        }
                    }
                }

                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                ) {
                    // loading shimmer shown above the list while the timeline is loading
                    item {
                        // Placed inside the first list item so it scrolls with the posts; when not
                        // loading, this item is empty.
                        if (apiStatus.value == Status.LOADING) {
                            Spacer(modifier = Modifier.padding(4.dp))
                            TimelineLoadingShimmer().Content()
                            Spacer(modifier = Modifier.padding(4.dp))
                        }
                    }

                    // The index is folded into each key, and postRandomID must be non-null or the
                    // list throws while building keys.
                    itemsIndexed(
                        postsList.value,
                        key = { index, item -> item.postRandomID!! + index },
                    ) { index, item ->
                        // request the next page when the list nears its end, and none while the
                        // flag still reads "scroll" (a page is on its way)
                        if (index > postsList.value.size - 5 && maxCapacity.value == true && postsFlag.value != "scroll") {
                            // With 20 posts, indices 16 to 19 meet the test; the first of them
                            // composed sets the flag, so the rest skip. Paging stays off until the
                            // caller changes the flag from "scroll" again, and only runs while
                            // maxCapacity is true.
                            postsFlag.setValue("scroll")
                            // The last loaded post's id is handed over as the cursor for the next
                            // page.
                            postsDate.setValue(postsList.value[postsList.value.size - 1].postId)
                            getTimeLine()
                        }
                        // Each card callback is passed through unchanged, so the caller decides
                        // what a delete, report, like, join, link, image, likes, going or text tap
                        // does.
                        TimelineItem().RenderTimelineItem(
                            item,
                            currentUserId,
                            postImagesArray,
                            isLoggedIn,
                            {
                                onDeletePost(it)
                            },
                            {
                                reportPostClick(it)
                            },
                            {
                                likePostClick(it)
                            },
                            {
                                joinEventClick(it)
                            },
                            {
                                navigateToWebView(it)
                            },
                            { firstFlag, secondFlag, imageIndex ->
                                navigateToImagePreviewFragment(firstFlag, secondFlag, imageIndex)
                            },
                            {
                                likesActionEvent(it)
                            },
                            {
                                goingActionEvent(it)
                            },
                            {
                                onClickOnPostText(it)
                            },
                        )
                    }
                }
            }

            // apply a finished like action to the matching post
            if (updateSocialAction.value?.first?.status == Status.SUCCESS) {
                // forEachIndexed keeps walking the list it started with, because each match puts a
                // new copy into postsList instead of changing the current list. Ids are matched
                // case-sensitively.
                postsList.value.forEachIndexed { index, _ ->
                    if (updateSocialAction.value?.second.equals(postsList.value[index].postId, false)) {
                        // The like state is flipped from the post's current likeFlag, not set from
                        // the server. Applying the same success twice would undo it, which is why
                        // the action is nulled just below.
                        // A new list, so the list's cards see the change.
                        postsList.value = ArrayList(postsList.value).also { it[index] = it[index].copy(
                            likeCount = updateSocialAction.value?.first?.data?.count,
                            likeFlag = !it[index].likeFlag,
                        ) }
                        // Cleared so the next recomposition does not see the same success and flip
                        // likeFlag back.
                        updateSocialAction.value = null
                    }
                }
            }

            // mark the matching post as reported
            if (updateReportAction.value?.first?.status == Status.SUCCESS) {
                // Same matching as the like update above, but it only sets reported, so a repeated
                // success would leave the post unchanged.
                postsList.value.forEachIndexed { index, _ ->
                    if (updateReportAction.value?.second.equals(postsList.value[index].postId, false)) {
                        // A new list is assigned to the state, so the list's cards see the change.
                        postsList.value = ArrayList(postsList.value).also { it[index] = it[index].copy(
                            reported = true,
                        ) }
                        // Cleared once applied, so the report is handled once per result.
                        updateReportAction.value = null
                    }
                }
            }

            if (updateLikeAction.value != null) {
                // Setting a state to the value it already holds does not count as a change, so
                // clearing it to null lets the caller's next like result register as new.
                updateLikeAction.value = null
            }
        }
    }

}
