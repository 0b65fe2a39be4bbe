/*
 * Draws one announcement card in a single pass. The first http or https link in the text is found
 * up front. A click on the text goes to onUrlClick with that link, or to onContentClick with the
 * whole text when there is none. The byline joins whichever of author name and time exist. The
 * picture appears only when its original URL is longer than the https prefix.
 */
package com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.notifications.announcements.AnnouncementsItemDetails
import com.garnolio.fenrilin.presentation.components.LinkifyText
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.image.GenericImage
import ui.theme.PermitStatusColors

/**
 * One announcement: its title, author and age, its text, and its picture when it has one. A tap on
 * the text hands on the first link in it (or the text), a tap on the picture opens the picture.
 */
@Composable
fun AnnouncementCompose(
    announcementsItemDetails: AnnouncementsItemDetails,
    onUrlClick: (String) -> Unit,
    onContentClick: (String) -> Unit,
    onImageClick: () -> Unit,
) {
    val content = announcementsItemDetails.content
    // A match runs from the scheme to the next whitespace, so a full stop or bracket right after a
    // link stays part of the link. An http link counts as well as an https one.
    val link = Regex("https?://\\S+").find(content)?.value
    SolidCard(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        containerColor = PermitStatusColors.cardBackground
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = announcementsItemDetails.title,
                style = MaterialTheme.typography.subtitle1,
                fontWeight = FontWeight.Bold,
                color = PermitStatusColors.textColor
            )
            // With no author the line is only the time, and with neither it is empty; the dot
            // appears only between two parts.
            Text(
                text = listOfNotNull(announcementsItemDetails.author?.username, announcementsItemDetails.announcementTime)
                    .joinToString(" · "),
                style = MaterialTheme.typography.caption,
                color = PermitStatusColors.secondaryText
            )
            Spacer(Modifier.height(8.dp))
            LinkifyText(
                text = content,
                modifier = Modifier.clickable { if (link != null) onUrlClick(link) else onContentClick(content) },
                color = PermitStatusColors.textColor
            )
            announcementsItemDetails.Image.original?.takeIf { it.length > "https://".length }?.let { image ->
                Spacer(Modifier.height(8.dp))
                GenericImage(modifier = Modifier.fillMaxWidth().height(180.dp).clickable(onClick = onImageClick), model = image)
            }
        }
    }
}
