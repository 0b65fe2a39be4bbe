/*
 * Shows a form for entering a unit number. A scrolling area holds a hint, a single-line text field
 * and its validation message, and a footer below it holds a register hint and a save button. The
 * caller owns both states: the text value and an error pair made of a flag and a message. This
 * view only reads and writes those states. Pressing the keyboard's Done action calls
 * onValidateUnitNumber, and the save button calls proceedClick, each after dropping focus and
 * hiding the keyboard.
 */
package com.garnolio.fenrilin.presentation.ui.profile.add_unit

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * Both MutableState parameters are read and written here, so the caller must keep the same state
 * objects across recompositions. The Boolean in the error pair drives the field's error styling,
 * and the whole pair goes to the error text.
 */
@SuppressLint("NotConstructor")
@Composable
fun AddUnitView(
    unitValueState: MutableState<String>,
    unitNumberErrorVisibility: MutableState<Pair<Boolean,String>>,

    onValidateUnitNumber: () -> Unit,
    proceedClick: () -> Unit
) {


    // The keyboard controller can be null, so the later hide() calls use a safe call and do
    // nothing when no controller is available.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // The same verticalPadding value serves both as horizontal inset and as vertical gap
    // throughout this layout.
    val dimens = rememberWindowInfo().windowDimensions

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = dimens.verticalPadding, end = dimens.verticalPadding)
    ) {
        // weight(1f) gives the list only the height left after the footer Column is measured. The
        // footer stays at the bottom and only the form scrolls.
        LazyColumn(
            modifier = Modifier.fillMaxSize().weight(1f),
        ) {
            // A single item holds the whole form, so it scrolls as one block rather than as
            // separate list rows.
            item {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {

                    // padding on an empty Spacer applies on every side, so it takes twice
                    // verticalPadding in height. For example, 16dp of padding gives a 32dp gap.
                    Spacer(
                        modifier = Modifier.padding(dimens.verticalPadding)
                    )

                    Body1Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = stringResource(id = R.string.add_unit_hint),
                        color = PermitStatusColors.HintTextColor,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                    )

                    Spacer(
                        modifier = Modifier.height(dimens.verticalPadding),
                    )

                    // Error styling follows the first element of the error pair.
                    SolidOutlinedTextField(
                        value = unitValueState.value,
                        // Editing the value clears any previous validation error
                        onValueChange = remember(unitNumberErrorVisibility, unitValueState) {
                            {
                                // Resetting the pair clears the message as well as the flag. The
                                // old message cannot linger after the user starts typing again.
                                unitNumberErrorVisibility.value = Pair(false, "")
                                unitValueState.value = it
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = stringResource(id = R.string.add_unit_number_hint),
                        placeholder = stringResource(id = R.string.add_unit_number_hint),
                        isError = unitNumberErrorVisibility.value.first,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text, imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = {
                            onValidateUnitNumber()
                            focusManager.clearFocus()
                            softwareKeyboardController?.hide()
                        }),
                        singleLine = true,
                    )
                    // The message view gets the same state object that onValueChange resets, so it
                    // reacts to edits without any extra wiring.
                    ErrorValidationText(unitNumberErrorVisibility)
                }
            }
        }

        // The footer sits outside the LazyColumn, so it never scrolls with the form.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 0.dp), verticalArrangement = Arrangement.Top
        ) {
            Spacer(
                modifier = Modifier.padding(dimens.verticalPadding)
            )

            Body3Text(
                modifier = Modifier
                    .padding(start = dimens.verticalPadding, end = dimens.verticalPadding)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.register_hint),
                color = PermitStatusColors.HintTextColor,
                textAlign = TextAlign.Center
            )

            // Like the other padded spacers, this one adds twice verticalPadding between the hint
            // and the button.
            Spacer(
                modifier = Modifier.padding(dimens.verticalPadding)
            )

            // Save only clears focus, hides the keyboard and then calls proceedClick. It does not
            // call onValidateUnitNumber, so any check on save happens inside proceedClick.
            SolidOutlinedButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.save),
                onClick = {
                    focusManager.clearFocus()
                    softwareKeyboardController?.hide()
                    proceedClick()
                },
            )

            // A fixed bottom gap keeps the button clear of the screen edge.
            Spacer(
                modifier = Modifier.height(dimens.verticalPadding),
            )
        }
    }

}
