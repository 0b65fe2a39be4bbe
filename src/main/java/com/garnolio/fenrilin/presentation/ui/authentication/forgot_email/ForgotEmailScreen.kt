/*
 * Builds the forgot-email form from two helpers. ForgotEmailViewLazyContent receives every state
 * and callback and returns a builder, which is applied to the list's scope. The submit button's
 * click handler comes from ForgotEmailViewCancelAction, which is given the focus manager, the
 * keyboard controller and onProceed.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.forgot_email

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.domain.authentication.Community
import com.garnolio.fenrilin.domain.authentication.District
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

/**
 * The forgot-email form: the district, community and phone fields in a list that takes the space
 * left above the submit button. Submitting clears focus and hides the keyboard first.
 */
@Composable
fun ForgotEmailScreen(
    selectedDistrictIndex: MutableIntState,
    selectedCommunityIndex: MutableIntState,
    countryCodeTextState: MutableState<String>,
    phoneTextState: MutableState<String>,
    phoneTextStateError: MutableState<Pair<Boolean, String>>,
    districtTextStateError: MutableState<Pair<Boolean, String>>,
    communityTextStateError: MutableState<Pair<Boolean, String>>,
    districtsList: State<List<District>>,
    communitiesList: State<List<Community>?>,
    onValidateDistrict: () -> Unit,
    onValidateCommunity: () -> Unit,
    validatePhone: () -> Unit,
    onProceed: () -> Unit,
    getCommunities: (Int, String) -> Unit
) {
    val windowInfo = rememberWindowInfo()
    val focusManager = LocalFocusManager.current
    // This can be null where no software keyboard controller is provided; it is passed on
    // unchanged.
    val keyboard = LocalSoftwareKeyboardController.current
    val padding = windowInfo.windowDimensions.verticalPadding
    Column(modifier = Modifier.fillMaxSize().padding(start = padding, end = padding)) {
        // weight(1f, true) leaves the submit button its own height below the list.
        LazyColumn(modifier = Modifier.fillMaxSize().weight(1f, true)) {
            // The helper returns a function over the LazyListScope, and calling it with this adds
            // the form's items to this list. Its arguments are positional, and several share the
            // type MutableState<Pair<Boolean, String>>, so reordering either side would silently
            // swap which error goes with which field.
            ForgotEmailViewLazyContent(
                windowInfo, districtsList, selectedDistrictIndex, districtTextStateError, getCommunities,
                onValidateDistrict, communitiesList, selectedCommunityIndex, communityTextStateError,
                onValidateCommunity, phoneTextState, phoneTextStateError, countryCodeTextState,
                validatePhone, focusManager
            )(this)
        }
        SolidOutlinedButton(
            modifier = Modifier.fillMaxWidth().padding(padding),
            text = stringResource(R.string.submit),
            onClick = ForgotEmailViewCancelAction(focusManager, keyboard, onProceed)
        )
    }
}
