/*
 * Lays out a gate pass card from top to bottom: a 100 dp logo loaded by Coil from a string, a bold
 * centred title, the QR bitmap at 350 dp, and then a solid card of label and value rows.
 * QrCardView gets each input through a nullable holder, so a missing holder, bitmap or pass drops
 * the matching image or value and the rest of the card is still drawn. QrCardRow draws each row.
 * QrCardRow and QrCardView read the same window-based vertical padding, so the card's insets and
 * the rows' gaps come from one value.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.qr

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
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.garnolio.fenrilin.domain.gate_pass.GatePass
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body3Text
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

/**
 * The gate pass card that QrCardView hosts and that is shared as an image: community logo, title,
 * the pass's QR and its visitor, national id (when the community asks for it), unit, and its pass
 * type with its start date as the gate pass list shows them.
 * Any null piece is left out.
 */
@Composable
fun QrCardView(
    preferenceHelper: String?,
    gateQrBitmap: MutableState<Bitmap?>?,
    gatePassState: MutableState<GatePass?>?,
    shouldEnableNationalId: Boolean?,
) {
    // One window-based value sets the side insets here; doubled, it is also the inner padding of
    // the details card.
    val padding = rememberWindowInfo().windowDimensions.verticalPadding
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // preferenceHelper goes straight to Coil as the image model, and the slot keeps its fixed
        // 100 dp size whatever that load gives.
        Image(
            painter = rememberAsyncImagePainter(preferenceHelper),
            contentDescription = null,
            modifier = Modifier.size(100.dp).align(Alignment.CenterHorizontally),
            contentScale = ContentScale.Fit
        )
        Body3Text(
            modifier = Modifier.fillMaxWidth().padding(start = padding, end = padding),
            text = stringResource(id = R.string.gate_pass),
            color = PermitStatusColors.TextColor,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // Either the holder or its value may be null, and in both cases no QR image is drawn and
        // the details card moves up under the title.
        gateQrBitmap?.value?.let { bitmap ->
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.size(350.dp).padding(start = padding, end = padding)
                    .align(Alignment.CenterHorizontally),
                contentScale = ContentScale.Fit
            )
        }
        // The pass is read once, so every row below sees the same snapshot. A null holder or pass
        // makes every value null, so the rows show their labels only.
        val pass = gatePassState?.value
        SolidCard(
            modifier = Modifier.padding(start = padding, end = padding),
            content = {
                Column(modifier = Modifier.padding(padding * 2)) {
                    QrCardRow(stringResource(id = R.string.gate_pass_visitor_name), pass?.invitee?.name)
                    // Only an explicit true shows the national id row; both false and null hide
                    // it.
                    if (shouldEnableNationalId == true) {
                        QrCardRow(stringResource(id = R.string.gate_pass_national_id), pass?.invitee?.guest_NID)
                    }
                    QrCardRow(stringResource(id = R.string.gate_pass_active_unit), pass?.unit_name)
                    // This row takes the pass type itself as its label. With no pass, the label is
                    // the empty string from orEmpty and the value is null, so the row is blank but
                    // still takes its vertical padding.
                    QrCardRow(pass?.invitee?.passType.orEmpty(), pass?.invitee?.startDateFormatted)
                }
            }
        )
    }
}

/** One label and value line of the card; a missing value leaves the label alone. */
@Composable
private fun QrCardRow(label: String, value: String?) {
    // This is the same window padding QrCardView uses. Here it sets the row's vertical gap and the
    // label's side insets.
    val padding = rememberWindowInfo().windowDimensions.verticalPadding
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = padding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 makes the label take whatever width the value leaves, so a long label wraps and
        // the value keeps its natural width at the row's end.
        Body3Text(
            modifier = Modifier.weight(1f).padding(start = padding, end = padding),
            text = label,
            color = PermitStatusColors.TextColor,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
        )
        value?.let {
            Body3Text(text = it, color = PermitStatusColors.TextColor, fontWeight = FontWeight.Bold)
        }
    }
}
