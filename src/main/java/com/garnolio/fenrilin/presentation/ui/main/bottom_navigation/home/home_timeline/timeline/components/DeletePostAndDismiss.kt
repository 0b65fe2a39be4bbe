/*
 * A zero-argument click action that closes the post menu and then asks for the bound post to be
 * deleted.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components

import androidx.compose.runtime.MutableState
import com.garnolio.fenrilin.domain.social.PostItem

class DeletePostAndDismiss(
    private val onDeletePost: (PostItem) -> Unit,
    private val postItem: PostItem,
    private val menuExpanded: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // The shared menu state is cleared before the delete callback runs.
        menuExpanded.value = false
        onDeletePost(postItem)
    }
}
