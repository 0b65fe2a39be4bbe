/*
 * Draws one notification as a card whose whole area calls onClick. Each field is nullable: a null
 * text shows as empty, and a null community or date drops its line. The text is bold unless seen
 * is exactly true, so a null seen counts as unseen.
 */
package com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.notifications.NotificationItemDetails
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import ui.theme.PermitStatusColors

/**
 * One notification: its text (bold while unseen), its community and when it was sent. A tap opens
 * what it is about.
 */
@Composable
fun NotificationItem(details: NotificationItemDetails, onClick: () -> Unit) {
    // clickable comes after the horizontal padding, so the 16 dp side margins are outside the
    // touch area.
    SolidCard(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).clickable(onClick = onClick),
        containerColor = PermitStatusColors.cardBackground
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = details.notification ?: "",
                style = MaterialTheme.typography.body1,
                fontWeight = if (details.seen == true) FontWeight.Normal else FontWeight.Bold,
                color = PermitStatusColors.textColor
            )
            details.comm_name?.let {
                Text(text = it, style = MaterialTheme.typography.caption, color = PermitStatusColors.secondaryText)
            }
            details.date?.let {
                Text(text = it, style = MaterialTheme.typography.caption, color = PermitStatusColors.secondaryText)
            }
        }
    }
}
