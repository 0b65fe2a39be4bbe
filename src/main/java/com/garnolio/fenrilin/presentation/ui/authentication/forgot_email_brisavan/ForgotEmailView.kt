/*
 * Collects a community and a phone number for email recovery, writing each choice into the
 * caller's state holders and leaving the checks to the callbacks. Choosing a community stores its
 * index and then calls onCommunityValidate. Typing a non-empty number clears the phone error
 * without validating, while the Done key runs onPhoneValidate. The country code chosen beside the
 * phone number is written into the emailAddress state. The logo and fields scroll in one list, and
 * the submit button stays below it.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.forgot_email_brisavan

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.garnolio.fenrilin.domain.authentication.Community
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.dropdown.DefaultDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.CountryPickerOutlinedTextField
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

/**
 * The forgot-email form of the community-only flow: the community dropdown and the phone field
 * with its country code, above the submit button. Picking a community or typing a number clears
 * that field's error; submitting clears focus first.
 */
@Composable
fun ForgotEmailView(
    communities: State<List<Community>>,
    selectedCommunityIndex: MutableIntState,
    communityError: MutableState<Pair<Boolean, String>>,
    emailAddress: MutableState<String>,
    phoneNumber: MutableState<String>,
    phoneError: MutableState<Pair<Boolean, String>>,
    onCommunityValidate: () -> Unit,
    onPhoneValidate: () -> Unit,
    isLoading: MutableState<Boolean>,
    onSubmit: () -> Unit
) {
    // The window-dependent padding sets both the side margins and every gap in the form.
    val windowInfo = rememberWindowInfo()
    val focusManager = LocalFocusManager.current
    val padding = windowInfo.windowDimensions.verticalPadding
    Column(modifier = Modifier.fillMaxSize().padding(start = padding, end = padding)) {
        // weight(1f, true) makes the list take only the height the submit button leaves free.
        LazyColumn(modifier = Modifier.fillMaxSize().weight(1f, true)) {
            item {
                // Start alignment applies to the fields; the logo overrides it with its own
                // CenterHorizontally.
                Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.Start) {
                    // Padding on a zero-size Spacer applies to both sides, so this gap is 4 ×
                    // padding tall; for example, an 8.dp padding gives 32.dp.
                    Spacer(Modifier.padding(padding * 2))
                    // The logo's box is square at half the screen width, so a 360.dp-wide screen
                    // gives 180.dp, and FillWidth scales the image to that width.
                    Image(
                        painter = painterResource(id = R.drawable.masa_logo),
                        contentDescription = "logo",
                        modifier = Modifier
                            .size(windowInfo.screenWidth / 2)
                            .align(Alignment.CenterHorizontally),
                        contentScale = ContentScale.FillWidth
                    )
                    Spacer(Modifier.padding(padding * 2))
                    // Labels map one for one onto communities, with a null name shown as an empty
                    // string, so the selected index is also the index into communities. The index
                    // is stored before onCommunityValidate, so the check sees the new pick.
                    DefaultDropdownMenu(
                        items = communities.value.map { it.name.orEmpty() },
                        selectedIndex = selectedCommunityIndex.intValue,
                        label = stringResource(id = R.string.register_community),
                        isError = communityError.value.first,
                        modifier = Modifier.fillMaxWidth(),
                        onItemSelected = { index, _ ->
                            selectedCommunityIndex.intValue = index
                            onCommunityValidate()
                        },
                    )
                    // Shows the flag and message from communityError, the same state that colours
                    // the dropdown.
                    ErrorValidationText(communityError)
                    Spacer(Modifier.padding(padding))
                    // Only non-empty input clears the error; deleting down to empty leaves the
                    // error state as it is. On Done the number is validated first, then
                    // clearFocus(false) drops focus without forcing it.
                    CountryPickerOutlinedTextField(
                        value = phoneNumber.value,
                        onValueChange = { input ->
                            phoneNumber.value = input
                            if (input.isNotEmpty()) phoneError.value = Pair(false, "")
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = stringResource(id = R.string.contact_us_contact_number),
                        placeholder = stringResource(id = R.string.contact_us_contact_number),
                        isError = phoneError.value.first,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Phone,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = {
                            onPhoneValidate()
                            focusManager.clearFocus(false)
                        }),
                        singleLine = true,
                        onCountryCodeChange = { code -> emailAddress.value = code }
                    )
                    // This error line reflects both onPhoneValidate and the clearing done while
                    // typing.
                    ErrorValidationText(phoneError)
                    Spacer(Modifier.padding(padding))
                }
            }
        }
        // As with the Done key, focus is released without force before onSubmit runs; no field is
        // validated here.
        SolidOutlinedButton(
            modifier = Modifier.fillMaxWidth().padding(padding),
            text = stringResource(R.string.submit),
            onClick = {
                focusManager.clearFocus(false)
                onSubmit()
            }
        )
    }
}
