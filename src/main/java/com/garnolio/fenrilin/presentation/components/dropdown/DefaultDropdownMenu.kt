package com.garnolio.fenrilin.presentation.components.dropdown

import androidx.compose.runtime.Composable

/**
 * Empty slot content that renders nothing.
 */
internal val defaultDropdownEmptyContent: @Composable() () -> Unit = {
}
