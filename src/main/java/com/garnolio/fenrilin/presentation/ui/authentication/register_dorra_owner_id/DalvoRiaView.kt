/*
 * Renders a registration screen that collects an ID or passport number and a phone number and
 * submits them through a caller-supplied request. The caller owns all state: the two text values,
 * one (flag, message) error pair per field and a shared general error flag are passed in as
 * MutableState and written directly by the fields' callbacks. Typing a non-empty value clears that
 * field's error and the general error, while pressing Next runs the matching validator and then
 * copies the field's error flag into the general flag. The Proceed button sits outside the
 * scrolling list, so it stays on screen while the form scrolls.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_dorra_owner_id

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.layout.ContentScale
import com.garnolio.fenrilin.presentation.components.RegisterProgressView
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import ui.theme.PermitStatusColors.TitleTextColor
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

/**
 * The validator lambdas are expected to write their result into the matching error state, because
 * onNext reads that state right after calling them.
 */
@Composable
fun DalvoRiaView(
    idPassportNumberTextState: MutableState<String>,
    phoneTextState: MutableState<String>,
    idPassportNumberStateError: MutableState<Pair<Boolean, String>>,
    phoneTextStateError: MutableState<Pair<Boolean, String>>,
    generalError: MutableState<Boolean>,
    validateIdPassportNumber: () -> Unit,
    validatePhone: () -> Unit,
    registerRequest: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    // May be null when no software keyboard controller is available, which is why it is used with
    // a safe call below.
    val keyboardController = LocalSoftwareKeyboardController.current
    val windowInfo = rememberWindowInfo()
    // Every spacing value on this screen is derived from dimens.horizontalPadding, so changing it
    // rescales the whole layout.
    val dimens = windowInfo.windowDimensions
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = dimens.horizontalPadding, end = dimens.horizontalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // weight(1f) gives the list whatever height the button column below leaves over, so the
        // form scrolls and the button stays in place.
        LazyColumn(modifier = Modifier.fillMaxSize().weight(1f)) {
            item {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Width is two thirds of the screen width; for example, a screen width of 360
                    // gives an image 240 wide, and FillWidth scales its height to keep the aspect
                    // ratio.
                    Image(
                        painter = painterResource(id = R.drawable.hello),
                        contentDescription = "Welcome logo",
                        modifier = Modifier
                            .width(windowInfo.screenWidth / 1.5f)
                            .align(Alignment.CenterHorizontally),
                        contentScale = ContentScale.FillWidth
                    )
                    // An empty Spacer with padding on all sides is twice that padding in each
                    // direction; with horizontalPadding 16 this gap is 16 × 2 × 2 = 64 high.
                    Spacer(modifier = Modifier.padding(dimens.horizontalPadding * 2))
                    // The progress value is fixed at 1 for this screen.
                    RegisterProgressView(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        progress = 1
                    )
                    Spacer(modifier = Modifier.padding(dimens.horizontalPadding * 2))
                    Body1Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = stringResource(id = R.string.register_owner_info_title),
                        color = TitleTextColor,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.padding(dimens.horizontalPadding * 2))
                    // The same string resource serves as both placeholder and label.
                    SolidOutlinedTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = idPassportNumberTextState.value,
                        onValueChange = {
                            idPassportNumberTextState.value = it
                            if(it.isNotEmpty()) {
                                // Errors are cleared only for non-empty input, so erasing the
                                // field keeps any error already shown.
                                generalError.value = false
                                idPassportNumberStateError.value = false to ""
                            }
                        },
                        placeholder = stringResource(id = R.string.register_owner_id_passport_number_placeholder),
                        label = stringResource(id = R.string.register_owner_id_passport_number_placeholder),
                        isError = idPassportNumberStateError.value.first,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = {
                                validateIdPassportNumber()
                                generalError.value = idPassportNumberStateError.value.first
                                if(!idPassportNumberStateError.value.first){
                                    // Focus advances only when validation left the field without
                                    // an error, so an invalid entry keeps the cursor where it is.
                                    focusManager.moveFocus(FocusDirection.Next)
                                }
                            }
                        ),
                        singleLine = true
                    )
                    // Gets the whole state object, so it follows every later change to the flag
                    // and message.
                    ErrorValidationText(errorState = idPassportNumberStateError)
                    Spacer(modifier = Modifier.padding(dimens.horizontalPadding))
                    // Follows the same clear-on-type and validate-on-Next pattern as the ID field,
                    // with a phone keyboard.
                    SolidOutlinedTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = phoneTextState.value,
                        onValueChange = {
                            phoneTextState.value = it
                            if(it.isNotEmpty()) {
                                generalError.value = false
                                // Only this field's error is reset here; the ID field's error pair
                                // stays as it was, even though the shared general flag is cleared.
                                phoneTextStateError.value = false to ""
                            }
                        },
                        placeholder = stringResource(id = R.string.register_owner_phone_placeholder),
                        label = stringResource(id = R.string.register_owner_phone_placeholder),
                        isError = phoneTextStateError.value.first,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Phone,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = {
                                validatePhone()
                                generalError.value = phoneTextStateError.value.first
                                if(!phoneTextStateError.value.first){
                                    // Where focus goes from this last field is decided by the
                                    // focus manager's order.
                                    focusManager.moveFocus(FocusDirection.Next)
                                }
                            }
                        ),
                        singleLine = true
                    )
                    ErrorValidationText(errorState = phoneTextStateError)
                    Spacer(modifier = Modifier.padding(dimens.horizontalPadding))
                }
            }
        }

        // This column sits outside the LazyColumn, so the button is never scrolled away.
        Column(
            modifier = Modifier.fillMaxWidth().padding()
        ) {
            // With horizontalPadding 16, this gap and the one under the button are each 32 high,
            // half the size of the 2× gaps in the list.
            Spacer(modifier = Modifier.padding(dimens.horizontalPadding))
            // The button runs neither validator itself; any check before submission has to happen
            // inside registerRequest.
            SolidOutlinedButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(R.string.proceed),
                onClick = {
                    focusManager.clearFocus(false)
                    keyboardController?.hide()
                    registerRequest()
                }
            )
            Spacer(modifier = Modifier.padding(dimens.horizontalPadding))
        }
    }
}
