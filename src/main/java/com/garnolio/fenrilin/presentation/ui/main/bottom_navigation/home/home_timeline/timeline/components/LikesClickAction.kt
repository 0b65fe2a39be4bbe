/*
 * Returns a click lambda that reads item.likes into a local at tap time and passes it to
 * onLikesClick only if it is non-null and likeCount exceeds zero.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components

import com.garnolio.fenrilin.domain.social.LikesItem
import com.garnolio.fenrilin.domain.social.PostItem

import java.util.ArrayList

internal fun LikesClickAction(
    item: PostItem,
    onLikesClick: (post: ArrayList<LikesItem>) -> Unit
): () -> Unit = {
    val likes = item.likes
    if (likes != null && item.likeCount!! > 0) {
        onLikesClick(likes)
    }
}
