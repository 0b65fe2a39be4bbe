package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.delivery_details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.service.ServicesItem
import com.garnolio.fenrilin.presentation.components.LinkifyText
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.utils.Language
import typography.TextStyles
import ui.theme.PermitStatusColors
import windowsize.WindowInfo

/**
 * Shows the item's title, the selected attachment's title, the description and, when documents
 * exist, a tappable attachments bar. A null language state or any code but "en" uses the Arabic
 * fields, falling back to the plain title.
 */
@Composable
fun DeliveryDetailsContent(
    theme: WindowInfo, languageState: MutableState<Language>?,
    item: ServicesItem?,
    currentAttachment: MutableState<ServicesItem?>,
    onAttachmentClick: () -> Unit
) {
    Column(Modifier) {
        // The top spacer uses all-sides padding, so it adds twice the vertical padding in height,
        // unlike the later spacers.
        Spacer(modifier = Modifier.padding(theme.windowDimensions.verticalPadding.dp))
        // English shows the plain title; any other language prefers the Arabic one
        Body1Text(
            modifier = Modifier.padding(
                horizontal = theme.windowDimensions.verticalPadding.dp,
                vertical = 0.dp
            ),
            color = PermitStatusColors.textColor,
            text = if (languageState?.value?.code == "en") item?.title ?: ""
            else item?.titleAr ?: item?.title ?: "",
            fontWeight = FontWeight.u,
            maxLines = 5
        )

        // The subtitle comes from the currently selected attachment, not from the item, so it
        // changes when another attachment is picked.
        Body3Text(
            modifier = Modifier.padding(
                horizontal = theme.windowDimensions.verticalPadding.dp,
                vertical = 0.dp
            ),
            color = PermitStatusColors.textColor,
            text = if (languageState?.value?.code == "en") currentAttachment.value?.title
                ?: ""
            else currentAttachment.value?.titleAr ?: currentAttachment.value?.title
                    ?: "",
            fontWeight = FontWeight.s,
            maxLines = 5
        )
        Spacer(modifier = Modifier.height(theme.windowDimensions.verticalPadding.dp))
        // Description text is never truncated: maxLines is unbounded and overflow is visible.
        LinkifyText(
            modifier = Modifier.padding(
                horizontal = theme.windowDimensions.verticalPadding.dp,
                vertical = 0.dp
            ),
            text = item?.description ?: "",
            color = PermitStatusColors.textColor,
            style = TextStyles.description,
            textAlign = TextAlign.Start,
            maxLines = Int.MAX_VALUE,
            overflow = TextOverflow.Visible
        )
        Spacer(modifier = Modifier.height(theme.windowDimensions.verticalPadding.dp))
        // A null item or null document list counts as zero, so the attachments bar is hidden
        // rather than failing.
        if ((item?.attachedDocuments?.size ?: 0) > 0) {
            Surface(
                color = PermitStatusColors.attachmentBackground,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onAttachmentClick)
            ) {
                // This call is only reached with a non-empty document list, which the non-null
                // assertion inside depends on.
                AttachmentsCountText(item = item, theme = theme)
            }
        }
    }

}
