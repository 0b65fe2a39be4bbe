/*
 * A shared zero-argument action that does nothing; the post menu uses it for already-reported
 * posts.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.timeline.components

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
