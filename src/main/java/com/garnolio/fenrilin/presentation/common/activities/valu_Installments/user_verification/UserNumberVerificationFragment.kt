/*
 * Hosts a Compose phone-number entry screen whose state lives in UserNumberVerificationViewModel,
 * re-validating on every input and on submit. A submitted number that passes validation fires a
 * CheckUserNumberEvent with a request body built from the view model. When installmentData arrives
 * and the user is not flagged as not registered, the fragment navigates to the installment plans
 * with that data. Errors surface as snackbars on the scaffold. A not-registered message appears in
 * a dialog driven by the view model's hasError state.
 */
package com.garnolio.fenrilin.presentation.common.activities.valu_Installments.user_verification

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R
import dagger.hilt.android.AndroidEntryPoint
import app.jalvirex.InstallmentEvent
import app.brideza.HiltUserNumberVerificationFragment
import app.brideza.NavigateToInstallmentPlansAction

@AndroidEntryPoint
class UserNumberVerificationFragment : HiltUserNumberVerificationFragment() {

    /**
     * Holds the same MutableState object as viewModel.hasError, so writing showDialog.value also
     * changes the view model's flag.
     */
    lateinit var showDialog: MutableState<Boolean>
    /**
     * Assigned only when the compose content runs; the errorMessage observer shows no snackbar
     * for an error delivered before the first composition.
     */
    lateinit var scaffoldState: ScaffoldState
    val viewModel: UserNumberVerificationViewModel by viewModels()
    /**
     * Built at construction with the fragment's lifecycleScope, not the view's, so it is usable
     * before any view exists.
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

                // remember keeps the state object across recompositions, and reading its value
                // inside the composition recomposes on language changes.
                val currentLang = remember {
                    viewModel.language
                }

                val status = remember {
                    viewModel.status
                }

                // The field is reassigned on every composition, but remember hands back the same
                // hasError object each time.
                showDialog = remember {
                    viewModel.hasError
                }

                // Reassigned on each composition, though rememberScaffoldState keeps returning the
                // one remembered instance.
                scaffoldState = rememberScaffoldState()

                // Copies the current status into the inherited loadingStatus whenever this
                // composition runs, which happens each time status changes because status.value is
                // read here.
                loadingStatus.value = status.value

                FenriLinScaffoldTheme(currentLang.value, status.value, scaffoldState) {
                    Scaffold(
                        scaffoldState = scaffoldState,
                        snackbarHost = {
                            // Only requires the scaffold state to be initialized; draws nothing.
                            scaffoldState
                        }
                    ) {
                        Surface(
                            modifier = Modifier.padding(it),
                            color = MaterialTheme.colors.background
                        ) {
                            Box(modifier = Modifier.fillMaxSize()) {
                                // Binds the view to the view model's phone number and validation
                                // states, so the view shows whatever validatePhoneNumber last
                                // wrote.
                                UserNumberVerificationView(
                                    phoneNumberState = viewModel.phoneNumber,
                                    phoneNumberStateError = viewModel.phoneValidation,
                                    onValidationSupplier = {
                                        viewModel.validatePhoneNumber(it)
                                    },
                                    onSubmitPhoneNumber = {
                                        viewModel.validatePhoneNumber(viewModel.phoneNumber.value)
                                        if (viewModel.phoneValidation.value.first.not()) {
                                            // Sent only when validation of the current number
                                            // leaves phoneValidation's first value false. A number
                                            // that sets it true stops here, and no request goes
                                            // out.
                                            viewModel.onTriggerEvent(
                                                InstallmentEvent.CheckUserNumberEvent.INSTANCE,
                                                viewModel.buildRequestBody()
                                            )
                                        }
                                    }
                                )

                                // The action closes the dialog and clears isNotRegistered; the
                                // negative action does nothing.
                                if (showDialog.value)
                                    SimpleInfoDialog(
                                        infoText = viewModel.notRegisteredMessage.value,
                                        onActionClick = { showDialog.value = false
                                        viewModel.isNotRegistered.value = false},
                                        onDismiss = {},
                                        actionText = viewModel.resourceProvider.getString(R.string.okay)
                                    )
                            }
                        }
                    }
                }
            }
            return@attachComposeView composeView
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Leaves the inherited flag true after the first view creation, and later creations keep
        // it true.
        if (flag.not()) flag = true
        observeLoadingStatus()
        // Observed on viewLifecycleOwner, so the observer is dropped when the view is destroyed
        // and re-added on recreation. A null value, or one arriving while isNotRegistered is true,
        // causes no navigation.
        viewModel.installmentData.observe(viewLifecycleOwner) {
            if (it != null && viewModel.isNotRegistered.value.not())
                // The request body is built again at navigation time from the view model's current
                // state, not reused from the submit call.
                findNavController().navigate(NavigateToInstallmentPlansAction(it,viewModel.buildRequestBody()))
        }

        viewModel.errorMessage.observe(viewLifecycleOwner
        ) {
            // The snackbar's action label is the localized okay string, the same text used for the
            // dialog button.
            if (::scaffoldState.isInitialized) snackBarController.showSnackBar(
                scaffoldState = scaffoldState,
                message = it,
                actionLabel = viewModel.resourceProvider.getString(R.string.okay)
            )
        }

    }
}
