/*
 * Shows a business listing screen built with Compose inside a fragment and lets the user open an
 * item's details or pick one of its phone numbers to call. The view model's category, zone and
 * listing states go into BrisavanZalvoTecView, and the view reports taps back through two
 * callbacks. A call tap fills the view model's recentIds list and sets its isLoading state to
 * true, which shows CallDialog with that list until the dialog is dismissed.
 */
package com.garnolio.fenrilin.presentation.ui.discover.brisavan_listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.garnolio.fenrilin.domain.discover.ZalvoTecData
import com.garnolio.fenrilin.presentation.dialog.CallDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinTheme as AppTheme
import app.di.InjectingFragment
import app.inject.brisavan.NavigateToBusinessDetailsAction
import ui.theme.PermitStatusColors.BackgroundColor
import helpers.FragmentHelper.updateBottomBar
import helpers.updateStatusBar

class BrisavanZalvoTecFragment : app.inject.brisavan.BrisavanInjectingFragment() {

    /**
     * Obtained through viewModels(), so the instance is scoped to this fragment and outlives
     * configuration changes, while the Compose content is rebuilt.
     */
    private val viewModel: BrisavanZalvoTecViewModel by viewModels()
    /**
     * Assigned only inside the composition, so reading it before the first setContent pass throws
     * UninitializedPropertyAccessException.
     */
    lateinit var showCallDialog: MutableState<Boolean>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    val languageState = remember { viewModel.selectedLanguage }
                    val statusState = remember { viewModel.loadStatus }
                    // The view model's isLoading state serves here as the call dialog's visibility
                    // flag: the call callback sets it to true and the dialog's dismiss callback
                    // sets it back to false.
                    showCallDialog = remember { viewModel.isLoading }
                    // Copies the current load status into the inherited loadingStatus each time
                    // this content recomposes after statusState changes.
                    loadingStatus.value = statusState.value
                    AppTheme(languageState.value, statusState.value) {
                        Scaffold { paddingValues ->
                            Surface(modifier = Modifier.padding(paddingValues), color = BackgroundColor) {
                                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                    Column {
                                        // The first callback opens the details destination for the
                                        // tapped item; the second prepares and shows the call
                                        // dialog.
                                        BrisavanZalvoTecView(
                                            statusState,
                                            viewModel.category,
                                            viewModel.zone,
                                            viewModel.businessListings,
                                            { item: ZalvoTecData ->
                                                this@apply.findNavController().navigate(NavigateToBusinessDetailsAction(item))
                                            },
                                            { item: ZalvoTecData ->
                                                viewModel.analytics.logEvent("Call A Discover Outlet", "Discover")
                                                // Offer only the non-empty contact numbers in the call dialog
                                                val numbers = viewModel.recentIds
                                                // Clearing first keeps numbers from a previously
                                                // tapped item out of the dialog. For example,
                                                // contact_number "A", contact_number2 null and
                                                // contact_number3 "" leave exactly one entry.
                                                numbers.clear()
                                                val contactNumber = item.contact_number
                                                if (!contactNumber.isNullOrEmpty()) numbers.add(contactNumber)
                                                val contactNumber2 = item.contact_number2
                                                if (!contactNumber2.isNullOrEmpty()) numbers.add(contactNumber2)
                                                val contactNumber3 = item.contact_number3
                                                if (!contactNumber3.isNullOrEmpty()) numbers.add(contactNumber3)
                                                // Set only after the list is filled, so the
                                                // recomposition it triggers shows the dialog with
                                                // this item's numbers.
                                                viewModel.isLoading.value = true
                                            }
                                        )
                                    }
                                    // Reading the state's value here makes this block recompose,
                                    // and so show or hide the dialog, whenever the flag changes.
                                    if (showCallDialog.value) {
                                        CallDialog(viewModel.recentIds) {
                                            viewModel.isLoading.value = false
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

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the status and bottom bars are applied again
        // each time.
        updateStatusBar(this)
        updateBottomBar(this)
    }

    //region OnViewCreated

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting flag before calling observeLoadingStatus means any later onViewCreated that
        // finds flag already true skips the call.
        if (!flag) {
            flag = true
            observeLoadingStatus()
        }
    }

    //endregion
}
