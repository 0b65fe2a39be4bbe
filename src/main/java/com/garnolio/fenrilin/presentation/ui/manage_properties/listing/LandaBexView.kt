/*
 * Shows a scrolling screen with two sections: the units of the current community, then the user's
 * other communities, each under a header row with an add button. An outer Column stacks a weighted
 * LazyColumn above a fixed footer message. The LazyColumn emits, in order, a header item, one card
 * per unit, a second header item and one card per community. The composable reads the three State
 * values during composition, so it recomposes when they change. The two click callbacks only
 * forward the tap, and the caller decides what happens next.
 */
package com.garnolio.fenrilin.presentation.ui.manage_properties.listing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.garnolio.fenrilin.domain.common.CommunityItem
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * Stateless screen body: all data arrives as State holders and all actions leave through
 * onAddUnitClick and onAddCommunityClick, so the caller owns loading and navigation.
 * currentCommunity supplies the first header's title, currentUnits fills the first section, and
 * currentCommunities fills the second section and also picks the footer text.
 */
@Composable
fun LandaBexViewCompose(
    currentCommunity: State<String>,
    currentCommunities: State<List<CommunityItem>>,
    currentUnits: State<List<PropertyItem>>,
    onAddUnitClick: () -> Unit,
    onAddCommunityClick: () -> Unit
) {
    // verticalPadding is the one spacing unit for the whole screen. It is used for horizontal
    // insets too, and most gaps are built from multiples of it.
    val dimensions = rememberWindowInfo().windowDimensions
    // fillMaxSize gives the Column the full height to share out. The footer is unweighted, so it
    // is measured first at its natural height, and the weighted LazyColumn gets whatever height is
    // left.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = dimensions.verticalPadding,
                end = dimensions.verticalPadding
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) is what bounds the list's height. Without it, fillMaxSize would make the list
        // take the whole Column and push the footer off the screen.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
        ) {
            // This single header item has no key. It is the first entry in the list, so it scrolls
            // away with the unit cards.
            item {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A Spacer that has only padding takes up exactly that padding, which here
                    // gives a gap of two units above the header row.
                    Spacer(
                        modifier = Modifier.padding(
                            top = dimensions.verticalPadding * 2
                        )
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top
                    ) {
                        // In a Row, weight(1f) decides the title's width. It takes whatever space
                        // the add-unit card leaves, and when that card is hidden the title spans
                        // the full row.
                        Body1Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterVertically)
                                .weight(1f)
                                .padding(
                                    start = dimensions.verticalPadding,
                                    end = dimensions.verticalPadding
                                ),
                            text = currentCommunity.value,
                            color = PermitStatusColors.textPrimary,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Start
                        )
                        // The add-unit button is hidden when the build's app id equals the Brisavan
                        // id. The footer message further down uses the same check, so the two
                        // appear or disappear together.
                        if (FlavorParams.APP_ID != ApplicationID.Brisavan.appID) {
                            // Padding comes before clickable in the chain, so the start gap lies
                            // outside the tappable area and only the card itself responds to
                            // touch.
                            SolidCard(
                                modifier = Modifier
                                    .padding(start = dimensions.verticalPadding)
                                    .clickable {
                                        // The click is only forwarded. No state in this composable
                                        // changes, so any visible result depends on the caller
                                        // updating the State inputs.
                                        onAddUnitClick()
                                    },
                                containerColor = PermitStatusColors.actionBackground,
                                content = {
                                    Row(
                                        modifier = Modifier.padding(dimensions.verticalPadding),
                                        verticalAlignment = Alignment.Top
                                    ){
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_add),
                                            contentDescription = "add unit icon",
                                            modifier = Modifier.align(Alignment.CenterVertically),
                                            tint = PermitStatusColors.actionTint
                                        )
                                        Body3Text(
                                            modifier = Modifier
                                                .padding(dimensions.verticalPadding)
                                                .align(Alignment.CenterVertically),
                                            text = stringResource(id = R.string.add_unit),
                                            color = PermitStatusColors.actionTint,
                                            fontWeight = FontWeight.Medium,
                                            textAlign = TextAlign.Start
                                        )
                                    }
                                })
                        }
                    }
                    // This two-unit gap separates the header from the first unit card.
                    Spacer(modifier = Modifier.padding(top = dimensions.verticalPadding * 2))
                }
            }

            // Each unit card is keyed by its id so Compose keeps item identity when the list
            // changes. A null id makes the !! throw during composition. LazyColumn also rejects
            // duplicate keys, and the unit and community sections share one key space, so ids must
            // be unique across both lists. The index argument is not used.
            itemsIndexed(
                currentUnits.value,
                key  = { _, item -> item.id!!}
            ) { _, item ->
                SolidCard(
                    content = {
                        Column {
                            // The card's height is built from this top gap, the Row's own vertical
                            // padding and the matching bottom gap at the end.
                            Spacer(modifier = Modifier.padding(top = dimensions.verticalPadding * 2))
                            Row(
                                modifier = Modifier.padding(
                                    top =dimensions.verticalPadding,
                                    bottom = dimensions.verticalPadding
                                ),
                                verticalAlignment = Alignment.Top
                            ) {
                                // A padding-only Spacer in a Row adds the padding on both sides,
                                // so this leading gap is two units wide.
                                Spacer(modifier = Modifier.padding(dimensions.verticalPadding))
                                // A unit with no name shows no name text. Only the spacers and,
                                // when present, the pending label remain.
                                item.unitName?.let {
                                    // weight(1.5f) against the label's weight(1f) splits the free
                                    // width 3:2. For example, 250dp left after the spacers gives
                                    // the name 150dp and the label 100dp. When the label is
                                    // absent, the name gets all 250dp.
                                    Body2Text(
                                        modifier = Modifier
                                            .padding(
                                                start = dimensions.verticalPadding,
                                                end = dimensions.verticalPadding
                                            )
                                            .weight(1.5f),
                                        text = it,
                                        color = PermitStatusColors.textPrimary,
                                        textAlign = TextAlign.Start
                                    )
                                }
                                Spacer(modifier = Modifier.padding(dimensions.verticalPadding))
                                // The status is turned into a string before comparing. A null
                                // status becomes "null" and a non-string value is compared by its
                                // text, so only a status whose text is exactly "pending" shows the
                                // label. Community cards test for "0" instead.
                                if ("${item.status}" == "pending"){
                                    Body2Text(
                                        modifier = Modifier
                                            .padding(
                                                start = dimensions.verticalPadding,
                                                end = dimensions.verticalPadding
                                            )
                                            .weight(1f),
                                        text = stringResource(id = R.string.manage_properties_pending),
                                        color = PermitStatusColors.pendingText,
                                        textAlign = TextAlign.End
                                    )
                                }
                                // This trailing gap mirrors the leading Spacer, so the label stays
                                // two units from the card's end edge.
                                Spacer(modifier = Modifier.padding(dimensions.verticalPadding))
                            }
                            Spacer(modifier = Modifier.padding(top = dimensions.verticalPadding * 2))
                        }

                    }
                )
                // This gap sits outside the card and separates consecutive unit cards.
                Spacer(modifier = Modifier.padding(dimensions.verticalPadding))
            }

            // The second header introduces the community section. Unlike the first header, its add
            // button carries no app-id check and is shown in every build.
            item{
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(
                        modifier = Modifier.padding(
                            top = dimensions.verticalPadding
                        )
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top
                    ) {
                        Body1Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterVertically)
                                .weight(1f)
                                .padding(
                                    start = dimensions.verticalPadding,
                                    end = dimensions.verticalPadding
                                ),
                            text = stringResource(id = R.string.manage_properties_other_communities),
                            color = PermitStatusColors.textPrimary,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Start
                        )
                        // The card is built the same way as the add-unit card, with padding before
                        // clickable, but it reports taps through onAddCommunityClick.
                        SolidCard(
                            modifier = Modifier
                                .padding(start = dimensions.verticalPadding)
                                .clickable {
                                    onAddCommunityClick()
                                },
                            containerColor = PermitStatusColors.actionBackground,
                            content = {
                                Row(
                                    modifier = Modifier.padding(dimensions.verticalPadding),
                                    verticalAlignment = Alignment.Top
                                ){
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_add),
                                        contentDescription = "add community icon",
                                        modifier = Modifier.align(Alignment.CenterVertically),
                                        tint = PermitStatusColors.actionTint
                                    )
                                    Body3Text(
                                        modifier = Modifier
                                            .padding(dimensions.verticalPadding)
                                            .align(Alignment.CenterVertically),
                                        text = stringResource(id = R.string.home_add_new_community),
                                        color = PermitStatusColors.actionTint,
                                        fontWeight = FontWeight.Medium,
                                        textAlign = TextAlign.Start
                                    )
                                }
                            })
                    }
                    // The gap under this header is one unit, where the first header uses two
                    // units.
                    Spacer(modifier = Modifier.padding(dimensions.verticalPadding))
                }
            }

            // Community cards follow the same keying rules as unit cards: a non-null id that no
            // unit or other community shares.
            itemsIndexed(
                currentCommunities.value,
                key = { _, item -> item.id!!}
            ) { _, item ->
                SolidCard(
                    content = {
                        Column {
                            Spacer(modifier = Modifier.padding(top = dimensions.verticalPadding * 2))
                            Row(
                                modifier = Modifier.padding(
                                    top =dimensions.verticalPadding,
                                    bottom = dimensions.verticalPadding
                                ),
                                verticalAlignment = Alignment.Top
                            ) {
                                Spacer(modifier = Modifier.padding(dimensions.verticalPadding))
                                // community_name plays the same role as unitName above. When it is
                                // null, the name text is left out of the card.
                                item.community_name?.let {
                                    Body2Text(
                                        modifier = Modifier
                                            .padding(
                                                start = dimensions.verticalPadding,
                                                end = dimensions.verticalPadding
                                            )
                                            .weight(1.5f),
                                        text = it,
                                        color = PermitStatusColors.textPrimary,
                                        textAlign = TextAlign.Start
                                    )
                                }
                                Spacer(modifier = Modifier.padding(dimensions.verticalPadding))
                                // For communities, pending is tested as the text "0". A status of
                                // 0 or "0" shows the label, while "1" or a null status (which
                                // becomes "null") does not.
                                if ("${item.status}" == "0"){
                                    Body2Text(
                                        modifier = Modifier
                                            .padding(
                                                start = dimensions.verticalPadding,
                                                end = dimensions.verticalPadding
                                            )
                                            .weight(1f),
                                        text = stringResource(id = R.string.manage_properties_pending),
                                        color = PermitStatusColors.pendingText,
                                        textAlign = TextAlign.End
                                    )
                                }
                                Spacer(modifier = Modifier.padding(dimensions.verticalPadding))
                            }
                            Spacer(modifier = Modifier.padding(top = dimensions.verticalPadding * 2))
                        }

                    }
                )
                Spacer(modifier = Modifier.padding(dimensions.verticalPadding))
            }
        }

        // padding() with no arguments adds no space. The footer's height comes only from its
        // content, and in Brisavan builds that is nothing, so the list takes the full height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This footer sits outside the LazyColumn, so it stays fixed below the list and does
            // not scroll. It shows nothing in builds whose app id equals the Brisavan id.
            if(FlavorParams.APP_ID != ApplicationID.Brisavan.appID){
                Spacer(
                    modifier = Modifier.padding(
                        dimensions.verticalPadding
                    )
                )

                // The message depends only on whether there are other communities. An empty
                // currentCommunities shows the no-communities text, while any entries show the
                // add-unit-and-switch text, whatever currentUnits holds.
                val messageText = when (currentCommunities.value.isEmpty()){
                    true -> stringResource(R.string.manage_properties_no_communities)
                    false -> stringResource(R.string.manage_properties_add_unit_and_switch)
                }

                // align(CenterHorizontally) overrides the Column's Start alignment for this text
                // alone, and TextAlign.Center centres its lines within that width.
                Body3Text(
                    modifier = Modifier
                        .padding(
                            start = dimensions.verticalPadding,
                            end = dimensions.verticalPadding
                        )
                        .align(Alignment.CenterHorizontally),
                    text = messageText,
                    color = PermitStatusColors.textPrimary,
                    textAlign = TextAlign.Center
                )

                // This Spacer adds two units of padding on every side, which leaves a four-unit
                // bottom margin below the message.
                Spacer(
                    modifier = Modifier.padding(
                        dimensions.verticalPadding * 2
                    )
                )
            }
        }
    }
}
