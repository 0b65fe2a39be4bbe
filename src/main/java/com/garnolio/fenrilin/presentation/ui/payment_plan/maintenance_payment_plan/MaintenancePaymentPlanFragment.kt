/*
 * Shows the maintenance payment plan screen as a Compose view inside a fragment. onCreateView
 * builds a themed scaffold, copies the view model's api status into loadingStatus on each
 * recomposition, and passes the unit number plus the pending and completed fund plans to
 * MaintenancePaymentPlanView. onViewCreated observes the plan state and shows a snackbar for
 * failures through the scaffold state that composition assigned. onResume calls StringUtils to
 * prepare and then refresh the screen.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.maintenance_payment_plan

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
import paymentplan.MaintenancePaymentPlanFragmentBase
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.PaymentPlanTypes
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import app.util.StringUtils

class MaintenancePaymentPlanFragment : MaintenancePaymentPlanFragmentBase() {
    /**
     * Scoped to the fragment by viewModels(), so the plan lists and api status outlive a recreated
     * view.
     */
    private val viewModel: MaintenancePaymentPlanViewModel by viewModels()
    private lateinit var scaffoldState: ScaffoldState
    private lateinit var booleanState: MutableState<Boolean>
    /**
     * Built on the fragment's lifecycleScope rather than the view's, so snackbar coroutines are
     * tied to the fragment.
     */
    private val snackBarController = SnackBarController(lifecycleScope)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember without keys keeps the same state objects across recompositions;
                    // reading their value below still recomposes when they change.
                    val theme = remember { viewModel.selectedLanguage }
                    val apiStatus = remember { viewModel.apiStatus }
                    // The observer in onViewCreated reads this lateinit field once composition
                    // has assigned it; a status that arrives earlier is skipped.
                    scaffoldState = rememberScaffoldState()
                    booleanState = remember { mutableStateOf(false) }
                    // Written during every recomposition, so loadingStatus follows apiStatus
                    // whenever the composition reruns.
                    loadingStatus.value = apiStatus.value
                    FenriLinScaffoldTheme(
                        theme.value,
                        apiStatus.value,
                        scaffoldState
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            // Only reads the scaffold state; no snackbar host is drawn here.
                            snackbarHost = { scaffoldState },
                            content = { padding ->
                                Surface(
                                    modifier = Modifier.padding(padding),
                                    color = MaterialTheme.colors.background
                                ) {
                                    Box(modifier = Modifier.fillMaxSize()) {
                                        Column {
                                            val unitNumber =
                                                viewModel.unit?.unitNo.toString()
                                            val pendingPayments =
                                                viewModel.pendingMaintenanceFundPaymentPlan.value
                                            val historyPayments =
                                                viewModel.historyCompletedMaintenanceFundPaymentPlan.value
                                            val apiStatus = viewModel.apiStatus.value!!
                                            // Selects the fund payment type, matching the
                                            // maintenance fund lists passed alongside it.
                                            val paymentOf = PaymentPlanTypes.FUND.value
                                            MaintenancePaymentPlanView(
                                                unitNumber,
                                                pendingPayments,
                                                historyPayments,
                                                apiStatus,
                                                paymentOf
                                            )
                                        }
                                    }
                                }
                            },
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so returning to this fragment prepares and
        // refreshes the screen again.
        StringUtils.prepareScreen(this)
        StringUtils.refreshScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the first onViewCreated with flag false registers the loading-status hookup. The
        // plan state observer is bound to each new view lifecycle, so a recreated view subscribes
        // again.
        if (!flag) {
            flag = true
            observeLoadingStatus()
        }
        run {
            // Bound to viewLifecycleOwner, so the observer is dropped with the view; LiveData
            // delivers its latest value to each new subscriber, so a stored error can show again
            // after the view is recreated.
            viewModel.maintenancePaymentPlanState.observe(viewLifecycleOwner) {
                // Both ERROR and FAILED raise a snackbar and other statuses are ignored. The
                // isInitialized check stops an access of the lateinit field before composition has
                // set it.
                if ((it?.status == Status.ERROR || it?.status == Status.FAILED) && ::scaffoldState.isInitialized) {
                    snackBarController.showSnackBar(
                        scaffoldState = scaffoldState,
                        message = it.message.toString(),
                        actionLabel = viewModel.resourceProvider.getString(R.string.okay),
                    )

                }
            }
        }
    }
}
