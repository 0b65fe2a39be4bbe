/*
 * Builds a Compose screen that lists violations for a selectable unit, backed by
 * BrisavanViolationsListingViewModel. During composition the language, status, unit names,
 * selection index, loading flag and violations are read from the view model and passed to
 * BrisavanViolationListingView. Choosing a unit stores the new index and fires GetUnitList.
 * Choosing a violation bundles it with the current unit and property and navigates to the details
 * destination. After the view is created, violationsState is observed, and failed or error states
 * raise a snackbar with an OK action on the scaffold state created by the composition.
 */
package com.garnolio.fenrilin.presentation.ui.violations.brisavan_listings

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
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.garnolio.fenrilin.presentation.base.BaseFragment
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import app.util.StringUtils
import com.garnolio.marsaBaghush.R

class BrisavanViolationsListingFragment : BaseFragment() {

    /**
     * Scoped to this fragment by viewModels(), so its state outlives the view and survives
     * configuration changes.
     */
    private val viewModel: BrisavanViolationsListingViewModel by viewModels()
    /**
     * Assigned only inside setContent, so it is uninitialized until the first composition runs.
     * The violationsState observer reads it, so an error delivered before composition is not
     * shown.
     */
    private lateinit var scaffoldState: ScaffoldState
    /**
     * Set inside setContent to a remembered state that starts as false, so like scaffoldState it
     * exists only after the first composition.
     */
    private lateinit var toggleState: MutableState<Boolean>
    /**
     * Built at construction time with the fragment's own lifecycleScope rather than the view
     * lifecycle's scope.
     */
    private val snackBarController = SnackBarController(lifecycleScope)

    /**
     * Hands a ComposeView to attachComposeView. That ComposeView is also what this@apply refers to
     * later, when the navigation controller is looked up.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the holder object first returned by the view model for as
                    // long as this composition lives.
                    val language = remember { viewModel.selectedLanguage }
                    val status = remember { viewModel.status }
                    // This runs on every recomposition, but rememberScaffoldState returns the same
                    // instance each time, so the field the observer reads stays stable.
                    scaffoldState = rememberScaffoldState()
                    toggleState = remember { mutableStateOf(false) }
                    // Copies the current status into the inherited loadingStatus each time this
                    // block recomposes.
                    loadingStatus.value = status.value

                    FenriLinScaffoldTheme(
                        language = language.value,
                        status = status.value,
                        scaffoldState = scaffoldState
                    ) {
                        // The empty snackbarHost means this Scaffold draws no snackbar host of its
                        // own, even though it shares scaffoldState with the theme wrapper.
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = {}
                        ) { paddingValues ->
                            Surface(modifier = Modifier.padding(paddingValues),
                                color = MaterialTheme.colors.background) {
                                Box(modifier = Modifier
                                    .fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Column(
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                    ) {

                                        // onUnitSelected writes the index before firing
                                        // GetUnitList, so the action sees the new selection.
                                        // onItemSelected reads unit and selectedProperty at click
                                        // time and navigates with the bundle keys violationObject,
                                        // violationUnit and violationProperty.
                                        BrisavanViolationListingView(
                                            apiStatus = status,
                                            unitsStringsList = viewModel.unitNames,
                                            unitValueState = viewModel.selectedUnitName,
                                            unitSelectedIndex = viewModel.selectedUnitIndex,
                                            expandUnits = viewModel.loading,
                                            violations = viewModel.violations,
                                            onUnitSelected = { index ->
                                                viewModel.selectedUnitIndex.value = index
                                                viewModel.onTriggerEvent(ViolationListingsAction.GetUnitList.INSTANCE)
                                            },
                                            onItemSelected = { violation ->
                                                val bundle = bundleOf(
                                                    "violationObject" to violation,
                                                    "violationUnit" to viewModel.unit.value,
                                                    "violationProperty" to viewModel.selectedProperty.value
                                                )
                                                Navigation.findNavController(this@apply).navigate(
                                                    R.id.brisavanNavigateToViolationDetailsFragment,
                                                    bundle, null)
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
    }

    /**
     * Runs on every resume, so StringUtils is attached and refreshed again each time the fragment
     * returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        StringUtils.attachTo(this)
        StringUtils.refresh(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!flag) {
            flag = true
        }

        // Next, violationsState is observed with viewLifecycleOwner, so the observer ends when the
        // view is destroyed. A null state is skipped by the let.
        observeLoadingStatus()

        viewModel.violationsState.observe(viewLifecycleOwner) { state ->
            state?.let { errorResponse ->
                when (errorResponse.status) {
                    // FAILED and ERROR both produce a snackbar, and every other status is ignored.
                    // For these two statuses the message must be non-null, because the !!
                    // assertion throws otherwise.
                    Status.FAILED, Status.ERROR -> if (::scaffoldState.isInitialized) {
                        snackBarController.showSnackBar(
                            scaffoldState = scaffoldState,
                            message = errorResponse.message!!,
                            actionLabel = getString(R.string.ok)
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}
