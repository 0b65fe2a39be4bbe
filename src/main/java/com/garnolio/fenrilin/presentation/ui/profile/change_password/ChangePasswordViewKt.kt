/*
 * Renders a change-password form with three password fields (current, new and confirm) in a
 * scrolling list, and a save button fixed below the list. All text, visibility and error state
 * belongs to the caller as MutableState objects. This composable writes typed text into that state
 * and clears a field's error once the typed value is non-empty. On the keyboard's Next action it
 * calls the caller's validator callbacks. Each error is a Pair whose first value is the error
 * flag; the whole Pair goes to ErrorValidationText. The save button clears focus, hides the
 * keyboard and then calls proceedClick, so any checks before saving must happen inside
 * proceedClick.
 */
package com.garnolio.fenrilin.presentation.ui.profile.change_password

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.SolidPasswordOutlinedTextField
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

/**
 * The onNext handlers call a validator and then read its error state straight away. So
 * validatePassword, validateOldPassword and validateConfirmPassword must update their error states
 * synchronously, or the check reads the previous result.
 */
@SuppressLint("NotConstructor")
@Composable
fun ChangePasswordView(oldPasswordTextState: MutableState<String>, passwordTextState: MutableState<String>, confirmPasswordTextState: MutableState<String>, passwordVisibility: MutableState<Boolean>, oldPasswordVisibility: MutableState<Boolean>, confirmPasswordVisibility: MutableState<Boolean>, oldPasswordTextStateError: MutableState<Pair<Boolean, String>>, confirmPasswordTextStateError: MutableState<Pair<Boolean, String>>, passwordTextStateError: MutableState<Pair<Boolean, String>>, passwordMatchTextStateError: MutableState<Pair<Boolean, String>>, validatePasswordMatch: () -> Unit, validatePassword: () -> Unit, validateOldPassword: () -> Unit, validateConfirmPassword: () -> Unit, proceedClick: () -> Unit) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // The window-size padding is used both as horizontal inset and as Spacer size. With 16.dp,
    // each field sits 16dp inside a column that is itself inset 16dp, so it is 32dp from the
    // screen edge.
    val windowSize = rememberWindowInfo()
    val verticalPadding =
        windowSize.windowDimensions.verticalPadding

    Column (
        modifier = Modifier
            .fillMaxSize()
            .padding(start = verticalPadding, top = 0.dp, end = verticalPadding, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // In a Column, weighted children are measured after unweighted ones. The list gets the
        // height left over once the button column is placed, so the button stays at the bottom
        // while the fields scroll.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
        ) {
            // The whole form is a single lazy item, so all three fields compose and scroll as one
            // block.
            item {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Modifier.padding(p) on an empty Spacer pads all four sides, so the gap is
                    // twice verticalPadding: 16.dp gives 32dp of height.
                    Spacer(modifier = Modifier.padding(verticalPadding))

                    // The handler is keyed on the state objects, so it keeps the same identity
                    // across recompositions unless the caller passes different state instances.
                    val onOldPasswordChange = remember(
                        oldPasswordTextState,
                        oldPasswordTextStateError
                    ) {
                        { password: String ->
                            oldPasswordTextState.value = password

                            // The error is cleared only for non-empty input. If an error is
                            // showing and the user deletes everything, the error stays until the
                            // next validation.
                            if (password.isNotEmpty()) {
                                oldPasswordTextStateError.value = Pair(false, "")
                            }
                        }
                    }

                    SolidPasswordOutlinedTextField(
                        value = oldPasswordTextState.value,
                        onValueChange = onOldPasswordChange,
                        passwordVisibility = oldPasswordVisibility,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = verticalPadding, top = 0.dp, end = verticalPadding, bottom = 0.dp),
                        placeholder = stringResource(id = R.string.profile_hint_current_password),
                        label = stringResource(id = R.string.profile_hint_current_password),
                        singleLine = true,
                        isError = oldPasswordTextStateError.value.first,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Password,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(onNext = {
                            validateOldPassword()
                            if (!oldPasswordTextStateError.value.first) {
                                focusManager.moveFocus(FocusDirection.Next)
                            }
                        })
                    )

                    // Shows the message from the Pair for this field's error state.
                    ErrorValidationText(errorState = oldPasswordTextStateError)

                    Spacer(modifier = Modifier.padding(verticalPadding))

                    // The key list includes validatePasswordMatch. If the caller passes a new
                    // lambda on each recomposition, this handler is rebuilt each time.
                    val onPasswordChange = remember(
                        passwordTextState,
                        passwordTextStateError,
                        validatePasswordMatch
                    ) {
                        { password: String ->
                            passwordTextState.value = password

                            // Typing a non-empty new password also re-runs the match check, so the
                            // mismatch message under the confirm field updates as the new password
                            // changes, not only while the confirm text is edited.
                            if (password.isNotEmpty()) {
                                passwordTextStateError.value = Pair(false, "")
                                validatePasswordMatch()
                            }
                        }
                    }

                    SolidPasswordOutlinedTextField(
                        value = passwordTextState.value,
                        onValueChange = onPasswordChange,
                        passwordVisibility = passwordVisibility,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = verticalPadding, top = 0.dp, end = verticalPadding, bottom = 0.dp),
                        placeholder = stringResource(id = R.string.profile_hint_new_password),
                        label = stringResource(id = R.string.profile_hint_new_password),
                        singleLine = true,
                        isError = passwordTextStateError.value.first,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Password,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(onNext = {
                            validatePassword()
                            if (!passwordTextStateError.value.first) {
                                focusManager.moveFocus(FocusDirection.Next)
                            }
                        })
                    )

                    ErrorValidationText(errorState = passwordTextStateError)

                    Spacer(modifier = Modifier.padding(verticalPadding))

                    // Mirrors the new-password handler: it stores the text, and for non-empty text
                    // clears the confirm error and re-checks the match.
                    val onConfirmPasswordChange = remember(
                        confirmPasswordTextState,
                        confirmPasswordTextStateError,
                        validatePasswordMatch
                    ) {
                        { confirmPassword: String ->
                            confirmPasswordTextState.value = confirmPassword

                            if (confirmPassword.isNotEmpty()) {
                                confirmPasswordTextStateError.value = Pair(false, "")
                                validatePasswordMatch()
                            }
                        }
                    }

                    // Hides the keyboard once both confirm-password checks pass
                    val onConfirmPasswordNext = remember<KeyboardActionScope.() -> Unit>(
                        validateConfirmPassword,
                        confirmPasswordTextStateError,
                        passwordMatchTextStateError,
                        keyboardController
                    ) {
                        {
                            // The explicit KeyboardActionScope receiver type on remember lets this
                            // lambda be passed directly as onNext. Only the confirm validator runs
                            // here; the match flag keeps the result of the last
                            // validatePasswordMatch call made while typing.
                            validateConfirmPassword()
                            // When either flag is still set, the keyboard stays open and focus
                            // does not move.
                            if (!confirmPasswordTextStateError.value.first && !passwordMatchTextStateError.value.first) {
                                keyboardController?.hide()
                            }
                        }
                    }

                    SolidPasswordOutlinedTextField(
                        value = confirmPasswordTextState.value,
                        onValueChange = onConfirmPasswordChange,
                        passwordVisibility = confirmPasswordVisibility,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = verticalPadding, top = 0.dp, end = verticalPadding, bottom = 0.dp),
                        placeholder = stringResource(id = R.string.profile_hint_confirm_new_password),
                        label = stringResource(id = R.string.profile_hint_confirm_new_password),
                        singleLine = true,
                        isError = confirmPasswordTextStateError.value.first && passwordMatchTextStateError.value.first,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Password,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(onNext = onConfirmPasswordNext)
                    )

                    // The confirm field's own error and the mismatch error have separate state.
                    // Their messages appear one below the other under the field.
                    ErrorValidationText(errorState = confirmPasswordTextStateError)
                    ErrorValidationText(errorState = passwordMatchTextStateError)

                    Spacer(modifier = Modifier.padding(verticalPadding))
                }
            }
        }

        // This column has no weight, so it is measured first at its natural height. That keeps the
        // save button outside the scrolling list.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.padding(verticalPadding))

            // The button is centred within this full-width column.
            SolidOutlinedButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.save),
                onClick = {
                    focusManager.clearFocus(false)
                    keyboardController?.hide()
                    proceedClick()
                }
            )

            // Adds a gap of twice verticalPadding below the button, matching the spacer above it.
            Spacer(modifier = Modifier.padding(verticalPadding))
        }
    }
}
