/*
 * A one-argument action that passes each URL it receives unchanged to the given navigation
 * callback.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components

class NavigateToWebViewAction(private val navigateToWebView: (String) -> Unit) : (String) -> Unit {
    override fun invoke(url: String) {
        navigateToWebView(url)
    }
}
