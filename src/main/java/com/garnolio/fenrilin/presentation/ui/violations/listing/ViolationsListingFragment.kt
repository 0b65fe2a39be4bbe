/*
 * Shows the violations of a selectable unit in a Compose screen inside a fragment, with all screen
 * state held by ViolationsListingViewModel. Picking a unit stores its index and starts a fetch of
 * that unit's violations in lifecycleScope. Tapping a violation that has an id navigates to the
 * details screen with that id. Each time the view is created, setListeners observes
 * violationsResult and shows a snackbar when a fetch fails, using the scaffoldState that
 * composition assigns. Each time the fragment resumes, prepareScreen and refreshScreen run.
 */
package com.garnolio.fenrilin.presentation.ui.violations.listing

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.garnolio.fenrilin.presentation.base.BaseFragment
import com.garnolio.fenrilin.domain.violations.Violation
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import helpers.prepareScreen
import helpers.refreshScreen
import kotlinx.coroutines.launch

class ViolationsListingFragment : BaseFragment(){

    /**
     * viewModels() scopes the view model to this fragment, so its state outlives view recreation
     * and configuration changes.
     */
    val viewModel: ViolationsListingViewModel by viewModels()
    /**
     * Built with the fragment's lifecycleScope, so snackbar coroutines follow the fragment's
     * lifecycle rather than the view's.
     */
    val snackBarController = SnackBarController(lifecycleScope)
    lateinit var scaffoldState: ScaffoldState
    lateinit var snackbarVisible: MutableState<Boolean>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {
                val currentLanguage by remember { viewModel.selectedLanguage }
                val status = remember { viewModel.status }
                // These lateinit fields are assigned only when setContent first composes; the
                // result observer reads scaffoldState, so a failure delivered before composition
                // is not shown.
                scaffoldState = rememberScaffoldState()
                // The visibility flag is remembered once per composition and starts false.
                snackbarVisible = remember { mutableStateOf(false) }
                // Copies the current status into loadingStatus each time this block recomposes
                // after reading status.value, which keeps the base fragment's loading state in
                // step with the view model.
                loadingStatus.value = status.value
                // The theme receives the language, the status and the scaffold state, so a change
                // in any of them recomposes the screen.
                FenriLinScaffoldTheme(currentLanguage, status.value, scaffoldState) {
                    Scaffold(
                        scaffoldState = scaffoldState,
                        snackbarHost = {
                            // Only the scaffold state is read here; no custom snackbar is drawn.
                            scaffoldState
                        }
                    ) {
                        Surface(
                            modifier = Modifier.padding(it),
                            color = MaterialTheme.colors.surface
                        ) {
                            Box(
                                modifier = Modifier.fillMaxSize()
                            ) {
                                Column(
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    // The unit names, selected index and violations come straight
                                    // from the view model, so changes made there redraw the list.
                                    ViolationsListingView(
                                        status,
                                        unitsStringsList = viewModel.unitNames,
                                        unitSelectedIndex = viewModel.selectedIndex,
                                        violations = viewModel.violations,
                                        onUnitSelected = { index: Int ->
                                            viewModel.selectedIndex.intValue = index
                                            val unitId = viewModel.properties[index].unitId.toString()
                                            lifecycleScope.launch { viewModel.getViolationsList(unitId) }
                                        }
                                    ) { violation: Violation ->
                                        violation.id?.let { id ->
                                            Navigation.findNavController(this@apply)
                                                .navigate(
                                                    R.id.navigateToViolationDetailsFragment,
                                                    Bundle().apply {
                                                        // The details destination reads its argument under
                                                        // this "violationId" key, and passing null for the
                                                        // options means the default navigation is used. A
                                                        // violation whose id is null produces no navigation.
                                                        putString(
                                                            "violationId",
                                                            id
                                                        )
                                                    },
                                                    null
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
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the details screen, so the screen is
        // prepared and refreshed each time it becomes visible.
        prepareScreen(this)
        refreshScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is only ever switched from false to true here and is never reset in this class.
        if (flag.not()) {
            flag = true
        }
        // observeLoadingStatus and setListeners run on every view creation regardless of viewsInitialized,
        // because each new view needs its own observers.
        observeLoadingStatus()
        setListeners()
    }

    private fun setListeners(){
        // Because it is bound to viewLifecycleOwner, the observer is removed when the view is
        // destroyed, and the next onViewCreated adds it again.
        viewModel.violationsResult.observe(viewLifecycleOwner){ result ->
            if (!::scaffoldState.isInitialized) return@observe
            // A null result is ignored.
            result?.let{
                val onFailure: () -> Unit = { ->
                    snackBarController.showSnackBar(
                        scaffoldState = scaffoldState,
                        message = it.message!!,
                        actionLabel = getString(R.string.ok)
                    )
                }
                // FAILED and ERROR show the same snackbar, with the result's message and an OK
                // action; any other status leaves the screen unchanged.
                when(it.status){
                    Status.FAILED -> {
                        onFailure.invoke()
                    }
                    Status.ERROR -> {
                        onFailure.invoke()
                    }
                    else -> {}
                }
            }
        }
    }
}
