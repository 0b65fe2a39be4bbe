/*
 * Copies the first URL from a received list into the post's preview field, changing the post
 * object in place.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components

import com.garnolio.fenrilin.domain.social.PostItem

class SetUrlPreviewAction(private val postItem: PostItem) : (ArrayList<String>) -> Unit {
    override fun invoke(urlList: ArrayList<String>) {
        // An empty list or an empty first entry leaves the current preview as it is. Entries after
        // the first are ignored.
        if (urlList.size > 0) {
            if (urlList[0].isNotEmpty()) {
                postItem.urlPreview = urlList[0]
            }
        }
    }
}
