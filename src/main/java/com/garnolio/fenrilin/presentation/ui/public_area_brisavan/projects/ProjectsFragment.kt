/*
 * Hosts the projects screen as Compose content inside a fragment. onCreateView builds a
 * ComposeView whose content reads the selected language and status from the view model, copies the
 * status into loadingStatus, and wraps the project list in a themed Scaffold. The
 * register-interest button, or any project that has a link, opens WebViewActivity with a
 * "web_preview" bundle. scaffoldState and refreshing are only assigned while that content
 * composes, so they can be read only after setContent has run. onViewCreated then calls
 * observeLoadingStatus, and onResume runs the two StringUtils screen calls in a fixed order.
 */
package com.garnolio.fenrilin.presentation.ui.public_area_brisavan.projects

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garnolio.fenrilin.presentation.common.activities.webview.WebViewActivity
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import ixranex.ProjectsFragmentBase
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import app.util.StringUtils
import app.util.SingleLiveEvent
import launcher.ActivityLauncher

class ProjectsFragment : ProjectsFragmentBase() {
    /**
     * Created lazily on first access and scoped to this fragment, so the same instance is kept
     * across configuration changes while the fragment exists.
     */
    private val viewModel: ProjectsViewModel by viewModels()
    /**
     * Assigned inside setContent, so reading it before the first composition throws
     * UninitializedPropertyAccessException; later recompositions assign the same remembered state
     * object again.
     */
    lateinit var refreshing: MutableState<Boolean>
    /**
     * Given the fragment's lifecycleScope, whose coroutines are cancelled when the fragment's
     * lifecycle is destroyed.
     */
    private var snackBarController = SnackBarController(lifecycleScope)
    lateinit var scaffoldState: ScaffoldState

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {
                // remember keeps the same state holder across recompositions; reading its value
                // below subscribes this content, so a language change recomposes the themed tree.
                val selectedLanguage = remember { viewModel.selectedLanguage }

                val status = remember { viewModel.status }

                scaffoldState = rememberScaffoldState()
                refreshing = remember { mutableStateOf(false) }

                // Runs on each recomposition that reads status, so loadingStatus always holds the
                // view model's latest status value.
                loadingStatus.value = status.value

                FenriLinScaffoldTheme(
                    language = selectedLanguage.value,
                    status = status.value,
                    scaffoldState = scaffoldState,
                ) {
                    Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = {
                                // only touches the scaffold state; no custom snackbar is shown
                                scaffoldState
                            }
                    ) { innerPadding ->
                        Surface(
                                modifier = Modifier.padding(innerPadding),
                                color = MaterialTheme.colors.background
                        ) {
                            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center)
                            {
                                Column(
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                ) {
                                    // Receives the current projects value plus two click
                                    // callbacks; both callbacks launch activities from
                                    // requireActivity(), which throws if the fragment is not
                                    // attached at click time.
                                    ProjectsView().ProjectsView(
                                            viewModel.projects.value,
                                            onRegisterInterestClick = {
                                                ActivityLauncher.startActivity(
                                                        requireActivity(),
                                                        WebViewActivity::class.java,
                                                        bundleOf(
                                                                "type" to "web_preview",
                                                                "title" to "https://www.projects.example/",
                                                                "url" to "https://www.projects.example/"
                                                        )
                                                )
                                            },
                                            onProjectItemClick = onClick@{
                                                val link = it.link

                                                // A project whose link is null is ignored, so the
                                                // click does nothing instead of opening a page
                                                // without a URL.
                                                if(link != null){
                                                    // The item's title and link go into the bundle as
                                                    // "title" and "url", under the same "web_preview"
                                                    // type as the register-interest button.
                                                    ActivityLauncher.startActivity(
                                                            requireActivity(),
                                                            WebViewActivity::class.java,
                                                            bundleOf(
                                                                    "type" to "web_preview",
                                                                    "title" to it.title,
                                                                    "url" to link
                                                            )
                                                    )
                                                }
                                            }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!flag) {
            flag = true
        }

        // Runs after the view exists, once the lines above have run.
        observeLoadingStatus()
    }

    override fun onResume() {
        super.onResume()
        // prepareScreen always runs before refreshScreen, and both run on every resume, including
        // a return from WebViewActivity.
        StringUtils.prepareScreen(this)
        StringUtils.refreshScreen(this)
    }
}
