/*
 * Hosts the delivery details screen in a Scaffold with a snackbar host. The fragment's
 * scaffoldState is used, which ThemeContent assigns from rememberScaffoldState just before this
 * runs. Snackbars shown through that state therefore appear in this host.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

/**
 * f defaults to the receiver fragment, so callers need to pass only the picker flags and the view.
 */
@Composable
fun DeliveryDetailsFragment.ScaffoldContent(f: DeliveryDetailsFragment = this@ScaffoldContent,
                                            showGallery: MutableState<Boolean>,
                                            showCamera: MutableState<Boolean>,
                                            composeView: ComposeView) {
    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = { hostState ->
            SnackbarHost(hostState)
        },
        content = { paddingValues ->
            ScaffoldBodyContent(paddingValues, f, showGallery, showCamera, composeView)
        }
    )
}
