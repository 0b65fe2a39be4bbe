/*
 * Hosts a Compose screen for entering a one-time authentication code for an installment and reacts
 * to the view model's results. Submitting checks the code locally, then sends the installment id
 * and code through the view model. The receipt and error message come back from the view model as
 * state. Each composition copies the receipt into a fragment-level LiveData whose observer
 * navigates to the receipt screen, while each error message sets a shared dialog flag that the
 * composition reads to show a dialog. The observers are registered in onViewCreated, after
 * onCreateView has built the ComposeView.
 */
package com.garnolio.fenrilin.presentation.common.activities.valu_Installments.authentication_code

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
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
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.valu.auth.HiltBaseFragment
import app.valu.auth.NavigateToReceiptAction
import com.google.gson.Gson
import com.garnolio.fenrilin.domain.common.ValuTransactionData
import com.garnolio.fenrilin.domain.valu_installments.authentication_receipt.ValuAuthReceiptDataModel
import com.garnolio.fenrilin.network.request.valu_installments.AuthenticationRequestBody
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.presentation.ui.utilities.UtilitiesActivity
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Marked as a Hilt entry point so the viewModels delegate can supply the injected view model.
 */
@AndroidEntryPoint
class ValuAuthenticationCodeFragment : HiltBaseFragment() {
    /**
     * Assigned during composition, so reading it before the first composition throws because it is
     * lateinit.
     */
    lateinit var scaffoldState: ScaffoldState
    private val snackBarController = SnackBarController(lifecycleScope)
    private val viewModel by viewModels<ValuAuthenticationCodeViewModel>()
    private var showDialog: MutableState<Boolean> = mutableStateOf(false)
    /**
     * The last receipt that triggered navigation, compared by reference so the same object never
     * navigates twice.
     */
    private var handledReceipt: ValuAuthReceiptDataModel? = null

    /**
     * Bridges composition and navigation: the composition writes into it and the observer in
     * onViewCreated reads from it, so navigation runs outside the composable.
     */
    private val receiptData = MutableLiveData<ValuAuthReceiptDataModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {
                // These holders are fetched once and kept for the lifetime of this composition,
                // and their current values are read each time the block below recomposes.
                val language = remember { viewModel.language }
                val status = remember { viewModel.status }
                val observedReceiptData = remember { viewModel.receiptData }
                scaffoldState = rememberScaffoldState()
                // remember keeps the dialog flag across recompositions, starting from the field's
                // current holder, so a value set before the first composition is kept.
                showDialog = remember { showDialog }
                // Runs on every recomposition of this block, so the base class loading status and
                // the receipt LiveData take the view model's current values each time; setting the
                // same receipt again re-emits it to the observer.
                loadingStatus.value = status.value
                receiptData.value = observedReceiptData.value
                FenriLinScaffoldTheme(
                    language = language.value,
                    status = status.value,
                    scaffoldState = scaffoldState
                ) {
                    Scaffold(
                        scaffoldState = scaffoldState,
                        snackbarHost = { scaffoldState.snackbarHostState }
                    ) { paddingValues ->
                        Surface(
                            modifier = Modifier.padding(paddingValues),
                            color = MaterialTheme.colors.background
                        ) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                // The view reads and writes the view model's code and error state
                                // directly, so typed input lands in authCode without a callback
                                // here.
                                ValuAuthenticationCodeView(
                                    otpState = viewModel.authCode,
                                    otpStateError = viewModel.validationResult,
                                    onClickSubmit = {
                                        if (viewModel.authCode.value.isNotEmpty()) {
                                            viewModel.validationResult.value = Pair(false, "")
                                            val authenticationRequestBody = AuthenticationRequestBody()
                                            authenticationRequestBody.id = viewModel.installmentId.value.toString()
                                            authenticationRequestBody.oTP = viewModel.authCode.value
                                            viewModel.validateAuthenticationCodeRequest(authenticationRequestBody)
                                        } else {
                                            viewModel.validationResult.value =
                                                Pair(
                                                    true,
                                                    viewModel.resourceProvider.getString(R.string.register_owner_info_general_error)
                                                )
                                        }
                                    }
                                )
                                // The flag is reset only by the action button, since onDismiss
                                // does nothing; a null error message shows as empty text.
                                if(showDialog.value == true) {
                                    // The payload extra is read and parsed with Gson on each
                                    // click. A missing or empty extra closes the activity, and
                                    // opening the utilities screen leaves the current activity
                                    // running.
                                    SimpleInfoDialog(
                                        infoText = viewModel.errorMessage.value ?: "",
                                        actionText = viewModel.resourceProvider.getString(R.string.okay),
                                        onDismiss = {},
                                        onActionClick = {
                                            showDialog.value = false
                                            val payloadJson = requireActivity().intent.extras?.getString("payload_data")
                                            // Go to the utilities screen only for a payload without a year, otherwise just close
                                            if (!payloadJson.isNullOrEmpty() && Gson().fromJson(payloadJson, ValuTransactionData::class.java).year == null)
                                                requireActivity().startActivity(Intent(requireActivity(), UtilitiesActivity::class.java))
                                            else
                                                requireActivity().finish()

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

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and are
     * registered again when it is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (flag) {

        } else flag = true
        observeLoadingStatus()
        // Each new non-null receipt navigates to the receipt screen once. A null value is ignored, so
        // clearing receiptData never triggers navigation.
        receiptData.observe(viewLifecycleOwner) {
            it?.let {
                // Needed because the composition sets the same receipt repeatedly; a different
                // object with equal content still navigates.
                if (it !== handledReceipt) {
                    handledReceipt = it
                    val navigateToReceiptAction = NavigateToReceiptAction(it)
                    findNavController().navigate(navigateToReceiptAction)
                }
            }
        }
        // Every error message raises the dialog, even a repeated one, because observe fires on
        // each new value. The composition picks up the showDialog holder when the ComposeView is
        // first composed.
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            // The emitted value is not used here; the dialog text is read from errorMessage in the
            // composition.
            showDialog.value = true
        }
    }
}
