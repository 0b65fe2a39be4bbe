/*
 * Hosts a Compose screen that lists due and paid invoices for a chosen unit, with all screen state
 * held in the view model and read through its state holders. The composable passes those holders
 * to BillsListingView, routes its callbacks back into the view model and navigates to the bill
 * details action when an invoice is tapped. onViewCreated registers LiveData observers that turn
 * failed due or paid loads into snackbars through the scaffold state kept during composition, and
 * a boolean LiveData stored in the view model triggers a due-invoice request on true.
 */
package com.garnolio.fenrilin.presentation.ui.bills.listing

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.bills.HiltBillsListingFragment
import app.bills.NavigateToBillDetailsAction
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import helpers.clearFocus
import helpers.hideKeyboard
import extensions.observeBooleanFlow
import network.Resource

class BillsListingFragment : HiltBillsListingFragment() {

    /**
     * Created lazily on first access and scoped to this fragment, so the same instance survives
     * view recreation while the fragment lives.
     */
    private val viewModel: BillsListingViewModel by viewModels()

    /**
     * Bound to the fragment's lifecycleScope rather than the view's, so snackbar work it launches
     * follows the fragment's lifetime.
     */
    val snackBarController = SnackBarController(lifecycleScope)
    lateinit var scaffoldState: ScaffoldState

    companion object {
        /**
         * Page index of the due tab in onPageSelected; every other index is handled as the paid
         * tab.
         */
        const val DEFAULT_POSITION = 0
    }

    /**
     * Assigned only during composition, so reading it before the first composition throws
     * UninitializedPropertyAccessException.
     */
    lateinit var refreshState: MutableState<Boolean>


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The ComposeView built in this lambda is what attachComposeView receives, and its result
        // is returned as the fragment's view.
        return attachComposeView {
            return@attachComposeView ComposeView(requireContext()).apply {
                setContent {
                    // The state object is remembered, not its value, so each recomposition reads
                    // the current .value and recomposes when the view model changes it.
                    val selectedLanguage = remember {
                        viewModel.selectedLanguage
                    }

                    val loadingStatus = remember {
                        viewModel.status
                    }

                    // The scaffold state is kept in a fragment field because the error observers
                    // in onViewCreated pass it to the snackbar controller. It is assigned only
                    // during composition, so an error delivered before the first composition shows
                    // no snackbar.
                    scaffoldState = rememberScaffoldState()
                    refreshState = remember { mutableStateOf(false) }
                    // Reading loadingStatus.value here subscribes this composition to it, so the
                    // fragment's own loadingStatus is updated again whenever the view model's
                    // status changes.
                    this@BillsListingFragment.loadingStatus.value = loadingStatus.value

                    FenriLinScaffoldTheme(selectedLanguage.value, loadingStatus.value,scaffoldState) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = {
                                scaffoldState.snackbarHostState
                            },
                            content = { paddingValues ->
                                Surface(
                                    modifier = Modifier.padding(paddingValues),
                                    color = MaterialTheme.colors.primary
                                ) {
                                    Box(
                                        modifier = Modifier.fillMaxSize(),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Column {

                                            // Due and paid tabs use separate holders: due reads
                                            // selectedUnitName and selectedDuePropertyIndex, paid
                                            // reads selectedUnitLabel and
                                            // selectedPaidPropertyIndex, and selecting a unit on
                                            // either tab triggers the matching fetch.
                                            BillsListingView(
                                                apiStatus = loadingStatus,
                                                unitsStringsList = viewModel.unitNames,
                                                dueUnitValueState = viewModel.selectedUnitName,
                                                dueUnitSelectedIndex = viewModel.selectedDuePropertyIndex,
                                                paidUnitValueState = viewModel.selectedUnitLabel,
                                                paidUnitSelectedIndex = viewModel.selectedPaidPropertyIndex,
                                                dueInvoices = viewModel.dueInvoices,
                                                paidInvoices = viewModel.paidInvoices,
                                                onDueUnitSelected = {
                                                    viewModel.onDueInvoicesClicked()
                                                },
                                                onPaidUnitSelected = {
                                                    viewModel.onPaidInvoicesClicked()
                                                },
                                                onInvoiceClick = { invoice, invoiceType ->
                                                    val invoiceId =
                                                        when (FlavorParams.APP_ID) {
                                                            // SomaBay and Porto flavors identify an invoice by
                                                            // invoiceNumber, others by invoiceId; the chosen
                                                            // field is force-unwrapped below, so a null value
                                                            // throws NullPointerException before navigating with
                                                            // the ComposeView's nav controller.
                                                            ApplicationID.SomaBay.appID, ApplicationID.Porto.appID -> invoice.invoiceNumber
                                                            else -> invoice.invoiceId
                                                        }
                                                    this@apply.findNavController().navigate(
                                                        NavigateToBillDetailsAction(
                                                            invoiceId!!,
                                                            invoiceType,
                                                            invoice
                                                        )
                                                    )
                                                },
                                                onPageSelected = {
                                                    val resourceProvider = viewModel.resourceProvider

                                                    when (it) {
                                                        // Switching to the due tab refetches only if a real
                                                        // unit is selected and the due list is null or
                                                        // empty; for example, returning with three due
                                                        // invoices loaded makes no request, while an empty
                                                        // list requests again.
                                                        DEFAULT_POSITION -> {
                                                            if (viewModel.selectedUnitName.value != resourceProvider.getString(
                                                                    R.string.services_select_unit
                                                                ) && viewModel.dueInvoices.value.isNullOrEmpty()
                                                            ) {
                                                                viewModel.onDueInvoicesClicked()
                                                            }
                                                        }
                                                        else -> {
                                                            // Any other page is the paid tab. The selected paid
                                                            // unit's label is compared against the "select unit"
                                                            // placeholder text, and paid invoices are fetched
                                                            // only when that list is still empty.
                                                            if (viewModel.selectedUnitLabel.value != resourceProvider.getString(
                                                                    R.string.services_select_unit
                                                                ) && viewModel.paidInvoices.value.isNullOrEmpty()
                                                            ) {
                                                                viewModel.onPaidInvoicesClicked()
                                                            }
                                                        }
                                                    }
                                                }
                                            )
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs on every resume, including return from the bill details screen, so no text field is
     * left focused with the keyboard open.
     */
    override fun onResume() {
        super.onResume()
        hideKeyboard()
        clearFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!flag) {
            flag = true
        }

        // Stored before any observer is attached, so the observer registered at the end of this
        // method sees the value returned here.
        viewModel.unusedBooleanFlow = observeBooleanFlow()

        observeLoadingStatus()

        // A null resource gives a null status and falls to the no-action branch; FAILED or ERROR
        // shows the resource message with an OK action, and a null message throws
        // NullPointerException through the force-unwrap.
        val propertyLoadingDueError: (Resource<*>?) -> Unit = {
            when (it?.status) {
                Status.FAILED, Status.ERROR -> if (::scaffoldState.isInitialized) {
                    snackBarController.showSnackBar(
                        scaffoldState,
                        it.message!!,
                        getString(R.string.ok)
                    )
                }
                else -> {
                    // No action
                }
            }
        }
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // re-added on the next onViewCreated.
        viewModel.dueInvoicesResult.observe(
            viewLifecycleOwner,
            Observer(propertyLoadingDueError)
        )
        // Same handling as the due-error handler, applied to paid-invoice results.
        val propertyLoadingPaidError: (Resource<*>?) -> Unit = {
            when (it?.status) {
                Status.FAILED, Status.ERROR -> if (::scaffoldState.isInitialized) {
                    snackBarController.showSnackBar(
                        scaffoldState,
                        it.message!!,
                        getString(R.string.ok)
                    )
                }
                else -> {
                    // No action
                }
            }
        }
        // Also tied to viewLifecycleOwner, so it is removed with the view like the due-result
        // observer.
        viewModel.paidInvoicesResult.observe(
            viewLifecycleOwner,
            Observer(propertyLoadingPaidError)
        )

        // A local reference is taken because the view model's field is set to null inside the
        // observer, while the observer stays registered on this object.
        val mutableLiveData = viewModel.unusedBooleanFlow
        mutableLiveData?.observe(
            viewLifecycleOwner,
            Observer {
                // On true, due invoices are requested and the view model's field is cleared; a
                // false value does nothing.
                if (it) {
                    viewModel.onDueInvoicesClicked()
                    viewModel.unusedBooleanFlow = null
                }
            }
        )
    }
}
