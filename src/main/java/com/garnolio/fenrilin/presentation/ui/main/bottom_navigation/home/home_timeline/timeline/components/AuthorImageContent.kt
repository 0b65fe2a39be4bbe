/*
 * Shows the post author's 160-pixel resized image through the shared image component, with a
 * person placeholder drawable. Calling the instance inside a composable renders the image.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import com.garnolio.marsaBaghush.R

class AuthorImageContent (private val postItem: PostItem) {
    @Composable
    operator fun invoke() {
        // If the author, its images or the resized URL is null, an empty string is passed instead
        // of null.
        GenericImage(
            modifier = Modifier,
            postItem.author?.images?.resized_160Url ?: "",
            placeholder = R.drawable.placeholder_person,
        )
    }
}
