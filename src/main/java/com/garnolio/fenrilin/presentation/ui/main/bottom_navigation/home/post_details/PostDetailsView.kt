/*
 * Renders a post's detail screen: a scrolling list with the post card followed by its loaded
 * comments, and a comment input bar pinned under the list while comments are visible. All screen
 * state is owned by the caller and passed in as MutableState or SnapshotStateList, and every user
 * action is forwarded unchanged to a callback. The list requests more comments itself as its last
 * entries are composed. After the layout, a successful like result is written into the post
 * objects in place and the bottom-sheet user list is told to add or remove the user, and any
 * pending comment result is handed to onUpdateCommentAction.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.garnolio.fenrilin.domain.common.CommentsItem
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.social.LikesItem
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.domain.social.Posts
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.components.CommentItem
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.components.PostDetailsItem
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.launch
import network.Resource
import ui.theme.PermitStatusColors.CursorColor
import ui.theme.PermitStatusColors.LightGrayColor707
import ui.theme.PermitStatusColors.LightGrayE0
import ui.theme.PermitStatusColors.TextFieldBackgroundColor

@OptIn(com.google.accompanist.pager.ExperimentalPagerApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class,
    coil.annotation.ExperimentalCoilApi::class, kotlinx.coroutines.FlowPreview::class)
/**
 * apiShimmerStatus and each Resource's status are compared with the utils Status, while the update
 * actions carry a domain.common.Status only as their data payload.
 */
@Composable
fun PostDetailsViewItem(
    currentUserId: String?,
    apiShimmerStatus: MutableState<Status>,
    postItem: MutableState<Posts?>,
    postItemDetails: MutableState<PostItem>,
    commentsItems: SnapshotStateList<CommentsItem>,
    commentItemResponse: MutableState<Resource<Posts>?>,
    commentValue: MutableState<String>,
    scrollPosition: MutableState<Int>,
    enableSendBtn: MutableState<Boolean>,
    isCommentsVisible: Boolean,
    updateLikeAction: MutableState<Pair<Resource<com.garnolio.fenrilin.domain.common.Status>, String>?>,
    updateCommentAction: MutableState<Resource<com.garnolio.fenrilin.domain.common.Status>?>,
    navigateToWebView: (link: String) -> Unit,
    onDeletePost: (postItem: PostItem) -> Unit,
    reportPostClick: (postItem: PostItem) -> Unit,
    likePostClick: (postItem: PostItem) -> Unit,
    viewLikesClick: (postItem: PostItem) -> Unit,
    joinEventClick: (postItem: PostItem) -> Unit,
    onImageClick: (images: ArrayList<ImagesObject>, position: Int) -> Unit,
    ongoingClick: (likes: ArrayList<LikesItem>) -> Unit,
    onClickOnPostText: (postItem: PostItem) -> Unit,
    performPagination: () -> Unit,
    onDeleteCommentClick: (commentsItem: CommentsItem) -> Unit,
    onAddCommentClick: () -> Unit,
    getUserToUpdateInBottomSheetList: () -> Unit,
    removeUserToUpdateInBottomSheetList: () -> Unit,
    onUpdateCommentAction: (Resource<com.garnolio.fenrilin.domain.common.Status>) -> Unit,
) {
    // Remembered so that the scroll requested from scrollPosition acts on the same list state the
    // LazyColumn is bound to across recompositions.
    val lazyListState = rememberLazyListState()

    // Scroll jobs launched from this scope are tied to this composition and are cancelled when it
    // leaves the screen.
    val coroutineScope = rememberCoroutineScope()

    val keyboardController = LocalSoftwareKeyboardController.current

    // Remembered so the same requester instance stays attached to the comment TextField on every
    // recomposition.
    val focusRequester = remember {
        FocusRequester()
    }

    // Used by the keyboard's Done action to clear focus from the comment field.
    val localFocusManager = LocalFocusManager.current

    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        // scroll to the requested position, -1 means no scrolling
        val position = scrollPosition.value
        // This check runs during composition, so every recomposition that sees a value other than
        // -1 launches another scroll to that same index. Index 0 is the post card, so comment i
        // sits at list index i + 1.
        if (position != -1) {
            coroutineScope.launch {
                // An offset of 0 puts the top of the target item at the top of the list viewport.
                lazyListState.scrollToItem(position, 0)
            }
        }

        // The list's bottom is linked to the input bar's top, so the two never overlap while the
        // bar is shown.
        val (commentSection, commentsList) = createRefs()

        LazyColumn(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .constrainAs(commentsList) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    // With comments hidden, the list runs to the bottom of the screen instead of
                    // stopping at the bar.
                    bottom.linkTo(if (isCommentsVisible) commentSection.top else parent.bottom)
                    // fillToConstraints sizes the list from its links rather than its content, so
                    // it stays inside the space the links leave it.
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
            state = lazyListState
        ) {

            // Until the screen's load succeeds, the list has no items at all. Neither the post nor
            // the comments are shown.
            if (apiShimmerStatus.value == Status.SUCCESS) {
                item {

                    // When the post wrapper or its post is null, this item composes nothing but
                    // still takes index 0.
                    postItem.value?.post?.let {
                        PostDetailsItem(
                            currentUserId = currentUserId,
                            postItem = it,
                            isMember = true,
                            navigateToWebView = {
                                navigateToWebView(it)
                            },
                            onDeletePost = { deletedPost ->
                                onDeletePost(deletedPost)
                            },
                            reportPostClick = {
                                reportPostClick(it)
                            },
                            likePostClick = {
                                likePostClick(it)
                            },
                            viewLikesClick = {
                                viewLikesClick(it)
                            },
                            joinEventClick = {
                                joinEventClick(it)
                            },
                            onImageClick = { images: ArrayList<ImagesObject>, position: Int ->
                                onImageClick(
                                    images,
                                    position
                                )
                            },
                            ongoingClick = {
                                ongoingClick(it)
                            },
                            onClickOnPostText = {
                                onClickOnPostText(it)
                            }
                        )
                    }
                }

                // Comments appear only while the comment response is SUCCESS. A loading or failed
                // response hides every comment, even ones held in commentsItems.
                if (commentItemResponse.value?.status == Status.SUCCESS) {
                    // Pagination fires while composing any of the last four comments. With 20
                    // comments, indices 16 to 19 each call performPagination, so one pass can call
                    // it several times, and it is called again whenever those items recompose.
                    itemsIndexed(commentsItems) { index, commentsItem ->

                        if (index > commentsItems.size - 5) {

                            val posts = postItem.value
                            // The comparison is case-sensitive, so only the exact text "true"
                            // continues paging. A null commentsCapacity compares unequal, which
                            // stops paging.
                            if (commentItemResponse.value?.data?.commentsCapacity.equals("true", false)) {
                                performPagination()
                            }

                        }

                        // Comment deletion is only forwarded to the caller. Removing the entry
                        // from commentsItems is left to whoever owns the list.
                        CommentItem(currentUserId = currentUserId,
                            commentsItem,
                            onDeleteCommentClick = { deletedComment ->
                                onDeleteCommentClick(deletedComment)
                            })
                    }
                }
            }
        }

        // The input bar uses the same success gate as the list, so it never appears over the
        // loading state.
        if (apiShimmerStatus.value == Status.SUCCESS) {
            // AnimatedVisibility animates the bar in and out when isCommentsVisible changes.
            // heightIn keeps the bar between 75dp and 150dp tall.
            AnimatedVisibility(
                visible = isCommentsVisible,
                modifier = Modifier
                    .heightIn(min = 75.dp, max = 150.dp)
                    .padding(start = 12.dp, end = 12.dp, bottom = 8.dp)
                    .constrainAs(commentSection) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
            ) {

                SolidCard(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {

                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // Each keystroke is written back to the caller's commentValue, which is
                        // how onAddCommentClick can read the current text. Because both children
                        // of the Row are weighted, the weights 1 and 0.25 split the width 80% to
                        // 20% between the field and the send label.
                        TextField(
                            value = commentValue.value,
                            onValueChange = { commentValue.value = it },
                            modifier = Modifier
                                .fillMaxWidth(0.8f)
                                .weight(1f)
                                .padding(start = 2.dp, top = 2.dp, end = 2.dp)
                                .focusRequester(focusRequester),
                            textStyle = TextStyle(
                                color = MaterialTheme.colors.onSurface,
                            ),
                            placeholder = {
                                Text(text = stringResource(R.string.comment_here_hint))
                            },
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = {
                                    localFocusManager.clearFocus()
                                }
                            ),
                            colors = TextFieldDefaults.textFieldColors(
                                backgroundColor = TextFieldBackgroundColor,
                                cursorColor = CursorColor,
                                focusedIndicatorColor = TextFieldBackgroundColor,
                                unfocusedIndicatorColor = TextFieldBackgroundColor,
                                disabledIndicatorColor = TextFieldBackgroundColor
                            )
                        )

                        // Whether the send label can be clicked comes only from enableSendBtn. Its
                        // color depends only on whether the text is empty, so the two are set
                        // independently.
                        Text(
                            text = stringResource(R.string.services_send_comment),
                            modifier = Modifier
                                .fillMaxWidth(0.2f)
                                .weight(0.25f)
                                .align(Alignment.CenterVertically)
                                .clickable(
                                    enabled = enableSendBtn.value,
                                    onClick = {
                                        onAddCommentClick()
                                    }
                                ),
                            color = if (commentValue.value.isEmpty()) LightGrayE0 else LightGrayColor707,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }

    // This block runs in composition, so it repeats on every recomposition for as long as
    // updateLikeAction holds a SUCCESS result.
    if (updateLikeAction.value?.first?.status == Status.SUCCESS) {
        // update item list
        if (updateLikeAction.value?.second == stringResource(R.string.bottom_sheet_dialog_going)) {
            // eventStatus is replaced only when the action label equals the localized "going"
            // string. Any other action updates just the count and the like flag.
            postItem.value?.post?.eventStatus =
                updateLikeAction.value?.first?.data?.currentStatus
        }
        // The count from the response replaces the stored like count outright. It is not
        // incremented or decremented locally.
        postItemDetails.value.likeCount =
            updateLikeAction.value?.first?.data?.count
        // The flag is read before it is flipped, so the branch below acts on the state from before
        // this update: a post that was liked is now unliked, so the resident leaves the likes list.
        val likeFlag = postItemDetails.value.likeFlag
        postItemDetails.value.likeFlag = !likeFlag
        if (likeFlag) {
            removeUserToUpdateInBottomSheetList()
        } else {
            getUserToUpdateInBottomSheetList()
        }
    }

    // Any non-null comment result is forwarded on every composition pass. Clearing it after
    // handling is left to the callback's owner.
    updateCommentAction.value?.let {
        onUpdateCommentAction(it)
    }

}
