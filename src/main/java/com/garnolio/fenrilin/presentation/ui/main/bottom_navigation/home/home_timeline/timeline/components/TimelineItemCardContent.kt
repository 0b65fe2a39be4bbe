/*
 * Lays out a post's link preview from item.metaData: an optional cropped image on the left and a
 * column holding an optional title and description. Each piece is drawn only when its field is
 * non-null, so a post with no metaData yields an empty row with an empty padded column.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components

import ui.theme.PermitStatusColors.BodyTextColor
import ui.theme.PermitStatusColors.SecondaryTextColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.garnolio.fenrilin.domain.social.PostItem

@Composable
internal fun TimelineItemCardContent(item: PostItem) {
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .padding(4.dp)
    ) {

        // This is null when either metaData or its imageurl is null. The image slot is then left
        // out and the text column starts at the row's padded edge.
        val imageUrl = item.metaData?.imageurl

        if (imageUrl != null) {
            // The padding sits inside the 125 by 100 dp size, so the picture area is 109 by 88 dp
            // (125 minus 8+8, 100 minus 6+6). Crop scales the loaded image to fill that area and
            // trims the overflow.
            Image(
                painter = rememberAsyncImagePainter(imageUrl),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .width(125.dp)
                    .height(100.dp)
                    .padding(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 6.dp)
            )
        }
        // fillMaxWidth takes the width left beside the image. Column padding plus text padding
        // insets the text 6 dp on each side.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 2.dp, top = 6.dp, end = 2.dp, bottom = 6.dp)
        ) {
            val title = item.metaData?.title

            if (title != null) {
                // Titles longer than two lines are cut with an ellipsis.
                Text(
                    modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                    text = title,
                    color = BodyTextColor,
                    style = MaterialTheme.typography.body1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Start,
                    maxLines = 2
                )
            }

            val description = item.metaData?.description
            if (description != null) {
                // Descriptions are capped at three lines with an ellipsis and drawn in
                // SecondaryTextColor.
                Text(
                    modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                    text = description,
                    color = SecondaryTextColor,
                    style = MaterialTheme.typography.body2,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Start,
                    maxLines = 3
                )
            }
        }
    }
}
