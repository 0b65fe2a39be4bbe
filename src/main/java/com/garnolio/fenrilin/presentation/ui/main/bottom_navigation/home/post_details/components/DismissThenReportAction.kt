/*
 * Click handler that first clears the menu's Boolean state and then passes the captured post to
 * the report callback.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.components

import androidx.compose.runtime.MutableState
import com.garnolio.fenrilin.domain.social.PostItem
import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal class DismissThenReportAction(
    private val onReport: (PostItem) -> Unit,
    private val item: PostItem,
    private val menuState: MutableState<Boolean>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // This runs before the callback, so the state is already false even if onReport navigates
        // away or throws.
        menuState.value = false
        onReport(item)
    }
}
