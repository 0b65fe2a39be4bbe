/*
 * Hosts the complaints navigation graph under a toolbar layout and keeps the toolbar title and
 * visibility matched to the current destination. onCreate inflates the binding, registers the
 * activity as a destination listener, then inflates the graph and picks its start screen from the
 * launching intent's extras. A true "is_form_notification" flag opens complaint details with the
 * item id as arguments; otherwise the complaints list opens. onDestroy clears the binding and
 * controller.
 */
package com.garnolio.fenrilin.presentation.ui.complaints

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import app.databinding.TitleAppBarBaseBinding
import app.util.StringUtils
import com.garnolio.marsaBaghush.R
import complaints.ComplaintsActivityBase

class ComplaintsActivity : ComplaintsActivityBase(), NavController.OnDestinationChangedListener {

    private var navController: NavController? = null
    private var _binding: TitleAppBarBaseBinding? = null
    /**
     * Throws if read before onCreate sets _binding or after onDestroy clears it.
     */
    val binding get() = _binding!!

    private val viewModel: ComplaintsViewModel by viewModels()

    override fun onDestinationChanged(
        controller: NavController, destination: NavDestination, arguments: Bundle?
    ) {
        // Runs on every destination change, including the start destination applied by setGraph in
        // onCreate.
        when (destination.id) {
            R.id.navigation_complaints -> {
                binding.label.text = getString(R.string.drawer_complaints)
                binding.toolbar.visibility = View.VISIBLE
                viewModel.apply {
                    // Returning to the list clears the temporary complaint coordinates. The
                    // location screen's button checks the stored latitude for null, so after this
                    // it falls back to saving the current location.
                    preferenceHelper.saveComplainTempLocationLong(null)
                    preferenceHelper.saveComplainTempLocationLat(null)
                }
            }
            R.id.navigation_imagePreview -> {
                // Image preview is shown without the toolbar.
                binding.toolbar.visibility = View.GONE
            }

            R.id.navigation_complaint_details -> {
                binding.label.text = getString(R.string.complaint_detail_title)
                binding.toolbar.visibility = View.VISIBLE
            }

            R.id.navigation_add_complaint_location -> {
                binding.label.text = getString(R.string.complaint_new_complaint_add_complaint_location)
                binding.toolbar.visibility = View.VISIBLE
            }
            else -> {
                // Any other destination gets the default complaints title with the toolbar
                // visible.
                binding.apply {
                    label.text = getString(R.string.drawer_complaints)
                    toolbar.visibility = View.VISIBLE
                }
            }

        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding =
            app.databinding.TitleAppBarBaseBinding.inflate(layoutInflater)

        binding.lifecycleOwner = this
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        StringUtils.setNavigationIconColor(
            binding.toolbar,
            this.getColor(R.color.navigation_up_color)
        )

        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        // Added before the graph is set, so the start destination also reaches
        // onDestinationChanged and sets the toolbar.
        navController?.addOnDestinationChangedListener(this)

        val navGraph = navController?.navInflater?.inflate(R.navigation.complaints_graph)


        // Stays null when the intent has no extras. A missing flag reads as false and a missing id
        // as null.
        val bundle = intent.extras?.let { bundle ->
            val fromForm = bundle.getBoolean("is_form_notification")
            val complaintId = bundle.getString("item_id")
            bundleOf("item_id" to complaintId, "is_form_notification" to fromForm)
        }

        // Only the details start receives the rebuilt bundle as its arguments; the list start gets
        // none.
        if (bundle?.get("is_form_notification") == true) {
            navGraph?.setStartDestination(R.id.navigation_complaint_details)
            navGraph?.let {
                navController?.setGraph(it, bundle)
            }
        } else {
            navGraph?.setStartDestination(R.id.navigation_complaints)
            navGraph?.let {
                navController?.graph = it
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropped so the binding property throws instead of returning views from a destroyed
        // activity.
        _binding = null
        navController = null
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up is handed to the back dispatcher when the activity was opened from a notification or
        // is on the list screen. From other screens it goes through the graph.
        val canNavigateUp = if (intent.extras?.getBoolean("is_form_notification") == true) {
            true
        } else navController!!.currentDestination?.id == R.id.navigation_complaints
        if (canNavigateUp) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        // Otherwise navigateUp runs; when the graph cannot go up, the activity's
        // default up handling is used.
        return navController!!.navigateUp()
                || super.onSupportNavigateUp()
    }
}
