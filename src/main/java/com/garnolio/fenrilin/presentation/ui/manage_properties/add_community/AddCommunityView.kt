/*
 * Builds the add-community form. Every field state and validation callback goes to
 * AddCommunityLazyContent, which fills the scrolling list. The registration text and submit button
 * stay outside the list, so they do not scroll with it. The caller owns every state (selected
 * indices, unit text, per-field error pairs and both lists), and this composable only reads them
 * or passes them on. Submit goes through AddCommunityDismissAction, built from the current focus
 * manager and keyboard controller together with onProceed.
 */
package com.garnolio.fenrilin.presentation.ui.manage_properties.add_community

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.domain.authentication.Community
import com.garnolio.fenrilin.domain.authentication.District
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * A column holding a scrolling list of district, community and unit inputs that fills the
 * remaining height, with a bottom area for the registration text and the submit button under it.
 */
@Composable
fun AddCommunityView(
    selectedDistrictIndex: MutableIntState,
    selectedCommunityIndex: MutableIntState,
    registrationInfo: State<String?>,
    unitTextState: MutableState<String>,
    unitTextStateError: MutableState<Pair<Boolean, String>>,
    districtTextStateError: MutableState<Pair<Boolean, String>>,
    communityTextStateError: MutableState<Pair<Boolean, String>>,
    districtsList: State<List<District>>,
    communitiesList: State<List<Community>?>,
    onValidateDistrict: () -> Unit,
    onValidateCommunity: () -> Unit,
    onValidateUnitNumber: () -> Unit,
    onProceed: () -> Unit,
    getCommunities: (Int, String) -> Unit
) {
    // Both are read once from composition locals, so the list content and the submit action share
    // the same instances. The keyboard controller may be null.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val windowInfo = rememberWindowInfo()
    val padding = windowInfo.windowDimensions.verticalPadding
    Column(
        modifier = Modifier.fillMaxSize().padding(start = padding, end = padding),
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f, true) gives the list the height left once the bottom column is measured.
        // Without the weight, fillMaxSize would take the whole height and push the button out.
        LazyColumn(
            modifier = Modifier.fillMaxSize().weight(1f, true),
            content = AddCommunityLazyContent(
                windowInfo, districtsList, selectedDistrictIndex, districtTextStateError, getCommunities,
                onValidateDistrict, communitiesList, selectedCommunityIndex, communityTextStateError,
                onValidateCommunity, unitTextState, unitTextStateError, onValidateUnitNumber, focusManager,
                keyboardController
            )
        )
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
            // A Spacer padded on every side is twice the padding tall; for example, an 8 dp
            // padding gives 16 dp.
            Spacer(Modifier.padding(padding))
            // A null registration text drops the line, and the button then sits right under the
            // spacer.
            registrationInfo.value?.let {
                Body3Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(start = padding, end = padding),
                    text = it,
                    color = PermitStatusColors.InfoText
                )
            }
            // The submit button is centred with a top gap of one padding below the registration
            // text.
            SolidOutlinedButton(
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = padding),
                text = stringResource(R.string.submit_send),
                onClick = AddCommunityDismissAction(focusManager, keyboardController, onProceed)
            )
            // The bottom spacer keeps the button off the screen edge by the same doubled padding.
            Spacer(Modifier.padding(padding))
        }
    }
}
