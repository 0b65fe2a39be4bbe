/*
 * Lays out the delegate screen as one scrolling list: a header item with the subtitle, the
 * property's unit name in a disabled text field, and either an "active users" label or an
 * empty-list message, followed by one UserSelectionItem per owner. Visibility is driven by reading
 * apiStatus and ownersData, so the view recomposes when either state is assigned a new value.
 * While the status is LOADING, the label, the empty message and the user rows are all withheld.
 * Selection is passed straight through to the caller's onUserSelect.
 */
package com.garnolio.fenrilin.presentation.ui.manage_users.delegates

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.marsaBaghush.R
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.service.OwnerItem
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.fenrilin.presentation.ui.manage_users.components.UserSelectionItem
import com.garnolio.fenrilin.utils.Status
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

@Composable
fun DelegateView(
    apiStatus: MutableState<Status>,
    ownersData: MutableState<ArrayList<OwnerItem>>,
    property: PropertyItem?,
    onUserSelect: (OwnerItem) -> Unit
) {
    // Only windowDimensions.verticalPadding is used from this, both for the list's side padding
    // and for the header's spacing.
    val dimens = rememberWindowInfo()
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(
            horizontal = dimens.windowDimensions.verticalPadding
        )
    ) {
        // The whole header sits in a single lazy item, so it scrolls away together with the user
        // rows instead of staying pinned.
        item {
            Column {
                // The subtitle gets four times the base padding on each side, narrowing it so the
                // centred text wraps inside the list's width.
                Body3Text(
                    modifier = Modifier
                        .padding(horizontal = dimens.windowDimensions.verticalPadding * 4)
                        .align(Alignment.CenterHorizontally),
                    color = PermitStatusColors.primaryText,
                    text = stringResource(R.string.manage_users_gate_invitation_setting_sub_title),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )

                // Shown only when both the property and its unitName are non-null. The field is
                // disabled and read-only, and onValueChange discards input, so the value always
                // mirrors unitName.
                property?.unitName?.let { unitName ->
                    SolidOutlinedTextField(
                        value = unitName,
                        onValueChange = {
                            // read only
                        },
                        modifier = Modifier.fillMaxWidth().padding(start = 8.dp, top = 16.dp, end = 8.dp),
                        enabled = false,
                        readOnly = true,
                        textStyle = TextStyle(textAlign = TextAlign.Center)
                    )
                }

                Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding))

                // The label needs a finished load and a non-empty list, so it never appears
                // alongside the empty-list message below.
                if (apiStatus.value != Status.LOADING) {
                    if (ownersData.value.isNotEmpty()) {
                        Body1Text(
                            modifier = Modifier.padding(horizontal = dimens.windowDimensions.verticalPadding),
                            color = PermitStatusColors.primaryText,
                            text = stringResource(R.string.manage_users_active_users),
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Start
                        )
                    }
                }

                Spacer(modifier = Modifier.padding(dimens.windowDimensions.verticalPadding))

                // Checking the status first means "no users" appears only after loading ends; an
                // empty list during loading shows nothing.
                if (apiStatus.value != Status.LOADING) {
                    if (ownersData.value.isEmpty()) {
                        EmptyListText(text = stringResource(R.string.manage_users_delegate_no_users))
                    }
                }
            }
        }

        // Because the state is read through value, only assigning a new list to ownersData is
        // observed; adding to the existing ArrayList in place does not by itself cause this block
        // to recompose.
        if (apiStatus.value != Status.LOADING) {
            // The index is ignored and no key is given, so rows are identified by their position
            // in the list.
            itemsIndexed(ownersData.value) { _, user ->
                UserSelectionItem(
                    user = user,
                    onUserSelect = { onUserSelect(it) }
                )
            }
        }
    }
}
