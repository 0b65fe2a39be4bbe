/*
 * Shows the brokerage open-requests screen: a help button at the top, a middle section, and a
 * start-listing button at the bottom. The middle section shows either an empty-list message or a
 * titled scrolling list of request cards, chosen from the caller-owned status and list state.
 * Reading those states here makes Compose redraw when the status changes or items are added or
 * removed. Both click handlers are only forwarded, and all spacing is derived from the window's
 * verticalPadding.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.open_requests

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.domain.brokerage.RentOpenRequestItem
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.text.EmptyListText
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

@Composable
fun OpenRequestsView(
    apiStatus: MutableState<Status>,
    openRequests: SnapshotStateList<RentOpenRequestItem>,
    onStartListingClick: () -> Unit,
    onNeedHelpClick: () -> Unit
){
    // Side padding is twice verticalPadding, so a verticalPadding of 8dp gives 16dp on each side.
    val windowInfo = rememberWindowInfo()
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(
            start = windowInfo.windowDimensions.verticalPadding * 2,
            end = windowInfo.windowDimensions.verticalPadding * 2
        )){
        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
        Button(onClick = { onNeedHelpClick() },
            modifier= Modifier,
            shape = RoundedCornerShape(windowInfo.windowDimensions.verticalPadding * 2),
            colors = ButtonDefaults.buttonColors(
                containerColor = PermitStatusColors.buttonAccent,
                contentColor = PermitStatusColors.buttonText
            ),
            border = BorderStroke(0.dp, PermitStatusColors.buttonAccent)
        ){
            Text(text = stringResource(id = R.string.brokerage_need_help))
        }
        // The empty message appears for any status other than LOADING when the list is empty, so
        // an error status with no items shows it too. While LOADING with an empty list, the
        // heading and an empty LazyColumn are shown instead.
        if(apiStatus.value != Status.LOADING && openRequests.isEmpty()) {
            // weight(1f) gives this section only the height left after the top and bottom parts,
            // so the bottom button stays on screen; fillMaxSize alone would take all remaining
            // space first.
            Column(
                modifier = Modifier.fillMaxSize().weight(1f),
            ) {
                EmptyListText(text = stringResource(id = R.string.brokerage_no_open_requests))
            }
        }else{
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
            // This padding adds to the outer Column's padding, so with verticalPadding 8dp the
            // heading sits 32dp from each screen edge.
            Body2Text(text = stringResource(id = R.string.brokerage_open_requests),
                modifier = Modifier
                    .padding(
                        start = windowInfo.windowDimensions.verticalPadding * 2,
                        end = windowInfo.windowDimensions.verticalPadding * 2
                    )
                    .align(Alignment.Start),
                color = PermitStatusColors.titleText,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
            // As with the empty branch, weight(1f) keeps the bottom button visible while the list
            // scrolls.
            LazyColumn(modifier = Modifier
                .fillMaxSize()
                .weight(1f)){
                // Keys are list positions, so after an insert or removal, saved item state follows
                // the position rather than the request.
                itemsIndexed(items = openRequests,
                    key = {index, item->
                        index
                    }){_, item ->
                    OpenRequestCard(request = item, modifier = Modifier)
                    // The spacer follows every card, including the last.
                    Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                }
            }
        }
        // Full width lets CenterHorizontally center the button across the screen.
        Column(modifier = Modifier.fillMaxWidth()) {
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
            SolidOutlinedButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.brokerage_start_listing),
                onClick = { onStartListingClick() }
            )
            Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
        }
    }
}
