/*
 * Shows a form where the user picks a community from a dropdown and types an account ID, with a
 * proceed button kept below the scrolling form. The caller owns all state and validation
 * callbacks. The view writes the selected index and the typed text into the caller's state, clears
 * the error flags on edits, and then calls the callbacks. It reads the Boolean in each error pair
 * to set isError on the fields and passes the whole pair on to ErrorValidationText.
 */
package com.garnolio.fenrilin.presentation.ui.manage_properties.add_community_brisavan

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
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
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
import com.garnolio.fenrilin.domain.authentication.Community
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.dropdown.DefaultDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.TitleTextColor
import windowsize.rememberWindowInfo

/**
 * Each error state is a Pair whose first element marks the field as in error. The view only ever
 * writes it back as Pair(false, "") after a non-empty edit; the callbacks can change it in any
 * other way.
 */
@Composable
fun AddCommunityView(
    communitiesList: State<List<Community>?>,
    selectedCommunityIndex: MutableIntState,
    accountIDTextState: MutableState<String>,
    generalError: MutableState<Boolean>,
    communityTextStateError: MutableState<Pair<Boolean, String>>,
    accountIDTextStateError: MutableState<Pair<Boolean, String>>,
    onValidateCommunity: () -> Unit,
    validateAccountID: () -> Unit,
    proceedClick: () -> Unit,
) {
    // The window's verticalPadding sets every gap here: the side insets, every spacer, and the
    // title's extra inset.
    val windowInfo = rememberWindowInfo()
    // This controller is nullable, so the proceed button uses a safe call, and the keyboard is
    // left as it is when it is null.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // Despite its name, this holds the focus manager. It is used to move focus to the next field
    // and to clear focus.
    val keyboardController = LocalFocusManager.current
    Column(
        modifier = Modifier.fillMaxSize().padding(
            start = windowInfo.windowDimensions.verticalPadding,
            end = windowInfo.windowDimensions.verticalPadding
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the list all the height the button column leaves over, so the button
        // stays at the bottom. The single item makes the whole form scroll as one block.
        LazyColumn(modifier = Modifier.fillMaxSize().weight(1f), content = {
            item {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Padding on a Spacer that has no size of its own makes it twice
                    // verticalPadding tall; for example, 8.dp gives a 16.dp gap.
                    Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // The title is inset by 2×verticalPadding on each side, on top of the outer
                    // Column's padding.
                    Body1Text(
                        modifier = Modifier
                            .padding(start = windowInfo.windowDimensions.verticalPadding * 2,
                                end = windowInfo.windowDimensions.verticalPadding * 2)
                            .align(Alignment.CenterHorizontally),
                        text = stringResource(R.string.community_and_account_number),
                        color = TitleTextColor,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // A null list gives an empty dropdown, and a community with a null name shows
                    // as an empty entry. The new index is stored before onValidateCommunity runs,
                    // so validation reads the current selection.
                    DefaultDropdownMenu(modifier = Modifier,
                        isError = communityTextStateError.value.first,
                        label = stringResource(R.string.register_community),
                        selectedIndex = selectedCommunityIndex.intValue,
                        items = communitiesList.value?.map { it.name.orEmpty() }
                            ?: listOf<String>(),
                        onItemSelected = { index, _ ->
                            selectedCommunityIndex.intValue = index
                            onValidateCommunity()
                        })
                    ErrorValidationText(
                        errorState = communityTextStateError
                    )
                    Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // The typed text is stored first, so validateAccountID reads the new value.
                    SolidOutlinedTextField(
                        value = accountIDTextState.value,
                        onValueChange = {
                            accountIDTextState.value = it
                            if (accountIDTextState.value.isNotEmpty()) {
                                // These flags are reset only when the text is non-empty. Deleting
                                // back to "" leaves the earlier error state and does not
                                // revalidate.
                                generalError.value = false
                                accountIDTextStateError.value = Pair(false, "")
                                // For example, typing "A" hides any old account error, then asks
                                // for a fresh validation.
                                validateAccountID()
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = stringResource(R.string.register_owner_account_id_placeholder),
                        label = stringResource(R.string.register_owner_account_id_placeholder),
                        isError = accountIDTextStateError.value.first,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(onNext = {
                            validateAccountID()
                            generalError.value = accountIDTextStateError.value.first
                            // Only move on when the account ID has no validation error
                            if (!accountIDTextStateError.value.first) {
                                // The clearFocus call after this block always runs, so focus ends
                                // up cleared whether or not it moved first.
                                keyboardController.moveFocus(FocusDirection.Next)
                            }
                            keyboardController.clearFocus(force = false)
                        }),
                        singleLine = true,
                    )
                    // This shows the account error pair in the same way the community error is
                    // shown above.
                    ErrorValidationText(
                        errorState = accountIDTextStateError
                    )
                }
            }
        })
        // This spacer and the button column sit outside the LazyColumn, so the proceed button
        // never scrolls away.
        Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
        val buttonText = stringResource(R.string.register_proceed)
        Column(modifier = Modifier.fillMaxWidth()
            .padding()) {
            Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
            // The click clears focus and hides the keyboard before proceedClick runs. This step
            // does not validate the form itself.
            SolidOutlinedButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = buttonText,
                onClick = {
                    keyboardController.clearFocus(force = false)
                    softwareKeyboardController?.hide()
                    proceedClick.invoke()
                }
            )
            // This spacer keeps a gap between the button and the bottom edge.
            Spacer(Modifier.padding(windowInfo.windowDimensions.verticalPadding))
        }
    }

}
