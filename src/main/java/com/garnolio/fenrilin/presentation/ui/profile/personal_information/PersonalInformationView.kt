/*
 * Renders the profile's personal-information form: email, phone, community and date-of-birth
 * fields in a scrolling list, with a save button pinned below it. All values live in MutableState
 * holders owned by the caller. The view reads them to draw the fields and writes back only to the
 * phone, its error state and the date of birth. Email and community edits are dropped because
 * their change callbacks are empty. The save button clears focus and hides the keyboard before
 * calling proceedClick, which leaves validation and saving to the caller; the caller can report a
 * phone problem through phoneTextStateError.
 */
package com.garnolio.fenrilin.presentation.ui.profile.personal_information

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.fragment.app.FragmentActivity
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.fenrilin.presentation.dialog.showDatePicker
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

@SuppressLint("NotConstructor")
@Composable
fun PersonalInformationView(
    activity: FragmentActivity?,
    emailState: MutableState<String?>?,
    phoneTextState: MutableState<String?>,
    phoneTextStateError: MutableState<Pair<Boolean, String>>,
    dateOfBirthTextState: MutableState<String?>,
    communityTextState: MutableState<String?>,
    proceedClick: () -> Unit
) {
    // This can be null. Every use calls hide through a safe call, so without a controller the
    // keyboard is simply not hidden and nothing else changes.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current

    // Used only by the save button, to drop focus from whichever field is being edited.
    val focusManager = LocalFocusManager.current
    // Its verticalPadding serves both as the horizontal screen inset and as the spacer size. Each
    // field adds the same inset again, so fields sit two insets in from the screen edge.
    val windowInfo = rememberWindowInfo()
    Column(
        modifier = Modifier.fillMaxSize()
            .padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Weight with fill=true gives the list all height left after the bottom button column is
        // measured. The fields therefore scroll while the save button stays on screen.
        LazyColumn(modifier = Modifier.fillMaxSize().weight(1f, true)) {
            // The whole form is a single lazy item, so the fields scroll as one block and are not
            // composed one by one.
            item {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // Both a null emailState and a null value hide the email field, but the spacer
                    // after it is still drawn.
                    val email = emailState?.value
                    if (email != null) {
                        SolidOutlinedTextField(
                            email,
                            {},
                            Modifier.fillMaxWidth()
                                .padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding),
                            readOnly = false,
                            enabled = true,
                            placeholder = stringResource(R.string.profile_hint_email),
                            label = stringResource(R.string.profile_hint_email)
                        )
                    }
                    Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    val phone = phoneTextState.value
                    // A null phone hides the text field. The ErrorValidationText below is still
                    // composed, because it sits outside this check.
                    if (phone != null) {
                        SolidOutlinedTextField(
                            phone,
                            {
                                // Phone input is capped at 13 characters
                                if (it.length < 14) {
                                    // An accepted edit also resets the error to (false, ""), so a
                                    // message from an earlier save clears as soon as the user
                                    // types. With 13 characters present, a 14th keystroke gives
                                    // length 14, neither assignment runs, and the text stays as it
                                    // was.
                                    phoneTextState.value = it
                                    phoneTextStateError.value = Pair(false, "")
                                }
                            },
                            Modifier.fillMaxWidth()
                                .padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding),
                            enabled = true,
                            placeholder = stringResource(R.string.register_owner_phone_placeholder),
                            label = stringResource(R.string.register_owner_phone_placeholder),
                            isError = phoneTextStateError.value.first,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Phone,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(onDone = {
                                softwareKeyboardController?.hide()
                            })
                        )
                    }
                    // Receives the whole error state, with a flag and a message, and is placed
                    // directly under the phone field whether or not that field is shown.
                    ErrorValidationText(errorState = phoneTextStateError)
                    Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // A null community shows as an empty field. Typing never reaches
                    // communityTextState because the callback ignores the new text.
                    SolidOutlinedTextField(
                        communityTextState.value?:"",
                        {  },
                        Modifier.fillMaxWidth()
                            .padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding),
                        readOnly = false,
                        enabled = true,
                        placeholder = stringResource(R.string.profile_hint_community),
                        label = stringResource(R.string.profile_hint_community)
                    )
                    Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // The date of birth can change in two ways: by typing, through the callback
                    // below, or by picking a date, through the click handler. Both write the same
                    // state, so the last one to run wins.
                    SolidOutlinedTextField(
                        dateOfBirthTextState.value?:"",
                        { dateOfBirthTextState.value = it },
                        Modifier.fillMaxWidth()
                            .padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding)
                            .clickable(onClick = {
                                // The date picker is not offered for the Brisavan flavor
                                if (FlavorParams.APP_ID != ApplicationID.Brisavan.appID) {
                                    // The picked date is written straight into
                                    // dateOfBirthTextState; with a null activity the click
                                    // does nothing and the field can only change through typing.
                                    activity?.let { showDatePicker(it, { date -> dateOfBirthTextState.value = date }) }
                                }
                            }),
                        readOnly = false,
                        placeholder = stringResource(R.string.profile_hint_date_of_birth),
                        label = stringResource(R.string.profile_hint_date_of_birth),
                        enabled = true ,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = {
                            softwareKeyboardController?.hide()
                        })
                    )
                }
            }
        }
        // Sits outside the LazyColumn, so it never scrolls. Its padding() call has no arguments
        // and adds no space.
        Column(
            modifier = Modifier.fillMaxWidth().padding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
            // Focus is cleared and the keyboard hidden before proceedClick runs, so the caller's
            // save logic starts only after editing has been closed off.
            SolidOutlinedButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(R.string.save),
                onClick = {
                focusManager.clearFocus()
                softwareKeyboardController?.hide()
                proceedClick.invoke()
            })
            // Keeps the same spacing below the button as above it, so the button does not touch
            // the bottom edge.
            Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
        }
    }
}
