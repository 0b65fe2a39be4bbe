/*
 * Displays the outcome of an installment purchase as a Compose receipt hosted in a fragment, and
 * shows snackbar messages over it. onCreateView builds the Compose tree: it reads the view model's
 * language and status states, copies the status into the inherited loadingStatus, and takes a
 * one-time snapshot of the receipt data fields as strings for ReceiptView. onViewCreated then sets
 * up the loading observer and the receiptNumber observer. That observer reuses the scaffoldState
 * that composition assigns, so both paths share that field. Pressing the receipt's action closes
 * the host activity.
 */
package com.garnolio.fenrilin.presentation.common.activities.valu_Installments.receipt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.receipt.ReceiptFragmentBase
import app.util.StringUtils
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R

/**
 * Relies on members inherited from ReceiptFragmentBase: attachComposeView, loadingStatus, flag and
 * observeLoadingStatus.
 */
class ReceiptFragment : ReceiptFragmentBase() {

    /**
     * Fragment-scoped view model created lazily on first access and kept across configuration
     * changes. It feeds both the composition and the observers in onViewCreated.
     */
    private val viewModel: ReceiptViewModel by viewModels()

    /**
     * Assigned inside composition each time the root content recomposes, and read by the
     * receiptNumber observer. Composition must therefore have run before that LiveData delivers a
     * value; otherwise lateinit access throws UninitializedPropertyAccessException.
     */
    lateinit var scaffoldState: ScaffoldState
    /**
     * Gets the fragment's lifecycleScope, whose coroutines are cancelled when the fragment is
     * destroyed.
     */
    private val snackBarController = SnackBarController(lifecycleScope)

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {

        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember caches the state holders themselves, not their values. Reading
                    // .value below is what subscribes this composition to changes in language and
                    // status.
                    val selectedLanguage = remember { viewModel.selectedLanguage }
                    val status = remember { viewModel.status }
                    scaffoldState = rememberScaffoldState()
                    // Mirrors the view model status into the inherited loadingStatus on every
                    // composition pass that runs, so the base class's loadingStatus tracks the
                    // same value the theme receives.
                    loadingStatus.value = status.value
                    FenriLinScaffoldTheme(selectedLanguage.value,status.value,scaffoldState) {
                        Scaffold(scaffoldState = scaffoldState,
                            snackbarHost = {
                                scaffoldState
                            }) { innerPadding ->
                            Surface(modifier = Modifier.padding(innerPadding),
                            color = MaterialTheme.colors.background) {
                            // Each remember block below runs only once while it stays in the
                            // composition, so these are snapshots of receiptData taken at first
                            // composition; later receiptData changes don't reach ReceiptView. Here
                            // a status of "SUCCESS" or "success" gives true, while a null status
                            // or a missing transaction model gives false through Kotlin's nullable
                            // equals.
                            val transactionSuccess = remember {
                                mutableStateOf(
                                    viewModel.receiptData.value?.valuAuthReceiptTransactionModel?.status.equals("success",ignoreCase = true)
                                )
                            }
                            // Calling toString on a null chain yields the literal text "null". For
                            // example, when receiptData.value is null, creationTime becomes
                            // "null", and the same holds for every field below.
                            val creationTime = remember {
                                mutableStateOf(
                                    viewModel.receiptData.value?.valuAuthReceiptTransactionModel?.creationTime.toString()
                                )
                            }
                            val orderId = remember {
                                mutableStateOf(
                                    viewModel.receiptData.value?.valuAuthReceiptOrderModel?.id.toString()
                                )
                            }
                            val transactionId = remember {
                                mutableStateOf(
                                    viewModel.receiptData.value?.valuAuthReceiptTransactionModel?.transactionId.toString()
                                )
                            }
                            val referenceId = remember {
                                mutableStateOf(
                                    viewModel.receiptData.value?.valuAuthReceiptOrderModel?.reference.toString()
                                )
                            }
                            val loanNumber = remember {
                                mutableStateOf(
                                    viewModel.receiptData.value?.valuAuthReceiptAdditionalDataModel?.purchaseData?.loanNumber.toString()
                                )

                            }
                            val adminFees = remember {
                                mutableStateOf(
                                    viewModel.receiptData.value?.valuAuthReceiptAdditionalDataModel?.purchaseData?.adminFees.toString()
                                )

                            }
                            val amount = remember {
                                mutableStateOf(
                                    viewModel.receiptData.value?.valuAuthReceiptOrderModel?.amount.toString()
                                )

                            }
                            val dueAmount = remember {
                                mutableStateOf(
                                    viewModel.receiptData.value?.valuAuthReceiptAdditionalDataModel?.purchaseData?.dueAmount.toString()
                                )

                            }
                            val cashbackAmount = remember {
                                mutableStateOf(
                                    viewModel.receiptData.value?.valuAuthReceiptAdditionalDataModel?.purchaseData?.cashbackAmount.toString()
                                )

                            }
                            val toUAmount = remember {
                                mutableStateOf(
                                    viewModel.receiptData.value?.valuAuthReceiptAdditionalDataModel?.purchaseData?.toUAmount.toString()
                                )

                            }
                            val emi = remember {
                                mutableStateOf(
                                    viewModel.receiptData.value?.valuAuthReceiptAdditionalDataModel?.purchaseData?.emi.toString()
                                )

                            }
                            val firstEmiDueDate = remember {
                                mutableStateOf(
                                    viewModel.receiptData.value?.valuAuthReceiptAdditionalDataModel?.purchaseData?.firstEmiDueDate.toString()
                                )

                            }
                            val lastInstallmentDate = remember {
                                mutableStateOf(
                                    viewModel.receiptData.value?.valuAuthReceiptAdditionalDataModel?.purchaseData?.lastInstallmentDate.toString()
                                )

                            }
                            val tenure = remember {
                                mutableStateOf(
                                    viewModel.receiptData.value?.valuAuthReceiptAdditionalDataModel?.purchaseData?.tenure.toString()
                                )

                            }
                                Box(modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color(0xFFCCCCCC))) {
                                    // ReceiptView receives the MutableState holders rather than
                                    // plain strings. Some fields are passed under other names:
                                    // dueAmount becomes financedAmount, toUAmount becomes
                                    // flipAmount, emi becomes monthlyDueAmount, and the order
                                    // amount becomes totalAmount.
                                    ReceiptView(
                                        isSuccess = transactionSuccess,
                                        dateAndTime = creationTime,
                                        orderId = orderId,
                                        transactionId = transactionId,
                                        referenceNumber = referenceId,
                                        loanNumber = loanNumber,
                                        adminFees = adminFees,
                                        totalAmount = amount,
                                        financedAmount = dueAmount,
                                        cashbackAmount = cashbackAmount,
                                        flipAmount = toUAmount,
                                        monthlyDueAmount = emi,
                                        firstInstallmentDate = firstEmiDueDate,
                                        lastInstallmentDate = lastInstallmentDate,
                                        tenure = tenure
                                    ) {
                                        // The trailing callback finishes the whole host activity,
                                        // not just this fragment.
                                        requireActivity().finish()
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
        // Runs on every resume with this fragment as argument, setupFragment first and then
        // refreshFragment.
        StringUtils.setupFragment(this)
        StringUtils.refreshFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The inherited flag lets this block run only while flag is false. Once it is set, later
        // onViewCreated calls on this instance skip registering the observers again.
        if (!flag){
            flag = true
            observeLoadingStatus()
            // Each receiptNumber value becomes the snackbar message, with the localized okay
            // string from the view model's resourceProvider as the action label. The observer is
            // bound to viewLifecycleOwner, so it stops receiving values when the view is
            // destroyed.
            viewModel.receiptNumber.observe(viewLifecycleOwner) {
               snackBarController.showSnackBar(scaffoldState = scaffoldState, message = it,viewModel.resourceProvider.getString(R.string.okay))
            }
        }
    }
}
