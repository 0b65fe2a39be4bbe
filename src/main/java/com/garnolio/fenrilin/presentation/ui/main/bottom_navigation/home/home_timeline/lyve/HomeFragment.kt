/*
 * Hosts the home tab as a Compose screen and turns its UI callbacks into navigation, web views,
 * snackbars and update dialogs. Each composition feeds view model state into HomeView and copies
 * the version resource into snackBarEvents, while most HomeView callbacks only set LiveData flags
 * on the view model. onResume registers the observers that act on those flags; each one navigates
 * and then resets its flag to false. navigateToShortcut maps a shortcut type to a destination and
 * gates the first five behind a verification dialog, whose buttons come back to onPositiveClick
 * and onNegativeClick.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve

import android.app.Dialog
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalUriHandler
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.home.HomeFragmentBase
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.domain.version.AppInformation
import com.garnolio.fenrilin.presentation.common.activities.webview.WebViewActivity
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.UpdateDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.ShortcutType
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import app.dialog.DialogClickListener
import app.dialog.DialogHelper
import launcher.openActivity as launchActivity
import kotlinx.coroutines.flow.asStateFlow
import network.Resource
import app.util.SingleLiveEvent
import app.util.StringUtils

/**
 * Acts as its own DialogClickListener so that the verification dialog raised in navigateToShortcut
 * reports its button clicks here.
 */
class HomeFragment : HomeFragmentBase(), DialogClickListener {

    /**
     * Only dialogs shown with numberCode 1 are handled, and 1 is the code navigateToShortcut
     * passes; any other code leaves the dialog open.
     */
    override fun onPositiveClick(dialog: Dialog,numberCode:Int) {

        if (numberCode == 1){

            dialog.dismiss()
        }}
    /**
     * Behaves the same as the positive button, so both choices just close the dialog and the user
     * stays on the home screen.
     */
    override fun onNegativeClick(dialog: Dialog,numberCode:Int) {
        if (numberCode == 1) {


            dialog.dismiss()

        }
    }
    /*
    Home View Model gets injected into Composite view
    */
    val viewModel: HomeViewModel by viewModels()

    /**
     * Assigned during composition and read later by the snackbar observer, which only receives
     * values after composition has set this field.
     */
    lateinit var scaffoldState: ScaffoldState

    lateinit var showLoading: MutableState<Boolean>

    /**
     * Holds the same state object as viewModel.versionResource, so setting either one to null
     * clears both.
     */
    lateinit var applicationInformationResponse: MutableState<Resource<AppInformation>?>

    lateinit var showUpdateDialog: MutableState<Boolean>

    /**
     * Fed on every composition from applicationInformationResponse and observed in onResume, where
     * a SUCCESS value may raise the update dialog and a FAILURE or ERROR value shows a snackbar.
     */
    val snackBarEvents = MutableLiveData<Resource<AppInformation>?>()

    /** Set by the home view's create-post row; opens the post creation screen. */
    val postCreateEvents = MutableLiveData<Boolean>()

    /**
     * Uses the fragment's lifecycleScope, so any snackbar work it launches is tied to the
     * fragment's lifecycle.
     */
    private val snackBarController = SnackBarController(lifecycleScope)

    /**
     * The lambda builds the ComposeView and returns it as its last expression.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View = attachComposeView {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            // These remember calls keep the view model's state objects rather than snapshots, so
            // reading .value later still sees updates.
            val language = remember { viewModel.selectedLanguage }
            val status = remember { viewModel.profileImagesStatus }
            val apiStatus = remember { mutableStateOf(Status.DEFAULT) }
            // Re-read on each composition so that HomeView gets one stable state object whose
            // value follows timelineStatus, falling back to DEFAULT when that value is null.
            apiStatus.value = viewModel.timelineStatus.value ?: Status.DEFAULT
            // True only while timelineStatus holds LOADING, which drives the pull-to-refresh
            // indicator passed to HomeView.
            val isRefreshing = remember { derivedStateOf { viewModel.timelineStatus.value == Status.LOADING } }
            // This assignment and showUpdateDialog's must stay above the snackBarEvents assignment
            // below: setting that LiveData can dispatch synchronously to the onResume observer,
            // which writes to both fields.
            scaffoldState = rememberScaffoldState()
            showLoading = remember {
                mutableStateOf(false)
            }
            // Mirrors the profile image status into the inherited loadingStatus on every
            // composition.
            loadingStatus.value = status.value
            applicationInformationResponse = remember { viewModel.versionResource }
            showUpdateDialog = remember { mutableStateOf(false) }
            // Because this runs on each recomposition, the observer sees the current version
            // resource again unless the resource has been cleared to null.
            snackBarEvents.value = applicationInformationResponse.value
            val isLoading = viewModel.isLoading.asStateFlow().collectAsState()
            val uriHandler = LocalUriHandler.current

            FenriLinScaffoldTheme(
                language = language.value,
                status = status.value,
                scaffoldState = scaffoldState
            ) {
                Scaffold(scaffoldState = scaffoldState, snackbarHost = {
                    scaffoldState
                }) { innerScaffold->
                    Surface(
                        color = MaterialTheme.colors.background,
                    ) {
                        Box(modifier = Modifier.fillMaxSize().padding(innerScaffold)) {
                            Column {
                                // Shortcut clicks log an analytics event and then set a visible
                                // flag on the view model; the navigation itself happens in the
                                // observers registered in onResume.
                                HomeView().HomeView(
                                    apiStatus = apiStatus,
                                    bannerImages = viewModel.bannerImageUrls,
                                    firstShortcut = viewModel.firstShortcutTitle,
                                    secondShortcut = viewModel.secondShortcutTitle,
                                    thirdShortcut = viewModel.thirdShortcutTitle,
                                    showBeachShortcut = viewModel.lanriNorVisible,
                                    eventsList = viewModel.homeEvents,
                                    createPost = viewModel.canPostGeneralDiscussion,
                                    // The view model's list is the ArrayList the timeline assigns.
                                    postsList = viewModel.posts as MutableState<ArrayList<PostItem>>,
                                    firstShortcutIcon = viewModel.firstShortcutIcon,
                                    secondShortcutIcon = viewModel.secondShortcutIcon,
                                    thirdShortcutIcon = viewModel.thirdShortcutIcon,
                                    isRefreshing = isRefreshing,
                                    title = viewModel.preferenceHelper.getUser()?.firstname,
                                    createPostNavigation = postCreateEvents,
                                    refresh = {
                                        viewModel.onTriggerEvent(
                                            LyveAction.Refresh.INSTANCE
                                        )
                                    },
                                    onBannerItemClicked = { index, _ ->
                                        val url = viewModel.banners[index].url
                                        if (!url.isNullOrEmpty()) {
                                            // Opens the URL of viewModel.banners at the clicked
                                            // index, but only when it is neither null nor empty.
                                            uriHandler.openUri(url)
                                        }
                                    },
                                    firstShortcutClick = {
                                        viewModel.analytics.logEvent(viewModel.firstShortcutEvent.value, "Shortcut")
                                        viewModel.shortcutsVisible.value = true
                                    },
                                    secondShortcutClick = {
                                        viewModel.analytics.logEvent(viewModel.secondShortcutEvent.value, "Shortcut")
                                        viewModel.postsVisible.value = true
                                    },
                                    thirdShortcutClick = {
                                        viewModel.analytics.logEvent(viewModel.thirdShortcutEvent.value, "Shortcut")
                                        viewModel.eventsVisible.value = true
                                    },
                                    beachShortcut = { viewModel.bannerVisible.value = true },
                                    onEventItemClick = { eventId ->
                                        val bundle = Bundle()
                                        bundle.putString("eventId", eventId)
                                        findNavController().navigate(R.id.navigationEventDetails, bundle, null)
                                    },
                                    onClickViewAllEvents = {
                                        findNavController().navigate(ActionOnlyNavDirections(R.id.navigationAllEvents))
                                    },
                                    navigateToTimelineFragment = { position ->
                                        val bundle = Bundle()
                                        bundle.putInt("position", position)
                                        findNavController().navigate(R.id.navigateToTimelineFragment, bundle, null)
                                    },
                                    navigateToWebView = { viewModel.messageEvents.value = it },
                                )
                            }
                            // The snackBarEvents observer turns this flag on, and the dialog's
                            // onDismiss turns it off. The negative action calls
                            // StringUtils.openPlayStore with this view's context.
                            if (showUpdateDialog.value) {
                                UpdateDialog(
                                    viewModel.updateMessage,
                                    viewModel.isInitialized,
                                    onPositiveActionClick = {
                                    },
                                    onNegativeActionClick = {
                                        StringUtils.openPlayStore(composeView.context)
                                    },
                                    onDismiss = {showUpdateDialog.value = false}
                                )
                            }
                        }
                    }
                }
            }
        }
        composeView
    }


    override fun onResume() {
        super.onResume()


        StringUtils.subscribe(this@HomeFragment)
        StringUtils.subscribeAll(this@HomeFragment)

        observeLoadingStatus()
        // onResume runs on every return to the fragment, so each removeObservers before observe
        // keeps exactly one observer per LiveData and prevents one event from firing several
        // times.
        viewModel.messageEvents.removeObservers(viewLifecycleOwner)
        viewModel.messageEvents.observe(viewLifecycleOwner) {
            // Opens WebViewActivity with type video_preview and the URL that navigateToWebView
            // placed in messageEvents.
            requireActivity().launchActivity(
                WebViewActivity::class.java,
                bundleOf("type" to "video_preview", "url" to it)
            )
        }

        viewModel.shortcutsVisible.removeObservers(viewLifecycleOwner)
        viewModel.shortcutsVisible.observe(viewLifecycleOwner) {
            if (it) {
                navigateToShortcut(shortcutType = viewModel.firstShortcutType)
                // Resets the flag after navigating so that a later resume, which re-observes and
                // is handed the latest value, does not navigate again.
                viewModel.shortcutsVisible.value = false
            }
        }

        viewModel.postsVisible.removeObservers(viewLifecycleOwner)
        viewModel.postsVisible.observe(viewLifecycleOwner) {
            if (it) {
                navigateToShortcut(shortcutType = viewModel.secondShortcutType)
                viewModel.postsVisible.value = false
            }
        }

        viewModel.eventsVisible.removeObservers(viewLifecycleOwner)
        viewModel.eventsVisible.observe(viewLifecycleOwner) {
            if (it) {
                navigateToShortcut(shortcutType = viewModel.thirdShortcutType)
                viewModel.eventsVisible.value = false
            }
        }

        // Unlike the three shortcut flags, the beach flag goes straight to the beach conditions
        // destination without the verification check in navigateToShortcut.
        viewModel.bannerVisible.removeObservers(viewLifecycleOwner)
        viewModel.bannerVisible.observe(viewLifecycleOwner) {
            if (it) {
                findNavController().navigate(R.id.navigation_beach_conditions, null, null)
                viewModel.bannerVisible.value = false
            }
        }

        snackBarEvents.removeObservers(viewLifecycleOwner)
        snackBarEvents.observe(viewLifecycleOwner) {
            // A null value has no status and falls into the else branch, which is what happens
            // after versionResource has been cleared.
            when (it?.status){
                Status.LOADING -> {}

                Status.SUCCESS -> {
                    // Both version strings must be non-null, or no dialog is shown.
                    if (it?.data?.appResult?.minSupportedAppVersion != null&&
                        it.data?.appResult?.currentPlayStoreVersion!=null){
                        // Unparseable strings fall back to fixed numbers. For example, min "505"
                        // gives 505.0 > 502.0 and takes the first branch, and an unparseable min
                        // falls back to 503.0 and takes it too. With min "500", a current of "503"
                        // takes the second branch, while a current of "502" or an unparseable one
                        // (falling back to 502.0) shows nothing.
                        val minSupportedAppVersion = it.data?.appResult?.minSupportedAppVersion!!.toDoubleOrNull() ?: 503.0
                        val currentPlayStoreVersion = it.data?.appResult?.currentPlayStoreVersion!!.toDoubleOrNull()
                            ?: 502.0

                        if (minSupportedAppVersion > 502.0) {
                            // isInitialized true and the update_force_available text are passed to
                            // UpdateDialog through the view model.
                            viewModel.isInitialized = true
                            viewModel.updateMessage = (viewModel.resourceProvider.getString(R.string.update_force_available))
                            showUpdateDialog.value = true
                            // Clearing the shared resource makes the next composition push null
                            // into snackBarEvents, so the dialog is not raised again on each
                            // recomposition.
                            viewModel.versionResource.value = null
                        }
                        else if (!currentPlayStoreVersion.equals(502.0)) {
                            // Reached only when the minimum is 502.0 or lower; here isInitialized
                            // is set to false and the update_available text is used.
                            viewModel.isInitialized = false
                            viewModel.updateMessage = (viewModel.resourceProvider.getString(R.string.update_available))
                            showUpdateDialog.value = true
                            viewModel.versionResource.value = null

                        }

                    }
                }
                Status.FAILURE, Status.ERROR -> {
                    // Expects a non-null message on FAILURE and ERROR, because the !! throws
                    // otherwise.
                    snackBarController.showSnackBar(
                        scaffoldState,
                        it?.message!!,
                        viewModel.resourceProvider.getString(R.string.okay)
                    )
                }
                else -> {}
            }
        }

        // Unlike the others, this observer uses the fragment itself as lifecycle owner, so it
        // follows the fragment's lifecycle rather than the view's.
        postCreateEvents.removeObservers(this)
        postCreateEvents.observe(this) {
            if (it) {
                findNavController().navigate(R.id.navigation_post_create, null, null)
                // Reset after navigating for the same reason as the shortcut flags: a re-observed
                // LiveData hands over its last value.
                postCreateEvents.value = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the inherited flag once the view exists, and after that it stays true.
        if (!flag) {
            flag = true
        }
    }

    /*
    Static Shortcut Handler
     */
    private fun navigateToShortcut(shortcutType: ShortcutType?) {
        // The verification gate below applies only when account setup is complete; otherwise every
        // mapped shortcut navigates directly.
        val isAccountSetupCompleted = viewModel.preferenceHelper.accountSetup

        // Determine the action based on the shortcut type
        val shortCut = when (shortcutType) {
            // Codes 1 to 5 are the gated ones. A null or unlisted type becomes -1, which matches
            // no navigation case and does nothing.
            ShortcutType.ID_BADGE -> 1
            ShortcutType.GATE_PASSES -> 2
            ShortcutType.BEACH_PASSES -> 3
            ShortcutType.COMPLAINTS -> 4
            ShortcutType.REQUESTS_AND_PERMISSIONS -> 5
            ShortcutType.FINANCIALS -> 6
            ShortcutType.INVOICES -> 7
            ShortcutType.RESERVATION -> 8
            ShortcutType.COMMUNITY_INFO -> 9
            ShortcutType.BEACH_CONDITIONS -> 10
            else -> -1
        }

        // Check if account setup is completed and user is not verified for certain actions
        if (isAccountSetupCompleted) {

            // if myCommunities contains a community_id that matches with the current community, then get the verified_id and store it in a variable
            val verifiedId = viewModel.preferenceHelper.myCommunities.firstOrNull { communityItem -> communityItem.community_id == viewModel.preferenceHelper.getCommunityId() }?.verified_id == 1

            // The user counts as verified only if the entry in myCommunities matching the current
            // community id has verified_id 1, and no match counts as unverified. For example,
            // GATE_PASSES (2) for an unverified user shows the dialog and returns, while
            // FINANCIALS (6) navigates anyway.
            if (!verifiedId && shortCut in 1..5) {
                // Passes numberCode 1 and this fragment as the listener, which is what lets
                // onPositiveClick and onNegativeClick dismiss the dialog.
                DialogHelper.showDialog(
                    DialogHelper.getInstance(),
                    viewModel.resourceProvider.getString(R.string.home_brisavan_validation_id_error_title),
                    viewModel.resourceProvider.getString(R.string.home_brisavan_validation_id_error_message),
                    viewModel.resourceProvider.getString(R.string.okay),
                    viewModel.resourceProvider.getString(R.string.cancel),
                    requireContext(),
                    1,
                    true,
                    this,
                    true,
                    true,
                )
                return
            }
        }

        // Handle shortcut navigation based on shortCut type
        when (shortCut) {
            1 -> findNavController().navigate(R.id.navigation_identity_badge, null, null)
            2 -> findNavController().navigate(R.id.navigation_gate_passes, null, null)
            3 -> findNavController().navigate(R.id.navigation_beach_passes, null, null)
            4 -> findNavController().navigate(R.id.navigation_complaints, null, null)
            5 -> findNavController().navigate(R.id.navigation_requests_and_permissions, null, null)
            6 -> findNavController().navigate(R.id.navigation_financials, null, null)
            7 -> findNavController().navigate(R.id.navigation_invoices, null, null)
            8 -> findNavController().navigate(R.id.navigation_reservation, null, null)
            9 -> findNavController().navigate(R.id.navigation_community_info, null, null)
            10 -> findNavController().navigate(R.id.navigation_beach_conditions, null, null)
        }
    }


}
