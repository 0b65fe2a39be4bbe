/*
 * Shows the details of a court reservation: with no bookings it shows an empty state, and
 * otherwise a ConstraintLayout with a scrolling list above a bottom row of cancel, share and call
 * actions. The list holds one embedded ScheduleDetailsContentView, which is built in an
 * AndroidView factory and stored in remembered state so that the share action can hand that same
 * view instance to the caller. Whether cancel is enabled, and how the share and call icons are
 * tinted, depend on isActive and on whether bookingInfo contains the localized cancel-status
 * string. The caller supplies every click handler, and this composable decides when each one
 * fires.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.schedule_details

import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentActivity
import com.garnolio.fenrilin.domain.reservation.courts.CourtSlotsDetails
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors.OnPrimaryColor
import ui.theme.PermitStatusColors.PrimaryColor
import ui.theme.PermitStatusColors.SecondaryColor
import ui.theme.PermitStatusColors.TertiaryColor
import windowsize.rememberWindowInfo

/**
 * Preconditions follow from the non-null assertions below. When bookings is non-empty,
 * mainMenuFragmentManager must be non-null. bookingInfo must be non-null whenever isActive is
 * true, because each status check evaluates isActive first and skips bookingInfo when it is false.
 */
@Composable
fun ScheduleDetailsView(
    title: String?,
    bookings: ArrayList<CourtSlotsDetails>?,
    courtName: String?,
    venueCity: String?,
    bookingInfo: String?,
    venueExtraInfo: String?,
    phoneNumber: String?,
    isActive: Boolean,
    bitmap: Bitmap?,
    onClickCancel: () -> Unit,
    onClickCallButton: (phoneNumber: String) -> Unit,
    onClickShareButton: (scheduleDetailsContentView: ScheduleDetailsContentView) -> Unit,
    mainMenuFragmentManager: FragmentActivity?
) {
    // verticalPadding from the window info sizes every padding here, and doubled it gives the
    // cancel button's corner radius.
    val windowInfo = rememberWindowInfo()
    // A null list and an empty list both lead to the empty view, so none of the non-null
    // assertions below run in that case.
    if (bookings.isNullOrEmpty())
        ScheduleDetailsViewEmpty()
    else {
        ConstraintLayout(
            modifier = Modifier.padding(
                start = windowInfo.windowDimensions.verticalPadding,
                end = windowInfo.windowDimensions.verticalPadding,
                bottom = windowInfo.windowDimensions.verticalPadding
            )
        ) {
            // list is the scrolling content and buttons is the action row, and the list is
            // constrained to end where the row begins.
            val (list, buttons) = createRefs()
            val scrollState = rememberLazyListState()
            // Holds the created content view so that it can be shared
            var customView by remember { mutableStateOf<ScheduleDetailsContentView?>(null) }
            // With bottom linked to buttons.top and height set to fillToConstraints, the list
            // takes exactly the space above the row instead of sliding underneath it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .constrainAs(list) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(buttons.top)
                        width = Dimension.matchParent
                        height = Dimension.fillToConstraints
                    },
                state = scrollState
            ) {
                // The whole content view is a single item, so the LazyColumn only supplies
                // vertical scrolling for that one view.
                item {
                    // No update lambda is given, so later changes to title, bookings or the other
                    // arguments are not applied to a view that has already been created.
                    AndroidView(
                        factory = {
                            ScheduleDetailsContentView(
                                mainMenuFragmentManager!!,
                                bitmap,
                                title,
                                bookings,
                                venueCity,
                                courtName,
                                venueExtraInfo
                            ).apply {
                                // The assignment is posted to run after the view is attached, so
                                // customView stays null until then and a share tap before that
                                // point does nothing. It is remembered state, so it survives a
                                // recomposition even though the AndroidView factory does not
                                // run again.
                                this.post {
                                    customView = this
                                }
                            }
                        },
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(start = windowInfo.windowDimensions.verticalPadding, end = windowInfo.windowDimensions.verticalPadding)
                    )
                }
            }

            // The row is pinned to the parent bottom. Weights of 0.6, 0.2 and 0.2 split its width,
            // so a 360dp row gives roughly 216dp for cancel and 72dp each for share and call,
            // padding included.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(buttons) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                // The button is enabled only when isActive is true and bookingInfo lacks the
                // cancel-status string. For example, with isActive true and that string present,
                // it is disabled and both the border and the colors switch to SecondaryColor.
                OutlinedButton(
                    modifier = Modifier
                        .padding(windowInfo.windowDimensions.verticalPadding)
                        .fillMaxWidth()
                        .weight(0.6f, true)
                        .align(Alignment.CenterVertically),
                    border = BorderStroke(
                        0.dp,
                        if (isActive && !bookingInfo!!.contains(stringResource(R.string.reservation_request_status_cancel)))
                            PrimaryColor
                        else
                            SecondaryColor
                    ),
                    shape = RoundedCornerShape(windowInfo.windowDimensions.verticalPadding * 2),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = PrimaryColor,
                        contentColor = PrimaryColor,
                        disabledContainerColor = SecondaryColor,
                        disabledContentColor = SecondaryColor
                    ),
                    enabled = isActive && !bookingInfo!!.contains(stringResource(R.string.reservation_request_status_cancel)),
                    onClick = { onClickCancel() }
                ) {
                    // The label color is OnPrimaryColor whether the button is enabled or not.
                    Body3Text(
                        modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding),
                        text = stringResource(R.string.reservation_canceling),
                        color = OnPrimaryColor,
                        fontWeight = FontWeight.Bold
                    )
                }

                // The share card stays clickable whatever isActive or the booking status is, and
                // only its icon tint reflects them.
                SolidCard(
                    modifier = Modifier
                        .padding(windowInfo.windowDimensions.verticalPadding)
                        .fillMaxWidth()
                        .weight(0.2f, true)
                        .border(0.dp, Color.Black, CircleShape)
                        .clickable {
                            customView?.let { onClickShareButton(it) }
                        }
                ) {
                    // This condition is the negation of the cancel button's enabled check, so the
                    // share icon turns TertiaryColor exactly when cancel is disabled.
                    Icon(
                        modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding * 1.5f),
                        imageVector = Icons.Default.Share,
                        contentDescription = null,
                        tint = if (!isActive || bookingInfo!!.contains(stringResource(R.string.reservation_request_status_cancel)))
                            TertiaryColor
                        else
                            SecondaryColor
                    )
                }

                // The click forwards phoneNumber whenever it is non-null, including a blank
                // string, while the tint below treats blank the same as null.
                SolidCard(
                    modifier = Modifier
                        .padding(windowInfo.windowDimensions.verticalPadding)
                        .fillMaxWidth()
                        .weight(0.2f, true)
                        .border(0.dp, Color.Black, CircleShape)
                        .clickable {
                            phoneNumber?.let { onClickCallButton.invoke(it) }
                        }
                ) {
                    // The tint is SecondaryColor only when the number is non-blank, isActive is
                    // true and the booking is not cancelled. For example, phoneNumber "" gives
                    // TertiaryColor regardless of the other two.
                    Icon(
                        modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding * 1.5f),
                        painter = painterResource(R.drawable.ic_phone),
                        contentDescription = null,
                        tint = if (!phoneNumber.isNullOrBlank() && isActive &&
                            !bookingInfo!!.contains(stringResource(R.string.reservation_request_status_cancel))
                        )
                            SecondaryColor
                        else
                            TertiaryColor
                    )
                }
            }
        }
    }
}
