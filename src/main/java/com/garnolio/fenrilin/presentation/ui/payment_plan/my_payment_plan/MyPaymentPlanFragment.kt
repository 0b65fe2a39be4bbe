/*
 * Shows the user's payment plan for one selected unit as a Compose screen hosted in a fragment. It
 * feeds view-model state into MyPaymentPlanView and turns that view's callbacks into navigation,
 * web-view launches or view-model events. Composition assigns the scaffold state and mirrors the
 * status; the click handlers and the summary observer then reuse that scaffold state to show snack
 * bars. Navigation to the property or fund payment plan happens only after a real unit has been
 * chosen; otherwise a snack bar asks for one. Summary updates are observed once per view
 * lifecycle, while the loading-status hookup runs once per fragment instance.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.my_payment_plan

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
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.paymentplan.MyPaymentPlanFragmentBase
import app.paymentplan.NavigateToFundPaymentPlanAction
import app.paymentplan.NavigateToPropertyPaymentPlanAction
import helpers.prepareScreen
import helpers.refreshScreen
import launcher.openActivity
import events.MyPaymentPlanEvent
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.common.activities.webview.WebViewActivity
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R

/**
 * attachComposeView, flag, loadingStatus and observeLoadingStatus come from the base class, so
 * their behaviour is defined there rather than here.
 */
class MyPaymentPlanFragment : MyPaymentPlanFragmentBase() {

    /**
     * viewModels() scopes the view model to this fragment, so the same instance outlives view
     * recreation while the fragment stays on the back stack.
     */
    val viewModel: MyPaymentPlanViewModel by viewModels()
    lateinit var flagState: MutableState<Boolean>
    /**
     * Built when the fragment is constructed, using the fragment's lifecycleScope rather than a
     * view's scope.
     */
    val snackBarController = SnackBarController(lifecycleScope)
    /**
     * Assigned only inside composition, so code running outside composition must check that it is
     * initialized before using it.
     */
    lateinit var scaffoldState: ScaffoldState
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base-class helper receives a lambda that builds the ComposeView returned as this
        // fragment's view.
        return attachComposeView {
            ComposeView(requireContext()).apply {
                this.setContent {
                    // remember keeps the same view-model state holders across recompositions
                    // instead of looking them up again on each pass.
                    val selectedLanguageState = remember { viewModel.selectedLanguage }
                    val statusState = remember { viewModel.status }
                    // Written to the fragment field during composition so the click handlers and
                    // the summary observer, which run outside composition, can reach the current
                    // scaffold state.
                    scaffoldState = rememberScaffoldState()
                    flagState = remember {
                        mutableStateOf(false)
                    }
                    // Copies the current status into the base class's loadingStatus whenever this
                    // block recomposes, keeping it in step with the status passed to the theme.
                    loadingStatus.value = statusState.value
                    FenriLinScaffoldTheme(
                        language = selectedLanguageState.value,
                        status = statusState.value,
                        scaffoldState = scaffoldState
                    ) {
                        Scaffold(
                            scaffoldState = scaffoldState, snackbarHost = { scaffoldState },
                            content = { innerPadding ->
                                Surface(
                                    modifier = Modifier.padding(innerPadding),
                                    color = MaterialTheme.colors.surface
                                ) {
                                    Box(
                                        modifier = Modifier.fillMaxSize()
                                    ) {
                                        Column {
                                            // Every plan figure comes from selectedPlanItem and
                                            // the account id from selectedProperty. The fields
                                            // read with !! must be non-null whenever this
                                            // composes, or composition throws a
                                            // NullPointerException. Choosing a unit only sends
                                            // LoadUnits to the view model; nothing in this
                                            // callback changes the figures directly.
                                            MyPaymentPlanView(
                                                unitValueState = viewModel.selectedUnitName,
                                                unitSelectedIndex = viewModel.selectedIndex,
                                                unitsStringsList = viewModel.unitNames,
                                                accountID = viewModel.selectedProperty.value.accountId!!,
                                                propertyPrice = viewModel.selectedPlanItem.value.totalInstallmentAmt!!,
                                                amount = viewModel.selectedPlanItem.value.progressPropertyPaidAmount,
                                                propertyPaidAmount = viewModel.selectedPlanItem.value.totalInstallmentPaid!!,
                                                maintenanceFund = viewModel.selectedPlanItem.value.totalMaintenanceAmount!!,
                                                weight = viewModel.selectedPlanItem.value.progressMaintenancePaidAmount,
                                                maintenancePaidAmount = viewModel.selectedPlanItem.value.totalPaidMaintenanceAmt!!,
                                                note = viewModel.selectedPlanItem.value.latePaymentFeesAmount,
                                                latePaymentFeesDate = viewModel.selectedPlanItem.value.latePaymentFeesDate!!,
                                                expectedHoDate = viewModel.selectedPlanItem.value.expectedHoDate!!,
                                                unitTextStateError = viewModel.flagMessage,
                                                onValidateUnit = {
                                                    viewModel.flagMessage.value =
                                                        if (viewModel.selectedUnitName.value == viewModel.resourceProvider.getString(R.string.services_select_unit)) {
                                                            // If the selected name still equals the select-unit
                                                            // placeholder, no unit was picked, so validation
                                                            // reports an error with the unit-required message.
                                                            // Each result's Boolean is also appended to
                                                            // viewModel.flags, so every validation call adds one
                                                            // entry to that list.
                                                            Pair(
                                                                true,
                                                                viewModel.resourceProvider.getString(R.string.manage_users_end_date_dialog_unit_required)
                                                            )
                                                        } else {
                                                            // A real unit clears the error, pairing false with
                                                            // an empty message.
                                                            Pair(
                                                                false,
                                                                ""
                                                            )
                                                        }
                                                    viewModel.flags.add(viewModel.flagMessage.value.first)
                                                },
                                                onPropertyPaymentPlanClick = {
                                                    if (viewModel.selectedUnitName.value != getString(
                                                            R.string.services_select_unit
                                                        )
                                                    ) {
                                                        // Runs only when the selected name differs from the
                                                        // placeholder, the same test validation uses. It
                                                        // passes the selected unit and the account id
                                                        // converted to a string.
                                                        findNavController().navigate(
                                                            NavigateToPropertyPaymentPlanAction(
                                                                viewModel.selectedUnit.value,
                                                                viewModel.selectedProperty.value.accountId.toString()
                                                            )
                                                        )
                                                    } else {
                                                        // Without a chosen unit nothing navigates; the
                                                        // placeholder text itself becomes the snack bar
                                                        // message, with an empty action label.
                                                        snackBarController.showSnackBar(
                                                            scaffoldState = scaffoldState,
                                                            message = viewModel.resourceProvider.getString(
                                                                R.string.services_select_unit
                                                            ),
                                                            actionLabel = ""
                                                        )
                                                    }
                                                },
                                                onFundPaymentPlanClick = {
                                                    if (viewModel.selectedUnitName.value != getString(
                                                            R.string.services_select_unit
                                                        )
                                                    ) {
                                                        // Same gate and the same two arguments as the
                                                        // property plan, but the action targets the fund
                                                        // payment plan instead.
                                                        findNavController().navigate(
                                                            NavigateToFundPaymentPlanAction(
                                                                viewModel.selectedUnit.value,
                                                                viewModel.selectedProperty.value.accountId.toString()
                                                            )
                                                        )
                                                    } else {
                                                        // Shows the same prompt as the property branch, so
                                                        // both buttons behave identically when no unit is
                                                        // selected.
                                                        snackBarController.showSnackBar(
                                                            scaffoldState = scaffoldState,
                                                            message = viewModel.resourceProvider.getString(
                                                                R.string.services_select_unit
                                                            ),
                                                            actionLabel = ""
                                                        )
                                                    }

                                                },
                                                onTermsAndConditionsClick = {
                                                    val activity = requireActivity()
                                                    val title =
                                                        getString(R.string.request_delivery_details_terms_and_conditions)
                                                    val languageCode = viewModel.selectedLanguage.value.code
                                                    val url =
                                                        if (FlavorParams.APP_ID == ApplicationID.Brisavan.appID) {
                                                            // For the matching app ID, the terms page is
                                                            // localized by putting the language code into the
                                                            // path, falling back to an English path segment when
                                                            // the code is null. Every other flavor gets one
                                                            // fixed page with no language part. For example,
                                                            // code "ar" produces the path segment /ar/.
                                                            if (languageCode != null) {
                                                                "https://www.property-developer.example/$languageCode/payment-plan-terms-conditions/"
                                                            } else {
                                                                "https://www.property-developer.example/en/payment-plan-terms-conditions/"
                                                            }
                                                        } else {
                                                            "https://www.community-app.example/TC.html"
                                                        }
                                                    activity.openActivity(
                                                        WebViewActivity::class.java,
                                                        bundleOf(
                                                            "type" to "web_preview",
                                                            "title" to title,
                                                            "url" to url
                                                        )
                                                    )
                                                },
                                                onUnitSelected = {
                                                    viewModel.onTriggerEvent(
                                                        MyPaymentPlanEvent.LoadUnits
                                                    )
                                                },
                                            )

                                        }
                                    }
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * Runs on every return to the foreground, including coming back from the web view or from
     * either navigated plan screen.
     */
    override fun onResume() {
        super.onResume()
        // prepareScreen is always called before refreshScreen; both are extension helpers applied
        // to this fragment.
        this.prepareScreen()
        this.refreshScreen()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The superclass runs first, so anything it sets up is in place before the observers below
        // are registered.
        super.onViewCreated(view, savedInstanceState)

        // flag lives on the fragment, not the view, so it survives a back-stack view rebuild. The
        // loading-status hookup is registered once per fragment instance; the summary observer is
        // bound to each new view lifecycle, so a recreated view subscribes again.
        if (!flag) {
            // Setting the flag before registering makes the loading-status hookup one-shot for
            // this fragment instance.
            flag = true
            observeLoadingStatus()
        }
        run {
            // Because the observer is tied to viewLifecycleOwner, it detaches when the view is
            // destroyed. Re-observing on each new view therefore does not stack duplicate
            // observers.
            viewModel.summaryLiveData.observe(viewLifecycleOwner) {
                // Status constants with ordinals 2 and 3 show the message
                when (it?.status?.ordinal) {
                    // A null summary or a null status gives a null ordinal, which falls into the
                    // empty branch. Summary data can arrive before the first composition has set
                    // scaffoldState, so the isInitialized check skips the message in that case.
                    // Otherwise the message is shown with an okay action label.
                    2, 3 -> if (::scaffoldState.isInitialized) snackBarController.showSnackBar(
                        scaffoldState = scaffoldState,
                        message = it?.message.toString(),
                        actionLabel = viewModel.resourceProvider.getString(R.string.okay)
                    )

                    else -> {}
                }

            }
        }
    }
}
