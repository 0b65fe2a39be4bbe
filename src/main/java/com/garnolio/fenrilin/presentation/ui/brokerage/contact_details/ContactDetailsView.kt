/*
 * Renders a contact form whose fields read from and write straight into MutableState holders owned
 * by the caller, so the caller sees every edit at once and reads the final values when submit is
 * pressed. The screen is split into a scrolling list holding all the fields and a footer, kept
 * below it, with the terms text and the submit button. The only state kept here is the last text
 * layout of the terms line, which turns a tap position into the link annotation that is handed to
 * onTermsClick. No input is checked before onSubmitClick is called.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.contact_details

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.RoundedDashedContainer
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.OnSurfaceLight
import ui.theme.PermitStatusColors.PrimaryLight
import windowsize.rememberWindowInfo

/**
 * A null phoneTextState hides the phone field entirely; the other four fields are always shown.
 * onTermsClick receives the string stored in the tapped annotation, not the visible text.
 */
@Composable
fun ContactDetailsView(
    nameTextState: MutableState<String>,
    phoneTextState: MutableState<String?>,
    emailTextState: MutableState<String>,
    alternateNameTextState: MutableState<String>,
    alternateNumberTextState: MutableState<String>,
    onTermsClick: (link: String) -> Unit,
    onSubmitClick: () -> Unit,
) {
    // verticalPadding from this window info sets every gap on the screen, both the horizontal
    // insets and the vertical spacers.
    val windowInfo = rememberWindowInfo()
    // Used by the keyboard actions of the last two fields to step focus forward and then drop it.
    val focusManager = LocalFocusManager.current

    // The nested column at the list item pads start and end again, so the fields sit two
    // verticalPadding insets from the edge and the title sits three.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = windowInfo.windowDimensions.verticalPadding,
                end = windowInfo.windowDimensions.verticalPadding
            )
    ) {
        // weight(1f, true) gives the list only the height left once the footer column is measured,
        // so the footer stays in view and only the fields scroll.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f, true)
        ) {
            // The whole form is a single item, so the list works as a plain scroll container and
            // composes all fields together.
            item {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            start = windowInfo.windowDimensions.verticalPadding,
                            end = windowInfo.windowDimensions.verticalPadding
                        )
                ) {
                    Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))
                    Body2Text(
                        modifier = Modifier
                            .padding(
                                start = windowInfo.windowDimensions.verticalPadding,
                                end = windowInfo.windowDimensions.verticalPadding
                            )
                            .align(Alignment.CenterHorizontally),
                        text = stringResource(R.string.brokerage_confirm_contact),
                        color = OnSurfaceLight,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )


                    // Padding on a Spacer applies on all sides, so this gap is twice
                    // verticalPadding tall; with 8dp that is 16dp, against 8dp for the
                    // height-based spacers at the top and bottom.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // with() lets value name the state's value; assigning the new text back on
                    // each change updates the caller's state and recomposes the field.
                    with(nameTextState) {
                        SolidOutlinedTextField(
                            value = value,
                            onValueChange = { value = it },
                            modifier = Modifier.fillMaxWidth(),
                            readOnly = false,
                            label = stringResource(id = R.string.brokerage_name),
                            placeholder = stringResource(id = R.string.brokerage_name),
                            singleLine = true,
                        )
                    }
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))

                    // Inside onValueChange, it is the new text and shadows the outer it, so the
                    // edit is written back. Since the callback only gives non-null text, a field
                    // shown once stays shown, even when emptied.
                    phoneTextState.value?.let {
                        with(phoneTextState) {
                            SolidOutlinedTextField(
                                value = it,
                                onValueChange = { value = it },
                                modifier = Modifier.fillMaxWidth(),
                                readOnly = false,
                                label = stringResource(id = R.string.register_owner_phone_placeholder),
                                placeholder = stringResource(id = R.string.register_owner_phone_placeholder),
                                singleLine = true,
                            )
                        }
                    }
                    // This spacer is kept when the phone field is hidden, so name and email are
                    // then separated by two doubled gaps.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))

                    // No keyboardOptions or keyboardActions are passed here or for the name and
                    // phone fields; only the two alternate fields set an IME action.
                    with(emailTextState) {
                        SolidOutlinedTextField(
                            value = value,
                            onValueChange = { value = it },
                            modifier = Modifier.fillMaxWidth(),
                            readOnly = false,
                            label = stringResource(id = R.string.register_owner_email_placeholder),
                            placeholder = stringResource(id = R.string.register_owner_email_placeholder),
                            singleLine = true,
                        )
                    }
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // ImeAction.Next with moveFocus(Next) sends focus to the next focusable
                    // element, which in this layout is the alternate number field below.
                    with(alternateNameTextState) {
                        SolidOutlinedTextField(
                            value = value,
                            onValueChange = { value = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(
                                id = R.string.brokerage_alternate_name
                            ),
                            placeholder = stringResource(
                                id = R.string.brokerage_alternate_name
                            ),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Next
                            ),
                            keyboardActions = KeyboardActions(
                                onNext = { focusManager.moveFocus(FocusDirection.Next) }
                            ),
                            singleLine = true,
                        )
                    }
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // The phone keyboard type applies only to this field. Done clears focus from
                    // the form instead of moving on, since this is the last field.
                    with(alternateNumberTextState) {
                        SolidOutlinedTextField(
                            value = value,
                            onValueChange = { value = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(
                                id = R.string.brokerage_alternate_phone_number
                            ),
                            placeholder = stringResource(
                                id = R.string.brokerage_alternate_phone_number
                            ),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Phone,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = { focusManager.clearFocus() }
                            ),
                            singleLine = true,
                        )
                    }
                    Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))
                }

            }
        }
        // The footer lies outside the LazyColumn, so the terms text and submit button never scroll
        // with the fields.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = windowInfo.windowDimensions.verticalPadding,
                    end = windowInfo.windowDimensions.verticalPadding
                )
        ) {
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
            RoundedDashedContainer(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // The annotation is pushed after the plain lead-in and popped after the link text,
                // so it covers only the link characters. If the lead-in plus its space is 11
                // characters, the annotation starts at offset 11.
                val terms = buildAnnotatedString {
                    withStyle(SpanStyle(color = OnSurfaceLight)) {
                        append(stringResource(R.string.brokerage_terms) + " ")
                    }
                    pushStringAnnotation(
                        tag = "terms",
                        annotation = "https://app.example/terms.html"
                    )
                    withStyle(
                        SpanStyle(
                            color = PrimaryLight,
                            textDecoration = TextDecoration.Underline
                        )
                    ) {
                        append(stringResource(R.string.brokerage_terms_and_conditions))
                    }
                    pop()
                }
                // Null until the first layout pass, so a tap before the text has been laid out is
                // ignored.
                val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
                BasicText(
                    text = terms,
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                        .pointerInput(Unit) {
                            // pointerInput(Unit) never restarts the gesture handler; it reaches
                            // the current layout through the remembered state holder rather than a
                            // captured value.
                            detectTapGestures { offset ->
                                textLayoutResult.value?.run {
                                    // The tap's pixel offset is mapped to a character index.
                                    // Querying with start and end both equal to that index returns
                                    // only annotations whose range contains it, so a tap on the
                                    // lead-in text finds none and does nothing.
                                    val position = getOffsetForPosition(offset)
                                    terms.getStringAnnotations(
                                        tag = "terms",
                                        start = position,
                                        end = position
                                    ).firstOrNull()?.let {
                                        // Only the annotation string is passed on; opening it is
                                        // left to the caller.
                                        onTermsClick(it.item)
                                    }
                                }
                            }
                        },
                    style = MaterialTheme.typography.bodySmall,
                    onTextLayout = { textLayoutResult.value = it })
            }
            Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))
            // Submit only calls back; the field states are read, and any checks made, by the
            // caller.
            SolidOutlinedButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.submit),
                onClick = { onSubmitClick() }
            )
            // Keeps the button one verticalPadding above the bottom edge.
            Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))
        }
    }


}
