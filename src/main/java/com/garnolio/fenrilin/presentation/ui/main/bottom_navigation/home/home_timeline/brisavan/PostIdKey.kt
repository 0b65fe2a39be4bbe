/*
 * Returns each post's postId as its key and ignores the index; a null postId throws.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan

import com.garnolio.fenrilin.domain.social.PostItem

internal object PostIdKey : (Int, PostItem) -> String {
    override fun invoke(index: Int, item: PostItem): String = item.postId!!
}
