/*
 * Builds the state for the delivery details screen and wraps it in the app theme. On every
 * composition it also reassigns the fragment's dialog and scaffold fields. Most dialog flags are
 * the view model's own states, so view model writes open and close dialogs. The gallery and camera
 * flags are local and passed down to the pickers.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import helpers.ValuePublisher

@Composable
fun DeliveryDetailsFragment.ThemeContent(composeView: ComposeView) {
    val languageState = remember { viewModel.languageState }
    val statusState = remember { viewModel.statusState }
    scaffoldState = rememberScaffoldState()
    (statusPublisher as ValuePublisher<Status>).publish(statusState.value)
    showInfoDialog = remember { mutableStateOf(false) }
    // These alias view model states rather than copying them. Writing termsState, imageLimit or
    // duplicateState therefore shows or hides the matching dialog.
    showTermsDialog = remember { viewModel.termsState }
    showImageDialog = remember { viewModel.imageLimit }
    // This starts hidden with no order number; the first value gates SubmitAdsDialog and the
    // second is shown as the order number.
    showOrderSubmitDialog = remember { mutableStateOf(Pair(false, null)) }
    showDuplicateServiceDialog = remember { viewModel.duplicateState }
    val showGallery = remember { mutableStateOf(false) }
    val showCamera = remember { mutableStateOf(false) }
    FenriLinScaffoldTheme(
        language = languageState.value,
        status = statusState.value,
        scaffoldState = scaffoldState,
        content = {
            ScaffoldContent(showGallery = showGallery, showCamera = showCamera, composeView = composeView)
        }
    )
}
