/*
 * Shows a Compose screen that lists a community's active and pending properties held by
 * LandaBexViewModel, and routes user actions back to that view model or to navigation.
 * onCreateView builds the ComposeView and feeds the view model's language, status and community
 * name into the theme and the list. Tapping an item sends a ChangeAddress event with that unit's
 * id and name. The add action opens the add-unit destination. onResume asks for the profile again
 * on every resume except the first one the view model sees.
 */
package com.garnolio.fenrilin.presentation.ui.profile.manage_properties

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.network.request.ProfileRequest
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import com.garnolio.fenrilin.presentation.base.BaseFragment
import app.util.SingleLiveEvent
import helpers.prepareScreen
import helpers.refreshScreen
import event.ManagePropertiesEvent

class LandaBexFragment : BaseFragment() {
    private val viewModel: LandaBexViewModel by viewModels()
    private val snackBarController = SnackBarController(lifecycleScope)
    /**
     * Assigned only inside setContent, so any read before the first composition throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scaffoldState: ScaffoldState
    /**
     * Set during composition to a remembered flag that starts false, so recompositions keep the
     * same state object rather than resetting it.
     */
    private lateinit var showDialog: MutableState<Boolean>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // The state holder itself is remembered, not its current value; reading .value
                    // below subscribes this composition, so a language change recomposes the
                    // theme.
                    val language = remember { viewModel.languageState }
                    val status = remember { viewModel.statusState }
                    // rememberScaffoldState returns the same instance on every recomposition, so
                    // reassigning the field here keeps the theme and Scaffold sharing one state.
                    scaffoldState = rememberScaffoldState()
                    // Runs on each recomposition that reads status, copying the view model's
                    // latest status into the fragment's loadingStatus.
                    loadingStatus.value = status.value
                    showDialog = remember { mutableStateOf(false) }
                    FenriLinScaffoldTheme(
                        language.value,
                        status.value,
                        scaffoldState,
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState }) { paddingValue ->
                            Surface(
                                modifier = Modifier.padding(paddingValue),
                                color = MaterialTheme.colors.surface,
                            ) {
                                Box(modifier = Modifier.fillMaxSize()) {
                                    Column() {
                                        // A null community name is shown as an empty string. The
                                        // navigate callback uses the ComposeView's NavController
                                        // with an empty Bundle and no NavOptions. The item
                                        // callback wraps the tapped item's unitId and unitName in
                                        // a ProfileRequest.
                                        LandaBexViewCompose(
                                            viewModel.activeProperties,
                                            viewModel.pendingProperties,
                                            viewModel.communityNameState.value ?: "",
                                            navigate = {
                                                this@apply.findNavController().navigate(
                                                    R.id.navigateToAddUnitFragment,
                                                    Bundle(),
                                                    null
                                                )
                                            },
                                            itemClick = { item: PropertyItem ->
                                                val propInfo = ProfileRequest(
                                                    unit_id = item.unitId,
                                                    unit_name = item.unitName
                                                )
                                                viewModel.onTriggerEvent(ManagePropertiesEvent.ChangeAddress, propInfo)
                                            }
                                        )
                                    }
                                    // Read so the box recomposes when the dialog flag changes
                                    showDialog.value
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
        prepareScreen(this)
        refreshScreen(this)
        // resumed lives in the view model, so it survives configuration changes. For example, on
        // the first resume it is false, so the code only sets it to true and fetches nothing.
        // Returning from the add-unit screen, or a rotation, then finds it true and sends
        // GetProfile with a null payload.
        if (viewModel.resumed) {
            viewModel.onTriggerEvent(ManagePropertiesEvent.GetProfile, null)
        } else {
            viewModel.resumed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!flag) {
            flag = true
        }
        // Runs on every view creation, including when the fragment is re-shown after navigating
        // back.
        observeLoadingStatus()
    }
}
