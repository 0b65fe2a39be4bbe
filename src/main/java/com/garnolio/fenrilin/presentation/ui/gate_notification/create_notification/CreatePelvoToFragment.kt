/*
 * Hosts a Compose form whose fields, error states and validation callbacks all come from a
 * fragment-scoped view model, and reacts to that view model's submission status. Composition
 * assigns scaffoldState and showDialog, and the status observer set up in onViewCreated reads them
 * afterwards, so those assignments must happen before any result arrives. A success whose message
 * is exactly "success" navigates straight back. An error shows a snackbar. A failure shows a
 * dialog whose OK button clears it and navigates back. Each error or failure outcome is also
 * logged to analytics.
 */
package com.garnolio.fenrilin.presentation.ui.gate_notification.create_notification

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
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import injection.pelvoto.CreatePelvoToFragmentBase
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R
import helpers.prepareOnResume
import helpers.refreshOnResume
import network.Resource

class CreatePelvoToFragment : CreatePelvoToFragmentBase() {

    /**
     * The viewModels() delegate creates the view model on first access, ties it to this fragment
     * and keeps it across configuration changes.
     */
    private val viewModel: CreatePelvoToViewModel by viewModels()
    /**
     * Gets the fragment's lifecycleScope, so any snackbar work it launches belongs to the
     * fragment's lifecycle.
     */
    private val snackBarController = SnackBarController(lifecycleScope)
    /**
     * These lateinit fields are assigned during composition, not at construction; reading one
     * before setContent has run throws.
     */
    lateinit var scaffoldState: ScaffoldState
    lateinit var hasFieldErrors: MutableState<Boolean>
    /**
     * The first value says whether the info dialog is shown, and the second holds its text.
     */
    lateinit var showDialog: MutableState<Pair<Boolean, String>>


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember returns the same state holder on every recomposition, and reading
                    // .value below subscribes the UI to its changes.
                    val socialLanguage = remember { viewModel.selectedLanguage }
                    val status = remember{ viewModel.status }
                    // rememberScaffoldState gives back the same instance on recomposition, so this
                    // field keeps pointing at the state the Scaffold uses.
                    scaffoldState = rememberScaffoldState()
                    hasFieldErrors = remember { mutableStateOf(false) }
                    showDialog = remember { mutableStateOf(Pair(false, "")) }
                    // Copies the view model's status into the base class's loadingStatus on every
                    // recomposition, keeping the two in step.
                    loadingStatus.value = status.value

                    FenriLinScaffoldTheme(socialLanguage.value, status.value, scaffoldState) {

                        Scaffold(
                            modifier = Modifier,
                            scaffoldState = scaffoldState,
                            // No snackbar host is drawn; only the scaffold state is touched
                            snackbarHost = { scaffoldState },
                            content = {
                                Surface(
                                    modifier = Modifier.padding(it),
                                    color = MaterialTheme.colors.background
                                ) {

                                    Box(
                                        modifier = Modifier.fillMaxSize(),
                                        contentAlignment = Alignment.TopStart
                                    ) {
                                        Column(
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {

                                            // The view receives the view model's state holders
                                            // directly, plus three lambdas it calls to validate
                                            // the unit, the provider or all fields.
                                            CreatePelvoToView(
                                                requireActivity(),
                                                viewModel.selectedUnit,
                                                viewModel.selectedUnitIndex,
                                                viewModel.unitNames,
                                                viewModel.title,
                                                viewModel.providerName,
                                                viewModel.message,
                                                viewModel.unitError,
                                                viewModel.dateError,
                                                viewModel.providerError,
                                                { viewModel.validateUnit() },
                                                { viewModel.validateProvider() },
                                                { viewModel.validateFields() }
                                            )

                                            // The dialog exists only while the flag is true, and
                                            // onDismiss does nothing, so only the action button
                                            // closes it.
                                            if (showDialog.value.first) {
                                                SimpleInfoDialog(
                                                    infoText = showDialog.value.second,
                                                    actionText = viewModel.resourceProvider.getString(R.string.okay),
                                                    onDismiss = {},
                                                    onActionClick = {
                                                        showDialog.value = Pair(false, "")
                                                        Navigation.findNavController(this@apply).navigateUp()
                                                    }
                                                )
                                            }
                                        }

                                    }
                                }
                            })
                    }
                }


            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both helpers get this fragment, and they run in this order after the base onResume.
        prepareOnResume(this)
        refreshOnResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the flag to true if it is not already; the flag is kept from
        // CreatePelvoToFragmentBase.
        if (!flag) flag = true

        // Called before the status observer is registered, so loading handling is in place first.
        observeLoadingStatus()
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume for a
        // recreated view.
        viewModel.statusChannel.observe(viewLifecycleOwner, Observer {
            when (it) {

                is Resource.Success -> {
                    // The match is exact, so a Success that has a null body or any other message
                    // does nothing at all.
                    if (it.data?.message == "success") {
                        viewModel.analytics.logEvent("New Gate Notification Success", "Gate Pass")

                        this.findNavController().navigateUp()
                    }
                }

                is Resource.Error -> {
                    viewModel.analytics.logEvent("New Gate Notification Failed", "Gate Pass")
                    // If composition has not yet assigned scaffoldState, no snackbar is shown, but
                    // the failure has already been logged.
                    if (::scaffoldState.isInitialized) snackBarController.showSnackBar(
                        scaffoldState,
                        message = it.message.toString(),
                        actionLabel = viewModel.resourceProvider.getString(R.string.okay)
                    )
                }

                is Resource.Failed -> {
                    viewModel.analytics.logEvent("New Gate Notification Failed", "Gate Pass")
                    // Setting the pair recomposes the Column and shows SimpleInfoDialog, whose OK
                    // button resets the pair and navigates up.
                    showDialog.value = Pair(true, it.message.toString())
                }

                else -> {}
            }

        })

    }
}
