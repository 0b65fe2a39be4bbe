/*
 * Shows a modal legend that explains the icons of four condition groups: beach flag warning, foot
 * traffic, visitors and pet status. Each group is a bold heading followed by icon-and-text rows,
 * and an OK button comes last. The single function reads one padding value from rememberWindowInfo
 * and derives the spacers, side insets, icon size and corner radius from it, so the layout
 * rescales as a whole when that value changes. All content sits in one LazyColumn item inside the
 * AlertDialog's buttons slot, with title and text left null. A back press, a tap outside and the
 * OK button all end in the caller's onDismiss, and the dialog keeps no state of its own.
 */
package com.garnolio.fenrilin.presentation.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * The dialog shows for as long as the caller keeps composing it, so onDismiss must stop composing
 * it or the dialog stays on screen. primaryColor tints the four bold headings and secondaryColor
 * tints the ten description lines. Both default to PermitStatusColors.DefaultTextColor, so passing
 * neither gives every text the same color.
 */
@Composable
fun LanriNorInfoDialog(
    primaryColor: Color = PermitStatusColors.DefaultTextColor,
    secondaryColor: Color = PermitStatusColors.DefaultTextColor,
    onDismiss: () -> Unit
) {
    // Its windowDimensions.verticalPadding is used as a Dp throughout: as spacer size, side inset,
    // half gap, icon size (doubled) and dialog corner radius (doubled). With a value of 16.dp, the
    // corners at the end of this call get a 32.dp radius.
    val windowInfo = rememberWindowInfo()
    // Everything is placed in the buttons slot because title and text are null further down. This
    // lets one scrolling column hold the headings, rows and button, with spacing fully set by this
    // function rather than by the dialog's own slot layout.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        buttons = {
            LazyColumn {
                // A single item holds the whole Column. The LazyColumn therefore supplies
                // scrolling when the content is taller than the dialog, but not lazy composition:
                // all rows compose and measure together as one block.
                item {
                    // A Spacer has no content, so Modifier.padding(p) on it measures 2p by 2p.
                    // With p = 16.dp, Spacer(padding) adds 32.dp of height to the column and
                    // Spacer(padding / 2) adds 16.dp.
                    val padding = windowInfo.windowDimensions.verticalPadding
                    // Zero padding adds no inset, so horizontal space comes only from each child's
                    // own start and end padding. That is what lets the OK button at the bottom
                    // reach the full content width while the text stays indented.
                    Column(modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp)) {
                        // Top gap of 2p above the first heading, the same size as the gaps that
                        // separate later groups.
                        Spacer(modifier = Modifier.padding(padding))
                        // fillMaxWidth leaves no slack, so CenterHorizontally has no visible
                        // effect and TextAlign.Start keeps the heading left-aligned inside its p
                        // inset. The other three headings repeat these arguments, so a style
                        // change has to be made in all four places.
                        Body1Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = padding, end = padding)
                                .align(Alignment.CenterHorizontally),
                            text = stringResource(R.string.beach_conditions_beach_flag_warning),
                            color = primaryColor,
                            style = MaterialTheme.typography.h5,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start
                        )
                        // Half-size gap (p tall) between a heading or a previous row and the next
                        // row. Every icon row is preceded by one, which keeps rows inside a group
                        // closer together than groups are to each other.
                        Spacer(modifier = Modifier.padding(padding / 2))
                        // The horizontal offset adds up from the Row's start inset p, the Image's
                        // start p, its 2p icon, its end p and the text's start p. The text
                        // therefore begins 6p from the content edge, 96.dp when p = 16.dp.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = padding, end = padding)
                                .align(Alignment.CenterHorizontally)
                        ) {
                            // padding comes before size in the chain, so size constrains the icon
                            // itself to 2p square and the padding sits outside it, making the
                            // image 4p wide and 2p high. A null contentDescription marks the icon
                            // as decorative to accessibility services, which leaves the adjacent
                            // text to carry the meaning.
                            Image(
                                painter = painterResource(R.drawable.ic_low_hazard),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = padding, end = padding)
                                    .size(padding * 2)
                            )
                            // Inside a Row, fillMaxWidth takes only the width left after the icon,
                            // so long descriptions wrap beside the icon instead of under it. The
                            // Row's default top alignment lines the icon up with the top of the
                            // text box.
                            Body2Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = padding, end = padding),
                                text = stringResource(R.string.beach_conditions_beach_flag_warning_low_hazard),
                                color = secondaryColor,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start
                            )
                        }

                        Spacer(modifier = Modifier.padding(padding / 2))
                        // The flag rows run low, medium, high from top to bottom. Adding a level
                        // means copying the whole Spacer-plus-Row block so that spacing stays
                        // even.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = padding, end = padding)
                                .align(Alignment.CenterHorizontally)
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_medium_hazard),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = padding, end = padding)
                                    .size(padding * 2)
                            )
                            Body2Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = padding, end = padding),
                                text = stringResource(R.string.beach_conditions_beach_flag_warning_medium_hazard),
                                color = secondaryColor,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start
                            )
                        }

                        // Last flag row. After it a full-size gap, not a half gap, opens the next
                        // group.
                        Spacer(modifier = Modifier.padding(padding / 2))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = padding, end = padding)
                                .align(Alignment.CenterHorizontally)
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_high_hazard),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = padding, end = padding)
                                    .size(padding * 2)
                            )
                            Body2Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = padding, end = padding),
                                text = stringResource(R.string.beach_conditions_beach_flag_warning_high_hazard),
                                color = secondaryColor,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start
                            )
                        }

                        // A full Spacer(padding), 2p tall, comes before each of the three later
                        // headings. It is twice the gap between rows within a group, which marks
                        // the group boundary.
                        Spacer(modifier = Modifier.padding(padding))
                        // Foot-traffic heading. It uses the same style and insets as the first
                        // heading.
                        Body1Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = padding, end = padding)
                                .align(Alignment.CenterHorizontally),
                            text = stringResource(R.string.beach_conditions_foot_traffic),
                            color = primaryColor,
                            style = MaterialTheme.typography.h5,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start
                        )
                        Spacer(modifier = Modifier.padding(padding / 2))
                        // The foot-traffic rows run light, medium, high. Each row differs from the
                        // flag rows only in its drawable and string resources.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = padding, end = padding)
                                .align(Alignment.CenterHorizontally)
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_foot_traffic_light),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = padding, end = padding)
                                    .size(padding * 2)
                            )
                            Body2Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = padding, end = padding),
                                text = stringResource(R.string.beach_conditions_foot_traffic_light),
                                color = secondaryColor,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start
                            )
                        }

                        Spacer(modifier = Modifier.padding(padding / 2))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = padding, end = padding)
                                .align(Alignment.CenterHorizontally)
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_foot_traffic_medium),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = padding, end = padding)
                                    .size(padding * 2)
                            )
                            Body2Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = padding, end = padding),
                                text = stringResource(R.string.beach_conditions_foot_traffic_medium),
                                color = secondaryColor,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start
                            )
                        }

                        Spacer(modifier = Modifier.padding(padding / 2))
                        // Last foot-traffic row. The group ends with a full-size gap before the
                        // visitors heading.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = padding, end = padding)
                                .align(Alignment.CenterHorizontally)
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_foot_traffic_high),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = padding, end = padding)
                                    .size(padding * 2)
                            )
                            Body2Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = padding, end = padding),
                                text = stringResource(R.string.beach_conditions_foot_traffic_high),
                                color = secondaryColor,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start
                            )
                        }

                        Spacer(modifier = Modifier.padding(padding))
                        // Visitors heading. This group and the pet-status group each have two
                        // rows, allowed and not allowed, rather than three levels.
                        Body1Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = padding, end = padding)
                                .align(Alignment.CenterHorizontally),
                            text = stringResource(R.string.beach_conditions_visitors),
                            color = primaryColor,
                            style = MaterialTheme.typography.h5,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start
                        )
                        Spacer(modifier = Modifier.padding(padding / 2))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = padding, end = padding)
                                .align(Alignment.CenterHorizontally)
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_visitors_allowed),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = padding, end = padding)
                                    .size(padding * 2)
                            )
                            Body2Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = padding, end = padding),
                                text = stringResource(R.string.beach_conditions_visitors_allowed),
                                color = secondaryColor,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start
                            )
                        }

                        Spacer(modifier = Modifier.padding(padding / 2))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = padding, end = padding)
                                .align(Alignment.CenterHorizontally)
                        ) {
                            // Second visitors row. Its layout matches every other row, so the icon
                            // and text line up in one column across all groups.
                            Image(
                                painter = painterResource(R.drawable.ic_visitors_not_allowed),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = padding, end = padding)
                                    .size(padding * 2)
                            )
                            Body2Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = padding, end = padding),
                                text = stringResource(R.string.beach_conditions_visitors_not_allowed),
                                color = secondaryColor,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start
                            )
                        }

                        Spacer(modifier = Modifier.padding(padding))
                        // Pet-status heading, the last of the four groups.
                        Body1Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = padding, end = padding)
                                .align(Alignment.CenterHorizontally),
                            text = stringResource(R.string.beach_conditions_pet_status),
                            color = primaryColor,
                            style = MaterialTheme.typography.h5,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start
                        )
                        Spacer(modifier = Modifier.padding(padding / 2))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = padding, end = padding)
                                .align(Alignment.CenterHorizontally)
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_pet_status_allowed),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = padding, end = padding)
                                    .size(padding * 2)
                            )
                            Body2Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = padding, end = padding),
                                text = stringResource(R.string.beach_conditions_pet_status_allowed),
                                color = secondaryColor,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start
                            )
                        }

                        Spacer(modifier = Modifier.padding(padding / 2))
                        // Final icon row. Only the button and its surrounding gaps follow.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = padding, end = padding)
                                .align(Alignment.CenterHorizontally)
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_pet_status_not_allowed),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = padding, end = padding)
                                    .size(padding * 2)
                            )
                            Body2Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = padding, end = padding),
                                text = stringResource(R.string.beach_conditions_pet_status_not_allowed),
                                color = secondaryColor,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start
                            )
                        }

                        // A 2p gap above the button, matching the one after it, so the button sits
                        // between equal full gaps.
                        Spacer(modifier = Modifier.padding(padding))
                        // It has no horizontal padding here, unlike the text rows, so with the
                        // Column's zero padding it spans the full content width. Zero-radius
                        // corners make it square, and the border has zero width. backgroundColor
                        // and contentColor are both PermitStatusColors.ButtonColor, so the default
                        // label color would match the fill. Its onClick takes the same onDismiss
                        // path as the dialog's own dismiss request.
                        OutlinedButton(
                            onClick = { onDismiss() },
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally),
                            shape = RoundedCornerShape(0.dp),
                            border = BorderStroke(0.dp, PermitStatusColors.ButtonColor),
                            colors = ButtonDefaults.outlinedButtonColors(
                                backgroundColor = PermitStatusColors.ButtonColor,
                                contentColor = PermitStatusColors.ButtonColor
                            )
                        ) {
                            // An explicit Color.White overrides the contentColor set on the
                            // button, which equals its background. Without it the label would take
                            // the button's fill color.
                            Text(text = stringResource(R.string.beach_conditions_ok), color = Color.White)
                        }
                        // Bottom gap of 2p. It is part of the scrolling content, so it scrolls
                        // with the button instead of staying pinned to the dialog edge.
                        Spacer(modifier = Modifier.padding(padding))
                    }
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(0.dp),
        title = null,
        text = null,
        shape = RoundedCornerShape(windowInfo.windowDimensions.verticalPadding * 2)
    )
}
