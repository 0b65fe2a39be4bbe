/*
 * Builds the invoice screen in Compose, inside a bottom sheet scaffold whose sheet holds the
 * payment form. The view model owns the invoice, the amount text and its validation state, and
 * this fragment reads and writes them directly. A pay tap in the sheet runs validateAmount and
 * then pay, which records the method in paymentMethod and sends the request. The paymentKeyResult
 * observer later uses that recorded method to choose between the card and valU launchers, and both
 * launchers end in onPaymentDone. The launchers are fields because registerForActivityResult must
 * be called before the fragment is created.
 */
package com.garnolio.fenrilin.presentation.ui.bills.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garnolio.fenrilin.domain.bills.Invoice
import com.garnolio.fenrilin.domain.bills.PaymentKey
import com.garnolio.fenrilin.network.request.bills.OnlinePaymentRequestModel
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.bills.payment_bottomsheet.PaymentBottomSheetView
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.CallBackType
import com.garnolio.fenrilin.utils.InvoiceType
import com.garnolio.fenrilin.utils.PaymentMethodType
import com.garnolio.fenrilin.utils.Status
import com.garnolio.fenrilin.utils.ValidateInput
import com.garnolio.marsaBaghush.R
import injection.billdetails.BillDetailsFragmentBase
import kotlinx.coroutines.launch
import payment.PaymentResultContract
import web.AcceptPaymentContract

/**
 * An invoice's details (bills_graph, reached from the listing with invoiceID, invoiceType and
 * invoice). A due invoice shows the pay button, which opens the payment sheet: the amount and the
 * method (card or valU) ask the back end for a payment key, and its page opens in the card or the
 * valU web view. Whatever the page answered, the invoice is loaded again on return.
 */
class BillDetailsFragment : BillDetailsFragmentBase() {

    /**
     * Scoped to this fragment, so the state survives recomposition and configuration changes while
     * the fragment lives.
     */
    private val viewModel: BillDetailsViewModel by viewModels()
    private val snackBarController = SnackBarController(lifecycleScope)
    /**
     * Assigned only inside composition. Code outside composition checks isInitialized before
     * showing a snackbar, because reading it unassigned would throw.
     */
    private lateinit var scaffoldState: ScaffoldState

    /** The method chosen in the sheet when the key was asked for: "0" card, "1" valU. */
    private var paymentMethod = PaymentMethodType.Visa.id

    private val cardLauncher = registerForActivityResult(AcceptPaymentContract()) { onPaymentDone(it) }
    private val valuLauncher = registerForActivityResult(PaymentResultContract()) { onPaymentDone(it) }

    /**
     * Read from the arguments on every access. A missing or wrongly typed value yields null, which
     * hides the pay button and makes onPaymentDone reload as DUE.
     */
    private val invoiceType: InvoiceType?
        get() = arguments?.getSerializable("invoiceType") as? InvoiceType

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    val selectedLanguage = remember { viewModel.selectedLanguage }
                    val status = remember { viewModel.status }
                    scaffoldState = rememberScaffoldState()
                    // Copies the view model's status into the base class's loadingStatus on every
                    // recomposition.
                    loadingStatus.value = status.value
                    val scope = rememberCoroutineScope()
                    // The sheet starts collapsed and has a peek height of 0, so it stays hidden
                    // until the pay button expands it.
                    val sheetState = rememberBottomSheetScaffoldState(
                        bottomSheetState = rememberBottomSheetState(initialValue = BottomSheetValue.Collapsed)
                    )
                    // Presents the same state object as holding a nullable Invoice, which lets the
                    // sheet and BillDetailsView read it with ?.
                    @Suppress("UNCHECKED_CAST")
                    val invoice = viewModel.invoiceState as MutableState<Invoice?>

                    FenriLinScaffoldTheme(selectedLanguage.value, status.value, scaffoldState) {
                        BottomSheetScaffold(
                            sheetContent = {
                                PaymentBottomSheetView().PaymentBottomSheetView(
                                    inputValue = viewModel.remainingAmountText,
                                    errorValue = viewModel.validation,
                                    amount = invoice.value?.allowPartialPayment,
                                    minAmount = MIN_AMOUNT,
                                    onPayClick = { method ->
                                        if (validateAmount(method.value)) {
                                            // collapse suspends, so it runs in the composition
                                            // scope. pay does not wait for the animation to
                                            // finish.
                                            scope.launch { sheetState.bottomSheetState.collapse() }
                                            pay(method.value)
                                        }
                                    }
                                )
                            },
                            scaffoldState = sheetState,
                            snackbarHost = { scaffoldState.snackbarHostState },
                            sheetShape = RoundedCornerShape(topStart = 26.dp, topEnd = 26.dp),
                            sheetPeekHeight = 0.dp,
                        ) { padding ->
                            Surface(modifier = Modifier.padding(padding), color = MaterialTheme.colors.background) {
                                Box(modifier = Modifier.fillMaxSize()) {
                                    // The pay button resets validation to NONE before expanding
                                    // the sheet, so a message from an earlier attempt is not shown
                                    // again.
                                    BillDetailsView(
                                        apiStatus = viewModel.detailsStatus,
                                        invoice = invoice,
                                        showPayButton = invoiceType == InvoiceType.DUE,
                                        onPayClick = {
                                            viewModel.validation.value = ValidateInput.NONE
                                            scope.launch { sheetState.bottomSheetState.expand() }
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!flag) {
            flag = true
        }
        observeLoadingStatus()

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // starts again on the next view.
        viewModel.paymentKeyResult.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                Status.SUCCESS -> {
                    // Reset first, so the same key is not launched again when the view comes back.
                    viewModel.paymentKeyResult.value = null
                    (result.data as PaymentKey?)?.iframe?.let { page ->
                        if (paymentMethod == PaymentMethodType.Valu.id) valuLauncher.launch(page)
                        else cardLauncher.launch(page)
                    }
                }
                // A failure shows the back end's message, or the generic error when the result has
                // no message.
                Status.FAILED, Status.ERROR -> if (this::scaffoldState.isInitialized) snackBarController.showSnackBar(
                    scaffoldState, result.message ?: getString(R.string.generic_error), getString(R.string.ok)
                )
                else -> {}
            }
        }
    }

    /**
     * Checks the sheet's amount: required, a number above zero, at least MIN_AMOUNT, not more
     * than what remains, and for valU at least VALU_MIN_AMOUNT. Sets the sheet's message and
     * answers whether the payment may go on.
     */
    private fun validateAmount(method: String): Boolean {
        // Input is trimmed before parsing, so " 250 " is read as 250.
        val text = viewModel.remainingAmountText.value.trim()
        val value = text.toDoubleOrNull()
        // With no remaining amount known, the remaining value is 0.0, so every positive amount
        // fails as MAX.
        val remaining = viewModel.invoiceState.value.invoiceRemainingAmount ?: 0.0
        // The first matching case wins. With 1200 remaining: "abc" or "0" gives INVALID, "0.5"
        // gives MIN, "1500" gives MAX, "300" with valU gives MIN_VALUE, and "300" with card gives
        // NONE.
        viewModel.validation.value = when {
            text.isEmpty() -> ValidateInput.REQUIRED
            value == null || value <= 0.0 -> ValidateInput.INVALID
            value < MIN_AMOUNT -> ValidateInput.MIN
            value > remaining -> ValidateInput.MAX
            method == PaymentMethodType.Valu.id && value < VALU_MIN_AMOUNT -> ValidateInput.MIN_VALUE
            else -> ValidateInput.NONE
        }
        // value!! cannot fail here, since NONE is reached only after the null check passes.
        if (viewModel.validation.value == ValidateInput.NONE) viewModel.amount = value!!
        return viewModel.validation.value == ValidateInput.NONE
    }

    private fun pay(method: String) {
        // The method is stored before the request goes out, so the key observer launches the
        // matching page.
        paymentMethod = method
        val invoice = viewModel.invoiceState.value
        // The request goes through onTriggerEvent with BillDetailsState.Error.instance. Its amount
        // is the trimmed text, while validateAmount stored the parsed number in viewModel.amount.
        viewModel.onTriggerEvent(
            BillDetailsState.Error.instance,
            paymentRequest = OnlinePaymentRequestModel(
                amount = viewModel.remainingAmountText.value.trim(),
                type = "invoice",
                id = invoice.invoiceId,
                unit_id = invoice.propertyItem?.unitId,
                unit_name = invoice.propertyItem?.unitName,
                unit_external_id = invoice.propertyItem?.externalId,
                beneficiary_id = invoice.beneficiary_id,
                is_valu = method == PaymentMethodType.Valu.id
            )
        )
    }

    /** The payment page closed: reload the invoice, so a paid amount shows at once. */
    private fun onPaymentDone(result: CallBackType) {
        val invoice = viewModel.invoiceState.value
        // The invoice is reloaded for every result, including failures. A missing invoiceType
        // falls back to DUE.
        viewModel.onTriggerEvent(BillDetailsState.Initial.instance, invoice.invoiceId, invoiceType ?: InvoiceType.DUE)
        // Only FAIL shows a message. Any other result reloads the invoice without one.
        if (result == CallBackType.FAIL && this::scaffoldState.isInitialized) {
            snackBarController.showSnackBar(scaffoldState, getString(R.string.generic_error), getString(R.string.ok))
        }
    }

    companion object {
        /**
         * MIN_AMOUNT is also passed to the sheet, so the form and validateAmount use the same
         * floor.
         */
        const val MIN_AMOUNT = 1.0
        /**
         * This floor applies only to valU payments and is checked after MIN_AMOUNT and the
         * remaining-amount cap.
         */
        const val VALU_MIN_AMOUNT = 500.0
    }
}
