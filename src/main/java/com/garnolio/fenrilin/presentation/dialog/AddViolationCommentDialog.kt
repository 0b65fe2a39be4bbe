/*
 * Shows a Compose alert dialog that collects a free-text comment and hands it to onActionClick
 * only when it is not blank. The comment text, an error flag and a focus flag are local state. The
 * text field's focus callback writes the focus flag, and a global layout listener on the host
 * view's ViewTreeObserver reads it, along with the focus manager and the back-press dispatcher.
 * The listener is attached inside a DisposableEffect, and the returned GlobalLayoutDisposable is
 * what runs when that effect is disposed. Dismissing the dialog clears the text and the error flag
 * before calling onDismiss.
 */
package com.garnolio.fenrilin.presentation.dialog

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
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
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R
import app.dialog.GlobalLayoutDisposable
import app.dialog.GlobalLayoutListener
import kotlin.jvm.internal.Ref
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * onActionClick gets the comment exactly as typed, without trimming. onDismiss runs only after the
 * local text and error state have been reset. hintMaxLines caps only the hint paragraph; the title
 * and the button label use fixed limits of 3.
 */
@Composable
fun AddViolationCommentDialog(
    textColor: Color = PermitStatusColors.DefaultText,
    hintTextColor: Color = PermitStatusColors.DefaultText,
    hintMaxLines: Int = 3,
    onDismiss: () -> Unit,
    onActionClick: (String) -> Unit,
) {
    val windowInfo = rememberWindowInfo()
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // The text is kept as a MutableState object rather than a delegated var, so every read and
    // write goes through .value. remember keeps it across recompositions but not after the dialog
    // leaves composition.
    val comment =
        remember { mutableStateOf("") }
    // This flag is set true by a blank submit and set false by a valid submit or a dismiss.
    var isCommentError by remember { mutableStateOf(false) }
    // Focus flag of the comment field, shared with the global layout listener
    val isTextFieldFocused = Ref.BooleanRef()
    // checkNotNull throws IllegalStateException when nothing in the composition provides an
    // OnBackPressedDispatcherOwner, so the dialog must be hosted under an activity or another
    // owner.
    val dispatcher: OnBackPressedDispatcher = checkNotNull(LocalOnBackPressedDispatcherOwner.current).onBackPressedDispatcher
    val activityRootView = LocalView.current
    // This is the observer of the view hosting the composition, so the listener sees layout passes
    // of that whole view tree, including resizes such as the keyboard opening.
    val viewTreeObserver = activityRootView.viewTreeObserver
    // Keying on the observer means that if LocalView yields a different observer, the old effect
    // is disposed and a new listener is registered on the new one.
    DisposableEffect(viewTreeObserver) {
        val listener =
            GlobalLayoutListener(activityRootView, isTextFieldFocused, focusManager, dispatcher)
        viewTreeObserver.addOnGlobalLayoutListener(listener)
        GlobalLayoutDisposable(viewTreeObserver, listener)
    }
    // Title and text are null and all content sits in the buttons slot, so the whole body lives in
    // one scrollable LazyColumn instead of the dialog's fixed title/text layout.
    AlertDialog(
        onDismissRequest = {
            comment.value = ""
            isCommentError = false
            onDismiss()
        },
        modifier = Modifier.fillMaxWidth()
            .padding(vertical = 0.dp),
        shape = RoundedCornerShape(windowInfo.windowDimensions.verticalPadding * 2),
        title = null,
        text = null,
        buttons = {
            LazyColumn(
                userScrollEnabled = true,
            ) {
                // There is a single item, so the LazyColumn only serves to let the body scroll
                // when it is taller than the available space.
                item {
                    Column(
                        modifier = Modifier.padding(vertical = 0.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // padding on an empty Spacer gives it a size of twice the padding, so a
                        // verticalPadding of 8dp leaves a 16dp gap.
                        Spacer(
                            Modifier.padding(windowInfo.windowDimensions.verticalPadding)
                        )
                        // visible is constant true, so this only plays the enter fade once, from
                        // alpha 0.4 to 1, when the title first appears. It never runs an exit.
                        AnimatedVisibility(
                            visible = true,
                            modifier = Modifier
                                .padding(windowInfo.windowDimensions.verticalPadding)
                                .align(Alignment.CenterHorizontally),
                            enter = fadeIn(
                                initialAlpha = 0.4f,
                            )
                        ) {
                            Body1Text(
                                content = stringResource(R.string.violations_add_comment),
                                textColor = textColor,
                                textStyle = MaterialTheme.typography.h5,
                                fontWeight = FontWeight.SemiBold,
                                maxLines = 3,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 0.dp)
                                    .align(Alignment.CenterHorizontally)
                            )
                        }
                        // The hint is padded on all sides by verticalPadding and wraps to at most
                        // hintMaxLines lines.
                        Body2Text(
                            content = stringResource(R.string.violations_add_comment_hint),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(windowInfo.windowDimensions.verticalPadding),
                            fontWeight = FontWeight.Normal,
                            textColor = hintTextColor,
                            maxLines = hintMaxLines
                        )
                        Spacer(
                            Modifier.padding(windowInfo.windowDimensions.verticalPadding)
                        )
                        // The field is one sixth of windowInfo.screenHeight tall, for example 120
                        // when screenHeight is 720. It is inset by twice verticalPadding on each
                        // side. Pressing Done clears focus without forcing it, and the resulting
                        // focus change writes false into the shared flag the layout listener
                        // reads.
                        SolidOutlinedTextField(
                            value = comment.value,
                            onValueChange = {
                                comment.value = it
                            },
                            placeholder = stringResource(R.string.services_send_add_comment),
                            label = stringResource(R.string.services_send_add_comment),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = {
                                    focusManager.clearFocus(false)
                                }),
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(windowInfo.screenHeight / 6)
                                .padding(
                                    start = windowInfo.windowDimensions.verticalPadding * 2,
                                    end = windowInfo.windowDimensions.verticalPadding * 2,
                                )
                                .focusRequester(focusRequester)
                                .onFocusChanged { focusState ->
                                    isTextFieldFocused.element = focusState.isFocused
                                },
                        )
                        Spacer(
                            Modifier.padding(windowInfo.windowDimensions.verticalPadding)
                        )
                        // isBlank is true for "" and for whitespace-only input such as "   ", so
                        // both only set the error flag. Any other text, for example " gate open ",
                        // is passed on with its spaces. The dialog does not close itself here;
                        // closing is left to the caller.
                        OutlinedButton(
                            onClick = {
                                when {
                                    comment.value.isBlank() -> {
                                        isCommentError = true
                                    }

                                    else -> {
                                        isCommentError = false
                                        onActionClick(comment.value)
                                    }
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally),
                            border = BorderStroke(0.dp, PermitStatusColors.ButtonBackground),
                            shape = RoundedCornerShape(0.dp),
                            colors = ButtonDefaults.outlinedButtonColors(
                                backgroundColor = PermitStatusColors.ButtonBackground,
                                contentColor = PermitStatusColors.ButtonBackground
                            )
                        ) {
                            // The button's contentColor equals its background, so the label sets
                            // its own ButtonText colour to stay readable.
                            Body2Text(
                                content = stringResource(R.string.submit),
                                textColor = PermitStatusColors.ButtonText,
                                fontWeight = FontWeight.SemiBold,
                                maxLines = 3,
                                modifier = Modifier
                                    .padding(windowInfo.windowDimensions.verticalPadding)
                            )
                        }
                        // A trailing gap of twice verticalPadding keeps the button off the
                        // dialog's rounded bottom edge.
                        Spacer(
                            Modifier.padding(
                                windowInfo.windowDimensions.verticalPadding
                            )
                        )
                    }
                }
            }
        }
    )
}
