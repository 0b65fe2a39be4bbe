/*
 * Callback that stores the first entry of the received list as the post's urlPreview, mutating the
 * captured PostItem in place.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.components

import com.garnolio.fenrilin.domain.social.PostItem
import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal class SetUrlPreview(private val item: PostItem) : Lambda<Unit>(1),
    Function1<ArrayList<String>, Unit> {
    override fun invoke(p1: ArrayList<String>) {
        // An empty list, or an empty first entry, leaves any earlier urlPreview untouched; entries
        // after the first are never read.
        if (p1.size > 0) {
            val url = p1[0]
            if (url.length > 0) {
                item.urlPreview = url
            }
        }
    }
}
