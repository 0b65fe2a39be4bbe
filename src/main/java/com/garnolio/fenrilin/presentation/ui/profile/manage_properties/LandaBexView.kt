/*
 * Renders a profile screen that lists a community's units in one lazily scrolled column. The
 * column holds a title row with the community name, cards for the active units, a pending-units
 * heading, and then cards for the pending units. Both unit lists are read through MutableState, so
 * writing a new list to either value recomposes the column. Taps leave only through two callbacks:
 * `navigate` from the add-unit card and `itemClick` from an active unit's card. Pending cards
 * accept no taps.
 */
package com.garnolio.fenrilin.presentation.ui.profile.manage_properties

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo
import com.garnolio.marsaBaghush.R

/**
 * Holds no state of its own. The caller owns both lists and reacts to the two callbacks.
 */
@Composable
fun LandaBexViewCompose(
    activeUnits: MutableState<List<PropertyItem>>,
    pendingUnits: MutableState<List<PropertyItem>>,
    currentCommunity: String,
    navigate: () -> Unit,
    itemClick: (PropertyItem) -> Unit
) {
    // Every padding and spacer below is a multiple of `verticalPadding` from the current window
    // dimensions, so changing that one value rescales the whole layout.
    val dims = rememberWindowInfo()
    // Children appear in a fixed order: the header item, the active unit cards, the pending
    // heading item, and the pending unit cards.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            Column {
                // A Spacer has no content, so its top padding alone makes a blank gap of twice
                // `verticalPadding` above the title row.
                Spacer(modifier = Modifier.padding(top = dims.windowDimensions.verticalPadding * 2))
                Row(modifier = Modifier.fillMaxWidth()) {
                    // With `weight(1f, true)` the name fills all the width the add-unit card
                    // leaves over, which pushes the card to the row's end. When the card is
                    // absent, the name spans the whole row.
                    Body1Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterVertically)
                            .weight(1f, true)
                            .padding(
                                start = dims.windowDimensions.verticalPadding,
                                end = dims.windowDimensions.verticalPadding
                            ),
                        text = currentCommunity,
                        color = PermitStatusColors.textPrimary,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                    )
                    // The add-unit card, and with it the only path to `navigate`, is left out when
                    // the flavor's app id matches the Brisavan id. In that case the title row holds
                    // only the community name.
                    if (FlavorParams.APP_ID != ApplicationID.Brisavan.appID) {
                        // Padding is applied before `clickable`, so the tap area covers only the
                        // card itself and not the side margins around it.
                        SolidCard(modifier = Modifier
                            .padding(
                                start = dims.windowDimensions.verticalPadding,
                                end = dims.windowDimensions.verticalPadding
                            )
                            .clickable(onClick = navigate),
                            containerColor = PermitStatusColors.cardBackground
                        ) {
                            // The same single padding value spaces the icon and label inside the
                            // card, so the card grows and shrinks with the window.
                            Row(modifier = Modifier.padding(dims.windowDimensions.verticalPadding)) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_add),
                                    contentDescription = "add unit icon",
                                    modifier = Modifier.align(Alignment.CenterVertically),
                                    tint = PermitStatusColors.addUnitColor
                                )
                                Body3Text(
                                    text = stringResource(id = R.string.add_unit),
                                    modifier = Modifier
                                        .padding(dims.windowDimensions.verticalPadding)
                                        .align(Alignment.CenterVertically),
                                    color = PermitStatusColors.addUnitColor,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Start
                                )
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.padding(top = dims.windowDimensions.verticalPadding * 2))
            }
        }
        // Each key is `item.id!!`. A unit with a null id throws during composition. Keys must also
        // be unique across the whole LazyColumn, so the same id in both the active and pending
        // lists is not allowed. The index argument is ignored.
        itemsIndexed(
            activeUnits.value,
            key = { _, item -> item.id!! }) { _, item ->
            SolidCard(modifier = Modifier
                .padding(
                    start = dims.windowDimensions.verticalPadding,
                    end = dims.windowDimensions.verticalPadding
                )
                .clickable(onClick = {
                    itemClick(item)
                })) {

                // Two spacers, one above and one below, plus the Row's own vertical padding give
                // each card its height around a single line of content.
                Column {
                    Spacer(modifier = Modifier.padding(top = dims.windowDimensions.verticalPadding * 2))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = dims.windowDimensions.verticalPadding,
                                bottom = dims.windowDimensions.verticalPadding
                            )
                    ) {
                        Spacer(modifier = Modifier.padding(dims.windowDimensions.verticalPadding))
                        // When `unitName` is null, no text is drawn and the row holds only spacers
                        // and perhaps the check icon. With no weighted child left, that icon then
                        // sits near the start instead of the end.
                        item.unitName?.let {
                            // A weight of 1.5 with fill takes all remaining row width. This keeps
                            // the check icon pinned to the right edge however long the name is.
                            Body2Text(
                                modifier = Modifier
                                    .padding(
                                        start = dims.windowDimensions.verticalPadding,
                                        end = dims.windowDimensions.verticalPadding
                                    )
                                    .weight(1.5f, true),
                                text = it,
                                color = PermitStatusColors.textPrimary,
                                textAlign = TextAlign.Start
                            )
                        }
                        Spacer(modifier = Modifier.padding(dims.windowDimensions.verticalPadding))
                        // `isDefault` is nullable. Only an explicit true shows the check; false
                        // and null both hide it, so at most the rows flagged true show one.
                        if (item.isDefault == true) {
                            // The icon is fixed at 24dp regardless of window size. Its zero start
                            // and end padding adds no space, so the spacers on either side set its
                            // distance from the name and the edge.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_check_circle),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(24.dp)
                                    .align(Alignment.CenterVertically)
                                    .padding(start = 0.dp, end = 0.dp),
                                tint = PermitStatusColors.checkColor
                            )
                        }
                        Spacer(modifier = Modifier.padding(dims.windowDimensions.verticalPadding))
                    }
                    Spacer(modifier = Modifier.padding(top = dims.windowDimensions.verticalPadding * 2))
                }
            }
            // This spacer sits outside the card and forms the gap before the next card. Its
            // all-sides padding makes it twice `verticalPadding` tall.
            Spacer(modifier = Modifier.padding(dims.windowDimensions.verticalPadding))
        }

        // The pending heading is always shown, even when `pendingUnits` is empty. In that case the
        // screen ends with a heading and no cards below it.
        item {
            Column {
                Spacer(modifier = Modifier.padding(top = dims.windowDimensions.verticalPadding * 2))
                Body1Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dims.windowDimensions.verticalPadding,
                            end = dims.windowDimensions.verticalPadding
                        ),
                    text = stringResource(id = R.string.profile_pending_units),
                    color = PermitStatusColors.textPrimary,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.padding(top = dims.windowDimensions.verticalPadding * 2))
            }
        }

        // Pending items follow the same key rule as active ones, non-null and unique across both
        // lists. Their cards have no `clickable`, so `itemClick` is never called for a pending
        // unit.
        itemsIndexed(
            pendingUnits.value,
            key = { _, item -> item.id!! }) { _, item ->
            SolidCard(
                modifier = Modifier.padding(
                    start = dims.windowDimensions.verticalPadding,
                    end = dims.windowDimensions.verticalPadding
                )
            ) {
                // The layout matches the active card's, minus the default check, so both card
                // kinds have the same height for the same name.
                Column {
                    Spacer(modifier = Modifier.padding(top = dims.windowDimensions.verticalPadding * 2))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = dims.windowDimensions.verticalPadding,
                                bottom = dims.windowDimensions.verticalPadding
                            )
                    ) {
                        Spacer(modifier = Modifier.padding(dims.windowDimensions.verticalPadding))
                        // A pending unit with a null `unitName` still gets a card, but that card
                        // shows only blank padding.
                        item.unitName?.let {
                            Body2Text(
                                modifier = Modifier
                                    .padding(
                                        start = dims.windowDimensions.verticalPadding,
                                        end = dims.windowDimensions.verticalPadding
                                    )
                                    .weight(1.5f, true),
                                text = it,
                                color = PermitStatusColors.textPrimary,
                                textAlign = TextAlign.Start
                            )
                        }
                        Spacer(modifier = Modifier.padding(dims.windowDimensions.verticalPadding))
                    }
                    Spacer(modifier = Modifier.padding(top = dims.windowDimensions.verticalPadding * 2))
                }
            }
            // Spacing after each pending card matches the active list, so the two lists share the
            // same rhythm down to the end of the column.
            Spacer(modifier = Modifier.padding(dims.windowDimensions.verticalPadding))
        }
    }
}
