/*
 * Shows one utility's bills in a Compose screen inside a fragment. The screen picks a prepaid or a
 * postpaid bill view from the view model's utility member type. It also sets the host activity's
 * toolbar label and shows a snackbar when a bills response fails. The scaffoldState is created
 * during composition and then read by the response observer set up in onViewCreated, so a snackbar
 * can only appear once the first composition has run.
 */
package com.garnolio.fenrilin.presentation.ui.utilities.bills

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.presentation.ui.utilities.UtilitiesActivity
import com.garnolio.fenrilin.presentation.ui.utilities.bills.post_bills.PostBillsView
import com.garnolio.fenrilin.presentation.ui.utilities.bills.pre_bills.PreBillsView
import com.garnolio.fenrilin.utils.Status
import com.garnolio.fenrilin.utils.UtilitiesMemberType
import com.garnolio.marsaBaghush.R
import helpers.prepareOnResume
import helpers.refreshOnResume
import ui.bills.hilt.HiltUtilityBillsFragment
import androidx.lifecycle.lifecycleScope

class UtilityBillsFragment : HiltUtilityBillsFragment() {

    private val viewModel: UtilityBillsViewModel by viewModels()

    /**
     * Assigned on every composition. The observer checks isInitialized before using it, because a
     * response could arrive before setContent has composed.
     */
    lateinit var scaffoldState: ScaffoldState
    lateinit var isLoading: MutableState<Boolean>

    /**
     * Built when the fragment is constructed, using the fragment's lifecycleScope rather than the
     * view lifecycle's scope, so snackbar coroutines are tied to the fragment's lifetime.
     */
    private val snackBarController = SnackBarController(lifecycleScope)

    companion object{
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the view model's state holders across recompositions, and
                    // reading their value inside the composition subscribes to changes.
                    val language = remember { viewModel.language }
                    val status = remember { viewModel.status }
                    scaffoldState = rememberScaffoldState()
                    // Runs on every recomposition, so loadingStatus follows viewModel.status each
                    // time the status changes.
                    loadingStatus.value = status.value
                    isLoading = remember { mutableStateOf(false)}
                    FenriLinScaffoldTheme(language.value, status.value, scaffoldState) {
                        // The snackbar host only touches scaffoldState; snackbars are shown through snackBarController
                        Scaffold(scaffoldState = scaffoldState, snackbarHost = { scaffoldState }) { paddingValues ->
                            Surface(
                                modifier = Modifier.padding(paddingValues),
                                color = MaterialTheme.colors.background)
                            {
                                Box(modifier = Modifier.fillMaxSize()) {
                                    Column(
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // Only a PREPAID member type shows PreBillsView. Any other
                                        // type, or a null utility, falls through to PostBillsView.
                                        if(viewModel.utility.value?.memberType == UtilitiesMemberType.PREPAID){
                                            PreBillsView(remember { viewModel.preBills })
                                        }else{
                                            PostBillsView(
                                                remember { viewModel.bills },
                                                remember { viewModel.utility.value?.utilityType }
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

    /**
     * prepareOnResume runs before refreshOnResume on each resume.
     */
    override fun onResume() {
        super.onResume()
        prepareOnResume()
        refreshOnResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(!flag) flag = true
        observeLoadingStatus()
        (activity as UtilitiesActivity).binding!!.labelView.text = getString(
            viewModel.utility.value?.let {
                // For example, a PREPAID utility gets the recharge label, while a postpaid utility
                // or a null utility gets the plain details label. The label is set once per view
                // creation, from the utility value held at that moment.
                if(it.memberType == UtilitiesMemberType.PREPAID){
                    R.string.utilities_bills_details_recharge
                }else{
                    R.string.utilities_bills_details
                }
            } ?: R.string.utilities_bills_details
        )
        (activity as UtilitiesActivity).binding!!.toolbar.visibility = View.VISIBLE
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // re-added with each new view. Only FAILED and ERROR responses act; null responses and
        // every other status are ignored.
        viewModel.utilityBillsResponse.observe(viewLifecycleOwner) {
            when (it?.status) {
                Status.FAILED, Status.ERROR -> if (::scaffoldState.isInitialized) {
                    // A response that arrives before composition assigns scaffoldState is not
                    // shown. Failed or error responses must also carry a non-null message, or
                    // this throws.
                    snackBarController.showSnackBar(
                        scaffoldState,
                        it.message!!,
                        viewModel.resourceProvider.getString(R.string.okay)
                    )
                }
                else -> {}
            }
        }
    }
}
