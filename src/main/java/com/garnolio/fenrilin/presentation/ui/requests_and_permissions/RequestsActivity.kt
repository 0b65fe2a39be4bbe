/*
 * Hosts the requests navigation graph, picks its start screen from the launch intent extras, and
 * changes the toolbar title and bar visibility as destinations change. onCreate inflates the
 * binding, installs the toolbar, registers this activity as the destination listener and then sets
 * the graph. The listener callbacks read the binding, so the binding is created first. onDestroy
 * clears both nullable holders, and the non-null accessors then throw.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import app.requests.RequestsActivityBase
import com.garnolio.marsaBaghush.R
import app.databinding.ActivityRequestsBinding
import app.util.StringUtils

class RequestsActivity : RequestsActivityBase() ,
    NavController.OnDestinationChangedListener {

    private val viewModel: RequestsViewModel by viewModels()
    private var _binding: ActivityRequestsBinding? = null
    /**
     * Non-null view of _binding; it throws if used before onCreate sets it or after onDestroy
     * clears it.
     */
    private val binding get() = _binding!!
    private var _navController: NavController? = null
    private val navController get() = _navController!!

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {

        when (destination.id) {
            R.id.navigation_imagePreview -> {
                    // Only the app bar is hidden, so the title and toolbar visibility stay as the
                    // previous destination left them.
                    binding.appBar.visibility = View.GONE
            }

            R.id.navigation_request_details -> {
                binding.labelTextView.text =
                    viewModel.resourceProvider.getString(R.string.services_request_details)
                binding.toolbar.visibility = View.VISIBLE
                binding.appBar.visibility = View.VISIBLE

            }
            R.id.navigation_textPreview -> {
                binding.labelTextView.text =
                    viewModel.resourceProvider.getString(R.string.text_preview)
                binding.toolbar.visibility = View.VISIBLE
                binding.appBar.visibility = View.VISIBLE
            }


            else -> {
                // Covers every other destination, including the requests list start screen, with
                // the generic title and both bars shown.
                binding.labelTextView.text = viewModel.resourceProvider.getString(R.string.requests)
                binding.appBar.visibility = View.VISIBLE
                binding.toolbar.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityRequestsBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        StringUtils.setNavigationIconColor(binding.toolbar, getColor(R.color.navigation_up_color))

        // Comes after setContentView so the nav host fragment can be found in the inflated layout.
        _navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        navController.addOnDestinationChangedListener(this)

        val navGraph = navController.navInflater.inflate(R.navigation.requests_graph)

        // Retrieve notification data from intent
        val isFormNotification = intent.extras?.getBoolean("is_form_notification", false)
        // itemId may be null, and it is still put into the bundle under the same key.
        val itemId = intent.extras?.getString("item_id")

        val bundle = bundleOf(Pair("item_id", itemId),
            Pair("is_form_notification", isFormNotification))

        // Missing extras give null, which fails this check and leads to the list start screen.
        if (isFormNotification == true) {
            navGraph.setStartDestination(R.id.navigation_request_details)
            // The arguments reach only the start destination on the notification path, because the
            // else branch sets the graph without them.
            navController.setGraph(navGraph, bundle)
        } else {
            navGraph.setStartDestination(R.id.navigation_requests_and_permissions)
            navController.graph = navGraph
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        _navController = null
    }

    override fun onSupportNavigateUp(): Boolean {
        // Re-reads the launch intent so the up behaviour matches the start screen chosen in
        // onCreate.
        val isFormNotification = intent.extras?.getBoolean("is_form_notification", false)
        // Leave the screen when opened from a notification or when at the start destination
        if (isFormNotification == true || navController.currentDestination?.id == R.id.navigation_requests_and_permissions) {
            onBackPressedDispatcher.onBackPressed()
        }
        // Returns true when the controller popped a destination; otherwise the base class decides.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }
}
