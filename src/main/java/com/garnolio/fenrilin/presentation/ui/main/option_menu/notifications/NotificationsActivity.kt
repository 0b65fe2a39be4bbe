/*
 * Hosts the notifications navigation graph below a toolbar whose title is always the notifications
 * label. In onCreate the activity inflates the toolbar binding and then registers itself with the
 * NavController. After that, each destination change resets the title and hides the toolbar only
 * on the image preview screen. Up navigation goes either to the back dispatcher or to the
 * NavController. The binding and the controller are both cleared in onDestroy.
 */
package com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import app.databinding.ToolbarLabelBindingBaseH
import app.notifications.NotificationsActivityBase
import app.util.StringUtils
import com.garnolio.marsaBaghush.R

class NotificationsActivity() : NotificationsActivityBase(), NavController.OnDestinationChangedListener {
    private val viewModel: NotificationsViewModel by viewModels()

    /**
     * Nullable so that onDestroy can drop it; every use between onCreate and onDestroy asserts
     * non-null with !!.
     */
    private var binding: ToolbarLabelBindingBaseH? = null
    private var navController: NavController? = null

    /**
     * Runs on every destination change and needs the binding, so the listener is added only after
     * inflation in onCreate.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        binding!!.labelView.setText(getString(R.string.option_menu_notifications))
        if (destination.id == R.id.navigation_imagePreview) {
            // GONE, so the hidden toolbar also gives up its layout space.
            binding!!.toolbar.setVisibility(View.GONE)
        } else {
            binding!!.toolbar.setVisibility(View.VISIBLE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarLabelBindingBaseH.inflate(layoutInflater)
        binding!!.setLifecycleOwner(this)
        setContentView(binding!!.root)
        setSupportActionBar(binding!!.toolbar)
        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
        StringUtils.setNavigationIconColor(binding!!.toolbar,
                getColor(R.color.navigation_up_color))
        // This lookup needs setContentView to run first, because the nav host fragment is part of
        // the inflated layout.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        navController!!.addOnDestinationChangedListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        navController = null
    }

    override fun onSupportNavigateUp(): Boolean {
        // A missing extras bundle and a missing key both give false through the == true
        // comparison.
        val isFormNotification =
                intent.extras?.getBoolean(
                        "is_form_notification") == true
        // When the "is_form_notification" flag is set, up acts as back, and navigateUp does not
        // run afterwards.
        if (isFormNotification) {
            onBackPressedDispatcher.onBackPressed()
            return true
        } else {
            val navController = navController!!
            val destination = navController.currentDestination
            // On the notifications destination itself, up also goes to the back dispatcher instead
            // of the NavController.
            if (destination != null && destination.id == R.id.navigation_notifications) {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        // Otherwise the NavController pops its stack; if it has nothing to pop, the default
        // activity handling decides.
        return navController!!.navigateUp() || super.onSupportNavigateUp()
    }
}
