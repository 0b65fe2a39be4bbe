/*
 * Draws the action bar under a post's details: a like control for discussion posts, a going
 * control for event posts, and a comment count for every post. No tap changes the post here; each
 * one is handed to a callback with the post or with a list of attendees, so the caller must update
 * the PostItem and recompose before icons or counts change. The like and going rows are each
 * wrapped in AnimatedVisibility keyed on postType, so only the row matching the type is shown.
 * Being an extension on AnimatedVisibilityScope, it can only be called where such a scope is the
 * receiver.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import ui.theme.PermitStatusColors.ActionItemColor
import ui.theme.PermitStatusColors.GoingSelectedColor
import java.util.ArrayList

@Composable
fun AnimatedVisibilityScope.PostDetailsItemContent(
    postType: PostType,
    currentUserId: String,
    item: PostItem,
    onLikeClick: (PostItem) -> Unit,
    onLikeCountClick: (PostItem) -> Unit,
    onGoingClick: (PostItem) -> Unit,
    onGoingListClick: (ArrayList<LikesItem>) -> Unit
) {
    // Padding of 4dp on every side of an empty Spacer gives an 8dp by 8dp gap, placed in the
    // caller's layout before the row.
    Spacer(modifier = Modifier.padding(4.dp))
    Row {
        // Shown only for DISCUSSION posts; for any other type this row animates out.
        AnimatedVisibility(visible = postType == PostType.DISCUSSION, modifier = Modifier.padding(start = 8.dp, end = 8.dp)) {
            Row {
                // The author of a post cannot like it.
                val sameAuthor = currentUserId.equals(item.author?.userId, ignoreCase = false)
                // The filled icon and red tint appear only while likeFlag is true. Tapping
                // leaves the flag to the caller through onLikeClick.
                Icon(painter = rememberVectorPainter(image = ImageVector.vectorResource(id = if (!item.likeFlag) R.drawable.ic_like else R.drawable.ic_like_selected)),
                    tint = if (!item.likeFlag) ActionItemColor else Color.Red,
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.CenterVertically)
                        .clickable(enabled = !sameAuthor, onClick = { onLikeClick.invoke(item) }),
                    contentDescription = null)

                // The count opens the likers list only when the likes list is non-null and
                // likeCount is above zero. The shown text compares the count's string form with
                // "0", so a count of 0 shows the empty_string resource and a count of 3 shows "3".
                Text(modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 8.dp, end = 8.dp)
                    .clickable(
                        enabled = item.likes != null && item.likeCount!! > 0,
                        onClick = { onLikeCountClick.invoke(item) }),
                    text = if (item.likeCount.toString() == "0"
                    )
                        stringResource(id = R.string.empty_string)
                    else
                        item.likeCount.toString(),
                    color = ActionItemColor,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.caption)
            }
        }

        // Shown only for EVENT posts, in the same slot and with the same padding as the like row.
        AnimatedVisibility(visible = postType == PostType.EVENT, modifier = Modifier.padding(start = 8.dp, end = 8.dp)) {
            Row {
                // Selected only when eventStatus equals "going" exactly and case-sensitively, so
                // "Going" draws the plain icon. Unlike the like icon, there is no author check and
                // it is always clickable.
                Icon(
                    painter = rememberVectorPainter(image = ImageVector.vectorResource(id = if (item.eventStatus.equals("going", ignoreCase = false))
                        R.drawable.ic_going_selected
                    else
                        R.drawable.ic_going)),
                    tint = if (item.eventStatus.equals("going", ignoreCase = false))
                        GoingSelectedColor
                    else
                        ActionItemColor,
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.CenterVertically)
                        .clickable(
                            onClick = { onGoingClick.invoke(item) }),
                    contentDescription = null
                )

                // A tap does something only when the going list is non-null and goingCount is
                // above zero; otherwise it is ignored.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 8.dp, end = 8.dp)
                        .clickable(onClick = {
                            if (item.going != null && item.goingCount > 0) {
                                // Each going entry is copied field by field into a new LikesItem,
                                // so the callback gets the same ArrayList<LikesItem> type used for
                                // likers.
                                val tempArr = arrayListOf<LikesItem>()
                                item.going?.forEach { goingItem ->
                                    tempArr.add(
                                        LikesItem(
                                            posId = goingItem.posId,
                                            user_id = goingItem.user_id,
                                            user_email = goingItem.user_email,
                                            userName = goingItem.userName,
                                            memberType = goingItem.memberType,
                                            imagesObject = goingItem.imagesObject
                                        )
                                    )
                                }
                                // The callback receives the built list, not the post itself.
                                onGoingListClick.invoke(tempArr)
                            }
                        }),
                    text = if ((item.goingCount > 0)) {
                        // For example, a goingCount of 5 shows "5".
                        item.goingCount.toString()
                    } else {
                        // Zero or a negative count shows the empty_string resource instead of a
                        // number.
                        stringResource(id = R.string.empty_string)
                    },
                    color = ActionItemColor,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.caption
                )
            }
        }

        // Not wrapped in AnimatedVisibility, so this row appears for every post type, after
        // whichever of the two rows above is visible.
        Row(modifier = Modifier.padding(start = 8.dp, end = 8.dp)) {
            // Purely informative: the comment icon has no click handler.
            Icon(
                painter = rememberVectorPainter(image = ImageVector.vectorResource(id = R.drawable.ic_comment)),
                tint = ActionItemColor,
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.CenterVertically),
                contentDescription = null
            )

            // A commentsCount of 0 shows the empty_string resource; any other value, such as 12,
            // is shown as its digits.
            Text(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 8.dp, end = 8.dp),
                text = if (item.commentsCount == 0)
                    stringResource(id = R.string.empty_string)
                else
                    item.commentsCount.toString(),
                color = ActionItemColor,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.caption)
        }
    }
}
