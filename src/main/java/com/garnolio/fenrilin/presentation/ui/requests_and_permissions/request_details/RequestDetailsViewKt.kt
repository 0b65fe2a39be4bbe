/*
 * Holds the add-comments label as a stored composable lambda that shows the localized string as
 * Body3 text in the permit-status label colour.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.request_details

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors

val addCommentsLabel = @Composable {
    Body3Text(
        modifier = Modifier,
        text = stringResource(id = R.string.post_details_add_comments),
        color = PermitStatusColors.labelText
    )
}
