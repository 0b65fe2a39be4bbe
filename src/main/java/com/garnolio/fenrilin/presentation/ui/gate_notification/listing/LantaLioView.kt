/*
 * Shows a list of PelvoTo entries as cards, with a create button below the list, or an empty-list
 * message in place of the list once loading has succeeded with no entries. Both apiStatus and
 * invitesList are Compose state, so when the caller changes either one, the screen is redrawn.
 * This view never changes the list itself. A delete tap only passes the entry's id to the caller,
 * so a card goes away only when invitesList changes. The create button also just calls the
 * caller's lambda, after closing the keyboard.
 */
package com.garnolio.fenrilin.presentation.ui.gate_notification.listing

import android.annotation.SuppressLint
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
import androidx.compose.foundation.lazy.items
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import ui.theme.PermitStatusColors.CardColor
import ui.theme.PermitStatusColors.TextColor
import com.garnolio.fenrilin.domain.gate_notifications.PelvoTo
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

/**
 * apiStatus is used only to choose between the empty message and the list. Any status other than
 * SUCCESS, or any non-empty list, takes the list branch. So while loading with no entries, the
 * list area shows nothing but its hidden header.
 */
@SuppressLint("NotConstructor")
@Composable
fun LantaLioView(
    apiStatus: MutableState<Status>,
    invitesList: SnapshotStateList<PelvoTo>,
    onCreateNewPelvoToClick: () -> Unit,
    onDeleteNewPelvoToClick: (nid: String) -> Unit,
) {

    // The keyboard controller and focus manager are read here during composition, because
    // CompositionLocals cannot be read inside the onClick lambda where they are used.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // The window-based padding is the base spacing unit for the whole screen. It is used as is for
    // margins, tripled for the header inset, and halved for the spacers inside each card.
    val windowInfo = rememberWindowInfo()
    val windowDimensions = windowInfo.windowDimensions
    val padding = windowDimensions.verticalPadding

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = padding),
        verticalArrangement = Arrangement.Top
    ) {
        // The message shows only when both parts are true. For example, status SUCCESS with 0
        // entries shows the message, while a status other than SUCCESS with 0 entries still takes
        // the list branch.
        if (apiStatus.value == Status.SUCCESS && invitesList.size == 0) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
            ) {
                EmptyListText(text = stringResource(id = R.string.gate_notifications_empty))
            }
        } else {
            // weight(1f) makes the list fill the height that is left inside the outer Column. This
            // keeps the button Column pinned below the list instead of being pushed off screen.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
            ) {
                // The header is a single list item that fades in and out with the list's
                // emptiness. It stays in the list when there are no entries but draws nothing.
                item {
                    Column(modifier = Modifier.fillMaxSize()) {
                        AnimatedVisibility(visible = invitesList.isNotEmpty()) {
                            Column(modifier = Modifier.fillMaxWidth()) {
                                Spacer(modifier = Modifier.height(padding))
                                Body1Text(
                                    text = stringResource(id = R.string.gate_notifications_active_passes),
                                    modifier = Modifier
                                        .padding(horizontal = padding * 3)
                                        .align(Alignment.Start),
                                    color = TextColor,
                                    fontWeight = FontWeight.SemiBold,
                                    textAlign = TextAlign.Start
                                )
                                Spacer(modifier = Modifier.height(padding))
                            }
                        }
                    }
                }

                // randomID must be non-null for every entry, or building the key fails. Because
                // the index is part of the key, removing one entry changes the keys of every entry
                // after it.
                items(
                    count = invitesList.size,
                    // the random id alone may repeat, so the index is added to it
                    key = { invitesList[it].randomID!! + it }
                ) { index ->

                    val data = invitesList[index]

                    SolidCard(
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .fillMaxWidth(),
                    ) {

                        Column(modifier = Modifier.padding(padding)) {

                            Spacer(modifier = Modifier.height(padding / 2))

                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {

                                // If invitee or its name is null, the text is left out. The
                                // centered Row then holds only the delete icon, which moves to the
                                // middle of the card.
                                data.invitee?.name?.let {
                                    Body2Text(
                                        text = it,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .weight(1f)
                                            .padding(end = padding),
                                        color = TextColor,
                                        fontWeight = FontWeight.SemiBold,
                                        textAlign = TextAlign.Start
                                    )
                                }

                                // The padding is applied after the fixed 24dp size, so the drawn
                                // icon shrinks by padding/2 on each side. The clickable region is
                                // the area left inside that padding.
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_delete),
                                    contentDescription = stringResource(id = R.string.content_description),
                                    modifier = Modifier
                                        .size(24.dp)
                                        .padding(padding / 2)
                                        .clickable {
                                            // An entry with a null id shows the icon, but tapping
                                            // it does nothing.
                                            data.id?.let { onDeleteNewPelvoToClick(it) }
                                        },
                                    tint = Color.Red
                                )
                            }

                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {

                                // The label from resources and unitName are joined with ": ". The
                                // weight lets this text take the width not used by the date chip.
                                Body3Text(
                                    text = "${stringResource(id = R.string.gate_notifications_active_unit)}: ${data.unitName}",
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1f)
                                        .padding(end = padding)
                                        .align(Alignment.Bottom),
                                    color = TextColor,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Start
                                )

                                // The rounded date chip appears only when dateFormatted is
                                // non-null. Otherwise the unit text fills the whole row.
                                data.dateFormatted?.let {
                                    Card(
                                        modifier = Modifier
                                            .wrapContentWidth()
                                            .padding(top = padding),
                                        shape = RoundedCornerShape(padding),
                                        colors = CardDefaults.cardColors(containerColor = CardColor)
                                    ) {
                                        Body3Text(
                                            text = it,
                                            modifier = Modifier
                                                .padding(padding),
                                            color = TextColor,
                                            fontWeight = FontWeight.Normal,
                                            textAlign = TextAlign.Start
                                        )
                                    }
                                }
                            }

                            Spacer(modifier = Modifier.height(padding / 2))
                        }

                    }

                    // A Spacer with only padding has zero size plus that padding on every side. So
                    // the gap after each card is twice the base unit tall, for example 16dp when
                    // padding is 8dp.
                    Spacer(modifier = Modifier.padding(padding))
                }
            }
        }

        // This Column sits outside both branches, so the create button shows whether the list or
        // the empty message is displayed.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = padding)
        ) {
            Spacer(modifier = Modifier.height(padding))
            // Focus is cleared and the keyboard hidden before onCreateNewPelvoToClick runs. This
            // way any text field that still has focus gives up the keyboard before the caller
            // moves on.
            SolidOutlinedButton(
                text = stringResource(id = R.string.gate_notifications_create),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                onClick = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    onCreateNewPelvoToClick()
                }
            )
            Spacer(modifier = Modifier.height(padding))
        }
    }
}
