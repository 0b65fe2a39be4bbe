package com.garnolio.fenrilin.presentation.common.activities.valu_Installments.receipt

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.theme.PermitStatusColors
import com.garnolio.marsaBaghush.R

// Content of the outlined "close" button
val closeButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.close),
        color = PermitStatusColors.outlinedButtonText,
        modifier = Modifier.padding(
            all = 8.dp
        ),
        style = MaterialTheme.typography.button
    )
}
