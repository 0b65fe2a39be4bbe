/*
 * Draws the like reaction for one timeline post as an icon and a count in a row. The icon hands
 * the post to onItemClick through LikeClickAction, but only while the viewing user is not the
 * post's author. The count hands the likes list to onLikesClick through LikesClickAction, which
 * acts only when a list exists and likeCount is above zero.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components

import ui.theme.PermitStatusColors.BodyTextColor
import ui.theme.PermitStatusColors.SecondaryTextColor
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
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
import com.garnolio.marsaBaghush.R

import java.util.ArrayList

@Composable
internal fun AnimatedVisibilityScope.LikeButtonContent(
    userId: String,
    item: PostItem,
    onItemClick: (item: PostItem) -> Unit,
    onLikesClick: (likes: ArrayList<LikesItem>) -> Unit
) {
    Row {
        // Compares the viewer's userId with the author's. If author is null the right side is
        // null, which never equals a String, so the icon stays clickable.
        val isVisitorUser = userId != item.author?.userId
        // When likeFlag is true the icon is ic_like_selected tinted Color.Red; when false it is
        // ic_like in BodyTextColor.
        Icon(
            painter = if (item.likeFlag) rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.ic_like_selected))
            else rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.ic_like)),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .align(Alignment.CenterVertically)
                .clickable(onClick = LikeClickAction(item, onItemClick), enabled = isVisitorUser),
            tint = if (item.likeFlag) Color.Red else BodyTextColor
        )
        // Zero likes show the empty_string resource. The count uses SecondaryTextColor, unlike the
        // going row's BodyTextColor.
        Text(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 8.dp, end = 8.dp)
                .clickable(onClick = LikesClickAction(item, onLikesClick)),
            text = if (item.likeCount != 0) item.likeCount.toString() else stringResource(id = R.string.empty_string),
            color = SecondaryTextColor,
            style = MaterialTheme.typography.caption,
            textAlign = TextAlign.Start,
        )
    }
}
