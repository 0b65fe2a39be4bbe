/*
 * Uses each item's id as its lazy-list key and ignores the index; an item whose id is null throws
 * NullPointerException.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.main_tabs

import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServicePostsItem

internal object OpenRequestsViewComposeItemKey : (Int, OpenAndCloseServicePostsItem) -> String {
    override fun invoke(index: Int, item: OpenAndCloseServicePostsItem): String = item.id!!
}
