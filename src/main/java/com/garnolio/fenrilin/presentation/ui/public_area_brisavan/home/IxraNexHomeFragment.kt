/*
 * Builds the home screen as Compose content inside a fragment, showing latest launches, projects
 * and newsletters taken from the view model's home data. onCreateView returns a ComposeView that
 * reads the view model's language and status, copies the status into loadingStatus, and wraps the
 * lists in FenriLinScaffoldTheme and a Scaffold. Tap handling is passed as lambdas to
 * IxraNexHomeView.Content; these run on the fragment and either navigate through its nav
 * controller or start WebViewActivity on the host activity. onViewCreated sets flag and calls
 * observeLoadingStatus, and onResume calls StringUtils setup and then refresh on every resume.
 */
package com.garnolio.fenrilin.presentation.ui.public_area_brisavan.home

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.garnolio.fenrilin.presentation.common.activities.webview.WebViewActivity
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R
import brisavan.home.nav.InjectableFragment
import brisavan.home.nav.LatestLaunchesNavAction
import brisavan.home.nav.ProjectsNavAction
import app.util.StringUtils
import launcher.ActivityLauncher.startActivity as startActivityWithExtras

class IxraNexHomeFragment : InjectableFragment() {

    /**
     * The viewModels() delegate scopes the view model to this fragment, creates it lazily on first
     * access and keeps it across configuration changes, so the home data is not reloaded just
     * because the view is rebuilt.
     */
    private val viewModel: IxraNexHomeViewModel by viewModels()
    /**
     * Assigned only inside setContent, so reading it before the first composition throws
     * UninitializedPropertyAccessException; the read in the content below always comes after the
     * assignment in the same pass.
     */
    private lateinit var showDialog: MutableState<Boolean>
    /**
     * Built when the fragment is constructed, using the fragment's lifecycleScope, which is tied
     * to the fragment's own lifecycle rather than the view's.
     */
    private val snackBarController = SnackBarController(lifecycleScope)
    /**
     * Reassigned from rememberScaffoldState on each composition, so recompositions keep the same
     * instance, but a new ComposeView gets a new one.
     */
    private lateinit var scaffoldState: ScaffoldState

    /**
     * Whatever attachComposeView returns from the lambda becomes the fragment's root view; the
     * ComposeView uses requireContext, so this must run while the fragment is attached.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {
                // viewModel states
                val isArabic = remember { viewModel.selectedLanguage }
                // The State holder is remembered, not its value, so reading status.value later
                // still follows every change made by the view model.
                val status = remember { viewModel.status }

                scaffoldState = rememberScaffoldState()
                // Starts false and survives recompositions, but resets to false when the view is
                // recreated.
                showDialog = remember { mutableStateOf(false) }

                // Reading status.value here subscribes this content to status, so each status
                // change recomposes and copies the new value into loadingStatus, keeping the two
                // in step.
                loadingStatus.value = status.value

                // The theme gets the current language and status values plus the same
                // scaffoldState that the Scaffold below uses.
                FenriLinScaffoldTheme(
                    language = isArabic.value,
                    status = status.value,
                    scaffoldState = scaffoldState
                ) {
                    // The Scaffold shares scaffoldState with the theme, so both work on one state
                    // object.
                    Scaffold(
                        scaffoldState = scaffoldState,
                        snackbarHost = {
                            // only reads the scaffold state, no snackbar host is shown
                            scaffoldState
                        }
                    ) {
                        // Applies the Scaffold's content padding passed in as it, so the surface
                        // is not laid under the Scaffold's own bars.
                        Surface(
                            modifier = Modifier.padding(it),
                            color = MaterialTheme.colors.background
                        ) {
                            // The Box fills the screen and centres the Column, and the Column
                            // stacks its content from the top.
                            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                Column(
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // All three lists come from the same snapshot of
                                    // ixraNexHome; each is null while data is null, and Content
                                    // receives them as null rather than empty.
                                    val latestLaunchList =
                                        viewModel.ixraNexHome.value.data?.latest_launches
                                    val projectsList =
                                        viewModel.ixraNexHome.value.data?.projects
                                    val newsletterList =
                                        viewModel.ixraNexHome.value.data?.newsletters

                                    // A new IxraNexHomeView is created on each recomposition;
                                    // the navigation and launch callbacks below run on the
                                    // fragment, so they need an attached activity and nav
                                    // controller.
                                    IxraNexHomeView().Content(
                                        apiStatus = status,
                                        latestLaunches = latestLaunchList,
                                        projects = projectsList,
                                        newsletters = newsletterList,
                                        onLatestLaunchItemClick = { data ->
                                            // navigate to latest launch details page
                                            val action =
                                                LatestLaunchesNavAction(
                                                    data,
                                                )
                                            findNavController().navigate(action)
                                        },
                                        onNewslettersInterestedClick = {
                                            startActivityWithExtras(
                                                requireActivity(),
                                                WebViewActivity::class.java,
                                                bundleOf(
                                                    "type" to "web_preview",
                                                    "title" to "https://www.developer-site.example/",
                                                    "url" to "https://www.developer-site.example/",
                                                )
                                            )
                                        },
                                        onProjectItemClick = {data ->
                                            val action = ProjectsNavAction(data)
                                            findNavController().navigate(action)
                                        },
                                        onNewsletterItemClick = {data ->
                                            data.link?.let {url ->
                                                val title = data.titleText ?: ""
                                                // The branch is chosen by the lowercased suffix of
                                                // the link. For example, "Report.PDF" becomes
                                                // "report.pdf" and goes to the navigation
                                                // destination, while "page.html" opens
                                                // WebViewActivity. A null link does nothing, and a
                                                // null titleText is passed on as "".
                                                if (url.lowercase().endsWith(".pdf") || url.lowercase().endsWith(".csv")) {
                                                   // open the PDF preview screen
                                                        findNavController()
                                                            .navigate(
                                                                R.id.navigateToPDFPreviewFragment,
                                                                Bundle().apply {
                                                                    // These argument keys must match the ones the
                                                                    // navigation destination reads. fileName carries the
                                                                    // newsletter title, not a name taken from the URL.
                                                                    putString("url", url)
                                                                    putString("fileName", title)
                                                                },
                                                                null
                                                            )
                                                } else {
                                                    // open in the in-app web view
                                                    startActivityWithExtras(
                                                        requireActivity(),
                                                        WebViewActivity::class.java,
                                                        bundleOf(
                                                            "type" to "web_preview",
                                                            "title" to title,
                                                            "url" to url,
                                                        )
                                                    )
                                               }
                                            }
                                        },
                                    )
                                }

                                if (showDialog.value) {

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on every resume, including a return from the web view or a detail screen, with
     * setupFragment always called before refreshFragment.
     */
    override fun onResume() {
        super.onResume()
        StringUtils.setupFragment(this)
        StringUtils.refreshFragment(this)
    }

    /**
     * Runs each time the view is created, including when the fragment returns from the back stack
     * with a new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flag becomes true on the first view creation and then stays true.
        if (!flag) {
            flag = true
        }
        // Called on every view creation, so loading status is observed again for each new view.
        observeLoadingStatus()
    }
}
