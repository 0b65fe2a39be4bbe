/*
 * Image click handler that passes the post's whole image list and the captured position to
 * onImageClick.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.components

import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.social.PostItem
import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal class OpenImageGallery(
    private val item: PostItem,
    private val onImageClick: (ArrayList<ImagesObject>, Int) -> Unit,
    private val index: Int,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        // Nothing happens when the post's images list is null, and index is not checked against
        // the list size here.
        item.images?.let { onImageClick(it, index) }
    }
}
