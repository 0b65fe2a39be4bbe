/*
 * Lays out the beach-pass card top to bottom: the community logo, a bold title, the QR image, a
 * SolidCard of four label/value rows (date, unit, inviter, visitor), then a bottom gap. Both
 * inputs arrive as MutableState holders, and their value is read during composition, so the card
 * recomposes when the holder's owner assigns a new bitmap or invite. Every value is drawn only
 * when each link of its nullable chain is present; otherwise the row shows just its label. All
 * side insets and gaps are derived from windowSize.windowDimensions.verticalPadding, so they scale
 * together with the window class.
 */
package com.garnolio.fenrilin.presentation.ui.beach_pass.qr

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.garnolio.fenrilin.domain.beach_pass.ValtaToInvites
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * Both state holders may themselves be null as well as hold null, so callers without a view model
 * can still pass nulls for everything.
 */
@Composable
fun renderContent(
    communityLogo: String?,
    qrBitmap: MutableState<Bitmap?>?,
    valtaToInvites: MutableState<ValtaToInvites?>?,
    ) {
    // This one value sets every start/end inset and, doubled, the card's inner padding and row
    // gaps, so changing it moves the whole layout at once.
    val windowSize = rememberWindowInfo()
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The logo is fixed at 100dp and centred by its own align, overriding the column's Start
        // alignment; a null contentDescription keeps it out of accessibility announcements.
        Image(
            painter = rememberAsyncImagePainter(communityLogo),
            contentDescription = null,
            modifier = Modifier
                .size(100.dp)
                .align(Alignment.CenterHorizontally),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )

        // Screen Title
        Body3Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = windowSize.windowDimensions.verticalPadding,
                    end = windowSize.windowDimensions.verticalPadding
                ),
            text = stringResource(id = R.string.beach_pass),
            color = PermitStatusColors.TextColor,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )

        // Both the holder and its current value must be non-null; until a bitmap is set, nothing
        // is drawn here and the details card moves up. Because padding comes after size, the
        // insets eat into the 350dp box: with a 16dp verticalPadding the QR is fitted into 318dp
        // of width.
        qrBitmap?.let { qrBitmapState ->
            qrBitmapState.value?.let { qrBitmap ->
                Image(
                    painter = rememberAsyncImagePainter(qrBitmap),
                    contentDescription = null,
                    modifier = Modifier
                        .size(350.dp)
                        .padding(
                            start = windowSize.windowDimensions.verticalPadding,
                            end = windowSize.windowDimensions.verticalPadding
                        )
                        .align(Alignment.CenterHorizontally),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit
                )
            }
        }

        // Pass details
        SolidCard(
            modifier = Modifier
                .padding(
                    start = windowSize.windowDimensions.verticalPadding,
                    end = windowSize.windowDimensions.verticalPadding
                ),
            content = {
                Column(
                    modifier = Modifier
                        .padding(
                            windowSize.windowDimensions.verticalPadding * 2
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    // Date Row
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) makes the label take whatever width the unweighted value
                        // leaves, pushing the value to the row's end; with no value the label
                        // spans the full row.
                        Body3Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(
                                    start = windowSize.windowDimensions.verticalPadding,
                                    end = windowSize.windowDimensions.verticalPadding
                                ),
                            text = stringResource(id = R.string.beach_pass_active_date),
                            color = PermitStatusColors.TextColor,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start,
                        )

                        // The date is shown only when the holder, its value and dateFormatted are
                        // all non-null, and it is displayed exactly as stored, with no formatting
                        // applied here.
                        valtaToInvites?.value?.let { value ->
                            value.dateFormatted?.let {
                                // Having no weight, this value is measured first at its natural
                                // width, so a long string narrows the label beside it rather than
                                // being cut itself.
                                Body3Text(
                                    modifier = Modifier,
                                    text = it,
                                    color = PermitStatusColors.TextColor,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Start,
                                )
                            }
                        }
                    }

                    // A Spacer with only padding has zero content size, so padding(2 ×
                    // verticalPadding) on every side yields a gap of 4 × verticalPadding, e.g.
                    // 32dp when verticalPadding is 8dp.
                    Spacer(modifier = Modifier.padding(windowSize.windowDimensions.verticalPadding * 2))

                    // Unit Row
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The unit label follows the same weighted layout as the date label, so
                        // all four labels line up at the same start inset.
                        Body3Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(
                                    start = windowSize.windowDimensions.verticalPadding,
                                    end = windowSize.windowDimensions.verticalPadding
                                ),
                            text = stringResource(id = R.string.beach_pass_active_unit),
                            color = PermitStatusColors.TextColor,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start,
                        )

                        // The unit name needs three non-null steps: the invite, its unit and the
                        // unitName; a missing unit and a missing name look the same on screen.
                        valtaToInvites?.value?.let { value ->
                            value.unit?.let { unit->
                                unit.unitName?.let{
                                    // Same unweighted value text as the date row, so the unit name
                                    // keeps its natural width at the row's end.
                                    Body3Text(
                                        modifier = Modifier,
                                        text = it,
                                        color = PermitStatusColors.TextColor,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Start,
                                    )
                                }
                            }
                        }
                    }

                    // Same 4 × verticalPadding gap as above, keeping the rows evenly spaced.
                    Spacer(modifier = Modifier.padding(windowSize.windowDimensions.verticalPadding * 2))

                    // Inviter Row
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The inviter label reuses the weighted label pattern, so the inviter's
                        // name, when present, sits at the end of the row.
                        Body3Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(
                                    start = windowSize.windowDimensions.verticalPadding,
                                    end = windowSize.windowDimensions.verticalPadding
                                ),
                            text = stringResource(id = R.string.beach_pass_active_inviter),
                            color = PermitStatusColors.TextColor,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start,
                        )

                        // Only the inviter's name is shown; an inviter object without a name
                        // leaves the row with just its label.
                        valtaToInvites?.value?.let { value ->
                            value.inviter?.let { inviter ->
                                inviter.name?.let {
                                    // Like the other values, this name is unweighted and measured
                                    // before the label.
                                    Body3Text(
                                        modifier = Modifier,
                                        text = it,
                                        color = PermitStatusColors.TextColor,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Start,
                                    )
                                }
                            }
                        }
                    }

                    // Third identical gap, placed before the last row.
                    Spacer(modifier = Modifier.padding(windowSize.windowDimensions.verticalPadding * 2))

                    // Invitee Row
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The invitee row is labelled with the visitor string resource, while its
                        // value is read from the invite's invitee field.
                        Body3Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(
                                    start = windowSize.windowDimensions.verticalPadding,
                                    end = windowSize.windowDimensions.verticalPadding
                                ),
                            text = stringResource(id = R.string.beach_pass_active_visitor),
                            color = PermitStatusColors.TextColor,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start,
                        )

                        // Same chain as the inviter row: the invite, its invitee, then the name
                        // must all be non-null for text to appear.
                        valtaToInvites?.value?.let { value ->
                            value.invitee?.let { invitee ->
                                invitee.name?.let {
                                    // Last value in the card; nothing follows it inside the card,
                                    // so there is no gap after this row.
                                    Body3Text(
                                        modifier = Modifier,
                                        text = it,
                                        color = PermitStatusColors.TextColor,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Start,
                                    )
                                }
                            }
                        }


                    }
                }
            }
        )

        // Padding on all sides of an empty Spacer leaves 2 × verticalPadding of space below the
        // card.
        Spacer(modifier = Modifier.padding(windowSize.windowDimensions.verticalPadding))

    }



}
