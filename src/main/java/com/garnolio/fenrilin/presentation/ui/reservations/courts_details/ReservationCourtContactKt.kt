/*
 * Renders a court's contact section: an optional description line, then one row holding a wide
 * "view details" button and two 50dp icon cards for location and phone. Each control is enabled
 * and coloured only when its matching CategoryData field (pdfLink, location, contactNumber) is
 * non-null and non-blank, and a click hands that string to the matching callback. The composable
 * keeps no state of its own, so every enabled flag and colour is recomputed from the passed
 * category on each recomposition. All spacing is derived from the window's verticalPadding.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.courts_details

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.garnolio.fenrilin.domain.reservation.categories.CategoryData
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R
import androidx.compose.ui.graphics.Color
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * Each callback receives the raw field value unchanged (pdfLink, location or contactNumber), and
 * is invoked only when that value is non-blank.
 */
@Composable
fun ReservationCourtContact(
    reservationCategory: CategoryData,
    onClickViewDetails: (String) -> Unit,
    onClickLocationButton: (String) -> Unit,
    onClickCallButton: (String) -> Unit,
) {
    // verticalPadding drives every size below; for example, at 16dp the row's outer margins are
    // 16dp, gaps between controls are 8dp, the button corner radius is 32dp and each icon sits
    // inside 24dp padding.
    val dimensions = rememberWindowInfo().windowDimensions

    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Only a null description skips the text; an empty string still lays out a Body1Text.
        reservationCategory.descriptionData?.let { description ->
            Body1Text(
                text = description,
                color = PermitStatusColors.primaryContent,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .padding(
                        start = dimensions.verticalPadding,
                        end = dimensions.verticalPadding,
                    ),
            )
        }
        // The Spacer has no size of its own; padding on all sides gives it a footprint of twice
        // verticalPadding in each direction, which separates the text from the row.
        Spacer(modifier = Modifier.padding(dimensions.verticalPadding))
        ConstraintLayout(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The three refs form a horizontal chain, parent start to button to location card to
            // call card to parent end, so each constraint below points at its neighbour.
            val (
                viewDetailsRef,
                locationRef,
                callRef,
            ) = createRefs()
            // onClick can only fire while enabled, and enabled requires a non-blank pdfLink, so
            // the `!!` in the click lambda is not reached with null.
            OutlinedButton(
                enabled = reservationCategory.pdfLink.isNullOrBlank().not(),
                modifier = Modifier
                    .padding(
                        start = dimensions.verticalPadding / 2,
                        end = dimensions.verticalPadding / 2,
                    )
                    .fillMaxWidth()
                    .constrainAs(viewDetailsRef) {
                        start.linkTo(parent.start, margin = dimensions.verticalPadding)
                        end.linkTo(locationRef.start, margin = dimensions.verticalPadding / 2)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // fillToConstraints lets the button stretch over whatever width remains
                        // once the two 50dp cards and their margins are placed.
                        width = Dimension.fillToConstraints
                    },
                shape = RoundedCornerShape(dimensions.verticalPadding * 2),
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = PermitStatusColors.buttonContainer,
                    contentColor = PermitStatusColors.buttonContent,
                    disabledContainerColor = PermitStatusColors.disabled,
                    disabledContentColor = PermitStatusColors.disabled,
                ),
                border = BorderStroke(
                    0.dp,
                    if (reservationCategory.pdfLink.isNullOrBlank().not()) {
                        // The border colour uses the same blank check as enabled, so the outline
                        // turns to the disabled colour together with the button.
                        PermitStatusColors.buttonBorder
                    } else {
                        PermitStatusColors.disabled
                    },
                ),
                onClick = {
                    onClickViewDetails(reservationCategory.pdfLink!!)
                }, content = {
                    Body3Text(
                        text = stringResource(id = R.string.reservation_view_details),
                        color = PermitStatusColors.buttonText,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.padding(
                            dimensions.verticalPadding / 2,
                        ),
                    )
                },
            )

            // The location card is a fixed 50dp square whose clickable is disabled when location
            // is blank, so taps do nothing.
            SolidCard(
                modifier = Modifier
                    .size(50.dp)
                    .border(0.dp, Color.Transparent, CircleShape)
                    .constrainAs(locationRef) {
                        start.linkTo(viewDetailsRef.end, margin = dimensions.verticalPadding / 2)
                        end.linkTo(callRef.start, margin = dimensions.verticalPadding / 2)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .clickable(
                        enabled = reservationCategory.location.isNullOrBlank().not(),
                    ) {
                        // This repeats the enabled check inside the handler, so
                        // onClickLocationButton runs only with a non-blank location and the `!!`
                        // cannot meet null.
                        if (reservationCategory.location.isNullOrBlank().not()) {
                            onClickLocationButton(reservationCategory.location!!)
                        }
                    },
            ) {
                // The tint follows the same blank check as the clickable, giving a visual cue for
                // the disabled state; contentDescription is null, so the icon carries no
                // accessibility label.
                Icon(
                    painter = painterResource(id = R.drawable.ic_location),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            dimensions.verticalPadding * 1.5f,
                        ),
                    tint = if (reservationCategory.location.isNullOrBlank()
                    ) {
                        PermitStatusColors.disabled
                    } else {
                        PermitStatusColors.primaryContent
                    },
                )
            }

            // The call card mirrors the location card but closes the chain, linking its end to the
            // parent end with a full verticalPadding margin.
            SolidCard(
                modifier = Modifier
                    .size(50.dp)
                    .border(0.dp, Color.Transparent, CircleShape)
                    .constrainAs(callRef) {
                        start.linkTo(locationRef.end, margin = dimensions.verticalPadding / 2)
                        end.linkTo(parent.end, margin = dimensions.verticalPadding)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .clickable(
                        enabled = reservationCategory.contactNumber.isNullOrBlank().not(),
                    ) {
                        // As with location, the inner check keeps onClickCallButton from running
                        // with a blank number and guards the `!!`.
                        if (reservationCategory.contactNumber.isNullOrBlank().not()) {
                            onClickCallButton(reservationCategory.contactNumber!!)
                        }
                    },
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_phone),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            dimensions.verticalPadding * 1.5f,
                        ),
                    tint = if (reservationCategory.contactNumber.isNullOrBlank()
                    ) {
                        PermitStatusColors.disabled
                    } else {
                        PermitStatusColors.primaryContent
                    },
                )
            }
        }
    }
}
