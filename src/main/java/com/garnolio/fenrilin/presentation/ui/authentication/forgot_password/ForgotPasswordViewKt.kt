/*
 * Renders a forgot-password screen: a scrollable form with a logo, two headings and an email
 * field, above a submit button that stays below the scrolling area. The composable keeps no state
 * of its own. The caller passes the email text and an error pair as MutableState, plus the
 * validateEmail and proceedClick callbacks, and the view only writes those states and calls those
 * callbacks. Typing updates the email and can clear a shown error, the keyboard action runs
 * validation, and the submit button drops focus and the keyboard before handing off to
 * proceedClick. Spacing and logo width come from rememberWindowInfo, so they scale with the
 * window.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.forgot_password

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import ui.theme.PermitStatusColors
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo
import kotlin.Pair

/**
 * In emailTextStateError, first is the flag that drives the field's isError styling. The whole
 * pair is also handed to ErrorValidationText.
 */
@Composable
internal fun ForgotPasswordView(
    emailTextState: MutableState<String>,
    emailTextStateError: MutableState<Pair<Boolean, String>>,
    validateEmail: () -> Unit,
    proceedClick: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    val windowInfo = rememberWindowInfo()
    // Only start and end padding are applied here, so the form and the button area share the same
    // side inset.
    Column(
        modifier = Modifier.fillMaxSize().padding(
            start = windowInfo.windowDimensions.verticalPadding,
            end = windowInfo.windowDimensions.verticalPadding,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // In a Column, weight(1f) children are measured after the unweighted ones, so this list
        // gets whatever height the bottom button column leaves. The button stays on screen while
        // the form scrolls if it does not fit.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
        ) {
            // The single item holds the whole form, so it scrolls as one block rather than as
            // separate lazy rows.
            item {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A Spacer has no content, so padding(p) on all sides makes it 2p in each
                    // direction. For example, a verticalPadding of 16.dp becomes padding 32.dp,
                    // which gives a 64.dp gap.
                    Spacer(
                        modifier =
                            Modifier
                                .padding(windowInfo.windowDimensions.verticalPadding * 2),
                    )
                    // The logo is half the screen width, for example 180.dp on a 360.dp screen.
                    // FillWidth scales the drawable to that width and keeps its aspect ratio, so
                    // the height follows.
                    Image(
                        modifier = Modifier
                            .width(windowInfo.screenWidth / 2)
                            .align(Alignment.CenterHorizontally),
                        painter = painterResource(id = R.drawable.mirsal_logo),
                        contentDescription = "logo",
                        contentScale = ContentScale.FillWidth,
                    )
                    Spacer(
                        modifier = Modifier
                            .padding(windowInfo.windowDimensions.verticalPadding * 2),
                    )

                    Body1Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = stringResource(R.string.reset_password),
                        color = PermitStatusColors.TextPrimary,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )

                    // Halving the padding makes this gap equal to one verticalPadding in total,
                    // with p/2 on each side. That keeps the two headings closer together than the
                    // other sections.
                    Spacer(
                        modifier =
                            Modifier
                                .padding(windowInfo.windowDimensions.verticalPadding / 2),
                    )

                    Body2Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = stringResource(R.string.reset_password_email),
                        color = PermitStatusColors.TextPrimary,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )

                    Spacer(
                        modifier =
                            Modifier
                                .padding(windowInfo.windowDimensions.verticalPadding * 2),
                    )
                    // This start and end padding is added on top of the outer Column's inset, so
                    // the field sits further in than the headings.
                    SolidOutlinedTextField(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = windowInfo.windowDimensions.verticalPadding,
                                    end = windowInfo.windowDimensions.verticalPadding,
                                ),
                        value = emailTextState.value,
                        onValueChange = {
                            emailTextState.value = it
                            if (it.isNotEmpty()) {
                                // The error is reset only for non-empty input. Clearing the field
                                // leaves any earlier flag and message as they were until new text
                                // arrives or validateEmail changes them.
                                emailTextStateError.value = Pair(false, "")
                            }
                        },
                        singleLine = true,
                        placeholder = stringResource(R.string.register_owner_email_placeholder),
                        label = stringResource(R.string.register_owner_email_placeholder),
                        isError = emailTextStateError.value.first,
                        keyboardOptions =
                            KeyboardOptions(
                                keyboardType = KeyboardType.Email,
                                imeAction = ImeAction.Next,
                            ),
                        keyboardActions =
                            KeyboardActions(
                                onDone = {
                                    validateEmail()
                                    if (!emailTextStateError.value.first) {
                                        // Focus moves only if validateEmail left the flag false.
                                        // That check sees the new result only when validateEmail
                                        // updates emailTextStateError synchronously. clearFocus
                                        // then runs in either case, so focus always ends cleared.
                                        focusManager.moveFocus(focusDirection = FocusDirection.Next)
                                    }
                                    focusManager.clearFocus()
                                },
                            ),
                    )
                    // It receives the MutableState itself rather than its value, so it reads the
                    // current pair when it recomposes.
                    ErrorValidationText(emailTextStateError)
                    Spacer(
                        modifier =
                            Modifier
                                .padding(windowInfo.windowDimensions.verticalPadding),
                    )
                }
            }
        }
        Column(
            modifier =
                Modifier.fillMaxWidth().padding(
                    start = windowInfo.windowDimensions.verticalPadding,
                    end = windowInfo.windowDimensions.verticalPadding,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(
                modifier =
                    Modifier
                        .padding(windowInfo.windowDimensions.verticalPadding),
            )
            // The click handler clears focus, then hides the keyboard, then calls proceedClick.
            // The controller is nullable, so hiding is skipped when none is present. The button
            // does not call validateEmail, so any check before proceeding rests with proceedClick.
            SolidOutlinedButton(
                modifier =
                    Modifier
                        .align(Alignment.CenterHorizontally),
                text = stringResource(R.string.submit),
                onClick = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    proceedClick()
                },
            )

            // By the same spacer rule, this leaves a margin of twice verticalPadding below the
            // button.
            Spacer(
                modifier =
                    Modifier
                        .padding(windowInfo.windowDimensions.verticalPadding),
            )
        }
    }
}
