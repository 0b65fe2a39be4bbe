/*
 * Hosts the main navigation screen and links its toolbar, bottom bar and side drawer to one
 * NavController. onCreate inflates the data-bound layout and picks the graph's start destination:
 * from a notification payload when the launch intent flags one, otherwise the flavor's home
 * screen. LiveData from MainViewModel then drives profile launch, community switching, the logout
 * confirmation and its network state, drawer item visibility and the notification badge. Drawer
 * taps are logged to analytics and may be caught by dialogs instead of navigating; dialog buttons
 * come back through onPositiveClick and onNegativeClick, keyed by request code. Each destination
 * change restyles the screen through applyToolbarState, but that listener is only added in
 * onCreateOptionsMenu.
 */
package com.garnolio.fenrilin.presentation.ui.main

import main.DiscoverMenuItemListener
import main.NotificationMenuClickListener
import android.app.Dialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.ui.authentication.AuthenticationActivity
import com.garnolio.fenrilin.presentation.ui.main.community.communitySwitch.CommunitySwitchFragment
import com.garnolio.fenrilin.presentation.ui.profile.ProfileActivity
import com.garnolio.fenrilin.utils.HomeNavigation
import com.garnolio.marsaBaghush.R

import androidx.core.view.get

import main.MainActivityBase

import app.dialog.DialogClickListener
import app.dialog.DialogHelper
import app.databinding.MainBinding
import app.databinding.ProfileHeaderBinding
import backpress.BackPressHandler
import app.dialog.showDialog
import com.garnolio.fenrilin.network.request.authentication.RefreshTokenRequestModel
import com.garnolio.fenrilin.utils.SdkEntryPoint
import app.util.StringUtils

import launcher.ActivityLauncher

import com.garnolio.fenrilin.utils.Status

import java.util.Locale

/**
 * Acts as its own destination listener, drawer item listener and dialog button listener, so all
 * three callbacks share the binding and navController that onCreate sets up.
 */
class MainActivity : MainActivityBase(),
    NavController.OnDestinationChangedListener,
    NavigationView.OnNavigationItemSelectedListener,
    DialogClickListener {

    companion object {
        /**
         * Position of the first bottom-bar item; the home destinations in onDestinationChanged
         * mark this item checked.
         */
        private const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Set in onCreate and cleared in onDestroy; the binding getter below uses !!, so reading it
     * outside that window throws.
     */
    private var _binding: MainBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to this activity through viewModels(), and bound into both the main layout and the
     * drawer header in onCreate.
     */
    val viewModel: MainViewModel by viewModels()
    /**
     * Nullable, but assigned in onCreate; every later use forces it with !!, so each callback
     * relies on onCreate having run first.
     */
    var navController: NavController? = null

    private var bottomNavigationView: BottomNavigationView? = null
    private var navigationView: NavigationView? = null
    /**
     * Captured from the drawer's menu in onCreate; the navigationItems observer reads it to hide
     * or disable entries.
     */
    private lateinit var drawerMenuItems: Menu
    /**
     * Badge view inside the notifications action view; it is assigned only in onCreateOptionsMenu,
     * where its pendingCount observer is also registered.
     */
    private lateinit var notificationCounter: TextView

    // Request codes: 1 = logout, 2 = community membership validation, 3 = contact us
    override fun onPositiveClick(dialog: Dialog, requestCode: Int) {
        // Any request code other than 1, 2 or 3 is ignored here.
        when (requestCode) {
            // The result of this call arrives through the logoutState observer in onCreate, which
            // blocks touches while it loads and opens authentication on success.
            1 -> viewModel.logout(
                RefreshTokenRequestModel(
                    device_token = viewModel.preferenceHelper.firebaseInstanceID, platform = "android",
                    appId = FlavorParams.APP_ID, email = viewModel.preferenceHelper.userEmail
                )
            )
            // Confirming the community validation notice only closes it, just as cancelling does.
            2 -> dialog.dismiss()
            // Code 3 comes from the Brisavan contact dialog in onNavigationItemSelected; the call
            // is placed through StringUtils, and this method does not dismiss the dialog.
            3 -> StringUtils.makePhoneCall(this, "10000")
        }
    }

    override fun onNegativeClick(dialog: Dialog, requestCode: Int) {
        // Only the three known request codes dismiss; a dialog shown with any other code stays
        // open on cancel.
        if (requestCode == 1 || requestCode == 2 || requestCode == 3) {
            dialog.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setContentView and before any view below is read, since
        // every later step goes through it.
        _binding = MainBinding.inflate(layoutInflater)

        // The lifecycle owner lets LiveData expressions in the layout update themselves while the
        // activity is active.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        setContentView(binding.root)
        // With the toolbar as action bar, onCreateOptionsMenu inflates into its menu, which
        // applyToolbarState later reads.
        setSupportActionBar(binding.toolbar)

        bottomNavigationView = binding.bottomNav
        navigationView = binding.navigationView

        // find controller
        navController = findNavController(R.id.nav_host_fragment_activity_main)

        // The drawer header is its own view tree, so it gets a separate binding with the same
        // lifecycle owner and view model.
        val headerView = binding.navigationView.getHeaderView(0)

        val nestedEmptyBinding = ProfileHeaderBinding.bind(headerView)
        // apply is used here only to keep a reference to the drawer menu for the navigationItems
        // observer.
        binding.navigationView.menu.apply { drawerMenuItems = this }

        nestedEmptyBinding.lifecycleOwner = this
        nestedEmptyBinding.setViewModel(viewModel)

        // The graph is inflated but not attached yet, because attaching it navigates to its start
        // destination, and that destination is chosen below.
        val navGraph = navController!!.navInflater.inflate(R.navigation.main_graph)
        val bundle = intent.extras
        // Missing extras give null, and only an explicit true takes the notification branch below.
        val isFormNotification = bundle?.getBoolean("is_form_notification", false)
        val formId = bundle?.getString("item_id")
        val notificationType = bundle?.getString("notification_type", "")
        // args stays null for every notification type except social and event, so the graph is
        // then attached with no start arguments.
        var args: Bundle? = null
        var desId = 0
        var isNavigate = true
        if (isFormNotification == true) {
            // Example: type "event" with item_id "42" sets navigation_event_details as the start
            // destination, with arguments item_id "42", item_type "event" and is_form_notification
            // true.
            when (notificationType) {
                "discover" -> {
                    desId = R.id.navigation_discover
                }
                "shop" -> {
                    desId = R.id.navigation_shop
                }
                "social" -> {
                    // A social notification opens post details with the item typed as a
                    // discussion.
                    args = bundleOf("item_id" to formId, "item_type" to "discussion", "is_form_notification" to isFormNotification)
                    desId = R.id.navigate_postDetails
                }
                "service" -> {
                    // The graph is attached with its own start destination, then this navigates on
                    // the controller directly, so isNavigate stops the graph from being set again.
                    navController!!.graph = navGraph
                    navController!!.navigate(R.id.navigateToServicesFragment, Bundle(), null)
                    isNavigate = false
                }
                "event" -> {
                    args = bundleOf("item_id" to formId, "item_type" to "event", "is_form_notification" to isFormNotification)
                    desId = R.id.navigation_event_details
                }
                else -> {
                    // An unknown or missing notification type falls back to the flavor's home
                    // destination, Brisavan or standard.
                    desId = if(FlavorParams.APP_ID == ApplicationID.Brisavan.appID)
                                R.id.navigation_brisavan_home
                            else R.id.navigation_home

                }
            }
            if(isNavigate) {
                // The start destination is set on the graph before it is attached, so the
                // controller lands on the chosen screen rather than the default one.
                navGraph.setStartDestination(desId)
                // detail screens opened from a notification get its payload as start arguments
                if (args != null) {
                    navController!!.setGraph(navGraph, args)
                } else {
                    navController!!.graph = navGraph
                }
            }

            // The Up arrow is turned off for screens opened from a notification.
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            actionBar?.setHomeButtonEnabled(false)
        } else {
            // Only this normal launch path links the toolbar, bottom bar and drawer to the
            // controller and fills the drawer feature list; the notification path above does
            // neither.
            if(FlavorParams.APP_ID == ApplicationID.Brisavan.appID) {
                navGraph.setStartDestination(R.id.navigation_brisavan_home)
                // The index operator here is the androidx ViewGroup extension, so this sets the id
                // of the bottom bar's first child view to the home destination id.
                bottomNavigationView!![0].id = R.id.navigation_brisavan_home
            }
            else {
                navGraph.setStartDestination(R.id.navigation_home)
                bottomNavigationView!![0].id = R.id.navigation_home
            }
            // Attaching the graph now navigates to the home destination chosen just above.
            navController!!.graph = navGraph
            // AppBarConfiguration built from the graph treats its start destination as top level,
            // so the toolbar shows the drawer toggle there and an Up arrow on deeper screens.
            binding.toolbar.let { toolbar ->
                val appBarConfiguration = AppBarConfiguration(
                    navController!!.graph,
                    binding.drawerLayout
                )
                toolbar.setupWithNavController(navController!!, appBarConfiguration)
            }

            // setupWithNavController navigates to the destination whose id matches the tapped
            // item, so menu item ids must equal destination ids.
            bottomNavigationView!!.setupWithNavController(navController!!)

            navigationView!!.setupWithNavController(navController!!)

            // This replaces the drawer listener installed by setupWithNavController, so drawer
            // taps go through onNavigationItemSelected, which does its own analytics, dialogs and
            // navigation.
            binding.navigationView.setNavigationItemSelectedListener(this)

            // Each feature key is lowercased with Locale.ROOT so the result does not depend on
            // device locale; for example "GATE_PASS" becomes "gate_pass" before it is handed to
            // addNavigationItem.
            listOf(
                "ID_BADGE",
                "GATE_PASS",
                "BEACH_PASS",
                "ENTRY_PASS",
                "REQUESTS",
                "COMPLAINTS",
                "VIOLATIONS",
                "UTILITIES",
                "PAYMENT_PLAN",
                "MAINTENANCE",
                "BILLS",
                "RESERVATION",
                "OBVEFEN",
                "GOLF_SHUTTLE",
                "MANAGE_USERS",
                "MANAGE_PROPERTIES",
                "BROKERAGE",
                "BEACH_CONDITIONS",
                "COMMUNITY_INFO",
                "HELP_CENTER",
                "CONTACT_US",
                "PHONE_DIRECTORY",
                "TRUCK_PERMITS"
            ).forEach {
                // The navigationItems observer below turns the view model's response to these keys
                // into drawer visibility.
                viewModel.addNavigationItem(it.lowercase(Locale.ROOT))
            }

            with(viewModel) {
                with(binding.bottomNav.menu) {
                    val shop = findItem(R.id.navigation_shop)
                    val discover = findItem(R.id.navigation_discover)
                    val services = findItem(R.id.navigation_services)

                    // Shop is always hidden and discover always shown, while services is shown
                    // only when limitedProfileSettings.canRequestService() returns false.
                    shop.isVisible = false
                    discover.isVisible = true
                    services.isVisible = !limitedProfileSettings.canRequestService()
                }
            }
        }

        var flag = false
        // Returning false lets the tap carry on to the bottom bar's normal selection, so services
        // still navigates.
        bottomNavigationView?.menu?.findItem(R.id.navigation_services)?.setOnMenuItemClickListener {
            if (viewModel.preferenceHelper.getUserVerified() == false && !flag) {
                flag = true
            }
            false
        }

        // This replaces the selection listener set by setupWithNavController; returning the result
        // of onNavDestinationSelected keeps the item checked only when navigation succeeded.
        bottomNavigationView?.setOnItemSelectedListener {
            it.onNavDestinationSelected(navController!!)
        }

        // Handles one-shot navigation commands from the view model; values not listed below are
        // ignored.
        viewModel.navigation.observe(this) {
            when (it) {
                HomeNavigation.PROFILE -> {
                    // The profile screen replaces this activity instead of stacking above it.
                    ActivityLauncher.startActivity(this, ProfileActivity::class.java, null)
                    finish()
                }
                HomeNavigation.COMMUNITY_SWITCH -> {
                    // The drawer is closed before the community switch sheet is shown.
                    if (binding.drawerLayout.isOpen) {
                        binding.drawerLayout.closeDrawers()
                    }
                    val fragment = CommunitySwitchFragment()
                    fragment.arguments = Bundle()
                    fragment.show(supportFragmentManager, CommunitySwitchFragment::class.simpleName)
                }
                HomeNavigation.LOGOUT -> {
                    if (binding.drawerLayout.isOpen) {
                        binding.drawerLayout.closeDrawers()
                    }
                    // A single DialogHelper instance is created on demand and reused by every
                    // dialog in this activity.
                    if (DialogHelper.instance == null) {
                        DialogHelper.instance = DialogHelper()
                    }

                    // Request code 1 routes the confirm button to the logout call in
                    // onPositiveClick.
                    DialogHelper.instance?.showDialog(
                        title = viewModel.resourceProvider.getString(R.string.logout),
                        message = viewModel.resourceProvider.getString(R.string.logout_dialog_confirmation),
                        confirmBtnTitle = viewModel.resourceProvider.getString(R.string.okay),
                        cancelBtnTitle = viewModel.resourceProvider.getString(R.string.cancel),
                        clickListener = this@MainActivity,
                        requestCode = 1,
                        canceledOnTouchOutside = true,
                        listener = this@MainActivity,
                        isDimBackground = true,
                        isBlurBackground = true
                    )
                }
                else -> Unit
            }
        }

        viewModel.logoutState.observe(this) {
            when (it.status) {
                // A fallback View is used when nothing has focus, so the keyboard hide call always
                // gets a window token argument.
                Status.LOADING -> {
                    (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(
                            (currentFocus ?: View(this)).windowToken,
                            0
                        )
                    // Touch is blocked while the logout request runs; every outcome below except
                    // unlisted statuses clears the flag again.
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                }
                Status.SUCCESS -> {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    // Success opens authentication as a new task that clears the back stack, so
                    // this screen cannot be returned to.
                    ActivityLauncher.startScreenClearingTask(this, AuthenticationActivity::class.java, null)
                }
                Status.FAILED, Status.ERROR -> {
                    // On failure the server message is shown and the screen becomes usable again.
                    StringUtils.showMessage(this, it.message)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
                else -> Unit
            }
        }

        // Each pair is (visible, menu id). False hides the item, but true never shows an item
        // again. For an unverified user, every listed item except community info is also disabled.
        viewModel.navigationItems.observe(this) { menuItemViewList ->
            menuItemViewList!!.forEach { (togglingValue, menuId) ->
                if(!togglingValue) { drawerMenuItems.findItem(menuId).setVisible(togglingValue) }
                if (viewModel.preferenceHelper.getUserVerified() == false && menuId != R.id.navigation_community_info) {
                    drawerMenuItems.findItem(menuId).setEnabled(false)
                }
            }
        }

        // When the flag is true the counter is copied unless it equals the literal
        // "notification_type"; when it is false or null the counter is always copied.
        viewModel.preferenceHelper.isNotificationHasValue.observe(this) {
            if (it == true) {
                if (viewModel.preferenceHelper.notificationCounter != "notification_type")
                    viewModel.pendingCount.value = viewModel.preferenceHelper.notificationCounter
            } else {
                viewModel.pendingCount.value = viewModel.preferenceHelper.notificationCounter
            }
        }
    }

    override fun onBackPressed() {
        // Back closes an open drawer first and goes no further.
        if (binding.drawerLayout.isOpen) {
            binding.drawerLayout.closeDrawers()
        } else {
            val currentFragment = navController!!.currentDestination
            // On account setup, back is offered to a fragment from the nav host's child fragments
            // instead of popping the stack. If that fragment is not a BackPressHandler, back
            // does nothing.
            if (currentFragment != null && currentFragment.id == R.id.accountSetupFragment) {
                val navHostFragment =
                    supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as? NavHostFragment
                val fragment = navHostFragment?.childFragmentManager?.fragments?.firstOrNull()
                if (fragment is BackPressHandler) fragment.handleBackPress()
            } else {
                // Any other screen falls through to the dispatcher's normal handling, usually
                // popping the nav stack.
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)

        val item = menu.findItem(R.id.navigation_notifications)
        // The cast throws if the notifications item has no action view or no badge view.
        notificationCounter = item.actionView?.findViewById<View>(R.id.badge) as TextView

        val notificationItem = menu.findItem(R.id.navigation_notifications)
        val actionView = notificationItem.actionView
        val settingsMenuItem = menu.findItem(R.id.navigation_discover)
        // The discover entry in the toolbar gets its own click handler instead of the
        // onOptionsItemSelected path.
        settingsMenuItem.setOnMenuItemClickListener(DiscoverMenuItemListener(this))
        // Taps on the custom action view do not reach onOptionsItemSelected by themselves: the
        // listener takes them to the same navigation and clears the unread counter.
        actionView?.setOnClickListener(NotificationMenuClickListener(this, notificationItem))

        // The badge is hidden only for exactly "0"; for example "3" shows it, and so do an empty
        // string or null.
        viewModel.pendingCount.observe(this) { count ->
            notificationCounter.visibility = if (count == "0") {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        // NavController calls a new listener at once with the current destination, so the first
        // toolbar restyle happens here, once the menu items that applyToolbarState looks up exist.
        navController!!.addOnDestinationChangedListener(this)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Navigates to the destination whose id matches the item, falling back to the default
        // handling when there is none.
        return item.onNavDestinationSelected(
            navController!!
        ) || super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up goes through the controller, so it honours the drawer setup from AppBarConfiguration
        // where one was built.
        return navController!!.navigateUp() || super.onSupportNavigateUp()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding after super.onDestroy makes later reads through binding fail fast
        // instead of holding on to the dead view tree.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The profile image is reloaded from preferences on every resume, so changes made on other
        // screens show in the drawer header.
        viewModel.resizedProfileImage.value = viewModel.preferenceHelper.getResizedProfileImage().toString()
        // The flag is cleared before relaunching so the new instance does not relaunch again on
        // its own resume.
        if (viewModel.preferenceHelper.isCommunitySwitched) {
            viewModel.preferenceHelper.setCommunitySwitched(false)
            ActivityLauncher.startScreenWithFlags(
                this,
                MainActivity::class.java,
                null,
                true,
                2
            )
            // This instance finishes so that only the relaunched screen remains.
            finish()
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Every drawer tap closes the drawer before anything else happens.
        binding.drawerLayout.let {
            if (it.isOpen) {
                it.closeDrawers()
            }
        }

        // The golf shuttle SDK is loaded by class name at runtime; if the class is absent, nothing
        // starts. Returning false skips analytics and leaves the item unchecked.
        if (item.itemId == R.id.navigation_golf_shuttle) {
            (try {
                Class.forName("com.garnolio.fenrilin.sdk.SdkEntryPointImpl").newInstance() as SdkEntryPoint
            } catch (e: ClassNotFoundException) {
                null
            })?.start()
            return false
        }

        // Each item id maps to an analytics event name under the "Side menu" category; ids not
        // listed log an empty name, and some ids share a name.
        viewModel.analytics.logEvent(
            when (item.itemId) {
                R.id.navigation_gate_pass_listing -> "Menu Manage Users"
                R.id.navigation_manage_properties,
                R.id.navigation_truck_permits-> "Menu Manage Properties"
                R.id.navigation_reservation -> "Menu Reservation"
                R.id.navigation_gate_passes -> "Menu Gate Pass"
                R.id.navigation_requests_and_permissions -> "Menu Request"
                R.id.navigation_utilities -> "Menu Utilities"
                R.id.navigation_complaints -> "Menu Complaints"
                R.id.navigation_maintenance -> "Menu Maintenance"
                R.id.navigation_financials -> "Menu Payment Plan"
                R.id.navigation_invoices -> "Menu Bills"
                R.id.navigation_beach_passes -> "Menu Beach Pass"
                R.id.navigation_identity_badge -> "Menu Identity"
                R.id.navigation_gate_entry_request -> "Menu Gate Notification"
                R.id.navigation_obvefen -> "Menu ObveFen"
                R.id.navigation_community_info -> "Menu Community Info"
                R.id.navigation_contact_us -> "Menu Contact Us"
                R.id.navigation_golf_shuttle -> "Menu Golf Shuttle SDK"
                else -> ""
            },
            "Side menu"
        )

        // Account setup gates the dialog checks below; without it, every item navigates directly.
        if (viewModel.preferenceHelper.accountSetup)
        {
            var isActionHandledWithoutNa = false
            // For Brisavan, contact us opens a call dialog with request code 3 instead of
            // navigating.
            if(FlavorParams.APP_ID == ApplicationID.Brisavan.appID &&
                item.itemId == R.id.navigation_contact_us) {
                if (DialogHelper.instance == null) {
                    DialogHelper.instance = DialogHelper()
                }

                DialogHelper.instance?.showDialog(
                    title = viewModel.resourceProvider.getString(R.string.contact_us_brisavan),
                    message = "",
                    confirmBtnTitle = viewModel.resourceProvider.getString(R.string.call),
                    cancelBtnTitle = viewModel.resourceProvider.getString(R.string.cancel),
                    clickListener = this,
                    requestCode = 3,
                    canceledOnTouchOutside = false,
                    listener = this,
                    isDimBackground = true,
                    isBlurBackground = false
                )

                isActionHandledWithoutNa = true
            }

            // Reads the verified_id of the current community from the cached community list; it is
            // null when the current community id is not in that list.
            val communityItem = viewModel.preferenceHelper.myCommunities.firstOrNull {
                it.community_id == viewModel.preferenceHelper.getCommunityId()
            }?.verified_id

            // Any value other than 1, null included, blocks the listed items. Example: verified_id
            // 0 and a tap on gate passes shows the code 2 notice and returns false with no
            // navigation.
            if (communityItem != 1) {
                when (item.itemId) {
                    R.id.navigation_gate_pass_listing,
                    R.id.navigation_manage_properties,
                    R.id.navigation_reservation,
                    R.id.navigation_gate_passes,
                    R.id.navigation_requests_and_permissions,
                    R.id.navigation_truck_permits,
                    R.id.navigation_complaints,
                    R.id.navigation_beach_passes,
                    R.id.navigation_identity_badge -> {
                        if (DialogHelper.instance == null) {
                            DialogHelper.instance = DialogHelper()
                        }

                        DialogHelper.instance?.showDialog(
                            title = viewModel.resourceProvider.getString(R.string.home_brisavan_validation_id_error_title),
                            message = viewModel.resourceProvider.getString(R.string.home_brisavan_validation_id_error_message),
                            confirmBtnTitle = viewModel.resourceProvider.getString(R.string.okay),
                            cancelBtnTitle = viewModel.resourceProvider.getString(R.string.cancel),
                            clickListener = this,
                            requestCode = 2,
                            canceledOnTouchOutside = true,
                            listener = this,
                            isDimBackground = false,
                            isBlurBackground = true
                        )
                        isActionHandledWithoutNa = true
                    }
                    else -> Unit
                }
            }

            // Returning false leaves the drawer item unchecked whenever a dialog took over the
            // tap.
            return if (isActionHandledWithoutNa) false
            else item.onNavDestinationSelected(
                navController!!
            )
        }

        // Without account setup, the tap navigates directly to the destination matching the item
        // id.
        return item.onNavDestinationSelected(
            navController!!
        )
    }

    // Updates header title, toolbar, drawer lock and bottom navigation for the current screen
    private fun applyToolbarState(
        activity: MainActivity,
        title: String? = null,
        shouldLockDrawer: Boolean,
        shouldShowDiscover: Boolean = false,
        shouldShowNotifications: Boolean = true,
        bottomNavVisibleState: Int = View.VISIBLE,
        toolbarVisible: Int = View.VISIBLE,
        detailedPageVisible: Int = View.GONE,
        lockDrawer: Int = View.VISIBLE,
    ) {
        // A null title leaves the current header text as it is.
        title?.let { activity.binding.headerText.text = title }
        activity.binding.headerText.visibility = toolbarVisible
        // contentLayout is shown only where a caller passes View.VISIBLE, which the home
        // destinations do.
        activity.binding.contentLayout.visibility = detailedPageVisible
        // A locked-closed drawer also blocks the edge swipe, so only top-level screens can open
        // the drawer.
        activity.binding.drawerLayout.setDrawerLockMode(
            if (shouldLockDrawer) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED
        )
        // The lockDrawer parameter sets the toolbar's visibility; View.GONE hides the whole
        // toolbar for screens such as image preview and account setup.
        activity.binding.toolbar.visibility = lockDrawer

        with(activity.binding.toolbar.menu) {
            // These lookups need the options menu to be inflated, which is why the destination
            // listener is only added in onCreateOptionsMenu.
            findItem(R.id.navigation_notifications).setVisible(shouldShowNotifications)
            findItem(R.id.navigation_discover).setVisible(shouldShowDiscover)
        }
        // Bottom bar visibility defaults to visible, so only callers that pass View.GONE hide it.
        activity.binding.bottomNav.visibility = bottomNavVisibleState
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {

        // Holds the first bottom-bar item for the home destinations, which mark it checked even
        // when they were not reached through the bar.
        var item: MenuItem? = null
        when(destination.id) {
            // Brisavan home hides the header text, shows the content layout and keeps the drawer
            // usable.
            R.id.navigation_brisavan_home -> {

                applyToolbarState(
                    activity = this,
                    title = viewModel.communityName.value.toString(),
                    shouldLockDrawer = false,
                    toolbarVisible = View.GONE,
                    detailedPageVisible = View.VISIBLE
                )
                item = bottomNavigationView?.menu?.getItem(DEFAULT_INDEX)
                item?.isChecked = true
                viewModel.analytics.logEvent("View Timeline", "Timeline")
            }
            // The timeline home keeps the default header and content visibility, with the drawer
            // unlocked.
            R.id.navigation_home_timeline -> {

                applyToolbarState(
                    activity = this,
                    title = viewModel.communityName.value.toString(),
                    shouldLockDrawer = false
                )
                item = bottomNavigationView?.menu?.getItem(DEFAULT_INDEX)
                item?.isChecked = true
                viewModel.analytics.logEvent("View Timeline", "Timeline")
            }
            // Services keeps the bottom bar but locks the drawer and hides the notifications
            // action.
            R.id.navigation_services -> {
                applyToolbarState(
                    activity = this,
                    title = viewModel.resourceProvider.getString(R.string.bottom_navigation_services),
                    shouldLockDrawer = true,
                    shouldShowNotifications = false
                )
                viewModel.analytics.logEvent("Manage Issues And Requests", "Manage Issues and Services")
            }
            // Both discover variants keep the bottom bar, lock the drawer and hide the
            // notifications action.
            R.id.navigation_discover, R.id.navigation_brisavan_discover -> {
                applyToolbarState(
                    activity = this,
                    title = viewModel.resourceProvider.getString(R.string.bottom_navigation_discover),
                    shouldLockDrawer = true,
                    shouldShowDiscover = when(destination.id) {
                        // Only navigation_discover can show the toolbar discover action; the Brisavan
                        // variant always hides it.
                        R.id.navigation_discover -> !viewModel.communitySettings.showDiscoverInOut()
                        else -> false
                    },
                    shouldShowNotifications = false,
                    bottomNavVisibleState = View.VISIBLE
                )
                viewModel.analytics.logEvent("Discover", "Discover")
            }
            // Shop follows the same pattern as discover, with no discover action.
            R.id.navigation_shop -> {
                applyToolbarState(
                    activity = this,
                    title = viewModel.resourceProvider.getString(R.string.bottom_navigation_shop),
                    shouldLockDrawer = true,
                    shouldShowNotifications = false,
                    bottomNavVisibleState = View.VISIBLE
                )
                viewModel.analytics.logEvent("Shop", "Shop")
            }
            // From help center onward, most detail screens lock the drawer and hide both
            // notifications and the bottom bar, changing only the title.
            R.id.navigate_help_center -> {
                applyToolbarState(
                    activity = this,
                    title = viewModel.resourceProvider.getString(R.string.help_center),
                    shouldLockDrawer = true,
                    shouldShowNotifications = false,
                    bottomNavVisibleState = View.GONE
                )
            }
            R.id.navigation_beach_passes -> {
                applyToolbarState(
                    activity = this,
                    title = viewModel.resourceProvider.getString(R.string.drawer_beach_passes),
                    shouldLockDrawer = true,
                    shouldShowNotifications = false,
                    bottomNavVisibleState = View.GONE
                )
            }
            R.id.navigation_community_info -> {
                applyToolbarState(
                    activity = this,
                    title = viewModel.resourceProvider.getString(R.string.drawer_community_info),
                    shouldLockDrawer = true,
                    shouldShowNotifications = false,
                    bottomNavVisibleState = View.GONE
                )

            }
            R.id.navigation_event_details -> {
                applyToolbarState(
                    activity = this,
                    title = viewModel.resourceProvider.getString(R.string.home_events_details),
                    shouldLockDrawer = true,
                    shouldShowNotifications = false,
                    bottomNavVisibleState = View.GONE
                )
            }
            R.id.navigation_event_list -> {
                applyToolbarState(
                    activity = this,
                    title = viewModel.resourceProvider.getString(R.string.home_events),
                    shouldLockDrawer = true,
                    shouldShowNotifications = false,
                    bottomNavVisibleState = View.GONE
                )
            }
            R.id.navigation_financials -> {
                applyToolbarState(
                    activity = this,
                    title = viewModel.resourceProvider.getString(R.string.drawer_financials),
                    shouldLockDrawer = true,
                    shouldShowNotifications = false,
                    bottomNavVisibleState = View.GONE
                )
            }
            R.id.navigation_gate_entry_request -> {
                applyToolbarState(
                    activity = this,
                    title = viewModel.resourceProvider.getString(R.string.drawer_entry_request),
                    shouldLockDrawer = true,
                    shouldShowNotifications = false,
                    bottomNavVisibleState = View.GONE
                )
            }
            R.id.navigation_gate_passes -> {
                applyToolbarState(
                    activity = this,
                    title = viewModel.resourceProvider.getString(R.string.drawer_gate_passes),
                    shouldLockDrawer = true,
                    shouldShowNotifications = false,
                    bottomNavVisibleState = View.GONE
                )
            }
            R.id.navigation_invoices -> {
                applyToolbarState(
                    activity = this,
                    title = viewModel.resourceProvider.getString(R.string.drawer_invoices),
                    shouldLockDrawer = true,
                    shouldShowNotifications = false,
                    bottomNavVisibleState = View.GONE
                )
            }
            R.id.navigation_maintenance -> {
                applyToolbarState(
                    activity = this,
                    title = viewModel.resourceProvider.getString(R.string.drawer_maintenance),
                    shouldLockDrawer = true,
                    shouldShowNotifications = false,
                    bottomNavVisibleState = View.GONE
                )
            }
            R.id.navigation_notifications -> {
                applyToolbarState(
                    activity = this,
                    title = viewModel.resourceProvider.getString(R.string.option_menu_notifications),
                    shouldLockDrawer = true,
                    shouldShowNotifications = false,
                    bottomNavVisibleState = View.GONE
                )
            }
            R.id.navigation_post_create -> {
                applyToolbarState(
                    activity = this,
                    title = viewModel.resourceProvider.getString(R.string.post_create_title),
                    shouldLockDrawer = true,
                    shouldShowNotifications = false,
                    bottomNavVisibleState = View.GONE
                )
            }
            R.id.navigation_requests_and_permissions -> {
                applyToolbarState(
                    activity = this,
                    title = viewModel.resourceProvider.getString(R.string.drawer_requests_and_permissions),
                    shouldLockDrawer = true,
                    shouldShowNotifications = false,
                    bottomNavVisibleState = View.GONE
                )
            }
            R.id.navigation_services_order_details -> {
                applyToolbarState(
                    activity = this,
                    title = viewModel.resourceProvider.getString(R.string.services_view_order_details_title),
                    shouldLockDrawer = true,
                    shouldShowNotifications = false,
                    bottomNavVisibleState = View.GONE
                )
            }
            R.id.navigation_services_request_details -> {
                applyToolbarState(
                    activity = this,
                    title = viewModel.resourceProvider.getString(R.string.services_request_details),
                    shouldLockDrawer = true,
                    shouldShowNotifications = false,
                    bottomNavVisibleState = View.GONE
                )
            }
            R.id.navigation_obvefen -> {
                applyToolbarState(
                    activity = this,
                    title = viewModel.resourceProvider.getString(R.string.drawer_obvefen),
                    shouldLockDrawer = true,
                    shouldShowNotifications = false,
                    bottomNavVisibleState = View.GONE
                )
            }
            R.id.navigation_verify_community -> {
                applyToolbarState(
                    activity = this,
                    title = viewModel.resourceProvider.getString(R.string.verify_community_title),
                    shouldLockDrawer = true,
                    shouldShowNotifications = false,
                    bottomNavVisibleState = View.GONE
                )
            }
            // Image preview hides the toolbar and bottom bar but leaves the drawer unlocked, and
            // keeps the previous title.
            R.id.navigation_imagePreview -> {
                applyToolbarState(
                    activity = this,
                    shouldLockDrawer = false,
                    bottomNavVisibleState = View.GONE,
                    lockDrawer = View.GONE
                )
            }
            // Account setup clears the title and hides the toolbar, bottom bar and content layout;
            // back on this screen is handled by onBackPressed.
            R.id.accountSetupFragment -> {
                applyToolbarState(
                    activity = this,
                    title = "",
                    shouldLockDrawer = true,
                    shouldShowNotifications = false,
                    detailedPageVisible = View.GONE,
                    bottomNavVisibleState = View.GONE,
                    lockDrawer = View.GONE
                )
            }
            // The web payment screen hides the toolbar and bottom bar so the page takes the full
            // view.
            R.id.navigate_noonPayment -> {
                applyToolbarState(
                    activity = this,
                    title = getString(R.string.web_payment),
                    shouldLockDrawer = true,
                    shouldShowNotifications = false,
                    detailedPageVisible = View.GONE,
                    bottomNavVisibleState = View.GONE,
                    lockDrawer = View.GONE
                )
            }
            // Community updates uses the home_community_updates title and hides the bottom bar.
            R.id.navigation_timeline -> {
                applyToolbarState(
                    activity = this,
                    shouldLockDrawer = true,
                    title = getString(R.string.home_community_updates),
                    shouldShowNotifications = false,
                    bottomNavVisibleState = View.GONE
                )
            }

            // Standard home mirrors Brisavan home but logs a "View Home" event instead.
            R.id.navigation_home -> {
                applyToolbarState(
                    activity = this,
                    title = viewModel.communityName.value.toString(),
                    shouldLockDrawer = false,
                    toolbarVisible = View.GONE,
                    detailedPageVisible = View.VISIBLE
                )
                item = bottomNavigationView?.menu?.getItem(DEFAULT_INDEX)
                item?.isChecked = true
                viewModel.analytics.logEvent("View Home", "Timeline")
            }

            else -> {
                // Any other destination keeps its title, locks the drawer, shows notifications and
                // the bottom bar, and hides discover.
                applyToolbarState(
                    activity = this,
                    shouldLockDrawer = true
                )
            }
        }
    }
}
