/*
 * Holds one reusable composable that draws the pay amount hint as Body3Text, in the permit status
 * hint color.
 */
package com.garnolio.fenrilin.presentation.ui.main.drawer.maintenance.bottom_sheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors

object ComposableSingletonsMaintenancePayBottomSheetViewKt {
    // Hint text shown in the pay amount field
    @JvmField
    val payAmountHint: @Composable () -> Unit = {
        Body3Text(
            Modifier,
            stringResource(R.string.utilities_pay_amount_hint),
            color = PermitStatusColors.hintText
        )
    }
}
