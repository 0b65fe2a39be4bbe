/*
 * Returns a no-argument lambda for a clickable modifier that calls onItemClick with the captured
 * post.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components

import com.garnolio.fenrilin.domain.social.PostItem

internal fun GoingClickAction(item: PostItem, onItemClick: (item: PostItem) -> Unit) : () -> Unit = {
    onItemClick(item)
}
