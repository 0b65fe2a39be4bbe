/*
 * Fills a lazy grid with reservation cards taken from a shared snapshot list. An instance is
 * passed where a LazyGridScope block is expected, and invoking it adds one clickable card plus a
 * spacer per item. A card shows only its non-null fields, in this order: asset, category, status,
 * date, then one joined slot line. Tapping a card hands the whole item to onItemClick.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.reservation_home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import com.garnolio.fenrilin.domain.reservation.schedule.ScheduleDetailsItem
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.WindowInfo

/**
 * A function type over LazyGridScope, so an instance can serve directly as a grid's content block;
 * it keeps nothing beyond its constructor values.
 */
class ScheduleGridContent (
    private val items: SnapshotStateList<ScheduleDetailsItem>,
    private val dimensions: WindowInfo,
    private val onItemClick: (ScheduleDetailsItem) -> Unit
) : (LazyGridScope) -> Unit {
    /**
     * Card padding is half the vertical spacing outside and twice it inside: with a spacing of 8,
     * that gives 4 around the card and 16 around its text.
     */
    override fun invoke(scope: LazyGridScope) {
        // The index from itemsIndexed is unused, and no key is given, so grid items are identified
        // by position.
        scope.itemsIndexed(items) { _, item ->
            SolidCard(modifier = Modifier
                .padding(dimensions.windowDimensions.verticalSpacing / 2)
                .fillMaxWidth()
                .clickable { onItemClick(item) }, content = {
                Column(
                    modifier = Modifier.fillMaxSize()
                        .padding(dimensions.windowDimensions.verticalSpacing*2),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    // Only the asset title uses Body2 in semibold; every later line is Body3 at
                    // normal weight, and a null field drops its line entirely.
                    item.assetTitle?.let {
                        Body2Text(
                            Modifier.fillMaxWidth(),
                            it,
                            color = PermitStatusColors.BodyText,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Start,
                        )
                    }
                    item.categoryTitle?.let {
                        Body3Text(
                            Modifier.fillMaxWidth(),
                            it,
                            color = PermitStatusColors.BodyText,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start,
                        )
                    }

                    // Status fills the reservation_status format string; item.status is passed
                    // here, which holds the same value as it.
                    item.status?.let {
                        Body3Text(
                            Modifier.fillMaxWidth(),
                            stringResource(R.string.reservation_status, item.status),
                            color = PermitStatusColors.BodyText,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start,
                        )
                    }

                    // The date text is shown as stored, after the label and a colon.
                    item.reservationDate?.let {
                        Body3Text(
                            Modifier.fillMaxWidth(),
                            "${stringResource(R.string.reservation_date)}: $it",
                            color = PermitStatusColors.BodyText,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start,
                        )
                    }

                    // An empty slot list still renders the time line, holding only the label, a
                    // colon and a space.
                    item.slots?.let {
                        val slots = it
                        val slotBuilder = StringBuilder()
                        // Every slot except the last is followed by " & ", and the last by one
                        // space, so start times S1 and S2 with durations 30 and 15 give "S1 |
                        // 30<minute label> & S2 | 15<minute label> ".
                        slots.forEachIndexed { index, slot ->
                            slotBuilder.append(
                                "${slot.startTime} | ${slot.duration}${stringResource(R.string.reservation_minute_only)}${if (slots.size > index + 1) " & " else " "}"
                            )

                        }
                        // Read before the override, so it holds the surrounding direction; inside
                        // the provider it would always be Ltr.
                        val rtlLayoutDirection = LocalLayoutDirection.current
                        // Slot times are always laid out left-to-right; the alignment follows the surrounding direction.
                        CompositionLocalProvider(
                            LocalLayoutDirection provides LayoutDirection.Ltr
                        ) {
                            // On an RTL screen the text gets TextAlign.End, which under the forced
                            // LTR direction is the right edge, the screen's start side.
                            Body3Text(
                                Modifier.wrapContentWidth(),
                                "${stringResource(R.string.reservation_time)}: $slotBuilder",
                                color = PermitStatusColors.BodyText,
                                fontWeight = FontWeight.Normal,
                                textAlign = if (rtlLayoutDirection == LayoutDirection.Ltr) TextAlign.Start else TextAlign.End,
                            )
                        }
                    }

                }
            })
            // The spacer sits inside the same grid item, below the card, and adds the full
            // vertical spacing.
            Spacer(modifier = Modifier.padding(dimensions.windowDimensions.verticalSpacing))
        }
    }
}
