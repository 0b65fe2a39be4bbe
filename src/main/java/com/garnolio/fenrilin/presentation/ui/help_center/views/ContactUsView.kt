/*
 * Renders the contact-us form of the help center as a Compose screen whose every value, error flag
 * and list lives in state objects owned by the caller, so this function only reads and writes
 * them. Typing writes the field's text and, once the text is non-empty, clears that field's error
 * and the shared general error. Pressing Next sends a validation event through onMakeAction and
 * then reads the error state back to decide whether focus may move on. District selection calls
 * getCommunities, which supplies the community list. The submit button sits outside the scrolling
 * form and sends SupportEvent.
 */
package com.garnolio.fenrilin.presentation.ui.help_center.views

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
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.garnolio.fenrilin.domain.authentication.Community
import com.garnolio.fenrilin.domain.authentication.District
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.dropdown.DefaultDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.CountryPickerOutlinedTextField
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.fenrilin.presentation.ui.help_center.HelpCenterEvent
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo as appDimensions
import kotlin.Pair

/**
 * Each error state is a pair whose first value is the flag passed to isError; the same state
 * object goes to ErrorValidationText below each field. generalErrorValue is shared by all fields
 * and holds only the outcome of the most recent edit or Next press, not a summary of the form. For
 * example, a failed name check sets it true, and then typing one letter into the email field sets
 * it false while the name error stays true.
 */
@Composable
fun ContactUsView(
    isInternational: Boolean,
    districtsList: State<List<District>>,
    communitiesList: State<List<Community>?>,
    selectedDistrictIndex: MutableIntState,
    selectedCommunityIndex: MutableIntState,
    nameTextStateValue: MutableState<String>,
    emailTextStateValue: MutableState<String>,
    unitTextStateValue: MutableState<String>,
    phoneTextStateValue: MutableState<String>,
    descriptionTextStateValue: MutableState<String>,
    countryCodeTextStateValue: MutableState<String>,
    generalErrorValue: MutableState<Boolean>,
    districtTextStateError: MutableState<Pair<Boolean, String>>,
    communityTextStateError: MutableState<Pair<Boolean, String>>,
    nameTextStateErrorValue: MutableState<Pair<Boolean, String>>,
    emailTextStateErrorValue: MutableState<Pair<Boolean, String>>,
    unitTextStateErrorValue: MutableState<Pair<Boolean, String>>,
    phoneTextStateErrorValue: MutableState<Pair<Boolean, String>>,
    onMakeAction: (HelpCenterEvent) -> Unit,
    getCommunities: (Int, String) -> Unit,
    onValidateDistrict: () -> Unit,
    onValidateCommunity: () -> Unit,
) {
    // Used by the Next handlers to step focus through the fields in order, and by the submit
    // button to drop focus.
    val focusManager = LocalFocusManager.current
    // The controller may be null, so the submit handler hides the keyboard with a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Supplies the spacing values and the screen height used to size the description field.
    val dimensions = appDimensions()

    // The outer column splits the screen into a scrolling form and a fixed footer holding the
    // submit button.
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives the list all the height the footer does not take, which keeps the
        // button pinned at the bottom while the fields scroll above it.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
        ) {
            // The whole form is one item, so the lazy list acts as a scroll container and every
            // field is composed at once rather than item by item.
            item {
                // The focus order used by moveFocus(Next) follows the order of the fields in this
                // column.
                Column(modifier = Modifier.fillMaxSize()) {
                    // A spacer sized with padding gets that amount on every side, so it is twice
                    // as tall as one sized with height. With a medium spacing of 16dp it takes
                    // 32dp against 16dp. Both forms appear in this file.
                    Spacer(modifier = Modifier.padding(dimensions.spacing.medium))
                    // Reading .value here during composition subscribes this field to the state,
                    // so outside writes to the name state redraw it.
                    nameTextStateValue.value.let { text ->
                        SolidOutlinedTextField(
                            value = text,
                            onValueChange = { value ->
                                nameTextStateValue.value = value
                                if (value.isNotEmpty()) {
                                    // Errors are cleared only when the new text is non-empty.
                                    // Erasing the field neither raises nor clears an error; it
                                    // waits for the next validation.
                                    generalErrorValue.value = false
                                    // The empty message goes with the false flag, so the error
                                    // text and the isError outline are reset together.
                                    nameTextStateErrorValue.value = Pair(false, "")
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = dimensions.spacing.medium, end = dimensions.spacing.medium),
                            label = stringResource(id = R.string.contact_us_name),
                            placeholder = stringResource(id = R.string.contact_us_name),
                            isError = nameTextStateErrorValue.value.first,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Next,
                            ),
                            // Validate the field and only move on when it has no error
                            keyboardActions = KeyboardActions(onNext = {
                                onMakeAction(HelpCenterEvent.ValidateNameEvent)
                                generalErrorValue.value = nameTextStateErrorValue.value.first
                                if (!nameTextStateErrorValue.value.first)
                                    focusManager.moveFocus(FocusDirection.Next)
                            }),
                            singleLine = true,
                        )
                    }
                    // Receives the same state whose flag drives isError above, so the outline and
                    // the message come from one source.
                    ErrorValidationText(errorState = nameTextStateErrorValue)
                    // This spacer follows the name field whether or not the district and community
                    // pickers below are shown.
                    Spacer(modifier = Modifier.height(dimensions.spacing.medium))
                    // District and community pickers appear only for non-international users and
                    // only when the flavor's APP_ID is not the Brisavan application ID; in every
                    // other case neither dropdown nor its error text is shown.
                    if (!isInternational && FlavorParams.APP_ID != ApplicationID.Brisavan.appID) {
                        // Items are the district names in list order, so the index passed to
                        // onItemSelected is also a position in districtsList. On selection,
                        // communities are requested first, with a null name replaced by an empty
                        // string. Then the index is stored and the district is validated.
                        DefaultDropdownMenu(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = dimensions.spacing.medium, end = dimensions.spacing.medium),
                            label = stringResource(id = R.string.register_district),
                            items = districtsList.value.map { it.name },
                            selectedIndex = selectedDistrictIndex.intValue,
                            isError = districtTextStateError.value.first,
                            onItemSelected = { index, value ->
                                getCommunities(index, value ?: "")
                                selectedDistrictIndex.intValue = index
                                onValidateDistrict()
                            }
                        )
                        // The district error is set only through onValidateDistrict; nothing in
                        // this view clears it on selection.
                        ErrorValidationText(errorState = districtTextStateError)
                        Spacer(modifier = Modifier.height(dimensions.spacing.medium))
                        // A null community list shows as an empty dropdown instead of failing,
                        // which covers the time before getCommunities has supplied a list.
                        DefaultDropdownMenu(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = dimensions.spacing.medium, end = dimensions.spacing.medium),
                            label = stringResource(id = R.string.register_community),
                            items = communitiesList.value?.map { it.name } ?: emptyList(),
                            selectedIndex = selectedCommunityIndex.intValue,
                            isError = communityTextStateError.value.first,
                            onItemSelected = { index, _ ->
                                selectedCommunityIndex.intValue = index
                                onValidateCommunity()
                            }
                        )
                        // As with districts, the community error changes only through the caller's
                        // onValidateCommunity.
                        ErrorValidationText(errorState = communityTextStateError)
                        // Closes the conditional picker block with the larger padding spacer
                        // before the unit field.
                        Spacer(modifier = Modifier.padding(dimensions.spacing.medium))
                    }
                    // Unlike the other fields, unit sends GuideEvent both on non-empty typing and
                    // on Next, not a validate event. Its Next handler still gates focus on the
                    // unit error flag.
                    unitTextStateValue.value.let { text ->
                        SolidOutlinedTextField(
                            value = text,
                            onValueChange = { value ->
                                unitTextStateValue.value = value
                                if (value.isNotEmpty()) {
                                    // Same rule as the name field: only non-empty text clears the
                                    // general and field errors.
                                    generalErrorValue.value = false
                                    // The unit error is reset before GuideEvent is sent, so the
                                    // handler sees a cleared flag.
                                    unitTextStateErrorValue.value = Pair(false, "")
                                    // Sent on every non-empty change, so each keystroke produces
                                    // one event.
                                    onMakeAction(HelpCenterEvent.GuideEvent)
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = dimensions.spacing.medium, end = dimensions.spacing.medium),
                            label = stringResource(id = R.string.register_unit),
                            placeholder = stringResource(id = R.string.register_unit),
                            isError = unitTextStateErrorValue.value.first,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Next,
                            ),
                            keyboardActions = KeyboardActions(onNext = {
                                onMakeAction(HelpCenterEvent.GuideEvent)
                                generalErrorValue.value = unitTextStateErrorValue.value.first
                                if (!unitTextStateErrorValue.value.first)
                                    focusManager.moveFocus(FocusDirection.Next)
                            }),
                            singleLine = true,
                        )
                    }
                    // Error text for the unit field, fed by the same state as its isError flag.
                    ErrorValidationText(errorState = unitTextStateErrorValue)
                    Spacer(modifier = Modifier.padding(dimensions.spacing.medium))
                    // International users get a plain phone field. Everyone else gets the
                    // country-picker field, the only place countryCodeTextStateValue is written;
                    // in the international branch the country code state is left unchanged.
                    if (isInternational) {
                        // The keyboard type is Phone, and validation runs through
                        // ValidatePhoneEvent when Next is pressed.
                        phoneTextStateValue.value.let { text ->
                            SolidOutlinedTextField(
                                value = text,
                                onValueChange = { value ->
                                    phoneTextStateValue.value = value
                                    if (value.isNotEmpty()) {
                                        // As elsewhere, clearing needs non-empty text, and the
                                        // general error is cleared along with the phone error.
                                        generalErrorValue.value = false
                                        phoneTextStateErrorValue.value = Pair(false, "")
                                    }
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = dimensions.spacing.medium, end = dimensions.spacing.medium),
                                label = stringResource(id = R.string.register_owner_phone_placeholder),
                                placeholder = stringResource(id = R.string.register_owner_phone_placeholder),
                                isError = phoneTextStateErrorValue.value.first,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Phone,
                                    imeAction = ImeAction.Next,
                                ),
                                keyboardActions = KeyboardActions(onNext = {
                                    onMakeAction(HelpCenterEvent.ValidatePhoneEvent)
                                    generalErrorValue.value = phoneTextStateErrorValue.value.first
                                    if (!phoneTextStateErrorValue.value.first)
                                        focusManager.moveFocus(FocusDirection.Next)
                                }),
                                singleLine = true,
                            )
                        }
                    } else {
                        // Same text, error and Next logic as the international branch, plus the
                        // onCountryCodeChange callback that stores the chosen code.
                        phoneTextStateValue.value.let { text ->
                            CountryPickerOutlinedTextField(
                                value = text,
                                onValueChange = { value ->
                                    phoneTextStateValue.value = value
                                    if (value.isNotEmpty()) {
                                        // Same clearing rule as the international phone field.
                                        generalErrorValue.value = false
                                        phoneTextStateErrorValue.value = Pair(false, "")
                                    }
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = dimensions.spacing.medium, end = dimensions.spacing.medium),
                                label = stringResource(id = R.string.register_owner_phone_placeholder),
                                placeholder = stringResource(id = R.string.register_owner_phone_placeholder),
                                isError = phoneTextStateErrorValue.value.first,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Phone,
                                    imeAction = ImeAction.Next,
                                ),
                                keyboardActions = KeyboardActions(onNext = {
                                    onMakeAction(HelpCenterEvent.ValidatePhoneEvent)
                                    generalErrorValue.value = phoneTextStateErrorValue.value.first
                                    if (!phoneTextStateErrorValue.value.first)
                                        focusManager.moveFocus(FocusDirection.Next)
                                }),
                                singleLine = true,
                                onCountryCodeChange = { code ->
                                    countryCodeTextStateValue.value = code
                                },
                            )
                        }
                    }
                    // Shared by both phone branches, since both read and write the same phone
                    // error state.
                    ErrorValidationText(errorState = phoneTextStateErrorValue)
                    Spacer(modifier = Modifier.padding(dimensions.spacing.medium))
                    // The email field follows the name pattern with an Email keyboard and
                    // ValidateEmailEvent on Next.
                    emailTextStateValue.value.let { text ->
                        SolidOutlinedTextField(
                            value = text,
                            onValueChange = { value ->
                                emailTextStateValue.value = value
                                if (value.isNotEmpty()) {
                                    // Only non-empty input clears the general and email errors.
                                    generalErrorValue.value = false
                                    emailTextStateErrorValue.value = Pair(false, "")
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = dimensions.spacing.medium, end = dimensions.spacing.medium),
                            label = stringResource(id = R.string.register_owner_email_placeholder),
                            placeholder = stringResource(id = R.string.register_owner_email_placeholder),
                            isError = emailTextStateErrorValue.value.first,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Email,
                                imeAction = ImeAction.Next,
                            ),
                            keyboardActions = KeyboardActions(onNext = {
                                onMakeAction(HelpCenterEvent.ValidateEmailEvent)
                                generalErrorValue.value = emailTextStateErrorValue.value.first
                                if (!emailTextStateErrorValue.value.first)
                                    focusManager.moveFocus(FocusDirection.Next)
                            }),
                            singleLine = true,
                        )
                    }
                    // Error text for the email field.
                    ErrorValidationText(errorState = emailTextStateErrorValue)
                    Spacer(modifier = Modifier.padding(dimensions.spacing.medium))
                    // The description has no error state and no validation. The default keyboard
                    // options and actions give it no Next step, and singleLine false lets it wrap.
                    // Its height is one sixth of the screen height, so on a screen 720dp tall it
                    // is 120dp. Its placeholder uses a different string resource than its label.
                    descriptionTextStateValue.value.let { text ->
                        SolidOutlinedTextField(
                            value = text,
                            onValueChange = { value ->
                                descriptionTextStateValue.value = value
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(dimensions.screenHeight / 6)
                                .padding(start = dimensions.spacing.medium, end = dimensions.spacing.medium),
                            label = stringResource(id = R.string.contact_us_description),
                            placeholder = stringResource(id = R.string.services_delivery_details_extra_details),
                            keyboardOptions = KeyboardOptions(),
                            keyboardActions = KeyboardActions(),
                            singleLine = false,
                        )
                    }
                    // Bottom gap inside the scrolling item so the description does not sit against
                    // the footer.
                    Spacer(modifier = Modifier.height(dimensions.spacing.medium))
                }
            }
        }
        // Footer column outside the lazy list, so the button does not scroll away with the form.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = dimensions.spacing.medium, end = dimensions.spacing.medium),
        ) {
            // Gap between the scrolling form and the button.
            Spacer(modifier = Modifier.height(dimensions.spacing.medium))
            // Clicking first drops focus without forcing it and hides the keyboard, then sends
            // SupportEvent. The view itself checks no field before sending it.
            SolidOutlinedButton(
                modifier = Modifier,
                text = stringResource(id = R.string.submit_send),
                onClick = {
                    focusManager.clearFocus(false)
                    keyboardController?.hide()
                    onMakeAction(HelpCenterEvent.SupportEvent)
                }
            )
            // Bottom margin below the button.
            Spacer(modifier = Modifier.height(dimensions.spacing.medium))
        }
    }
}
