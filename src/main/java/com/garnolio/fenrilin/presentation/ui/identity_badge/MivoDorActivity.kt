/*
 * Hosts the identity badge screens and picks which screen the navigation graph starts on once the
 * view model's badge result arrives. onCreate sets up the toolbar and nav controller and inflates
 * the graph, but attaches it only in the SUCCESS branch, after the start destination is known. A
 * progress bar follows the loading state. The activity finishes itself when the result has no
 * usable data, when an error event fires, or when it is stopped. Screenshots are blocked with
 * FLAG_SECURE.
 */
package com.garnolio.fenrilin.presentation.ui.identity_badge

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import app.mivodor.InjectableMivoDorActivity
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.marsaBaghush.R
import androidx.databinding.DataBindingUtil
import app.databinding.ProgressToolbarBinding
import com.garnolio.fenrilin.utils.Status
import app.util.StringUtils

/**
 * As the destination listener, it sets the toolbar title again whenever the controller changes
 * screens.
 */
class MivoDorActivity : InjectableMivoDorActivity(), NavController.OnDestinationChangedListener {

    /**
     * Set in onCreate and cleared in onDestroy, so the non-null assertions hold only between those
     * calls.
     */
    private var binding: ProgressToolbarBinding? = null
    private var navController: NavController? = null

    private val viewModel: MivoDorViewModel by viewModels()

    // Toolbar title
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Every destination gets the same title, so the destination and arguments are not read.
        binding!!.labelTextView.text = getString(R.string.identity_badge)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and then passed to setContentView, which makes the binding root
        // the whole content view.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_identity_badge, null, false)
        binding!!.lifecycleOwner = this

        setContentView(binding!!.root)

        setSupportActionBar(binding!!.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        StringUtils.setNavigationIconColor(binding!!.toolbar, getColor(R.color.navigation_up_color))

        // Navigation controller
        navController = findNavController(R.id.nav_host_fragment)
        // Assigning a graph later navigates to its start destination, which calls
        // onDestinationChanged and sets the first title.
        navController!!.addOnDestinationChangedListener(this)

        // Screenshot disable
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        // Not attached here: the controller has no graph until a SUCCESS result supplies a start
        // destination.
        val navGraph = navController!!.navInflater.inflate(R.navigation.identity_graph)

        viewModel.badgesResult.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    binding!!.progressBar.visibility = View.VISIBLE
                }
                Status.SUCCESS -> {
                    binding!!.progressBar.visibility = View.GONE
                    it.data?.let { badges ->
                        if ((badges.status_code != -1) && (badges.badgeItems != null)) {

                            // With exactly one badge, the graph starts on that badge's screen:
                            // navigation_galneto when the app ID matches ApplicationID.Brisavan,
                            // navigation_qr otherwise. Any other count, including zero, starts on
                            // the badge list.
                            if (badges.badgeItems!!.size == 1) {
                                val currentBadge = when {
                                    (FlavorParams.APP_ID == ApplicationID.Brisavan.appID) ->
                                        R.id.navigation_galneto
                                    else ->
                                        R.id.navigation_qr
                                }

                                navGraph.setStartDestination(currentBadge)
                                navController!!.graph = navGraph

                                // Stored only after the graph is attached, and only when exactly
                                // one badge exists.
                                viewModel.badgeItem.value = badges.badgeItems!![0]
                            } else {
                                navGraph.setStartDestination(R.id.navigation_identity_badges)
                                navController!!.graph = navGraph
                            }

                        } else {
                            // A status_code of -1 or a null badge list closes the activity, as
                            // null data does below.
                            finish()
                        }
                    } ?: run { finish() }
                }
                // ERROR only hides the progress bar; finishing on failure is left to errorEvent.
                Status.ERROR -> {
                    binding!!.progressBar.visibility = View.GONE
                }
                else -> {
                    binding!!.progressBar.visibility = View.GONE
                }
            }
        }

        viewModel.errorEvent.observe(this) { eventResult ->
            if (eventResult.first) {
                // Reset before finishing, because LiveData would otherwise hand the stale true to
                // a new observer and repeat the message.
                viewModel.errorEvent.value = Pair(false, null)
                StringUtils.showMessage(this, getString(R.string.generic_error))
                finish()
            }
        }

        // Read once per onCreate rather than observed; clearing it afterwards stops a recreated
        // activity from showing the message again.
        if (viewModel.errorState.value.first) {
            StringUtils.showMessage(this, viewModel.errorState.value.second)
            viewModel.errorState.value = Pair(false, null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clear references to avoid memory leaks.
        binding = null
        navController = null
    }

    // Finish activity once it is stopped
    override fun onStop() {
        super.onStop()
        // Leaving the screen, for example by going to the background, closes it instead of keeping
        // it in the back stack.
        finish()
    }

    // Navigation back click handled
    override fun onSupportNavigateUp(): Boolean {
        // Up behaves like back, and returning true marks the event as handled.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

}
