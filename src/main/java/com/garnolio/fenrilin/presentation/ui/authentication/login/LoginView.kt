/*
 * Draws a login form in Jetpack Compose that owns no state of its own: the caller passes in
 * MutableState holders for text, errors and flags, and lambdas for every action. Typing writes
 * into the email and password holders and resets the matching error pair. The keyboard Next and
 * Done actions call the validation lambdas, then read the error pair again to decide whether to
 * move on. Both the Done action and the sign-in button clear focus and hide the keyboard before
 * calling onClickSignIn. All spacing and sizes come from the remembered window info, so the layout
 * scales with the screen.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.login

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.fenrilin.presentation.components.textfield.SolidPasswordOutlinedTextField
import com.garnolio.fenrilin.utils.Language
import com.garnolio.marsaBaghush.R
import ui.theme.AppTypography
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * Holds no fields; the screen is a member composable, so callers need an instance of this class to
 * draw it.
 */
class LoginView {
    /**
     * The composable has the same name as its class, which Android lint reports as something that
     * looks like a constructor; this annotation turns that check off here.
     */
    @SuppressLint("NotConstructor")
    @Composable
    fun LoginView(
        language: MutableState<Language>,
        emailTextState: MutableState<String>,
        passwordTextState: MutableState<String>,
        passwordVisibility: MutableState<Boolean>,
        loginErrorVisibility: MutableState<Boolean>,
        emailTextStateError: MutableState<Pair<Boolean, String>>,
        passwordTextStateError: MutableState<Pair<Boolean, String>>,
        showBiometricIcon: MutableState<Boolean>,
        enableBiometric: MutableState<Boolean>,
        onLanguageChange: () -> Unit,
        onValidateEmail: () -> Unit,
        onValidatePassword: () -> Unit,
        onClickUnableToLogin: () -> Unit,
        onClickSignIn: () -> Unit,
        onBiometricClick: () -> Unit,
        onClickContinueAsGuest: () -> Unit,
        onClickUseAuthenticationCode: () -> Unit,
        onClickSignUp: () -> Unit,
        onClickContactUs: () -> Unit
    ) {
        // Read on each recomposition; screenWidth, screenHeight and horizontalPadding size
        // everything below. Outer padding is one unit and the inner column adds two, so with an
        // 8.dp unit the form sits 24.dp from each screen edge.
        val windowInfo = rememberWindowInfo()
        val horizontalPadding = windowInfo.windowDimensions.horizontalPadding
        // Both are taken from composition locals while composing, so the keyboard lambdas and the
        // button can use them later. The keyboard controller may be null, which is why its hide
        // calls use ?.
        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current

        // Full-screen root with a single child column.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = horizontalPadding,
                        end = horizontalPadding
                    )
            ) {
                // weight(1f) gives the list all the column height that is left, so the form
                // scrolls when it is taller than the window, for example on a short screen or with
                // the keyboard open.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f)
                ) {
                    // The whole form is one item, so it scrolls as a single block and nothing
                    // inside it is recycled separately.
                    item {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(
                                    start = horizontalPadding * 2,
                                    end = horizontalPadding * 2
                                )
                        ) {
                            // Spacer padding applies on every side, so the gap is twice the value:
                            // an 8.dp unit gives a 16.dp gap here and 32.dp where the unit is
                            // doubled.
                            Spacer(modifier = Modifier.padding(horizontalPadding))

                            // Header: contact link on the start side, language switch on the end side
                            Row {
                                // This box and the one after it both use weight(1f), so each takes
                                // half the header row. The contact text then aligns to the start
                                // of its half and the language text to the end of its half.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1f)
                                ) {
                                    Body1Text(
                                        text = stringResource(R.string.contact_us),
                                        modifier = Modifier
                                            .align(Alignment.CenterStart)
                                            .clickable {
                                                onClickContactUs()
                                            },
                                        color = PermitStatusColors.headerText,
                                        textAlign = TextAlign.Start
                                    )
                                }
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1f)
                                ) {
                                    Body1Text(
                                        text = stringResource(R.string.language),
                                        modifier = Modifier
                                            .align(Alignment.CenterEnd)
                                            .clickable { onLanguageChange() },
                                        color = PermitStatusColors.headerText,
                                        fontFamily = if (language.value.code != "en") {
                                            AppTypography.arabicFontFamily
                                        } else {
                                            AppTypography.englishFontFamily
                                        },
                                        textAlign = TextAlign.End
                                    )
                                }
                            }

                            Spacer(modifier = Modifier.padding(horizontalPadding * 2))

                            // The size follows the window: a 360 by 800 screen gives a 240 by 160
                            // logo box. FillWidth scales the drawable to the box width and keeps
                            // its aspect ratio, so it may be cropped or leave space vertically.
                            Image(
                                painter = painterResource(id = R.drawable.app_logo),
                                contentDescription = stringResource(R.string.content_description, "logo"),
                                modifier = Modifier
                                    .width(windowInfo.screenWidth / 1.5f)
                                    .height(windowInfo.screenHeight / 5f)
                                    .align(Alignment.CenterHorizontally),
                                contentScale = ContentScale.FillWidth
                            )

                            Spacer(modifier = Modifier.padding(horizontalPadding * 2))

                            // Each keystroke stores the text and clears the error pair, so an old
                            // error disappears as soon as the user edits. The email is checked
                            // again only when onValidateEmail is called.
                            SolidOutlinedTextField(
                                value = emailTextState.value,
                                onValueChange = {
                                    emailTextState.value = it
                                    emailTextStateError.value = Pair(false, "")
                                },
                                modifier = Modifier.fillMaxWidth(),
                                placeholder = stringResource(R.string.email_placeholder),
                                label = stringResource(id = R.string.email_placeholder),
                                isError = emailTextStateError.value.first,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Email,
                                    imeAction = ImeAction.Next
                                ),
                                keyboardActions = KeyboardActions(
                                    onNext = {
                                        onValidateEmail()
                                        if (!emailTextStateError.value.first) {
                                            // Focus moves down to the password field only if the
                                            // error flag is still false after onValidateEmail.
                                            // That lambda must update emailTextStateError before
                                            // it returns; otherwise this check sees the pair that
                                            // onValueChange cleared, and focus moves even for a
                                            // bad email.
                                            focusManager.moveFocus(FocusDirection.Down)
                                        }
                                    }
                                ),
                                singleLine = true
                            )

                            // Receives the same holder that the field clears and the validator
                            // sets, so it shows the error message as soon as either one changes
                            // it.
                            ErrorValidationText(errorState = emailTextStateError)

                            Spacer(modifier = Modifier.padding(horizontalPadding))

                            // The visibility holder itself is passed in, so the field and the
                            // caller share one show or hide flag for the password.
                            SolidPasswordOutlinedTextField(
                                value = passwordTextState.value,
                                onValueChange = {
                                    passwordTextState.value = it
                                    passwordTextStateError.value = Pair(false, "")
                                },
                                passwordVisibility = passwordVisibility,
                                modifier = Modifier.fillMaxWidth(),
                                placeholder = stringResource(R.string.password_placeholder),
                                label = stringResource(id = R.string.password_placeholder),
                                enabled = true,
                                isError = passwordTextStateError.value.first,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Password,
                                    imeAction = ImeAction.Done
                                ),
                                keyboardActions = KeyboardActions(
                                    onDone = {
                                        onValidatePassword()
                                        if (!passwordTextStateError.value.first) {
                                            // Runs only when password validation leaves no error.
                                            // It follows the same order as the sign-in button:
                                            // drop focus, hide the keyboard, then sign in. Passing
                                            // false asks for a non-forced clear.
                                            focusManager.clearFocus(false)
                                            keyboardController?.hide()
                                            // Like the email check, this path depends on
                                            // onValidatePassword updating passwordTextStateError
                                            // before it returns.
                                            onClickSignIn()
                                        }
                                    }
                                ),
                                singleLine = true
                            )

                            ErrorValidationText(errorState = passwordTextStateError)

                            Spacer(modifier = Modifier.padding(horizontalPadding))

                            // Aligned to the end of the form column, under the password field.
                            Body3Text(
                                text = stringResource(R.string.unable_to_login),
                                modifier = Modifier
                                    .align(Alignment.End)
                                    .clickable {
                                        onClickUnableToLogin()
                                    },
                                color = PermitStatusColors.linkText,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )

                            Spacer(modifier = Modifier.padding(horizontalPadding * 2))

                            // Centres the sign-in button and, when it is shown, the biometric icon
                            // as one group.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Width is a share of the screen: a 360.dp screen gives a 144.dp
                                // button. Its click does not call either validation lambda, so any
                                // checks on this path are left to onClickSignIn.
                                SolidOutlinedButton(
                                    modifier = Modifier
                                        .width(windowInfo.screenWidth / 2.5f)
                                        .align(Alignment.CenterVertically),
                                    textModifier = Modifier,
                                    text = stringResource(R.string.sign_in),
                                    onClick = {
                                        focusManager.clearFocus(false)
                                        keyboardController?.hide()
                                        onClickSignIn()
                                    }
                                )

                                // showBiometricIcon decides whether the icon exists at all, while
                                // enableBiometric only changes its tint. A dimmed icon still calls
                                // onBiometricClick, so any handling of a disabled state must
                                // happen in that lambda.
                                if (showBiometricIcon.value) {
                                    Spacer(modifier = Modifier.padding(horizontalPadding))
                                    // The icon's content description is a fixed string, unlike the
                                    // other labels, which come from string resources.
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_face_scan),
                                        contentDescription = "Biometric login",
                                        modifier = Modifier
                                            .size(40.dp)
                                            .clip(RoundedCornerShape(4))
                                            .clickable { onBiometricClick() },
                                        tint = if (enableBiometric.value) {
                                            PermitStatusColors.iconActive
                                        } else {
                                            PermitStatusColors.iconInactive
                                        }
                                    )
                                }
                            }

                            Spacer(modifier = Modifier.padding(horizontalPadding * 2))

                            // Centred link that hands control to onClickUseAuthenticationCode.
                            Body2Text(
                                text = stringResource(R.string.use_authentication_code),
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .clickable {
                                        onClickUseAuthenticationCode()
                                    },
                                color = PermitStatusColors.secondaryLinkText,
                                fontWeight = FontWeight.ExtraBold,
                                textAlign = TextAlign.Center
                            )

                            Spacer(modifier = Modifier.padding(horizontalPadding * 2))

                            // Only the row is centred, so the two texts inside stay side by side
                            // at their natural width.
                            Row(
                                modifier = Modifier.align(Alignment.CenterHorizontally)
                            ) {
                                Body2Text(
                                    text = stringResource(R.string.no_account),
                                    modifier = Modifier
                                        .padding(end = 2.dp)
                                        .clickable {
                                            onClickUnableToLogin()
                                        },
                                    color = PermitStatusColors.mutedText,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Center
                                )
                                // The prompt's 2.dp end padding plus this 1.dp start padding
                                // leaves a 3.dp gap between the two texts.
                                Body2Text(
                                    text = stringResource(R.string.sign_up),
                                    modifier = Modifier
                                        .padding(start = 1.dp)
                                        .clickable {
                                            onClickSignUp()
                                        },
                                    color = PermitStatusColors.accentText,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center
                                )
                            }

                            // Trailing space so the sign-up row does not sit against the bottom of
                            // the scroll area.
                            Spacer(modifier = Modifier.padding(horizontalPadding * 2))
                        }
                    }
                }
            }
        }
    }
}
