/*
 * Renders, as content of an AnimatedVisibility block, a column of three icon-and-text rows for a
 * post: its eventTime, location and eventCost. Each row pairs a 16 dp tinted vector icon with a
 * line of text in PermitStatusColors.secondaryText. Spacers separate the rows. The three rows
 * repeat the same layout and styling and differ only in icon and field, so a style change has to
 * be made in all three.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.social.PostItem
import kotlin.Unit
import kotlin.jvm.internal.Lambda
import ui.theme.PermitStatusColors

internal class PostDetailsInfoContent(private val item: PostItem) : Lambda<Unit>(3) {
    @Composable
    operator fun invoke(p1: AnimatedVisibilityScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The icon is decorative, with a null contentDescription, so accessibility
                // services read only the text beside it.
                Icon(
                    painter = rememberVectorPainter(image = v1.f_2.a()),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp).align(Alignment.CenterVertically),
                    tint = PermitStatusColors.iconTint,
                )
                // A null eventTime shows as an empty string, leaving the icon alone in the row.
                Text(
                    text = item.eventTime ?: "",
                    modifier = Modifier.align(Alignment.CenterVertically).padding(
                        start = 4.dp,
                        end = 4.dp,
                    ),
                    style = MaterialTheme.typography.i,
                    color = PermitStatusColors.secondaryText,
                    textAlign = TextAlign.Start,
                )
            }
            // A Spacer with no size but 4 dp padding on every side measures 8 by 8 dp, so there
            // are 8 dp between rows (4 top plus 4 bottom).
            Spacer(modifier = Modifier.padding(4.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Icon(
                    painter = rememberVectorPainter(image = v1.l_2.a()),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp).align(Alignment.CenterVertically),
                    tint = PermitStatusColors.iconTint,
                )
                Text(
                    text = item.location ?: "",
                    modifier = Modifier.align(Alignment.CenterVertically).padding(
                        start = 4.dp,
                        end = 4.dp,
                    ),
                    style = MaterialTheme.typography.i,
                    color = PermitStatusColors.secondaryText,
                    textAlign = TextAlign.Start,
                )
            }
            Spacer(modifier = Modifier.padding(4.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Icon(
                    painter = rememberVectorPainter(image = v1.j_2.a()),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp).align(Alignment.CenterVertically),
                    tint = PermitStatusColors.iconTint,
                )
                Text(
                    text = item.eventCost ?: "0",
                    modifier = Modifier.align(Alignment.CenterVertically).padding(
                        start = 4.dp,
                        end = 4.dp,
                    ),
                    style = MaterialTheme.typography.i,
                    color = PermitStatusColors.secondaryText,
                    textAlign = TextAlign.Start,
                )
            }
        }
    }
}
