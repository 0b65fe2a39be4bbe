/*
 * Opens a navigation graph whose start screen is chosen from extras in the launching intent,
 * passing those extras and the view model's current state as the graph's start arguments. onCreate
 * builds the binding and nav controller before anything else uses them. It registers this activity
 * as a destination listener, which hides the toolbar or sets its title on each screen change. The
 * chosen start id is kept so that up navigation can tell when the user is on the first screen.
 * onDestroy clears both references.
 */
package com.garnolio.fenrilin.presentation.ui.discover

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import discover2.HiltDiscoverActivity as BaseNavigationDrawerActivity
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LabelToolbarBaseBinding as ActivityDiscoverBinding
import extensions.setNavigationIconColor

@AndroidEntryPoint
class DiscoverActivity : BaseNavigationDrawerActivity(), NavController.OnDestinationChangedListener {

    /**
     * Set in onCreate and cleared in onDestroy, so every binding!! below assumes it runs between
     * those two calls.
     */
    private var binding: ActivityDiscoverBinding? = null
    private val viewModel by viewModels<DiscoverViewModel>()
    private var navController: NavController? = null

    /**
     * Start destination chosen in onCreate; it stays 0 until then, and onSupportNavigateUp
     * compares the current screen against it.
     */
    var graphDestinationId = 0

    @SuppressLint("RestrictedApi")
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // The toolbar is hidden only for image preview, so every other branch must make it visible
        // again after leaving that screen.
        when (destination.id) {
            R.id.navigation_imagePreview -> {
                binding!!.toolbar.visibility = View.GONE
            }

            else -> {
                binding!!.toolbar.apply {
                    visibility = View.VISIBLE
                }
                // Only text preview gets the terms title; every other screen, including the start
                // screen, gets the discover label.
                binding!!.label.text = getString(
                    when (destination.id) {
                        R.id.navigation_textPreview -> {
                            R.string.request_delivery_details_terms_and_conditions
                        }

                        else -> {
                            R.string.bottom_navigation_discover
                        }
                    }
                )
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the lifecycle owner lets data-bound LiveData expressions in the layout update
        // while this activity is active.
        binding = ActivityDiscoverBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@DiscoverActivity
        }
        setContentView(binding!!.root)

        setSupportActionBar(binding!!.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding!!.toolbar.setNavigationIconColor(
            getColor(R.color.navigation_up_color)
        )

        // Initialize NavController
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        // Registered before setGraph, so the first screen the graph opens already triggers
        // onDestinationChanged and gets its toolbar state and title.
        navController!!.addOnDestinationChangedListener(this)

        val graph = navController!!.navInflater.inflate(
            R.navigation.discover_graph
        )


        // Each flag is null when the intent has no extras, and false when extras exist but lack
        // the key.
        val isFavourite = intent.extras?.getBoolean("is_form_favourite")
        val isDeals = intent.extras?.getBoolean("is_form_deals")
        val isComingFromNotification = intent.extras?.getBoolean("is_form_notification")
        val itemId = intent.extras?.getString("item_id")
        val isFromSearch = intent.extras?.getBoolean("is_from_search")
        val isCategory = intent.extras?.getBoolean("is_category")
        val isZone = intent.extras?.getBoolean("is_zone")
        // A missing is_details reads as false, so an intent with no matching flags opens a listing
        // screen rather than details.
        val isDetails = intent.extras?.getBoolean("is_details") ?: false

        // View-model values are read once here, so later changes to that state do not reach these
        // start arguments.
        val args =
            bundleOf(
                "item_id" to itemId,
                "is_form_favourite" to isFavourite,
                "is_form_notification" to isComingFromNotification,
                "discover_category" to viewModel.selectedCategory,
                "discover_offers_deals" to viewModel.offersDeals,
                "is_category" to isCategory,
                "category_item" to viewModel.categoryState.value,
                "is_zone" to isZone,
                "zone_item" to viewModel.zoneState.value,
                "zalvoTecData" to viewModel.zalvoTecState.value,
                "deal_Data" to viewModel.dealsState.value,
                "search_comm_id" to viewModel.searchCommunityIdState.value,
            )

        // The first matching case wins: a notification with an item id opens details even if the
        // favourite, deals or search flags are also set. Flags that are missing read as false or
        // null, so they never count as true.
        val destination = when {
            (isComingFromNotification == true) && (itemId != null) -> R.id.navigate_business_details

            (isFavourite == true) -> R.id.navigate_business_favourite

            (isDeals == true) -> R.id.navigation_business_deals

            (isFromSearch == true) -> R.id.navigation_search_results

            (isDetails == false) -> {
                // The listing screen depends on the build's app id, and the Brisavan app uses its
                // own listing destination.
                when (FlavorParams.APP_ID) {
                    ApplicationID.Brisavan.appID -> {
                        R.id.navigation_brisavan_listing_business
                    }


                    else -> {
                        R.id.navigation_listing_business
                    }
                }
            }

            else -> R.id.navigate_business_details
        }

        // This must happen before setGraph, which opens the start destination with args as soon as
        // it is called.
        graph.setStartDestination(destination)
        graphDestinationId = destination

        navController!!.setGraph(graph, args)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping these references keeps the destroyed activity from holding its views and
        // controller.
        binding = null
        navController = null
    }

    override fun onSupportNavigateUp(): Boolean {
        // On the chosen start screen, a back press is dispatched first. navigateUp is still called
        // afterwards, and if it returns false the superclass handles up.
        if (navController!!.currentDestination?.id == graphDestinationId) {
            onBackPressedDispatcher.onBackPressed()
        }
        return navController!!.navigateUp() || super.onSupportNavigateUp()
    }
}
