/*
 * Hosts the Brisavan home screen as a Compose tree inside a fragment, passing the view model's
 * state to BrisavanHomeView and turning its callbacks into navigation, activity launches and
 * view-model flags. Shortcut taps only set the shortcut1 to shortcut4 flags; observers added in
 * onResume react to a flag, call navigateToShortcut or navigate, and reset it. Version data moves
 * from the view model's _version state into appInformationLiveData during composition, and its
 * onResume observer decides between a forced and an optional update dialog, then clears _version.
 * navigateToShortcut maps a shortcut type to a number and picks a destination by app flavor and by
 * whether the current community is verified. Where it shows a validation dialog, the button clicks
 * come back to onPositiveClick and onNegativeClick.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan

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
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalUriHandler
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import network.Resource
import com.garnolio.fenrilin.domain.version.AppInformation
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.base.BaseFragment
import com.garnolio.fenrilin.presentation.common.activities.webview.WebViewActivity
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import app.dialog.DialogClickListener
import app.dialog.DialogHelper
import com.garnolio.fenrilin.presentation.dialog.UpdateDialog
import com.garnolio.fenrilin.presentation.ui.discover.DiscoverActivity
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.brisavan.BrisavanHomeView
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinTheme
import com.garnolio.fenrilin.utils.SdkEntryPoint
import com.garnolio.fenrilin.utils.ShortcutType
import app.util.SingleLiveEvent
import com.garnolio.fenrilin.utils.Status
import launcher.openActivity as start
import com.garnolio.fenrilin.utils.navigateToPlayStore
import com.garnolio.fenrilin.utils.trackClassName
import com.garnolio.fenrilin.utils.trackScreen
import com.garnolio.marsaBaghush.R
import kotlinx.coroutines.flow.asStateFlow

class BrisavanHomeFragment : BaseFragment(), DialogClickListener {

    /**
     * Obtained through viewModels(), so it is scoped to this fragment and the shortcut flags and
     * _version it holds outlive a recreated view.
     */
    private val viewModel: BrisavanHomeViewModel by viewModels()

    /**
     * Starts with no value, so its observer in onResume does nothing until the composition copies
     * _version into it; the update check then runs on each value it receives.
     */
    private val appInformationLiveData: MutableLiveData<Resource<AppInformation>?> = MutableLiveData()

    private lateinit var flagState: MutableState<Boolean>

    private val snackBarController = SnackBarController(lifecycleScope)

    /**
     * Reassigned from rememberScaffoldState during composition and shared with the version
     * observer, which shows its snackbar through it; it is lateinit, so reading it before the
     * first composition throws.
     */
    private lateinit var scaffoldState: ScaffoldState

    /**
     * Holds the view model's _version state object itself, so a null written through
     * viewModel._version is seen here and by the composition.
     */
    private lateinit var applicationInformationResponse: MutableState<Resource<AppInformation>?>

    /**
     * Set true by the version observer and false by the dialog's onDismiss; the composition shows
     * UpdateDialog while it is true.
     */
    private lateinit var showUpdateDialog: MutableState<Boolean>

    /**
     * Request code 1 is the code used by the unverified-community dialog in navigateToShortcut;
     * this button only dismisses it, and any other code is ignored.
     */
    override fun onPositiveClick(dialog: Dialog, requestCode: Int) {
        if (requestCode == 1) {
            dialog.dismiss()
        }
    }

    /**
     * As with the positive button, the second button of the request-code-1 dialog only closes it.
     */
    override fun onNegativeClick(dialog: Dialog, requestCode: Int) {
        if (requestCode == 1) {
            dialog.dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The whole screen is one ComposeView wrapped by attachComposeView; every recomposition
        // reassigns the lateinit fields and pushes the current profile status and version response
        // into LiveData again.
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // Delegating with by reads the view model's state inside composition, so a
                    // language or profile-status change recomposes the theme.
                    val selectedLanguage by remember { viewModel.selectedLanguage }
                    val profileCache by remember { viewModel.profileImagesStatus }
                    scaffoldState = rememberScaffoldState()
                    flagState = remember { mutableStateOf(false) }
                    (loadingStatus as SingleLiveEvent<Status>).value = profileCache
                    applicationInformationResponse = remember { viewModel._version }
                    showUpdateDialog = remember { mutableStateOf(false) }
                    // Reading .value here subscribes the composition to _version, so when the
                    // observer clears it, recomposition writes null into appInformationLiveData
                    // and the observer reaches its empty branch.
                    appInformationLiveData.value = applicationInformationResponse.value
                    // isLoading is exposed read-only and collected as Compose State, so
                    // BrisavanHomeView recomposes on every change of it.
                    val accountResponse = viewModel.isLoading.asStateFlow().collectAsState()
                    val uriHandler = LocalUriHandler.current
                    FenriLinTheme(lang = selectedLanguage, status = profileCache, scaffoldState = scaffoldState) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = {
                                scaffoldState
                            },
                            content = { paddingValues ->
                                Surface(color = MaterialTheme.colors.background) {
                                    Box(
                                        modifier = Modifier.fillMaxSize().padding(paddingValues),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // Pull-to-refresh calls loadHomeData, then loadEvents,
                                        // then sends BrisavanHomeEvent.Refresh; a banner tap opens
                                        // the url of the banner at the tapped index in
                                        // viewModel.banners and does nothing when that url is
                                        // null.
                                        Column {
                                            // The first three shortcut taps record their analytics
                                            // event name before setting their flag, and the fourth
                                            // only sets its flag; navigation then happens in the
                                            // onResume observers. onMessage feeds messageEvent,
                                            // which the onViewCreated observer turns into a
                                            // WebViewActivity launch, and onDeal starts
                                            // DiscoverActivity with is_details true and the deal.
                                            BrisavanHomeView(
                                                bannerImages = viewModel.bannerImages,
                                                shortcut1 = viewModel.firstShortcutTitle,
                                                shortcut2 = viewModel.secondShortcutTitle,
                                                shortcut3 = viewModel.thirdShortcutTitle,
                                                bannerModal = viewModel.bannerVisible,
                                                isMivoDor = viewModel.showMivoDor,
                                                events = viewModel.homeEvents,
                                                deals = viewModel.deals,
                                                posts = viewModel.posts,
                                                icon1 = viewModel.firstShortcutIcon,
                                                icon2 = viewModel.secondShortcutIcon,
                                                icon3 = viewModel.thirdShortcutIcon,
                                                onRefresh = {
                                                    viewModel.loadHomeData()
                                                    viewModel.loadEvents()
                                                    viewModel.onEvent(BrisavanHomeEvent.Refresh)
                                                },
                                                onTriggerEvent = { index, _ ->
                                                    viewModel.banners[index].url?.let { uriHandler.openUri(it) }
                                                },
                                                onShortcut1 = {
                                                    viewModel.analytics.track(viewModel.firstShortcutEventName.value, "Shortcut")
                                                    viewModel.shortcut1.value = true
                                                },
                                                onShortcut2 = {
                                                    viewModel.analytics.track(viewModel.secondShortcutEventName.value, "Shortcut")
                                                    viewModel.shortcut2.value = true
                                                },
                                                onShortcut3 = {
                                                    viewModel.analytics.track(viewModel.thirdShortcutEventName.value, "Shortcut")
                                                    viewModel.shortcut3.value = true
                                                },
                                                onShortcut4 = {
                                                    viewModel.shortcut4.value = true
                                                },
                                                onIdentity = {
                                                    findNavController().navigate(R.id.navigation_identity_badge)
                                                },
                                                onEvent = {
                                                    findNavController().navigate(
                                                        R.id.navigationEventDetails,
                                                        bundleOf("eventId" to it)
                                                    )
                                                },
                                                onAllEvents = {
                                                    findNavController().navigate(ActionOnlyNavDirections(R.id.navigationAllEvents))
                                                },
                                                onDiscover = {
                                                    findNavController().navigate(ActionOnlyNavDirections(R.id.navigationBrisavanDiscover))
                                                },
                                                onTimeline = {
                                                    findNavController().navigate(
                                                        R.id.navigateToTimelineFragment,
                                                        bundleOf("position" to it)
                                                    )
                                                },
                                                onMessage = {
                                                    viewModel.messageEvent.value = it
                                                },
                                                onDeal = {
                                                    val data = bundleOf("is_details" to true, "deal_Data" to it)
                                                    requireActivity().start(DiscoverActivity::class.java, data)
                                                },
                                                isLoading = accountResponse,
                                                myCommunityName = viewModel.preferenceHelper.userName,
                                                myCommunityPhoto = viewModel.preferenceHelper.getResizedProfileImage()
                                            )
                                        }

                                        // showUpdateDialog is a MutableState, so the observer
                                        // setting it to true recomposes this block and draws the
                                        // dialog over the home view in the same Box.
                                        if (showUpdateDialog.value) {
                                            // hidden receives isForceUpdate; the positive action
                                            // opens the store page through navigateToPlayStore,
                                            // and onDismiss clears showUpdateDialog so the dialog
                                            // leaves on the next recomposition.
                                            UpdateDialog(text = viewModel.appName, hidden = viewModel.isForceUpdate, onDismissRequest = {}, onPositiveActionClick = {
                                                this@apply.context.navigateToPlayStore()
                                            }, onDismiss = {
                                                showUpdateDialog.value = false
                                            })
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Screen tracking and observeLoadingStatus run on every resume, not only the first.
        trackScreen()
        trackClassName()
        observeLoadingStatus()
        // Observers are added in onResume against viewLifecycleOwner, so they stay in place until
        // the view is destroyed; each resume adds a new one.
        // The shortcut flags act as one-shot triggers: the click sets one to true, the observer
        // navigates and sets it back to false, so re-observing in a later onResume does not
        // navigate again.
        viewModel.shortcut1.observe(viewLifecycleOwner) {
            // Writing false below also reaches this observer, which ignores it because of this
            // check.
            if (it) {
                navigateToShortcut(shortcut = viewModel.firstShortcutType)
                viewModel.shortcut1.value = false
            }
        }
        viewModel.shortcut2.observe(viewLifecycleOwner) {
            if (it) {
                navigateToShortcut(shortcut = viewModel.secondShortcutType)
                viewModel.shortcut2.value = false
            }
        }
        viewModel.shortcut3.observe(viewLifecycleOwner) {
            if (it) {
                navigateToShortcut(shortcut = viewModel.thirdShortcutType)
                viewModel.shortcut3.value = false
            }
        }
        // Shortcut 4 has no type mapping and always opens the beach conditions destination.
        viewModel.shortcut4.observe(viewLifecycleOwner) {
            if (it) {
                findNavController().navigate(R.id.navigation_beach_conditions)
                viewModel.shortcut4.value = false
            }
        }
        // Only SUCCESS with both version strings present can open the update dialog; a null
        // resource, such as the one written after _version is cleared, matches the empty else
        // branch.
        appInformationLiveData.observe(viewLifecycleOwner) {
            when (it?.status) {
                Status.SUCCESS -> {
                    if (it.data?.appResult?.minSupportedAppVersion != null &&
                        it.data.appResult?.currentPlayStoreVersion != null
                    ) {
                        // Example: "504" parses to 504.0 and forces an update; a string that does
                        // not parse falls back to 503.0, which also exceeds 502.0 and forces one.
                        val minSupportedVersion: Double =
                            it.data.appResult?.minSupportedAppVersion!!.toDoubleOrNull() ?: 503.0
                        // A current version that does not parse falls back to 502.0, which equals
                        // the value compared below, so no optional dialog follows.
                        val currentAppVersion: Double = it.data.appResult?.currentPlayStoreVersion!!.toDoubleOrNull() ?: 502.0
                        // The forced branch is checked first, so when the minimum exceeds 502.0
                        // the current version is never looked at.
                        if (minSupportedVersion > 502.0) {
                            viewModel.isForceUpdate = true
                            viewModel.shortcutQuery = viewModel.resourceProvider.getString(R.string.update_force_available)
                            showUpdateDialog.value = true
                            // Clearing _version makes the composition push null into
                            // appInformationLiveData, so an observer added on a later resume
                            // receives null instead of handling the same response again.
                            viewModel._version.value = null
                        } else if (currentAppVersion != 502.0) {
                            viewModel.isForceUpdate = false
                            viewModel.shortcutQuery = viewModel.resourceProvider.getString(R.string.update_available)
                            showUpdateDialog.value = true
                            viewModel._version.value = null
                        }
                    }
                }

                // ERROR and LOADING both show the resource's message in a snackbar through
                // scaffoldState, with the okay string as its action label.
                Status.ERROR, Status.LOADING -> {
                    snackBarController.showSnackbar(
                        scaffoldState,
                        it.message!!, viewModel.resourceProvider.getString(R.string.okay)
                    )
                }

                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!flag) {
            flag = true
        }
        // These observers are added once per view and are removed when the view is destroyed.
        viewModel.messageEvent.observe(viewLifecycleOwner) { youtube ->
            requireActivity().start(WebViewActivity::class.java, bundleOf("type" to "video_preview", "url" to youtube))
        }
        // Navigates to post creation each time createPostEvent delivers true; false is ignored.
        viewModel.createPostEvent.observe(viewLifecycleOwner) {
            if (it) {
                findNavController().navigate(R.id.navigation_post_create)
            }
        }
    }

    companion object {

        const val defaultIndex = 0

        /**
         * Declared as an extension on the fragment inside the companion, so the onResume observers
         * call it with the fragment as receiver and it can reach viewModel, findNavController and
         * requireContext.
         */
        fun BrisavanHomeFragment.navigateToShortcut(shortcut: ShortcutType?) {
            // True only when the build's APP_ID equals the Brisavan application ID; it decides
            // which of the two mappings below applies.
            val flavor = FlavorParams.APP_ID == ApplicationID.Brisavan.appID
            // Converts the shortcut into a number from 1 to 11 that all the mappings below share;
            // null or any unlisted type becomes -1, which every when below ignores.
            val type = when (shortcut) {
                ShortcutType.ID_BADGE -> 1
                ShortcutType.GATE_PASSES -> 2
                ShortcutType.BEACH_PASSES -> 3
                ShortcutType.COMPLAINTS -> 4
                ShortcutType.REQUESTS_AND_PERMISSIONS -> 5
                ShortcutType.FINANCIALS -> 6
                ShortcutType.INVOICES -> 7
                ShortcutType.RESERVATION -> 8
                ShortcutType.COMMUNITY_INFO -> 9
                ShortcutType.MEET_OBVEFEN -> 10
                ShortcutType.LIVE_RADIO -> 11
                else -> -1
            }

            fun communityInfo() {
                // The SDK module is optional, so it is only launched when its class is present.
                val sdk: SdkEntryPoint? = try {
                    // Reflection lets this code build without the implementation class; the
                    // instance comes from its no-argument constructor and is cast to
                    // SdkEntryPoint, and only ClassNotFoundException is turned into null, which
                    // skips the launch.
                    Class.forName("com.garnolio.fenrilin.sdk.SdkEntryPointImpl").newInstance() as SdkEntryPoint
                } catch (ignore: ClassNotFoundException) {
                    null
                }
                sdk?.launch(requireContext())
            }
            // On the Brisavan flavor, access depends on whether the current community is verified;
            // the other flavor maps every known type directly, except 10 and 11, which fall to the
            // empty branch and do nothing there.
            if (flavor) {
                val preferenceHelper = viewModel.preferenceHelper
                // The community counts as verified only if the entry whose community_id equals
                // getCommunityId() has verified_id 1; when no entry matches, item is null and the
                // unverified branch runs.
                val item = preferenceHelper.myCommunities.find { it.community_id == preferenceHelper.getCommunityId() }
                val myCommunity = item?.verified_id == 1
                if (myCommunity) {
                    when (type) {
                        // Verified users reach every type from 1 to 11, with 11 launching the SDK
                        // instead of navigating.
                        1 -> findNavController().navigate(R.id.navigation_identity_badge)
                        2 -> findNavController().navigate(R.id.navigation_gate_passes)
                        3 -> findNavController().navigate(R.id.navigation_beach_passes)
                        4 -> findNavController().navigate(R.id.navigation_complaints)
                        5 -> findNavController().navigate(R.id.navigation_requests_and_permissions)
                        6 -> findNavController().navigate(R.id.navigation_financials)
                        7 -> findNavController().navigate(R.id.navigation_invoices)
                        8 -> findNavController().navigate(R.id.navigation_reservation)
                        9 -> findNavController().navigate(R.id.navigation_community_info)
                        10 -> findNavController().navigate(R.id.navigation_obvefen)
                        11 -> communityInfo()
                        else -> {}
                    }
                } else {
                    // Unverified users are blocked from types 1 to 5 (ID badge, gate, beach pass,
                    // complaint, request) with a validation dialog, but can still open financials,
                    // invoices, reservation, community info, ObveFen and the radio SDK.
                    when (type) {
                        1, 2, 3, 4, 5 -> {
                            // If DialogHelper.instance is null, nothing is shown; otherwise target
                            // this and requestCode 1 route both buttons back to onPositiveClick
                            // and onNegativeClick, which only dismiss the dialog.
                            DialogHelper.instance?.showDialog(
                                title = viewModel.resourceProvider.getString(R.string.home_brisavan_validation_id_error_title),
                                message = viewModel.resourceProvider.getString(R.string.home_brisavan_validation_id_error_message),
                                firstButtonText = viewModel.resourceProvider.getString(R.string.okay),
                                secondButtonText = viewModel.resourceProvider.getString(R.string.cancel),
                                context = requireContext(),
                                requestCode = 1,
                                isCancelable = true,
                                target = this,
                                appCompatActivity = false,
                                hasNegativeButton = true
                            )
                        }

                        6 -> findNavController().navigate(R.id.navigation_financials)
                        7 -> findNavController().navigate(R.id.navigation_invoices)
                        8 -> findNavController().navigate(R.id.navigation_reservation)
                        9 -> findNavController().navigate(R.id.navigation_community_info)
                        10 -> findNavController().navigate(R.id.navigation_obvefen)
                        11 -> communityInfo()
                        else -> {}
                    }
                }
            } else {
                // No verification check is made here; FINANCIALS, for example, maps to 6 and opens
                // navigation_financials, just as it does in both Brisavan branches.
                when (type) {
                    1 -> findNavController().navigate(R.id.navigation_identity_badge)
                    2 -> findNavController().navigate(R.id.navigation_gate_passes)
                    3 -> findNavController().navigate(R.id.navigation_beach_passes)
                    4 -> findNavController().navigate(R.id.navigation_complaints)
                    5 -> findNavController().navigate(R.id.navigation_requests_and_permissions)
                    6 -> findNavController().navigate(R.id.navigation_financials)
                    7 -> findNavController().navigate(R.id.navigation_invoices)
                    8 -> findNavController().navigate(R.id.navigation_reservation)
                    9 -> findNavController().navigate(R.id.navigation_community_info)
                    else -> {}
                }
            }
        }
    }
}
