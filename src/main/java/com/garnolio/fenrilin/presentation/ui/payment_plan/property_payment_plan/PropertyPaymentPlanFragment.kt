/*
 * Shows a property unit's payment plan as a Compose screen inside a fragment, using the unit
 * number, pending and history items and loading state from a fragment-scoped view model.
 * onCreateView builds a themed Scaffold and assigns scaffoldState during composition. It also
 * copies the loading value into loadingStatus on each pass. onViewCreated observes the payment
 * plan result and shows its message in a snackbar for two status ordinals, but only once
 * scaffoldState exists, so composition must have run first.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.property_payment_plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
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
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R
import helpers.FragmentHelper
import app.paymentplan.nav.HiltPropertyPaymentPlanFragmentBase

class PropertyPaymentPlanFragment : HiltPropertyPaymentPlanFragmentBase() {

    /**
     * The viewModels delegate scopes this view model to the fragment, so it outlives the
     * fragment's view.
     */
    private val viewModel by viewModels<PropertyPaymentPlanViewModel>()

    /**
     * Set only during composition, so any reader must check isInitialized first, as the result
     * observer does.
     */
    lateinit var scaffoldState: ScaffoldState

    lateinit var booleanState: MutableState<Boolean>

    /**
     * Built when the fragment is constructed, with the fragment's lifecycleScope rather than the
     * view lifecycle's scope.
     */
    private val snackBarController = SnackBarController(lifecycleScope)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return attachComposeView {

            val composeView = ComposeView(requireContext())
            composeView.setContent {

                // remember keeps the same language reference across recompositions, and its
                // current value is handed to the theme.
                val language = remember {
                    viewModel.selectedLanguage
                }

                val visibility = remember { viewModel.apiLoading }

                // scaffoldState is assigned during composition, so the observer can only show a
                // snackbar after setContent has composed at least once; an earlier result is
                // skipped.
                scaffoldState = rememberScaffoldState()

                booleanState = remember {
                    mutableStateOf(false)
                }

                // Runs on every composition pass, so loadingStatus always holds the last loading
                // value that was composed.
                loadingStatus.value = visibility.value

                FenriLinScaffoldTheme(language.value, visibility.value, scaffoldState = scaffoldState) {
                    Scaffold(scaffoldState = scaffoldState, snackbarHost = {

                    }, content = { paddingValues ->
                        Surface(color = MaterialTheme.colors.background, modifier = Modifier
                            .padding(paddingValues)) {

                            Box(modifier = Modifier
                                .fillMaxSize()
                                ,
                            contentAlignment = Alignment.TopStart
                            ) {

                                Column(
                                    modifier = Modifier,
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {

                                    // The loading value is read with !!, so composing while it is
                                    // null throws; "Property" is passed as a fixed label.
                                    PropertyPaymentPlanView(viewModel.selectedUnit?.unitNo.toString(), viewModel.pendingItems.value, viewModel.historyItems.value, viewModel.apiLoading.value!!, "Property")

                                }

                            }

                        }
                    })
                }


            }
            // The configured ComposeView is the block's result and becomes the fragment's root
            // view.
            composeView
        }
    }

    override fun onResume() {
        super.onResume()
        FragmentHelper.applyScreenSettings(this)
        FragmentHelper.refreshScreenState(this)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loading-status hookup is registered only on the first view creation, guarded by
        // flag. The result observer is bound to each new view lifecycle, so a recreated view
        // subscribes again and the old view's observer is gone.
        if (!flag) {
            flag = true
            observeLoadingStatus()
        }
        run {
            viewModel.paymentPlanResult.observe(viewLifecycleOwner, Observer {
                // Matching on ordinal ties this to the declaration order of the status enum, so
                // reordering its values changes which results show a snackbar.
                when (it?.status?.ordinal) {

                    // the third and fourth Status values show the message
                    2, 3 -> if (::scaffoldState.isInitialized) {
                        // !! cannot fail here, because a null result gives a null ordinal and
                        // skips this branch; the button text comes from the string resource.
                        snackBarController.showSnackBar(
                            scaffoldState, it!!.message.toString(),
                            viewModel.resourceProvider.getString(R.string.okay)
                        )
                    }
                }
            })

        }

    }
}
