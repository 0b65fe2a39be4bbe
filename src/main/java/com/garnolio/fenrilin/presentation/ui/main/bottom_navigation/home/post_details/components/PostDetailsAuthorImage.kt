/*
 * Draws the post author's avatar through GenericImage, cropped with ContentScale.Crop, with the
 * placeholder_person drawable passed alongside the URL.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Modifier
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.marsaBaghush.R
import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal class PostDetailsAuthorImage(private val item: PostItem) :
    Lambda<Unit>(2) {
    @Composable
    operator fun invoke() = GenericImage(
        Modifier,
        item.author?.images?.resized_160Url ?: "",
        ContentScale.Crop,
        R.drawable.placeholder_person,
    )
}
