/*
 * Shows the identity badge list as a Compose screen inside a fragment and sends a badge tap on to
 * the next screen. onCreateView builds a ComposeView whose content reads the language and refresh
 * status from the activity-scoped view model, copies the refresh status into loadingStatus, and
 * wraps the badge list in the app theme and a Scaffold. Tapping a badge stores it in the view
 * model and then navigates according to the app ID. onViewCreated starts observing loading, and
 * onResume calls prepareScreen and then refreshScreen.
 */
package com.garnolio.fenrilin.presentation.ui.identity_badge.listing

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.base.BaseFragment
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.identity_badge.MivoDorViewModel
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R
import helpers.prepareScreen
import helpers.refreshScreen

class IdentityBadgesFragment:BaseFragment() {

    /**
     * Scoped to the host activity, so the same instance, including the chosen badgeItem, outlives
     * this fragment and is shared with any fragment of that activity that requests it the same
     * way.
     */
    private val viewModel:MivoDorViewModel by activityViewModels()

    init {
        // Runs once when the fragment object is built, before any view exists; the created
        // controller is not kept in a field.
        SnackBarController(lifecycleScope)
    }

    /**
     * Assigned only during composition, so reading it before the content first composes throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scaffoldState: ScaffoldState
    /**
     * Null until the first composition; after that, every recomposition reassigns the same
     * remembered state, which starts at false.
     */
    var isDialogShown: MutableState<Boolean>? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {

                    // remember keeps the view model's state object itself; the delegated read
                    // below subscribes this content, so a language change recomposes it.
                    val languageState = remember { viewModel.currentLanguage }
                    val language by languageState

                    val refreshStatus = remember { viewModel.refreshStatus }
                    val status by refreshStatus

                    scaffoldState = rememberScaffoldState()

                    isDialogShown = remember { mutableStateOf(false) }

                    // Runs on each recomposition; because refreshStatus.value is read here, every
                    // status change is copied into loadingStatus.
                    loadingStatus.value = refreshStatus.value

                    FenriLinScaffoldTheme(language, status, scaffoldState) {

                        Scaffold(
                            scaffoldState = scaffoldState,
                            // No snackbar is shown here; the host only reads the scaffold state
                            snackbarHost = { scaffoldState },

                            ) { padding ->
                            Surface(
                                modifier = Modifier.padding(padding),
                                color = MaterialTheme.colors.background,
                            ) {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Column(
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        IdentityBadgesView(
                                            viewModel.isBadgeDisabled,
                                            viewModel.badgeItems
                                        ) {
                                            // The tapped item is written before navigating, so it
                                            // is already in the shared view model when the
                                            // destination opens.
                                            viewModel.badgeItem.value = it
                                            // Finds the NavController from the ComposeView's place
                                            // in the view hierarchy; it throws
                                            // IllegalStateException if the view is not inside a
                                            // navigation host.
                                            this@apply.findNavController()
                                                .apply {
                                                    // The Brisavan build goes to the Galneto screen; every
                                                    // other app ID goes to the QR screen.
                                                    if(FlavorParams.APP_ID == ApplicationID.Brisavan.appID) {
                                                        navigate(
                                                            ActionOnlyNavDirections(R.id.navigateToGalnetoFragment)
                                                        )
                                                    }else{
                                                        navigate(
                                                            ActionOnlyNavDirections(R.id.navigateToQrFragment)
                                                        )
                                                    }
                                                }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Called on every resume, including when coming back from the QR or Galneto screen;
        // prepareScreen always runs before refreshScreen.
        prepareScreen(this)
        refreshScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only ever sets flag to true here; nothing in this fragment clears it.
        if (!flag) {
            flag = true
        }

        // Started after super.onViewCreated, once for each view creation.
        observeLoadingStatus()

    }

}
