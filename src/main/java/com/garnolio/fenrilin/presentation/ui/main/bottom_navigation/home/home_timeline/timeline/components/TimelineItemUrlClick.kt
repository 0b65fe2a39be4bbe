/*
 * Passes the post's preview URL to onUrlClick, and does nothing when the post has none.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components

import com.garnolio.fenrilin.domain.social.PostItem

internal fun TimelineItemUrlClick(
    item: PostItem,
    onUrlClick: (String) -> Unit,
) {
    item.urlPreview?.let(onUrlClick)
}
