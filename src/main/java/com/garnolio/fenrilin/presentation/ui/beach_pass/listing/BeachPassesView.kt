/*
 * Renders the caller's list of beach pass invites, with a create button pinned below it. The view
 * keeps no list state of its own: it reads the passed SnapshotStateList and status MutableState,
 * so any change to either recomposes it. The outer Column shows either an empty-list message or a
 * LazyColumn made of a header and one card per invite. Card taps, the delete icon and the create
 * button only forward to the caller's lambdas. Every gap, inset and corner is derived from the
 * window's verticalPadding value.
 */
package com.garnolio.fenrilin.presentation.ui.beach_pass.listing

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
import androidx.compose.foundation.layout.wrapContentWidth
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.garnolio.fenrilin.domain.beach_pass.ValtaToInvites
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
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * The status parameter is nullable. When it is null, the empty-list message can never appear, and
 * an empty list renders as a blank scrolling area above the create button.
 */
@Composable
fun BeachPassesView(
    invitesList: SnapshotStateList<ValtaToInvites>,
    status: MutableState<Status>?,

    onCreateValtaToClick: () -> Unit,
    onValtaToClick: (ValtaToInvites) -> Unit,
    onDeleteValtaToClick: (id: String?) -> Unit,
) {
    // windowInfo is the single source of spacing. Its verticalPadding is used both vertically and
    // horizontally, so changing that one value rescales the whole screen.
    val windowInfo = rememberWindowInfo()
    // The keyboard controller and focus manager are captured here so the create button can dismiss
    // input before calling back. The controller may be absent, which is why it is later called
    // with a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Each child of the list area takes weight(1f), so it absorbs all the leftover height and the
    // button column stays at the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = windowInfo.windowDimensions.let {
                    it.verticalPadding
                },
                end = windowInfo.windowDimensions.let {
                    it.verticalPadding
                }
            ),
    ) {

        // The empty message needs both a SUCCESS status and zero items. For example, LOADING with
        // 0 items falls into the else branch, which shows an invisible header and no cards rather
        // than the empty text.
        if (status?.value == Status.SUCCESS && invitesList.size == 0) {
            // weight(1f) gives the message the same space the list would take, so the button does
            // not jump between the two branches.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
            ) {
                EmptyListText(
                    text = stringResource(R.string.beach_pass_empty),
                )
            }
        } else {
            // The list scrolls inside its weighted slot; the button column below sits outside it
            // and never scrolls away.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
            ) {
                // A single non-keyed header item always comes before the invite items.
                item {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        // The header is hidden while the list is empty and animates in when the
                        // first invite arrives. This matters in the non-SUCCESS empty case, where
                        // this branch runs with no items.
                        AnimatedVisibility(invitesList.size != 0) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                            ) {
                                // The spacers above and below the title each add one
                                // verticalPadding of height.
                                Spacer(
                                    modifier = Modifier
                                        .height(
                                            windowInfo.windowDimensions.let {
                                                it.verticalPadding
                                            }
                                        )
                                )
                                // The title is inset horizontally by verticalPadding on top of the
                                // outer Column's inset, so it lines up with the card content.
                                Body1Text(
                                    text = stringResource(id = R.string.beach_pass_active_passes),
                                    color = PermitStatusColors.Text,
                                    fontWeight = FontWeight.SemiBold,
                                    textAlign = TextAlign.Start,
                                    modifier = Modifier
                                        .padding(
                                            start = windowInfo.windowDimensions.let {
                                                it.verticalPadding
                                            },
                                            end = windowInfo.windowDimensions.let {
                                                it.verticalPadding
                                            }
                                        )
                                        .align(Alignment.Start)
                                )
                                Spacer(
                                    modifier = Modifier
                                        .height(
                                            windowInfo.windowDimensions.let {
                                                it.verticalPadding
                                            }
                                        )
                                )
                            }
                        }
                    }
                }
                // The key combines each item's randomID with its position. A null item or a null
                // randomID throws at the !!, so every entry must carry one. Because the index is
                // part of the key, an item that moves gets a new key and is recreated rather than
                // moved.
                itemsIndexed(invitesList, key = { index, item ->
                    item?.randomID!! + index
                }) { _, invites ->
                    SolidCard(
                        modifier = Modifier
                            .padding(
                                start = windowInfo.windowDimensions.let {
                                    it.verticalPadding
                                },
                                end = windowInfo.windowDimensions.let {
                                    it.verticalPadding
                                },
                                top = 0.dp,
                                bottom = 0.dp
                            )
                            .fillMaxWidth()
                            .clickable { onValtaToClick.invoke(invites) }
                    ) {
                        // The inner padding of one verticalPadding on all sides sets the card's
                        // content inset.
                        Column(
                            modifier = Modifier
                                .padding(
                                    windowInfo.windowDimensions.let {
                                        it.verticalPadding
                                    }
                                )
                        ) {
                            // The half-padding spacers at the top and bottom add to the Column
                            // padding. With a verticalPadding of 16dp, the content starts 16 + 8 =
                            // 24dp below the card edge.
                            Spacer(
                                modifier = Modifier
                                    .height(
                                        windowInfo.windowDimensions.let {
                                            it.verticalPadding
                                        } / 2
                                    )
                            )
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {

                                // The name only appears when invite, invitee and name are all
                                // non-null. Without it, the Row holds only the delete icon, which
                                // Arrangement.Center then places in the middle of the row.
                                invites?.invitee?.name?.let { nameLabel ->
                                    Body2Text(
                                        text = nameLabel,
                                        color = PermitStatusColors.Text,
                                        fontWeight = FontWeight.SemiBold,
                                        textAlign = TextAlign.Start,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .weight(1f)
                                            .padding(
                                                end = windowInfo.windowDimensions.let {
                                                    it.verticalPadding
                                                }
                                            )
                                    )
                                }

                                // The delete action is hidden for these two flavors
                                val appId = FlavorParams.APP_ID
                                // APP_ID is read on every row composition. Any flavor other than
                                // the two compared here gets the delete icon.
                                if (appId != ApplicationID.Brisavan.appID &&
                                    appId != ApplicationID.HydePark.appID
                                ) {
                                    // The padding comes after size(24.dp), so it eats into the
                                    // 24dp box. At a verticalPadding of 16dp, 8dp on each side
                                    // leaves an 8dp icon. Because clickable comes after the
                                    // padding, only that inner area responds to taps.
                                    Icon(
                                        modifier = Modifier
                                            .size(24.dp)
                                            .padding(
                                                windowInfo.windowDimensions.let {
                                                    it.verticalPadding
                                                } / 2
                                            )
                                            .clickable {
                                                // The id is forwarded as is and may be null.
                                                // Deciding what to do with a null id is left to the
                                                // caller's handler.
                                                onDeleteValtaToClick(invites?.id)
                                            },
                                        painter = rememberAsyncImagePainter(model = R.drawable.ic_delete),
                                        contentDescription = stringResource(R.string.content_description),
                                        tint = Color.Red,
                                    )
                                }
                            }

                            // The second row pairs the unit label, which takes all spare width
                            // through weight(1f), with an optional date chip that only wraps its
                            // own text.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The text is the localized unit label followed by ": " and the
                                // unit name.
                                Body3Text(
                                    text = stringResource(R.string.beach_pass_active_unit) + ": " + invites?.unit?.unitName,
                                    color = PermitStatusColors.Text,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Start,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1f)
                                        .padding(
                                            end = windowInfo.windowDimensions.let {
                                                it.verticalPadding
                                            }
                                        )
                                        .align(Alignment.Bottom)
                                )

                                // The chip only appears when dateFormatted is non-null. Without
                                // it, the unit text fills the whole row.
                                invites?.dateFormatted?.let { dateFormatted ->
                                    Card(
                                        modifier = Modifier
                                            .wrapContentWidth()
                                            .padding(
                                                top = windowInfo.windowDimensions.let {
                                                    it.verticalPadding
                                                }
                                            ),
                                        shape = RoundedCornerShape(
                                            windowInfo.windowDimensions.let {
                                                it.verticalPadding
                                            }
                                        ),
                                        colors = CardDefaults.cardColors(
                                            containerColor = PermitStatusColors.CardBackground
                                        ),
                                    ) {
                                        // The date text gets a full verticalPadding inset inside
                                        // the chip, making the chip noticeably taller than the
                                        // unit text beside it.
                                        Body3Text(
                                            text = dateFormatted,
                                            color = PermitStatusColors.Text,
                                            fontWeight = FontWeight.Bold,
                                            textAlign = TextAlign.Start,
                                            modifier = Modifier
                                                .padding(
                                                    windowInfo.windowDimensions.let {
                                                        it.verticalPadding
                                                    }
                                                ),
                                        )
                                    }
                                }
                            }
                            Spacer(
                                modifier = Modifier
                                    .height(
                                        windowInfo.windowDimensions.let {
                                            it.verticalPadding
                                        } / 2
                                    )
                            )
                        }
                    }
                    // This Spacer has no size, only padding on every side, so its height is twice
                    // verticalPadding. At 16dp, that leaves a 32dp gap after each card, including
                    // the last one.
                    Spacer(
                        modifier = Modifier
                            .padding(
                                windowInfo.windowDimensions.let {
                                    it.verticalPadding
                                }
                            )
                    )
                }
            }
        }
        // The button area sits outside both branches of the if, so it shows in the empty state and
        // the list state alike.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = windowInfo.windowDimensions.let {
                        it.verticalPadding
                    },
                    end = windowInfo.windowDimensions.let {
                        it.verticalPadding
                    }
                )
        ) {
            // The spacers above and below the button each add one verticalPadding of height,
            // separating it from the list and from the screen bottom.
            Spacer(
                modifier = Modifier
                    .height(
                        windowInfo.windowDimensions.let {
                            it.verticalPadding
                        }
                    )
            )
            // The click handler clears focus, hides the keyboard and only then calls
            // onCreateValtaToClick. This way no open keyboard or focused field survives into
            // whatever the caller's handler does next.
            SolidOutlinedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                onClick = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    onCreateValtaToClick.invoke()
                },
                text = stringResource(id = R.string.beach_pass_create)
            )
            Spacer(
                modifier = Modifier
                    .height(
                        windowInfo.windowDimensions.let {
                            it.verticalPadding
                        }
                    )
            )
        }
    }
}
