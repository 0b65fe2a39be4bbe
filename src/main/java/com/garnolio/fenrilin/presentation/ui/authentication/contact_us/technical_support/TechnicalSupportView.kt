/*
 * Renders a technical-support contact form whose state is owned entirely by the caller: every
 * field value, selection index and error flag arrives as a Compose state object, and the view only
 * writes into them. Typing a non-empty value clears that field's error and the shared general
 * error, while the field validators run on the keyboard's Next action, which advances focus only
 * if the validator left the field's error flag false. Picking a district passes its index and name
 * to `getCommunities`, and the community dropdown shows whatever `communitiesList` holds. The
 * submit button below the scrolling form drops focus, hides the keyboard and hands off to
 * `proceedClick`.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.contact_us.technical_support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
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
import androidx.fragment.app.FragmentActivity
import ui.theme.PermitStatusColors.TitleColor
import com.garnolio.fenrilin.domain.authentication.Community
import com.garnolio.fenrilin.domain.authentication.District
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.dropdown.DefaultDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

/**
 * Technical support contact form.
 *
 * A [LazyColumn] holds the title, the name field, the district and community dropdowns, the unit and email fields,
 * a card with the unit owner switch, the phone field and the description field. Below it a
 * [SolidOutlinedButton] clears focus, hides the keyboard and calls [proceedClick].
 */
@Composable
fun TechnicalSupportView(
    activity: FragmentActivity? = null,
    nameTextState: MutableState<String>,
    unitTextState: MutableState<String>,
    descriptionTextState: MutableState<String>,
    phoneTextState: MutableState<String>,
    emailTextState: MutableState<String>,
    ownerSwitchState: MutableState<Boolean>,
    districtsList: State<List<District>>,
    communitiesList: State<List<Community>?>,
    selectedDistrictIndex: MutableIntState,
    selectedCommunityIndex: MutableIntState,
    generalError: MutableState<Boolean>,
    districtTextStateError: MutableState<Pair<Boolean, String>>,
    communityTextStateError: MutableState<Pair<Boolean, String>>,
    nameTextStateError: MutableState<Pair<Boolean, String>>,
    unitTextStateError: MutableState<Pair<Boolean, String>>,
    phoneTextStateError: MutableState<Pair<Boolean, String>>,
    emailTextStateError: MutableState<Pair<Boolean, String>>,
    validateName: () -> Unit,
    validateEmail: () -> Unit,
    validateUnit: () -> Unit,
    validatePhone: () -> Unit,
    proceedClick: () -> Unit,
    getCommunities: (Int, String) -> Unit,
    onValidateDistrict: () -> Unit,
    onValidateCommunity: () -> Unit
) {

    // Used by every Next keyboard action to step to the following field, and by the submit button
    // to remove focus from whichever field holds it.
    val focusManager = LocalFocusManager.current
    // This can be null, so the submit handler hides the keyboard only when a controller is
    // present.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Get the current window information using rememberWindowInfo
    val windowInfo = rememberWindowInfo()

    // Both horizontal paddings reuse the vertical padding value. This modifier is shared by the
    // text fields, the owner-switch row and the bottom button column, so changing it moves all of
    // them together.
    val fieldModifier =
        Modifier.fillMaxWidth().padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding)
    // A Spacer with this modifier is one `verticalPadding` tall. By contrast,
    // `verticalPaddingModifier` pads all four sides of a zero-size Spacer, which makes the gap
    // twice as tall: with 8dp padding this gives 8dp here and 16dp there.
    val spacerModifier = Modifier.height(windowInfo.windowDimensions.verticalPadding)

    val verticalPaddingModifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding)

    // The weighted LazyColumn takes whatever height is left after the bottom button column is
    // measured, so the submit button stays on screen while the form scrolls above it.
    Column(modifier = Modifier.fillMaxSize()) {

        // The whole form is one `item`, so it scrolls as a single block rather than being composed
        // lazily field by field.
        LazyColumn(modifier = Modifier.fillMaxSize().weight(1f)) {
            item {
                Column(
                    modifier = Modifier.fillMaxSize()
                ) {

                    Spacer(
                        modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding * 2)
                    )
                    // `Modifier.align` is available here because the enclosing Column scope
                    // centres only the title horizontally.
                    Body1Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = stringResource(R.string.contact_us_technical_support),
                        color = TitleColor,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding * 2))

                    // Keyed on the state objects, so the text field keeps the same `onValueChange`
                    // lambda across recompositions unless the caller passes new state instances.
                    // An empty value leaves any existing error in place, so deleting all
                    // characters neither raises nor clears the error; only `validateName` raises
                    // it.
                    val handleNameTextChange = remember(nameTextState, generalError, nameTextStateError) { { value: String ->
                        nameTextState.value = value

                        if(value.isNotEmpty()) {
                            generalError.value = false
                            nameTextStateError.value = Pair(false,"")
                        }
                    }}

                    SolidOutlinedTextField(
                        value = nameTextState.value,
                        onValueChange = handleNameTextChange,
                        modifier = fieldModifier,
                        label = stringResource(id = R.string.contact_us_name),
                        placeholder = stringResource(id = R.string.contact_us_name),
                        isError = nameTextStateError.value.first,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = {
                            validateName()
                            generalError.value = nameTextStateError.value.first
                            if (!nameTextStateError.value.first) {
                                focusManager.moveFocus(FocusDirection.Next)
                            }
                        }),
                        singleLine = true)
                    // This receives the whole state pair, so the message shown follows the second
                    // element that the validators write.
                    ErrorValidationText(nameTextStateError)

                    Spacer(modifier = spacerModifier)
                    val districtLabel = stringResource(R.string.register_district)
                    // A district with a null name shows as an empty entry instead of being
                    // dropped, so dropdown indices stay aligned with `districtsList` and the
                    // selected index maps back to the same district.
                    val districtItems = districtsList.value.map { it.name.orEmpty() }
                    DefaultDropdownMenu(
                        modifier = Modifier.padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding),
                        label = districtLabel,
                        items = districtItems,
                        selectedIndex = selectedDistrictIndex.intValue,
                        isError = districtTextStateError.value.first,
                        onItemSelected = { index, name ->
                            getCommunities(index, name)
                            selectedDistrictIndex.intValue = index
                            onValidateDistrict()
                        }
                    )
                    ErrorValidationText(districtTextStateError)

                    Spacer(modifier = spacerModifier)
                    val communityLabel = stringResource(R.string.register_community)
                    // While `communitiesList` holds null, the dropdown gets an empty list and has
                    // nothing to pick.
                    val communityItems = communitiesList.value?.map { it.name } ?: emptyList()
                    DefaultDropdownMenu(
                        modifier = Modifier.padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding),
                        label = communityLabel,
                        items = communityItems,
                        selectedIndex = selectedCommunityIndex.intValue,
                        isError = communityTextStateError.value.first,
                        onItemSelected = { index, _ ->
                            selectedCommunityIndex.intValue = index
                            onValidateCommunity()
                        }
                    )
                    ErrorValidationText(communityTextStateError)

                    Spacer(modifier = verticalPaddingModifier)

                    // Unlike the other handlers, this one also calls `validateUnit` on every
                    // non-empty change, right after clearing the error. The validator can
                    // therefore set the unit error again while the user is still typing. It is
                    // included in the remember keys because the lambda captures it.
                    val handleUnitTextChange = remember(unitTextState, generalError, unitTextStateError, validateUnit) { { value: String ->
                        unitTextState.value = value

                        if(value.isNotEmpty()) {
                            generalError.value = false
                            unitTextStateError.value = Pair(false,"")
                            validateUnit()
                        }
                    }}
                    SolidOutlinedTextField(
                        value = unitTextState.value,
                        onValueChange = handleUnitTextChange,
                        modifier = fieldModifier,
                        label = stringResource(id = R.string.register_unit),
                        placeholder = stringResource(id = R.string.register_unit),
                        isError = unitTextStateError.value.first,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = {
                            validateUnit()
                            generalError.value = unitTextStateError.value.first
                            if (!unitTextStateError.value.first) {
                                focusManager.moveFocus(FocusDirection.Next)
                            }
                        }),
                        singleLine = true)
                    ErrorValidationText(unitTextStateError)

                    Spacer(modifier = verticalPaddingModifier)
                    // Email only clears its error while typing. Format checking is left to
                    // `validateEmail` on the Next action.
                    val handleEmailTextChange = remember(emailTextState, generalError, emailTextStateError) { { value: String ->
                        emailTextState.value = value

                        if(value.isNotEmpty()) {
                            generalError.value = false
                            emailTextStateError.value = Pair(false,"")
                        }
                    }}
                    SolidOutlinedTextField(
                        value = emailTextState.value,
                        onValueChange = handleEmailTextChange,
                        modifier = fieldModifier,
                        label = stringResource(id = R.string.register_owner_email_placeholder),
                        placeholder = stringResource(id = R.string.register_owner_email_placeholder),
                        isError = emailTextStateError.value.first,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = {
                            validateEmail()
                            generalError.value = emailTextStateError.value.first
                            if (!emailTextStateError.value.first) {
                                focusManager.moveFocus(FocusDirection.Next)
                            }
                        }),
                        singleLine = true)
                    ErrorValidationText(emailTextStateError)

                    Spacer(modifier = verticalPaddingModifier)
                    // The card's own horizontal padding comes on top of the `fieldModifier`
                    // padding of the row inside it, so the switch row is inset twice from the
                    // screen edges.
                    SolidCard(
                        modifier = Modifier
                            .padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                    ) {
                        Row(
                            modifier = fieldModifier,
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The weighted text fills all width not taken by the Switch, pushing
                            // the Switch to the end of the row. Because that fill leaves no free
                            // space, the row's `Arrangement.Center` has nothing to distribute.
                            Text(
                                text = stringResource(R.string.contact_us_unit_owner),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                                    .padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding),
                                color = MaterialTheme.colors.surface,
                                textAlign = TextAlign.Start,
                                style = MaterialTheme.typography.caption
                            )
                            // The owner flag is written straight into caller state, with no
                            // validation or error state attached.
                            Switch(
                                checked = ownerSwitchState.value,
                                onCheckedChange = { ownerSwitchState.value = it },
                                modifier = Modifier.padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding)
                            )
                        }
                    }

                    Spacer(modifier = verticalPaddingModifier)

                    // Phone follows the same pattern as name and email: a non-empty input clears
                    // both error flags, and validation is deferred to the Next action.
                    val handlePhoneTextChange = remember(phoneTextState, generalError, phoneTextStateError) { { value: String ->
                        phoneTextState.value = value

                        if(value.isNotEmpty()) {
                            generalError.value = false
                            phoneTextStateError.value = Pair(false,"")
                        }
                    }}
                    SolidOutlinedTextField(
                        value = phoneTextState.value,
                        onValueChange = handlePhoneTextChange,
                        modifier = fieldModifier,
                        label = stringResource(id = R.string.contact_us_contact_number),
                        placeholder = stringResource(id = R.string.contact_us_contact_number),
                        isError = phoneTextStateError.value.first,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = {
                            validatePhone()
                            generalError.value = phoneTextStateError.value.first
                            if (!phoneTextStateError.value.first) {
                                focusManager.moveFocus(FocusDirection.Next)
                            }
                        }),
                        singleLine = true)
                    ErrorValidationText(phoneTextStateError)

                    Spacer(modifier = verticalPaddingModifier)

                    // Description has no error state, no validator and no effect on
                    // `generalError`, so the form can be submitted with it empty.
                    val handleDescriptionTextChange = remember(descriptionTextState) { { value: String ->
                        descriptionTextState.value = value
                    }}
                    // The height is a sixth of the screen height, so a 900dp-tall window gives a
                    // 150dp box. Default keyboard options and actions mean this field defines no
                    // Next handler, and the focus chain ends here.
                    SolidOutlinedTextField(
                        value = descriptionTextState.value,
                        onValueChange = handleDescriptionTextChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(windowInfo.screenHeight / 6)
                            .padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding),
                        label = stringResource(id = R.string.contact_us_description),
                        placeholder = stringResource(id = R.string.contact_us_description),
                        keyboardOptions = KeyboardOptions(),
                        keyboardActions = KeyboardActions(),
                        singleLine = false)
                }
            }
        }
        // This column sits outside the LazyColumn in the outer Column, so the button is laid out
        // below the scrolling area and never scrolls with the form.
        Column(
            modifier = fieldModifier
        ) {
            Spacer(modifier = spacerModifier)
            // Focus is cleared first, so the focused field loses focus before `proceedClick` runs.
            // No field validator is called from this handler, so whole-form validation on submit
            // rests with `proceedClick`.
            SolidOutlinedButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.submit),
                onClick = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    proceedClick()
                }
            )
            // This trailing spacer mirrors the one above the button, leaving one padding unit
            // between the button and the bottom edge.
            Spacer(modifier = spacerModifier)
        }
    }
}
