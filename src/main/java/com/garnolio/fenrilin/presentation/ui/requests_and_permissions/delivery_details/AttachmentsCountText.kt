/*
 * Draws the label of the attachments bar: the view-attachment string, followed by the number of
 * attached documents in brackets when there is more than one.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.service.ServicesItem
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.WindowInfo

@Composable
fun AttachmentsCountText(item: ServicesItem?, theme: WindowInfo) {
    // For example, 1 document gives the bare label and 4 documents give the label followed by "
    // (4)".
    val quantity = item?.attachedDocuments?.size!!
    // A single attachment shows the bare label, several show the count in brackets
    Body3Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(theme.windowDimensions.verticalPadding * 1.5f),
        color = PermitStatusColors.attachmentTextColor,
        text = if (quantity == 1) stringResource(R.string.requests_delivery_details_view_attachment)
        else stringResource(R.string.requests_delivery_details_view_attachment) + " (${item?.attachedDocuments?.size})",
        fontWeight = FontWeight.Normal,
        maxLines = 3
    )
}
