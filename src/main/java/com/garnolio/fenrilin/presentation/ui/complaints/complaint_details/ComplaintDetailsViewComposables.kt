/*
 * Holds a composable lambda that draws one localized prompt line with Body3Text in the add-comment
 * colour.
 */
package com.garnolio.fenrilin.presentation.ui.complaints.complaint_details

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import ui.theme.PermitStatusColors
import com.garnolio.marsaBaghush.R

/**
 * Takes no parameters, so every call site gets the identical label.
 */
val complaintDetailsContent: @Composable () -> Unit = {
    Body3Text(
        modifier = Modifier,
        text = stringResource(id = R.string.post_details_add_comments),
        color = PermitStatusColors.addCommentText,
    )
}
