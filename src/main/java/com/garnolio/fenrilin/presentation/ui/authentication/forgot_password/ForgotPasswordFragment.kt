/*
 * Shows a forgot-password screen built with Compose inside a fragment and turns the view model's
 * request result into a confirmation dialog or a snackbar. Composition reads email, language,
 * status and result state from ForgotPasswordViewModel, fills the sign-in request and triggers the
 * view model when the proceed click passes validation. Each new result is copied into
 * resultLiveData, whose observer, registered in onViewCreated, logs an analytics event and then
 * either raises showDialog or shows a snackbar. The lateinit scaffoldState and showDialog are
 * assigned in composition before that same composition can push a result, so the observer finds
 * them set.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.forgot_password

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
import androidx.compose.material.Surface
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import forgotpassword.ForgotPasswordHiltFragment
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R
import network.Resource
import app.util.StringUtils
import com.garnolio.fenrilin.utils.Status as ResultStatus

class ForgotPasswordFragment : ForgotPasswordHiltFragment() {
    private val viewModelDelegate = viewModels<ForgotPasswordViewModel>()
    /**
     * These three are assigned during each composition from remembered state, and reading any of
     * them before the first composition throws UninitializedPropertyAccessException.
     */
    lateinit var scaffoldState: ScaffoldState
    lateinit var forgotPasswordResponse: MutableState<Resource<Any>?>
    lateinit var showDialog: MutableState<Boolean>

    /**
     * lifecycleScope is evaluated at construction, before any view exists; the controller is only
     * used later from the result observer.
     */
    private val snackBarController = SnackBarController(lifecycleScope)
    /**
     * Starts with no value, so its observer does not run until composition sets a result that
     * differs by identity from the current one.
     */
    val resultLiveData = MutableLiveData<Resource<Any>?>()


  companion object{
      // Hands out the view model through the private lazy delegate: the first call creates it, and
      // later calls return the same instance for this fragment.
      fun getViewModel(fragment: ForgotPasswordFragment): ForgotPasswordViewModel {
          return fragment.viewModelDelegate.value
      }
  }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    val viewModel = getViewModel(this@ForgotPasswordFragment)
                    // remember keeps the same state holders across recompositions, so reading
                    // their value below subscribes this composition to their changes.
                    val selectedLanguage = remember {viewModel.selectedLanguage   }
                    val status = remember {viewModel.status}
                    scaffoldState = rememberScaffoldState()
                    showDialog = remember {
                        mutableStateOf(false)
                    }
                    // Copies the view model status into loadingStatus on every recomposition, so
                    // both always hold the same value.
                    loadingStatus.value = status.value

                    forgotPasswordResponse = remember {
                        viewModel.result
                    }
                    // Bridges Compose state to LiveData; only a different result is set, so the
                    // observer runs once for each result.
                    if (resultLiveData.value !== forgotPasswordResponse.value) {
                        resultLiveData.value = forgotPasswordResponse.value
                    }

                    FenriLinScaffoldTheme(
                        language = selectedLanguage.value,
                        status = status.value,
                        scaffoldState = scaffoldState,
                    ){
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = {
                                scaffoldState.snackbarHostState
                            },
                            content = {
                                Surface(modifier = Modifier.padding(it), color = MaterialTheme.colors.background) {
                                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center){
                                        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                                            // proceedClick clears emailErrorHistory first, so only
                                            // the errors from this validation decide whether the
                                            // request is sent.
                                            ForgotPasswordView(
                                                emailTextState = viewModel.email,
                                                emailTextStateError = viewModel.emailError,
                                                validateEmail = {
                                                    getViewModel(this@ForgotPasswordFragment).validateEmail()
                                                },
                                                proceedClick = {
                                                    val vm = getViewModel(this@ForgotPasswordFragment)
                                                    vm.emailErrorHistory.clear()
                                                    vm.validateEmail()

                                                    // Submit only when validation recorded no error
                                                    if(!vm.emailErrorHistory.any { it }){

                                                              // The request object is filled only at submit time,
                                                              // so both username and email carry the email text as
                                                              // it stands at the click.
                                                              viewModel.signInRequest.username = viewModel.email.value
                                                              viewModel.signInRequest.email = viewModel.email.value
                                                              viewModel.signInRequest.app_version = "5.0.2"
                                                              viewModel.signInRequest.platform = "android"
                                                              viewModel.signInRequest.app_id = FlavorParams.APP_ID
                                                              // Sends the request with the fields just set; its
                                                              // outcome comes back through viewModel.result and
                                                              // then resultLiveData.
                                                              vm.onTriggerEvent()

                                                        }

                                                    }
                                            )

                                        }
                                    }
                                    // Visible only after the observer sets showDialog on a
                                    // success; the action navigates to the login screen and then
                                    // clears the flag.
                                    if(showDialog.value){
                                                    SimpleInfoDialog(
                                                        infoText = requireContext().getString(R.string.reset_password_email_msg),
                                                        actionText = requireContext().getString(R.string.okay),
                                                        onDismiss = {

                                                        },
                                                        onActionClick = {
                                                            findNavController().navigate(R.id.navigateToLoginFragment)
                                                            showDialog.value = false
                                                        })
                                                }
                                }

                            }
                        )

                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Both calls run on every resume, with prepareScreen before refreshScreen.
        StringUtils.prepareScreen(this)
        StringUtils.refreshScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flag guards registration, so the loading observer and the result observer are added once
        // while flag stays true, even if onViewCreated runs again.
        if (!flag) {
            flag = true
            observeLoadingStatus()
            // Tied to viewLifecycleOwner, so callbacks stop once the view is destroyed; a null
            // result or any status other than the three handled here does nothing.
            resultLiveData.observe(viewLifecycleOwner) { result ->
                when (result?.status) {
                    ResultStatus.SUCCESS -> {
                        // The as? cast yields null when data is not a domain Status; then message
                        // is null, the nullable equals returns false and no dialog appears. For
                        // example, "success" raises the dialog, while "Success" does not, because
                        // the comparison is case-sensitive.
                        val signInResponse = result?.data as? com.garnolio.fenrilin.domain.common.Status
                        if(signInResponse?.message.equals("success")) {
                            getViewModel(this).analytics.logEvent("Forget Password succeeded", "Authentication")
                            showDialog.value = true
                        }
                    }
                    // ERROR and FAILED are handled alike: they log the same failure event and show
                    // the result message with an okay action. The !! throws NullPointerException
                    // if the result carries no message.
                    ResultStatus.ERROR -> {
                        getViewModel(this).analytics.logEvent("Forget Password failed", "Authentication")
                        snackBarController.showSnackBar(scaffoldState, result?.message!!, requireContext().getString(R.string.okay))
                    }
                    ResultStatus.FAILED -> {
                        getViewModel(this).analytics.logEvent("Forget Password failed", "Authentication")
                        snackBarController.showSnackBar(scaffoldState, result?.message!!, requireContext().getString(R.string.okay))
                    }
                    else -> {}
                }
            }
        }
    }
}
