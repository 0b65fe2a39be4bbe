/*
 * Renders an add-community contact form whose state and validation all live with the caller: the
 * view gets text states, per-field error pairs, a shared generalError flag and validator
 * callbacks, and only writes into them. Typing into a field stores the text and, if the text is
 * non-empty, clears that field's error and generalError. Pressing the keyboard's Next on a field
 * runs its validator, copies the field's error flag into generalError, and moves focus on only
 * when the field passed. A submit button kept outside the scrolling list clears focus, hides the
 * keyboard and hands off to proceedClick.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.contact_us.add_community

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
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import ui.theme.PermitStatusColors
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

/**
 * Each error state is a pair of an error flag and a message. This view only ever writes (false,
 * "") into it, so setting an error is left to the validator callbacks. Each validator is expected
 * to update its error state before it returns, because the Next handlers read the flag on the very
 * next line. generalError is overwritten by every Next press and every non-empty edit, so it
 * reflects the last field touched rather than the whole form. proceedClick runs no validator here;
 * any check on submit is up to the caller.
 */
@Composable
fun AddCommunityView(
    nameTextState: MutableState<String>,
    professionalTitleTextState: MutableState<String>,
    phoneTextState: MutableState<String>,
    emailTextState: MutableState<String>,
    compoundTextState: MutableState<String>,
    locationTextState: MutableState<String>,
    commentsTextState: MutableState<String>,
    generalError: MutableState<Boolean>,
    nameTextStateError: MutableState<Pair<Boolean, String>>,
    professionalTitleTextStateError: MutableState<Pair<Boolean, String>>,
    phoneTextStateError: MutableState<Pair<Boolean, String>>,
    emailTextStateError: MutableState<Pair<Boolean, String>>,
    compoundTextStateError: MutableState<Pair<Boolean, String>>,
    locationTextStateError: MutableState<Pair<Boolean, String>>,
    commentsTextStateError: MutableState<Pair<Boolean, String>>,
    validateName: () -> Unit,
    validateEmail: () -> Unit,
    validateProfessionalTitle: () -> Unit,
    validatePhone: () -> Unit,
    validateCompound: () -> Unit,
    validateLocation: () -> Unit,
    proceedClick: () -> Unit,
    ) {
    // Used both to step focus forward on Next and to drop focus on submit.
    val focusManager = LocalFocusManager.current
    // This value is nullable, which is why the submit handler calls hide() through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Every gap and side inset below comes from windowDimensions.verticalPadding. screenHeight is
    // used only to size the comments box.
    val windowInfo = rememberWindowInfo()
    val windowWidth = windowInfo.windowDimensions
    // Splits the screen into a scrolling form and a fixed button area, so Submit stays on screen
    // however far the form is scrolled.
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives the list whatever height is left after the button column is measured.
        // Without it, fillMaxSize would take the full height and push the button off screen.
        LazyColumn(
            modifier = Modifier.fillMaxSize().weight(1f)
        ) {
            // The whole form is one list item, so it scrolls as a single block and is composed all
            // at once, not field by field.
            item {
                Column(modifier = Modifier.fillMaxSize()) {
                    // Half the padding sits above the title and half below it, e.g. 16.dp of
                    // padding gives 8.dp on each side.
                    Spacer(modifier = Modifier.height(windowWidth.verticalPadding / 2))
                    Body1Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = stringResource(id = R.string.contact_us_add_community),
                        color = PermitStatusColors.Title,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(windowWidth.verticalPadding / 2))
                    //Name text field
                    SolidOutlinedTextField(
                        value = nameTextState.value,
                        onValueChange = {
                            nameTextState.value = it
                            if (it.isNotEmpty()) {
                                // The error is cleared only by non-empty text. Deleting a field
                                // back to empty leaves any existing error shown. Any edit to a
                                // field also clears generalError, even if other fields still have
                                // errors.
                                generalError.value = false
                                nameTextStateError.value = Pair(false, "")
                            }
                        },
                        label = stringResource(id = R.string.contact_us_name),
                        isError = nameTextStateError.value.first,
                        placeholder = stringResource(id = R.string.contact_us_name),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = windowWidth.verticalPadding,
                                end = windowWidth.verticalPadding,
                            ),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        // Validate on "next" and only move on when the field is valid
                        keyboardActions = KeyboardActions(onNext = {
                            validateName()
                            generalError.value = nameTextStateError.value.first
                            if (!nameTextStateError.value.first) {
                                // Focus stays on an invalid field, so the user has to fix it
                                // before Next moves on. The validator must run before the flag is
                                // read, or the old result would decide the move.
                                focusManager.moveFocus(FocusDirection.Next)
                            }
                        }),
                        singleLine = true
                    )
                    // This gets the same pair whose flag drives isError above, so the outline and
                    // the message come from one state.
                    ErrorValidationText(errorState = nameTextStateError)
                    // A Spacer with padding on all sides, and no height set, is twice the padding
                    // tall. For example, 16.dp of padding gives a 32.dp gap, unlike the height()
                    // spacers used around the title.
                    Spacer(modifier = Modifier.padding(windowWidth.verticalPadding))
                    //Professional title text field
                    SolidOutlinedTextField(
                        value = professionalTitleTextState.value,
                        onValueChange = {
                            professionalTitleTextState.value = it
                            if (it.isNotEmpty()) {
                                generalError.value = false
                                professionalTitleTextStateError.value = Pair(false, "")
                            }
                        },
                        label = stringResource(id = R.string.contact_us_title),
                        isError = professionalTitleTextStateError.value.first,
                        placeholder = stringResource(id = R.string.contact_us_title),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = windowWidth.verticalPadding,
                                end = windowWidth.verticalPadding,
                            ),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(onNext = {
                            validateProfessionalTitle()
                            generalError.value = professionalTitleTextStateError.value.first
                            if (!professionalTitleTextStateError.value.first) {
                                // This uses the same validate-then-advance pattern as the name
                                // field, driven by the title's own error pair.
                                focusManager.moveFocus(FocusDirection.Next)
                            }
                        }),
                        singleLine = true
                    )
                    ErrorValidationText(errorState = professionalTitleTextStateError)
                    Spacer(modifier = Modifier.padding(windowWidth.verticalPadding))
                    //Phone text field
                    SolidOutlinedTextField(
                        value = phoneTextState.value,
                        onValueChange = {
                            phoneTextState.value = it
                            if (it.isNotEmpty()) {
                                generalError.value = false
                                phoneTextStateError.value = Pair(false, "")
                            }
                        },
                        label = stringResource(id = R.string.contact_us_contact_number),
                        isError = phoneTextStateError.value.first,
                        placeholder = stringResource(id = R.string.contact_us_contact_number),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = windowWidth.verticalPadding,
                                end = windowWidth.verticalPadding,
                            ),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Phone,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(onNext = {
                            validatePhone()
                            generalError.value = phoneTextStateError.value.first
                            if (!phoneTextStateError.value.first) {
                                // KeyboardType.Phone only picks the soft keyboard layout. It does
                                // not stop other characters from being pasted or typed, so any
                                // content check depends on validatePhone.
                                focusManager.moveFocus(FocusDirection.Next)
                            }
                        }),
                        singleLine = true
                    )
                    ErrorValidationText(errorState = phoneTextStateError)
                    Spacer(modifier = Modifier.padding(windowWidth.verticalPadding))
                    //Email text field
                    SolidOutlinedTextField(
                        value = emailTextState.value,
                        onValueChange = {
                            emailTextState.value = it
                            if (it.isNotEmpty()) {
                                generalError.value = false
                                emailTextStateError.value = Pair(false, "")
                            }
                        },
                        label = stringResource(id = R.string.register_owner_email_placeholder),
                        isError = emailTextStateError.value.first,
                        placeholder = stringResource(id = R.string.register_owner_email_placeholder),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = windowWidth.verticalPadding,
                                end = windowWidth.verticalPadding,
                            ),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(onNext = {
                            validateEmail()
                            generalError.value = emailTextStateError.value.first
                            if (!emailTextStateError.value.first) {
                                // KeyboardType.Email only changes the soft keyboard. The address
                                // format is judged by validateEmail alone.
                                focusManager.moveFocus(FocusDirection.Next)
                            }
                        }),
                        singleLine = true
                    )
                    ErrorValidationText(errorState = emailTextStateError)
                    Spacer(modifier = Modifier.padding(windowWidth.verticalPadding))
                    //compound text field
                    SolidOutlinedTextField(
                        value = compoundTextState.value,
                        onValueChange = {
                            compoundTextState.value = it
                            if (it.isNotEmpty()) {
                                generalError.value = false
                                compoundTextStateError.value = Pair(false, "")
                            }
                        },
                        label = stringResource(id = R.string.contact_us_my_compound),
                        isError = compoundTextStateError.value.first,
                        placeholder = stringResource(id = R.string.contact_us_my_compound),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = windowWidth.verticalPadding,
                                end = windowWidth.verticalPadding,
                            ),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(onNext = {
                            validateCompound()
                            generalError.value = compoundTextStateError.value.first
                            if (!compoundTextStateError.value.first) {
                                // When the compound field passes, focus moves on to the location
                                // field below it.
                                focusManager.moveFocus(FocusDirection.Next)
                            }
                        }),
                        singleLine = true
                    )
                    ErrorValidationText(errorState = compoundTextStateError)
                    Spacer(modifier = Modifier.padding(windowWidth.verticalPadding))
                    //location text field
                    SolidOutlinedTextField(
                        value = locationTextState.value,
                        onValueChange = {
                            locationTextState.value = it
                            if (it.isNotEmpty()) {
                                generalError.value = false
                                locationTextStateError.value = Pair(false, "")
                            }
                        },
                        label = stringResource(id = R.string.contact_us_my_location),
                        isError = locationTextStateError.value.first,
                        placeholder = stringResource(id = R.string.contact_us_my_location),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = windowWidth.verticalPadding,
                                end = windowWidth.verticalPadding,
                            ),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(onNext = {
                            validateLocation()
                            generalError.value = locationTextStateError.value.first
                            if (!locationTextStateError.value.first) {
                                // When the location field passes, focus moves to the multi-line
                                // comments field, which has no Next action of its own.
                                focusManager.moveFocus(FocusDirection.Next)
                            }
                        }),
                        singleLine = true
                    )
                    // This is the last validated field; the comments field below has no error
                    // display.
                    ErrorValidationText(errorState = locationTextStateError)
                    // The comments field that follows has no validator, isError or error text, and
                    // typing there never touches generalError. Its height is a sixth of
                    // screenHeight, e.g. 720.dp gives 120.dp. It is multi-line with default
                    // keyboard options, so Enter adds a new line instead of moving focus.
                    Spacer(modifier = Modifier.padding(windowWidth.verticalPadding))
                    //comments text field
                    SolidOutlinedTextField(
                        value = commentsTextState.value,
                        onValueChange = {
                            commentsTextState.value = it
                        },
                        label = stringResource(id = R.string.contact_us_comments),
                        placeholder = stringResource(id = R.string.contact_us_comments),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(windowInfo.screenHeight / 6)
                            .padding(
                                start = windowWidth.verticalPadding,
                                end = windowWidth.verticalPadding,
                            ),
                        keyboardOptions = KeyboardOptions(),
                        keyboardActions = KeyboardActions(),
                        singleLine = false
                    )
                    // A full padding below the comments box keeps it clear of the list's end when
                    // scrolled to the bottom.
                    Spacer(modifier = Modifier.height(windowWidth.verticalPadding))
                }
            }
        }
        // This column sits below the list, not inside it, so it keeps its place while the form
        // scrolls. Side padding matches the text fields.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = windowWidth.verticalPadding,
                    end = windowWidth.verticalPadding,
                )
        ) {
            Spacer(modifier = Modifier.height(windowWidth.verticalPadding))
            // Focus is cleared and the keyboard hidden before proceedClick runs, so the keyboard
            // is already closing when the caller acts on the submit. This also removes focus from
            // whichever field was being edited.
            SolidOutlinedButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(R.string.submit),
                onClick = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    proceedClick()
                })
            // This mirrors the gap above the button, so the button sits between equal spaces at
            // the bottom of the screen.
            Spacer(modifier = Modifier.height(windowWidth.verticalPadding))
        }
    }
}
