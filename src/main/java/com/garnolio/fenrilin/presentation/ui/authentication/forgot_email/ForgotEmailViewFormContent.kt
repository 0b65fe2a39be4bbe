package com.garnolio.fenrilin.presentation.ui.authentication.forgot_email

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garnolio.fenrilin.domain.authentication.Community
import com.garnolio.fenrilin.domain.authentication.District

/**
 * Holds every state holder and callback for the forgot-email form, so that invoking it only
 * forwards them to ForgotEmailScreen. The state is passed by reference, so whoever builds this
 * object keeps ownership and sees every edit the view makes.
 */
internal class ForgotEmailViewFormContent(
    private val districtsState: State<List<District>>,
    private val communitiesState: State<List<Community>?>,
    private val districtIndexState: MutableIntState,
    private val communityIndexState: MutableIntState,
    private val emailState: MutableState<String>,
    private val phoneState: MutableState<String>,
    private val districtErrorState: MutableState<Pair<Boolean, String>>,
    private val communityErrorState: MutableState<Pair<Boolean, String>>,
    private val emailErrorState: MutableState<Pair<Boolean, String>>,
    private val onDistrictSelected: (index: Int, value: String) -> Unit,
    private val onDistrictDismissed: () -> Unit,
    private val onCommunityDismissed: () -> Unit,
    private val onSubmitClick: () -> Unit,
    private val onFormDismiss: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        // emailState is the phone field's value and phoneState its country code, as
        // ForgotEmailViewLazyContent names them; onFormDismiss is what the submit button runs.
        ForgotEmailScreen(
            selectedDistrictIndex = districtIndexState,
            selectedCommunityIndex = communityIndexState,
            countryCodeTextState = phoneState,
            phoneTextState = emailState,
            phoneTextStateError = emailErrorState,
            districtTextStateError = districtErrorState,
            communityTextStateError = communityErrorState,
            districtsList = districtsState,
            communitiesList = communitiesState,
            onValidateDistrict = onDistrictDismissed,
            onValidateCommunity = onCommunityDismissed,
            validatePhone = onSubmitClick,
            onProceed = onFormDismiss,
            getCommunities = onDistrictSelected,
        )
    }
}
