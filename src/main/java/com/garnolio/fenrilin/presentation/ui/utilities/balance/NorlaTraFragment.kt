package com.garnolio.fenrilin.presentation.ui.utilities.balance

import androidx.compose.runtime.Composable
import g1.y_2

/**
 * Empty composable body; invoking it emits no UI for any y_2 argument.
 */
private val composableLambda: @Composable (y_2) -> Unit = { }
