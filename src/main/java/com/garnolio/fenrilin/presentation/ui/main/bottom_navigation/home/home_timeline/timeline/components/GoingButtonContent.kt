/*
 * Draws the going reaction for one timeline post as a row of an icon and a count. The post's
 * likeFlag picks both the icon drawable and its tint. Tapping the icon hands the whole post to
 * onItemClick through GoingClickAction. Tapping the count hands the post's likes list to
 * onLikesClick through GoingLikesAction, which acts only when a list exists and likeCount is above
 * zero.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components

import ui.theme.PermitStatusColors.BodyTextColor
import ui.theme.PermitStatusColors.GoingSelectedColor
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

/**
 * The AnimatedVisibilityScope receiver means this can only be called inside an AnimatedVisibility
 * content block, though the body uses no member of that scope.
 */
@Composable
internal fun AnimatedVisibilityScope.GoingButtonContent(
    item: PostItem,
    onItemClick: (item: PostItem) -> Unit,
    onLikesClick: (likes: ArrayList<LikesItem>) -> Unit
) {
    Row {
        // When likeFlag is true the icon is ic_going_selected tinted GoingSelectedColor; when
        // false it is ic_going in BodyTextColor. With contentDescription null, the icon has no
        // spoken label.
        Icon(
            painter = if (item.likeFlag) rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.ic_going_selected))
            else rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.ic_going)),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .align(Alignment.CenterVertically)
                .clickable(onClick = GoingClickAction(item, onItemClick)),
            tint = if (item.likeFlag) GoingSelectedColor else BodyTextColor
        )
        // A likeCount of 3 shows "3", while 0 shows the empty_string resource instead of a digit.
        Text(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 8.dp, end = 8.dp)
                .clickable(onClick = GoingLikesAction(item, onLikesClick)),
            text = if (item.likeCount != 0) item.likeCount.toString() else stringResource(id = R.string.empty_string),
            color = BodyTextColor,
            style = MaterialTheme.typography.caption,
            textAlign = TextAlign.Start,
        )
    }
}
