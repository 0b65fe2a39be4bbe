/*
 * Shows a utility balance screen for a prepaid or postpaid account and runs its payment flow
 * through NorlaTraViewModel. The Compose UI reads view-model state, and the view model's loading
 * flag also decides whether the payment bottom sheet is in the composition. The sheet's confirm
 * action calls validateAmount. For method "0" a valid amount sends PayOnline to the view model.
 * For method "1" it sets events to true, and the observer in onViewCreated turns that into
 * navigation to another activity carrying serialized property and transaction data. A successful
 * paymentKeys emission launches the external payment contract, and its result is written back
 * through updatePaymentStatus, while a non-null paymentResponse opens an in-app payment fragment
 * instead.
 */
package com.garnolio.fenrilin.presentation.ui.utilities.balance

import web.AcceptPaymentContract
import web.AcceptPaymentResult
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.google.gson.Gson
import com.garnolio.fenrilin.domain.bills.PaymentKey
import com.garnolio.fenrilin.domain.common.ValuTransactionData
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.presentation.ui.utilities.balance.post_paid.NorlaTraPostPaidView
import com.garnolio.fenrilin.presentation.ui.utilities.balance.pre_paid.NorlaTraPrePaidView
import com.garnolio.fenrilin.presentation.ui.utilities.bottom_sheet.UtilityPayBottomSheetView
import com.garnolio.fenrilin.utils.Status
import com.garnolio.fenrilin.utils.ValidateInput
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.SheetBackground as BottomSheetBackground
import kotlinx.coroutines.launch
import nj.UtilityAction
import norlatra.HiltNorlaTraFragment
import norlatra.UtilityNavDirections
import app.util.StringUtils
import java.math.BigDecimal
import java.math.RoundingMode
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope

/**
 * Empty composable body; invoking it emits no UI for any ColumnScope argument.
 */
private val composableLambda: @Composable (ColumnScope) -> Unit = { }

/**
 * Fragment that hosts the balance screen; its view is a single ComposeView, and all screen state
 * lives in the view model, not in fields here.
 */
class NorlaTraFragment : HiltNorlaTraFragment() {

    /**
     * Assigned inside setContent on every composition, so reading it before the first composition
     * throws UninitializedPropertyAccessException.
     */
    lateinit var scaffoldState: ScaffoldState
    /**
     * Like scaffoldState, it is set during composition; remember returns the same MutableState
     * each time, so the field keeps pointing at one state object.
     */
    lateinit var sheetVisible: MutableState<Boolean>

    /**
     * Scoped to this fragment and created lazily on first access, which here is through
     * getViewModel.
     */
    private val viewModel: NorlaTraViewModel by viewModels()

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as registerForActivityResult requires; paymentKeys launches it with the payment iframe.
     */
    val paymentLauncher = registerForActivityResult(AcceptPaymentContract()) { result ->
        when (result) {
            is AcceptPaymentResult.Success -> {
                (result.transactionSuccess)?.let {
                    // Success is mapped field by field: a null amount_cents or owner becomes 0,
                    // the secure/auth/capture flags default to true and the refund/void/pending
                    // flags default to false, and the status string is "success".
                    getViewModel().updatePaymentStatus(
                        it.id.toString(),
                        it.amount_cents?.toInt() ?: 0,
                        it.currency.toString(),
                        it.is_3d_secure ?: true,
                        it.is3DSecure ?: true,
                        it.is_auth ?: true,
                        it.is_capture ?: true,
                        it.is_refunded ?: false,
                        it.is_voided ?: false,
                        it.is_standalone_payment ?: false,
                        it.is_void ?: false,
                        it.is_refund ?: false,
                        it.owner ?: 0,
                        it.pending ?: false,
                        it.source_data_pan,
                        it.source_data_sub_type,
                        it.source_data_type,
                        "success"
                    )
                }
            }

            is AcceptPaymentResult.Failure -> {
                (result.transactionFailure)?.let {
                    // Failure uses the same mapping and defaults, with the status string "error";
                    // a null transactionFailure skips the update entirely.
                    getViewModel().updatePaymentStatus(
                        it.id.toString(),
                        it.amount_cents?.toInt() ?: 0,
                        it.currency.toString(),
                        it.is3DSecure ?: true,
                        it.is3DSecure ?: true,
                        it.is_auth ?: true,
                        it.is_capture ?: true,
                        it.is_refunded ?: false,
                        it.is_voided ?: false,
                        it.is_standalone_payment ?: false,
                        it.is_void ?: false,
                        it.is_refund ?: false,
                        it.owner ?: 0,
                        it.pending ?: false,
                        it.source_data_pan,
                        it.source_data_sub_type,
                        it.source_data_type,
                        "error"
                    )
                }
            }
            // A cancelled payment and any other result leave the view model untouched.
            AcceptPaymentResult.Cancelled -> {}
            else -> {}
        }
    }

    @OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
    @SuppressLint("CoroutineCreationDuringComposition")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView built here is handed to attachComposeView, whose return value becomes
        // the fragment's root view.
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the same State object across recompositions, and reading it
                    // through the delegate still subscribes this composition to later changes.
                    val selectedLanguage by remember { getViewModel().selectedLanguage }
                    val statusValue by remember { getViewModel().status }
                    val keyboardController = LocalSoftwareKeyboardController.current
                    // rememberScaffoldState returns one instance for the life of the composition;
                    // storing it in the field lets code outside the composable reach it.
                    scaffoldState = rememberScaffoldState()
                    // Copies the current status into the inherited holder on every recomposition,
                    // so it follows the view model's status.
                    statusHolder.value = statusValue
                    // Created once per composition and then reassigned to the field on each
                    // recomposition with that same instance.
                    sheetVisible = remember {
                        mutableStateOf(false)
                    }
                    FenriLinScaffoldTheme(
                        language = selectedLanguage,
                        status = statusValue,
                        scaffoldState = scaffoldState
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState.snackbarHostState }
                        ) { paddingValue ->
                            Surface(
                                modifier = Modifier.padding(paddingValue),
                                color = MaterialTheme.colors.background
                            ) {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Column {

                                        // Only the account type chooses the layout; both views get
                                        // the same balance, button, unit, utility and loading
                                        // state plus the same back and pay callbacks.
                                        if (getViewModel().isPrepaid.value) {

                                            // The first callback pops back, and the trailing
                                            // callback opens the utility flow built from the
                                            // current utility value.
                                            NorlaTraPrePaidView(
                                                getViewModel().selectedBalance,
                                                getViewModel().showPaymentButton,
                                                getViewModel().unit,
                                                getViewModel().utility,
                                                getViewModel().loading,
                                                { this@apply.findNavController().navigateUp() },
                                            ) {
                                                // The nav controller is looked up from the
                                                // ComposeView (this@apply), not from the fragment,
                                                // so it resolves through the view hierarchy.
                                                this@apply.findNavController()
                                                    .navigate(UtilityNavDirections(getViewModel().utility.value))
                                            }

                                        } else {
                                            NorlaTraPostPaidView(
                                                getViewModel().selectedBalance,
                                                getViewModel().showPaymentButton,
                                                getViewModel().unit,
                                                getViewModel().utility,
                                                getViewModel().loading,
                                                { this@apply.findNavController().navigateUp() },
                                            ) {
                                                this@apply.findNavController()
                                                    .navigate(UtilityNavDirections(getViewModel().utility.value))
                                            }
                                        }
                                    }
                                    /*Bottom Sheet*/
                                    if (getViewModel().loading.value) {
                                        // This scope and the sheet state exist only while loading
                                        // is true; when loading turns false the block leaves the
                                        // composition and both are dropped.
                                        val coroutineScope = rememberCoroutineScope()
                                        val bottomSheetScaffoldState = rememberBottomSheetScaffoldState()
                                        // Opens the sheet as soon as it is shown
                                        coroutineScope.launch {
                                            // The launch sits in the composition body, which is
                                            // why CoroutineCreationDuringComposition is suppressed
                                            // above, and each recomposition while loading is true
                                            // calls expand again.
                                            bottomSheetScaffoldState.bottomSheetState.expand()
                                        }
                                        // A peek height of 0.dp hides the collapsed sheet
                                        // completely, and the empty trailing body means the
                                        // scaffold only shows the sheet.
                                        BottomSheetScaffold(
                                            sheetContent = {
                                                UtilityPayBottomSheetView(
                                                    getViewModel().amount,
                                                    getViewModel().paymentMethod,
                                                    getViewModel().validateInput,
                                                    getViewModel().payOptions,
                                                    getViewModel().minAmount,
                                                    getViewModel().maxAmount,
                                                ) {
                                                    // The sheet's confirm action; prepaid and postpaid
                                                    // both go through validateAmount, which reads the
                                                    // current method and amount from the view model.
                                                    if (getViewModel().isPrepaid.value) {
                                                        validateAmount()
                                                    } else {
                                                        validateAmount()
                                                    }
                                                }
                                            },
                                            modifier = Modifier
                                                .wrapContentSize()
                                                .pointerInput(Unit) {
                                                    // The tap handler acts on the whole scaffold area,
                                                    // so a tap anywhere either opens a collapsed sheet
                                                    // or dismisses an open one.
                                                    detectTapGestures(onTap = {
                                                        // A tap expands a collapsed sheet, otherwise resets the form and closes it
                                                        coroutineScope.launch {
                                                            if (bottomSheetScaffoldState.bottomSheetState.isCollapsed) {
                                                                bottomSheetScaffoldState.bottomSheetState.expand()
                                                            } else {
                                                                // Clears any validation error so the form is clean
                                                                // the next time the sheet is shown.
                                                                getViewModel().validateInput.value = ValidateInput.DEFAULT
                                                                keyboardController?.hide()
                                                                // Turning loading off removes the whole bottom-sheet
                                                                // block from the next composition, so closing relies
                                                                // on this flag as well as on collapse.
                                                                getViewModel().loading.value = false
                                                                bottomSheetScaffoldState.bottomSheetState.collapse()
                                                            }
                                                        }
                                                    })
                                                },
                                            scaffoldState = bottomSheetScaffoldState,
                                            sheetShape = RoundedCornerShape(topStart = 26.dp, topEnd = 26.dp),
                                            sheetPeekHeight = 0.dp,
                                            backgroundColor = BottomSheetBackground
                                        ) {}
                                    }
                                    // Navigation runs once per non-null paymentResponse value,
                                    // in an effect rather than during composition.
                                    if (getViewModel().paymentResponse != null) {
                                        // Keyed on the response, so a new non-null value restarts
                                        // the effect and navigates again, while recompositions
                                        // with the same value do not.
                                        LaunchedEffect(getViewModel().paymentResponse) {
                                            navigateToPayment(this@apply)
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
     * Runs on each return to the fragment, so the keyboard and focus left over from the payment
     * screens are cleared.
     */
    override fun onResume() {
        super.onResume()
        StringUtils.hideKeyboard(this)
        StringUtils.clearFocus(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the inherited flag on the first view creation; later creations leave it true.
        if (!flag) flag = true
        observeLoadingStatus()
        // Fires when validateAmount sets events to true for method "1"; a false value does
        // nothing.
        getViewModel().events.observe(viewLifecycleOwner) { b ->
            if (b) {
                // Payload for the next activity: fixed invoice type "utilities", the entered
                // amount string and the utility id, with payment type and year left null.
                val extraData = ValuTransactionData()
                extraData.invoiceType = "utilities"
                extraData.typePayment = null
                extraData.year = null
                extraData.amount = getViewModel().amount.value
                extraData.id = getViewModel().utility.value.id
                // Mutates the held property so the serialized copy carries the selected unit's
                // external id.
                getViewModel().property.value.externalId = getViewModel().unit.value.externalId
                // Both objects go to the next screen as Gson JSON strings under the "property" and
                // "payload_data" keys.
                val property: String = requireNotNull(Gson().toJson(getViewModel().property.value)) {
                    "Argument \"property\" is marked as non-null but was passed a null value."
                }
                val payloadData: String = requireNotNull(Gson().toJson(extraData)) {
                    "Argument \"payload_data\" is marked as non-null but was passed a null value."
                }
                // Navigation uses the fragment's nav controller, unlike the compose callbacks,
                // which use the ComposeView's.
                findNavController().navigate(
                    R.id.navigateToJalviRexActivity,
                    bundleOf(
                        Pair("property", property),
                        Pair("payload_data", payloadData)
                    ), navOptions {
                        // An enter animation of 0 means no animation resource, so the destination
                        // appears without a transition.
                        launchSingleTop = false
                        restoreState = true
                        anim {
                            enter = 0
                        }
                    })
                // Finishing the host activity right after navigating means back does not return to
                // this screen.
                requireActivity().finish()
            }
        }
        // LiveData replays its latest value to a new observer, so a recreated view sees the last
        // payment key again.
        getViewModel().paymentKeys.observe(viewLifecycleOwner) { data ->
            if (data != null)
                if (data.status == Status.SUCCESS) {
                    // The unchecked cast yields null when there is no data, and a null key or
                    // iframe skips the launch.
                    val paymentKey = data.data as PaymentKey?
                    paymentKey?.iframe?.let { iframe ->
                        paymentLauncher.launch(iframe)
                        // Status is changed on the held object, not posted, so a later replay of
                        // this value is no longer SUCCESS and does not relaunch the payment.
                        getViewModel().paymentKeys.value?.status = Status.DEFAULT
                    }
                } else if (data.status == Status.FAILED || data.status == Status.ERROR) {
                    // FAILED and ERROR both show the response message; DEFAULT and any other
                    // status do nothing.
                    StringUtils.showToast(requireContext(), data.message)
                }
        }
    }

    /**
     * Public access point to the view model, used by the launcher callback and the composables.
     */
    fun getViewModel() = viewModel

    companion object {
        const val DEFAULT_KEY = 0
    }

    /**
     * Normalizes the entered amount, then validates it against the limits of the selected payment
     * method.
     */
    private fun validateAmount() {
        val model = getViewModel()
        val amount = model.amount
        if (amount.value.isNotEmpty()) {
            val parsedAmount = amount.value.toDouble()
            // Whole numbers are written in Double form, so "12" becomes "12.0".
            amount.value = if (parsedAmount - parsedAmount.toInt() <= 0.0) {
                amount.value.toDouble().toString()
            } else {
                // Fractions are rounded to two places, half-even: "12.345" gives "12.34" and
                // "12.355" gives "12.36".
                BigDecimal(amount.value).setScale(2, RoundingMode.HALF_EVEN).toString()
            }
            // Only "0" and "1" are handled; any other method value leaves the amount normalized
            // but triggers nothing.
            when (model.paymentMethod.value) {
                "0" -> {
                    model.minAmount = 0.0
                    model.maxAmount = 50000.0
                    if (amount.value.toDouble() < 0.0) {
                        model.validateInput.value = ValidateInput.IS_LESS_THAN_AMOUNT
                    } else if (amount.value.toDouble() <= 50000.0) {
                        // Method "0" accepts 0 to 50000 inclusive, so "50000" pays online and
                        // "50000.01" sets MAX_LIMIT.
                        model.onAction(UtilityAction.PayOnline)
                    } else {
                        model.validateInput.value = ValidateInput.MAX_LIMIT
                    }
                }

                "1" -> {
                    // Limits are stored on the model before the checks, so the sheet can show the
                    // range for the active method.
                    model.minAmount = 500.0
                    model.maxAmount = 50000.0
                    if (amount.value.toDouble() < 500.0) {
                        model.validateInput.value = ValidateInput.IS_LESS_THAN_AMOUNT
                    } else if (amount.value.toDouble() <= 50000.0) {
                        // Method "1" accepts 500 to 50000 inclusive, and "499.99" sets
                        // IS_LESS_THAN_AMOUNT; a valid amount hands off to the events observer
                        // instead of paying here.
                        model.events.value = true
                    } else {
                        model.validateInput.value = ValidateInput.MAX_LIMIT
                    }
                }
            }
        } else {
            model.validateInput.value = ValidateInput.IS_EMPTY
        }
    }

    /**
     * url and paymentOrderId must both be set before paymentResponse becomes non-null; otherwise
     * requireNotNull throws IllegalArgumentException.
     */
    private fun navigateToPayment(composeView: ComposeView) {
        // Takes the nav controller from the ComposeView passed in by the LaunchedEffect and sends
        // url and id as the destination's arguments.
        composeView.findNavController().navigate(
            R.id.navigateToNoonPaymentFragment,
            bundleOf(
                Pair(
                    "url",
                    requireNotNull(getViewModel().url.value) {
                        "Argument \"url\" is marked as non-null but was passed a null value."
                    }
                ),
                Pair(
                    "id",
                    requireNotNull(getViewModel().paymentOrderId.value) {
                        "Argument \"id\" is marked as non-null but was passed a null value."
                    }
                ),
            )
        )
    }
}
