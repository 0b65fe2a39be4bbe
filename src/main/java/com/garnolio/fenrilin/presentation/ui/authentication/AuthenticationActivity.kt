/*
 * Hosts the authentication navigation graph and decides how the back button behaves on each
 * screen. onCreate inflates the layout, finds the NavController, chooses the start screen from two
 * stored preference flags, and only then attaches the graph. onBackPressed reads the controller's
 * current destination to pick between delegating to a fragment, closing the activity, or normal
 * back handling. onDestroy drops the binding and controller references.
 */
package com.garnolio.fenrilin.presentation.ui.authentication

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import backpress.BackPressHandler

import com.garnolio.marsaBaghush.R
import app.databinding.RootBinding
import app.di.auth.AuthenticationActivityBase

class AuthenticationActivity : AuthenticationActivityBase(),
    NavController.OnDestinationChangedListener {
    var binding: RootBinding? = null
    var navController: NavController? = null
    val viewModel by viewModels<AuthenticationViewModel>()

    override fun onBackPressed() {
        // If the account setup screen's first child fragment is not a BackPressHandler, nothing
        // else happens and the press is consumed.
        val currentDestination = navController!!.currentDestination
        if (currentDestination != null && currentDestination.id == R.id.accountSetupFragment) {
            // Let the visible account setup screen handle the back press itself
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)
                ?.childFragmentManager?.fragments?.firstOrNull()?.let { fragment ->
                    (fragment as? BackPressHandler)?.let {
                        it.handleBackPress()
                        return
                    }
                }
        } else if (currentDestination != null && currentDestination.id == R.id.setProfilePictureFragment) {
            // The profile picture and family member screens close the whole activity instead of
            // popping back through the graph.
            finish()
        } else if (currentDestination != null && currentDestination.id == R.id.addFamilyMemberFragment) {
            finish()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_authentication, null, false)
        binding!!.lifecycleOwner = this
        setContentView(binding!!.root)

        // Must run after setContentView, because the nav host fragment only exists once the layout
        // is attached.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        navController!!.addOnDestinationChangedListener(this)
        val graph = navController!!.navInflater.inflate(R.navigation.authentication_graph)
        // Only when both flags are true does the flow start at account setup; if either one is
        // false, it starts at login.
        if (viewModel.preferenceHelper.accountSetup && viewModel.preferenceHelper.getCommunityFirstLogin()) {
            graph.setStartDestination(R.id.accountSetupFragment)
        } else {
            graph.setStartDestination(R.id.loginFragment)
        }
        // The graph is assigned after its start destination is set, so navigation opens directly
        // on the chosen screen.
        navController!!.graph = graph
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // Nothing to do on destination changes
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        navController = null
    }
}
