/*
 * A zero-argument click action that closes the post menu and then reports the bound post, which
 * may be null.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components

import androidx.compose.runtime.MutableState
import com.garnolio.fenrilin.domain.social.PostItem

class ReportPostAndDismiss(
    private val onReportPost: (PostItem?) -> Unit,
    private val postItem: PostItem?,
    private val menuExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Closes the menu first, then forwards the post, null included, to the report callback.
        menuExpanded.value = false
        onReportPost(postItem)
    }
}
