/*
 * Builds a scrollable screen for entering an authentication code, with all of its input state held
 * by the caller. Typing writes into otpState. The error pair drives both the message above the
 * field and the field's error styling. Tapping the button hands the current text to onClickSubmit.
 * Nothing here validates the code or sets the error; the caller does that by updating
 * otpStateError, and because both values are MutableState, any change recomposes the screen. A
 * second list item below the form shows a centred bold label.
 */
package com.garnolio.fenrilin.presentation.common.activities.valu_Installments.authentication_code

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import kotlin.Pair
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.submitButtonBackgroundColor
import ui.theme.PermitStatusColors.submitButtonBorderColor
import ui.theme.PermitStatusColors.submitButtonContentColor

/**
 * otpStateError.first decides whether the error is shown, and second is the message text, so
 * callers should set both together.
 */
@Composable
fun ValuAuthenticationCodeView(
    otpState: MutableState<String>,
    otpStateError: MutableState<Pair<Boolean, String>>,
    onClickSubmit: (otp: String) -> Unit
) {

    // Remembered so the same requester survives recomposition; it is attached to the text field
    // through the focusRequester modifier.
    val focusRequester = remember { FocusRequester() }
    // Read once per composition and used only by the keyboard's Done action below.
    val focusManager = LocalFocusManager.current

    // Two separate items let the content scroll when it is taller than the screen, for example
    // when the soft keyboard takes up space.
    LazyColumn(modifier = Modifier.fillMaxSize()) {

        item {

            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(horizontal = 16.dp)
            ) {

                // A Spacer has no content, so its top padding alone gives a fixed 50dp vertical
                // gap; the later spacers work the same way.
                Spacer(modifier = Modifier.padding(top = 50.dp))

                Text(
                    text = stringResource(R.string.valu_installments_authentication_code_header_text),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = MaterialTheme.colors.surface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.subtitle1
                )

                Spacer(modifier = Modifier.padding(top = 50.dp))

                // Only the Boolean decides visibility, so a non-empty message stays hidden while
                // first is false. The message fades in from 0.4 alpha using the default timing and
                // fades out over 250 ms.
                AnimatedVisibility(
                    visible = otpStateError.value.first,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    enter = fadeIn(initialAlpha = 0.4f),
                    exit = fadeOut(animationSpec = tween(250))
                ) {

                    Text(
                        text = otpStateError.value.second,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                        color = MaterialTheme.colors.primaryVariant,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.caption
                    )

                }

                Spacer(modifier = Modifier.padding(top = 8.dp))

                // isError reads the same flag as the message above, so the red styling and the
                // text appear and disappear together.
                OutlinedTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .focusRequester(focusRequester),
                    value = otpState.value,
                    onValueChange = { otpState.value = it },
                    textStyle = TextStyle(color = MaterialTheme.colors.surface),
                    isError = otpStateError.value.first,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusManager.clearFocus()
                        }
                    ),
                    placeholder = { Text(text = stringResource(id = R.string.valu_installments_authentication_code_hint_text)) },
                    shape = RoundedCornerShape(16.dp),
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        backgroundColor = Color.White,
                        cursorColor = Color.Black
                    )
                )

                Spacer(modifier = Modifier.padding(top = 50.dp))

                // The border has zero width, so submitButtonBorderColor has no visible effect
                // unless the width changes.
                Button(
                    modifier = Modifier
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    border = BorderStroke(0.dp, submitButtonBorderColor),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = submitButtonBackgroundColor,
                        contentColor = submitButtonContentColor
                    ),
                    onClick = {
                        onClickSubmit(otpState.value)
                    }
                ) {
                    Text(text = stringResource(id = R.string.submit))
                }

                Spacer(modifier = Modifier.padding(top = 50.dp))

            }

        }

        item {

            // Each constrainAs call needs a reference; here createRef() is made inline because no
            // other composable links to this text.
            ConstraintLayout(
                modifier = Modifier.fillMaxSize()
            ) {

                Text(
                    text = stringResource(R.string.submit),
                    color = colorResource(
                        id = R.color.steelGray_darkTextViewHintColor
                    ),
                    modifier = Modifier
                        .constrainAs(createRef()) {

                            // Linking all four sides to the parent centres the text both
                            // horizontally and vertically, before the bias adjusts it.
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                            top.linkTo(parent.top)

                            // A bias of 0.55 puts 55% of the free vertical space above the text,
                            // so it sits a little below centre. For example, with 100dp of free
                            // height, 55dp ends up above it and 45dp below.
                            verticalBias = 0.55F

                        }, textAlign = TextAlign.Center, fontWeight = FontWeight.Bold
                )

            }

        }

    }

}
