/*
 * Renders one registration step as a scrollable form with a logo, a progress indicator, a
 * community dropdown and account ID and email fields, with a proceed button held below the
 * scrolling area. The view keeps no state of its own: the caller passes in state holders and
 * callbacks, and the view writes user input into those holders and then calls the matching
 * validator. Each error is a Pair whose first value drives the field's error styling. After
 * calling a validator, the keyboard actions read these pairs straight away, so a validator must
 * update its error state before it returns for focus and the general error flag to reflect it.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.add_community_brisavan

import androidx.compose.foundation.Image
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
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.domain.authentication.Community
import com.garnolio.fenrilin.presentation.components.RegisterProgressView
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.dropdown.DefaultDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.bodyTextColor
import windowsize.rememberWindowInfo

/**
 * The community, account ID and email errors are hoisted pairs, and generalError is a single flag.
 * Both the field edits and the keyboard actions below write to generalError.
 */
@Composable
fun IxreRenView(
    communitiesList: State<List<Community>?>,
    selectedCommunityIndex: MutableIntState,
    accountIDTextState: MutableState<String>,
    emailTextState: MutableState<String>,
    generalError: MutableState<Boolean>,
    communityTextStateError: MutableState<Pair<Boolean, String>>,
    accountIDTextStateError: MutableState<Pair<Boolean, String>>,
    emailTextStateError: MutableState<Pair<Boolean, String>>,
    onValidateCommunity: () -> Unit,
    validateAccountID: () -> Unit,
    validateEmail: () -> Unit,
    proceedClick: () -> Unit,
) {
    // Screen width and padding sizes come from the current window, so the logo and all spacing
    // scale with the device.
    val windowInfo = rememberWindowInfo()
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // The outer column's start and end padding reuse the windowDimensions verticalPadding value.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = windowInfo.windowDimensions.verticalPadding,
                end = windowInfo.windowDimensions.verticalPadding,
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding()
        ) {

            // weight(1f) gives the list only the height left over after the button column at the
            // bottom, so the proceed button stays visible while the form scrolls.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
            ) {
                // The whole form is a single item, so it scrolls as one block rather than as
                // separate rows.
                item {
                    Column(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // The logo is a square sized from the screen width. For example, a width
                        // of 360dp gives 360 / 1.5 = 240dp on each side.
                        Image(
                            painter = painterResource(R.drawable.hello),
                            contentDescription = "Welcome logo",
                            modifier = Modifier
                                .size(windowInfo.screenWidth / 1.5f)
                                .align(Alignment.CenterHorizontally),
                            contentScale = ContentScale.Fit
                        )
                        // The spacer gets padding on every side, so its height is twice the
                        // argument. With verticalPadding at 8dp, the padding is 16dp and the gap
                        // is 32dp.
                        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding * 2))

                        // The progress value is fixed at 1 for this step.
                        RegisterProgressView(
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            progress = 1
                        )
                        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding * 2))

                        Body1Text(
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            text = stringResource(R.string.community_and_unit_info_brisavan),
                            color = bodyTextColor,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding * 2))

                        // A null list shows an empty dropdown, and a community with a null name
                        // shows as an empty entry. On selection, the index is written to the
                        // hoisted state before onValidateCommunity runs, so the validator sees the
                        // new choice.
                        DefaultDropdownMenu(
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.register_community),
                            items = communitiesList.value?.map { it.name.orEmpty() } ?: emptyList(),
                            selectedIndex = selectedCommunityIndex.intValue,
                            isError = communityTextStateError.value.first,
                            onItemSelected = { index, _ ->
                                selectedCommunityIndex.intValue = index
                                onValidateCommunity()
                            }
                        )
                        // This shows the community error pair under the dropdown.
                        ErrorValidationText(communityTextStateError)
                        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))

                        SolidOutlinedTextField(
                            value = accountIDTextState.value,
                            onValueChange = {
                                accountIDTextState.value = it
                                if (it.isNotEmpty()) {
                                    // Clearing the errors happens only for non-empty input.
                                    // Deleting all the text leaves any earlier error in place. For
                                    // non-empty text, both errors are reset and validateAccountID
                                    // runs again at once, so it may set the account ID error again
                                    // on the same keystroke.
                                    generalError.value = false
                                    accountIDTextStateError.value = Pair(false, "")
                                    validateAccountID.invoke()
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.register_owner_account_id_placeholder),
                            placeholder = stringResource(R.string.register_owner_account_id_placeholder),
                            isError = accountIDTextStateError.value.first,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Next
                            ),
                            keyboardActions = KeyboardActions(
                                onNext = {
                                    validateAccountID.invoke()
                                    generalError.value = accountIDTextStateError.value.first
                                    // Only advance when the account ID passed validation
                                    if (!accountIDTextStateError.value.first) {
                                        // The general error flag is copied from the account ID
                                        // error before focus is moved. Pressing Next on an empty
                                        // field therefore runs the validator and can raise the
                                        // general error.
                                        focusManager.moveFocus(FocusDirection.Next)
                                    }
                                    focusManager.clearFocus()
                                }
                            ),
                            singleLine = true,
                        )
                        // This shows the account ID error pair under its field.
                        ErrorValidationText(accountIDTextStateError)
                        // This is a single padding gap, half the size of the double gaps above.
                        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))

                        SolidOutlinedTextField(
                            value = emailTextState.value,
                            onValueChange = {
                                emailTextState.value = it
                                if (it.isNotEmpty()) {
                                    // Unlike the account ID field, typing here only clears the
                                    // errors. validateEmail is called only from the Done action on
                                    // this screen.
                                    generalError.value = false
                                    emailTextStateError.value = Pair(false, "")
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.register_owner_email_placeholder),
                            placeholder = stringResource(R.string.register_owner_email_placeholder),
                            isError = emailTextStateError.value.first,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = {
                                    validateEmail.invoke()
                                    generalError.value = emailTextStateError.value.first
                                    if (!emailTextStateError.value.first) {
                                        // The general error flag is set from the email error
                                        // alone. This replaces whatever value the account ID Next
                                        // action wrote earlier.
                                        focusManager.moveFocus(FocusDirection.Next)
                                    }
                                    focusManager.clearFocus()
                                }
                            ),
                            singleLine = true,
                        )
                        // This shows the email error pair under its field.
                        ErrorValidationText(emailTextStateError)
                        // height() gives exactly one verticalPadding of gap, unlike the
                        // padding-based spacers, which give twice that.
                        Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))
                    }
                }

            }


            // This column sits outside the LazyColumn, so the button does not scroll with the
            // form.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding()
            ) {
                // This is one verticalPadding of space above the button.
                Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))
                // Focus is cleared and the keyboard is hidden before proceedClick is called. If no
                // software keyboard controller is available, the safe call skips hiding it.
                SolidOutlinedButton(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = stringResource(R.string.register_proceed),
                    onClick = {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                        proceedClick()
                    }
                )
                // The padding-based spacer adds twice verticalPadding below the button.
                Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
            }
        }
    }
}
