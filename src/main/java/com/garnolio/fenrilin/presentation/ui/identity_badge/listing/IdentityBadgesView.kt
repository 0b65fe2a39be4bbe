package com.garnolio.fenrilin.presentation.ui.identity_badge.listing

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.domain.identity_badge.MivoDorItem
import com.garnolio.fenrilin.presentation.components.item.ClickableText
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * The resident's units with a badge, one row each, under a "select a unit" header; tapping a row
 * opens that unit's badge. The list is drawn only for two or more badges (a single badge opens
 * directly). While the badges are disabled the rows take no taps.
 */
@Composable
fun IdentityBadgesView(
    isBadgeDisabled: MutableState<Boolean>,
    items: SnapshotStateList<MivoDorItem>?,
    onClick: (MivoDorItem) -> Unit,
) {
    val sizes = rememberWindowInfo()
    // Twice the medium spacing. It is used for the side margins, the spacers and the row padding.
    val spacing = sizes.spacing.medium * 2f
    LazyColumn(modifier = Modifier.fillMaxSize().padding(start = spacing, end = spacing)) {
        // A null list, an empty one or a single badge leaves the column empty. Every badge shown
        // must have a randomID and a unit name, since both are read with !! and a null throws
        // during composition. Keys join the id with the position, so id "x" at index 3 gives "x3".
        if (items != null && items.size > 1) {
            // The header is the first list item, so it scrolls away with the rows.
            item {
                Column {
                    Spacer(modifier = Modifier.padding(spacing))
                    Body2Text(
                        Modifier.fillMaxWidth(),
                        stringResource(R.string.identity_badge_select_unit),
                        color = PermitStatusColors.BodyText,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Start,
                    )
                }
            }
            // Keyed by the badge's random id plus its position, as the service's ids may repeat.
            itemsIndexed(items, key = { index, item -> item.randomID!! + index }) { _, item ->
                ClickableText(
                    modifier = Modifier.padding(spacing),
                    text = item.unit?.unitName!!,
                    enabled = !isBadgeDisabled.value,
                    onClick = { onClick(item) }
                )
                // Each row is followed by its own spacer, the last one included.
                Spacer(modifier = Modifier.padding(spacing))
            }
        }
    }
}
