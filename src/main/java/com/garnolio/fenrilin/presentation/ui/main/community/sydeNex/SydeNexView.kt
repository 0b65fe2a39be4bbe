/*
 * Draws a code-entry screen: a scrolling area with a numeric text field, its validation message
 * and info texts, above a Verify button that stays in place. The caller owns code and error. The
 * field writes both, and ErrorValidationText reads error. The keyboard Done action and the button
 * both clear focus, hide the keyboard and then call onProceedClick, so the caller's check runs
 * from either path.
 */
package com.garnolio.fenrilin.presentation.ui.main.community.sydeNex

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
import ui.theme.PermitStatusColors.InfoTextColor
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.text.Footnotes
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

/**
 * error.first sets the field's isError flag, and the whole pair is also passed to
 * ErrorValidationText.
 */
@Composable
fun SydeNexView(
    code: MutableState<String>,
    error: MutableState<Pair<Boolean, String>>,
    onProceedClick: () -> Unit,
) {
    // Window info supplies size-dependent spacing: all horizontal padding and most spacers here
    // come from dimensions.verticalPadding.
    val windowInfo = rememberWindowInfo()
    val dimensions = windowInfo.windowDimensions
    val focusState = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = dimensions.verticalPadding,
                end = dimensions.verticalPadding,
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // weight(1f) gives the list only the height left over after the button column below. This
        // keeps the button pinned to the bottom while the content scrolls.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
        ) {
            // The single item holds all the content, so the LazyColumn works only as a scroll
            // container.
            item {
                Column(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // padding on an empty Spacer applies to all sides, so with verticalPadding of
                    // 16.dp this gap is 8.dp tall.
                    Spacer(modifier = Modifier.padding(dimensions.verticalPadding / 4))

                    SolidOutlinedTextField(
                        value = code.value,
                        onValueChange = { text ->
                            // The code is capped at 16 characters
                            if (text.length <= 16) {
                                // Longer input is dropped whole: pasting 17 characters leaves the
                                // old value unchanged.
                                code.value = text
                                // Any accepted edit clears the error, so typing after a failed
                                // verify removes the error state at once.
                                error.value = Pair(false, "")
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = dimensions.verticalPadding * 2,
                                end = dimensions.verticalPadding * 2
                            ),
                        label = stringResource(id = R.string.use_authentication_code_hint),
                        placeholder = stringResource(id = R.string.use_authentication_code_hint),
                        isError = error.value.first,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = {
                            focusState.clearFocus()
                            keyboardController?.hide()
                            onProceedClick.invoke()
                        }),
                        singleLine = true
                    )
                    // Reads the same error state that the field resets, so it always shows the
                    // latest validation result.
                    ErrorValidationText(errorState = error)

                    Spacer(modifier = Modifier.padding(dimensions.verticalPadding / 4))
                    Body2Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = stringResource(id = R.string.verify_community_register_thanks),
                        color = InfoTextColor,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                    // A fixed 20.dp gap, unlike the window-scaled spacers around it.
                    Spacer(modifier = Modifier.height(20.dp))
                    Footnotes(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = stringResource(id = R.string.verify_community_start_authorization),
                        color = InfoTextColor,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.padding(dimensions.verticalPadding))
                    Footnotes(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = stringResource(id = R.string.verify_community_start_authorization_continue),
                        color = InfoTextColor,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        // Sits outside the LazyColumn, so the button never scrolls away. Its padding adds to the
        // outer column's, giving twice verticalPadding on each side.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensions.verticalPadding,
                    end = dimensions.verticalPadding,
                )
        ) {
            Spacer(modifier = Modifier.padding(dimensions.verticalPadding))
            // Clearing focus and hiding the keyboard before onProceedClick means the keyboard is
            // already down when the caller reacts, the same as the Done action.
            SolidOutlinedButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.verify),
                onClick = {
                    focusState.clearFocus()
                    keyboardController?.hide()
                    onProceedClick.invoke()
                }
            )
            Spacer(modifier = Modifier.padding(dimensions.verticalPadding))
        }
    }
}
