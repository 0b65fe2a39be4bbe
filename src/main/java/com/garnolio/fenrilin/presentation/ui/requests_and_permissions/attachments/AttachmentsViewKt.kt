/*
 * Shows a scrolling screen for one service: a header card with the service's title, the selected
 * service's title and a description, then a heading and one clickable row for each attached
 * document. Titles follow the current language: only the code "en" picks the plain title, and any
 * other value, including a null language, prefers the Arabic title. A tap on a document hands that
 * document to the caller's callback, and the screen itself keeps no state. All spacing comes from
 * the window's vertical padding value.
 */
package com.garnolio.fenrilin.presentation.ui.requests_and_permissions.attachments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.garnolio.fenrilin.domain.requests.AttachDocs
import com.garnolio.fenrilin.domain.service.ServicesItem
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.item.ClickableText
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.utils.Language
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * The caller supplies the language, the service whose documents are listed, the currently selected
 * service for the subtitle, and the callback run when a document name is tapped.
 */
@Composable
fun AttachmentsViewCompose(
    language: MutableState<Language?>?,
    service: ServicesItem?,
    selectedService: MutableState<ServicesItem?>,
    onItemClicked: (
        AttachDocs
    ) -> Unit
) {
    // Every gap and inset below is derived from verticalPadding, so the layout scales with the
    // window size this returns.
    val windowInfo = rememberWindowInfo()

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = windowInfo.windowDimensions.verticalPadding,
                end = windowInfo.windowDimensions.verticalPadding
            )
    ) {
        // The header card and the section heading share one lazy item, so they scroll away
        // together with the document rows.
        item {
            Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))
            SolidCard(
                modifier = Modifier.padding(
                    start = windowInfo.windowDimensions.verticalPadding,
                    end = windowInfo.windowDimensions.verticalPadding
                )
            ) {
                Column {
                    // Padding on a Spacer applies on all four sides, so this gap is twice
                    // verticalPadding tall; for example, 8dp gives a 16dp gap.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    Body1Text(
                        text = if (language?.value?.code == "en") {
                            service?.title ?: ""
                        } else {
                            // The fallback chain is titleAr, then title, then an empty string, so
                            // a missing service shows a blank line instead of failing.
                            service?.titleAr ?: service?.title ?: ""
                        },
                        fontWeight = FontWeight.Bold,
                        maxLines = 5,
                        color = PermitStatusColors.BodyText,
                        modifier = Modifier.padding(
                            start = windowInfo.windowDimensions.verticalPadding,
                            end = windowInfo.windowDimensions.verticalPadding
                        )
                    )

                    Body3Text(
                        text = if (language?.value?.code == "en") {
                            selectedService.value?.title ?: ""
                        } else {
                            // This follows the same rule as the service title but reads the
                            // selected service's current value, so the subtitle is read again
                            // whenever that state changes.
                            selectedService.value?.titleAr ?: selectedService.value?.title.orEmpty()
                        },
                        maxLines = 5,
                        color = PermitStatusColors.BodyText,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.padding(
                            start = windowInfo.windowDimensions.verticalPadding,
                            end = windowInfo.windowDimensions.verticalPadding
                        )
                    )
                    // This gap is half of verticalPadding; for example, 8dp becomes 4dp.
                    Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding / 2))
                    // The description has no language switch and is shown as stored, or as empty
                    // when the service is null.
                    Body2Text(
                        text = service?.description ?: "",
                        maxLines = 5,
                        color = PermitStatusColors.BodyText,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.padding(
                            start = windowInfo.windowDimensions.verticalPadding,
                            end = windowInfo.windowDimensions.verticalPadding
                        )
                    )
                    Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))
                }
            }
            Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))
            Body1Text(
                text = stringResource(id = R.string.violations_attachments),
                fontWeight = FontWeight.Bold,
                maxLines = 3,
                color = PermitStatusColors.BodyText,
                modifier = Modifier.padding(
                    start = windowInfo.windowDimensions.verticalPadding,
                    end = windowInfo.windowDimensions.verticalPadding
                )
            )
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
        }
        // A null service or a null document list gives an empty list, so only the header item
        // appears. Keys are list positions, so a row's key stays the same even if a different
        // document moves into that position.
        itemsIndexed(
            service?.attachedDocuments ?: emptyList(),
            key = { index, _ -> index }
        ) { index, item ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = windowInfo.windowDimensions.verticalPadding,
                        end = windowInfo.windowDimensions.verticalPadding
                    )
            ) {
                // A document with a null name still gets a padded Column, but that Column has no
                // text and nothing to tap.
                item.name?.let {
                    ClickableText(
                        modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding * 2),
                        text = it,
                        onClick = {
                            onItemClicked.invoke(item)
                        }
                    )
                    // As above, padding makes this Spacer twice verticalPadding tall.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                }
            }
        }
    }
}
