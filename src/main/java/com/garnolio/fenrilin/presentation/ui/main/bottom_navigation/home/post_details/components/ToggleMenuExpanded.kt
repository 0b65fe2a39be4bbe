/*
 * Click handler that flips the shared Boolean state, so repeated taps alternate between true and
 * false.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.components

import androidx.compose.runtime.MutableState
import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal class ToggleMenuExpanded(private val state: MutableState<Boolean>) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() { state.value = !state.value }
}
