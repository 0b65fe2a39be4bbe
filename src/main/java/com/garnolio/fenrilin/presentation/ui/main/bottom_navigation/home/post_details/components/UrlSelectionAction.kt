/*
 * Adapter that forwards each received string unchanged to onSelect, with no filtering or state of
 * its own.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.components

import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal class UrlSelectionAction(
    private val onSelect: (String) -> Unit,
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(p1: String) {
        onSelect(p1)
    }
}
