/*
 * Renders a reservation contact form whose text values all belong to the caller. Name, phone and
 * email are shown read-only from their states. Alternate name, alternate number and extra details
 * are editable, and each keystroke writes straight back into the MutableState the caller passed
 * in. A scrolling list holds the fields and an optional terms link, which hands termsText to
 * openUri when tapped. A reserve button sits below the list; it clears focus, hides the keyboard,
 * and then passes the three editable states to onClickReserve.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.info_details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.RoundedDashedContainer
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.LinkColor as TermsLinkColor
import ui.theme.PermitStatusColors.TitleTextColor
import windowsize.rememberWindowInfo

/**
 * Holds no form state of its own, because every field reads its parameter's .value while
 * composing. A caller that writes to one of these states therefore changes what the field shows. A
 * null or empty termsText removes the whole terms box. onClickReserve receives the same three
 * state objects that were passed in, so it can read their latest values.
 */
@Composable
fun InfoDetailsViewCompose(
    nameTextState: MutableState<String>,
    emailTextState: MutableState<String>,
    phoneTextState: MutableState<String>,
    alternateNameTextState: MutableState<String>,
    alternateNumberTextState: MutableState<String>,
    extraDetailsTextState: MutableState<String>,
    termsText: String?,
    openUri: (String) -> Unit,
    onClickReserve: (alternateNameTextState: MutableState<String>, alternateNumberTextState: MutableState<String>, extraDetailsTextState: MutableState<String>) -> Unit,
) {
    // The focus manager moves focus forward on the Next key of the editable fields. It also clears
    // focus on Done in the extra-details field and when reserve is pressed.
    val focusState = LocalFocusManager.current
    // This can be null, which is why every hide() call goes through ?. and silently does nothing
    // in that case.
    val keyboardController = LocalSoftwareKeyboardController.current
    // windowInfo supplies verticalPadding, which is used here for start/end and all-around
    // spacing, and screenHeight, which sizes the extra-details box.
    val windowInfo = rememberWindowInfo()
    // Splits the screen into a scrolling form area and a button area. verticalPadding is applied
    // to the left and right edges of both.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = windowInfo.windowDimensions.verticalPadding,
                end = windowInfo.windowDimensions.verticalPadding
            )
    ) {
        // weight(1f) makes the list take only the height left after the button column is measured.
        // The button therefore stays visible no matter how long the form grows.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
        ) {
            // All the content sits in one item, so the list scrolls it as a single block instead
            // of composing each field separately.
            item {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(windowInfo.windowDimensions.verticalPadding),
                ) {
                    Body1Text(
                        modifier = Modifier.padding(
                            start = windowInfo.windowDimensions.verticalPadding,
                            end = windowInfo.windowDimensions.verticalPadding
                        ),
                        text = stringResource(id = R.string.reservation_reservation_details_title),
                        color = TitleTextColor,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                    )
                    // This spacer uses padding instead of height. An empty box padded on every
                    // side ends up twice verticalPadding tall, and that is the gap between rows.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // Display-only: onValueChange discards input and readOnly is set, so only the
                    // caller can change the value shown.
                    SolidOutlinedTextField(
                        value = nameTextState.value,
                        onValueChange = {},
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = windowInfo.windowDimensions.verticalPadding,
                                end = windowInfo.windowDimensions.verticalPadding
                            ),
                        readOnly = true,
                        label = stringResource(R.string.contact_us_name),
                        placeholder = stringResource(R.string.contact_us_name),
                        enabled = true
                    )
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // The phone field is also read-only. Its Done action hides the software
                    // keyboard when a controller exists.
                    phoneTextState.value?.let { value ->
                        SolidOutlinedTextField(
                            value = value,
                            onValueChange = {},
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = windowInfo.windowDimensions.verticalPadding,
                                    end = windowInfo.windowDimensions.verticalPadding
                                ),
                            readOnly = true,
                            label = stringResource(R.string.services_delivery_details_phone),
                            placeholder = stringResource(R.string.services_delivery_details_phone),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Phone,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = { keyboardController?.hide() }
                            ),
                            enabled = true
                        )
                    }
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // Email is shown read-only with no keyboard options or actions of its own.
                    SolidOutlinedTextField(
                        value = emailTextState.value,
                        onValueChange = {},
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = windowInfo.windowDimensions.verticalPadding,
                                end = windowInfo.windowDimensions.verticalPadding
                            ),
                        readOnly = true,
                        label = stringResource(R.string.services_delivery_details_email),
                        placeholder = stringResource(R.string.services_delivery_details_email),
                        enabled = true
                    )
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // This is the first editable field. Writing `it` into the caller's state is
                    // what makes the typed text appear, because the field shows only
                    // alternateNameTextState.value. Next moves focus forward through the focus
                    // manager.
                    SolidOutlinedTextField(
                        value = alternateNameTextState.value,
                        onValueChange = { alternateNameTextState.value = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = windowInfo.windowDimensions.verticalPadding,
                                end = windowInfo.windowDimensions.verticalPadding
                            ),
                        label = stringResource(R.string.services_delivery_details_alternate_name),
                        placeholder = stringResource(R.string.services_delivery_details_alternate_name),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = { focusState.moveFocus(FocusDirection.Next) }
                        ),
                        enabled = true
                    )
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // The phone keyboard type only changes the keyboard layout. onValueChange
                    // stores whatever text arrives, with no digit filtering.
                    SolidOutlinedTextField(
                        value = alternateNumberTextState.value,
                        onValueChange = { alternateNumberTextState.value = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = windowInfo.windowDimensions.verticalPadding,
                                end = windowInfo.windowDimensions.verticalPadding
                            ),
                        label = stringResource(R.string.services_delivery_details_alternate_number),
                        placeholder = stringResource(R.string.services_delivery_details_alternate_number),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Phone,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = { focusState.moveFocus(FocusDirection.Next) }
                        ),
                        enabled = true
                    )
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // The box is one sixth of the screen height; for example, a 720dp screen gives
                    // 120dp. Padding comes after height in the chain, so the side padding falls
                    // inside those 120dp. Done only clears focus.
                    SolidOutlinedTextField(
                        value = extraDetailsTextState.value,
                        onValueChange = { extraDetailsTextState.value = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(windowInfo.screenHeight / 6)
                            .padding(
                                start = windowInfo.windowDimensions.verticalPadding,
                                end = windowInfo.windowDimensions.verticalPadding
                            ),
                        label = stringResource(id = R.string.reservation_extra_details_label),
                        placeholder = stringResource(id = R.string.reservation_extra_details_placeholder),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = { focusState.clearFocus() }
                        )
                    )
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // The box and its trailing spacer appear only when termsText has at least one
                    // character; null and "" both skip the block.
                    if (!termsText.isNullOrEmpty()){
                        RoundedDashedContainer(
                            modifier = Modifier
                                .padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding)
                                .fillMaxWidth()
                                .wrapContentHeight()
                        ) {
                            // The text is built during composition because stringResource is
                            // composable. It consists of the cancel-terms string, one space, and
                            // then the link string, shown in TermsLinkColor.
                            val annotatedText = buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        color = MaterialTheme.colors.onSurface
                                    )
                                ) {
                                    append("${stringResource(id = R.string.reservation_cancel_terms)} ")
                                }
                                // The annotation opens before the link span and pop() closes it
                                // right after, so it covers exactly the link characters. For
                                // example, a 19-character prefix plus its space followed by an
                                // 18-character link gives annotated offsets 20 to 37, and the
                                // annotation's item is termsText.
                                pushStringAnnotation(
                                    tag = "terms",
                                    annotation = termsText
                                )
                                withStyle(
                                    style = SpanStyle(
                                        color = TermsLinkColor
                                    )
                                ) {
                                    append(stringResource(R.string.register_owner_application_terms_conditions))
                                }
                                pop()
                            }
                            // onClick receives the character offset under the tap. A zero-width
                            // range at that offset returns the annotations that cover that
                            // character.
                            ClickableText(
                                text = annotatedText,
                                modifier = Modifier
                                    .padding(windowInfo.windowDimensions.verticalPadding * 2)
                                    .fillMaxWidth(),
                                style = MaterialTheme.typography.body1,
                                onClick = { offset ->
                                    val annotations = annotatedText.getStringAnnotations(start = offset, end = offset)
                                    // Only offsets within the text are looked up for the terms link
                                    val url = if (offset < annotatedText.length) {
                                        // A tap on the prefix finds no "terms" annotation, so
                                        // firstOrNull yields null and url falls back to "". For
                                        // example, offset 5 inside the prefix leads to no openUri
                                        // call.
                                        annotations.firstOrNull { it.tag == "terms" }?.item ?: ""
                                    } else {
                                        ""
                                    }
                                    if (url.isNotEmpty()){
                                        // openUri is given termsText exactly as the caller
                                        // supplied it; nothing here checks its format.
                                        openUri(url)
                                    }
                                },
                            )
                        }
                        // This spacer belongs to the terms block, so it disappears together with
                        // the box.
                        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    }
                }
            }
        }
        // Because this column is outside the LazyColumn, the button does not scroll with the form.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding()
        ){
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
            // Before onClickReserve runs, focus is cleared and the keyboard hidden. The callback
            // then gets the three editable state objects themselves, not their strings, so it
            // reads their current .value and may also write to them.
            SolidOutlinedButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.reservation_button),
                onClick = {
                    focusState.clearFocus()
                    keyboardController?.hide()
                    onClickReserve(alternateNameTextState, alternateNumberTextState, extraDetailsTextState)
                },
            )
            // The bottom spacer keeps the button one padded gap away from the screen edge.
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
        }
    }
}
