/*
 * Renders a screen where the user types a numeric authentication code and confirms it. The caller
 * owns the code text, an error flag and message pair, and the proceed callback. The view writes
 * every edit into the code state and resets the error at the same time, while checking the code
 * and setting the error are left to the caller. Scrollable content sits in a weighted list above a
 * fixed Verify button, and both the keyboard Done action and the button clear focus, hide the
 * keyboard and then call onProceedClick.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.authentication_code

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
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
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * The error pair's first value drives the field's error styling, and its second value holds the
 * message text, which is cleared to an empty string on edit.
 */
@Composable
fun AuthenticationCodeView(
    password: MutableState<String>,
    error: MutableState<Pair<Boolean, String>>,
    onProceedClick: () -> Unit
) {
    // This can be null when no software keyboard controller is available, so every use goes
    // through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val windowInfo = rememberWindowInfo()
    // The same verticalPadding value sizes the spacers and the side insets, so one
    // window-dependent measure sets the rhythm of the whole screen.
    val padding = windowInfo.windowDimensions
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = padding.verticalPadding, end = padding.verticalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The weight makes the list fill only the height left after the bottom button column is
        // measured, so the button stays pinned at the bottom while the form scrolls above it.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f, true)
        ) {
            // The whole form is a single item, so the lazy list acts only as a scroll container.
            item {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Padding on an empty Spacer gives it a size of twice the padding on each
                    // axis, so each gap is two verticalPadding units tall.
                    Spacer(modifier = Modifier.padding(padding.verticalPadding))
                    // The image size is screenWidth divided by 6, so a width of 360 gives 60.
                    Image(
                        painter = painterResource(id = R.drawable.ic_check_circle),
                        contentDescription = "Welcome logo",
                        modifier = Modifier
                            .size(windowInfo.screenWidth / 4 / 1.5f)
                            .align(Alignment.CenterHorizontally),
                        contentScale = ContentScale.Crop
                    )
                    Spacer(modifier = Modifier.padding(padding.verticalPadding))
                    Body1Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = stringResource(R.string.auth_code_title),
                        color = PermitStatusColors.PrimaryTextColor,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.padding(padding.verticalPadding))
                    Body2Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = stringResource(R.string.auth_code_subtitle),
                        color = PermitStatusColors.PrimaryTextColor,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.padding(padding.verticalPadding))
                    // Each keystroke stores the raw text and clears the error, so an error shown
                    // after a failed proceed disappears as soon as the user edits.
                    // KeyboardType.Number only selects the soft keyboard layout, and the text is
                    // stored without any digit filtering.
                    SolidOutlinedTextField(
                        value = password.value,
                        onValueChange = {
                            password.value = it
                            error.value = Pair(false, "")
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = padding.verticalPadding * 2, end = padding.verticalPadding * 2),
                        label = stringResource(R.string.use_authentication_code_hint),
                        placeholder = stringResource(R.string.use_authentication_code_hint),
                        isError = error.value.first,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = {
                            focusManager.clearFocus()
                            keyboardController?.hide()
                            onProceedClick()
                        }),
                        singleLine = true
                    )
                    // This receives the same state object that the field resets, so its message
                    // follows the error pair.
                    ErrorValidationText(errorState = error)
                    Spacer(modifier = Modifier.padding(padding.verticalPadding))
                }
            }
        }
        // This column sits outside the list, so the Verify button never scrolls away. Its own
        // padding adds to the outer column's padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = padding.verticalPadding, end = padding.verticalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.padding(padding.verticalPadding))
            // Focus is cleared and the keyboard hidden before the callback runs, matching the Done
            // action, so both ways of proceeding leave the screen in the same state.
            SolidOutlinedButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(R.string.verify),
                onClick = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    onProceedClick()
                }
            )
            Spacer(modifier = Modifier.padding(padding.verticalPadding))
        }
    }
}
