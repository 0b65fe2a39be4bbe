/*
 * Supplies a download icon as a composable lambda for callers that take an icon slot, drawn from
 * ic_download with the permit content tint and a localized content description.
 */
package com.garnolio.fenrilin.presentation.ui.obvefen.queuingnumber

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors

val downloadIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_download),
        contentDescription = stringResource(id = R.string.obvefen_download),
        tint = PermitStatusColors.contentColor
    )
}
