package com.garnolio.fenrilin.presentation.components.snackbar

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable

/**
 * Snackbar host for a Scaffold: shows the scaffold's snackbars, and the action button ends the
 * one the controller is showing.
 */
@Composable
fun SnackBar(scaffoldState: ScaffoldState, snackbarController: SnackBarController) =
    DefaultSnackBar(state = scaffoldState.snackbarHostState, onDismiss = { snackbarController.cancelJob() })
