/*
 * Root composable of the account setup screen: it remembers or creates the screen's state, stores
 * several holders on the fragment, then composes the themed scaffold chain. The fragment fields
 * must be set before AccountSetupScaffoldLambda runs, since the scaffold and body read them; the
 * gallery and camera flags and the front-camera ref stay local and travel down as constructor
 * values.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import kotlin.jvm.internal.Ref
import app.util.SingleLiveEvent

internal class AccountSetupThemeLambda(
    private val fragment: AccountSetupFragment,
    private val composeView: ComposeView,
) {

    @Composable
    operator fun invoke() {
        // Without a key, remember keeps the view model's first state objects for this
        // composition's life; reading their value subscribes to changes.
        val languageState = remember { fragment.accountSetupViewModel.language }
        val loadingState = remember { fragment.accountSetupViewModel.status }
        // Composable State Variables
        fragment.scaffoldState = rememberScaffoldState()

        (fragment.loadingStatus as SingleLiveEvent<Status>).setValue(loadingState.value)
        fragment.showBirthdayCertificate = remember { mutableStateOf(false) }
        // These share the view model's state objects, so a write from either side is seen by both;
        // the body relies on this to close the profile image branch.
        fragment.showIdImageDialog = remember { fragment.accountSetupViewModel.showIdImageDialog }
        fragment.showProfileImageDialog = remember { fragment.accountSetupViewModel.showProfileImageDialog }
        val showGallery = remember { mutableStateOf(false) }
        val showCamera = remember { mutableStateOf(false) }
        fragment.showFaceDetection = remember { mutableStateOf(false) }
        // Shared with the image chooser and camera callbacks
        val useFrontCamera = remember { Ref.BooleanRef() }
        FenriLinScaffoldTheme(
            language = languageState.value,
            scaffoldState = fragment.scaffoldState,
            status = loadingState.value,
        ) {
            AccountSetupScaffoldLambda(
                fragment = fragment,
                galleryVisible = showGallery,
                useFrontCamera = useFrontCamera,
                cameraVisible = showCamera,
                composeView = composeView
            )()
        }
    }

}
