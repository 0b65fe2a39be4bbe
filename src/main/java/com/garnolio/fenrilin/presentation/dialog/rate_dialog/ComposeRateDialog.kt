/*
 * Shows a rating dialog in which the user picks a score and writes an optional comment, then hands
 * both to the caller through onClickSubmit. The score and the text are kept in remembered Compose
 * state inside the composable. RateView's click callback writes the score, and the text field
 * writes the text. A global layout listener on the hosting view checks the window insets and
 * clears focus when the soft keyboard disappears while the comment field is focused. Dismissing
 * the dialog resets both values before calling onDismiss.
 */
package com.garnolio.fenrilin.presentation.dialog.rate_dialog

import android.view.ViewTreeObserver
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R

import ui.theme.PermitStatusColors

import windowsize.rememberWindowInfo

/**
 * message is optional and is drawn above the stars only when it is non-null; onClickSubmit
 * receives the score first and the comment second.
 */
@Composable
fun ComposeRateDialog(
    message: String? = null,
    onDismiss: () -> Unit,
    onClickSubmit: (Int, String) -> Unit,
) {
    // windowInfo supplies every padding and the screen height used below, for example the comment
    // field's height, which is a sixth of screenHeight.
    val windowInfo = rememberWindowInfo()
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // text starts empty and rate starts at 0 until a star is clicked, so pressing submit without
    // picking a star sends 0 as the score.
    var text by remember { mutableStateOf("") }
    var rate by remember { mutableStateOf(0) }
    // Written by onFocusChanged on the text field and read by the layout listener, so the listener
    // only clears focus when the field held it.
    var isFocused = false
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current!!.onBackPressedDispatcher
    val view = LocalView.current
    val viewTreeObserver = view.viewTreeObserver
    // Keyed on viewTreeObserver, the listener is added once per observer and removed in onDispose
    // when the effect leaves the composition or the key changes.
    DisposableEffect(viewTreeObserver) {
        // Drops the text field focus once the keyboard has been closed
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // getRootWindowInsets can return null, and comparing with true treats that case as the
            // keyboard being hidden.
            val imeVisible = ViewCompat.getRootWindowInsets(view)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true
            // Example: the user closes the keyboard with Back, so the next layout pass sees
            // imeVisible false while isFocused is true, and focus is cleared so the field stops
            // showing as active.
            if (!imeVisible && isFocused) {
                focusManager.clearFocus()
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose {
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
    // title and text are null, so the whole body is built in the buttons slot, and the dialog
    // corners are rounded to 20dp.
    AlertDialog(
        onDismissRequest = {
            text = ""
            rate = 0
            onDismiss()
        },
        buttons = {
            LazyColumn {
                // A single item inside a LazyColumn lets the whole body scroll when it is taller
                // than the dialog, for example on a short screen with the keyboard open.
                item {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A Spacer with only padding gets its size from that padding on both
                        // sides, so verticalPadding * 2 here gives a height of four times
                        // verticalPadding.
                        Spacer(
                            modifier = Modifier
                                .padding(windowInfo.windowDimensions.verticalPadding * 2)
                        )
                        message?.let {
                            Body1Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding()
                                    .align(Alignment.CenterHorizontally),
                                text = message,
                                color = PermitStatusColors.textColor,
                                style = MaterialTheme.typography.body1,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        }
                        Spacer(
                            modifier = Modifier
                                .padding(windowInfo.windowDimensions.verticalPadding)
                        )
                        // Insets the rating row by verticalPadding on the start and end sides.
                        Column(
                            modifier = Modifier
                                .padding(
                                    start = windowInfo.windowDimensions.verticalPadding,
                                    end = windowInfo.windowDimensions.verticalPadding
                                )
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The rate argument is the constant 0, and the chosen position leaves
                            // RateView only through onClickAction, which stores it in rate.
                            RateView(
                                rate = 0,
                                enable = true,
                                arrangement = Arrangement.Center,
                                showLabel = false,
                                onClickAction = { ratePosition ->
                                    rate = ratePosition
                                }
                            )
                        }
                        Spacer(
                            modifier = Modifier
                                .padding(windowInfo.windowDimensions.verticalPadding)
                        )
                        // The field is inset by twice verticalPadding on each side. Its Done
                        // action clears focus, which closes the keyboard and triggers the layout
                        // listener's check.
                        SolidOutlinedTextField(
                            value = text,
                            onValueChange = {
                                text = it
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(windowInfo.screenHeight / 6)
                                .padding(
                                    start = windowInfo.windowDimensions.verticalPadding * 2,
                                    end = windowInfo.windowDimensions.verticalPadding * 2
                                )
                                .focusRequester(focusRequester)
                                .onFocusChanged { isFocused = it.isFocused },
                            label = stringResource(id = R.string.services_send_add_comment),
                            placeholder = stringResource(id = R.string.services_send_add_comment),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(onDone = {
                                focusManager.clearFocus()
                            }),
                        )
                        Spacer(
                            modifier = Modifier
                                .padding(windowInfo.windowDimensions.verticalPadding * 2)
                        )
                        // Passes the current score and comment as they are, without resetting them
                        // or closing the dialog, so closing after a submit is up to the caller.
                        OutlinedButton(
                            onClick = {
                                onClickSubmit(rate, text)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally),
                            shape = RoundedCornerShape(0.dp),
                            border = BorderStroke(0.dp, PermitStatusColors.buttonColor),
                            colors = ButtonDefaults.outlinedButtonColors(
                                backgroundColor = PermitStatusColors.buttonColor,
                                contentColor = Color.Transparent
                            )
                        ) {
                            // The label sets buttonTextColor directly, so its colour does not come
                            // from the button's contentColor.
                            Body2Text(
                                modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding),
                                text = stringResource(id = R.string.services_send_comment),
                                color = PermitStatusColors.buttonTextColor,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        }
                        // The bottom spacer matches the top one, which gives the body equal space
                        // above and below.
                        Spacer(
                            modifier = Modifier
                                .padding(windowInfo.windowDimensions.verticalPadding * 2)
                        )
                    }
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(0.dp),
        title = null,
        text = null,
        shape = RoundedCornerShape(20.dp)
    )
}
