/*
 * Stacks three icon-and-text rows in a column, showing a post's event time, location and cost.
 * Each value is turned into text with toString, so a null field shows as the text "null". Nothing
 * from the AnimatedVisibilityScope receiver is used.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.social.PostItem
import androidx.compose.ui.res.painterResource
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors

@Composable
internal fun AnimatedVisibilityScope.TimelineItemInfoContent(
    item: PostItem
) {
    Column {
        Row {
            // Each icon is 16dp and centred vertically against its text, which has 4dp of padding
            // on both sides.
            Icon(painter = painterResource(R.drawable.ic_calendar), contentDescription = null, modifier = Modifier
                .size(16.dp).align(Alignment.CenterVertically), tint = PermitStatusColors.IconTint)
            Text(text = item.eventTime.toString(), modifier = Modifier.align(Alignment.CenterVertically).padding(start = 4.dp, end = 4.dp), color = PermitStatusColors.InfoText, textAlign = TextAlign.Start, style = MaterialTheme.typography.body1)
        }
        // A Spacer with no size and 4dp padding on every side takes 8dp, giving an 8dp gap between
        // rows.
        Spacer(modifier = Modifier.padding(4.dp))
        Row {
            Icon(painter = painterResource(R.drawable.ic_event_location), contentDescription = null, modifier = Modifier
                .size(16.dp).align(Alignment.CenterVertically), tint = PermitStatusColors.IconTint)
            Text(text = item.location.toString(), modifier = Modifier.align(Alignment.CenterVertically).padding(start = 4.dp, end = 4.dp), color = PermitStatusColors.InfoText, textAlign = TextAlign.Start, style = MaterialTheme.typography.body1)
        }
        Spacer(modifier = Modifier.padding(4.dp))
        Row {
            Icon(painter = painterResource(R.drawable.ic_calendar), contentDescription = null, modifier = Modifier
                .size(16.dp).align(Alignment.CenterVertically), tint = PermitStatusColors.IconTint)
            Text(text = item.eventCost.toString(), modifier = Modifier.align(Alignment.CenterVertically).padding(start = 4.dp, end = 4.dp), color = PermitStatusColors.InfoText, textAlign = TextAlign.Start, style = MaterialTheme.typography.body1)
        }
    }
}
