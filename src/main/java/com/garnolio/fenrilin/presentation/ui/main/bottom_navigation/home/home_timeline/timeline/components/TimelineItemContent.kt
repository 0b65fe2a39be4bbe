/*
 * Renders the body of one timeline post: an action area chosen by the post type, then a comment
 * icon with its count. Both animated sections are always composed, but only the one whose type
 * matches `postType` is visible. A type that is neither DISCUSSION nor EVENT shows neither
 * section. Click callbacks are only passed down, not called here.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.social.LikesItem
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.utils.PostType
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.CommentColor

/**
 * `text` reaches only the discussion section. Discussion posts use `onPostClick`/`onLikesClick`
 * and event posts use `onEventPostClick`/`onEventLikesClick`, so a caller must supply all four
 * whatever the type.
 */
@Composable
internal fun TimelineItemContent(
    postType: PostType,
    text: String,
    post: PostItem,
    onPostClick: (postItem: PostItem) -> Unit,
    onLikesClick: (likesList: ArrayList<LikesItem>) -> Unit,
    onEventPostClick: (post: PostItem) -> Unit,
    onEventLikesClick: (likesList: ArrayList<LikesItem>) -> Unit,
){
    Column(
        Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Spacer has no size of its own, so its 4.dp padding on every side makes an 8.dp gap
        // at the top.
        Spacer(
            modifier = Modifier
                .padding(4.dp)
        )

        // #. Discussion Content Section
        AnimatedVisibility(
            visible = postType == PostType.DISCUSSION,
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp)
        ) {
            // Gets the post text plus the discussion callbacks.
            LikeButtonContent(text, post, onPostClick, onLikesClick)
        }

        // #. Event Content Section
        AnimatedVisibility(
            visible = postType == PostType.EVENT,
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp)
        ) {
            // No `text` is passed, so event posts show nothing from that argument.
            GoingButtonContent(post, onEventPostClick, onEventLikesClick)
        }


        // #. Comments Section
        Column(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // #. Comment
            Icon(
                painter = rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.ic_comment)),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.CenterHorizontally),
                tint = CommentColor
            )


            // A count of zero shows the `empty_string` resource instead of "0"; 5 shows "5". Any
            // other value, negatives included, is shown as its digits.
            val commentCount = if(post.commentsCount == 0) stringResource(id = R.string.empty_string) else post.commentsCount.toString()


            // #. Comment Count
            Text(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(start = 8.dp, end = 8.dp),
                text = commentCount,
                style = MaterialTheme.typography.caption,
                color = CommentColor,
                textAlign = TextAlign.Start
            )
        }
    }
}
