/*
 * Defines one top-level composable lambda that shows the localized complaint-delete message, so
 * every use shares a single instance instead of creating a new lambda on each call.
 */
package com.garnolio.fenrilin.presentation.ui.complaints.complaint_details.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R

internal val `deleteDialogLambda`: @Composable () -> Unit = {
    Body3Text(
        modifier = Modifier,
        text = stringResource(R.string.complaint_detail_delete_dialog)
    )
}
