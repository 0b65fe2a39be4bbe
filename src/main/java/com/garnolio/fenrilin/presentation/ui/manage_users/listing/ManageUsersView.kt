/*
 * Renders the scrolling user-management screen for one unit: a header with the title and unit
 * dropdown, then a notice or the active-user, invite and pending-invitation sections, chosen by
 * the property's member type. The composable keeps no state of its own. It reads MutableState
 * values owned by the caller and reports unit selection and every click through the lambda
 * parameters, so the caller must update unitSelectedIndex, both user lists, propertyItem and
 * apiStatus for the screen to change. User rows and the pending section appear only once apiStatus
 * is SUCCESS. All spacing is built from the window's verticalPadding, scaled by one, two or four.
 */
package com.garnolio.fenrilin.presentation.ui.manage_users.listing

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.management.UnitUser
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.dropdown.UnitDropdownMenu
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import com.garnolio.fenrilin.presentation.ui.manage_users.components.UserItem
import ui.theme.PermitStatusColors
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import windowsize.rememberWindowInfo

@SuppressLint("NotConstructor")
@Composable
fun ManageUsersView(
    apiStatus: MutableState<Status>,
    unitsStringsList : ArrayList<String>,
    unitSelectedIndex : MutableState<Int>,
    activeUserList: MutableState<List<UnitUser>>,
    pendingUserList : MutableState<List<UnitUser>>,
    propertyItem : MutableState<PropertyItem>,
    showGateSettings : Boolean,
    canInviteUsers : Boolean,
    selectedProperty : PropertyItem?,
    isEditable : Boolean,
    onSelectUnit : (Int) -> Unit,
    onGateInvitationSettingsClick : () -> Unit,
    onInviteUserButton : () -> Unit,
    onDeleteActiveClick : (unitUser : UnitUser, item : PropertyItem) -> Unit,
    onExtendActiveClick : (unitUser: UnitUser) -> Unit,
    onDeletePendingClick : (unitUser : UnitUser, item : PropertyItem) -> Unit,

) {
    // Every inset below comes from this one value. For example, if verticalPadding were 8.dp, the
    // list would get 8dp on each side, the title 32dp more on each side, and the gaps around the
    // dropdown would be 16dp tall.
    val windowInfo = rememberWindowInfo()

    // Items are declared in screen order. The header item comes first, then the active rows, the
    // pending header item and the pending rows, all inside one scrollable list.
    LazyColumn(modifier = Modifier.fillMaxSize()
        .padding(
            start = windowInfo.windowDimensions.verticalPadding,
            end = windowInfo.windowDimensions.verticalPadding
        ))
    {
        // This header item is always emitted, whatever apiStatus is, so the title and unit
        // dropdown stay usable while loading or after a failure.
        item {

            Column {
                // A Spacer has no content, so padding on it only adds height. Here that is twice
                // verticalPadding.
                Spacer(modifier = Modifier.padding(top = windowInfo.windowDimensions.verticalPadding.times(2)))

                Body3Text(
                    text = stringResource(R.string.manage_users_title_text),
                    modifier = Modifier.padding(
                        start = windowInfo.windowDimensions.verticalPadding.times(4),
                        end = windowInfo.windowDimensions.verticalPadding.times(4)
                    )
                        .align(Alignment.CenterHorizontally),
                    color = PermitStatusColors.textColor,
                    fontWeight = FontWeight.Bold,
                    maxLines = 3
                )
                Spacer(modifier = Modifier.padding(top = windowInfo.windowDimensions.verticalPadding.times(2)))

                // The dropdown only displays unitSelectedIndex.value and never writes it. The
                // selected index goes to onSelectUnit, and the second lambda argument, the item
                // itself, is ignored. The highlighted entry moves only when the caller updates the
                // state.
                UnitDropdownMenu(
                    modifier = Modifier.fillMaxWidth(),
                    items = unitsStringsList,
                    selectedIndex = unitSelectedIndex.value,
                    onItemSelected = { index, _ ->
                        onSelectUnit(index)
                    }
                )
                Spacer(modifier = Modifier.padding(top = windowInfo.windowDimensions.verticalPadding.times(2)))
                // Member types 1 and 3 get only the no-units message. Types 0 and 2 get the
                // management sections. Any other value gets neither, which leaves just the title
                // and dropdown.
                if(propertyItem.value.memberType == 1 ||
                    propertyItem.value.memberType == 3){
                    Body3Text(
                        text = stringResource(R.string.manage_users_no_units),
                        modifier = Modifier.padding(
                            start = windowInfo.windowDimensions.verticalPadding,
                            end = windowInfo.windowDimensions.verticalPadding
                        )
                            .align(Alignment.CenterHorizontally),
                        color = PermitStatusColors.textColor,
                        fontWeight = FontWeight.Medium,
                        maxLines = 3
                    )
                }
                // For member types 0 and 2 the header continues with the optional gate-settings
                // button, the active-users title beside the invite card, and an empty notice when
                // there are no active users.
                if(propertyItem.value.memberType == 0 ||
                    propertyItem.value.memberType == 2){
                    // The gate-settings button needs all three conditions: the caller allows gate
                    // settings, the user may invite, and the build's APP_ID matches the Brisavan
                    // application ID. Other flavors never show it, whatever the two flags say.
                    if(showGateSettings && canInviteUsers && FlavorParams.APP_ID == ApplicationID.Brisavan.appID) {
                        SolidOutlinedButton(
                            modifier = Modifier.fillMaxWidth()
                                .padding(
                                    start = windowInfo.windowDimensions.verticalPadding,
                                    end = windowInfo.windowDimensions.verticalPadding
                                )
                                .align(Alignment.CenterHorizontally),
                            text = stringResource(R.string.manage_users_gate_invitation_setting),
                            onClick = {
                                onGateInvitationSettingsClick()
                            }
                        )
                    }
                    Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))

                    // Header with the invite card beside it
                    Row {
                        Body1Text(
                            text = stringResource(R.string.manage_users_active_users),
                            modifier = Modifier.fillMaxWidth()
                                .align(Alignment.CenterVertically)
                                .weight(1f)
                                .padding(
                                    start = windowInfo.windowDimensions.verticalPadding,
                                    end = windowInfo.windowDimensions.verticalPadding
                                ),
                            color = PermitStatusColors.textColor,
                            fontWeight = FontWeight.Bold,
                            maxLines = 5
                        )
                        // The whole card acts as the invite button. Its enabled flag re-checks
                        // member type 0 or 2, and the enclosing branch already requires that, so
                        // the card is clickable whenever it is shown.
                        SolidCard(
                            modifier = Modifier.padding(start = windowInfo.windowDimensions.verticalPadding)
                                .clickable(
                                    enabled = propertyItem.value.memberType == 0 ||
                                            propertyItem.value.memberType == 2,
                                ) {
                                    onInviteUserButton()
                                },
                            containerColor = PermitStatusColors.cardColor,
                            content = {

                                Row(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding)) {
                                    // The icon and label both use accentColor, so together they
                                    // read as one action inside the card.
                                    Icon(
                                        painter = painterResource(R.drawable.ic_add),
                                        contentDescription = "add unit icon",
                                        modifier = Modifier.align(Alignment.CenterVertically),
                                        tint = PermitStatusColors.accentColor
                                    )
                                    Body3Text(
                                        text = stringResource(R.string.manage_users_invite_new_user),
                                        modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding)
                                            .align(Alignment.CenterVertically),
                                        color = PermitStatusColors.accentColor,
                                        fontWeight = FontWeight.Bold,
                                        maxLines = 5
                                    )
                                }
                            })
                    }
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                    // This check depends only on the list, not on apiStatus. While loading or
                    // after a failure, an empty active list still shows the no-active message,
                    // while the rows themselves wait for SUCCESS below.
                    if(activeUserList.value.isEmpty()){
                        EmptyListText(text = stringResource(id = R.string.manage_users_no_active))
                    }
                }

                Spacer(modifier = Modifier.padding(top = windowInfo.windowDimensions.verticalPadding))

            }
        }

        // Everything after the header waits for SUCCESS. For any other status the list ends after
        // the header item, and the pending-invitations title is not drawn.
        if(apiStatus.value == Status.SUCCESS) {

            // Active users
            if(propertyItem.value.memberType == 0 ||
                propertyItem.value.memberType == 2) {
                // The index is unused. Each active user becomes one lazy item holding a UserItem
                // and a spacer. The delete callback passes the user and property from UserItem on
                // to the caller, and extend passes only the user.
                itemsIndexed(activeUserList.value) { _, item ->
                    UserItem(
                        item, selectedProperty, isEditable,
                        onDeleteClick = { unitUser, property -> onDeleteActiveClick(unitUser!!, property!!) },
                        onExtendClick = { unitUser -> onExtendActiveClick(unitUser!!) }
                    )
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                }
            }
            // Pending Invitations
            item {
                // The pending title and its empty notice sit behind the same member-type check,
                // but the spacer at the end of this item is outside it. For other member types, a
                // successful load still adds this one empty-looking item of padding.
                if(propertyItem.value.memberType == 0 ||
                    propertyItem.value.memberType == 2){
                    Column(modifier = Modifier.fillMaxSize()) {
                        Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))
                        Body1Text(
                            text = stringResource(R.string.manage_users_pending_invitations),
                            modifier = Modifier.padding(
                                start = windowInfo.windowDimensions.verticalPadding,
                                end = windowInfo.windowDimensions.verticalPadding
                            ),
                            color = PermitStatusColors.textColor,
                            fontWeight = FontWeight.Bold,
                            maxLines = 5
                        )
                        Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))
                        // This mirrors the active-list notice, except that it sits inside the
                        // SUCCESS branch, so it appears only after a successful load with no
                        // pending invitations.
                        if(pendingUserList.value.isEmpty()){
                            EmptyListText(text = stringResource(id = R.string.manage_users_no_pending))
                        }
                    }
                }
                Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
            }

            if(propertyItem.value.memberType == 0 ||
                propertyItem.value.memberType == 2) {
                // Pending rows reuse UserItem with the same selectedProperty and isEditable.
                // Extend is wired to an empty lambda, so extending does nothing for an invitation,
                // and delete is routed to onDeletePendingClick instead of the active-user handler.
                itemsIndexed(pendingUserList.value) { _, item ->
                    UserItem(item, selectedProperty, isEditable,
                        onDeleteClick = { unitUser, property -> onDeletePendingClick(unitUser!!, property!!) },
                        onExtendClick = {}
                    )
                    // Each pending row carries its own trailing spacer, matching the active rows,
                    // so the gap between rows is the same in both lists.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                }
            }


        }

    }
}
