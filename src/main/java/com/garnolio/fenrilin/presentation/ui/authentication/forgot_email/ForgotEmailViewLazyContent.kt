/*
 * Adds the forgot-email form to a lazy list as one item: a logo, a district dropdown, a community
 * dropdown and a phone field with a country picker, each input followed by its error text. The
 * caller owns all the state holders. The view reads them to render and writes back the chosen
 * indices, the typed number and the country code. Picking a district calls onDistrictSelected with
 * its index and label, stores the index, then runs onDistrictDismissed. Picking a community stores
 * its index and runs onCommunityDismissed. Pressing Done runs onSubmitClick, then checks the phone
 * error flag to decide whether focus moves on.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.forgot_email

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.garnolio.fenrilin.domain.authentication.Community
import com.garnolio.fenrilin.domain.authentication.District
import com.garnolio.fenrilin.presentation.components.dropdown.DefaultDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationText
import com.garnolio.fenrilin.presentation.components.textfield.CountryPickerOutlinedTextField
import com.garnolio.marsaBaghush.R
import windowsize.WindowInfo

/**
 * Implements (LazyListScope) -> Unit, so an instance can be handed to a lazy list as its content.
 */
internal class ForgotEmailViewLazyContent(
    private val dimens: WindowInfo,
    private val districtsState: State<List<District>>,
    private val districtIndexState: MutableIntState,
    private val districtErrorState: MutableState<Pair<Boolean, String>>,
    private val onDistrictSelected: (index: Int, value: String) -> Unit,
    private val onDistrictDismissed: () -> Unit,
    private val communitiesState: State<List<Community>?>,
    private val communityIndexState: MutableIntState,
    private val communityErrorState: MutableState<Pair<Boolean, String>>,
    private val onCommunityDismissed: () -> Unit,
    private val emailState: MutableState<String>,
    private val emailErrorState: MutableState<Pair<Boolean, String>>,
    private val phoneState: MutableState<String>,
    private val onSubmitClick: () -> Unit,
    private val focusController: FocusManager,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        // The whole form sits in a single item, so it scrolls as one block rather than as separate
        // rows.
        lazyColumn.item {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = dimens.windowDimensions.verticalPadding,
                        end = dimens.windowDimensions.verticalPadding
                    ),
                horizontalAlignment = Alignment.Start
            ) {
                // Modifier.padding on an empty Spacer pads every side, so its height is twice the
                // value given: with verticalPadding of 8.dp, 8.dp * 2 = 16.dp, and the gap is
                // 32.dp tall.
                Spacer(Modifier.padding(dimens.windowDimensions.verticalPadding * 2))

                // The logo is a square half the screen width, centred even though the column
                // aligns its children to the start.
                Image(
                    painter = painterResource(id = R.drawable.masa_logo),
                    contentDescription = "logo",
                    modifier = Modifier
                        .size(dimens.screenWidth / 2)
                        .align(Alignment.CenterHorizontally),
                    contentScale = ContentScale.FillWidth
                )

                Spacer(Modifier.padding(dimens.windowDimensions.verticalPadding * 2))

                // Null names become empty strings rather than being dropped, so dropdown positions
                // keep matching districtsState indices.
                DefaultDropdownMenu(
                    items = districtsState.value.map { it.name.orEmpty() },
                    selectedIndex = districtIndexState.intValue,
                    label = stringResource(id = R.string.register_district),
                    isError = districtErrorState.value.first,
                    modifier = Modifier.fillMaxWidth(),
                    onItemSelected = { index, value ->
                        onDistrictSelected(index, value)
                        districtIndexState.intValue = index
                        onDistrictDismissed()
                    },
                )

                ErrorValidationText(districtErrorState)

                Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding))

                // A null communities list shows an empty dropdown. Only the chosen index is kept,
                // because the label argument is ignored.
                DefaultDropdownMenu(
                    items = communitiesState.value?.map { it.name.orEmpty() } ?: listOf(),
                    selectedIndex = communityIndexState.intValue,
                    label = stringResource(id = R.string.register_community),
                    isError = communityErrorState.value.first,
                    modifier = Modifier.fillMaxWidth(),
                    onItemSelected = { index, _ ->
                        communityIndexState.intValue = index
                        onCommunityDismissed()
                    },
                )

                ErrorValidationText(communityErrorState)

                Spacer(Modifier.padding(dimens.windowDimensions.verticalPadding))

                // emailState holds the phone number and phoneState the country code.
                CountryPickerOutlinedTextField(
                    value = emailState.value,
                    onValueChange = { input ->
                        emailState.value = input
                        if (input.isNotEmpty()) {
                            // The error is cleared only for non-empty input. For example, typing
                            // "5" over an error pair (true, message) gives (false, ""), while
                            // deleting back to "" leaves whatever pair is current.
                            emailErrorState.value = Pair(false, "")
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(id = R.string.contact_us_contact_number),
                    placeholder = stringResource(id = R.string.contact_us_contact_number),
                    isError = emailErrorState.value.first,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            onSubmitClick()
                            // Only advance focus when the submitted value passed validation
                            if (!emailErrorState.value.first) {
                                // The flag is read right after onSubmitClick returns, so only an
                                // error it set during that call blocks the move. Focus is cleared
                                // in either case.
                                focusController.moveFocus(FocusDirection.Next)
                            }
                            focusController.clearFocus(false)
                        }
                    ),
                    singleLine = true,
                    onCountryCodeChange = { phoneCountry -> phoneState.value = phoneCountry }
                )

                // Gets the same error pair whose first value drives isError on the field above.
                ErrorValidationText(emailErrorState)

                Spacer(Modifier.padding(dimens.windowDimensions.verticalPadding))

            }
        }
    }
}
