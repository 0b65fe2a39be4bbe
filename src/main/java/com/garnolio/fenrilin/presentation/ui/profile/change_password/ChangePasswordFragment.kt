/*
 * Builds a Compose change-password screen inside a fragment. It binds the view model's text, error
 * and visibility states into ChangePasswordView. The proceed click resets the view model's shared
 * error flags and runs all four validators, and it sends a ProfileRequest only when no flag is
 * true. The outcome comes back through resultEvent, which is observed in onViewCreated, and
 * onResponseResource maps its status to a message. On a "success" message it also clears biometric
 * credentials and navigates back. scaffoldState and showDialog are lateinit and get their values
 * only while the Compose content runs.
 */
package com.garnolio.fenrilin.presentation.ui.profile.change_password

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
import androidx.fragment.app.viewModels
import app.hilt.changepassword.ChangePasswordFragmentBase
import com.garnolio.fenrilin.network.request.ProfileRequest
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import androidx.navigation.fragment.findNavController
import network.Resource
import androidx.lifecycle.lifecycleScope
import app.util.StringUtils

class ChangePasswordFragment : ChangePasswordFragmentBase() {

    /**
     * Reassigned from rememberScaffoldState on every composition, so reading it before setContent
     * has run throws an uninitialized-property exception.
     */
    lateinit var scaffoldState: ScaffoldState
    private val viewModel: ChangePasswordViewModel by viewModels()

    /**
     * Recreated through remember inside setContent with an initial value of false.
     */
    lateinit var showDialog: MutableState<Boolean>

    /**
     * Runs at construction, before any lifecycle callback, and the created controller is not
     * stored in a field.
     */
    init {
        SnackBarController(lifecycleScope)
    }

    /**
     * The ComposeView is built inside the lambda handed to the inherited attachComposeView, and
     * whatever that call returns becomes the fragment's view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {

                    // remember keeps the same state objects across recompositions, and reading
                    // their .value below makes the theme recompose when the language or status
                    // changes.
                    val appLanguage = remember { viewModel.selectedLanguage }
                    val appStatus = remember { viewModel.statusState }
                    scaffoldState = rememberScaffoldState()
                    // Copies the current status into the inherited loadingStatus on each
                    // recomposition, so it follows every statusState change.
                    loadingStatus.value = appStatus.value
                    showDialog = remember { mutableStateOf(false) }
                    val showLeaveDialog = remember { mutableStateOf(false) }
                    val showConfirmDialog = remember { mutableStateOf(false) }
                    FenriLinScaffoldTheme(
                        language = appLanguage.value,
                        status = appStatus.value,
                        scaffoldState = scaffoldState,
                        content = {
                            Scaffold(
                                scaffoldState = scaffoldState,
                                snackbarHost = { scaffoldState },
                                content = { padding ->
                                    Surface(
                                        modifier = Modifier.padding(padding),
                                        color = MaterialTheme.colors.background
                                    )

                                    {
                                        Box(modifier = Modifier.fillMaxSize()) {
                                            Column {
                                                // The validate lambdas let the view check one field
                                                // at a time, and proceedClick reruns all four
                                                // validators together before deciding whether to
                                                // submit.
                                                ChangePasswordView(
                                                    oldPasswordTextState = viewModel.oldPassword,
                                                    passwordTextState = viewModel.newPassword,
                                                    confirmPasswordTextState = viewModel.confirmPassword,
                                                    oldPasswordTextStateError = viewModel.oldPasswordError,
                                                    passwordTextStateError = viewModel.newPasswordError,
                                                    confirmPasswordTextStateError = viewModel.confirmPasswordError,
                                                    passwordMatchTextStateError = viewModel.passwordMatchError,
                                                    oldPasswordVisibility = viewModel.oldPasswordVisible,
                                                    passwordVisibility = viewModel.newPasswordVisible,
                                                    confirmPasswordVisibility = viewModel.confirmPasswordVisible,
                                                    validateOldPassword = { viewModel.validateOldPassword() },
                                                    validatePassword = { viewModel.validateNewPassword() },
                                                    validateConfirmPassword = { viewModel.validateConfirmPassword() },
                                                    validatePasswordMatch = { viewModel.validatePasswordMatch() },
                                                    proceedClick = {
                                                        val error = viewModel.errorFlags
                                                        error.clear()
                                                        viewModel.validateConfirmPassword()
                                                        viewModel.validateNewPassword()
                                                        viewModel.validatePasswordMatch()
                                                        viewModel.validateOldPassword()

                                                        if (error.none { it }) {
                                                            // Only the old and new passwords are sent, and the
                                                            // confirmation field is used for validation alone.
                                                            // The gate above passes when errorFlags holds no
                                                            // true entry, so an empty list also passes.
                                                            val request = ProfileRequest(
                                                                old_pass = viewModel.oldPassword.value,
                                                                new_pass = viewModel.newPassword.value
                                                            )
                                                            // Requires a stored user id, because a null value
                                                            // makes !! throw during the click. The id is passed
                                                            // to onTriggerEvent as the bearer.
                                                            val userId = viewModel.preferenceHelper.userId!!
                                                            viewModel.onTriggerEvent(
                                                                bearer = userId,
                                                                request = request
                                                            )
                                                        }
                                                    }
                                                )
                                            }

                                            if (showDialog.value) {
                                                // Nothing is shown for the dialog state yet
                                            }
                                        }
                                    }
                                }
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * prepareScreen runs before refreshScreen on every resume, including a return from another
     * screen.
     */
    override fun onResume() {
        super.onResume()

        StringUtils.prepareScreen(this)
        StringUtils.refreshScreen(this)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Leaves flag true whatever its previous value.
        if (!flag)
            flag = true
        observeLoadingStatus()
        // Binding to viewLifecycleOwner removes the observer when the view is destroyed and
        // registers a fresh one with each new view.
        viewModel.resultEvent.observe(viewLifecycleOwner) { onResponseResource(it) }
    }

    /**
     * Handles one result event at a time. It matches the network Status from
     * com.garnolio.fenrilin.utils, which is a different type from the domain Status used for the
     * payload.
     */
    private fun onResponseResource(response: Resource<*>) {
        when (response.status) {
            // If data is null, the safe call skips the block. If data is a non-null value of
            // another type, the cast throws. A message other than "success" gives no feedback and
            // keeps the user on the screen.
            Status.SUCCESS -> {
                (response.data as com.garnolio.fenrilin.domain.common.Status?)?.let { resourceStatus ->
                    if (resourceStatus.message == "success") {
                        // Credentials are cleared before the confirmation toast and before
                        // navigateUp leaves this screen.
                        viewModel.clearBiometricCredentials()
                        StringUtils.showMessage(requireContext(),
                            viewModel.resourceProvider.getString(R.string.profile_change_password_success)
                        )
                        findNavController().navigateUp()
                    }
                }
            }

            Status.ERROR -> {
                // Shows the message carried by the resource as it is.
                StringUtils.showMessage(requireContext(), response.message)
            }
            // Unauthorized shows a fixed failure string instead of the resource's message.
            Status.UNAUTHORIZED -> {
                StringUtils.showMessage(requireContext(),
                    viewModel.resourceProvider.getString(R.string.profile_change_password_fail)
                )
            }
            else -> {

            }
        }
    }

}
