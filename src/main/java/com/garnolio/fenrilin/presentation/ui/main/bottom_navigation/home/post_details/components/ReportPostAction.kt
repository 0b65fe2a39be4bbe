/*
 * Report click handler that hands the captured post to onReport without touching any menu state,
 * unlike DismissThenReportAction.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.components

import com.garnolio.fenrilin.domain.social.PostItem
import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal class ReportPostAction(
    private val item: PostItem,
    private val onReport: (PostItem) -> Unit,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        onReport(item)
    }
}
