package com.garnolio.fenrilin.presentation.ui.public_area_brisavan.projects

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

// Content of the "register interest" outlined button.
internal val registerInterestLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.public_area_brisavan_latest_launches_register_interest),
        modifier = Modifier.padding(8.dp),
        color = PermitStatusColors.registerInterestText,
        style = MaterialTheme.typography.button
    )
}
