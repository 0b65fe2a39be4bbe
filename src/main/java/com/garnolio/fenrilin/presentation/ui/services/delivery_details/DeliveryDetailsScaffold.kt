/*
 * Wraps the delivery details content in a Material Scaffold bound to the fragment's scaffoldState,
 * and hands the scaffold's inner padding to DeliveryDetailsSurface.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

@Composable
fun DeliveryDetailsScaffold(
    fragment: DeliveryDetailsFragment,
    galleryState: MutableState<Boolean>,
    cameraState: MutableState<Boolean>,
    composeView: ComposeView
) {
  // The same galleryState, cameraState and composeView objects flow down unchanged, so writes made
  // in the dialogs reach the caller's state.
  Scaffold(
      scaffoldState = fragment.scaffoldState,
      // Only reads the scaffold state; no snackbar host is drawn
      snackbarHost = { fragment.scaffoldState },
      content = { paddingValues ->
        DeliveryDetailsSurface(paddingValues, fragment, galleryState, cameraState, composeView)
      }
  )
}
