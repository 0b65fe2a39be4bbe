/*
 * Shows a screen where the user types a numeric authentication code and then confirms it. The code
 * text and the error flag live in MutableState objects owned by the caller, so the caller sees
 * every edit at once. Each keystroke stores the new text and resets the error to false with an
 * empty message; nothing here ever sets the error to true. The keyboard's Done action and the
 * verify button both clear focus, hide the keyboard, then call onProceedClick. The content sits in
 * a scrolling area, and the verify button is pinned below it.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.auto_authentication_code

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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

import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R

import kotlin.Pair

import ui.theme.PermitStatusColors

import windowsize.rememberWindowInfo

/**
 * Draws the code entry form from hoisted state: password.value is the field text, and
 * error.value.first drives the field's isError flag. The text field uses a number keyboard with a
 * Done action, which makes Done on the keyboard behave the same as the verify button.
 */
@Composable
fun AutoAuthenticationCodeView(
    password:MutableState<String>,
    error:MutableState<Pair<Boolean,String>>,
    onProceedClick: ()->Unit,
    ){

    //region Variables
    val keyboardController = LocalSoftwareKeyboardController.current
    val requester = remember { FocusRequester() }
    // Used by both confirm paths to drop focus before onProceedClick runs, so the text field is no
    // longer focused when the caller handles the code.
    var focusManager = LocalFocusManager.current
    val windowInfo = rememberWindowInfo()
    // Every gap and inset on this screen is a multiple of dimensions.verticalPadding, including
    // the horizontal ones.
    val dimensions = windowInfo.windowDimensions
    //endregion

    Column (
        modifier = Modifier.fillMaxSize().
        padding(start = dimensions.verticalPadding,
            end = dimensions.verticalPadding) ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The weight with fill set to true gives this list all the height left after the bottom
        // button column is measured. Long content scrolls here while the button stays on screen.
        LazyColumn(
            modifier = Modifier.fillMaxSize().weight(1f, true),
        ) {
            // All the content sits in one item, so the list acts as a plain scroll container for a
            // single block.
            item {
                Column(
                    modifier = Modifier.fillMaxSize() ,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                )
                {
                    // padding with no side named pads all four sides, so this empty Spacer is
                    // twice verticalPadding tall; a value of 16 gives a 32 gap.
                    Spacer(modifier= Modifier.padding(dimensions.verticalPadding))
                    // size sets both width and height to two thirds of the screen width, so a
                    // width of 360 gives a 240 by 240 box. ContentScale.Fit keeps the whole
                    // drawable inside that box.
                    Image(
                        painter = painterResource(R.drawable.hello),
                        contentDescription = "Welcome logo",
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.size(windowInfo.screenWidth / 1.5f).align(alignment = Alignment.CenterHorizontally),

                        )
                    //Auth title
                    Spacer(modifier= Modifier.padding(top = dimensions.verticalPadding *4))
                    // Bold title, centred by its own align modifier even though the column aligns
                    // children to the start.
                    Body1Text(
                        text = stringResource(R.string.auth_code_title),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = PermitStatusColors.TextColor,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center)
                    //Text
                    Spacer(modifier= Modifier.padding(dimensions.verticalPadding))
                    // Body text, centred the same way as the title.
                    Body2Text(
                        text = stringResource(R.string.auth_code_text),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = PermitStatusColors.TextColor,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center)

                    // Another all-sides padded Spacer, so the gap is two units.
                    Spacer(modifier= Modifier.padding(dimensions.verticalPadding))

                    //Textfield
                    SolidOutlinedTextField(
                        modifier = Modifier.fillMaxWidth().
                        padding(start = dimensions.verticalPadding*2,
                            end = dimensions.verticalPadding*2),
                        value = password.value,
                        onValueChange = {
                            password.value = it
                            error.value = Pair(false,"")
                        },
                        isError = error.value.first,
                        label = stringResource(R.string.use_authentication_code_hint),
                        placeholder = stringResource(R.string.use_authentication_code_hint),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                //hide the keyboard
                                focusManager.clearFocus()
                                keyboardController?.hide()
                                onProceedClick()
                            }
                        ),
                        singleLine = true,
                        )

                    // Gets the whole error state rather than just its flag.
                    ErrorValidationText(errorState = error)

                    // Uses height rather than padding, so this gap is one unit, half of the gaps
                    // above.
                    Spacer(modifier= Modifier.height(dimensions.verticalPadding))
                }

            }
        }

        // Sits outside the LazyColumn, so it never scrolls. Its own side padding adds to the outer
        // column's, so the button is inset by two units on each side.
        Column(
            modifier = Modifier.fillMaxWidth().
            padding(start = dimensions.verticalPadding,
                end = dimensions.verticalPadding)
        )
        {
            // One unit of space above the button, separating it from the scrolling content.
            Spacer(modifier = Modifier.height(dimensions.verticalPadding))

            //verify button
            SolidOutlinedButton(
                modifier = Modifier.fillMaxWidth()
                    .align(alignment = Alignment.CenterHorizontally),
                text = stringResource(R.string.verify),
                onClick = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                   onProceedClick()
                }

            )

            // One unit below the button, keeping it off the bottom edge.
            Spacer(modifier = Modifier.height(dimensions.verticalPadding))

        }

    }
}
