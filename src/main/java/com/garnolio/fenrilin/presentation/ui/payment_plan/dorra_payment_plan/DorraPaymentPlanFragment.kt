/*
 * Hosts a Compose payment-plan screen inside a fragment, passing view-model state into the view
 * and sending its callbacks back to the view model. onCreateView builds a ComposeView whose
 * content stores the scaffold state in a field and copies the view model's status into
 * loadingStatus. onViewCreated then observes dorraPaymentPlanFlow and shows snackbars through that
 * stored scaffold state, so no snackbar can appear before the composition has run at least once.
 * Locale and layout direction are applied again on every resume.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.dorra_payment_plan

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R
import events.DorraPaymentPlanEvent
import extensions.setupLayoutDirection
import extensions.setupLocale
import paymentplan.DorraPaymentPlanFragmentBase
import kotlin.Pair

class DorraPaymentPlanFragment : DorraPaymentPlanFragmentBase() {

    /**
     * This is assigned from inside the composition, so code outside it must check isInitialized
     * before using it, as the flow observer does.
     */
    lateinit var scaffoldState: ScaffoldState

    lateinit var flagState: MutableState<Boolean>

    val viewModel: DorraPaymentPlanViewModel by viewModels()

    /**
     * This is built with the fragment's lifecycleScope when the fragment is constructed, so it
     * follows the fragment's lifecycle rather than the view's.
     */
    val snackBarController = SnackBarController(lifecycleScope)

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the same state holders across recompositions. Reading their
                    // value below is what makes the content recompose when they change.
                    val language = remember {viewModel.selectedLocale}
                    val status = remember {viewModel.status}
                    scaffoldState = rememberScaffoldState()
                    flagState = remember { mutableStateOf(false) }
                    // This runs on every recomposition that reads status, so loadingStatus always
                    // holds the current status value.
                    loadingStatus.value = status.value
                    FenriLinScaffoldTheme(
                        language = language.value,
                        status = status.value,
                        scaffoldState = scaffoldState
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            // Snackbars are shown through snackBarController; the host renders nothing itself
                            snackbarHost = { scaffoldState }
                        ) { innerPadding ->
                            Surface(modifier = Modifier.padding(innerPadding), color = MaterialTheme.colors.background) {
                                Box(modifier = Modifier.fillMaxSize()) {
                                    DorraPaymentPlanView(
                                        unitValueState = viewModel.errorMessage,
                                        unitSelectedIndex = viewModel.unitTabSelectedIndex,
                                        unitsStringsList = viewModel.listOfItemsUnits,
                                        unitTextStateError = viewModel.expandedAlarm,
                                        chequeStateList = viewModel.itemsList,
                                        onValidateUnit = {
                                            viewModel.expandedAlarm.value = if (viewModel.errorMessage.value == viewModel.resourceProvider.getString(R.string.services_select_unit)) {
                                                // Leaving the unit on the "select unit"
                                                // placeholder counts as an error. The Pair holds the
                                                // error flag and the message to show.
                                                Pair(true,viewModel.resourceProvider.getString(R.string.manage_users_end_date_dialog_unit_required))
                                            } else {
                                                Pair(false,"")
                                            }
                                        },
                                        onUnitSelected = {
                                            viewModel.onTriggerEvent(DorraPaymentPlanEvent.ListUnits)
                                        })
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
        // Locale and layout direction are set each time the fragment resumes, not only once when
        // it is created.
        setupLocale()
        setupLayoutDirection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading-status hookup is registered once per fragment instance, since flag stays
        // true after the first view creation. The paymentPlanResource observer is bound to each
        // new view lifecycle, so a recreated view subscribes again.
        if (!flag) {
            flag = true
            observeLoadingStatus()
        }
        run {
            // The observer is bound to viewLifecycleOwner, so it is removed when the view is
            // destroyed and added again when onViewCreated runs for a new view.
            viewModel.dorraPaymentPlanFlow.observe(viewLifecycleOwner) {
                // Only the Status entries with ordinal 2 or 3 show their message
                if (it!=null && (it.status?.ordinal == 2 || it.status?.ordinal == 3) && ::scaffoldState.isInitialized) {
                    // The action label is always the okay string. The text comes from the emitted
                    // item's message, converted with toString.
                    snackBarController.showSnackBar(
                        scaffoldState = scaffoldState,
                        message = it.message.toString(),
                        actionLabel = viewModel.resourceProvider.getString(R.string.okay)
                    )
                }
            }
        }
    }
}
