/*
 * Builds the my payment plan screen: a scrolling area holding one item that shows the unit picker,
 * account details, amounts and dates, plus a terms button pinned below it. All state holders and
 * callbacks come from the caller and are passed through unchanged. This composable only arranges
 * them and adds keyboard handling to the terms button.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.my_payment_plan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

@Composable
fun MyPaymentPlanView(
    unitValueState: MutableState<String>,
    unitSelectedIndex: MutableState<Int>,
    unitsStringsList: ArrayList<String>,
    accountID: String,
    propertyPrice: String,
    amount: Float,
    propertyPaidAmount: String,
    maintenanceFund: String,
    weight: Float,
    maintenancePaidAmount: String,
    note: String?,
    latePaymentFeesDate: String,
    expectedHoDate: String,
    unitTextStateError: MutableState<Pair<Boolean, String>>,
    onValidateUnit: () -> Unit,
    onPropertyPaymentPlanClick: () -> Unit,
    onFundPaymentPlanClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    onUnitSelected: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Window dimensions drive every padding on the screen, so the layout scales with the window
    // size.
    val windowInfo = rememberWindowInfo()
    val dimens = windowInfo.windowDimensions
    Column(
        Modifier
            .fillMaxSize()
            .padding(
                start = dimens.verticalPadding,
                end = dimens.verticalPadding,
            )
    ) {
        // Weight 1 gives the list whatever height is left after the button column is measured,
        // which keeps the button visible at the bottom however long the content is.
        LazyColumn(Modifier.fillMaxSize().weight(1f, true)) {
            item {
                // Arguments are passed by position, so their order must match the parameter order
                // of MyPaymentPlanItem.
                MyPaymentPlanItem(
                    windowInfo,
                    unitsStringsList,
                    unitSelectedIndex,
                    unitTextStateError,
                    accountID,
                    expectedHoDate,
                    note,
                    unitValueState,
                    onUnitSelected,
                    onValidateUnit,
                    propertyPrice,
                    amount,
                    propertyPaidAmount,
                    maintenanceFund,
                    weight,
                    maintenancePaidAmount,
                    latePaymentFeesDate,
                    onPropertyPaymentPlanClick,
                    onFundPaymentPlanClick,
                )
            }
        }
        Column(Modifier.fillMaxWidth().padding()) {
            Spacer(Modifier.height(dimens.verticalPadding))
            SolidOutlinedButton(
                text = stringResource(R.string.payment_plan_terms),
                modifier = Modifier
                    .padding(start = dimens.verticalPadding, end = dimens.verticalPadding)
                    .align(Alignment.CenterHorizontally),
                onClick = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    onTermsAndConditionsClick()
                }
            )
            // Padding on all sides gives this spacer a height of twice the vertical padding, e.g.
            // 16 dp padding leaves 32 dp under the button.
            Spacer(Modifier.padding(dimens.verticalPadding))
        }
    }
}
