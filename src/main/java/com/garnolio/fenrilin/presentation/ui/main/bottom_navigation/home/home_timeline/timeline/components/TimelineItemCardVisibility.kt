/*
 * Wraps TimelineItemCardContent in a rounded, bordered card for a timeline post. The
 * AnimatedVisibilityScope receiver restricts callers to an AnimatedVisibility content block,
 * though the body uses none of its members.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components

import ui.theme.PermitStatusColors.CardBackgroundColor
import ui.theme.PermitStatusColors.BorderColor
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garnolio.fenrilin.domain.social.PostItem

@Composable
internal fun AnimatedVisibilityScope.TimelineItemCardVisibility(item: PostItem) {
    // Zero elevation drops the shadow, so only the 0.5 dp BorderColor outline and the 24 dp
    // corners set the card apart from its background.
    Card(
        modifier = Modifier
            .wrapContentHeight(),
        backgroundColor = CardBackgroundColor,
        elevation = 0.dp,
        shape = RoundedCornerShape(24.dp),
        border = BorderStroke(width = 0.5.dp, color = BorderColor),
        content = { TimelineItemCardContent(item) }
    )
}
