/*
 * Hosts the community info screen as a Compose tree inside a fragment. It renders
 * CommunityInfoView with three toggles from the view model's communitySettings and sends item
 * clicks to onTriggerEvent. The view model's infoChannel then delivers a pair: its first part's
 * template_url and its second part, used as the title, open WebViewActivity in web preview mode.
 * Loading status from the view model is copied into the inherited loadingStatus on each
 * composition, and onViewCreated registers its observers only while the inherited flag is false.
 */
package com.garnolio.fenrilin.presentation.ui.community_info.community_info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.common.activities.webview.WebViewActivity
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import launcher.ActivityLauncher
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import helpers.applyResumeState
import helpers.refreshOnResume
import communityinfo.CommunityInfoFragmentBase

class CommunityInfoFragment: CommunityInfoFragmentBase() {

    /**
     * Assigned only inside setContent, so reading it before the first composition throws, because
     * it is lateinit.
     */
    lateinit var scaffoldState: ScaffoldState
    /**
     * Created with remember on first composition, so it keeps its value across recompositions but
     * cannot be read before setContent has run.
     */
    lateinit var showDialog: MutableState<Boolean>
    private val viewModelDelegate: CommunityInfoViewModel by viewModels()

    /**
     * Returns the fragment-scoped instance from viewModels(), created lazily on first access and
     * kept across configuration changes.
     */
    fun viewModel() = viewModelDelegate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember holds the same state objects across recompositions, and reading
                    // their value below subscribes this content to changes.
                    val selectedLanguage = remember { viewModel().selectedLanguage }
                    val status = remember { viewModel().status }
                    scaffoldState = rememberScaffoldState()
                    showDialog = remember { mutableStateOf(false) }

                    // Runs during composition, so each status change that recomposes this content
                    // also updates the inherited loadingStatus.
                    loadingStatus.value = status.value

                    FenriLinScaffoldTheme(
                        language = selectedLanguage.value,
                        status = status.value,
                        scaffoldState = scaffoldState
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            // no snackbar is rendered on this screen
                            snackbarHost = { scaffoldState }
                        ) { innerPadding ->
                            Surface(
                                modifier = Modifier.padding(paddingValues = innerPadding),
                                color = MaterialTheme.colors.background) {
                                Box(modifier = Modifier.fillMaxSize()) {
                                    Column {
                                        // The three visibility flags are read during composition,
                                        // and the click lambda passes the chosen type straight to
                                        // the view model.
                                        CommunityInfoView().CommunityInfoView(
                                            showPhoneDirectory = viewModel().communitySettings.showContacts(),
                                            showGuidelines = viewModel().communitySettings.showGuidelines(),
                                            showMap = viewModel().communitySettings.showMaps(),
                                            onItemClick = { communityInfoType ->
                                                viewModel().onTriggerEvent(communityInfoType)
                                            }
                                        )
                                    }
                                    if (showDialog.value){

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both helpers run after super.onResume(), so the base class has already finished its own
        // resume work.
        applyResumeState(this)
        refreshOnResume(this)
    }

    private val snackBarController = SnackBarController(lifecycleScope)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        // Setting flag before registering means any later onViewCreated on this instance skips
        // both observers.
        if (!flag){
            flag = true
            observeLoadingStatus()

            // Bound to viewLifecycleOwner, so it only delivers while the view exists, and null
            // emissions are ignored by the let below.
            viewModel().infoChannel.observe(viewLifecycleOwner, Observer {
                it?.let {

                    ActivityLauncher.startActivity(
                        requireActivity(), WebViewActivity::class.java, bundleOf(
                            "type" to "web_preview",
                            "title" to it.second,
                            "url" to it.first?.content?.template_url
                        )
                    )

                }
            })
        }
    }
}
