/*
 * Hosts a Compose screen that shows the latest launch listing from the view model inside a themed
 * scaffold, and opens a web preview when the user registers interest. onCreateView builds a
 * ComposeView and passes it to attachComposeView. The composed content reads the view model's
 * language and status, copies the status into loadingStatus, and hands both to
 * FenriLinScaffoldTheme. Launch data flows from viewModel.latestLaunches into LatestLaunchesView,
 * whose button callback starts WebViewActivity. onViewCreated then calls observeLoadingStatus, and
 * each onResume runs the two StringUtils calls on this fragment.
 */
package com.garnolio.fenrilin.presentation.ui.public_area_brisavan.latest_launches

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garnolio.fenrilin.presentation.common.activities.webview.WebViewActivity
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import app.inject.latestlaunches.LatestLaunchesFragmentHiltBase
import launcher.ActivityLauncher.startActivity as launchActivity
import app.util.SingleLiveEvent
import app.util.StringUtils

class LatestLaunchesFragment : LatestLaunchesFragmentHiltBase() {
    /**
     * viewModels() scopes the view model to this fragment, so the same instance is returned when
     * the view is rebuilt while the fragment lives.
     */
    private val viewModel: LatestLaunchesViewModel by viewModels()

    /**
     * Both lateinit fields are assigned only inside composition, so reading them before the first
     * composition throws UninitializedPropertyAccessException.
     */
    private lateinit var scaffoldState: ScaffoldState
    private lateinit var showDialog: MutableState<Boolean>
    private val snackBarController = SnackBarController(lifecycleScope)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the first object the view model hands back, and the delegated
                    // read takes its current value on each composition, so a change to that value
                    // recomposes this content.
                    val language by remember { viewModel.selectedLanguage }
                    val status by remember { viewModel.status }

                    // rememberScaffoldState returns the same remembered instance on recomposition,
                    // so reassigning the field keeps one scaffold state for the theme and the
                    // Scaffold.
                    scaffoldState = rememberScaffoldState()
                    showDialog = remember { mutableStateOf(false) }

                    // The copy happens on every pass of this content, so loadingStatus follows
                    // status only as often as a status change triggers recomposition.
                    loadingStatus.value = status

                    FenriLinScaffoldTheme(
                        language = language,
                        status = status,
                        scaffoldState = scaffoldState,
                    ) {

                        Scaffold(
                            scaffoldState = scaffoldState,
                            // The snackbar host renders nothing; it only reads the scaffold state.
                            snackbarHost = {
                                scaffoldState
                            },
                            content = { paddingValues ->
                                Surface(
                                    modifier = Modifier.padding(paddingValues),
                                    color = MaterialTheme.colors.background,
                                ) {
                                    Box(modifier = Modifier.fillMaxSize()) {
                                        Column {
                                            // A new LatestLaunchesView is made on each
                                            // composition; the class holds no fields, so this only
                                            // reaches its composable. The click handler starts
                                            // WebViewActivity with the bundle keys "type", "title"
                                            // and "url".
                                            LatestLaunchesView().LatestLaunchesView(
                                                launches = viewModel.latestLaunches.value,
                                                onRegisterInterestClick = {
                                                    launchActivity(
                                                        requireActivity(),
                                                        WebViewActivity::class.java,
                                                        bundleOf(
                                                            "type" to "web_preview",
                                                            "title" to "https://www.propertydeveloper.example/",
                                                            "url" to "https://www.propertydeveloper.example/",
                                                        )
                                                    )
                                                },
                                            )
                                        }
                                        // Read so this scope follows the dialog state.
                                        showDialog.value
                                    }
                                }
                            },
                        )
                    }
                }
            }
        }
    }
    /**
     * super.onResume must be called first, or the Fragment framework throws
     * SuperNotCalledException.
     */
    override fun onResume() {
        super.onResume()
        // Prepare runs before refresh on every resume.
        StringUtils.prepareScreen(this)
        StringUtils.refreshScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag is set only once, yet the loading status is observed again on every view creation, including
        // after returning from the back stack.
        if(!flag) {
            flag = true
        }
        // Called after super.onViewCreated, so the view from onCreateView already exists when
        // observation starts.
        observeLoadingStatus()
    }
}
