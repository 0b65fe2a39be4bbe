/*
 * Draws the gate pass list screen: a message when the list is known to be empty, otherwise a
 * scrolling list with a header and one card per pass, and always a create button pinned below.
 * Data comes in through a snapshot list and a status holder, so the screen recomposes when the
 * caller changes either one. User actions go out only through the three callbacks: open a pass,
 * delete a pass by its id, and create a new one. Every gap and inset, horizontal as well as
 * vertical, comes from the same windowDimensions.verticalPadding value.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.listing

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.gate_pass.GatePass
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.CardBackgroundColor
import ui.theme.PermitStatusColors.TextColor
import windowsize.rememberWindowInfo

/**
 * Both state parameters are nullable. A null list counts as non-empty: it takes the list branch,
 * shows the header (null != 0 is true) and shows no cards.
 */
@Composable
fun GatePassesView(
    gatePasses: SnapshotStateList<GatePass>?,
    gatePassStatus: MutableState<Status>?,
    onCreateGatePassClick: () -> Unit,
    onGatePassClick: (GatePass) -> Unit,
    onDeleteGatePassClick: (String) -> Unit,
) {
    // Both values are read here in composition because the create button's onClick lambda is not
    // composable and cannot read composition locals itself.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Every spacing value below is derived from this window info, so padding scales with window
    // size.
    val windowInfo = rememberWindowInfo()

    // The first child has weight(1f) and takes all the height that is left. The button column,
    // sized to its content, therefore stays at the bottom.
    Column(modifier = Modifier.fillMaxSize().padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding)) {
        // The empty message needs both a SUCCESS status and a non-null list of size 0. With an
        // empty list and any other status, the list branch runs with no cards and the header
        // hidden, which leaves a blank area.
        if (gatePassStatus?.value == Status.SUCCESS && gatePasses?.size == 0) {
            Column(modifier = Modifier.fillMaxSize().weight(1f)) {
                EmptyListText(text = stringResource(id = R.string.beach_pass_empty))
            }
        } else {
            // weight(1f) makes the list scroll inside the remaining space, so a long list never
            // pushes the create button off screen.
            LazyColumn(modifier = Modifier.fillMaxSize().weight(1f)) {
                // The header is a lazy item, not a fixed child, so it scrolls away together with
                // the cards.
                item {
                    Column(modifier = Modifier.fillMaxSize()) {
                        // The header is only shown while the list is not empty
                        AnimatedVisibility(visible = gatePasses?.size != 0) {
                            // AnimatedVisibility animates the header in and out when the list
                            // changes between empty and non-empty.
                            Column(modifier = Modifier.fillMaxWidth()) {
                                Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))

                                Body1Text(modifier = Modifier.padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding).align(Alignment.Start),
                                    text = stringResource(id = R.string.gate_pass_active_passes),
                                    textColor = TextColor,
                                    fontWeight = FontWeight.SemiBold,
                                    textAlign = TextAlign.Start)

                                Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))
                            }
                        }
                    }
                }

                // Each item's key is built from randomID and the item's position. randomID must be
                // non-null for every pass, because the !! throws during composition otherwise.
                // Since the index is part of the key, removing a pass also changes the keys of
                // every pass after it.
                itemsIndexed(items = gatePasses ?: emptyList(), key = { index, gatePass ->
                    gatePass.randomID!! + index
                }) { _, gatePass ->
                    SolidCard(modifier = Modifier.padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding).fillMaxWidth().clickable { onGatePassClick(gatePass) },
                        content = {
                            Column(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding)) {
                                Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding / 2))

                                Row(modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically) {
                                    // The name has weight(1f), so it fills the row and pushes the
                                    // delete icon to the end. If the name is null, the icon is the
                                    // row's only child and is centred by Arrangement.Center.
                                    val name = gatePass.invitee?.name
                                    if (name != null) {
                                        Body2Text(modifier = Modifier.fillMaxWidth().weight(1f).padding(end = windowInfo.windowDimensions.verticalPadding),
                                            text = name,
                                            textColor = TextColor,
                                            fontWeight = FontWeight.SemiBold,
                                            textAlign = TextAlign.Start)
                                    }

                                    // Deleting a gate pass is not offered in these flavors
                                    val appId = FlavorParams.APP_ID
                                    // The delete icon is hidden when the flavor's APP_ID matches
                                    // Brisavan, HydePark or Porto; every other flavor gets it.
                                    val canDelete = !(appId == ApplicationID.Brisavan.appID || appId == ApplicationID.HydePark.appID
                                            || appId == ApplicationID.Porto.appID)
                                    if (canDelete) {
                                        // size(24.dp) is applied before padding, so the padding
                                        // shrinks the drawn glyph inside the 24.dp box. The click
                                        // passes only the pass id, and does nothing when the id is
                                        // null.
                                        Icon(painter = painterResource(id = R.drawable.ic_delete),
                                            contentDescription = stringResource(id = R.string.content_description),
                                            modifier = Modifier.size(24.dp).padding(windowInfo.windowDimensions.verticalPadding / 2).clickable { gatePass.id?.let { onDeleteGatePassClick(it) } },
                                            tint = Color.Red)
                                    }
                                }

                                // unit_name goes straight into a string template, so a null value
                                // would show up as the literal text "null" after the label.
                                Body3Text(modifier = Modifier.fillMaxWidth().padding(top = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding),
                                    text = "${stringResource(id = R.string.gate_pass_active_unit)}: ${gatePass.unit_name}",
                                    textColor = TextColor,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Start)

                                // This row uses the same layout as the name row. The pass type has
                                // weight(1f) on the left and the date badge sits at the end. When
                                // there is no pass type, the badge is centred instead.
                                Row(modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically) {
                                    val passType = gatePass.invitee?.passType
                                    if (passType != null) {
                                        Body2Text(modifier = Modifier.fillMaxWidth().weight(1f).padding(end = windowInfo.windowDimensions.verticalPadding).align(Alignment.Bottom),
                                            text = passType,
                                            textColor = TextColor,
                                            fontWeight = FontWeight.Normal,
                                            textAlign = TextAlign.Start)
                                    }

                                    val startDateFormatted = gatePass.invitee?.startDateFormatted
                                    if (startDateFormatted != null) {
                                        // padding() with no arguments adds no space. The badge's
                                        // inner spacing comes from the text's own padding and the
                                        // rounded container colour.
                                        Card(modifier = Modifier.wrapContentSize().padding(),
                                            shape = RoundedCornerShape(windowInfo.windowDimensions.verticalPadding),
                                            colors = CardDefaults.cardColors(containerColor = CardBackgroundColor)) {
                                            Body3Text(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding),
                                                text = startDateFormatted,
                                                textColor = TextColor,
                                                fontWeight = FontWeight.Normal,
                                                textAlign = TextAlign.Start)
                                        }
                                    }
                                }

                                // Together with the half-padding spacer at the top of the card,
                                // this adds extra space to the card's vertical padding only. For
                                // example, with a 16.dp value the top and bottom get 8.dp more
                                // than the sides.
                                Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding / 2))
                            }
                        })

                    // A Spacer with padding(p) and no size takes up 2p in each dimension, so the
                    // gap between cards is twice verticalPadding. For example, 8.dp gives 16.dp.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                }
            }
        }

        // This column sits outside the if/else, so the create button appears both in the empty
        // state and in the list state.
        Column(modifier = Modifier.fillMaxWidth().padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding)) {
            Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))

            // Before the create callback runs, the click first clears focus without forcing it,
            // then hides the soft keyboard. This way no field is left focused and no keyboard is
            // left open when the caller acts.
            SolidOutlinedButton(modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.gate_pass_create),
                onClick = {
                    focusManager.clearFocus(false)
                    keyboardController?.hide()
                    onCreateGatePassClick()
                })

            // The bottom spacer matches the top one, so the button has equal space above and
            // below.
            Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))
        }
    }
}
