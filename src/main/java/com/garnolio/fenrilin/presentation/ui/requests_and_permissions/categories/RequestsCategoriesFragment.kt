/*
 * Shows, in Jetpack Compose inside a fragment, the permission items for a service chosen on an
 * earlier screen. On first view creation it reads the service's unit and vendor from the fragment
 * arguments, stores them in the activity-scoped RequestsViewModel, empties the permission list and
 * sends a refresh event. The composed screen reads language, status, permission items and the
 * selected vendor from that view model. Tapping an item stores it as selectedService and navigates
 * with an empty Bundle, so the choice reaches the next screen only through the shared view model.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import com.garnolio.fenrilin.domain.service.ServicesItem
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsViewModel
import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsPermissionsState
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import com.garnolio.fenrilin.presentation.base.BaseFragment
import app.util.SingleLiveEvent

class RequestsCategoriesFragment : BaseFragment() {

    /**
     * Scoped to the activity, so every fragment of that activity using activityViewModels gets
     * this same instance, including the destination reached on item click.
     */
    val viewModel: RequestsViewModel by activityViewModels()

    /**
     * Assigned during composition, so reading it before setContent has first composed throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scaffoldState: ScaffoldState

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built through attachComposeView, which also starts the loading observer.
        return attachComposeView {
            ComposeView(requireContext()).apply {

                setContent {
                    // remember keeps the same State object across recompositions, and reading it
                    // through by makes this composition recompose when the value changes.
                    val language by remember { viewModel.language }
                    val status by remember { viewModel.status }
                    // Reassigned on every recomposition, but rememberScaffoldState hands back the
                    // same instance each time, so the field keeps pointing at one state.
                    scaffoldState = rememberScaffoldState()
                    (loadingStatus as SingleLiveEvent<Status>).value = status

                    FenriLinScaffoldTheme(
                        language = language,
                        status = status,
                        scaffoldState = scaffoldState
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState },
                            content = {
                                Surface(
                                    modifier = Modifier.padding(it),
                                    color = MaterialTheme.colors.background
                                ) {
                                    Box(
                                        modifier = Modifier.fillMaxSize(),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Column {
                                            // The view gets the view model's objects themselves
                                            // rather than values read here, so it observes their
                                            // changes on its own.
                                            RequestsCategoriesView(
                                                language = viewModel.language,
                                                permissionsList = viewModel.permissionItems,
                                                selectedService = viewModel.selectedVendor,
                                                onItemClick = { itemSelected ->
                                                    viewModel.selectedService = itemSelected
                                                    this@apply.findNavController().navigate(
                                                        R.id.navigateToDeliveryDetailsFragment,
                                                        Bundle()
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

        // flag guards against repeating the argument read and refresh when the view is
        // recreated, such as on return from the details screen, so the list and the selection are
        // not reset each time.
        if (!flag) {
            // Set even when the arguments turn out empty, so a later view creation never retries
            // the read.
            flag = true
            // With no arguments or an empty bundle, the earlier selection and list are kept and no
            // refresh is sent.
            if (arguments != null && !requireArguments().isEmpty) {
                /**
                 * Unit of the selected service (Parcelable).
                 */
                viewModel.selectedUnit.value =
                    arguments?.getParcelable("service_unit") ?: Unit()

                /**
                 * Vendor of the selected service (Parcelable)
                 */
                viewModel.selectedVendor.value =
                    arguments?.getParcelable("service_vendor") ?: ServicesItem()

                // The list is emptied before the refresh event so items from an earlier service
                // don't stay on screen while new ones load.
                viewModel.permissionItems.clear()
                viewModel.onTriggerEvent(RequestsPermissionsState.RefreshingState)
            }
        }
        // Runs on every view creation, outside the flag guard, so observers are attached
        // again after each view recreation.
        observeLoadingStatus()
    }
}
