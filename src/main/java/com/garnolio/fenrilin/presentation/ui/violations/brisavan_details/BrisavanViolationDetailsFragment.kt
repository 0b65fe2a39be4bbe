/*
 * Shows one violation's details in Compose and lets the user pay it from a bottom sheet. The
 * fragment's view hosts ViolationScreen, which reads the view model's language, status, violation
 * and failure states and writes the status into the fragment's loading status. A payment choice in
 * the sheet either asks the view model to pay or fires its dismissEvent. onViewCreated observes
 * dismissEvent and paySuccessEvent to leave the screen: the first passes the property and a
 * transaction payload as JSON to another destination and finishes the activity, the second
 * navigates with the payment URL and order id.
 */
package com.garnolio.fenrilin.presentation.ui.violations.brisavan_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import ui.theme.PermitStatusColors.ScreenBackgroundColor
import com.google.gson.Gson
import com.garnolio.fenrilin.domain.common.ValuTransactionData
import com.garnolio.fenrilin.presentation.base.BaseFragment
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import app.util.SingleLiveEvent
import app.util.StringUtils
import helpers.updateStatusBar
import navigation.args.NavigateToNoonPaymentFragmentArgs
import kotlinx.coroutines.launch

class BrisavanViolationDetailsFragment : BaseFragment() {
    
    /**
     * Both are assigned inside ViolationScreen during composition, so they must not be read before
     * setContent has run.
     */
    private lateinit var scaffoldState: ScaffoldState
    private lateinit var flagState: MutableState<Boolean>
    
    /**
     * Bound to the fragment's lifecycleScope and used below to show the payment failure message.
     */
    private val snackBarController = SnackBarController(lifecycleScope)
    
    private val viewModel: BrisavanViolationDetailsViewModel by viewModels()
    
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return attachComposeView{
            ComposeView(requireContext()).apply {
                setContent {
                    // The fragment itself is passed in, and the composable reaches the view model
                    // and loading status through it.
                    ViolationScreen(this@BrisavanViolationDetailsFragment)
                }
            }
        }
    }
    
    
    override fun onResume() {
        // This runs on every resume, not only the first, so the status bar and navigation are
        // reapplied whenever the screen returns to the front.
        super.onResume()
        updateStatusBar(this)
        StringUtils.updateNavigation(this)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration runs only while flag is false and then sets it, so a recreated view does
        // not add these observers a second time.
        if (!flag) {
            flag = true
            observeLoadingStatus()
            // Only a true value proceeds. The payload is built from the view model's current
            // message and violation, so those must be set before dismissEvent fires, as the sheet
            // callback does.
            viewModel.dismissEvent.observe(this, Observer {
                if(it) {
                    val data = ValuTransactionData()
                    data.invoiceType = "violation"
                    data.typePayment = viewModel.message.value
                    data.amount = viewModel.violation.value?.rate
                    data.id = viewModel.violation.value?.caseNumber
                    // The unit's externalId is copied onto the property before serialisation, so
                    // the JSON below carries it. With no property nothing changes, and Gson writes
                    // the "property" extra as the text null.
                    viewModel.property.value?.let { item ->
                        item.externalId = viewModel.unit.value?.externalId
                    }
                    // An enter animation id of 0 means the target opens with no enter animation.
                    val options = NavOptions.Builder().setEnterAnim(0).build()
                    val controller = findNavController()
                    val property = Gson().toJson(viewModel.property.value)
                    val payloadData = Gson().toJson(data)
                    controller.navigate(
                        R.id.navigateToJalviRexActivity,
                        Bundle().apply {
                            putString("property", property)
                            putString("payload_data", payloadData)
                        },
                        options
                    )
                    // The hosting activity is finished right after navigation is requested, so it
                    // closes behind the new destination.
                    requireActivity().finish()
                }
            })
            // postUrl and paymentOrderId are read when the event fires and passed as navigation
            // arguments. A false event is ignored.
            viewModel.paySuccessEvent.observe(this, Observer {
                if(it)
                findNavController().navigate(
                    NavigateToNoonPaymentFragmentArgs(viewModel.postUrl.value, viewModel.paymentOrderId.value)
                )
            })
           
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun ViolationScreen(
        navController: BrisavanViolationDetailsFragment,
    ) {

        // Each delegated read subscribes this composition to the view model state, so a change of
        // language or status recomposes the screen.
        val currentLanguage by remember { navController.viewModel.selectedLanguage }

        // The status drives the theme and is also copied into the fragment's loadingStatus on
        // every recomposition.
        val restrictionState by remember { navController.viewModel.status }
        // These are kept as state holders and read further down, so only the content that reads
        // them depends on their values.
        val violationLiveData = remember { navController.viewModel.violation }
        val paymentFailed = remember { navController.viewModel.paymentFailed }

        (navController.loadingStatus as SingleLiveEvent<Status>).value = restrictionState

        val keyboardController = LocalSoftwareKeyboardController.current
        val scope = rememberCoroutineScope()
        val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
            bottomSheetState = rememberBottomSheetState(initialValue = BottomSheetValue.Collapsed)
        )
        // The toggle acts on the sheet's current state. expand and collapse suspend, which is why
        // it launches a coroutine.
        val sheetToggle = {
            scope.launch {
                if (bottomSheetScaffoldState.bottomSheetState.isCollapsed) {
                    bottomSheetScaffoldState.bottomSheetState.expand()
                } else {
                    bottomSheetScaffoldState.bottomSheetState.collapse()
                }
            }
        }

        // rememberScaffoldState returns the same instance across recompositions, so the fragment
        // field keeps pointing at the state the snackbar below uses.
        scaffoldState = rememberScaffoldState()
        flagState = remember { mutableStateOf(false) }

        FenriLinScaffoldTheme(
            language = currentLanguage,
            status = restrictionState,
            scaffoldState = scaffoldState
        ) {
                // The sheet starts collapsed with a 0.1 dp peek height, so it stays almost out of
                // view until onPay expands it.
                BottomSheetScaffold(
                    sheetContent = {
                        ViolationPayBottomSheetView(
                            navController.viewModel.rate,
                            navController.viewModel.amount
                        ) {
                            // The choice rests on the string in amount. "0" sets the message and
                            // sends the pay action to the view model. "1" fires dismissEvent
                            // directly without that action. Any other value does nothing.
                            if (navController.viewModel.amount.value == "0") {
                                navController.viewModel.message.value = "Fully Paid"
                                navController.viewModel.onTriggerEvent(ViolationBillAction.PayViolationBill.INSTANCE)
                            } else if (navController.viewModel.amount.value == "1") {
                                navController.viewModel.let {
                                    // The dismiss observer reads the message at once, so it is
                                    // set first.
                                    it.message.value = "Fully Paid"
                                    it.dismissEvent.value = true
                                }
                            }
                        }
                    },
                    // A tap outside an expanded sheet hides the keyboard and collapses the sheet
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(Unit) {
                            detectTapGestures(onTap = {
                                scope.launch {
                                    // Because of this check, a tap while the sheet is collapsed
                                    // does nothing.
                                    if (bottomSheetScaffoldState.bottomSheetState.isExpanded) {
                                        keyboardController?.hide()
                                        bottomSheetScaffoldState.bottomSheetState.collapse()
                                    }
                                }
                            })
                        },
                    scaffoldState = bottomSheetScaffoldState,
                    snackbarHost = { scaffoldState.snackbarHostState },
                    sheetShape = RoundedCornerShape(topStart = 26.dp, topEnd = 26.dp),
                    sheetPeekHeight = 0.1.dp,
                    backgroundColor = ScreenBackgroundColor,
                ) { padding ->
                    Surface(
                        modifier = Modifier.padding(padding),
                        color = MaterialTheme.colors.background
                    ) {
                        Box(modifier = Modifier.fillMaxSize()) {
                            val violation = violationLiveData.value
                            // Nothing is drawn in the box until the violation has loaded.
                            if (violation != null) {
                                BrisavanViolationDetailsView(
                                    violation = violation,
                                    onPay = { sheetToggle() })
                            }
                            // The flag is reset to false right after the snackbar is requested, so
                            // the next recomposition does not show it again until a new failure
                            // sets it.
                            if (paymentFailed.value) {
                                snackBarController.showSnackBar(
                                    scaffoldState = scaffoldState,
                                    message = getString(R.string.generic_error),
                                    actionLabel = navController.viewModel.resourceProvider.getString(R.string.okay)
                                )
                                navController.viewModel.paymentFailed.value = false
                            }
                        }
                    }

                }
            }
        
    }
}
