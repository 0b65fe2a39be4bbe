/*
 * Delete click handler that sets menuState to false and then hands the captured post to onDelete.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.components

import androidx.compose.runtime.MutableState
import com.garnolio.fenrilin.domain.social.PostItem
import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal class MenuItemClickAction(
    private val onDelete: (PostItem) -> Unit,
    private val item: PostItem,
    private val menuState: MutableState<Boolean>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // The order matches DismissThenReportAction, so the menu state is cleared before the
        // delete callback runs.
        menuState.value = false
        onDelete(item)
    }
}
