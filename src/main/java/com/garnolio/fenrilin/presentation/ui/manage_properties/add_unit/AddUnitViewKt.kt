/*
 * Builds the add-unit screen body from state owned by the caller. The body has a scrolling area,
 * which holds a hint, a single-line unit field and an error line, and a fixed bottom area with a
 * second hint and a submit button. Typing stores the text and resets the error pair. The
 * keyboard's Done action validates and then proceeds. The button proceeds without calling the
 * validator, and both paths clear focus and hide the keyboard first.
 */
package com.garnolio.fenrilin.presentation.ui.manage_properties.add_unit

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.HintTextColor
import windowsize.rememberWindowInfo
import kotlin.Pair

/**
 * Holds no state of its own: both MutableState objects are read and written in place, so the
 * caller sees every edit and recomposes. The error pair's first flag drives the field's isError,
 * and the whole pair is handed to ErrorValidationText.
 */
@SuppressLint("NotConstructor")
@Composable
fun AddUnitViewItem(
    unitValueState: MutableState<String>,
    unitNumberErrorVisibility: MutableState<Pair<Boolean, String>>,
    onValidateUnitNumber: () -> Unit,
    proceedClick: () -> Unit,
) {
    // Both come from composition locals; the keyboard controller can be null, which is why the
    // calls below use a safe call.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The one verticalSpacing value serves as every gap on this screen, including the start and
    // end padding.
    val windowSize = rememberWindowInfo()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = windowSize.windowDimensions.verticalSpacing, end = windowSize.windowDimensions.verticalSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the list only the height left after the bottom Column is measured, so
        // the button stays pinned at the bottom while the field area scrolls.
        LazyColumn(modifier = Modifier.fillMaxSize().weight(1f)) {
            // A single item, so the lazy list serves only to make this block scrollable.
            item {
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Spacer(modifier = Modifier.padding(windowSize.windowDimensions.verticalSpacing))
                    Body1Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = stringResource(id = R.string.add_unit_hint),
                        color = HintTextColor,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start,
                    )
                    Spacer(modifier = Modifier.padding(horizontal = windowSize.windowDimensions.verticalSpacing))
                    // Each keystroke first sets the error to (false, "") and then stores the text.
                    // For example, with (true, msg) showing, typing "1" leaves the value "1" and
                    // isError false. Done calls onValidateUnitNumber before proceedClick, so the
                    // error state is updated before proceeding.
                    SolidOutlinedTextField(
                        value = unitValueState.value,
                        onValueChange = {
                            unitNumberErrorVisibility.value = Pair(false, "")
                            unitValueState.value = it
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = stringResource(id = R.string.add_unit_number_hint),
                        placeholder = stringResource(id = R.string.add_unit_number_hint),
                        isError = unitNumberErrorVisibility.value.first,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = {
                            onValidateUnitNumber()
                            focusManager.clearFocus(false)
                            keyboardController?.hide()
                            proceedClick()
                        }),
                        singleLine = true,
                    )

                    // Receives the state object itself rather than its value, so it tracks the
                    // resets made in onValueChange.
                    ErrorValidationText(errorState = unitNumberErrorVisibility)
                }
            }
        }
        // Sits outside the lazy list, so this hint and the button stay visible whatever the scroll
        // position.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.padding(windowSize.windowDimensions.verticalSpacing))
            Body3Text(
                modifier = Modifier
                    .padding(start = windowSize.windowDimensions.verticalSpacing, end = windowSize.windowDimensions.verticalSpacing)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.register_hint),
                color = HintTextColor,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.padding(windowSize.windowDimensions.verticalSpacing))

            // This click path calls proceedClick without calling onValidateUnitNumber, unlike the
            // keyboard Done action.
            SolidOutlinedButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.submit_send),
                onClick = {
                    focusManager.clearFocus(false)
                    keyboardController?.hide()
                    proceedClick()
                },
            )
            Spacer(modifier = Modifier.padding(windowSize.windowDimensions.verticalSpacing))
        }
    }

}
