/*
 * Hosts a Compose form for a business contact request inside a fragment, feeding view-model state
 * into ProvideServiceView and reacting to the result of the submission. Each time the composition
 * runs, it copies the view model's response into a LiveData. An observer registered once in
 * onViewCreated reads it and either opens a confirmation dialog or shows a snackbar. The dialog's
 * action closes it and navigates to the login screen. The observer reads scaffoldState and
 * showDialog, which are assigned only inside setContent, so the composition must have run before
 * any response reaches the observer.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.contact_us.provide_service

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
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import network.Resource
import provideservice.ProvideServiceFragmentBase
import helpers.hideKeyboard
import util.updateSystemBars

class ProvideServiceFragment : ProvideServiceFragmentBase() {

    /**
     * Created lazily on first access and scoped to this fragment, so the form fields and errors
     * are kept across recompositions.
     */
    private val viewModel: ProvideServiceViewModel by viewModels()
    private val snackBarController = SnackBarController(lifecycleScope)
    /**
     * Assigned on every composition pass; reading it before setContent has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scaffoldState: ScaffoldState
    /**
     * Holds the same state object as viewModel.response, because it is obtained through remember
     * at composition time.
     */
    private lateinit var contactUsResponse: MutableState<Resource<*>?>
    private lateinit var showDialog: MutableState<Boolean>
    /**
     * Connects Compose state to the lifecycle-aware observer in onViewCreated, which cannot read
     * composition state directly.
     */
    private val contactUsLiveData = MutableLiveData<Resource<*>?>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // remember returns the same holder on every recomposition, and reading its
                    // value in the theme call below keeps the UI in step with changes.
                    val selectedLanguage = remember { viewModel.selectedLanguage }
                    val status = remember { viewModel.status }
                    // rememberScaffoldState gives back the same instance across recompositions, so
                    // reassigning the field keeps the observer pointed at the live scaffold.
                    scaffoldState = rememberScaffoldState()
                    showDialog = remember { mutableStateOf(false) }
                    // Copies the view model status into the inherited loadingStatus each time this
                    // composition runs.
                    loadingStatus.value = status.value
                    // Reading contactUsResponse.value in the next step subscribes this scope, so a
                    // new response causes a recomposition that pushes it into the LiveData.
                    contactUsResponse = remember { viewModel.response }
                    // Forward the latest response to the observer registered in onViewCreated
                    contactUsLiveData.setValue(contactUsResponse.value)
                    // The theme gets the language, status and scaffold state, so status changes
                    // re-run this block too.
                    FenriLinScaffoldTheme(selectedLanguage.value, status.value, scaffoldState) {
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
                                    Column(
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // Passes the view model's state holders, validation
                                        // callbacks and submitContactUs. Submission leads to a new
                                        // response that flows through the LiveData above.
                                        ProvideServiceView(
                                            viewModel.name,
                                            viewModel.title,
                                            viewModel.businessType,
                                            viewModel.phone,
                                            viewModel.email,
                                            viewModel.location,
                                            viewModel.address,
                                            viewModel.termsAccepted,
                                            viewModel.nameError,
                                            viewModel.businessTypeError,
                                            viewModel.titleError,
                                            viewModel.phoneError,
                                            viewModel.emailError,
                                            viewModel.locationError,
                                            { viewModel.validateName() },
                                            { viewModel.validateBusinessType() },
                                            { viewModel.validateEmail() },
                                            { viewModel.validateTitle() },
                                            { viewModel.validatePhone() },
                                            { viewModel.validateLocation() },
                                            { viewModel.submitContactUs() }
                                        )
                                    }
                                    // The dialog shows only while showDialog is true, which the
                                    // observer sets on a SUCCESS response.
                                    if (showDialog.value)
                                        // onDismiss does nothing, so the only way to close the
                                        // dialog is its action, which also navigates to the login
                                        // fragment.
                                        SimpleInfoDialog(
                                            infoText = viewModel.resourceProvider.getString(
                                                R.string.contact_us_business_sent
                                            ),
                                            actionText = viewModel.resourceProvider.getString(
                                                R.string.okay
                                            ),
                                            onDismiss = {},
                                            onActionClick = {
                                                showDialog.value = false
                                                findNavController().navigate(R.id.navigateToLoginFragment)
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
     * On each resume the keyboard is hidden and the system bars are updated.
     */
    override fun onResume() {
        super.onResume()
        hideKeyboard()
        updateSystemBars()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flag is inherited. Once it is true, a later onViewCreated on the same instance registers
        // no further observers.
        if (!flag) {
            flag = true
            observeLoadingStatus()
            // The observer is bound to viewLifecycleOwner, so it receives values only while the
            // view is at least started.
            contactUsLiveData.observe(viewLifecycleOwner, Observer {
                // A null response, or any status other than those handled below, falls through to
                // the empty else branch.
                when (it?.status) {
                    Status.SUCCESS -> {
                        showDialog.value = true
                    }
                    // ERROR and FAILED both need a non-null message, because the !! operator
                    // throws a NullPointerException on null.
                    Status.ERROR, Status.FAILED -> {
                        snackBarController.showSnackBar(
                            scaffoldState = scaffoldState,
                            message = it.message!!,
                            actionLabel = viewModel.resourceProvider.getString(R.string.okay),
                        )
                    }
                    else -> {}
                }
            })

        }

    }
}
