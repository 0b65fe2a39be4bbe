/*
 * Click handler that sets the shared Boolean state to false; ToggleMenuExpanded flips the same
 * kind of flag, but this class can only clear it.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.components

import androidx.compose.runtime.MutableState
import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal class DismissMenu(private val state: MutableState<Boolean>) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() { state.value = false }
}
