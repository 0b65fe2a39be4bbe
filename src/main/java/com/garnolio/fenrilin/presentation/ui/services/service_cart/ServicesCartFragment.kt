/*
 * Shows the service cart as a Compose screen inside a fragment, using a ServicesViewModel shared
 * with the host activity. onCreateView builds a ComposeView that copies the view model's status
 * into loadingStatus and passes the order items and the unit's warranty to ServicesCartView.
 * Quantity changes go back to the view model with the item's position. Continue logs an analytics
 * event, then navigates to the delivery details destination.
 */
package com.garnolio.fenrilin.presentation.ui.services.service_cart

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.garnolio.fenrilin.presentation.base.BaseFragment
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.services.ServicesViewModel
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R

class ServicesCartFragment : app.hilt.servicescart.ServicesCartFragmentBase() {

    /**
     * activityViewModels scopes the view model to the host activity, so this fragment sees the
     * same order items as any other fragment of that activity that uses it.
     */
    private val viewModel: ServicesViewModel by activityViewModels()

    /**
     * Assigned inside setContent, so reading it before the first composition throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scaffoldState: ScaffoldState

    private val snackBar = SnackBarController(lifecycleScope)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the references taken on first composition, so a later swap of
                    // these view-model properties would go unseen; only changes to their values
                    // are read.
                    val selectedLanguage = remember { viewModel.selectedLanguage }
                    val homeStatus = remember { viewModel.status }
                    // Reassigned on each recomposition, but rememberScaffoldState hands back the
                    // same instance each time, so the field stays stable.
                    scaffoldState = rememberScaffoldState()
                    // Runs as a side effect during composition, so loadingStatus is refreshed on
                    // each recomposition of this block rather than only once.
                    loadingStatus.value = homeStatus.value

                    FenriLinScaffoldTheme(
                        selectedLanguage.value,
                        homeStatus.value,
                        scaffoldState
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            // Only reads the scaffold state; no snackbar host is drawn
                            snackbarHost = { scaffoldState },
                            content = {
                                Surface(
                                    color = MaterialTheme.colors.background
                                ) {
                                    // padding(it) applies the insets the Scaffold passes to its
                                    // content, so the cart is not drawn under scaffold bars.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .padding(it)
                                    ) {
                                        // unit?.warranty passes null when no unit is set, so
                                        // ServicesCartView gets either a warranty or null and
                                        // never a missing-unit error.
                                        Column {
                                            // Order Section
                                            ServicesCartView(
                                                viewModel.orderItems,
                                                viewModel.unit?.warranty,
                                                onUpdateQty = { item, quantity, itemPosition ->
                                                    viewModel.updateItemQuantity(
                                                        item,
                                                        quantity,
                                                        itemPosition
                                                    )
                                                },
                                                onContinueClick = {
                                                    viewModel.logAnalyticsEvent("Proceed To Service Final Step")
                                                    findNavController().navigate(
                                                        R.id.navigateToDeliveryDetailsFragment,
                                                        Bundle(), null
                                                    )
                                                }
                                            )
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag is set once and only ever turned on here; observeLoadingStatus still runs on every
        // view creation.
        if (!flag) {
            flag = true
        }

        // Called after super.onViewCreated, so the fragment's view exists when observing starts.
        observeLoadingStatus()
    }
}
