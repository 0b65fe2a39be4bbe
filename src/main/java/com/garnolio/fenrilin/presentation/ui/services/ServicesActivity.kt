/*
 * Hosts the services flow in a navigation host and keeps the toolbar in step with it. onCreate
 * registers this activity as the destination listener. It then picks the start destination from
 * the intent extras: request details with arguments, or otherwise add-services. Each destination
 * change sets the toolbar label or hides the toolbar. Back and up on add-services with order items
 * set the view model's isSubmitting flag.
 */
package com.garnolio.fenrilin.presentation.ui.services

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ToolbarLabelBinding as ActivityServicesBinding
import services.HiltServicesActivity
import app.util.StringUtils

@AndroidEntryPoint
class ServicesActivity : HiltServicesActivity(), NavController.OnDestinationChangedListener {

    /**
     * Set in onCreate and cleared in onDestroy; the non-null assertions below rely on calls
     * falling between those two points.
     */
    private var binding: ActivityServicesBinding? = null
    private var navController: NavController? = null
    private val viewModel: ServicesViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServicesBinding.inflate(layoutInflater)
        binding!!.lifecycleOwner = this
        setContentView(binding!!.root)
        setSupportActionBar(binding!!.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        StringUtils.setTitleTextColor(
            binding!!.toolbar,
            getColor(R.color.navigation_up_color)
        )
        navController = findNavController(R.id.nav_host_fragment)
        // The listener is added before the graph is set, so it also sees the first start
        // destination.
        navController?.addOnDestinationChangedListener(this)
        val navGraph = navController!!.navInflater.inflate(R.navigation.services_graph)
        val bundle = intent.extras
        // getBoolean gives false, not null, when extras exist without the flag, so this is null
        // only when the intent has no extras.
        val isFromNotification = bundle?.getBoolean("is_form_notification")
        val orderId = bundle?.getString("item_id")
        val startDestinationArgs = bundleOf(
            "item_id" to orderId,
            "is_form_notification" to isFromNotification
        )
        // Example: extras with item_id but no flag give false and a non-null id, which still opens
        // request details.
        if (isFromNotification != null && orderId != null) {
            navGraph.setStartDestination(R.id.navigation_services_request_details)
            navController!!.setGraph(navGraph, startDestinationArgs)
        } else {
            navGraph.setStartDestination(R.id.navigation_add_services)
            navController!!.graph = navGraph
        }

    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {

        when (destination.id) {
            R.id.navigation_add_services -> {
                viewModel.apply {
                    binding!!.labelView.text =
                        if (preferenceHelper.selectedLanguage.code == "en")
                            selectedService.value.title ?: ""
                        else
                            selectedService.value.titleAr ?: selectedService.value.title ?: ""
                }
            }
            R.id.navigation_add_unit_location -> {
                binding!!.labelView.text =
                    viewModel.resourceProvider.getString(R.string.services_delivery_details_add_unit_location)
            }
            R.id.navigation_delivery_details -> {
                binding!!.labelView.text =
                    viewModel.resourceProvider.getString(R.string.services_delivery_details)
            }

            R.id.navigation_services_cart -> {

                binding!!.labelView.text =
                    viewModel.resourceProvider.getString(R.string.services_view_cart_title)
            }
            R.id.navigation_services_order_details,
            R.id.navigation_services_request_details
            -> {
                binding!!.labelView.text =
                    viewModel.resourceProvider.getString(R.string.services_view_order_details_title)
            }
            R.id.navigation_imagePreview -> {
                binding!!.toolbar.visibility = View.GONE
                // Returning skips the line below, so image preview is the one destination that
                // leaves the toolbar hidden.
                return
            }
        }
        // Also runs for destinations not listed above, which brings the toolbar back after image
        // preview and keeps the previous label.
        binding!!.toolbar.visibility = View.VISIBLE

    }

    override fun onBackPressed() {
        // With items in the order, back sets isSubmitting instead of leaving the screen.
        if (navController!!.currentDestination?.id == R.id.navigation_add_services && viewModel.orderItems.size > 0) {
            viewModel.isSubmitting.value = true
        } else
            onBackPressedDispatcher.onBackPressed()
    }


    override fun onSupportNavigateUp(): Boolean {
        // Missing extras or a missing flag count as not coming from a notification.
        val isFromNotification =
            intent.extras?.getBoolean("is_form_notification") ?: false
        // Opened from a notification, up acts like back for every destination.
        if (isFromNotification) {
            onBackPressedDispatcher.onBackPressed()
            return true
        } else {
            // Matches onBackPressed, so up and back treat order items on add-services the same
            // way.
            if (navController!!.currentDestination?.id == R.id.navigation_add_services) {
                if (viewModel.orderItems.size > 0)
                    viewModel.isSubmitting.value = true
                else
                    onBackPressedDispatcher.onBackPressed()
                return true
            } else if (navController!!.currentDestination?.id == R.id.navigation_services_request_details) {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        // Reached only when no branch above has handled up, so up navigates once.
        if (navController!!.navigateUp() || super.onSupportNavigateUp()) {
            return true
        }
        return false
    }

    /**
     * Drops the binding and controller once the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
        navController = null
    }
}
