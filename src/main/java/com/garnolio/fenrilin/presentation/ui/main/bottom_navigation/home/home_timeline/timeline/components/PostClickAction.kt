/*
 * Binds a post, which may be null, to a click callback, so each call passes that same post, null
 * included.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components

import com.garnolio.fenrilin.domain.social.PostItem

class PostClickAction(
    private val onPostClick: (PostItem?) -> Unit,
    private val postItem: PostItem?,
) : () -> Unit {
    override fun invoke() {
        onPostClick(postItem)
    }
}
