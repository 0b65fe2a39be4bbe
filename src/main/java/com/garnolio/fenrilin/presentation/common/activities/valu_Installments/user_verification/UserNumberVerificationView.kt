/*
 * Draws a phone-number entry screen as one stateless composable, with the typed text and a (flag,
 * message) error pair owned by the caller and passed in as MutableState. Each keystroke stores the
 * new text and hands it to the validation callback. The view only reads the error pair, using its
 * flag to mark the field red and to fade the message in or out. Items are stacked in a
 * ConstraintLayout from the top, except the Proceed button, which is pinned to the bottom.
 */
package com.garnolio.fenrilin.presentation.common.activities.valu_Installments.user_verification

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.garnolio.marsaBaghush.R
import kotlin.Pair
import ui.theme.PermitStatusColors.ButtonBackgroundColor
import ui.theme.PermitStatusColors.ButtonBorderColor
import ui.theme.PermitStatusColors.ButtonContentColor

/**
 * The view never writes phoneNumberStateError, so any change to the flag or message comes from the
 * caller, for example inside onValidationSupplier; reading .value here makes the screen recompose
 * when it changes.
 */
@Composable
fun UserNumberVerificationView(
    phoneNumberState: MutableState<String>,
    phoneNumberStateError: MutableState<Pair<Boolean, String>>,
    onValidationSupplier: (text: String) -> Unit,
    onSubmitPhoneNumber: () -> Unit,
) {

    // Can be null when no software keyboard controller is available, which is why the Done handler
    // uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {


        // One reference per positioned child; each child's constrainAs block links it to the
        // parent or to another reference by these names.
        val (logo, phoneField, errorText, valuLogo, proceedButton) = createRefs()

        Image(
            painterResource(id = R.drawable.app_logo),
            contentDescription = "Acme logo",
            modifier = Modifier
                .width(200.dp)
                .padding(top = 24.dp)
                .constrainAs(logo) {
                    this.start.linkTo(parent.start)
                    this.end.linkTo(parent.end)
                    this.top.linkTo(parent.top)
                },
            contentScale = ContentScale.Fit
        )

        // Read once per recomposition; because the field shows this value, typed text only appears
        // after onValueChange writes it back into phoneNumberState.
        val text = phoneNumberState.value
        val isError = phoneNumberStateError.value.first
        // The Number keyboard type only picks the on-screen keyboard; onValueChange stores any
        // string as given, including pasted text, without filtering.
        OutlinedTextField(
            value = text,
            onValueChange = {
                phoneNumberState.value = it
                onValidationSupplier(phoneNumberState.value)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, end = 14.dp, bottom = 8.dp)
                .constrainAs(phoneField) {
                    this.start.linkTo(parent.start)
                    this.end.linkTo(parent.end)
                    this.top.linkTo(logo.bottom)
                },
            textStyle = TextStyle(color = MaterialTheme.colors.onSurface),
            placeholder = { Text(text = "Phone number") },
            isError = isError,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                onValidationSupplier(phoneNumberState.value)
                keyboardController?.hide()
            }),
            singleLine = true,
            shape = RoundedCornerShape(16.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = Color.White,
                cursorColor = Color.Black
            )
        )

        // Same flag as isError, so the red outline and the message show and hide together: the
        // message fades in from 40% opacity and fades out over 250 ms.
        AnimatedVisibility(visible = phoneNumberStateError.value.first,
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .constrainAs(errorText) {
                    this.start.linkTo(parent.start)
                    this.end.linkTo(parent.end)
                    this.top.linkTo(phoneField.bottom)
                },
            enter = fadeIn(initialAlpha = 0.4f),
            exit = fadeOut(animationSpec = tween(durationMillis = 250))
        ) {
            // Shows the second element of the pair only while the flag is true; an empty message
            // still takes the padded slot.
            Text(
                text = phoneNumberStateError.value.second,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                color = MaterialTheme.colors.error,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.caption
            )
        }
        // Anchored to the field's bottom like the error text, so showing the message does not push
        // this logo down; its 48 dp top padding sets the gap below the field.
        Image(
            painterResource(id = R.drawable.valu),
            contentDescription = "valu logo",
            modifier = Modifier
                .width(200.dp)
                .padding(top = 48.dp)
                .constrainAs(valuLogo) {
                    this.start.linkTo(parent.start)
                    this.end.linkTo(parent.end)
                    this.top.linkTo(phoneField.bottom)
                },
            contentScale = ContentScale.Fit
        )
        // Calls onSubmitPhoneNumber on every tap without checking the error flag or the text, so
        // any checks before submitting rest with the caller. The button is tied to the parent's
        // bottom rather than to the items above it.
        Button(onClick = { onSubmitPhoneNumber() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .constrainAs(proceedButton) {
                    this.bottom.linkTo(parent.bottom)
                    this.start.linkTo(parent.start)
                    this.end.linkTo(parent.end)
                },
            shape = RoundedCornerShape(18.dp),
            border = BorderStroke(0.dp, ButtonBorderColor),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ButtonBackgroundColor,
                contentColor = ButtonContentColor
            )
        ) {
            Text(text = "Proceed")
        }
    }
}
