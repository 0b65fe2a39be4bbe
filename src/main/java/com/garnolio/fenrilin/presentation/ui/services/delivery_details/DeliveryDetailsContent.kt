package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import kotlin.Pair

/**
 * Builds the delivery details screen and writes the remembered state holders onto the fragment so
 * the screen and observers share them.
 */
class DeliveryDetailsContent(
    private val fragment: DeliveryDetailsFragment,
    private val composeView: ComposeView
) {
    @Composable
    operator fun invoke() {
        val language = remember { fragment.viewModel.selectedLanguage }
        val statusBar = remember { fragment.viewModel.status }

        val isSheetDismissRequired = remember { mutableStateOf(false) }
        val isSheetOpenRequired = remember { mutableStateOf(false) }
        // Assigned before the theme call so the scaffold and anything reading the fragment use the
        // same remembered state.
        fragment.scaffoldState = rememberScaffoldState()

        // Forward the current status to the status event before building the screen
        fragment.loadingStatus.setValue(statusBar.value)
        fragment.isLoading = remember { mutableStateOf(false) }
        fragment.isRefreshing = remember { mutableStateOf(false) }
        // Starts closed with no items; the observer later sets it open with the returned items.
        fragment.adsState = remember { mutableStateOf(Pair(false, null)) }
        fragment.isError = remember { mutableStateOf(false) }
        fragment.isEmpty = remember { mutableStateOf(false) }

        FenriLinScaffoldTheme(language = language.value, status = statusBar.value, scaffoldState = fragment.scaffoldState) {
            DeliveryDetailsScaffold(fragment = fragment, galleryState = isSheetDismissRequired, cameraState = isSheetOpenRequired, composeView = composeView)
        }
    }
}
