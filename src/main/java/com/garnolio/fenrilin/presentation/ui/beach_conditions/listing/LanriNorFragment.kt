/*
 * Builds a Compose screen inside a fragment that shows a banner and a list of beaches from the
 * view model and opens a details destination when a beach is tapped. Inside the composition, the
 * screen title and loading status come from view model state, and a remembered flag toggles an
 * info dialog. Scaffold and dialog state are created during composition and stored in fields, so
 * they exist only after the first composition. After the view is created, the view model event is
 * triggered and loading status is observed.
 */
package com.garnolio.fenrilin.presentation.ui.beach_conditions.listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.di.beach.LanriNorFragmentBase
import app.di.beach.NavigateToJaldeRelAction
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.LanriNorInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import dagger.hilt.android.AndroidEntryPoint
import extensions.setScreenTitle
import extensions.trackScreen

@AndroidEntryPoint
/**
 * Displays a list of available beach conditions
 * The selected beach can then be navigated to a Beach Details screen
 */
class LanriNorFragment: LanriNorFragmentBase() {
    /**
     * The viewModels() delegate scopes the model to this fragment, so its data outlives a
     * recreated view.
     */
    val viewModel: LanriNorViewModel by viewModels()

    /**
     * Declare as a var lateinit in order to allow referencing its value in other composables
     */
    lateinit var scaffoldState: ScaffoldState
    /**
     * Like scaffoldState, these lateinit fields throw if read before setContent first composes.
     */
    lateinit var showDialogState: MutableState<Boolean>
    lateinit var showInfoDialogDialog: MutableState<Boolean>

    /**
     * Receives the fragment's lifecycleScope, whose coroutines are cancelled when the fragment is
     * destroyed, not when only its view is.
     */
    private val snackBarController = SnackBarController(lifecycleScope)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // Remembering the state object keeps the same holder, and reading its value
                    // later subscribes this composition to changes.
                    val language = remember { viewModel.selectedLanguage }
                    val status = remember { viewModel.status }
                    // rememberScaffoldState returns the same instance on recomposition, so
                    // reassigning the field here does not replace the state.
                    scaffoldState = rememberScaffoldState()
                    showDialogState = remember { mutableStateOf(false) }
                    showInfoDialogDialog = remember { mutableStateOf(false) }
                    // Copies the current status into the base class holder on each composition
                    // that reads it, keeping both in step.
                    loadingStatus.value = status.value

                    FenriLinScaffoldTheme(
                        language = language.value,
                        status = status.value,
                        scaffoldState = scaffoldState,
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState.snackbarHostState },
                        ) { paddingValues ->
                            Surface(
                                modifier = Modifier.padding(paddingValues),
                                color = MaterialTheme.colors.background,
                            ) {
                                Box(modifier = Modifier.fillMaxSize()) {
                                    // Item clicks navigate through the NavController found from
                                    // this ComposeView, passing the tapped beach to the
                                    // destination action.
                                    LanriNorView(
                                        beachBanner = viewModel.bannerUrl,
                                        beachesList = viewModel.beaches,
                                        onInfoClick = {
                                            showInfoDialogDialog.value = true;
                                        },
                                        onItemClick = { beach ->
                                            this@apply.findNavController().navigate(
                                                NavigateToJaldeRelAction(beach)
                                            )
                                        }
                                    )
                                }

                                // Because plain remember is used, an open dialog does not survive
                                // a configuration change. Dismissing resets the flag, which closes
                                // it.
                                if (showInfoDialogDialog.value == true) {
                                    LanriNorInfoDialog(onDismiss = { showInfoDialogDialog.value = false })
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on every return to the foreground, so tracking and the title repeat each time.
     */
    override fun onResume() {
        super.onResume()
        trackScreen()
        setScreenTitle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!flag) {
            flag = true
        }
        // Called on each view creation, so returning from the back stack fires the event again on
        // the surviving view model.
        viewModel.onTriggerEvent()
        observeLoadingStatus()
    }
}
