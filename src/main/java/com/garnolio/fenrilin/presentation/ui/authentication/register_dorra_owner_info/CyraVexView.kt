/*
 * Renders one step of an account registration as a single scrolling Compose form, showing name and
 * phone as read-only fields, with email, birthday, password, confirmation and gender as inputs,
 * plus one or two terms-and-conditions links. Every value and every error flag is a MutableState
 * owned by the caller; the view only writes into them and calls the validate lambdas it was given.
 * Typing a non-empty value clears that field's error, while pressing the keyboard's Next action
 * runs the field's validator and reads the error pair straight back to decide whether focus may
 * advance. Choosing a gender validates at once, and the submit button hands everything to
 * proceedClick.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.register_dorra_owner_info

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.fragment.app.FragmentActivity
import com.garnolio.fenrilin.domain.authentication.CommunityDetails
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.components.RegisterProgressView
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.RoundedDashedContainer
import com.garnolio.fenrilin.presentation.components.picker.GenderPicker
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.CountryPickerOutlinedTextField
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.fenrilin.presentation.components.textfield.SolidPasswordOutlinedTextField
import com.garnolio.fenrilin.presentation.dialog.showDatePicker
import com.garnolio.fenrilin.utils.Language
import com.garnolio.marsaBaghush.R
import network.Resource
import ui.theme.PermitStatusColors.FieldBackgroundColor
import ui.theme.PermitStatusColors.HintColor
import ui.theme.PermitStatusColors.LinkColor
import ui.theme.PermitStatusColors.PrimaryTextColor
import windowsize.rememberWindowInfo

/**
 * Each error state is a Pair whose first value is the error flag and whose second is the message
 * passed to ErrorValidationText. Each validate lambda must update its matching pair synchronously,
 * because the Next handlers read the pair on the line right after the call. The community terms
 * box appears only when communityInfo holds content whose termsFlag equals 1.
 */
@Composable
fun DalvoRiaView(
    activity: FragmentActivity,
    language: MutableState<Language>,
    nameTextState: MutableState<String>,
    emailTextState: MutableState<String>,
    birthdayTextState: MutableState<String>,
    countryCodeTextState: MutableState<String>,
    phoneTextState: MutableState<String>,
    passwordTextState: MutableState<String>,
    confirmPasswordTextState: MutableState<String>,
    passwordVisibility: MutableState<Boolean>,
    confirmPasswordVisibility: MutableState<Boolean>,
    genderTextState: MutableState<String>,
    generalError: MutableState<Boolean>,
    emailTextStateError: MutableState<Pair<Boolean, String>>,
    emailMatchTextStateError: MutableState<Pair<Boolean, String>>,
    birthdayTextStateError: MutableState<Pair<Boolean, String>>,
    passwordTextStateError: MutableState<Pair<Boolean, String>>,
    confirmPasswordTextStateError: MutableState<Pair<Boolean, String>>,
    passwordMatchTextStateError: MutableState<Pair<Boolean, String>>,
    genderStateError: MutableState<Pair<Boolean, String>>,
    communityInfo: MutableState<Resource<CommunityDetails>?>,
    validateEmail: () -> Unit,
    validateBirthday: () -> Unit,
    validatePassword: () -> Unit,
    validatePasswordMatch: () -> Unit,
    validateConfirmPassword: () -> Unit,
    validateGender: () -> Unit,
    proceedClick: () -> Unit
){
    // The focus manager moves focus forward after a Next action passes validation and clears focus
    // on submit. The keyboard controller is nullable, so every use of it is a safe call and does
    // nothing when no controller is available. The URI handler opens whichever link the user taps.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val uriHandler = LocalUriHandler.current
    // The window info supplies screenWidth for the logo size and windowDimensions.verticalPadding.
    // That padding is reused below as the horizontal inset of every field, not only for vertical
    // spacing.
    val windowInfo = rememberWindowInfo()
    val dimensions = windowInfo.windowDimensions

    // This is a local alias so that the title, the field text, the borders and the gender label
    // all share one colour value.
    val customColor = PrimaryTextColor

    // The whole form sits in a single item, so the list scrolls it as one block. This gives
    // scrolling without any lazy recycling of individual fields.
    LazyColumn(modifier = Modifier
        .fillMaxSize()) {
        item {
            Column(modifier = Modifier.fillMaxSize(),horizontalAlignment = Alignment.Start) {


                // The logo takes two thirds of the screen width, so a 360 dp wide screen gives a
                // 240 dp wide image. ContentScale.Fit keeps its aspect ratio within that width.
                Image(
                    painter = painterResource(id = R.drawable.hello),
                    contentDescription = "Welcome logo",
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .width(windowInfo.screenWidth / 1.5f)
                        .align(Alignment.CenterHorizontally)

                )

                // A Spacer has no content of its own, so padding(all = p) makes it 2p tall. With
                // verticalPadding at 8 dp, the value p = 16 dp gives a 32 dp gap; the
                // single-padding spacers below give half that.
                Spacer(modifier = Modifier.padding(all = dimensions.verticalPadding*2))



                // The progress value is a fixed step number passed to the shared progress
                // indicator of the registration flow.
                RegisterProgressView(modifier = Modifier.align(Alignment.CenterHorizontally), progress = 2)


                Spacer(modifier = Modifier.padding(all = dimensions.verticalPadding*2))

                Body1Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = stringResource(R.string.register_owner_info_title),
                    color = customColor,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.padding(all = dimensions.verticalPadding*2))

                // The name field is disabled, so it only displays nameTextState as supplied by the
                // caller. Its onValueChange is kept in step with the other fields.
                SolidOutlinedTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensions.verticalPadding,
                            end = dimensions.verticalPadding),
                    value = nameTextState.value,
                    onValueChange ={ name ->
                        nameTextState.value = name
                    },
                    enabled = false,
                    label = stringResource(R.string.register_owner_name_placeholder),
                    placeholder = stringResource(R.string.register_owner_name_placeholder),
                    singleLine = true
                )

                Spacer(modifier = Modifier.padding(all = dimensions.verticalPadding))

                // The email is checked only when the user presses Next. Typing only clears old
                // errors and never sets a new one.
                SolidOutlinedTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensions.verticalPadding,
                            end = dimensions.verticalPadding),
                    value = emailTextState.value,
                    onValueChange = { email ->
                        emailTextState.value = email
                        if (email.isNotEmpty()) {
                            // An empty value leaves the current error in place, so deleting the
                            // whole address keeps the red state until it is validated again. A
                            // non-empty value resets both the field error and the form-wide
                            // generalError.
                            generalError.value = false
                            emailTextStateError.value = false to ""
                        }
                    },
                    label = stringResource(R.string.register_owner_email_placeholder),
                    placeholder = stringResource(R.string.register_owner_email_placeholder),
                    isError = emailTextStateError.value.first,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = {
                        validateEmail()
                        generalError.value = emailTextStateError.value.first
                        if (!emailTextStateError.value.first) {
                            // Focus advances only when validateEmail left the error flag false. On
                            // failure, focus stays on the email field and generalError mirrors the
                            // flag.
                            focusManager.moveFocus(FocusDirection.Next)
                        }
                    }),
                    singleLine = true
                )
                // The whole state object is passed rather than its value, so the message below the
                // field follows later changes to the pair.
                ErrorValidationText(errorState = emailTextStateError)
                Spacer(modifier = Modifier.padding(all = dimensions.verticalPadding))

                // The phone field is disabled as well, and its country-code callback is a no-op.
                // The number shown comes entirely from phoneTextState.
                CountryPickerOutlinedTextField(modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensions.verticalPadding,
                        end = dimensions.verticalPadding),
                    value = phoneTextState.value,
                    onValueChange = {phone ->
                        phoneTextState.value = phone
                    },
                    enabled = false,
                    label = stringResource(R.string.register_owner_phone_placeholder),
                    placeholder = stringResource(R.string.register_owner_phone_placeholder),
                    singleLine = true,
                    onCountryCodeChange = {}
                )
                Spacer(modifier = Modifier.padding(all = dimensions.verticalPadding))


                // The birthday field is disabled, so it cannot be typed into. Instead, the
                // clickable modifier on it opens the date picker, which is the way a birthday gets
                // set here.
                SolidOutlinedTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensions.verticalPadding,
                            end = dimensions.verticalPadding)
                        .clickable {
                            // The picker callback repeats the onValueChange logic: it stores the
                            // date, and only when the date is non-empty does it clear generalError
                            // and the birthday error.
                            showDatePicker(activity, { date ->
                                birthdayTextState.value = date
                                if (date.isNotEmpty()) {
                                    generalError.value = false
                                    birthdayTextStateError.value = false to ""
                                }
                            })
                        },
                    value = birthdayTextState.value,
                    onValueChange = { birthday ->
                        birthdayTextState.value = birthday
                        if (birthday.isNotEmpty()) {
                            // This path mirrors the picker callback, so whichever route updates
                            // birthdayTextState leaves the error states consistent.
                            generalError.value = false
                            birthdayTextStateError.value = false to ""
                        }
                    },
                    enabled = false,
                    label = stringResource(R.string.register_owner_date_of_birth_placeholder),
                    placeholder = stringResource(R.string.register_owner_date_of_birth_placeholder),
                    isError = birthdayTextStateError.value.first,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = {
                        validateBirthday()
                        generalError.value = birthdayTextStateError.value.first
                        if (!birthdayTextStateError.value.first) {
                            // Focus moves on only when validateBirthday left the birthday error
                            // flag false.
                            focusManager.moveFocus(FocusDirection.Next)
                        }
                    }),
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = customColor,
                        unfocusedTextColor = customColor,
                        disabledTextColor = customColor,
                        errorTextColor = Color.Transparent,
                        focusedContainerColor = FieldBackgroundColor,
                        unfocusedContainerColor = FieldBackgroundColor,
                        disabledContainerColor = FieldBackgroundColor,
                        errorContainerColor = FieldBackgroundColor,
                        cursorColor = FieldBackgroundColor,
                        errorCursorColor = FieldBackgroundColor,
                        focusedBorderColor = FieldBackgroundColor,
                        unfocusedBorderColor = customColor,
                        disabledBorderColor = customColor,
                        errorBorderColor = HintColor,
                        focusedLeadingIconColor = customColor,
                        unfocusedLeadingIconColor = customColor,
                        disabledLeadingIconColor = HintColor,
                        errorLeadingIconColor = HintColor,
                        focusedTrailingIconColor = HintColor,
                        unfocusedTrailingIconColor = HintColor,
                        disabledTrailingIconColor = HintColor,
                        errorTrailingIconColor = HintColor,
                        focusedLabelColor = HintColor
                    )
                )

                // The birthday error message shows under the field whenever the flag is set,
                // whether it was set here or by the caller.
                ErrorValidationText(errorState = birthdayTextStateError)
                Spacer(modifier = Modifier.padding(all = dimensions.verticalPadding))


                // The password field shares passwordVisibility with its own toggle, separate from
                // the confirmation field's visibility state.
                SolidPasswordOutlinedTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensions.verticalPadding,
                            end = dimensions.verticalPadding),
                    value = passwordTextState.value,
                    onValueChange = { password ->
                        passwordTextState.value = password
                        if (password.isNotEmpty()) {
                            // Any non-empty edit clears the password error and re-runs
                            // validatePasswordMatch. This keeps the mismatch message in step with
                            // both fields as the user types.
                            generalError.value = false
                            passwordTextStateError.value = false to ""
                            validatePasswordMatch()
                        }
                    },
                    passwordVisibility = passwordVisibility,
                    label = stringResource(R.string.register_owner_password_placeholder),
                    placeholder = stringResource(R.string.register_owner_password_placeholder),
                    isError = passwordTextStateError.value.first,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = {
                        validatePassword()
                        generalError.value = passwordTextStateError.value.first
                        if (!passwordTextStateError.value.first) {
                            // Focus advances to the confirmation field only after validatePassword
                            // reports no error.
                            focusManager.moveFocus(FocusDirection.Next)
                        }
                    }),
                    singleLine = true
                )
                ErrorValidationText(errorState = passwordTextStateError)
                Spacer(modifier = Modifier.padding(all = dimensions.verticalPadding))


                // The confirmation field has its own visibility state, so its mask can be toggled
                // apart from the main password.
                SolidPasswordOutlinedTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensions.verticalPadding,
                            end = dimensions.verticalPadding),
                    value = confirmPasswordTextState.value,
                    onValueChange = { password ->
                        confirmPasswordTextState.value = password
                        if (password.isNotEmpty()) {
                            // Editing the confirmation also re-checks the match on every non-empty
                            // keystroke, just as the password field does.
                            generalError.value = false
                            confirmPasswordTextStateError.value = false to ""
                            // This updates passwordMatchTextStateError, which the isError
                            // expression below reads together with the confirmation error.
                            validatePasswordMatch()
                        }
                    },
                    passwordVisibility = confirmPasswordVisibility,
                    label = stringResource(R.string.register_owner_confirm_password_placeholder),
                    placeholder = stringResource(R.string.register_owner_confirm_password_placeholder),
                    isError = confirmPasswordTextStateError.value.first && passwordMatchTextStateError.value.first,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = {
                        validateConfirmPassword()
                        generalError.value = confirmPasswordTextStateError.value.first
                        if (!confirmPasswordTextStateError.value.first && !passwordMatchTextStateError.value.first) {
                            // Because this is the last text field, the keyboard is hidden instead
                            // of moving focus. That happens only when both the confirmation error
                            // and the match error are clear, while generalError follows the
                            // confirmation error alone.
                            keyboardController?.hide()
                        }
                    }),
                    singleLine = true
                )
                // Two messages can stack here: one for an invalid confirmation and one for a
                // mismatch with the password.
                ErrorValidationText(errorState = confirmPasswordTextStateError)
                ErrorValidationText(errorState = passwordMatchTextStateError)
                Spacer(modifier = Modifier.padding(all = dimensions.verticalPadding))

                // The gender heading turns the MaterialTheme error colour while genderStateError
                // is set, because the picker itself takes no error flag.
                Body1Text(
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(
                            start = dimensions.verticalPadding*2,
                            end = dimensions.verticalPadding*2),
                    text = stringResource(R.string.register_owner_gender_placeholder),
                    color = if (genderStateError.value.first) MaterialTheme.colors.error else customColor,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.padding(all = dimensions.verticalPadding*2))

                // Unlike the text fields, picking a gender validates immediately with no Next
                // step. Selecting any option therefore re-evaluates and clears or sets
                // genderStateError at once.
                GenderPicker(
                    modifier = Modifier.padding(start = dimensions.verticalPadding, end = dimensions.verticalPadding),
                    selectedGender = genderTextState.value,
                    onGenderSelected = { gender ->
                        genderTextState.value = gender
                        validateGender() }
                )
                ErrorValidationText(errorState = genderStateError)
                Spacer(modifier = Modifier.padding(all = dimensions.verticalPadding*2))

                // The application terms box is always shown. Its content builds an annotated
                // string in which only the link text carries a tag.
                RoundedDashedContainer(modifier = Modifier
                    .padding(start = dimensions.verticalPadding, end = dimensions.verticalPadding)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                    content = {
                        val languageCode = language.value.code
                        val annotatedTerms = buildAnnotatedString {
                            // The leading sentence is added before the annotation is pushed, so
                            // taps on it find no "terms" annotation and open nothing.
                            withStyle(style = SpanStyle(color = MaterialTheme.colors.onSurface)) {
                                append(stringResource(R.string.register_owner_application_terms) + " ")
                            }
                            // The link target depends on the build flavour. When
                            // FlavorParams.APP_ID matches the Brisavan app ID, the page path
                            // includes the current language code, falling back to the English path
                            // if the code is null. Any other build gets one fixed page.
                            pushStringAnnotation(
                                tag = "terms",
                                annotation = if (FlavorParams.APP_ID == ApplicationID.Brisavan.appID) {
                                    if (languageCode != null) "https://www.client.example/" + languageCode + "/terms-conditions/"
                                    else "https://www.client.example/en/terms-conditions/"
                                } else "https://www.app.example/TC.html"
                            )
                            // Only this span is styled with LinkColor, and it lies inside the
                            // pushed annotation's range.
                            withStyle(style = SpanStyle(color = LinkColor)) {
                                append(stringResource(R.string.register_owner_application_terms_conditions))
                            }
                            // Pop closes the annotation so that it spans exactly the link text.
                            // Without it, anything appended later would also count as part of the
                            // link.
                            pop()
                        }

                        ClickableText(
                            text = annotatedTerms,
                            modifier = Modifier
                                .padding(all = dimensions.verticalPadding*2)
                                .fillMaxWidth(),
                            style = MaterialTheme.typography.subtitle2,
                            onClick = { offset ->
                                var url = annotatedTerms.getStringAnnotations(
                                    tag = "terms",
                                    start = offset,
                                    end = offset
                                ).firstOrNull()?.item ?: ""
                                annotatedTerms.getStringAnnotations(
                                    tag = "policy",
                                    start = offset,
                                    end = offset
                                ).firstOrNull()?.let { annotation ->
                                    url = annotation.item
                                }
                                if (url.isNotEmpty()) {
                                    // The url comes from annotations at the tapped offset: a
                                    // "terms" match sets it, and a "policy" match, if found,
                                    // replaces it. A tap outside every annotated range leaves the
                                    // empty string, so nothing is opened.
                                    uriHandler.openUri(url)
                                }
                            }
                        )
                    })

                // The safe-call chain yields null when the resource, its data or its content is
                // missing. Null, or any value other than 1, hides the community terms box.
                val termsFlag = communityInfo.value?.data?.content?.termsFlag

                // Only an exact termsFlag of 1 shows the second box.
                if (termsFlag == 1){
                    Spacer(modifier = Modifier.padding(all = dimensions.verticalPadding))
                    // This box uses the same layout as the application terms box, with text and a
                    // link taken from the community details.
                    RoundedDashedContainer(modifier = Modifier
                        .padding(start = dimensions.verticalPadding, end = dimensions.verticalPadding)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                        content = {
                            val annotatedTerms = buildAnnotatedString {
                                withStyle(style = SpanStyle(color = MaterialTheme.colors.onSurface)) {
                                    append(stringResource(R.string.register_owner_community_terms) + " ")
                                }
                                // This relies on termsURL being non-null whenever termsFlag is 1.
                                // The !! assertion throws during composition if the community
                                // content has the flag set without a URL.
                                pushStringAnnotation(
                                    tag = "terms",
                                    annotation = communityInfo.value?.data?.content?.termsURL!!
                                )
                                // The link text reuses the same string resource as the application
                                // terms link.
                                withStyle(style = SpanStyle(color = LinkColor)) {
                                    append(stringResource(R.string.register_owner_application_terms_conditions))
                                }
                                // The policy sentence is appended before pop, so its characters
                                // also fall inside the "terms" annotation's range, along with the
                                // link text.
                                withStyle(style = SpanStyle(color = MaterialTheme.colors.onSurface)) {
                                    append(" " + stringResource(R.string.register_owner_application_policy) + " ")
                                }
                                pop()
                            }

                            ClickableText(
                                text = annotatedTerms,
                                modifier = Modifier
                                    .padding(all = dimensions.verticalPadding*2)
                                    .fillMaxWidth(),
                                style = MaterialTheme.typography.subtitle2,
                                onClick = { offset ->
                                    val annotations = annotatedTerms.getStringAnnotations(
                                        start = offset,
                                        end = offset
                                    )
                                    // Offsets below 74 are looked up under the "terms" tag, the rest under "policy"
                                    val url = if (offset < 74) {
                                        // getStringAnnotations here is called without a tag, so
                                        // the list holds annotations of every tag covering the
                                        // tapped offset. The filter by tag then picks among them,
                                        // and a miss gives an empty url.
                                        annotations.firstOrNull { it.tag == "terms" }?.item ?: ""
                                    } else {
                                        annotations.firstOrNull { it.tag == "policy" }?.item ?: ""
                                    }
                                    if (url.isNotEmpty()) {
                                        // An empty url means the tap hit no matching annotation,
                                        // and no URI is opened.
                                        uriHandler.openUri(url)
                                    }
                                }
                            )
                        })
                }

                Spacer(modifier = Modifier.padding(all = dimensions.verticalPadding))

                // Submit runs no validation of its own. It ends editing by clearing focus, hides
                // the keyboard if a controller exists, and then calls proceedClick, which must
                // perform any final checks.
                SolidOutlinedButton(
                    modifier = Modifier
                        .padding(start = dimensions.verticalPadding, end = dimensions.verticalPadding)
                        .align(Alignment.CenterHorizontally),
                    text = stringResource(id = R.string.submit_register),
                    onClick = {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                        proceedClick()
                    }
                )

                // This trailing spacer keeps the submit button clear of the bottom edge when the
                // list is scrolled to its end.
                Spacer(modifier = Modifier.padding(all = dimensions.verticalPadding))
            }
        }
    }
}
