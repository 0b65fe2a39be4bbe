/*
 * Acts as a composable lambda that calls OpenRequestsViewCompose again with the arguments it
 * holds. The stored changed value has its lowest bit set and is passed through h1_2.D before the
 * call. All other arguments are forwarded in their order, with enabled passed by name.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.tabs_view.main_tabs

import a2.d2_2
import a2.h1_2
import a2.v0_2

import androidx.compose.runtime.Composable

import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServicePostsItem
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServices
import com.garnolio.fenrilin.utils.Language

internal class OpenRequestsViewComposeInvoker(
    private val changed: Int,
    private val language: v0_2<Language>,
    private val items: v0_2<List<OpenAndCloseServicePostsItem>>,
    private val services: v0_2<OpenAndCloseServices>,
    private val stateFlag: d2_2<Boolean>,
    private val onRetry: () -> Unit,
    private val onLoadMore: (String?) -> Unit,
    private val onItemClick: (String,OpenAndCloseServicePostsItem) -> Unit,
    private val enabled: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Bit 0 is forced on, so a stored changed of 0b0100 is sent to h1_2.D as 0b0101 and an odd
        // value is unchanged.
        OpenRequestsViewCompose(
            h1_2.D(changed or 0b0001),
            language,
            items,
            services,
            stateFlag,
            onRetry,
            onLoadMore,
            onItemClick,
            enabled = enabled
        )
    }
}
